/*
 * Abstract helper that turns a Bitmap into a Drawable. newInstance picks the base subclass below
 * SDK 5 and the Eclair subclass otherwise, and each instance keeps the constructor's context,
 * readable through getContext.
 */
package com.ellato.android.library.helpers.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.ellato.android.library.helpers.api.API_BASE_01.Api_BASE_01_DrawableHlpr;
import com.ellato.android.library.helpers.api.API_ECLAIR_05.Api_ECLAIR_05_DrawableHlpr;

public abstract class DrawableHlpr {
	public static DrawableHlpr newInstance(Context context) {
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR/* 5 */) ? new Api_BASE_01_DrawableHlpr(context) : new Api_ECLAIR_05_DrawableHlpr(context);
	}

	/* CONTEXT */
	private final Context _ctx;

	public Context getContext() {
		return _ctx;
	}

	/* CONSTRUCTORS */
	public DrawableHlpr(Context ctx) {
		_ctx = ctx;
	}

	public abstract Drawable getDrawableFromBitmap(Bitmap bitmap);
}
