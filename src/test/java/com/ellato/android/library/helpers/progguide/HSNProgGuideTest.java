/*
 * Tests the program-guide helper's show alarms, which are set through AlarmManager, saved by a
 * service, reloaded, cancelled and fired into a notification. It also tests guide URLs and date
 * and time text in the shop's time zone. The helper keeps alarms in a static list, and forget()
 * nulls that list to act like a fresh process. After forget, getPGAlarmTvShows must be called
 * before the stored alarms are visible again. The save service is started by onPause, and the test
 * runs its onHandleIntent directly.
 */
package com.ellato.android.library.helpers.progguide;

import static com.ellato.android.library.helpers.progguide.HSNProgGuide.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Bundle;

import com.ellato.android.library.helpers.TimeHlpr;
import com.ellato.android.library.helpers.UrlHlpr;
import com.ellato.android.library.models.programguide.*;
import com.ellato.android.library.receivers.PGAlarmReceiver;
import com.ellato.android.library.services.SavePGAlarmsService;
import com.ellato.android.library.widgets.text.SansTextView;

import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HSNProgGuideTest {
    private final Application _app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm set through the real AlarmManager, so scheduled counts and
     * trigger times can be read.
     */
    private final ShadowAlarmManager _alarms = shadowOf((AlarmManager) _app.getSystemService(Context.ALARM_SERVICE));

    // As in a new process
    @Before
    public void forget() {
        ReflectionHelpers.setStaticField(HSNProgGuide.class, "_pgAlarmTvShows", null);
    }

    private static TvShow show(String start, String title) {
        // All test shows start on the same day and share one end time; only the start and the
        // title vary.
        return new TvShow("2030-01-02T" + start + ":00", "2030-01-02T23:00:00", title);
    }

    private static String titles() {
        return getAlaramTvShows().stream().map(TvShow::getTitle).collect(Collectors.toList()).toString();
    }

    @Test
    public void alarmIsScheduledSavedReloadedCancelledAndFired() {
        TvShow late = show("21:00", "Late"), early = show("09:30", "Early");
        setAlarm(late);
        setAlarm(early);
        assertEquals(2, _alarms.getScheduledAlarms().size());
        // 09:30 in New York
        assertEquals(Instant.parse("2030-01-02T14:30:00Z").toEpochMilli(), _alarms.peekNextScheduledAlarm().triggerAtTime);
        // The list comes back ordered by start time, even though the late show was added first.
        assertEquals("[Early, Late]", titles());

        onPause();
        Intent save = shadowOf(_app).getNextStartedService();
        // onHandleIntent is protected, so it is called by reflection, which runs the save
        // synchronously on this thread.
        ReflectionHelpers.callInstanceMethod(Robolectric.buildService(SavePGAlarmsService.class, save).create().get(),
            "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, save));
        forget();
        // This reloads the list from what the service saved.
        getPGAlarmTvShows();
        assertEquals("[Early, Late]", titles());

        cancelAlarm(early);
        assertEquals("[Late]", titles());
        assertEquals(1, _alarms.getScheduledAlarms().size());
        // Robolectric routes broadcasts by intent filter only, so the receiver gets the alarm's intent itself.
        new PGAlarmReceiver().onReceive(_app, shadowOf(_alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        // The receiver posts exactly one notification here, so index 0 is it.
        Bundle n = shadowOf((NotificationManager) _app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).extras;
        assertEquals("Late", n.getString(Notification.EXTRA_TITLE));
        assertEquals("On now, " + getShowTimeFormatted(late), n.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Firing an alarm removes its show from the list.
        assertEquals("[]", titles());
    }

    @Test
    public void alarmsNotLoadedAndSameStartTime() {
        TvShow a = show("10:00", "A");
        setAlarm(a);
        forget();
        // Until the list is reloaded, the lookup sees nothing and remove is a no-op, yet
        // cancelAlarm still clears the scheduled alarm.
        assertEquals("[]", titles());
        assertFalse(getHasAlarmSet(a.getStartTime()));
        removeAlarm(a.getStartTime());
        cancelAlarm(a);
        assertTrue(_alarms.getScheduledAlarms().isEmpty());

        setAlarm(a);
        setAlarm(show("10:00", "B"));
        // Alarms are keyed by start time, so B replaces A and only one alarm stays scheduled.
        assertEquals("[B]", titles());
        assertEquals(1, _alarms.getScheduledAlarms().size());
    }

    @Test
    public void urlsCarryTheShopTimeZone() {
        String base = UrlHlpr.addBaseBrowseApiUrl("/show/"), zone = "/America%2FNew_York/";
        // The month argument is zero-based (0 becomes 1) and is not zero-padded, and the zone's
        // slash is encoded as %2F.
        assertEquals(base + "list/1/2014-1-5" + zone + "0/23?format=json", getGuideUrl("1", 2014, 0, 5));
        assertEquals(base + "detail/2/2014-12-25" + zone + "3/4?format=json", getGuideDetailUrl("2", "2014-12-25", 3, 4));
        // The search term is URL-encoded, so '&' becomes %26.
        assertEquals(base + "search/1/2014-1-5" + zone + "gold%26silver?format=json", getSearchUrl("1", 2014, 0, 5, "gold&silver"));
    }

    @Test
    public void datesAndTexts() {
        TimeZone zone = TimeZone.getDefault();
        // Date text and LocalDate.now both use the default zone, so it is set to the shop's zone
        // to keep them on the same day. It is restored in finally.
        TimeZone.setDefault(TimeHlpr.getTimeZone());
        try {
            ArrayList<String> dates = getAvaliableDates();
            // There are thirteen entries: six days before today, today at index 6, and six days
            // after.
            assertEquals(13, dates.size());
            LocalDate today = LocalDate.now();
            for (int i = 0; i < 13; i++) {
                LocalDate day = today.plusDays(i - 6);
                assertEquals(i == 6 ? "TODAY, " + format(day, "MMMM dd, yyyy") : format(day, "EEEE, MMMM dd, yyyy"), dates.get(i));
                // Each label parses back to its own day.
                assertEquals(day.toString(), String.format("%tF", getCalendarForFormattedDate(dates.get(i))));
            }
            // Text that cannot be parsed falls back to today.
            assertEquals(today.toString(), String.format("%tF", getCalendarForFormattedDate("someday")));
            Calendar yearAgo = Calendar.getInstance();
            yearAgo.add(Calendar.YEAR, -1);
            assertEquals(format(today.minusYears(1), "EEE, MMMM dd"), formatDateToString2(yearAgo, false));

            TvShow show = new TvShow("2030-01-02T21:30:00", "2030-01-02T22:30:00", "x");
            // Only the hour is shown, so a 21:30 start reads "9 PM" and the minutes are dropped.
            assertEquals("9 PM - 10 PM", getShowTimeFormatted(show));
            assertEquals("Wed, January 02, 9 PM - 10 PM", getShowDateTimeFormatted(show));
        } finally {
            TimeZone.setDefault(zone);
        }

        SansTextView hosts = new SansTextView(_app);
        ArrayList<TvPerson> people = new ArrayList<TvPerson>();
        // Entries named "null" are skipped, and the rest are joined with ", " after "with ".
        for (String name : new String[] {"null", "A", "B", "null"}) people.add(new TvPerson(name));
        populateHostsTextView(hosts, people);
        assertEquals("with A, B", hosts.getText().toString());
        assertEquals("HSN", getNetworkText("1"));
        // Network "1" is shown plain, and any other number is appended.
        assertEquals("HSN 2", getNetworkText("2"));
    }

    private static String format(LocalDate day, String pattern) {
        return day.format(DateTimeFormatter.ofPattern(pattern));
    }
}
