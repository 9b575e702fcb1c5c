/*
 * Pause hook that stops the app-wide FileHlpr, reached through HSNShop.getFileHlpr.
 */
package com.ellato.android.library.helpers.image;

import com.ellato.android.library.HSNShop;

public class HSNImageHlpr
{
	/**
	 * The screen no longer shows images: stop watching the external storage that holds the image
	 * cache (CacheSaveImageToDiskService starts it again for its next write).
	 */
	public static void onPause()
	{
		// Calling this again does nothing, because only a registered receiver is unregistered.
		HSNShop.getFileHlpr().stopWatchingExternalStorage();
	}
}
