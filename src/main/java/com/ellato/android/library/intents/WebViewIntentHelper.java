/*
 * Wraps the caller's Intent; every setter writes a "WVIH::" extra into it, and every getter reads
 * that extra back.
 */
package com.ellato.android.library.intents;

import android.content.Intent;

/**
 * Reads and writes what WebViewAct shows as extras of the wrapped Intent: the url (absolute, or a
 * path on the mobile site), the popup form, or the testing log instead of a url.
 */
public class WebViewIntentHelper
{
	private static final String INTENT_URL = "WVIH::URL";
	private static final String INTENT_IS_POPUP = "WVIH::IS_POPUP";
	private static final String INTENT_IS_TESTING_LOG = "WVIH::IS_TESTING_LOG";

	private final Intent _intent;

	public WebViewIntentHelper(Intent intent)
	{
		_intent = intent;
	}

	public String getUrl()
	{
		// Returns null when no url was set.
		return _intent.getStringExtra(INTENT_URL);
	}

	public void setUrl(String url)
	{
		_intent.putExtra(INTENT_URL, url);
	}

	public boolean getIsPopup()
	{
		// A missing flag reads as false, so an Intent that never set it is not treated as a popup.
		return _intent.getBooleanExtra(INTENT_IS_POPUP, false);
	}

	public void setIsPopup(boolean isPopup)
	{
		_intent.putExtra(INTENT_IS_POPUP, isPopup);
	}

	public boolean getIsTestingLog()
	{
		// A missing flag reads as false, so the url is used.
		return _intent.getBooleanExtra(INTENT_IS_TESTING_LOG, false);
	}

	public void setIsTestingLog(boolean isTestingLog)
	{
		_intent.putExtra(INTENT_IS_TESTING_LOG, isTestingLog);
	}
}
