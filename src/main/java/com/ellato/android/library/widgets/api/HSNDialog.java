/*
 * Base dialog that keeps its activity and skips show() when canShow says the activity cannot
 * display it.
 */
package com.ellato.android.library.widgets.api;

import android.app.Activity;
import android.app.Dialog;

import com.ellato.android.library.interfaces.DialogListener;

/**
 * A dialog that shows only while its activity can show it.
 */
public class HSNDialog extends Dialog
{
	private final Activity _act;

	public HSNDialog(Activity act)
	{
		super(act);
		_act = act;
	}

	@Override
	public void show()
	{
		// A refused show returns quietly, with no error and no display.
		if (canShow(_act)) super.show();
	}

	/**
	 * False when the activity is finishing, or is a DialogListener that is not running.
	 */
	public static boolean canShow(Activity act)
	{
		return act.isFinishing() == false && (!(act instanceof DialogListener) || ((DialogListener) act).getIsActRunning());
	}
}
