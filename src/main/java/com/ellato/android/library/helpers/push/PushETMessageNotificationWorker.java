/*
 * Registers this device for push messages on its own thread. It fills an ETRegistration with fixed
 * tags, the build number, the push token saved in HSNPrefsPush, an app id and the device's
 * ANDROID_ID, then has ETRegJsonParser send it as JSON to the registration URL. PushGCMRegWorker
 * starts it right after storing a new token, so it reads that token without waiting. Path and data
 * errors are logged, and the ET registration flag in PushHlpr is cleared after the attempt whether
 * or not either of those errors occurs.
 */
package com.ellato.android.library.helpers.push;

import android.provider.Settings;

import com.ellato.android.library.exceptions.DataException;
import com.ellato.android.library.exceptions.PathUrlException;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.HSNPrefsPush;
import com.ellato.android.library.helpers.push.models.ETRegistration;
import com.ellato.android.library.persistance.ETRegJsonParser;

import java.util.ArrayList;

public class PushETMessageNotificationWorker extends Thread
{
    private static final String LOG_TAG = "PushETMessageNotificationWorker";

    private static final String ET_REG_URL_FORMAT = "https://consumer.exacttargetapis.com/device/v1/registration?access_token=YOUR_ET_PHONE_ACCESS_TOKEN";
    private static final String ET_APP_ID = "YOUR_ET_PHONE_APP_ID";

    @Override
    public void run()
    {
        ETRegistration registration = new ETRegistration();
        ArrayList<String> tags = new ArrayList<String>();
        tags.add("Android");
        tags.add("ALL");
        // The build number is sent both as a tag and as the platform version.
        tags.add(HSNLog.getBuildNumber());

        registration.setTags(tags);

        registration.setPlatformVersion(HSNLog.getBuildNumber());

        registration.setDeviceToken(HSNPrefsPush.getPushRegId());

        registration.setEtAppId(ET_APP_ID);

        registration.setIsDst("true");

        registration.setDeviceId(Settings.Secure.getString(HSNBase.getApp().getContentResolver(), Settings.Secure.ANDROID_ID));

        ETRegJsonParser jsonParser = new ETRegJsonParser();
        String returnString = new String();
        try
        {
            returnString = jsonParser.parseJSON(returnString, ET_REG_URL_FORMAT, ETRegistration.getJSONObj(registration));
        }
        catch (PathUrlException e)
        {
            HSNLog.logErrorMessage2(LOG_TAG, e);
        }
        catch (DataException e)
        {
            HSNLog.logErrorMessage2(LOG_TAG, e);
        }

        PushHlpr.clearETRegRunning();
    }
}
