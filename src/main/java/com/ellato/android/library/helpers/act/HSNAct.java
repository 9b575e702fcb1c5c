/*
 * Counts sessions in shared preferences: each resume stamps the time, a gap of more than 30
 * minutes starts a new session, and every fifth session sets HSNShop's prompt-at-start flag. The
 * class also reaches the app's AppNewActivityListener through the HSNShopApp2 instance.
 */
package com.ellato.android.library.helpers.act;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ellato.android.library.HSNShop;
import com.ellato.android.library.HSNShopApp2;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.prefs.HSNPrefs;
import com.ellato.android.library.interfaces.AppNewActivityListener;

public class HSNAct extends HSNBase
{
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000;
    private static final int REVIEW_PROMPT_SESSION_COUNT = 5;
    private static final String SESSION_COUNT_KEY = "session_count";
    private static final String SESSION_TIME_KEY = "session_time";

    public static AppNewActivityListener getAppNewActivityListener()
    {
        // The cast throws ClassCastException unless the application class is HSNShopApp2.
        return ((HSNShopApp2) getApp()).getAppNewActivityListener2();
    }

    /**
     * Called on every resume. A resume more than SESSION_TIMEOUT_MS after the previous one starts
     * a new session; every REVIEW_PROMPT_SESSION_COUNT sessions the review prompt is set for the
     * next start, unless the user chose never. act is not used.
     */
    public static void handleSessionCountTimeout(Activity act)
    {
        SharedPreferences prefs = HSNPrefs.getPrefs();
        long now = System.currentTimeMillis();
        // The new time is only staged here; the check below still reads the old stored value,
        // because the editor changes nothing until commit.
        SharedPreferences.Editor editor = prefs.edit().putLong(SESSION_TIME_KEY, now);

        // A missing time reads as 0, so the first resume always counts as a session; e.g. a stored
        // count of 4 plus one makes 5, which sets the flag and resets the count to 0.
        if (now - prefs.getLong(SESSION_TIME_KEY, 0) > SESSION_TIMEOUT_MS)
        {
            int count = prefs.getInt(SESSION_COUNT_KEY, 0) + 1;
            // Once the never flag is set, the count keeps rising past 5 and the prompt flag is
            // never set again.
            if (count >= REVIEW_PROMPT_SESSION_COUNT && !prefs.getBoolean(HSNShop.REVIEW_PROMPT_NEVER_KEY, false))
            {
                editor.putBoolean(HSNShop.REVIEW_PROMPT_AT_START_KEY, true);
                count = 0;
            }
            editor.putInt(SESSION_COUNT_KEY, count);
        }
        editor.commit();
    }
}
