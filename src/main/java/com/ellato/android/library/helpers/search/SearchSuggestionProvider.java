package com.ellato.android.library.helpers.search;

import android.content.SearchRecentSuggestionsProvider;

/**
 * The recent search queries, two lines each, offered as suggestions.
 */
public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider
{
	/**
	 * Must equal the provider's authority in the manifest and the authority given to
	 * SearchRecentSuggestions when saving queries.
	 */
	static final String AUTHORITY = "com.ellato.android.library.SearchSuggestionProvider";
	private static final int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;

	public SearchSuggestionProvider()
	{
		// setupSuggestions has to run in the constructor, before the provider handles any request.
		setupSuggestions(AUTHORITY, MODE);
	}
}
