/*
 * Builds and sends a device push registration on its own thread, as
 * PushETMessageNotificationWorker does, but picks the app id and access token by device type. It
 * calls PushHlpr.waitForGCMRegWorker before reading the token from HSNPrefsPush, so a GCM
 * registration in progress can store its token first. The chosen access token is appended to the
 * base registration URL, and ETRegJsonParser sends the registration as JSON. Path and data errors
 * are logged, and the ET registration flag is cleared after the attempt either way.
 */
package com.ellato.android.library.helpers.push;

import android.provider.Settings;

import com.ellato.android.library.HSNShop;
import com.ellato.android.library.enumerator.DeviceType;
import com.ellato.android.library.exceptions.DataException;
import com.ellato.android.library.exceptions.PathUrlException;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.HSNPrefsPush;
import com.ellato.android.library.helpers.push.models.ETRegistration;
import com.ellato.android.library.persistance.ETRegJsonParser;

import java.util.ArrayList;

public class PushETRegWorker extends Thread
{
    private static final String LOG_TAG = "PushETRegWorker";

    private static final String ET_REG_URL_FORMAT = "https://consumer.exacttargetapis.com/device/v1/registration?access_token=";
    private static final String ET_REG_PHONE_ACCESS_TOKEN = "YOUR_ET_PHONE_ACCESS_TOKEN";
    private static final String ET_REG_TABLET_ACCESS_TOKEN = "YOUR_ET_TABLET_ACCESS_TOKEN";

    private static final String ET_PHONE_APP_ID = "YOUR_ET_PHONE_APP_ID";
    private static final String ET_TABLET_APP_ID = "YOUR_ET_TABLET_APP_ID";

    @Override
    public void run()
    {
        String regURL = ET_REG_URL_FORMAT;

        ETRegistration registration = new ETRegistration();
        ArrayList<String> tags = new ArrayList<String>();
        tags.add("Android");
        // Unlike the message-notification worker, this one adds no build-number tag.
        tags.add("ALL");

        registration.setTags(tags);

        registration.setPlatformVersion(HSNLog.getBuildNumber());

        PushHlpr.waitForGCMRegWorker();
        registration.setDeviceToken(HSNPrefsPush.getPushRegId());

        // Any device type other than Phone, not only tablets, takes the tablet app id and token.
        if (HSNShop.getDeviceType() == DeviceType.Phone)
        {
            registration.setEtAppId(ET_PHONE_APP_ID);
            regURL += ET_REG_PHONE_ACCESS_TOKEN;
        }
        else
        {
            registration.setEtAppId(ET_TABLET_APP_ID);
            regURL += ET_REG_TABLET_ACCESS_TOKEN;
        }

        registration.setIsDst("true");

        registration.setDeviceId(Settings.Secure.getString(HSNBase.getApp().getContentResolver(), Settings.Secure.ANDROID_ID));

        ETRegJsonParser jsonParser = new ETRegJsonParser();
        String returnString = new String();
        try
        {
            returnString = jsonParser.parseJSON(returnString, regURL, ETRegistration.getJSONObj(registration));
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
