/*
 * Exercises push registration and the prompts around it against the stub server. HomeAct asks once
 * on resume whether to enable push, and the answers are stored in HSNPrefsPush. Registration runs
 * on worker threads from PushHlpr's package: GCM supplies an id, and further requests send it to a
 * device registration endpoint and to the shop. register() waits for those threads and returns
 * only the requests logged from a given index. Each later call in a test therefore passes the
 * number of requests already seen.
 */
package com.ellato.android.library.helpers.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;

import com.ellato.android.library.R;
import com.ellato.android.library.TestSupport;
import com.ellato.android.library.activities.shared.HomeAct;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.prefs.HSNPrefsPush;
import com.ellato.stubs.ShopApiServer;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	private ShopApiServer _server;

	@Before
	public void setUp() throws Exception
	{
		_server = TestSupport.startServer();
		// Push state is set up for the emulated device before each test.
		PushHlpr.init();
	}

	@After
	public void tearDown()
	{
		_server.stop();
	}

	// Joins the worker threads (two passes: the GCM worker starts one more).
	private List<String> register(int from) throws Exception
	{
		PushHlpr.checkRegistration();
		for (int i = 0; i < 2; i++)
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getClass().getPackage() == PushHlpr.class.getPackage()) t.join(5000);
		List<String> r = _server.getRequests();
		return r.subList(from, r.size());
	}

	private static JSONObject body(String request) throws Exception
	{
		// A log entry holds the request line, a newline, then the body, so everything after the
		// first newline is the JSON payload.
		return new JSONObject(request.substring(request.indexOf('\n') + 1));
	}

	private static String alertTitle()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void resumePromptsAndEnablingMeetsMissingPlayServices()
	{
		Robolectric.buildActivity(HomeAct.class).setup();
		assertEquals("Enable Push Notifications", alertTitle());
		// The negative button is the choice that enables push here. With no Play services under
		// Robolectric, the next dialog offers to get them.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(HSNPrefsPush.getIsPushPrompted() && HSNPrefsPush.getPushUserWants());
		assertEquals("Get Google Play services", alertTitle());
	}

	@Test
	public void dontEnableRecordsNoWish()
	{
		Robolectric.buildActivity(HomeAct.class).setup();
		// The positive button declines, so the prompt is recorded but no wish is.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(HSNPrefsPush.getIsPushPrompted());
		assertFalse(HSNPrefsPush.getPushUserWants());
	}

	@Test
	public void aboutPushItemSwitchesPush()
	{
		// Marking the prompt as shown and storing an id for the current version makes the menu
		// offer Disable.
		HSNPrefsPush.setPushPrompted();
		HSNPrefsPush.setPushRegId("id1");
		HSNPrefsPush.setPushRegVer(PushHlpr.getAppVersion());
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		com.actionbarsherlock.view.MenuItem item = home.getActionBarHelper().getOptionsMenu().findItem(R.id.options_menu_push);
		assertEquals("Disable Push Notifications", item.getTitle().toString());

		shadowOf(home).clickMenuItem(R.id.options_menu_push);
		// The first click unregisters and clears the wish, and the menu title flips back.
		assertFalse(PushHlpr.isRegistered() || HSNPrefsPush.getPushUserWants());
		assertEquals("Enable Push Notifications", item.getTitle().toString());

		shadowOf(home).clickMenuItem(R.id.options_menu_push);
		assertTrue(HSNPrefsPush.getPushUserWants());
		assertEquals("Get Google Play services", alertTitle());
	}

	@Test
	public void registrationWithGcmExactTargetAndShop() throws Exception
	{
		// A fixed ANDROID_ID lets the deviceID field in the body be checked.
		Settings.Secure.putString(HSNBase.getApp().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
		// GCM answers over the network, after the other workers have started.
		ReflectionHelpers.setStaticField(PushHlpr.class, "_gcm", new GoogleCloudMessaging()
		{
			@Override
			public String register(String... senderIds) throws IOException
			{
				try
				{
					// The delay holds back the new id until the other workers are waiting for it;
					// an interruption only cuts the delay short.
					Thread.sleep(300);
				}
				catch (InterruptedException e)
				{
				}
				return super.register(senderIds);
			}
		});
		List<String> sent = register(0);
		String id = HSNPrefsPush.getPushRegId();
		assertFalse(id.isEmpty());
		assertEquals(PushHlpr.getAppVersion(), HSNPrefsPush.getPushRegVer());
		// A first registration sends three requests to the stub server.
		assertEquals(3, sent.size());
		String tagged = null;
		// Only the first registration's tags end with the version, which marks the request to
		// inspect.
		for (String r : sent) if (r.contains("\"1.0\"]")) tagged = r;
		assertTrue(tagged.startsWith("POST /device/v1/registration?access_token=YOUR_ET_PHONE_ACCESS_TOKEN "));
		JSONObject json = body(tagged);
		assertEquals("[\"Android\",\"ALL\",\"1.0\"]", json.getJSONArray("tags").toString());
		assertEquals(id, json.getString("device_token"));
		assertEquals("YOUR_ET_PHONE_APP_ID", json.getString("etappid"));
		assertEquals("ANDROID", json.getString("platform"));
		assertEquals("1.0", json.getString("platform_version"));
		assertEquals("true", json.getString("dst"));
		assertEquals("dev1", json.getString("deviceID"));
		// Every registration waits for GCM's new id.
		for (String r : sent) if (r.startsWith("POST ")) assertEquals(id, body(r).getString("device_token"));
		assertTrue(sent.toString().contains("GET /m/NotificationRegister/" + id + "/1.0 "));

		// A stored id of this version: ExactTarget and the shop, both with that id.
		sent = register(3);
		assertEquals(2, sent.size());
		assertEquals(id, HSNPrefsPush.getPushRegId());
		// The two workers can finish in either order, so whichever request is the POST is picked.
		json = body(sent.get(sent.get(0).startsWith("POST ") ? 0 : 1));
		assertEquals(id, json.getString("device_token"));
		assertEquals("[\"Android\",\"ALL\"]", json.getJSONArray("tags").toString());
		assertTrue(sent.toString().contains("GET /m/NotificationRegister/" + id + "/1.0 "));

		// An id of another version: all over again, as the running flags were cleared.
		HSNPrefsPush.setPushRegVer(PushHlpr.getAppVersion() + 1);
		// Five requests were seen so far, three from the first run and two from the second.
		sent = register(5);
		assertNotEquals(id, HSNPrefsPush.getPushRegId());
		assertEquals(PushHlpr.getAppVersion(), HSNPrefsPush.getPushRegVer());
		assertEquals(3, sent.size());
		assertTrue(sent.toString().contains("GET /m/NotificationRegister/" + HSNPrefsPush.getPushRegId() + "/1.0 "));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletRegistersWithTabletAppIdAndToken() throws Exception
	{
		// With a stored id of the current version, no GCM call is made and only the two
		// registration requests are sent.
		HSNPrefsPush.setPushRegId("id1");
		HSNPrefsPush.setPushRegVer(PushHlpr.getAppVersion());
		List<String> all = register(0);
		String sent = all.get(all.get(0).startsWith("POST ") ? 0 : 1);
		assertTrue(sent.startsWith("POST /device/v1/registration?access_token=YOUR_ET_TABLET_ACCESS_TOKEN "));
		assertEquals("YOUR_ET_TABLET_APP_ID", body(sent).getString("etappid"));
	}
}
