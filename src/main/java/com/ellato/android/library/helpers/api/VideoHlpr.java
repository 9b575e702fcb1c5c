/*
 * Hands a video url to whatever installed app can view video, through an ACTION_VIEW intent.
 */
package com.ellato.android.library.helpers.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.settings.HSNSettings;
import com.ellato.android.library.widgets.popups.HSNAlert;

public class VideoHlpr {
	private static final String LOG_TAG = "VideoHlpr";
	private static final String LIVE_VIDEO_URL_KEY = "LiveVideoUrl";

	/**
	 * Plays url, or the LiveVideoUrl setting when url is empty, in the device's video player.
	 * showError tells the user when no player can play it; that is logged either way.
	 */
	public static void handleLiveHSNVideo(Activity act, String url, boolean showError) {
		// A null or empty url falls back to the LiveVideoUrl entry of HSNSettings, and a missing
		// entry gives an empty string.
		String videoUrl = GenHlpr.isStringEmpty(url) ? HSNSettings.getSettingValue(LIVE_VIDEO_URL_KEY, "") : url;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(videoUrl), "video/*");
		try {
			act.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			HSNLog.logErrorMessage2(LOG_TAG, e);
			if (showError) {
				new HSNAlert(true, act, "Live Video", "No video player on this device can play the live video.");
			}
		}
	}
}
