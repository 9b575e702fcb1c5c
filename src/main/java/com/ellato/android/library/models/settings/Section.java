/*
 * Holds a section's rows; the list passed in is kept and returned as is.
 */
package com.ellato.android.library.models.settings;

import java.util.ArrayList;

public class Section
{
    private final ArrayList<Row> _rows;

    public Section(ArrayList<Row> rows)
    {
        _rows = rows;
    }

    public ArrayList<Row> getRows()
    {
        return _rows;
    }
}
