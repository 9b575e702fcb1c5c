/*
 * Supplies DrawableHlpr's bitmap-to-drawable step for the oldest SDK level, using the one-argument
 * BitmapDrawable constructor.
 */
package com.ellato.android.library.helpers.api.API_BASE_01;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ellato.android.library.helpers.api.DrawableHlpr;

/**
 * Before SDK 5 a BitmapDrawable takes no resources, so the bitmap keeps its own density.
 */
public class Api_BASE_01_DrawableHlpr extends DrawableHlpr {
	public Api_BASE_01_DrawableHlpr(Context ctx) {
		super(ctx);
	}

	/**
	 * That constructor is deprecated on newer SDKs; the annotation only silences the warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Drawable getDrawableFromBitmap(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
