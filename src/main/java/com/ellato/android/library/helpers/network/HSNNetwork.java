/*
 * Reports whether an active network exists and is connected, asking the app's ConnectivityManager.
 */
package com.ellato.android.library.helpers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ellato.android.library.helpers.base.HSNBase;

public class HSNNetwork extends HSNBase
{
    public static boolean hasNetwork()
    {
        ConnectivityManager cm = (ConnectivityManager) getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as false, and a network that is still
        // connecting is also false.
        return info != null && info.isConnected();
    }
}
