/*
 * Writes the current alarm map's shows to disk on the IntentService worker thread, ignoring the
 * intent's content.
 */
package com.ellato.android.library.services;

import android.app.IntentService;
import android.content.Intent;

import com.ellato.android.library.helpers.progguide.HSNProgGuide;
import com.ellato.android.library.persistance.PGAlarmsParser;

public class SavePGAlarmsService extends IntentService
{
    private static final String THREAD_NAME = "SavePGAlarmsService";

    public SavePGAlarmsService()
    {
        super(THREAD_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // The map is read when the intent is handled, so each queued request saves the alarms as
        // they are at that moment.
        new PGAlarmsParser().writePGAlarmsToDisk(HSNProgGuide.getPGAlarmTvShows().values());
    }
}
