/*
 * Decides whether push is on for this device and starts background registration workers for GCM,
 * ET and HSN. The first call to getGCM, isRegistered, checkRegistration or isEnabled runs init,
 * which reads the on/off setting for the current market and device type. checkRegistration accepts
 * a stored registration id only if it was saved under the current app version code. Without one it
 * starts the GCM worker alongside the ET and HSN workers; otherwise it starts only ET and HSN.
 * Each worker kind has a running flag that blocks a new start until the matching clear method
 * resets it.
 */
package com.ellato.android.library.helpers.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ellato.android.library.HSNShop;
import com.ellato.android.library.enumerator.DeviceType;
import com.ellato.android.library.helpers.MarketHlpr;
import com.ellato.android.library.helpers.api.GenHlpr;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.HSNPrefsPush;
import com.ellato.android.library.helpers.settings.HSNSettings;
import com.ellato.android.library.helpers.threads.ThreadHlpr;

public class PushHlpr
        extends HSNBase
{
    private static final String LOG_TAG = "PushHlpr";
    /**
     * Null until init runs with push enabled, and it stays null while push is off.
     */
    private static GoogleCloudMessaging _gcm = null;
    /**
     * Checked by the public accessors; init sets it even when push is off, so the setting is not
     * read again unless init is called directly.
     */
    private static boolean _isInit = false;
    private static boolean _isRegistered = false;
    /**
     * Result of checkEnabled; false until init has run.
     */
    private static boolean _isEnabled = false;
    /**
     * One running flag per worker kind: set when its worker starts and reset only through the
     * matching clear method, and while set the run method starts nothing.
     */
    private static boolean _isGCMRegRunning = false;
    private static boolean _isETRegRunning = false;
    private static boolean _isHSNRegRunning = false;

    /**
     * Setting keys read by checkEnabled, one per market and device type; the value stored under
     * each is parsed as a boolean.
     */
    private static final String ANDROID_PUSH_KEY = "AndroidEnablePush";
    private static final String ATAB_PUSH_KEY = "ATabEnablePush";
    private static final String NOOK_PUSH_KEY = "NookEnablePush";
    private static final String NOOK_TABLET_KEY = "NookTabletdEnablePush";
    private static final String KINDLE_PUSH_KEY = "KindleEnablePush";
    private static final String KINDLE_TABLET_PUSH_KEY = "KindleTabletEnablePush";

    /**
     * The last worker started of each kind, kept so it can be stopped before a replacement starts
     * and, for GCM, joined by waitForGCMRegWorker.
     */
    private static PushGCMRegWorker _pushGCMRegWorker = null;
    private static PushHSNRegWorker _pushHSNRegWorker = null;

    private static PushETRegWorker _pushETRegWorker= null;

    /**
     * Matched with String.contains on this whole string, not split on "|", so a model string found
     * anywhere in it counts as excluded.
     */
    private static final String NOOK_MODELS_NOT_SUPPORTING_PUSH = "BNRV200|NOOKCOLOR|BARNES&NOBLE|BNTV250|BNTV250A";


    public static GoogleCloudMessaging getGCM()
    {
        if (!_isInit)
        {
            init();
        }

        return _gcm;
    }

    /**
     * Only resets the flag; it neither stops the worker nor drops its reference, so
     * waitForGCMRegWorker can still join it.
     */
    public static void clearGCMRegRunning()
    {
        _isGCMRegRunning = false;
    }

    public static void clearETRegRunning()
    {
        _isETRegRunning = false;
    }

    public static void clearHSNRegRunning()
    {
        _isHSNRegRunning = false;
    }

    /**
     * The ET and HSN workers call this before they read the push id, so that a GCM registration
     * started with them has stored the new id first.
     */
    public static void waitForGCMRegWorker()
    {
        try
        {
            if (_pushGCMRegWorker != null)
            {
                // Blocks the caller until the GCM worker ends and returns at once if it has ended;
                // an interrupt is only logged, and the caller goes on.
                _pushGCMRegWorker.join();
            }
        }
        catch (InterruptedException e)
        {
            HSNLog.logErrorMessage2(LOG_TAG, e);
        }
    }

    public static void init()
    {
        // Must come first, because _isEnabled decides whether the GCM instance is fetched.
        checkEnabled();

        if (_isEnabled)
        {
            // Skipped when push is off, which is why getGCM can return null.
            _gcm = GoogleCloudMessaging.getInstance(getApp());
        }

        _isInit = true;
    }

    public static boolean isRegistered()
    {
        if (!_isInit)
        {
            init();
        }

        // Does not look at _isEnabled, so a valid stored id counts even while push is switched
        // off.
        return !GenHlpr.isStringEmpty(getRegistrationId(getApp()));
    }

    /**
     * Push off for this device: forgets the user's wish and the stored registration id.
     */
    public static void disable()
    {
        HSNPrefsPush.clearPushUserWants();
        // An empty id reads as "not registered", so the next checkRegistration with push enabled
        // starts a fresh GCM registration.
        HSNPrefsPush.setPushRegId("");
    }

    public static void checkRegistration()
    {
        if (!_isInit)
        {
            init();
        }

        // With push off nothing starts and any stored id is left as it is.
        if (_isEnabled)
        {
            String registrationId = getRegistrationId(getApp());

            if (GenHlpr.isStringEmpty(registrationId))
            {
                //we are not registered with GCM or the app version changed
                runGCMRegWorker();
                runETRegWorker();
                runHSNRegWorker();
            }
            else
            {
                //already registered with GCM, just register with ET
                runETRegWorker();
            }

            // Runs on both branches; in the empty-id branch this second call starts nothing while
            // the worker started above still has its flag set.
            runHSNRegWorker();
        }
    }


    /**
     * Starts a new ET worker only when none is flagged as running; a previous worker whose flag
     * was already reset is stopped first, then replaced.
     */
    private static void runETRegWorker()
    {
        if (!_isETRegRunning)
        {
            if (_pushETRegWorker != null)
            {
                ThreadHlpr.stopThread(_pushETRegWorker);
            }

            // Set before the thread starts, so a call made while the worker runs sees it and
            // skips.
            _isETRegRunning = true;
            _pushETRegWorker = new PushETRegWorker();
            ThreadHlpr.startThread(_pushETRegWorker);
        }
    }

    /**
     * Same start pattern as runETRegWorker, for the HSN worker.
     */
    private static void runHSNRegWorker()
    {
        if (!_isHSNRegRunning)
        {
            if (_pushHSNRegWorker != null)
            {
                ThreadHlpr.stopThread(_pushHSNRegWorker);
            }

            _isHSNRegRunning = true;
            _pushHSNRegWorker = new PushHSNRegWorker();
            ThreadHlpr.startThread(_pushHSNRegWorker);
        }
    }

    /**
     * Same start pattern as runETRegWorker, for the GCM worker that the other two may join.
     */
    private static void runGCMRegWorker()
    {
        if (!_isGCMRegRunning)
        {
            if (_pushGCMRegWorker != null)
            {
                ThreadHlpr.stopThread(_pushGCMRegWorker);
            }

            _isGCMRegRunning = true;
            _pushGCMRegWorker = new PushGCMRegWorker();
            ThreadHlpr.startThread(_pushGCMRegWorker);
        }
    }

    /**
     * Returns "" both for a missing id and for one saved under another version code: an id saved
     * at versionCode 41 is ignored once the app reports 42, so checkRegistration registers with
     * GCM again.
     */
    private static String getRegistrationId(Context context)
    {
        String regId = HSNPrefsPush.getPushRegId();
        if (GenHlpr.isStringEmpty(regId))
        {
            HSNLog.logErrorMessage2(LOG_TAG, "Registration not found.");
            // Whatever isStringEmpty judged empty becomes "", so callers get a non-null string.
            regId = "";
        }
        else
        {
            // Check if app was updated; if so, the stored registration id is discarded.
            int registeredVersion = HSNPrefsPush.getPushRegVer();
            int currentVersion = getAppVersion();
            if (registeredVersion != currentVersion)
            {
                HSNLog.logErrorMessage2(LOG_TAG, "App version changed.");
                regId = "";
            }
        }
        return regId;
    }

    /**
     * Reads versionCode of the app's own package; NameNotFoundException is rethrown unchecked, so
     * callers need no try block, but a failure propagates.
     */
    public static int getAppVersion() {
        try
        {
            PackageInfo packageInfo = getApp().getPackageManager()
                    .getPackageInfo(getApp().getPackageName(), 0);
            return packageInfo.versionCode;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Picks the settings key that switches push on or off for this market and device type. The key
     * starts as ANDROID_PUSH_KEY, so any device type other than Phone or Tablet reads the Android
     * phone key. A Nook model on the excluded list has push off.
     */
    private static void checkEnabled()
    {
        String pushKey = ANDROID_PUSH_KEY;
        DeviceType deviceType = HSNShop.getDeviceType();

        switch (MarketHlpr.getMarket())
        {
            case NOOK:
            {
                //some Nook models do not support push
                if (!(NOOK_MODELS_NOT_SUPPORTING_PUSH.contains(GenHlpr.newInstance().getManufacturerModelUpperCase())))
                {
                    switch (deviceType)
                    {
                        case Phone:
                            pushKey = NOOK_PUSH_KEY;
                            break;
                        case Tablet:
                            pushKey = NOOK_TABLET_KEY;
                            break;
                    }
                }
                else
                {
                    // Returns before the settings lookup, so an excluded model stays off whatever
                    // the Nook key holds.
                    _isEnabled = false;
                    return;
                }
                break;
            }
            case KINDLE:
            {
                switch (deviceType)
                {
                    case Phone:
                        pushKey = KINDLE_PUSH_KEY;
                        break;
                    case Tablet:
                        pushKey = KINDLE_TABLET_PUSH_KEY;
                        break;
                }
                break;
            }
            default:
            {
                switch (deviceType)
                {
                    case Phone:
                        pushKey = ANDROID_PUSH_KEY;
                        break;
                    case Tablet:
                        pushKey = ATAB_PUSH_KEY;
                        break;
                }
                break;
            }
        }

        String pushEnabledStr = HSNSettings.getSettingValue(pushKey, true);
        // parseBoolean is true only for "true", in any letter case; null, empty or any other text
        // leaves push disabled.
        _isEnabled = Boolean.parseBoolean(pushEnabledStr);
    }

    public static boolean isEnabled()
    {
        if (!_isInit)
        {
            init();
        }

        return _isEnabled;
    }
}
