/*
 * handleSearchView runs on every menu build. It saves the old view's query if that view was
 * expanded, reuses or creates the SearchView, binds it to this activity's searchable, and wires
 * click and close to showShoWatchPlay with false and true. handleSearchOnConfigChanged puts the
 * saved query back afterwards, and handleClearSearchView empties the view and collapses it.
 */
package com.ellato.android.library.helpers.api.API_HONEYCOMB_11;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.SearchView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ellato.android.library.R;
import com.ellato.android.library.helpers.api.API_BASE_01.Api_BASE_01_ActionbarHelper;

/**
 * The search item's action view is a SearchView for this activity's searchable. The tablet header
 * is hidden while it is expanded; its query and expanded state outlive the menu rebuild of a
 * configuration change.
 */
public class Api_HONEYCOMB_11_ActionbarHelper extends Api_BASE_01_ActionbarHelper {
	public Api_HONEYCOMB_11_ActionbarHelper(Context ctx, ActionBar actionbar) {
		super(ctx, actionbar);
	}

	/**
	 * The view from the latest menu build; null until the first build, so every hook checks it.
	 */
	private SearchView _searchView = null;
	/* The query of the expanded search view that the last menu rebuild replaced, else null. */
	private CharSequence _query = null;

	@Override
	protected void handleSearchView(Context ctx, Menu menu, SearchManager searchManager) {
		MenuItem item = menu.findItem(R.id.options_menu_search);
		// Expanding in place (not as a collapsible action view) leaves the old view's query intact
		// while the menu is rebuilt, and the close listener below sees every collapse.
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		// Read before _searchView is replaced below; e.g. an open view holding boots keeps boots,
		// while a collapsed view gives null.
		_query = (_searchView != null && !_searchView.isIconified()) ? _searchView.getQuery() : null;
		if (item.getActionView() instanceof SearchView) {
			_searchView = (SearchView) item.getActionView();
		} else {
			_searchView = new SearchView(ctx);
			item.setActionView(_searchView);
		}
		// The searchable is looked up for the activity class of ctx, so queries go to that
		// activity's own search setup.
		_searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(ctx, ctx.getClass())));
		_searchView.setOnSearchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShoWatchPlay(false);
			}
		});
		_searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				showShoWatchPlay(true);
				// Returning false lets SearchView collapse itself as usual.
				return false;
			}
		});
		// Applies the hint now that the view exists; handleInitSearchHint does nothing before the
		// first build.
		setSearchHint();
	}

	@Override
	protected void handleInitSearchHint(String hint) {
		if (_searchView != null) {
			_searchView.setQueryHint(hint);
		}
	}

	@Override
	protected void handleClearSearchView() {
		if (_searchView != null) {
			// false sets the text without submitting a search.
			_searchView.setQuery("", false);
			_searchView.setIconified(true);
		}
	}

	@Override
	public void handleSearchOnConfigChanged() {
		if (_searchView != null && _query != null) {
			_searchView.setIconified(false);
			// Expands the view first, then puts back the saved query; false again keeps it from
			// being submitted.
			_searchView.setQuery(_query, false);
		}
	}
}
