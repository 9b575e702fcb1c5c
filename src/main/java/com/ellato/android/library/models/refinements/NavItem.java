/*
 * Mutable nav item that adds a title, a count, a dimension id and a position to the shared
 * refinement fields of RefinementItem.
 */
package com.ellato.android.library.models.refinements;

/**
 * One choice within a nav group; its RestInfo holds the refinement that selects it.
 */
public class NavItem extends RefinementItem {

    String _title;
    String _dimensionId;
    int _count;
    int _position;

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public int getCount() {
        return _count;
    }

    public void setCount(int count) {
        _count = count;
    }

    public String getDimensionId() {
        return _dimensionId;
    }

    public void setDimensionId(String dimensionId) {
        _dimensionId = dimensionId;
    }

    public int getPosition() {
        return _position;
    }

    /**
     * Stores the value that getPosition returns.
     */
    public void setPostion(int position) {
        _position = position;
    }
}
