/*
 * Typed reads and writes over the default SharedPreferences of HSNBase's Application. The
 * subclasses reuse getPrefs. Each call fetches the preferences again, so setApp must run before
 * any of them.
 */
package com.ellato.android.library.helpers.prefs;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;

import com.ellato.android.library.helpers.base.HSNBase;

/**
 * All prefs live in the default SharedPreferences; defaults match res/xml/hsn_preferences.xml.
 */
public class HSNPrefs extends HSNBase
{
    public static final String DISPLAY_SETTINGS_KEY = "display_settings";
    public static final String TESTING_LOG_KEY = "testing_log";
    private static final String BEEN_TO_PREFS_KEY = "been_to_prefs";

    public static SharedPreferences getPrefs()
    {
        return PreferenceManager.getDefaultSharedPreferences(getApp());
    }

    public static boolean getBeenToPrefs()
    {
        return getPrefs().getBoolean(BEEN_TO_PREFS_KEY, false);
    }

    public static void setBeenToPrefs()
    {
        // This code only ever writes true to this key, and commit writes to disk before it
        // returns.
        getPrefs().edit().putBoolean(BEEN_TO_PREFS_KEY, true).commit();
    }

    public static boolean getDisplaySettings()
    {
        // A missing key reads as true.
        return getPrefs().getBoolean(DISPLAY_SETTINGS_KEY, true);
    }

    public static boolean getIsTestingLog()
    {
        return getPrefs().getBoolean(TESTING_LOG_KEY, false);
    }

    public static void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        // SharedPreferences keeps its listeners by weak reference, so the caller must hold a
        // strong reference to the listener, or it can stop getting changes.
        getPrefs().registerOnSharedPreferenceChangeListener(listener);
    }
}
