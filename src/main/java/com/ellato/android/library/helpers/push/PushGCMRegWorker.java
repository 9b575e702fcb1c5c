/*
 * Registers the device with GCM on its own thread. It saves the returned id and the current app
 * version in HSNPrefsPush, then starts PushETMessageNotificationWorker to register that id. On an
 * IOException nothing is stored and that worker is not started. The GCM registration flag is
 * cleared after the attempt in both cases.
 */
package com.ellato.android.library.helpers.push;

import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.HSNPrefsPush;

import java.io.IOException;

public class PushGCMRegWorker extends Thread
{
    private static final String LOG_TAG = "PushWorker";

    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    @Override
    public void run()
    {
        try
        {
            String regid = PushHlpr.getGCM().register(GCM_SENDER_ID);
            HSNLog.logDebugMessage2(LOG_TAG, "Device registered");

            storeRegistrationId(regid);
            new PushETMessageNotificationWorker().start();
        }
        catch (IOException ex)
        {
            HSNLog.logErrorMessage2(LOG_TAG, ex);
        }

        PushHlpr.clearGCMRegRunning();
    }

    private void storeRegistrationId(String regid)
    {
        HSNPrefsPush.setPushRegId(regid);
        HSNPrefsPush.setPushRegVer(PushHlpr.getAppVersion());
    }
}
