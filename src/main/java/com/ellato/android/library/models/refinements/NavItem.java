package com.ellato.android.library.models.refinements;

/**
 * One choice within a nav group; its RestInfo holds the refinement that selects it.
 */
public class NavItem {

    String _id;
    String _name;
    String _parentId;
    String _type;
    String _title;
    String _dimensionId;
    int _count;
    int _position;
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

    public void setPostion(int position) {
        _position = position;
    }

    public RestInfo getRestInfo() {
        return _restInfo;
    }

    public void setRestInfo(RestInfo restInfo) {
        _restInfo = restInfo;
    }
}
