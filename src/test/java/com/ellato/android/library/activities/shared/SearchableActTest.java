/*
 * Exercises the search screen under Robolectric against a stub API server that is started before
 * each test and stopped after it. Each test builds the activity from an intent, polls the main
 * looper until the list adapter appears, and compares the rendered rows with the search requests
 * the server logged. The server must be running before setup(), because setup starts the search
 * task. The static search-response stack is reset in setUp, and tests read getIndex to see when a
 * response is pushed or popped.
 */
package com.ellato.android.library.activities.shared;

import static com.ellato.android.library.helpers.refinement.HSNRefinement.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.ellato.android.library.TestSupport;
import com.ellato.android.library.enumerator.SortType;
import com.ellato.android.library.helpers.search.HSNSearch;
import com.ellato.android.library.intents.RefinementIntentHelper;
import com.ellato.android.library.widgets.api.ErrorDialog;
import com.ellato.stubs.ShopApiServer;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchableActTest {
    /**
     * The failure test replaces this with a restarted server, so tearDown always stops the most
     * recent one.
     */
    private ShopApiServer _server;

    @Before
    public void setUp() throws Exception {
        _server = TestSupport.startServer();
        // An empty intent clears the shared response stack, so every test starts with getIndex at
        // -1.
        clearSearchResponse(new Intent());
    }

    @After
    public void tearDown() {
        _server.stop();
    }

    /**
     * The short sleep gives the background task time to post its result, and idle then runs
     * whatever is queued on the main thread.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The list shown once the search task has answered (waits up to 5 s).
    private static String shown(Activity act) throws InterruptedException {
        ListAdapter adapter = null;
        // The content view's first child is cast to a ListView, and its adapter stays null until
        // the search task sets it. With 500 rounds of about 10 ms each, the wait is bounded at
        // roughly 5 s. If the adapter never appears, the next line fails with a
        // NullPointerException rather than an assertion.
        for (int i = 0; i < 500 && (adapter = ((ListView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0)).getAdapter()) == null; i++) idle();
        List<Object> lines = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) lines.add(adapter.getItem(i));
        // List.toString joins each item's own text with ", " inside brackets, which is the form
        // the expected strings use.
        return lines.toString();
    }

    private String searches() {
        // Each log entry starts with the method and then the path, so split element 1 is the path
        // with its query. Only /search requests are kept, so other traffic cannot change the
        // comparison.
        return _server.getRequests().stream().filter(l -> l.contains("/search?")).map(l -> l.split(" ")[1]).collect(Collectors.toList()).toString();
    }

    @Test
    public void searchShowsProductsKeepsResponseAndSavesQuery() throws Exception {
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "skillet");
        ActivityController<SearchableAct> controller = Robolectric.buildActivity(SearchableAct.class, search).setup();
        assertEquals("[Nonstick Skillet 10in  $29.99]", shown(controller.get()));
        assertEquals("skillet", controller.get().getTitle());
        String requests = searches();
        // A plain query is sent with an empty refinement and the BestMatch sort.
        assertEquals("[/search?term=skillet&refinement=&sort=BestMatch&format=json]", requests);
        // The first response is pushed at index 0.
        assertEquals(0, getIndex());

        Uri uri = Uri.parse("content://" + HSNSearch.getSearchSuggestionProviderAuthority() + "/suggestions");
        String saved = null;
        // The query is saved to the suggestion provider asynchronously, so the provider is polled
        // with a 10 ms sleep between tries.
        for (int i = 0; i < 500 && saved == null; i++, Thread.sleep(10)) {
            try (Cursor c = controller.get().getContentResolver().query(uri, new String[] {"query"}, null, null, null)) {
                if (c.moveToFirst()) saved = c.getString(0);
            }
        }
        assertEquals("skillet", saved);

        // The recreated screen's intent carries the flag: the kept response is shown, not fetched again.
        controller.recreate();
        assertEquals("[Nonstick Skillet 10in  $29.99]", shown(controller.get()));
        // The request list is unchanged, which shows that nothing was fetched again.
        assertEquals(requests, searches());
        controller.get().finish();
        controller.pause().stop().destroy();
        // Finishing and destroying the screen pops its response, which leaves the stack empty.
        assertEquals(-1, getIndex());
    }

    @Test
    public void refinementIntents() throws Exception {
        Intent push = new Intent();
        RefinementIntentHelper pushed = new RefinementIntentHelper(push);
        pushed.setSearchTerm("skincare");
        pushed.setRefinement("beauty");
        pushed.setSort(SortType.PriceHighToLow);
        Activity act = Robolectric.buildActivity(SearchableAct.class, push).setup().get();
        assertEquals("[Hydrating Face Cream  $32.00, Vitamin C Serum  $24.50]", shown(act));
        assertEquals("skincare", act.getTitle());

        Intent menu = new Intent();
        // The title is taken from the segment after '+', and the request encodes '+' as %2B.
        new RefinementIntentHelper(menu).setRefinement("kitchen+recently-on-air");
        act = Robolectric.buildActivity(SearchableAct.class, menu).setup().get();
        assertEquals("[Stand Mixer  $249.00]", shown(act));
        assertEquals("recently-on-air", act.getTitle());
        assertEquals("[/search?term=skincare&refinement=beauty&sort=PriceHighToLow&format=json, "
            + "/search?term=&refinement=kitchen%2Brecently-on-air&sort=BestMatch&format=json]", searches());
        // A new search (no flag on its intent) starts a new stack.
        assertEquals(0, getIndex());
    }

    @Test
    public void failedSearchOffersTryAgain() throws Exception {
        // With the server down, the search fails and an ErrorDialog is shown.
        _server.stop();
        Activity act = Robolectric.buildActivity(SearchableAct.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "mixer")).setup().get();
        Dialog dialog = null;
        for (int i = 0; i < 500 && !((dialog = ShadowDialog.getLatestDialog()) instanceof ErrorDialog); i++) idle();
        // A failed search pushes no response.
        assertEquals(-1, getIndex());

        // The server is restarted first so that the retry triggered by clicking the dialog's first
        // content child succeeds.
        _server = TestSupport.startServer();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[Stand Mixer  $249.00]", shown(act));
        assertEquals(0, getIndex());
    }
}
