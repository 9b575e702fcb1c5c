/*
 * AlertDialog with a title, a message, an OK button and an optional cancel button that report to
 * an optional callback, shown only when HSNDialog.canShow allows.
 */
package com.ellato.android.library.widgets.popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ellato.android.library.widgets.api.HSNDialog;

/**
 * An alert with a title, a message and up to two buttons; show = show at once.
 */
public class HSNAlert extends AlertDialog
{
	public interface HSNAlertCallBack
	{
		void alertOkClick();

		void alertCancelClick();
	}

	private final Activity _act;

	/**
	 * The message with an OK button that closes it.
	 */
	public HSNAlert(boolean show, Activity act, String title, String message)
	{
		// Cancelable and with no callback, so the OK button only closes the alert.
		this(show, true, act, title, message, "OK", null, null);
	}

	/**
	 * okText's button calls alertOkClick and cancelText's alertCancelClick; a null text leaves its
	 * button out. A cancelable alert also closes on the back key, calling neither.
	 */
	public HSNAlert(boolean show, boolean cancelable, Activity act, String title, String message, String okText, String cancelText, final HSNAlertCallBack callBack)
	{
		super(act);
		// Set before the show() below, which reads it through the overridden show.
		_act = act;

		setTitle(title);
		setMessage(message);
		setCancelable(cancelable);

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// With no callback a click only closes the alert, which AlertDialog does after
				// every button click.
				if (callBack == null) return;

				// Any button other than the positive one counts as cancel.
				if (which == BUTTON_POSITIVE)
					callBack.alertOkClick();
				else
					callBack.alertCancelClick();
			}
		};
		setButton(BUTTON_POSITIVE, okText, listener);
		if (cancelText != null) setButton(BUTTON_NEGATIVE, cancelText, listener);

		if (show) show();
	}

	@Override
	public void show()
	{
		if (HSNDialog.canShow(_act)) super.show();
	}
}
