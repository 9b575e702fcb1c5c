/*
 * Screen classes that HSNShop.getDeviceType chooses between by smallest screen width.
 */
package com.ellato.android.library.enumerator;

public enum DeviceType
{
    Phone, Tablet
}
