/*
 * Picks the app store from the device manufacturer and builds this app's store link from its
 * package name.
 */
package com.ellato.android.library.helpers;

import android.os.Build;

import com.ellato.android.library.enumerator.MarketType;
import com.ellato.android.library.helpers.base.HSNBase;

import java.util.Locale;

public class MarketHlpr extends HSNBase
{
    public static MarketType getMarket()
    {
        // Upper-cased with Locale.US so that a locale with different casing rules cannot change
        // the letters being matched; e.g. Amazon becomes AMAZON and gives KINDLE.
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.US);
        if (manufacturer.contains("BARNES"))
        {
            return MarketType.NOOK;
        }
        else if (manufacturer.contains("AMAZON"))
        {
            return MarketType.KINDLE;
        }
        return MarketType.ANDROID;
    }

    /**
     * The store page of this app. Nook has no link form of its own and takes the market:// one.
     */
    public static String getMarketUrl()
    {
        String packageName = getApp().getPackageName();
        if (getMarket() == MarketType.KINDLE)
        {
            return "amzn://apps/android?p=" + packageName;
        }
        return "market://details?id=" + packageName;
    }
}
