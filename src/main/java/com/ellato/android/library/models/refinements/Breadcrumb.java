/*
 * Mutable breadcrumb that adds a parent name, a dimension id and a position to the shared
 * refinement fields; SearchResponse fills it through the setters.
 */
package com.ellato.android.library.models.refinements;

/**
 * One applied refinement id of a search; its RestInfo holds the refinement up to and including it.
 */
public class Breadcrumb extends RefinementItem {

    String _parentName;
    String _dimesionId;
    int _position;

    public String getParentName() {
        return _parentName;
    }

    public void setParentName(String parentName) {
        _parentName = parentName;
    }

    public String getDimesionId() {
        return _dimesionId;
    }

    public void setDimesionId(String dimesionId) {
        _dimesionId = dimesionId;
    }

    /**
     * Returns the value stored by setPosition.
     */
    public int getPostion() {
        return _position;
    }

    public void setPosition(int position) {
        _position = position;
    }
}
