/*
 * Loads one page per intent into a single WebView. attachViews builds the view, and load reads
 * WebViewIntentHelper to show or hide the action bar and then loads either the testing log as text
 * or a URL. Back steps through the WebView's history before it leaves the screen.
 */
package com.ellato.android.library.activities.shared;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellato.android.library.activities.BaseActivity;
import com.ellato.android.library.helpers.UrlHlpr;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.intents.WebViewIntentHelper;

import java.nio.charset.StandardCharsets;

/**
 * Shows the intent's url in a WebView (a url without a scheme is a path on the mobile site), or
 * the testing log. The popup form has no action bar.
 */
public class WebViewAct extends BaseActivity
{
	private WebView _webView = null;

	@Override
	protected void attachViews()
	{
		_webView = new WebView(this);
		_webView.getSettings().setJavaScriptEnabled(true);
		// Links open in this WebView, not in the browser.
		_webView.setWebViewClient(new WebViewClient());
		setContentView(_webView);
		load();
	}

	@Override
	protected void onHandleNewIntent(Intent intent)
	{
		load();
	}

	private void load()
	{
		WebViewIntentHelper helper = new WebViewIntentHelper(getIntent());

		if (helper.getIsPopup())
			getActionBarHelper().hide();
		else
			getActionBarHelper().show();

		if (helper.getIsTestingLog())
		{
			// Base64, as plain loadData would read '%' and '#' in the log as url syntax.
			_webView.loadData(Base64.encodeToString(HSNLog.getTestingLog().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text/plain; charset=utf-8", "base64");
		}
		else
		{
			// A missing url becomes empty, which has no scheme, so only the mobile base URL loads.
			String url = (helper.getUrl() == null) ? "" : helper.getUrl();
			// e.g. /bag has no scheme and becomes the mobile base followed by /bag, while a url
			// that starts with https: passes through unchanged.
			_webView.loadUrl(Uri.parse(url).getScheme() == null ? UrlHlpr.addBaseMobileUrl(url) : url);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back pops the WebView's history first; only on its first page does it leave the
		// activity.
		if (_webView != null && _webView.canGoBack())
			_webView.goBack();
		else
			super.onBackPressed();
	}
}
