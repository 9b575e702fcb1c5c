/*
 * Gives out the suggestion provider's authority and resets the stored search redirect screen to
 * null.
 */
package com.ellato.android.library.helpers.search;

import android.app.Activity;

public class HSNSearch
{
	/* The screen a search goes to instead of the searchable one; null for the searchable one. */
	private static Class<? extends Activity> _searchRedirectAct = null;

	public static String getSearchSuggestionProviderAuthority()
	{
		// AUTHORITY is package-private, so it can be read here because both classes share a
		// package.
		return SearchSuggestionProvider.AUTHORITY;
	}

	public static void clearSearchRedirectAct()
	{
		_searchRedirectAct = null;
	}
}
