/*
 * Supplies screen classes; LinkHlpr asks it for the home screen through HSNAct.
 */
package com.ellato.android.library.interfaces;

import android.app.Activity;

public interface AppNewActivityListener
{
    Class<? extends Activity> getHomeAct();

    Class<? extends Activity> getStoreFrontAct();
}
