/*
 * TextView that switches to the sans-serif family after the XML attributes are applied.
 */
package com.ellato.android.library.widgets.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the sans-serif typeface; a bold or italic textStyle is kept.
 */
public class SansTextView extends TextView
{
    public SansTextView(Context context)
    {
        this(context, null);
    }

    public SansTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Typeface typeface = getTypeface();
        // With no typeface set, getTypeface is null and normal style is used; otherwise its bold
        // or italic style carries over.
        setTypeface(Typeface.SANS_SERIF, (typeface == null) ? Typeface.NORMAL : typeface.getStyle());
    }
}
