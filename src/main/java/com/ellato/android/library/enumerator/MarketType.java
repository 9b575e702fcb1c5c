/*
 * App stores that MarketHlpr.getMarket chooses from by device manufacturer.
 */
package com.ellato.android.library.enumerator;

public enum MarketType
{
    ANDROID, NOOK, KINDLE
}
