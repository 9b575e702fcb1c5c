/*
 * Joins a path onto a base URL read from HSNPrefsUrl on every call, by plain concatenation with no
 * slash added.
 */
package com.ellato.android.library.helpers;

import com.ellato.android.library.helpers.prefs.HSNPrefsUrl;

public class UrlHlpr
{
    public static String addBaseBrowseApiUrl(String path)
    {
        return HSNPrefsUrl.getBrowseApiUrl() + path;
    }

    public static String addBaseMobileUrl(String path)
    {
        return HSNPrefsUrl.getMobileApiUrl() + path;
    }
}
