/*
 * Saves the WebView cookie store to storage when the app pauses, through CookieManager's shared
 * instance.
 */
package com.ellato.android.library.helpers.cookie;

import android.webkit.CookieManager;

public class HSNCookie
{
	/**
	 * Writes the cookies held in memory to storage, so they outlive the process.
	 */
	public static void onPause()
	{
		CookieManager.getInstance().flush();
	}
}
