/*
 * Immutable product of a search answer: a name and a price as a double, both fixed at
 * construction.
 */
package com.ellato.android.library.models.refinements;

/**
 * One product of a search answer.
 */
public class Product {

    private final String _name;
    private final double _price;

    public Product(String name, double price) {
        _name = name;
        _price = price;
    }

    public String getName() {
        return _name;
    }

    public double getPrice() {
        return _price;
    }
}
