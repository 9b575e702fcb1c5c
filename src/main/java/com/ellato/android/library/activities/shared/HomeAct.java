/*
 * Builds its whole content in code from one TextView, with no layout resource.
 */
package com.ellato.android.library.activities.shared;

import android.widget.TextView;

import com.ellato.android.library.activities.BaseActivity;

/**
 * The launcher: the action bar and menu of BaseActivity over a text naming the screen.
 */
public class HomeAct extends BaseActivity
{
	@Override
	protected void attachViews()
	{
		TextView textView = new TextView(this);
		textView.setText("Home");
		setContentView(textView);
	}
}
