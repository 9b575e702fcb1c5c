/*
 * Immutable settings menu entry holding type, title, url and nav texts exactly as passed; which of
 * url and nav matter depends on the type.
 */
package com.ellato.android.library.models.settings;

/**
 * One menu entry of a settings section. type is one of WebView, ProductList, Store, Watch,
 * ProgramGuide, ROAList, ShopTheShow; url is for WebView rows, nav for ProductList and Store rows.
 */
public class Row
{
    /**
     * No checks are made here: any field may be null, and the type is not matched against the
     * known types.
     */
    private final String _type;
    private final String _title;
    private final String _url;
    private final String _nav;

    public Row(String type, String title, String url, String nav)
    {
        _type = type;
        _title = title;
        _url = url;
        _nav = nav;
    }

    public String getType()
    {
        return _type;
    }

    public String getTitle()
    {
        return _title;
    }

    public String getUrl()
    {
        return _url;
    }

    public String getNav()
    {
        return _nav;
    }
}
