/*
 * Shows the rating dialog from the constructor itself, so building the object is the whole action.
 * One listener serves all three buttons and tells them apart by the which code.
 */
package com.ellato.android.library.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.ellato.android.library.HSNShop;
import com.ellato.android.library.helpers.prefs.HSNPrefs;
import com.ellato.android.library.widgets.api.HSNDialog;

/**
 * Asks the user to rate the app: Rate opens the market, Later closes; Rate and No Thanks stop the
 * prompt (HSNShop.REVIEW_PROMPT_NEVER_KEY, which HSNAct reads).
 */
public class ReviewPromptHlpr
{
	/**
	 * The prompt is a plain alert, so the inflater goes unused.
	 */
	public ReviewPromptHlpr(final Activity act, LayoutInflater inflater)
	{
		// Returns with no dialog when HSNDialog says the activity cannot show one; the never flag
		// then stays unset.
		if (HSNDialog.canShow(act) == false) return;

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Rate opens the market; if no market app exists, gotoMarket only logs the error.
				if (which == DialogInterface.BUTTON_POSITIVE) UpgradeHelper.gotoMarket(act);
				// Both Rate and No Thanks set the never flag, while Later leaves it unset, so
				// HSNAct can set the prompt again after more sessions.
				if (which != DialogInterface.BUTTON_NEUTRAL) HSNPrefs.getPrefs().edit().putBoolean(HSNShop.REVIEW_PROMPT_NEVER_KEY, true).commit();
			}
		};
		new AlertDialog.Builder(act)
			.setTitle("Rate This App")
			.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate Now", listener)
			.setNeutralButton("Later", listener)
			.setNegativeButton("No Thanks", listener)
			.show();
	}
}
