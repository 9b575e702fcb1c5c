/*
 * Small static string helpers plus a device model lookup; newInstance creates an instance for the
 * one non-static method.
 */
package com.ellato.android.library.helpers.api;

import android.os.Build;

import java.util.Locale;

public class GenHlpr
{
    public static GenHlpr newInstance()
    {
        return new GenHlpr();
    }

    public static boolean isStringEmpty(String value)
    {
        // Whitespace is not empty here: " " returns false.
        return value == null || value.length() == 0;
    }

    public static String RemoveWhitespace(String value)
    {
        // A null value becomes "", and "a b\tc" becomes "abc".
        return value == null ? "" : value.replaceAll("\\s+", "");
    }

    public String getManufacturerModelUpperCase()
    {
        // Locale.US keeps the uppercasing the same whatever the device language is.
        return Build.MODEL.toUpperCase(Locale.US);
    }
}
