/*
 * Sends the device's push id and build number to the app's own mobile API on its own thread. It
 * calls PushHlpr.waitForGCMRegWorker before reading the id, builds the URL from the mobile API
 * base, and requests it with HttpHlpr.getData; any exception is logged. The finally block closes
 * the HTTP client and clears the HSN registration flag on success or failure.
 */
package com.ellato.android.library.helpers.push;

import com.ellato.android.library.helpers.api.HttpHlpr;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.HSNPrefsPush;
import com.ellato.android.library.helpers.prefs.HSNPrefsUrl;

public class PushHSNRegWorker extends Thread
{
    private static final String LOG_TAG = "PushHSNRegWorker";

    private static final String HSN_REG_URL_FORMAT = "%s/m/NotificationRegister/%s/%s";

    @Override
    public void run()
    {
        HttpHlpr httpHlpr = HttpHlpr.newInstance();

        try
        {
            PushHlpr.waitForGCMRegWorker();
            // For example, base B, id R and build 7 give "B/m/NotificationRegister/R/7".
            String url = String.format(HSN_REG_URL_FORMAT, HSNPrefsUrl.getMobileApiUrl(), HSNPrefsPush.getPushRegId(), HSNLog.getBuildNumber());
            httpHlpr.getData(url, false);
        }
        catch (Exception ex)
        {
            HSNLog.logErrorMessage2(LOG_TAG, ex);
        }
        finally
        {
            httpHlpr.closeClient();
            PushHlpr.clearHSNRegRunning();
        }
    }
}
