/*
 * Forwards each GCM broadcast to GcmIntentService under a wake lock.
 */
package com.ellato.android.library.receivers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.ellato.android.library.services.GcmIntentService;

/**
 * Hands the GCM intent to GcmIntentService, holding a wake lock until the service calls
 * completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // setComponent changes and returns the received intent itself, so its extras reach the
        // service unchanged.
        startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
        // Marks an ordered broadcast as handled.
        setResultCode(Activity.RESULT_OK);
    }
}
