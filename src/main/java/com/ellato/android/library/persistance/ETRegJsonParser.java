/*
 * Sends a JSON body by HTTP POST and returns the response text, accepting only urls on the fixed
 * ExactTarget host. Bad urls become PathUrlException, I/O failures DataException, and the HTTP
 * client is closed whichever way the call ends.
 */
package com.ellato.android.library.persistance;

import com.ellato.android.library.exceptions.DataException;
import com.ellato.android.library.exceptions.PathUrlException;
import com.ellato.android.library.helpers.api.HttpHlpr;
import com.ellato.android.library.helpers.prefs.HSNPrefsUrl;

import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ETRegJsonParser
{
    private static final String ET_HOST = "https://consumer.exacttargetapis.com";

    /**
     * POSTs jsonObj to url and returns the response text; returnString is not read. The ExactTarget
     * host of url is replaced by HSNPrefsUrl.getExactTargetUrl().
     */
    public String parseJSON(String returnString, String url, JSONObject jsonObj) throws PathUrlException, DataException
    {
        if ((url == null) || !url.startsWith(ET_HOST))
        {
            throw new PathUrlException("Not an ExactTarget url: " + url);
        }
        // Keeps the path and query after the host: ET_HOST + "/a?b" becomes getExactTargetUrl() +
        // "/a?b".
        url = HSNPrefsUrl.getExactTargetUrl() + url.substring(ET_HOST.length());
        try
        {
            // Built only to check the rewritten url; the URL object is dropped.
            new URL(url);
        }
        catch (MalformedURLException e)
        {
            throw new PathUrlException(e);
        }

        HttpHlpr httpHlpr = HttpHlpr.newInstance();
        try
        {
            return httpHlpr.postData(url, "application/json", jsonObj.toString());
        }
        catch (IOException e)
        {
            throw new DataException(e);
        }
        finally
        {
            // Runs after both the return and the DataException, so each call opens and closes its
            // own client.
            httpHlpr.closeClient();
        }
    }
}
