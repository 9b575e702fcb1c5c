/*
 * Link kinds with no data attached; only the constant names are defined here.
 */
package com.ellato.android.library.enumerator;

public enum LinkType
{
    HomeLink, WebViewLink, ProductsViewLink, SettingsLink
}
