/*
 * Mutable base for breadcrumbs and nav items, with package-visible fields that subclasses in this
 * package share and plain getter and setter pairs.
 */
package com.ellato.android.library.models.refinements;

/**
 * What a breadcrumb and a nav item share: an id and name under a parent, a type, and the
 * RestInfo of its refinement.
 */
public class RefinementItem {

    String _id;
    String _name;
    String _parentId;
    String _type;
    /**
     * SearchResponse sets this to a RestInfo built from the crumb's refinement text; it stays null
     * until setRestInfo is called.
     */
    RestInfo _restInfo;

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getParentId() {
        return _parentId;
    }

    public void setParentId(String parentId) {
        _parentId = parentId;
    }

    public String getType() {
        return _type;
    }

    public void setType(String type) {
        _type = type;
    }

    public RestInfo getRestInfo() {
        return _restInfo;
    }

    public void setRestInfo(RestInfo restInfo) {
        _restInfo = restInfo;
    }
}
