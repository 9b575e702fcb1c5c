/*
 * Builds intents that carry only extras: WebViewIntentHelper for web pages and
 * RefinementIntentHelper for product lists. The fixed site paths have no scheme, so WebViewAct
 * puts the mobile base URL in front of them.
 */
package com.ellato.android.library.helpers;

import android.content.Intent;

import com.ellato.android.library.enumerator.SortType;
import com.ellato.android.library.helpers.api.GenHlpr;
import com.ellato.android.library.helpers.prefs.HSNPrefsRefinement;
import com.ellato.android.library.intents.RefinementIntentHelper;
import com.ellato.android.library.intents.WebViewIntentHelper;

/**
 * Intents for the shared screens; the caller sets the class (LinkHlpr does).
 */
public class IntentHlpr
{
	/* Paths on the mobile site. */
	private static final String BAG_PATH = "/bag";
	private static final String PROGRAM_GUIDE_PATH = "/watch/program-guide";
	private static final String SHOP_THE_SHOW_PATH = "/watch/shop-the-show";
	/* The browse API refinement of the recently-on-air products. */
	private static final String ROA_REFINEMENT = "recently-on-air";

	/**
	 * isPopup true makes WebViewAct hide its action bar.
	 */
	public static Intent getWebViewIntent(String url, boolean isPopup)
	{
		Intent intent = new Intent();
		WebViewIntentHelper helper = new WebViewIntentHelper(intent);
		helper.setUrl(url);
		helper.setIsPopup(isPopup);
		return intent;
	}

	/**
	 * The bag, program guide and shop-the-show pages always open as full screens, never as popups.
	 */
	public static Intent getBagWebViewIntent()
	{
		return getWebViewIntent(BAG_PATH, false);
	}

	public static Intent getProgramGuideWebViewIntent()
	{
		return getWebViewIntent(PROGRAM_GUIDE_PATH, false);
	}

	public static Intent getShopTheShowWebViewIntent()
	{
		return getWebViewIntent(SHOP_THE_SHOW_PATH, false);
	}

	/**
	 * The recently-on-air product list; an empty refinement gives the whole list.
	 */
	public static Intent getROAListIntent(String refinement)
	{
		Intent intent = new Intent();
		RefinementIntentHelper helper = new RefinementIntentHelper(intent);
		// A null or empty refinement falls back to ROA_REFINEMENT; any other value is used as
		// given.
		helper.setRefinement(GenHlpr.isStringEmpty(refinement) ? ROA_REFINEMENT : refinement);
		helper.setTitle("Recently On Air");
		// The product view comes from HSNPrefsRefinement, not from a fixed value.
		helper.setProductView(HSNPrefsRefinement.getProductView());
		// The list always starts with the default sort, BestMatch.
		helper.setSort(SortType.getDefault());
		return intent;
	}
}
