/*
 * Turns metrics events sent by intent into eluminate GET requests and sends them one at a time on
 * the worker thread. onCreate reads the client id and device type and joins them into the
 * "client|device" ci value. onHandleIntent sends each tag from 0 to 4 to one record method, and
 * other tags do nothing. Each record method fills a positional format string with URL-encoded
 * values and calls HttpHlpr.getData. It ignores the response, logs any exception and closes the
 * client in finally.
 */
package com.ellato.android.library.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ellato.android.library.HSNShop;
import com.ellato.android.library.enumerator.DeviceType;
import com.ellato.android.library.helpers.UrlEncodingHlpr;
import com.ellato.android.library.helpers.api.HttpHlpr;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.HSNPrefsEnv;
import com.ellato.android.library.helpers.prefs.HSNPrefsUrl;
import com.ellato.android.library.intents.CoreMetricsIntentHelper;

import java.util.Calendar;
import java.util.TimeZone;

public class CoreMetricsService extends IntentService
{
    private static final String THREAD_NAME = "CoreMetricsService";
    /**
     * Prefix for the pv_a14 value, e.g. "Android|" followed by the device model.
     */
    private final String ANDROID_VALUE = "Android|";
    
    /**
     * Positional format strings; the order of the arguments passed to String.format must match
     * each placeholder list.
     */
    private String _coreMetricsUrlFormat;
    private String _coreMetricsSearchUrlFormat;
    private String _coreMetricsPageViewFormat;
    private String _coreMetricsProductListPageViewFormat;
    private String _coreMetricsManualLinkFormat;

    /**
     * Empty until onCreate reads it from environment preferences.
     */
    private String _coreMetricsClientID;
    /**
     * Joined value "clientId|deviceType", used as ci by the search and manual link requests.
     */
    private String _coreMetricsCID;
    /**
     * Left null if the device is neither a phone nor a tablet, and String.format then writes
     * "null".
     */
    private String _deviceType;
    /**
     * Fixed tid used only by the page view request, which takes no tid from the intent.
     */
    private final String _coreMetricsManualClickTID;

    public CoreMetricsService()
    {
        super(THREAD_NAME);

        // Each %s is filled by position, so the arguments in each record method must follow the
        // placeholder order here. _coreMetricsUrlFormat takes 13 values, from the base URL through
        // pv_a15. In the search format se and sr come last. In the manual
        // link format, ti comes between pi and nm.
        _coreMetricsUrlFormat = "%s/eluminate?tid=%s&ci=%s&vn2=mobile&st=%s&vn1=4.1.1&ec=UTF-8&pi=%s&cg=%s&pc=Y&je=n&sw=%s&sh=%s&pd=32&tz=%s&ul=%s&pv_a13=%s&pv_a14=%s&pv_a15=%s";
        // Same fields as the base format, with se and sr appended.
        _coreMetricsSearchUrlFormat = "%s/eluminate?tid=%s&ci=%s&vn2=mobile&st=%s&vn1=4.1.1&ec=UTF-8&pi=%s&cg=%s&pc=Y&je=n&sw=%s&sh=%s&pd=32&tz=%s&ul=%s&pv_a13=%s&pv_a14=%s&pv_a15=%s&se=%s&sr=%s";
        // The page view formats have no screen size, time zone or pv_a fields, and their ul and rl
        // come from the intent.
        _coreMetricsPageViewFormat = "%s/eluminate?tid=%s&ci=%s&vn2=mobile&st=%s&vn1=4.1.1&ec=UTF-8&ul=%s&rl=%s&pi=%s&cg=%s";
        _coreMetricsProductListPageViewFormat = "%s/eluminate?tid=%s&ci=%s&vn2=mobile&st=%s&vn1=4.1.1&ec=UTF-8&ul=%s&rl=%s&pi=%s&cg=%s&pv_al2=%s";
        // ti follows pi here and receives a timestamp.
        _coreMetricsManualLinkFormat = "%s/eluminate?tid=%s&ci=%s&vn2=mobile&st=%s&vn1=4.1.1&ec=UTF-8&pi=%s&ti=%s&nm=%s&ul=%s&rl=%s&hr=%s";

        // These empty values are replaced in onCreate, which IntentService runs before any intent
        // reaches onHandleIntent.
        _coreMetricsClientID = "";
        _coreMetricsCID = "";
        _coreMetricsManualClickTID = "8";
    }

    @Override
    public void onCreate() 
    {
        super.onCreate();

        // The client id and device type must both be set before the ci value is built below. For
        // example, id "123" on a phone gives "123|PHONEAPP".
        _coreMetricsClientID = HSNPrefsEnv.getCoreMetricsClientId();

        if(HSNShop.getDeviceType() == DeviceType.Phone)
            _deviceType = "PHONEAPP";
        else if(HSNShop.getDeviceType() == DeviceType.Tablet)
            _deviceType = "TABLETAPP";

        _coreMetricsCID = String.format("%s|%s", _coreMetricsClientID, _deviceType);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        CoreMetricsIntentHelper coreMetricsIntentHelper = new CoreMetricsIntentHelper(intent);

        // Tag 3 is search, 4 is the base event, 0 is a page view, 1 is a product list page view
        // and 2 is a manual link click.
        if (coreMetricsIntentHelper.getCoreMetricsTag() == 3) 
        {
            recordCoreMetricsSearchWorker(coreMetricsIntentHelper.getCoreMetricsTid(), coreMetricsIntentHelper.getCoreMetricsPi(), coreMetricsIntentHelper.getCoreMetricsCg(), 
                coreMetricsIntentHelper.getCoreMetricsSe(), coreMetricsIntentHelper.getCoreMetricsSr());
        } 
        else if (coreMetricsIntentHelper.getCoreMetricsTag() == 4) 
        {
            recordCoreMetricsWorker(coreMetricsIntentHelper.getCoreMetricsTid(), coreMetricsIntentHelper.getCoreMetricsPi(), coreMetricsIntentHelper.getCoreMetricsCg());
        } 
        else if (coreMetricsIntentHelper.getCoreMetricsTag() == 0) 
        {
            // The page view takes no tid from the intent; its worker uses the fixed value "8".
            recordCoreMetricsPageViewWorker(coreMetricsIntentHelper.getCoreMetricsPi(), coreMetricsIntentHelper.getCoreMetricsCg(), coreMetricsIntentHelper.getCoreMetricsUl(), 
                coreMetricsIntentHelper.getCoreMetricsRL());
        } 
        else if (coreMetricsIntentHelper.getCoreMetricsTag() == 1) 
        {
            recordCoreMetricsProductsDisplayPageViewWorker(coreMetricsIntentHelper.getCoreMetricsTid(), coreMetricsIntentHelper.getCoreMetricsPi(), coreMetricsIntentHelper.getCoreMetricsCg(), 
                coreMetricsIntentHelper.getCoreMetricsUl(), coreMetricsIntentHelper.getCoreMetricsRL(), coreMetricsIntentHelper.getCoreMetricsPV_AL2());
        }
        else if (coreMetricsIntentHelper.getCoreMetricsTag() == 2) 
        {
            recordCoreMetricsManualLinkWorker(coreMetricsIntentHelper.getCoreMetricsTid(), coreMetricsIntentHelper.getCoreMetricsPi(), coreMetricsIntentHelper.getCoreMetricsCg(),
                coreMetricsIntentHelper.getCoreMetricsUl(), coreMetricsIntentHelper.getCoreMetricsRL(), coreMetricsIntentHelper.getCoreMetricsNM(),
                coreMetricsIntentHelper.getCoreMetricsHR(), coreMetricsIntentHelper.getCoreMetricsCM_RE());
        }
    }

    private void recordCoreMetricsSearchWorker(String TID, String pi, String cg, String SE, String SR)
    {
        Calendar c = Calendar.getInstance();
        // Zone plus DST offset is converted from milliseconds to minutes, then to whole hours by
        // integer division. For example, (-18000000 + 3600000) / 60000 = -240 minutes gives -4. A
        // +5:30 zone gives 330 minutes, which becomes 5 because the half hour is dropped.
        int gmtOffset = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
        gmtOffset = gmtOffset / 60;

        // Only getTimeInMillis is read from this calendar, and that is the current instant in
        // epoch milliseconds whatever the zone.
        Calendar calEDT = Calendar.getInstance(TimeZone.getTimeZone("EDT"));
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        // Screen width and height in pixels fill the sw and sh fields.
        wm.getDefaultDisplay().getMetrics(metrics);

        // ci is the joined client and device value, and pi is prefixed with the device type, e.g.
        // "PHONEAPP|Home". The ints for sw, sh and tz print through %s. ul is a fixed URL, pv_a13
        // the build number, pv_a14 the model and pv_a15 the OS release. se is encoded, but sr is
        // inserted as given.
        String url = String.format(_coreMetricsSearchUrlFormat, HSNPrefsUrl.getCoreMetricsUrl(), UrlEncodingHlpr.addUrlEncoding(TID), UrlEncodingHlpr.addUrlEncoding(_coreMetricsCID), UrlEncodingHlpr.addUrlEncoding(String.valueOf(calEDT.getTimeInMillis())), 
            UrlEncodingHlpr.addUrlEncoding(String.format("%s|%s", _deviceType, pi)), UrlEncodingHlpr.addUrlEncoding(cg), metrics.widthPixels, metrics.heightPixels, gmtOffset,
            UrlEncodingHlpr.addUrlEncoding("http://b.mobile.example/sending"), UrlEncodingHlpr.addUrlEncoding(HSNLog.getBuildNumber()), UrlEncodingHlpr.addUrlEncoding(ANDROID_VALUE + android.os.Build.MODEL),
            UrlEncodingHlpr.addUrlEncoding(android.os.Build.VERSION.RELEASE), UrlEncodingHlpr.addUrlEncoding(SE), SR);

        HttpHlpr httpHlpr = HttpHlpr.newInstance();

        try
        {
            // The response is discarded; any exception is logged and the request is not retried.
            httpHlpr.getData(url, false);
        }
        catch(Exception ex)
        {
            HSNLog.logErrorMessage2(THREAD_NAME, ex);
        }
        finally
        {
            // Runs on both success and failure, so each request's client is closed.
            httpHlpr.closeClient();
        }
    }

    private void recordCoreMetricsWorker(String TID, String pi, String cg)
    {
        Calendar c = Calendar.getInstance();
        int gmtOffset = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
        gmtOffset = gmtOffset / 60;

        Calendar calEDT = Calendar.getInstance(TimeZone.getTimeZone("EDT"));
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Unlike the search request, ci here is the bare client id, not encoded, and pi carries no
        // device prefix.
        String url = String.format(_coreMetricsUrlFormat, HSNPrefsUrl.getCoreMetricsUrl(), UrlEncodingHlpr.addUrlEncoding(TID), _coreMetricsClientID, UrlEncodingHlpr.addUrlEncoding(String.valueOf(calEDT.getTimeInMillis())), 
            UrlEncodingHlpr.addUrlEncoding(pi), UrlEncodingHlpr.addUrlEncoding(cg), metrics.widthPixels, metrics.heightPixels, gmtOffset,
            UrlEncodingHlpr.addUrlEncoding("http://b.mobile.example/sending"), UrlEncodingHlpr.addUrlEncoding(HSNLog.getBuildNumber()), UrlEncodingHlpr.addUrlEncoding(ANDROID_VALUE + android.os.Build.MODEL),
            UrlEncodingHlpr.addUrlEncoding(android.os.Build.VERSION.RELEASE));

        HttpHlpr httpHlpr = HttpHlpr.newInstance();

        try
        {
            httpHlpr.getData(url, false);
        }
        catch(Exception ex)
        {
            HSNLog.logErrorMessage2(THREAD_NAME, ex);
        }
        finally
        {
            httpHlpr.closeClient();
        }
    }

    private void recordCoreMetricsPageViewWorker(String pi, String cg, String ul, String rl)
    {
        Calendar calEDT = Calendar.getInstance(TimeZone.getTimeZone("EDT"));
        // ci is the bare, unencoded client id.
        String url = String.format(_coreMetricsPageViewFormat, HSNPrefsUrl.getCoreMetricsUrl(), UrlEncodingHlpr.addUrlEncoding(_coreMetricsManualClickTID), _coreMetricsClientID,
            UrlEncodingHlpr.addUrlEncoding(String.valueOf(calEDT.getTimeInMillis())), UrlEncodingHlpr.addUrlEncoding(ul), UrlEncodingHlpr.addUrlEncoding(rl), UrlEncodingHlpr.addUrlEncoding(pi), 
            UrlEncodingHlpr.addUrlEncoding(cg));

        HttpHlpr httpHlpr = HttpHlpr.newInstance();

        try
        {
            httpHlpr.getData(url, false);
        }
        catch(Exception ex)
        {
            HSNLog.logErrorMessage2(THREAD_NAME, ex);
        }
        finally
        {
            httpHlpr.closeClient();
        }
    }
    
    /**
     * Sends a product list page view event to the eluminate url.
     */
    private void recordCoreMetricsProductsDisplayPageViewWorker(String TID, String pi, String cg, String UL, String RL, String pv_al2)
    {
        Calendar calEDT = Calendar.getInstance(TimeZone.getTimeZone("EDT"));
        // ci is rebuilt from the same two fields, so it equals _coreMetricsCID; pi gets the device
        // prefix and pv_al2 fills the last slot.
        String url = String.format(_coreMetricsProductListPageViewFormat, HSNPrefsUrl.getCoreMetricsUrl(),
                UrlEncodingHlpr.addUrlEncoding(TID), 
                UrlEncodingHlpr.addUrlEncoding(String.format("%s|%s", _coreMetricsClientID, _deviceType)), 
                UrlEncodingHlpr.addUrlEncoding(String.valueOf(calEDT.getTimeInMillis())), 
                UrlEncodingHlpr.addUrlEncoding(UL), UrlEncodingHlpr.addUrlEncoding(RL),
                UrlEncodingHlpr.addUrlEncoding(String.format("%s|%s", _deviceType, pi)),
                UrlEncodingHlpr.addUrlEncoding(cg), UrlEncodingHlpr.addUrlEncoding(pv_al2));

        HttpHlpr httpHlpr = HttpHlpr.newInstance();

        try
        {
            httpHlpr.getData(url, false);
        }
        catch(Exception ex)
        {
            HSNLog.logErrorMessage2(THREAD_NAME, ex);
        }
        finally
        {
            httpHlpr.closeClient();
        }
    }

    /**
     * Sends a manual link click event (with its CM_RE element) to the eluminate url.
     */
    private void recordCoreMetricsManualLinkWorker(String TID, String pi, String cg, String UL, String RL, String NM, String HR, String CM_RE)
    {
        Calendar calEDT = Calendar.getInstance(TimeZone.getTimeZone("EDT"));
        // The same calendar is read twice, so st and ti carry the same timestamp. The hr slot
        // receives encoded HR directly followed by encoded CM_RE, with no separator.
        String url = String.format(_coreMetricsManualLinkFormat, HSNPrefsUrl.getCoreMetricsUrl(), UrlEncodingHlpr.addUrlEncoding(TID), UrlEncodingHlpr.addUrlEncoding(_coreMetricsCID),
                UrlEncodingHlpr.addUrlEncoding(String.valueOf(calEDT.getTimeInMillis())), UrlEncodingHlpr.addUrlEncoding(String.format("%s|%s", _deviceType, pi)),
                UrlEncodingHlpr.addUrlEncoding(String.valueOf(calEDT.getTimeInMillis())),
                UrlEncodingHlpr.addUrlEncoding(NM), UrlEncodingHlpr.addUrlEncoding(UL), UrlEncodingHlpr.addUrlEncoding(RL),
                UrlEncodingHlpr.addUrlEncoding(HR) + UrlEncodingHlpr.addUrlEncoding(CM_RE));

        HttpHlpr httpHlpr = HttpHlpr.newInstance();

        try
        {
            httpHlpr.getData(url, false);
        }
        catch(Exception ex)
        {
            HSNLog.logErrorMessage2(THREAD_NAME, ex);
        }
        finally
        {
            httpHlpr.closeClient();
        }
    }
}
