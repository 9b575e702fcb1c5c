/*
 * Robolectric tests that deliver GCM receive broadcasts to the GcmBroadcastReceiver registered in
 * setUp. They run the GcmIntentService it starts by calling onHandleIntent directly, then check
 * the notification posted under NOTIFICATION_ID and the activity its tap opens. receive chains
 * these steps, and opens unwraps a PendingIntent. The last two tests call the static
 * handlePushAction directly, once on the default phone configuration and once on a sw600dp tablet
 * configuration.
 */
package com.ellato.android.library.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ellato.android.library.activities.shared.HomeAct;
import com.ellato.android.library.activities.shared.SearchableAct;
import com.ellato.android.library.activities.shared.WebViewAct;
import com.ellato.android.library.enumerator.SortType;
import com.ellato.android.library.intents.RefinementIntentHelper;
import com.ellato.android.library.intents.WebViewIntentHelper;
import com.ellato.android.library.receivers.GcmBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest
{
	private final Application _app = RuntimeEnvironment.getApplication();

	private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	// Robolectric does not register manifest receivers here, so the test does.
	@Before
	public void setUp()
	{
		_app.registerReceiver(new GcmBroadcastReceiver(), new IntentFilter(RECEIVE));
	}

	// GCM's ordered broadcast: the receiver hands the intent to the service, which posts the notification.
	private Notification receive(String... extras)
	{
		Intent intent = new Intent(RECEIVE);
		// Extras come as key/value pairs: ("alert", "Sale", "TY", "webview") puts alert=Sale and
		// TY=webview. An odd count makes extras[i + 1] throw.
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		_app.sendOrderedBroadcast(intent, null);
		// Robolectric queues the broadcast on the main looper, so idling it runs the receiver
		// before the next line looks for the service it started.
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(_app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// Running onHandleIntent on the test thread, rather than through the IntentService worker,
		// posts the notification before the next line reads it.
		Robolectric.buildService(GcmIntentService.class).create().get().onHandleIntent(started);
		// Every push uses the same id, so this returns the latest notification, or null if none
		// was posted.
		return shadowOf((NotificationManager) _app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(GcmIntentService.NOTIFICATION_ID);
	}

	private static Intent opens(PendingIntent pi, Class<?> act)
	{
		Intent intent = shadowOf(pi).getSavedIntent();
		assertEquals(act.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void pushMessageNotificationOpensItsTarget()
	{
		// The alert value becomes the notification text; with TY "webview" and UL "/a", the tap
		// opens WebViewAct at "/a".
		Notification n = receive("alert", "Sale", "TY", "webview", "UL", "/a");
		assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("/a", new WebViewIntentHelper(opens(n.contentIntent, WebViewAct.class)).getUrl());
		// A later push replaces the notification, and its tap opens the later target.
		n = receive("alert", "New", "TY", "webview", "UL", "/b");
		assertEquals("/b", new WebViewIntentHelper(opens(n.contentIntent, WebViewAct.class)).getUrl());
	}

	@Test
	public void errorDeletedAndUntypedMessagesOpenHome()
	{
		Notification n = receive("message_type", "send_error", "x", "1");
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Send error: "));
		n = receive("message_type", "deleted_messages", "x", "1");
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Deleted messages on server: "));
		opens(n.contentIntent, HomeAct.class);
		// An alert with no TY value also falls back to HomeAct.
		opens(receive("alert", "Hi").contentIntent, HomeAct.class);
	}

	@Test
	public void handlePushActionBranches()
	{
		// As these calls use them, the arguments after the context are an action name, a URL or
		// fallback term, a term or title, a store or refinement id, and a sort name.
		// "WebViewPopup" gives a popup WebViewAct at the URL.
		WebViewIntentHelper web = new WebViewIntentHelper(opens(GcmIntentService.handlePushAction(_app, "WebViewPopup", "/p", null, null, null), WebViewAct.class));
		assertTrue(web.getIsPopup());
		assertEquals("/p", web.getUrl());

		RefinementIntentHelper search = new RefinementIntentHelper(opens(GcmIntentService.handlePushAction(_app, "search", "", "rings", "123", "PriceLowToHigh"), SearchableAct.class));
		assertEquals("rings", search.getSearchTerm());
		assertEquals("123", search.getRefinement());
		assertEquals(SortType.PriceLowToHigh, search.getSort());
		// With no fourth argument, the third ("gold") becomes the term. The null refinement
		// reaches the intent as "", and an empty sort name falls back to BestMatch.
		search = new RefinementIntentHelper(opens(GcmIntentService.handlePushAction(_app, "search", "gold", null, null, ""), SearchableAct.class));
		assertEquals("gold", search.getSearchTerm());
		assertEquals("", search.getRefinement());
		assertEquals(SortType.BestMatch, search.getSort());

		// On a phone, store id 9 builds the URL "/shop/store/9", while a blank id or an unknown
		// action name yields no PendingIntent.
		assertEquals("/shop/store/9", new WebViewIntentHelper(opens(GcmIntentService.handlePushAction(_app, "storefront", null, null, "9", null), WebViewAct.class)).getUrl());
		assertNull(GcmIntentService.handlePushAction(_app, "storefront", null, null, " ", null));
		assertNull(GcmIntentService.handlePushAction(_app, "other", "/x", null, null, null));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void storefrontOnTabletOpensStoreFrontScreen()
	{
		// Under sw600dp, the same storefront action opens SearchableAct instead, with the id as
		// refinement and the fourth argument as title.
		RefinementIntentHelper store = new RefinementIntentHelper(opens(GcmIntentService.handlePushAction(_app, "storefront", null, "Jewelry", "9", null), SearchableAct.class));
		assertEquals("9", store.getRefinement());
		assertEquals("Jewelry", store.getTitle());
	}
}
