/*
 * Application subclass that starts before any activity. It registers itself with HSNBase, creates
 * the cookie sync manager, and builds the listener that HSNAct returns to name the home and
 * store-front activities.
 */
package com.ellato.android.library;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieSyncManager;

import com.ellato.android.library.activities.shared.HomeAct;
import com.ellato.android.library.activities.shared.SearchableAct;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.interfaces.AppNewActivityListener;

public class HSNShopApp2 extends Application
{
    /**
     * Null until onCreate runs; HSNAct.getAppNewActivityListener casts getApp() to this class to
     * reach it.
     */
    private AppNewActivityListener _appNewActivityListener = null;

    public AppNewActivityListener getAppNewActivityListener2()
    {
        return _appNewActivityListener;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Set before anything else, so static helpers that call getApp() work from this point on.
        HSNBase.setApp(this);
        // BaseActDialog.onPause calls CookieSyncManager.getInstance(), which needs this first.
        CookieSyncManager.createInstance(this);

        // Home is HomeAct and the store front is SearchableAct.
        _appNewActivityListener = new AppNewActivityListener()
        {
            @Override
            public Class<? extends Activity> getHomeAct()
            {
                return HomeAct.class;
            }

            @Override
            public Class<? extends Activity> getStoreFrontAct()
            {
                return SearchableAct.class;
            }
        };
    }
}
