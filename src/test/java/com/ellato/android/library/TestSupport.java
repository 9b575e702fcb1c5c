package com.ellato.android.library;

import com.ellato.android.library.helpers.prefs.HSNPrefs;
import com.ellato.android.library.helpers.prefs.HSNPrefsEnv;
import com.ellato.android.library.helpers.prefs.HSNPrefsUrl;
import com.ellato.stubs.ShopApiServer;

/** Starts the stand-in server and points every URL preference at it. */
public class TestSupport
{
    public static ShopApiServer startServer() throws Exception
    {
        ShopApiServer server = ShopApiServer.start(0);
        String url = "http://127.0.0.1:" + server.getPort();
        // commit writes synchronously, so the preferences hold the server url before the caller
        // starts any activity.
        HSNPrefs.getPrefs().edit().putString(HSNPrefsEnv.BROWSE_API_KEY, url).putString(HSNPrefsEnv.MOBILE_API_KEY, url)
            .putString(HSNPrefsUrl.CORE_METRICS_URL_KEY, url).putString(HSNPrefsUrl.EXACT_TARGET_URL_KEY, url).commit();
        return server;
    }
}
