/*
 * Turns a program guide alarm broadcast into a notification, then removes that show from the saved
 * alarms and writes the list back. The show comes from the intent's three text extras; a missing
 * extra gives null.
 */
package com.ellato.android.library.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ellato.android.library.R;
import com.ellato.android.library.helpers.act.HSNAct;
import com.ellato.android.library.helpers.progguide.HSNProgGuide;
import com.ellato.android.library.models.programguide.TvShow;

/**
 * Fires at a show's start (HSNProgGuide.setAlarm): notifies the user, then drops the alarm from the
 * saved list.
 */
public class PGAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        TvShow tvShow = new TvShow(intent.getStringExtra("ALARM:PG::STARTTIME"), intent.getStringExtra("ALARM:PG::ENDTIME"), intent.getStringExtra("ALARM:PG::TITLE"));

        // Request code 0 and no flags make every alarm reuse one PendingIntent that opens the home
        // activity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, HSNAct.getAppNewActivityListener().getHomeAct()), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon).setContentTitle(tvShow.getTitle())
                .setContentText("On now, " + HSNProgGuide.getShowTimeFormatted(tvShow))
                .setContentIntent(contentIntent).setAutoCancel(true);
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing id extra gives 0, so such alarms replace each other's notification.
        nm.notify(intent.getIntExtra("ALARM:PG::NOTIFYID", 0), builder.build());

        // Loads the saved alarms first: the process may have been started for this alarm alone.
        HSNProgGuide.getPGAlarmTvShows();
        // Matches by start text, the key readPGAlarmsFromDisk uses for the map.
        HSNProgGuide.removeAlarm(tvShow.getStartTime());
        // Saving after the removal keeps the fired show out of the file.
        HSNProgGuide.savePGAlarmsToDisk();
    }
}
