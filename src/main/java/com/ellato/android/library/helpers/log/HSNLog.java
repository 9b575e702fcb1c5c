/*
 * Writes debug and error lines to logcat. While the testing_log pref is on, it also adds them to
 * an in-memory text that getTestingLog returns. Every overload ends in addTestingLog, which reads
 * the pref through the app and so records nothing before setApp has run. getBuildNumber returns
 * the app's versionName from the PackageManager.
 */
package com.ellato.android.library.helpers.log;

import android.content.pm.PackageManager;
import android.util.Log;

import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.prefs.HSNPrefs;

public class HSNLog extends HSNBase
{
    private static final String LOG_TAG = "HSNLog";
    private static final int TESTING_LOG_MAX_LENGTH = 100000;

    /** Log lines kept while the testing_log pref is on; the oldest half goes when it grows too long. */
    private static final StringBuilder _testingLog = new StringBuilder();

    public static void logDebugMessage2(String tag, String msg)
    {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
        addTestingLog("D", tag, msg);
    }

    public static void logErrorMessage2(String tag, String msg)
    {
        Log.e(tag, String.valueOf(msg));
        addTestingLog("E", tag, msg);
    }

    public static void logErrorMessage2(String tag, Throwable t)
    {
        // The throwable's toString is used as the message, for example "java.io.IOException:
        // timeout".
        logErrorMessage2(tag, String.valueOf(t), t);
    }

    public static void logErrorMessage2(String tag, String msg, Throwable t)
    {
        Log.e(tag, String.valueOf(msg), t);
        addTestingLog("E", tag, msg + " " + t);
    }

    private static void addTestingLog(String level, String tag, String msg)
    {
        // The app is checked first because HSNPrefs reads the pref through it.
        if (getApp() != null && HSNPrefs.getIsTestingLog())
        {
            synchronized (_testingLog)
            {
                if (_testingLog.length() > TESTING_LOG_MAX_LENGTH)
                {
                    // For example, at 100001 chars the first 50000 are dropped, so the kept text
                    // may start partway through a line.
                    _testingLog.delete(0, _testingLog.length() / 2);
                }
                _testingLog.append(level).append('/').append(tag).append(": ").append(msg).append('\n');
            }
        }
    }

    public static String getTestingLog()
    {
        synchronized (_testingLog)
        {
            return _testingLog.toString();
        }
    }

    public static String getBuildNumber()
    {
        try
        {
            // Uses getApp, so setApp must have run first.
            return getApp().getPackageManager().getPackageInfo(getApp().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(LOG_TAG, "Package not found", e);
            // An unknown package name gives an empty string.
            return "";
        }
    }
}
