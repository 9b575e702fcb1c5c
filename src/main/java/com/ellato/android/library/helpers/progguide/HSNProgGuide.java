/*
 * Keeps the program guide's show alarms and builds the guide's request URLs and display strings.
 * Alarms live in one static map keyed by show start time, loaded lazily from disk by
 * getPGAlarmTvShows; setAlarm schedules a system alarm and adds the show, cancelAlarm cancels it
 * and removes the show, and savePGAlarmsToDisk or onPause starts SavePGAlarmsService to persist
 * them. getHasAlarmSet and getAlaramTvShows read the map only once it is loaded, and report no
 * alarms before that. The date helpers turn calendars into labels that start with "TODAY, " or a
 * weekday name, and getCalendarForFormattedDate parses such labels back.
 */
package com.ellato.android.library.helpers.progguide;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.ellato.android.library.helpers.TimeHlpr;
import com.ellato.android.library.helpers.UrlHlpr;
import com.ellato.android.library.helpers.api.GenHlpr;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.models.programguide.TvPerson;
import com.ellato.android.library.models.programguide.TvShow;
import com.ellato.android.library.persistance.PGAlarmsParser;
import com.ellato.android.library.persistance.TvShowsJsonParser;
import com.ellato.android.library.receivers.PGAlarmReceiver;
import com.ellato.android.library.services.SavePGAlarmsService;
import com.ellato.android.library.widgets.text.SansTextView;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public class HSNProgGuide extends HSNBase
{
    private static final String LOG_TAG = "HSNProgGuide";

    private static final String PROGRAM_GUIDE_DETAIL_HOST_HEADER_MESSAGE = "with ";
    /**
     * Marks the current day in date labels; getCalendarForFormattedDate treats any label
     * containing it as the current time.
     */
    public static final String TODAY_VALUE = "TODAY";

    /**
     * Null until getPGAlarmTvShows or setAlarm loads it. Because the key is the start time string,
     * a second show with the same start time replaces the first.
     */
    private static ConcurrentHashMap<String, TvShow> _pgAlarmTvShows = null;
    public static ConcurrentHashMap<String, TvShow> getPGAlarmTvShows()
    {
        // Loads from disk only once; later calls return the same map, including any changes made
        // since.
        if (null == _pgAlarmTvShows)
        {
            PGAlarmsParser parser = new PGAlarmsParser();
            _pgAlarmTvShows = parser.readPGAlarmsFromDisk();
        }
        return _pgAlarmTvShows;
    }

    public static void populateHostsTextView(SansTextView hostTextView, ArrayList<TvPerson> hosts)
    {
        // Hosts "A" and "B" give "with A, B"; the NORMAL style span below covers only the five
        // characters of "with ".
        Spannable span = new SpannableString(PROGRAM_GUIDE_DETAIL_HOST_HEADER_MESSAGE + getTvPersonStringList(hosts));
        span.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, PROGRAM_GUIDE_DETAIL_HOST_HEADER_MESSAGE.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hostTextView.setText(span, TextView.BufferType.SPANNABLE);
    }

    public static void savePGAlarmsToDisk()
    {
        getApp().startService(new Intent(getApp(), SavePGAlarmsService.class));
    }

    public static void onPause()
    {
        // Does the same as savePGAlarmsToDisk: persisting is handed to SavePGAlarmsService.
        getApp().startService(new Intent(getApp(), SavePGAlarmsService.class));
    }

    public static boolean getHasAlarmSet(final String startTime)
    {
        // Returns false while the map is unloaded, even if alarms exist on disk, because this
        // check does not trigger a load.
        return (null != _pgAlarmTvShows) && _pgAlarmTvShows.containsKey(startTime);
    }

    public static ArrayList<TvShow> getAlaramTvShows()
    {
        ArrayList<TvShow> alarms;
        if (null != _pgAlarmTvShows)
        {
            // Builds a copy sorted by TvShow's natural ordering, so changing the returned list
            // leaves the stored alarms untouched.
            alarms = new ArrayList<TvShow>(_pgAlarmTvShows.values());
            Collections.sort(alarms);
        }
        else
        {
            alarms = new ArrayList<TvShow>();
        }

        return alarms;
    }

    public static void setAlarm(final TvShow tvShow)
    {
        // Loads the stored alarms first, so the put below adds to them.
        if (null == _pgAlarmTvShows)
        {
            getPGAlarmTvShows();
        }

        // Scheduling again for a start time already set yields a matching PendingIntent, so
        // AlarmManager replaces the earlier alarm rather than adding a second.
        createAlarmIntent(tvShow.getStartTime(), tvShow.getEndTime(), tvShow.getTitle());
        _pgAlarmTvShows.put(tvShow.getStartTime(), tvShow);
    }

    /**
     * Removes the show from the map only; the scheduled system alarm is left in place, whereas
     * cancelAlarm also cancels it.
     */
    public static void removeAlarm(final String startTime)
    {
        if (null != _pgAlarmTvShows)
        {
            if (_pgAlarmTvShows.containsKey(startTime))
            {
                _pgAlarmTvShows.remove(startTime);
            }
        }
    }

    public static void cancelAlarm(final TvShow tvShow)
    {
        // Only the start time affects the match, since it sets the request code; end time and
        // title fill extras only.
        cancelAlarmIntent(tvShow.getStartTime(), tvShow.getEndTime(), tvShow.getTitle());

        if (null != _pgAlarmTvShows)
        {
            if (_pgAlarmTvShows.containsKey(tvShow.getStartTime()))
            {
                _pgAlarmTvShows.remove(tvShow.getStartTime());
            }
        }
    }

    private static void cancelAlarmIntent(final String startTime, final String endTime, final String title)
    {
        PendingIntent sender = getAlarmPendingIntent(startTime, endTime, title);
        AlarmManager am = (AlarmManager)getApp().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    private static PendingIntent getAlarmPendingIntent(final String startTime, final String endTime, final String title)
    {
        Intent intent = new Intent(getApp(), PGAlarmReceiver.class);
        intent.putExtra("ALARM:PG::STARTTIME", startTime);
        intent.putExtra("ALARM:PG::ENDTIME", endTime);
        intent.putExtra("ALARM:PG::TITLE", title);
        intent.putExtra("ALARM:PG::NOTIFYID", startTime.hashCode());
        // Extras take no part in PendingIntent matching. cancelAlarmIntent therefore finds the
        // PendingIntent built here by its receiver and request code. FLAG_UPDATE_CURRENT writes
        // these extras into a matching PendingIntent that already exists. The request code comes
        // from the start time, so each show keeps its own system alarm.
        return PendingIntent.getBroadcast(getApp(), startTime.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressWarnings("deprecation")
    private static void createAlarmIntent(final String startTime, final String endTime, final String title)
    {
        // The show's start time, converted by TimeHlpr, becomes the alarm's trigger time in epoch
        // millis.
        Calendar offCal = TimeHlpr.getTimeZoneDate(startTime);

        PendingIntent sender = getAlarmPendingIntent(startTime, endTime, title);

        AlarmManager am = (AlarmManager)getApp().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at that wall-clock time and wakes the device if it is asleep.
        am.set(AlarmManager.RTC_WAKEUP, offCal.getTimeInMillis(), sender);
    }

    public static String getGuideDetailUrl(String network, String urlDate, int startTimeOffSet, int endTimeOffSet)
    {
        TvShowsJsonParser parser = new TvShowsJsonParser();
        // Each URL method fills a format string rooted at the browse API base; TvShowsJsonParser
        // puts the network, date and other values into the %s slots.
        String detailUrlFormatTemp = UrlHlpr.addBaseBrowseApiUrl("/show/detail/%s/%s/%s/%s/%s?format=json");
        return parser.buildDetailUrl(detailUrlFormatTemp, network, urlDate, startTimeOffSet, endTimeOffSet);
    }

    public static String getGuideUrl(String network, String urlDate)
    {
        TvShowsJsonParser parser = new TvShowsJsonParser();
        String urlFormatTemp = UrlHlpr.addBaseBrowseApiUrl("/show/list/%s/%s/%s/0/23?format=json");
        return parser.buildUrl(urlFormatTemp, network, urlDate);
    }

    public static String getSearchUrl(String network, String urlDate, String criteria)
    {
        TvShowsJsonParser parser = new TvShowsJsonParser();
        String urlFormatTemp = UrlHlpr.addBaseBrowseApiUrl("/show/search/%s/%s/%s/%s?format=json");
        return parser.builSearchdUrl(urlFormatTemp, network, urlDate, criteria);
    }

    public static String getGuideUrl(String network, int year, int month, int day)
    {
        return getGuideUrl(network, getUrlDate(year, month, day));
    }

    public static String getSearchUrl(String network, int year, int month, int day, String criteria)
    {
        return getSearchUrl(network, getUrlDate(year, month, day), criteria);
    }

    public static String getUrlDate()
    {
        Calendar returnCal = TimeHlpr.getCalendar();
        return getUrlDate(returnCal.get(Calendar.YEAR), returnCal.get(Calendar.MONTH), returnCal.get(Calendar.DATE));
    }

    public static String getUrlDate(int year, int month, int day)
    {
        // Calendar.MONTH is zero-based, hence the +1. There is no zero padding, so month 2 and day
        // 5 give "<year>-3-5".
        return String.format("%s-%s-%s", year, month + 1, day);
    }

    public static String getTvPersonStringList(ArrayList<TvPerson> tvPersons)
    {
        StringBuilder personList = new StringBuilder();
        for (TvPerson tvPerson : tvPersons)
        {
            String personName = tvPerson.getName();

            // Names stored as the literal text "null" are left out; kept names are joined by ", ".
            if (!personName.equals("null"))
            {
                // A separator is added only between kept names, so "A", "null", "B" give "A, B"
                // with no stray comma.
                if (personList.length() > 0)
                {
                    personList.append(", ");
                }
                personList.append(personName);
            }
        }

        return personList.toString();
    }

    public static String formatDateToString2(Calendar calendar, boolean showFullWeekDayName)
    {
        return formatDateToString2(calendar, showFullWeekDayName, false);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateToString2(Calendar calendar, boolean showFullWeekDayName, boolean showYear)
    {
        // MMMMM gives the full month name and dd a two-digit day.
        Format dateFormat = new SimpleDateFormat("MMMMM dd");
        if (showYear)
        {
            dateFormat = new SimpleDateFormat("MMMMM dd, yyyy");
        }
        String month = dateFormat.format(calendar.getTime());

        String day = TODAY_VALUE + ", ";

        Calendar todayCal = Calendar.getInstance();
        // Year times 1000 plus day of year gives one integer per calendar day, because day of year
        // never exceeds 366, so the comparison ignores time of day; today is taken in the device's
        // default zone.
        int todayDay = todayCal.get(Calendar.YEAR) * 1000 + todayCal.get(Calendar.DAY_OF_YEAR);
        int calDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

        // Only a day other than today gets a weekday name, so the label reads "TODAY, " or for
        // example "Wed, " followed by month and day.
        if (calDay != todayDay)
        {
            if (showFullWeekDayName)
            {
                dateFormat = new SimpleDateFormat("EEEE, ");
            }
            else
            {
                dateFormat = new SimpleDateFormat("EEE, ");
            }

            day = dateFormat.format(calendar.getTime());
        }


        return day + month;
    }

    public static String getNetworkText(String attribute)
    {
        // Any attribute other than "1", including an empty one, maps to "HSN 2".
        String networkText = "HSN 2";
        if (attribute.equals("1"))
        {
            networkText = "HSN";
        }

        return networkText;
    }

    @SuppressLint("SimpleDateFormat")
    public static Calendar getCalendarForFormattedDate(String formattedString)
    {
        Calendar returnCal = Calendar.getInstance();
        // Empty input, a label containing TODAY, or a failed parse all leave the calendar at the
        // current time.
        if (!GenHlpr.isStringEmpty(formattedString))
        {
            try
            {
                // This layout is the one formatDateToString2 produces with showYear: weekday, full
                // month, day, comma, year.
                DateFormat formatter = new SimpleDateFormat("EEE, MMMMM dd, yyyy");

                if (!formattedString.contains(TODAY_VALUE))
                {
                    returnCal.setTime(formatter.parse(formattedString));
                }
            }
            catch (ParseException pe)
            {
                HSNLog.logErrorMessage2(LOG_TAG, pe);
            }
        }

        return returnCal;
    }

    public static ArrayList<String> getAvaliableDates()
    {
        Calendar calendar = Calendar.getInstance();
        // Starting six days back, the list ends up with thirteen labels, from six days before
        // today through six days after it, with today labelled TODAY.
        calendar.add(Calendar.DATE, -6);

        ArrayList<String> avaliableDates = new ArrayList<String>();

        // Start six days back
        avaliableDates.add(formatDateToString2(calendar, true, true));

        // Add the following twelve days
        for (int i = 1; i < 13; i++)
        {
            calendar.add(Calendar.DATE, 1);
            avaliableDates.add(formatDateToString2(calendar, true, true));
        }

        return avaliableDates;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getShowDateTimeFormatted(final TvShow show)
    {
        // "h a" gives the hour and the AM/PM marker without minutes, for example "8 PM".
        Format timeFormat = new SimpleDateFormat("h a");
        Calendar startCal = TimeHlpr.getTimeZoneDate(show.getStartTime());
        String dateFormatted = formatDateToString2(startCal, false);
        String startFormatted = timeFormat.format(startCal.getTime());
        Calendar endCal = TimeHlpr.getTimeZoneDate(show.getEndTime());
        String endFormatted = timeFormat.format(endCal.getTime());

        // Gives, for example, "Wed, <month> 05, 8 PM - 9 PM", with the short weekday or TODAY at
        // the front.
        return String.format("%s, %s - %s", dateFormatted,
                                        startFormatted, endFormatted);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getShowTimeFormatted(final TvShow show)
    {
        Format timeFormat = new SimpleDateFormat("h a");

        Calendar startCal = TimeHlpr.getTimeZoneDate(show.getStartTime());
        String startFormatted = timeFormat.format(startCal.getTime());
        Calendar endCal = TimeHlpr.getTimeZoneDate(show.getEndTime());
        String endFormatted = timeFormat.format(endCal.getTime());

        return String.format("%s - %s", startFormatted, endFormatted);
    }
}
