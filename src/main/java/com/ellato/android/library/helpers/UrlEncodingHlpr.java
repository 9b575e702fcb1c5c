/*
 * Form-encodes text as UTF-8 for a URL query value; null gives an empty string.
 */
package com.ellato.android.library.helpers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncodingHlpr
{
    public static String addUrlEncoding(String value)
    {
        if (value == null)
        {
            return "";
        }
        try
        {
            // e.g. "a b&c" becomes a+b%26c.
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is always supported.
            throw new RuntimeException(e);
        }
    }
}
