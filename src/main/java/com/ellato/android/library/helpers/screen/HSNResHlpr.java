/*
 * Converts dp to pixels with the app's display density.
 */
package com.ellato.android.library.helpers.screen;

import com.ellato.android.library.helpers.base.HSNBase;

public class HSNResHlpr extends HSNBase
{
	/**
	 * Pixels per dp: 1.0 on mdpi, 2.0 on xhdpi.
	 */
	public static float getDensityMultiplier()
	{
		return getApp().getResources().getDisplayMetrics().density;
	}

	/**
	 * dp to whole pixels, rounded.
	 */
	public static int getDensityOnlyLayoutDimenInt(int dp)
	{
		// For example, 3 dp at density 1.5 is 4.5, which rounds to 5, and 10 dp gives 15.
		return Math.round(dp * getDensityMultiplier());
	}
}
