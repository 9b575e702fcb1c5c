/*
 * Holds the one Application that the subclasses' static helpers reach through getApp; it stays
 * null until setApp runs.
 */
package com.ellato.android.library.helpers.base;

import android.app.Application;

public class HSNBase
{
    private static Application _app = null;

    public static Application getApp()
    {
        return _app;
    }

    public static void setApp(Application app)
    {
        _app = app;
    }
}
