/*
 * Reads the base urls of the services from preferences, each with a built-in default when unset.
 */
package com.ellato.android.library.helpers.prefs;

public class HSNPrefsUrl extends HSNPrefs
{
    public static final String CORE_METRICS_URL_KEY = "core_metrics_url";
    public static final String EXACT_TARGET_URL_KEY = "exact_target_url";

    public static String getBrowseApiUrl()
    {
        // The key is shared with HSNPrefsEnv, which maps the stored url to an environment name.
        return getPrefs().getString(HSNPrefsEnv.BROWSE_API_KEY, "https://api.shopping.example");
    }

    public static String getMobileApiUrl()
    {
        // This url is also looked up by HSNPrefsEnv.getMobileApiEnvrioment.
        return getPrefs().getString(HSNPrefsEnv.MOBILE_API_KEY, "https://m.shopping.example");
    }

    public static String getCoreMetricsUrl()
    {
        return getPrefs().getString(CORE_METRICS_URL_KEY, "https://metrics.shopping.example");
    }

    public static String getExactTargetUrl()
    {
        return getPrefs().getString(EXACT_TARGET_URL_KEY, "https://consumer.exacttargetapis.com");
    }
}
