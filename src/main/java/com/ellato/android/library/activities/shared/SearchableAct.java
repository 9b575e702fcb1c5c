/*
 * Shows search results as a plain list of product names and prices. handleIntent either reuses a
 * response HSNRefinement holds for this intent or builds a browse API URL and runs SearchTask in
 * the background. On success the response is stored and shown; on failure an error dialog offers
 * to try again or close. Only one SearchTask runs at a time, and onDestroy cancels it and, on a
 * real finish, drops the stored response.
 */
package com.ellato.android.library.activities.shared;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.os.AsyncTask;
import android.provider.SearchRecentSuggestions;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellato.android.library.activities.BaseActivity;
import com.ellato.android.library.helpers.UrlEncodingHlpr;
import com.ellato.android.library.helpers.UrlHlpr;
import com.ellato.android.library.helpers.api.GenHlpr;
import com.ellato.android.library.helpers.api.HttpHlpr;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.refinement.HSNRefinement;
import com.ellato.android.library.helpers.search.HSNSearch;
import com.ellato.android.library.intents.RefinementIntentHelper;
import com.ellato.android.library.interfaces.ErrorCallback;
import com.ellato.android.library.models.refinements.Breadcrumb;
import com.ellato.android.library.models.refinements.Product;
import com.ellato.android.library.models.refinements.SearchResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The product list for a search (ACTION_SEARCH, or a RefinementIntentHelper search term and/or
 * refinement), fetched from the browse API. Each fetched response is pushed on HSNRefinement's
 * stack; an intent that carries its flag reuses the top response, and finishing pops it.
 */
public class SearchableAct extends BaseActivity
{
	private static final String LOG_TAG = "SearchableAct";
	/**
	 * Filled with the URL-encoded term, refinement and sort in that order; e.g. the term "red
	 * shoes" gives term=red+shoes.
	 */
	private static final String SEARCH_PATH_FORMAT = "/search?term=%s&refinement=%s&sort=%s&format=json";

	private ListView _listView = null;
	/**
	 * Null until fetched or taken from the cache; when it is non-null, onDestroy knows there is a
	 * stored entry to remove.
	 */
	private SearchResponse _searchResponse = null;
	private SearchTask _searchTask = null;

	@Override
	protected void attachViews()
	{
		_listView = new ListView(this);
		setContentView(_listView);
		// Runs after the list exists, because showSearchResponse sets the list's adapter.
		handleIntent();
	}

	@Override
	protected void onHandleNewIntent(Intent intent)
	{
		// handleIntent reads getIntent(), not the intent passed here.
		handleIntent();
	}

	private void handleIntent()
	{
		Intent intent = getIntent();
		// A cached response is shown at once, with no request.
		_searchResponse = HSNRefinement.hasSearchResponse(intent) ? HSNRefinement.getSearchResponse2(intent) : null;

		if (_searchResponse != null)
		{
			showSearchResponse();
		}
		else
		{
			// Only typed searches with a term are saved; refinement intents and empty queries are
			// not.
			if (Intent.ACTION_SEARCH.equals(intent.getAction()) && !GenHlpr.isStringEmpty(getSearchTerm()))
			{
				// Saved with no second line; the mode flags have to match the ones the provider
				// for that authority was set up with.
				new SearchRecentSuggestions(this, HSNSearch.getSearchSuggestionProviderAuthority(),
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES | SearchRecentSuggestionsProvider.DATABASE_MODE_2LINES)
					.saveRecentQuery(getSearchTerm(), null);
			}
			loadSearchResponse();
		}
	}

	/**
	 * Typed searches carry the term in SearchManager.QUERY; every other intent takes it from
	 * RefinementIntentHelper, so it can be null or empty.
	 */
	private String getSearchTerm()
	{
		if (Intent.ACTION_SEARCH.equals(getIntent().getAction()))
			return getIntent().getStringExtra(SearchManager.QUERY);

		return new RefinementIntentHelper(getIntent()).getSearchTerm();
	}

	private void loadSearchResponse()
	{
		RefinementIntentHelper refinementIntentHelper = new RefinementIntentHelper(getIntent());
		// A null term or refinement encodes to an empty string, e.g. no refinement gives
		// refinement=&.
		String url = UrlHlpr.addBaseBrowseApiUrl(String.format(SEARCH_PATH_FORMAT, UrlEncodingHlpr.addUrlEncoding(getSearchTerm()),
			UrlEncodingHlpr.addUrlEncoding(refinementIntentHelper.getRefinement()), UrlEncodingHlpr.addUrlEncoding(refinementIntentHelper.getSort().getSort())));

		// A newer request replaces a running one, whose answer is then dropped.
		if (_searchTask != null) _searchTask.cancel(true);
		// A new task every time, since an AsyncTask can be executed only once.
		_searchTask = new SearchTask();
		_searchTask.execute(url);
	}

	/**
	 * The title is the intent's title, else the search term, else the last breadcrumb's name.
	 */
	private void showSearchResponse()
	{
		String title = new RefinementIntentHelper(getIntent()).getTitle();
		ArrayList<Breadcrumb> breadcrumbs = _searchResponse.getBreadcrumbs();

		if (GenHlpr.isStringEmpty(title)) title = getSearchTerm();
		// Breadcrumbs come last, e.g. with no title and no term, crumbs Shoes then Boots give the
		// title Boots.
		if (GenHlpr.isStringEmpty(title) && breadcrumbs.size() > 0) title = breadcrumbs.get(breadcrumbs.size() - 1).getName();
		// When all three sources are empty, the current title stays as it is.
		if (!GenHlpr.isStringEmpty(title)) setTitle(title);

		ArrayList<String> lines = new ArrayList<String>();
		for (Product product : _searchResponse.getProducts())
		{
			// Locale.US keeps a decimal point, e.g. a price of 19.5 shows as $19.50.
			lines.add(String.format(Locale.US, "%s  $%.2f", product.getName(), product.getPrice()));
		}
		// An empty response still fills the list with one line instead of leaving it blank.
		if (lines.isEmpty()) lines.add("No products found");

		_listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}

	@Override
	protected void onDestroy()
	{
		// A cancelled AsyncTask skips onPostExecute, so no result reaches a destroyed activity.
		if (_searchTask != null) _searchTask.cancel(true);
		// Only a real finish removes the stored response; a destroy for recreation leaves it in
		// place.
		if (isFinishing() && _searchResponse != null) HSNRefinement.removeSearchResponse(getIntent());

		super.onDestroy();
	}

	/**
	 * Fetches one URL off the main thread and parses it into a SearchResponse; any exception is
	 * logged and becomes null, which onPostExecute treats as failure.
	 */
	private class SearchTask extends AsyncTask<String, Void, SearchResponse>
	{
		@Override
		protected SearchResponse doInBackground(String... urls)
		{
			HttpHlpr httpHlpr = HttpHlpr.newInstance();

			try
			{
				return new SearchResponse(httpHlpr.getData(urls[0], false));
			}
			catch (Exception ex)
			{
				HSNLog.logErrorMessage2(LOG_TAG, ex);
				return null;
			}
			finally
			{
				// Closes the client on success and on failure alike.
				httpHlpr.closeClient();
			}
		}

		@Override
		protected void onPostExecute(SearchResponse searchResponse)
		{
			// A finishing activity ignores the result, so nothing is shown or stored.
			if (isFinishing()) return;

			if (searchResponse == null)
			{
				showDataErrorDialog(new ErrorCallback()
				{
					@Override
					public void onCancel()
					{
						finish();
					}

					@Override
					public void onTryAgain()
					{
						// Try again rebuilds the URL from the same intent and starts a new task.
						loadSearchResponse();
					}
				}, "the product list");
			}
			else
			{
				_searchResponse = searchResponse;
				// Stored before it is shown, so the removal in onDestroy has an entry to match.
				HSNRefinement.addSearchResponse(searchResponse, getIntent());
				showSearchResponse();
			}
		}
	}
}
