/*
 * Receives GCM intents delivered through a wakeful broadcast receiver and turns them into status
 * bar notifications. Send-error and deleted messages post their extras as text and open the home
 * activity. Regular messages read the alert text and routing fields and build a tap target with
 * handlePushAction. The home activity is used when no target results. Every notification uses one
 * ID, so each new one replaces the last. The wake lock is released after the message is handled.
 */
package com.ellato.android.library.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ellato.android.library.HSNShop;
import com.ellato.android.library.R;
import com.ellato.android.library.activities.shared.SearchableAct;
import com.ellato.android.library.activities.shared.WebViewAct;
import com.ellato.android.library.enumerator.DeviceType;
import com.ellato.android.library.enumerator.SortType;
import com.ellato.android.library.helpers.IntentHlpr;
import com.ellato.android.library.helpers.act.HSNAct;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.prefs.HSNPrefsRefinement;
import com.ellato.android.library.intents.RefinementIntentHelper;
import com.ellato.android.library.receivers.GcmBroadcastReceiver;

public class GcmIntentService extends IntentService {
	private static final String LOG_TAG = "GcmIntentService";
	/**
	 * One shared ID, so each post replaces the previous notification instead of stacking.
	 */
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;

	private NotificationManager mNotificationManager;

	public GcmIntentService() {
		super(LOG_TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		String action = intent.getAction();

		HSNLog.logDebugMessage2(LOG_TAG, "Action... " + action);

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the
		// intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// An empty bundle posts nothing, but the wake lock below is still released.
		if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
			// Filter the type of message.
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				sendNotification("Send error: " + extras.toString(), null);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("Deleted messages on server: " + extras.toString(), null);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				HSNLog.logDebugMessage2(LOG_TAG, "Bundle... " + extras);

				String message = null;
				PendingIntent pendingIntent = null;

				// If routing throws, for example when TY is missing and trim hits null,
				// pendingIntent stays null. The alert text, if already read, is still posted and
				// opens the home activity.
				try {
					message = extras.getString("alert");
					String pushType = extras.getString("TY");
					String ul = extras.getString("UL");
					String tm = extras.getString("TM");
					String nv = extras.getString("NV");
					String st = extras.getString("ST");

					pendingIntent = handlePushAction(this, pushType, ul, tm, nv, st);

				} catch (Exception e1) {
					HSNLog.logErrorMessage2(LOG_TAG, e1);
				}

				HSNLog.logDebugMessage2(LOG_TAG, "Message... " + message);
				HSNLog.logDebugMessage2(LOG_TAG, "Completed work @ " + SystemClock.elapsedRealtime());

				// Post notification of received message.
				sendNotification(message, pendingIntent);
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	private void sendNotification(String msg, PendingIntent pendingIntent) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Fallback target: the app's home activity, with request code 0 and no flags.
		if (pendingIntent == null)
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
					HSNAct.getAppNewActivityListener().getHomeAct()), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon).setContentTitle("Store Push Notification")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg);
		mBuilder.setContentIntent(pendingIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	/**
	 * Maps a push type to a PendingIntent. Matching ignores case, and only the "webview" check
	 * trims spaces. An unknown type, or a phone storefront without nv, returns null. A null
	 * pushType throws.
	 */
	public static PendingIntent handlePushAction(Context ctx, String pushType, String url, String tm, String nv, String st) {
		PendingIntent pendingIntent = null;

		HSNLog.logDebugMessage2(LOG_TAG, "PushType... " + pushType.trim().toLowerCase());
		
		if (pushType.trim().toLowerCase().equals("webview")) {
			Intent intent = IntentHlpr.getWebViewIntent(url, false);
			intent.setClass(ctx, WebViewAct.class);

			// Every branch uses request code 0 with FLAG_UPDATE_CURRENT, so a new intent for the
			// same activity updates the extras of an existing matching PendingIntent.
			pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		} else if (pushType.toLowerCase().equals("webviewpopup")) {
			Intent intent = IntentHlpr.getWebViewIntent(url, true);
			intent.setClass(ctx, WebViewAct.class);

			pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		} else if (pushType.toLowerCase().equals("search")) {
			String refinement = "";
			SortType sort = SortType.getDefault();
			String title = "none";

			Intent intent = new Intent();

			RefinementIntentHelper refinementIntent = new RefinementIntentHelper(intent);
			refinementIntent.setIsPopup(false);
			
			// Defaults apply when fields are blank: default sort, title "none" and empty
			// refinement. A non-empty url then replaces the search term, so TM "Shoes" with UL
			// "boots" searches "boots".
			if ((st != null) && (!st.equalsIgnoreCase("")))
				sort = SortType.fromSort(st);

			if ((tm != null) && (tm.trim().length() > 0))
				title = tm;

			if ((nv != null) && (nv.trim().length() > 0))
				refinement = nv;

			refinementIntent.setSort(sort);
			refinementIntent.setSearchTerm(title);
			refinementIntent.setRefinement(refinement);
			
			if ((url != null) && (!url.equalsIgnoreCase("")))
				refinementIntent.setSearchTerm(url);
			
			intent.setClass(ctx, SearchableAct.class);

			pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		} else if (pushType.toLowerCase().equals("storefront")) {
			
			// phones:
			if(HSNShop.getDeviceType() == DeviceType.Phone) {
				
				// On phones, a blank nv creates no intent, and the caller falls back to the home
				// activity.
				if(nv != null && nv.trim().length() > 0) {
					// Open the store page in a web view.
					Intent intent = IntentHlpr.getWebViewIntent("/shop/store/" + nv, false /* not a popup */);
					intent.setClass(ctx, WebViewAct.class);
	
					pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				// tablets:
			} else {
				// On tablets, nv and tm are passed as given, even if null. The product view comes
				// from refinement preferences, and the target activity comes from the app's
				// activity listener.
				Intent intent = new Intent();
				
				RefinementIntentHelper refinement = new RefinementIntentHelper(intent);
				refinement.setRefinement(nv);	
				refinement.setTitle(tm);
				refinement.setProductView(HSNPrefsRefinement.getProductView());
				refinement.setSort(SortType.getDefault());
	
				intent.setClass(ctx, HSNAct.getAppNewActivityListener().getStoreFrontAct());
				pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
		}
		
		return pendingIntent;
	}
}
