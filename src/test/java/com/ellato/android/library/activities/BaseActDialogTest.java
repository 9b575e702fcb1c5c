/*
 * Robolectric tests of the shared activity base through HomeAct and small subclasses: resume
 * prompts, upgrade offers, the no-network path, the options menu on phone and tablet, menu actions
 * and the metrics they send, exit, clearing search history, and the data error dialog. Each test
 * starts a fresh ShopApiServer with the URL preferences pointing at it and runs AsyncTasks inline.
 * Started activities and metrics services are read from Robolectric's queues through next(), one
 * action at a time.
 */
package com.ellato.android.library.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.provider.SearchRecentSuggestions;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.actionbarsherlock.view.*;
import com.ellato.android.library.HSNShop;
import com.ellato.android.library.R;
import com.ellato.android.library.TestSupport;
import com.ellato.android.library.activities.shared.HomeAct;
import com.ellato.android.library.activities.shared.WebViewAct;
import com.ellato.android.library.helpers.api.ActionBarHelper;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.*;
import com.ellato.android.library.helpers.push.PushHlpr;
import com.ellato.android.library.helpers.search.HSNSearch;
import com.ellato.android.library.helpers.settings.HSNSettings;
import com.ellato.android.library.intents.*;
import com.ellato.android.library.interfaces.ErrorCallback;
import com.ellato.stubs.ShopApiServer;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class BaseActDialogTest
{
    /**
     * Minimal BaseDialog whose only view is an empty text view, used to see which home work a
     * dialog skips.
     */
    public static class Dlg extends BaseDialog
    {
        @Override
        protected void attachViews() { setContentView(new TextView(this)); }
    }

    /**
     * HomeAct that records its startSearch arguments in search instead of opening the search UI.
     */
    public static class Home2 extends HomeAct
    {
        String search;

        /**
         * Joins the four arguments with spaces, so a call with no query and no data reads "null
         * false null false".
         */
        @Override
        public void startSearch(String query, boolean select, Bundle data, boolean global) { search = query + " " + select + " " + data + " " + global; }
    }

    private ShopApiServer _server;
    private String _url;

    @Before
    public void setUp() throws Exception
    {
        _server = TestSupport.startServer();
        // The same address TestSupport wrote into the preferences, used to check the settings
        // title.
        _url = "http://127.0.0.1:" + _server.getPort();
        HSNSettings.onPause();
        PushHlpr.init();
        // the after-resume task runs at once, its result goes to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown()
    {
        _server.stop();
        HSNSettings.onPause();
    }

    private static SharedPreferences.Editor edit()
    {
        return HSNPrefs.getPrefs().edit();
    }

    /**
     * setup runs create, start, resume and visible; idling the main looper then lets posted resume
     * work and dialogs happen before the test looks.
     */
    private static <T extends BaseActDialog> ActivityController<T> start(Class<T> cls, Intent intent)
    {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static HomeAct home()
    {
        return start(HomeAct.class, null).get();
    }

    /**
     * Title of the most recent AlertDialog.
     */
    private static String alert()
    {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Clears the active network info, so the app sees no connection.
     */
    private static void noNetwork()
    {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Serves as the sign that home's resume wrote default preferences: true after a normal start,
     * false on the no-network path.
     */
    private static boolean prefsDefaulted()
    {
        return HSNPrefs.getPrefs().contains(HSNPrefsEnv.CORE_METRICS_CLIENT_ID_KEY);
    }

    /**
     * Clicks a button of the latest alert and runs the work the click posts.
     */
    private static void click(int button)
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next started screen (class, url or refinement) and metrics hit. */
    private static String next(BaseActDialog act)
    {
        // Both getters remove what they return, so each call reports only what happened since the
        // previous one.
        Intent i = shadowOf(act).getNextStartedActivity();
        Intent m = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The ternaries bind looser than +, so the url or refinement is appended only for intents
        // with a component; class names lose their package, so com.x.WebViewAct prints as
        // WebViewAct, and a component intent with no refinement extra prints its url, possibly
        // null.
        String s = i == null ? "-" : i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName().replaceAll(".*\\.", "")
            + " " + (i.hasExtra("RIH::REFINEMENT") ? new RefinementIntentHelper(i).getRefinement() : new WebViewIntentHelper(i).getUrl());
        // Strips the menu prefix, so a cm_re of &cm_re=Menu-_-Bag-_-NA prints as Bag-_-NA; no
        // started service prints a dash.
        return s + " " + (m == null ? "-" : new CoreMetricsIntentHelper(m).getCoreMetricsCM_RE().replace("&cm_re=Menu-_-", "")) + "\n";
    }

    @Test
    public void homeResumeChecksPushDefaultsPrefsAndPromptsReviewOnce()
    {
        // Asks for the review prompt at this start.
        edit().putBoolean(HSNShop.REVIEW_PROMPT_AT_START_KEY, true).commit();
        ActivityController<HomeAct> c = start(HomeAct.class, null);
        assertNotNull(c.get().getActionBarHelper().getOptionsMenu());
        assertTrue(c.get().areViewsAttached());
        assertTrue(prefsDefaulted());
        // Two dialogs: the push prompt first, then the review prompt, after which the review key
        // reads false.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("Enable Push Notifications", shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getTitle());
        assertEquals("Rate This App", alert());
        assertFalse(HSNShop.getReviewPromptAtStart());

        // Marks push as prompted and asks for the review prompt again before a second resume.
        HSNPrefsPush.setPushPrompted();
        edit().putBoolean(HSNShop.REVIEW_PROMPT_AT_START_KEY, true).commit();
        c.pause().resume();
        ShadowLooper.idleMainLooper();
        // The count stays at two, so this resume shows no further dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void firstHomeResumeOffersUpgrade() throws Exception
    {
        // Loads the settings so the static _settings object exists; the test then edits its
        // settings object in place.
        HSNSettings.getSettingValue("", "");
        JSONObject s = ((JSONObject) ReflectionHelpers.getStaticField(HSNSettings.class, "_settings")).getJSONObject("settings");
        // 1.1 is above the app's 1.0, which brings the optional upgrade alert; its negative button
        // leaves home running.
        s.put("AndroidNewestVersion", "1.1");
        HomeAct home = home();
        assertEquals("New Version Available", alert());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        // A required version above 1.0 makes declining finish the activity.
        s.put("AndroidRequiredVersion", "2.0");
        home = home();
        assertEquals("Upgrade Required", alert());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());

        // The required version is still set; here the positive button finishes home and starts an
        // ACTION_VIEW intent.
        home = home();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void noNetworkOpensNoConnectionOnly()
    {
        noNetwork();
        HomeAct home = home();
        // Only NoConnectionAct starts, with a null url and no metrics hit; defaults and dialogs
        // are skipped.
        assertEquals("NoConnectionAct null -\n", next(home));
        assertFalse(prefsDefaulted());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void dialogAttachesViewsInOnCreateAndSkipsHomeWork()
    {
        edit().putBoolean(HSNShop.REVIEW_PROMPT_AT_START_KEY, true).commit();
        // Only create runs at first, to check that the views are already attached before start or
        // resume.
        ActivityController<Dlg> c = Robolectric.buildActivity(Dlg.class, new Intent().putExtra("INTENT_BOOLEAN_CLOSE_APP", true)).create();
        assertTrue(c.get().areViewsAttached());
        // No action bar helper is made for a dialog.
        assertNull(c.get().getActionBarHelper());
        c.start().resume().visible();
        ShadowLooper.idleMainLooper();
        // Though the intent asks to close the app, the dialog keeps running, and the review key
        // stays set because home's resume work never ran.
        assertFalse(c.get().isFinishing());
        assertTrue(HSNShop.getReviewPromptAtStart());
    }

    @Test
    public void phoneMenuFromPrefsAndSettings()
    {
        // The preview date becomes the first part of the settings title.
        edit().putString(HSNPrefsPreview.PREVIEW_DATE_KEY, "2024-05-01").commit();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "MB860");
        HomeAct home = home();
        Menu m = home.getActionBarHelper().getOptionsMenu();
        assertEquals("Version: 1.0", m.findItem(R.id.options_menu_version).getTitle().toString());
        assertEquals("Enable Push Notifications", m.findItem(R.id.options_menu_push).getTitle().toString());
        MenuItem settings = m.findItem(R.id.options_menu_settings);
        // The title is the preview date and two API urls, here both the test server address.
        assertEquals("2024-05-01 : " + _url + " : " + _url, settings.getTitle().toString());
        assertTrue(settings.isVisible());
        assertFalse(m.findItem(R.id.options_menu_testing_log).isVisible());
        StringBuilder s = new StringBuilder();
        // A hidden top item prints as hidden; only visible submenu entries are listed after the
        // colon.
        for (int id : new int[] {R.id.options_menu_shop, R.id.options_menu_watch, R.id.options_menu_play, R.id.options_menu_account})
        {
            MenuItem item = m.findItem(id);
            s.append(item.isVisible() ? item.getTitle() : "hidden").append(':');
            for (int i = 0; i < item.getSubMenu().size(); i++)
                if (item.getSubMenu().getItem(i).isVisible()) s.append(' ').append(item.getSubMenu().getItem(i).getTitle());
            s.append('\n');
        }
        // no live video for the listed model
        assertEquals("Shop: Jewelry Beauty Today's Special\nWatch: Program Guide Recently On Air Shop The Show\nPlay: Games\nAccount: My Account Order Status\n", s.toString());
        SearchView search = (SearchView) m.findItem(R.id.options_menu_search).getActionView();
        assertEquals(home.getString(R.string.search_hint_value), search.getQueryHint().toString());

        // updateDisplaySettings rereads these two preferences and flips visibility on the same
        // MenuItem objects read above.
        edit().putBoolean(HSNPrefs.DISPLAY_SETTINGS_KEY, false).putBoolean(HSNPrefs.TESTING_LOG_KEY, true).commit();
        home.getActionBarHelper().updateDisplaySettings();
        assertFalse(settings.isVisible());
        assertTrue(m.findItem(R.id.options_menu_testing_log).isVisible());
    }

    /**
     * The sw600dp qualifier makes Robolectric use tablet resources, where the top menu items are
     * hidden and a custom header view takes their place.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBarHasHeaderInsteadOfSubmenus()
    {
        HomeAct home = home();
        assertFalse(home.getActionBarHelper().getOptionsMenu().findItem(R.id.options_menu_shop).isVisible());
        ViewGroup header = (ViewGroup) home.getSupportActionBar().getCustomView();
        StringBuilder s = new StringBuilder();
        // Only TextView children count, so ImageView children such as HSNHeaderWidget icons add
        // nothing.
        for (int i = 0; i < header.getChildCount(); i++)
            if (header.getChildAt(i) instanceof TextView) s.append(((TextView) header.getChildAt(i)).getText()).append(' ');
        assertEquals("SHOP WATCH ARCADE ", s.toString());
    }

    @Test
    public void menuActionsOpenScreensAndSendMetrics()
    {
        // Enables the testing log; the marker logged next must later appear in the log screen.
        edit().putBoolean(HSNPrefs.TESTING_LOG_KEY, true).commit();
        HSNLog.logDebugMessage2("Test", "marker-42");
        Home2 home = start(Home2.class, null).get();
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {android.R.id.home, R.id.options_menu_bag, R.id.options_menu_search, R.id.options_menu_settings, R.id.options_menu_version})
        {
            assertTrue(shadowOf(home).clickMenuItem(id));
            s.append(next(home));
        }
        // Search opens no screen and sends no metrics; version opens none but sends About-_-NA.
        assertEquals("HomeAct null Home-_-NA\nWebViewAct /bag Bag-_-NA\n- -\nPrefsAct null -\n- About-_-NA\n", s.toString());
        // The search item called startSearch with no query and no app data.
        assertEquals("null false null false", home.search);
        shadowOf(home).clickMenuItem(R.id.options_menu_testing_log);
        // Starts the log screen from the intent that the testing log item queued.
        WebViewAct web = start(WebViewAct.class, shadowOf(home).getNextStartedActivity()).get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The WebView got the log as Base64 load data; decoding it must show the marker with its
        // D/Test tag.
        assertTrue(new String(Base64.decode(shadowOf(view).getLastLoadData().data, 0)).contains("D/Test: marker-42"));
    }

    @Test
    public void exitClosesAppThroughHomeRelaunch()
    {
        HomeAct home = home();
        shadowOf(home).clickMenuItem(R.id.options_menu_exit);
        assertTrue(home.isFinishing());
        Intent relaunch = shadowOf(home).getNextStartedActivity();
        // The relaunch intent carries the clear-top flag and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, relaunch.getFlags());
        // the relaunch finishes at once and skips the resume work (here: the no-network check)
        noNetwork();
        HomeAct again = start(HomeAct.class, relaunch).get();
        // No action bar helper and no started activity follow, even though the network is gone.
        assertTrue(again.isFinishing());
        assertNull(again.getActionBarHelper());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void clearSearchHistoryAfterConfirm()
    {
        HomeAct home = home();
        String authority = HSNSearch.getSearchSuggestionProviderAuthority();
        // Writes go through the app's own suggestion provider authority.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(home, authority, 3);
        // saves of earlier tests leave permits that would let waitForSave return before this save
        ((Semaphore) ReflectionHelpers.getStaticField(SearchRecentSuggestions.class, "sWritesInProgress")).drainPermits();
        suggestions.saveRecentQuery("ring", "two");
        // Blocks until the background write of the saved query has finished.
        ReflectionHelpers.callInstanceMethod(suggestions, "waitForSave");
        Uri uri = Uri.parse("content://" + authority + "/suggestions");
        // One stored query before clearing.
        assertEquals(1, home.getContentResolver().query(uri, null, null, null, null).getCount());
        shadowOf(home).clickMenuItem(R.id.options_menu_clear_search_history);
        // The menu item sends its metrics hit and opens no screen before the confirmation alert.
        assertEquals("- About-_-ClearSearchHistory\n", next(home));
        assertEquals("Clear Search History", alert());
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button empties the suggestions table.
        assertEquals(0, home.getContentResolver().query(uri, null, null, null, null).getCount());
    }

    @Test
    public void settingsRowsOpenTheirScreensMissingIndexFallsThrough()
    {
        HomeAct home = home();
        Menu m = home.getActionBarHelper().getOptionsMenu();
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.options_menu_shop, R.id.options_menu_watch, R.id.options_menu_play, R.id.options_menu_account})
            for (int i = 0; i < m.findItem(id).getSubMenu().size(); i++)
            {
                // Every settings submenu entry is handled and returns true.
                assertTrue(home.onOptionsItemSelected(m.findItem(id).getSubMenu().getItem(i)));
                s.append(next(home));
            }
        // Rows that open SearchableAct carry a refinement, WebViewAct rows a path, and the live
        // row starts a plain data intent, printed as its url alone.
        assertEquals("SearchableAct Jewelry Shop-_-Jewelry\n"
            + "WebViewAct /shop/store/Beauty Shop-_-Beauty\n"
            + "WebViewAct /shop/todays-special Shop-_-Today'sSpecial\n"
            + "https://video.shopping.example/live/index.m3u8 Watch-_-WatchLive\n"
            + "WebViewAct /watch/program-guide Watch-_-ProgramGuide\n"
            + "SearchableAct recently-on-air Watch-_-RecentlyOnAir\n"
            + "WebViewAct /watch/shop-the-show Watch-_-ShopTheShow\n"
            + "WebViewAct /arcade Arcade-_-Games\n"
            + "WebViewAct /account Account-_-MyAccount\n"
            + "WebViewAct /account/orders Account-_-OrderStatus\n", s.toString());
        // An item whose intent carries only the phone code type, with no row index.
        MenuItem noIndex = m.add("x").setIntent(new Intent().putExtra(ActionBarHelper.INTENT_PHONE_CODE_TYPE, "shop"));
        // Falls through: the item is not handled, and nothing starts.
        assertFalse(home.onOptionsItemSelected(noIndex));
        assertEquals("- -\n", next(home));
    }

    @Test
    public void environmentChangeAfterPrefsRefreshesSettingsTitle()
    {
        // Marks push as prompted so the alert after the resume below is the environment one.
        HSNPrefsPush.setPushPrompted();
        ActivityController<HomeAct> c = start(HomeAct.class, null);
        MenuItem settings = c.get().getActionBarHelper().getOptionsMenu().findItem(R.id.options_menu_settings);
        String other = "http://127.0.0.1:1";
        // Changing the mobile API url before setBeenToPrefs leaves the title as it was.
        edit().putString(HSNPrefsEnv.MOBILE_API_KEY, other).commit();
        assertEquals(_url + " : " + _url, settings.getTitle().toString());
        HSNPrefs.setBeenToPrefs();
        // After setBeenToPrefs, a preview date change alone still does not refresh the title.
        edit().putString(HSNPrefsPreview.PREVIEW_DATE_KEY, "d").commit();
        assertEquals(_url + " : " + _url, settings.getTitle().toString());
        // A browse API change refreshes it, now showing the date and the new url twice.
        edit().putString(HSNPrefsEnv.BROWSE_API_KEY, other).commit();
        assertEquals("d : " + other + " : " + other, settings.getTitle().toString());
        // Resuming after the urls changed shows the environment change alert.
        c.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Enviroment Change", alert());
    }

    @Test
    public void dataErrorDialogTapRetriesBackCancels()
    {
        HomeAct home = home();
        StringBuilder s = new StringBuilder();
        ErrorCallback cb = new ErrorCallback()
        {
            public void onCancel() { s.append("cancel "); }

            public void onTryAgain() { s.append("again "); }
        };
        // The first call shows a dialog for the prices data.
        home.showDataErrorDialog(cb, "prices");
        Dialog d = ShadowDialog.getLatestDialog();
        home.showDataErrorDialog(cb, "other");
        // While that dialog is showing, a second call adds no new dialog.
        assertSame(d, ShadowDialog.getLatestDialog());
        TextView text = (TextView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Not able to retrieve all needed data for prices"));
        // A tap calls onTryAgain, and the dialog closes.
        text.performClick();
        assertFalse(d.isShowing());
        home.showDataErrorDialog(cb, "prices");
        // The back key of a fresh dialog calls onCancel, giving the order again, then cancel.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertEquals("again cancel ", s.toString());
    }
}
