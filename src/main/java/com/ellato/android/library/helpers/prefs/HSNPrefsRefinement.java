/*
 * Reads the product_view pref, which is "List" when unset.
 */
package com.ellato.android.library.helpers.prefs;

public class HSNPrefsRefinement extends HSNPrefs
{
    private static final String PRODUCT_VIEW_KEY = "product_view";

    public static String getProductView()
    {
        return getPrefs().getString(PRODUCT_VIEW_KEY, "List");
    }
}
