/*
 * Keeps the favorite ids in a static set. resetPersonalization2 loads that set from preferences,
 * and onPause writes it back.
 */
package com.ellato.android.library.helpers.favs;

import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.prefs.HSNPrefs;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's favorite products (ids), kept on the device in the default preferences.
 */
public class HSNFavs extends HSNBase
{
	private static final String FAVS_KEY = "favs";

	private static Set<String> _favs = null;

	/**
	 * Drops the favorites held in memory and reads them again.
	 */
	public static synchronized void resetPersonalization2()
	{
		// The set returned by getStringSet must not be modified, so it is copied first. _favs
		// stays null until this method runs.
		_favs = new HashSet<String>(HSNPrefs.getPrefs().getStringSet(FAVS_KEY, new HashSet<String>()));
	}

	/**
	 * Stores the favorites held in memory.
	 */
	public static synchronized void onPause()
	{
		// A null set means nothing was loaded, so nothing is stored. commit writes to disk before
		// it returns.
		if (_favs != null) HSNPrefs.getPrefs().edit().putStringSet(FAVS_KEY, _favs).commit();
	}
}
