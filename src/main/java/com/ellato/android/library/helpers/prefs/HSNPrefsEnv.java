/*
 * Turns the stored browse and mobile API urls into display names by matching them against resource
 * string arrays, and reads the metrics client id from preferences.
 */
package com.ellato.android.library.helpers.prefs;

import android.content.res.Resources;

import com.ellato.android.library.R;

public class HSNPrefsEnv extends HSNPrefs
{
    public static final String BROWSE_API_KEY = "browse_api::ENV::";
    public static final String MOBILE_API_KEY = "mobile_api::ENV::";
    public static final String CORE_METRICS_CLIENT_ID_KEY = "core_metrics_client_id";

    public static String getBrowseApiEnviroment()
    {
        // The url is looked up in this values array, and the name at the same index in
        // api_env_names is returned.
        return getEnviromentName(HSNPrefsUrl.getBrowseApiUrl(), R.array.browse_api_env_values);
    }

    public static String getMobileApiEnvrioment()
    {
        return getEnviromentName(HSNPrefsUrl.getMobileApiUrl(), R.array.mobile_api_env_values);
    }

    public static String getCoreMetricsClientId()
    {
        return getPrefs().getString(CORE_METRICS_CLIENT_ID_KEY, "90000000");
    }

    /** The entry name of a listed url (e.g. "Production"), else the url itself. */
    private static String getEnviromentName(String url, int valuesId)
    {
        Resources res = getApp().getResources();
        // values and names are matched by index, so names needs at least as many entries as
        // values.
        String[] values = res.getStringArray(valuesId);
        String[] names = res.getStringArray(R.array.api_env_names);
        for (int i = 0; i < values.length; i++)
        {
            // For example, a url equal to values[2] returns names[2], while a url that matches no
            // entry is returned unchanged.
            if (values[i].equals(url))
            {
                return names[i];
            }
        }
        return url;
    }
}
