/*
 * ImageView for a header icon whose layout size comes from a Dimen and whose bounds follow the
 * image's aspect.
 */
package com.ellato.android.library.widgets.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellato.android.library.models.Dimen;

/**
 * An icon of the tablet header. Its height follows the width that setDimen gives, keeping the
 * image's aspect.
 */
public class HSNHeaderWidget extends ImageView
{
	public HSNHeaderWidget(Context ctx)
	{
		super(ctx);
		// Lets the view shrink a side to match the drawable's aspect ratio.
		setAdjustViewBounds(true);
	}

	/**
	 * Sets the layout size, keeping the rest of the layout params (e.g. RelativeLayout rules).
	 */
	public void setDimen(Dimen dimen)
	{
		// Reuses the current params so parent-specific fields stay; a 0 by 0
		// ViewGroup.LayoutParams is made only when none are set yet.
		ViewGroup.LayoutParams params = (getLayoutParams() != null) ? getLayoutParams() : new ViewGroup.LayoutParams(0, 0);
		params.width = dimen.getWidth();
		params.height = dimen.getHeight();
		setLayoutParams(params);
	}

	public void setImageDrawable2(Drawable drawable)
	{
		setImageDrawable(drawable);
	}
}
