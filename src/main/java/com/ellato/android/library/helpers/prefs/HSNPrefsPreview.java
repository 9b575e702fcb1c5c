/*
 * Reads the preview_date pref as trimmed text.
 */
package com.ellato.android.library.helpers.prefs;

public class HSNPrefsPreview extends HSNPrefs
{
    public static final String PREVIEW_DATE_KEY = "preview_date";

    /** The preview date text; empty when not previewing. */
    public static String getIsPreviewStrDate()
    {
        // trim makes a value of only spaces read as empty.
        return getPrefs().getString(PREVIEW_DATE_KEY, "").trim();
    }
}
