/*
 * Parses a search answer JSON object in the constructor into a product list and a breadcrumb list;
 * the getters then hand back those same lists, not copies, so a caller's changes show in the
 * response. A JSONException from malformed text or a missing required key stops construction, so
 * no half-parsed object is returned.
 */
package com.ellato.android.library.models.refinements;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The browse API's search answer: its products and the breadcrumbs of the refinement applied.
 * A missing array gives an empty list.
 */
public class SearchResponse {

    private static final String JSON_PRODUCTS = "products";
    private static final String JSON_BREADCRUMBS = "breadcrumbs";

    private final ArrayList<Product> _products = new ArrayList<Product>();
    private final ArrayList<Breadcrumb> _breadcrumbs = new ArrayList<Breadcrumb>();

    public SearchResponse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);

        JSONArray products = root.optJSONArray(JSON_PRODUCTS);
        // The null check sits in the loop condition, so a missing or non-array products key gives
        // zero iterations.
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            // name and price are required: getString or getDouble throws when either is missing,
            // and a non-object element throws in getJSONObject.
            _products.add(new Product(product.getString("name"), product.getDouble("price")));
        }

        JSONArray breadcrumbs = root.optJSONArray(JSON_BREADCRUMBS);
        for (int i = 0; breadcrumbs != null && i < breadcrumbs.length(); i++) {
            JSONObject crumb = breadcrumbs.getJSONObject(i);
            Breadcrumb breadcrumb = new Breadcrumb();
            // Only id is required; the opt getters give an empty string for missing text and 0 for
            // a missing position, so {"id":"7"} yields a breadcrumb with id 7, empty name and
            // position 0.
            breadcrumb.setId(crumb.getString("id"));
            breadcrumb.setName(crumb.optString("name"));
            breadcrumb.setDimesionId(crumb.optString("dimensionId"));
            breadcrumb.setParentId(crumb.optString("parentId"));
            breadcrumb.setParentName(crumb.optString("parentName"));
            breadcrumb.setType(crumb.optString("type"));
            breadcrumb.setPosition(crumb.optInt("position"));
            // Every breadcrumb gets a RestInfo, even with no refinement key, holding an empty
            // string then.
            breadcrumb.setRestInfo(new RestInfo(crumb.optString("refinement")));
            _breadcrumbs.add(breadcrumb);
        }
    }

    public ArrayList<Product> getProducts() {
        return _products;
    }

    public ArrayList<Breadcrumb> getBreadcrumbs() {
        return _breadcrumbs;
    }
}
