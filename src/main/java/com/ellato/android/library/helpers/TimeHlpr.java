/*
 * Date helpers fixed to the America/New_York zone, not the device's zone. Calendars and parsing
 * both use it, so a show time string reads the same on every device.
 */
package com.ellato.android.library.helpers;

import com.ellato.android.library.helpers.log.HSNLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeHlpr
{
    private static final String LOG_TAG = "TimeHlpr";
    public static final String SHOW_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * A region ID, not a fixed offset, so daylight saving follows that zone's rules.
     */
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    public static TimeZone getTimeZone()
    {
        return TIME_ZONE;
    }

    public static Calendar getCalendar()
    {
        return Calendar.getInstance(TIME_ZONE);
    }

    /**
     * Reads a show time (SHOW_TIME_FORMAT) in the shop's zone. Unreadable text is logged and
     * gives the current time.
     */
    public static Calendar getTimeZoneDate(String showTime)
    {
        Calendar cal = getCalendar();
        // A new format on each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(SHOW_TIME_FORMAT, Locale.US);
        format.setTimeZone(TIME_ZONE);
        try
        {
            // e.g. text ending in T20:00:00 reads as 8 PM New York time.
            cal.setTime(format.parse(showTime));
        }
        catch (ParseException e)
        {
            HSNLog.logErrorMessage2(LOG_TAG, e);
        }
        return cal;
    }
}
