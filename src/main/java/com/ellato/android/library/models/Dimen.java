/*
 * An immutable pair of int width and height; the class fixes no unit for them.
 */
package com.ellato.android.library.models;

public class Dimen
{
    private final int _width;
    private final int _height;

    public Dimen(int width, int height)
    {
        _width = width;
        _height = height;
    }

    public int getWidth()
    {
        return _width;
    }

    public int getHeight()
    {
        return _height;
    }
}
