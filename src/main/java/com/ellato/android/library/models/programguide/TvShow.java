/*
 * Immutable program guide show holding its start, end and title texts exactly as passed; ordering
 * looks only at the parsed start texts.
 */
package com.ellato.android.library.models.programguide;

import com.ellato.android.library.helpers.TimeHlpr;

/**
 * A program guide show. Start and end are show time texts in TimeHlpr.SHOW_TIME_FORMAT; shows sort by
 * start time.
 */
public class TvShow implements Comparable<TvShow>
{
    private final String _startTime;
    private final String _endTime;
    private final String _title;

    public TvShow(String startTime, String endTime, String title)
    {
        _startTime = startTime;
        _endTime = endTime;
        _title = title;
    }

    public String getStartTime()
    {
        return _startTime;
    }

    public String getEndTime()
    {
        return _endTime;
    }

    public String getTitle()
    {
        return _title;
    }

    @Override
    public int compareTo(TvShow another)
    {
        // Both start texts are parsed through TimeHlpr on every comparison, so sorting n shows
        // parses about n log n times; end time and title never affect the order.
        return TimeHlpr.getTimeZoneDate(_startTime).compareTo(TimeHlpr.getTimeZoneDate(another._startTime));
    }
}
