package com.ellato.android.library.models.refinements;

/**
 * One applied refinement id of a search; its RestInfo holds the refinement up to and including it.
 */
public class Breadcrumb {

    String _id;
    String _name;
    String _parentId;
    String _parentName;
    String _type;
    String _dimesionId;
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

    public String getParentName() {
        return _parentName;
    }

    public void setParentName(String parentName) {
        _parentName = parentName;
    }

    public String getType() {
        return _type;
    }

    public void setType(String type) {
        _type = type;
    }

    public String getDimesionId() {
        return _dimesionId;
    }

    public void setDimesionId(String dimesionId) {
        _dimesionId = dimesionId;
    }

    public int getPostion() {
        return _position;
    }

    public void setPosition(int position) {
        _position = position;
    }

    public RestInfo getRestInfo() {
        return _restInfo;
    }

    public void setRestInfo(RestInfo restInfo) {
        _restInfo = restInfo;
    }
}
