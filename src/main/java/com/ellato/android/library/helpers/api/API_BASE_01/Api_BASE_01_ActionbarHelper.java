/*
 * Search hooks for the ActionBarHelper base on older devices: all four methods do nothing, so
 * calls to them have no effect there. Subclasses for newer SDK levels override them.
 */
package com.ellato.android.library.helpers.api.API_BASE_01;

import android.app.SearchManager;
import android.content.Context;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.ellato.android.library.helpers.api.ActionBarHelper;

/**
 * Below SDK 11 there is no search view in the action bar: the search item opens the search
 * dialog, so there is nothing to set up.
 */
public class Api_BASE_01_ActionbarHelper extends ActionBarHelper {
	public Api_BASE_01_ActionbarHelper(Context ctx, ActionBar actionbar) {
		super(ctx, actionbar);
	}

	/**
	 * The hint is dropped, as there is no view to hold it.
	 */
	@Override
	protected void handleInitSearchHint(String hint) {
	}

	@Override
	protected void handleClearSearchView() {
	}

	@Override
	public void handleSearchOnConfigChanged() {
	}

	@Override
	protected void handleSearchView(Context ctx, Menu menu, SearchManager searchManager) {
	}
}
