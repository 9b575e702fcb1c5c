/*
 * Fills program guide url formats with String.format, passing network, date and an encoded time
 * zone id as the first three arguments.
 */
package com.ellato.android.library.persistance;

import com.ellato.android.library.helpers.TimeHlpr;
import com.ellato.android.library.helpers.UrlEncodingHlpr;

/**
 * Fills the program guide url formats. The slot after network and date is always the shop's time zone.
 */
public class TvShowsJsonParser
{
    private static String getTimeZoneId()
    {
        return UrlEncodingHlpr.addUrlEncoding(TimeHlpr.getTimeZone().getID());
    }

    public String buildUrl(String format, String network, String urlDate)
    {
        return String.format(format, network, urlDate, getTimeZoneId());
    }

    public String buildDetailUrl(String format, String network, String urlDate, int startOffset, int endOffset)
    {
        // The offsets go in as ints, so the format's fourth and fifth slots must accept integers,
        // such as %d.
        return String.format(format, network, urlDate, getTimeZoneId(), startOffset, endOffset);
    }

    public String builSearchdUrl(String format, String network, String urlDate, String criteria)
    {
        // Only criteria and the time zone id are URL-encoded; the caller's network and date texts
        // go in as given.
        return String.format(format, network, urlDate, getTimeZoneId(), UrlEncodingHlpr.addUrlEncoding(criteria));
    }
}
