/*
 * Preference screen inflated from R.xml.hsn_preferences; opening it records the visit in HSNPrefs.
 */
package com.ellato.android.library.activities.shared;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ellato.android.library.R;
import com.ellato.android.library.helpers.prefs.HSNPrefs;

/**
 * The preferences screen. Having been here lets BaseActDialog react to environment changes.
 */
public class PrefsAct extends PreferenceActivity
{
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.hsn_preferences);
		// Runs on every create, including recreation after a configuration change.
		HSNPrefs.setBeenToPrefs();
	}
}
