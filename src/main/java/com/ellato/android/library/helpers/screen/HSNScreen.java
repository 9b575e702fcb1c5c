/*
 * Caches the display width and height in dp, and the action bar height, in static fields. Both
 * getters first compare the current orientation with the cached one and read the size again when
 * they differ. The usable height subtracts whatever updateHeightForActionbar stored last.
 */
package com.ellato.android.library.helpers.screen;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.ellato.android.library.helpers.api.ActionBarHelper;
import com.ellato.android.library.helpers.base.HSNBase;

/**
 * The display size in dp (mdpi), read again when the orientation changes. The usable height
 * leaves out the action bar.
 */
public class HSNScreen extends HSNBase
{
	/**
	 * Starts as undefined, so the first check normally reads the size.
	 */
	private static int _orientation = Configuration.ORIENTATION_UNDEFINED;
	private static int _width = 0;
	private static int _height = 0;
	private static int _actionBarHeight = 0;

	/**
	 * A screen may start in another orientation than the last one seen, e.g. after the lock screen,
	 * without a configuration change reaching it: the size is then read again.
	 */
	public static void checkForLockScreenOrientation()
	{
		if (getApp().getResources().getConfiguration().orientation != _orientation) onConfigurationChanged();
	}

	public static void onConfigurationChanged()
	{
		DisplayMetrics metrics = getApp().getResources().getDisplayMetrics();
		_orientation = getApp().getResources().getConfiguration().orientation;
		// The division truncates: 1080 px at density 2.625 is 411.4 and is stored as 411.
		_width = (int) (metrics.widthPixels / metrics.density);
		_height = (int) (metrics.heightPixels / metrics.density);
	}

	/**
	 * Takes the action bar's height; a null helper (dialogs) has none.
	 */
	public static void updateHeightForActionbar(ActionBarHelper actionBarHlpr)
	{
		// The helper's height is divided by the density to get dp, so 147 px at 2.625 gives 56.
		_actionBarHeight = (actionBarHlpr == null) ? 0 : (int) (actionBarHlpr.getHeight() / HSNResHlpr.getDensityMultiplier());
	}

	public static int getMDPIUsableDisplayWidth2()
	{
		checkForLockScreenOrientation();
		return _width;
	}

	/**
	 * For layouts built in attachViews, after updateHeightForActionbar.
	 */
	public static int getMDPIUsableDisplayHeight2()
	{
		checkForLockScreenOrientation();
		// For example, a height of 731 with a 56 action bar gives 675. The action bar value stays
		// as it was until updateHeightForActionbar runs again.
		return _height - _actionBarHeight;
	}
}
