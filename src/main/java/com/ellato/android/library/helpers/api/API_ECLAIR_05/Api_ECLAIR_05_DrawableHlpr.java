/*
 * Supplies DrawableHlpr's bitmap-to-drawable step from SDK 5 on, passing the resources of the
 * Context that DrawableHlpr holds.
 */
package com.ellato.android.library.helpers.api.API_ECLAIR_05;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ellato.android.library.helpers.api.DrawableHlpr;

/**
 * The drawable takes the context's resources, so it is scaled for the screen's density.
 */
public class Api_ECLAIR_05_DrawableHlpr extends DrawableHlpr {
	public Api_ECLAIR_05_DrawableHlpr(Context ctx) {
		super(ctx);
	}

	@Override
	public Drawable getDrawableFromBitmap(Bitmap bitmap) {
		// e.g. a bitmap of density 160 on a 320 dpi screen reports twice its pixel size as its
		// intrinsic size.
		return new BitmapDrawable(getContext().getResources(), bitmap);
	}
}
