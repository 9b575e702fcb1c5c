/*
 * Header shop icon; all its behavior comes from HSNHeaderWidget.
 */
package com.ellato.android.library.widgets.navigation;

import android.content.Context;

/**
 * The tablet header's shop icon.
 */
public class HSNHeaderShopWidget2 extends HSNHeaderWidget
{
	public HSNHeaderShopWidget2(Context ctx)
	{
		super(ctx);
	}
}
