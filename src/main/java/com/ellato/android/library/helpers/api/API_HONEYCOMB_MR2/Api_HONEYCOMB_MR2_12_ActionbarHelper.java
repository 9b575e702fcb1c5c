/*
 * Inherits all search handling from Api_HONEYCOMB_11_ActionbarHelper and only passes its
 * constructor arguments on to it.
 */
package com.ellato.android.library.helpers.api.API_HONEYCOMB_MR2;

import android.content.Context;

import com.actionbarsherlock.app.ActionBar;
import com.ellato.android.library.helpers.api.API_HONEYCOMB_11.Api_HONEYCOMB_11_ActionbarHelper;

/**
 * The Honeycomb search view, unchanged.
 */
public class Api_HONEYCOMB_MR2_12_ActionbarHelper extends Api_HONEYCOMB_11_ActionbarHelper {
	public Api_HONEYCOMB_MR2_12_ActionbarHelper(Context ctx, ActionBar actionbar) {
		super(ctx, actionbar);
	}
}
