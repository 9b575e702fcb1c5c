/*
 * Header watch icon; all its behavior comes from HSNHeaderWidget.
 */
package com.ellato.android.library.widgets.navigation;

import android.content.Context;

/**
 * The tablet header's watch icon.
 */
public class HSNHeaderWatchWidget2 extends HSNHeaderWidget
{
	public HSNHeaderWatchWidget2(Context ctx)
	{
		super(ctx);
	}
}
