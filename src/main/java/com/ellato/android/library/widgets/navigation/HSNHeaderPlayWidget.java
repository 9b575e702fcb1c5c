/*
 * Header icon widget with no behavior beyond HSNHeaderWidget.
 */
package com.ellato.android.library.widgets.navigation;

import android.content.Context;

/**
 * The tablet header's play icon.
 */
public class HSNHeaderPlayWidget extends HSNHeaderWidget
{
	public HSNHeaderPlayWidget(Context ctx)
	{
		super(ctx);
	}
}
