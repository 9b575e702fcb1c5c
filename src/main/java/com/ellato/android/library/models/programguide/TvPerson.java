/*
 * Immutable holder for one person's name, set once by the constructor and never changed.
 */
package com.ellato.android.library.models.programguide;

public class TvPerson
{
    private final String _name;

    public TvPerson(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
