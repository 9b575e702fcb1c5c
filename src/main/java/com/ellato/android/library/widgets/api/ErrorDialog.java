/*
 * Dialog showing one padded text view whose tap and back key go to an ErrorListener instead of
 * closing the dialog.
 */
package com.ellato.android.library.widgets.api;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ellato.android.library.helpers.screen.HSNResHlpr;

/**
 * Shows a text; tapping it calls onTextTab, the back key onBackPressed. The listener decides
 * whether the dialog closes.
 */
public class ErrorDialog extends HSNDialog
{
	public interface ErrorListener
	{
		void onBackPressed(HSNDialog hsnDialog);

		void onTextTab(HSNDialog hsnDialog);
	}

	private static final int MDPI_PADDING = 15;

	private final ErrorListener _listener;

	/**
	 * With show false the caller must call show() later, which still passes HSNDialog's activity
	 * check.
	 */
	public static ErrorDialog newInstance(Activity act, CharSequence text, ErrorListener listener, boolean show)
	{
		ErrorDialog dialog = new ErrorDialog(act, text, listener);
		if (show) dialog.show();
		return dialog;
	}

	private ErrorDialog(Activity act, CharSequence text, ErrorListener listener)
	{
		super(act);
		_listener = listener;

		// Must come before setContentView, as Android requires window features to be requested
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A touch outside does nothing, so only the listener's calls can close it.
		setCanceledOnTouchOutside(false);

		TextView textView = new TextView(act);
		int padding = HSNResHlpr.getDensityOnlyLayoutDimenInt(MDPI_PADDING);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(text);
		textView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_listener.onTextTab(ErrorDialog.this);
			}
		});
		setContentView(textView);
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is not called, so the dialog stays open unless the listener
		// dismisses it.
		_listener.onBackPressed(this);
	}
}
