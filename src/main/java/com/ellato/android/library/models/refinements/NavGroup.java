/*
 * Mutable group of nav items filled only through setters; setItems keeps the given list itself, so
 * later changes to that list show in the group.
 */
package com.ellato.android.library.models.refinements;

import java.util.ArrayList;

/**
 * A group of nav items (one dimension) that refine a search further.
 */
public class NavGroup {

    String _id;
    String _name;
    String _type;
    int _count;
    int _position;
    ArrayList<NavItem> _items;

    public void setId(String id) {
        _id = id;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setType(String type) {
        _type = type;
    }

    public void setCount(int count) {
        _count = count;
    }

    public void setPosition(int position) {
        _position = position;
    }

    public void setItems(ArrayList<NavItem> items) {
        _items = items;
    }
}
