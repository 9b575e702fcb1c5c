/*
 * Immutable wrapper around one refinement text, which SearchResponse reads from each breadcrumb's
 * refinement field.
 */
package com.ellato.android.library.models.refinements;

/**
 * The browse API's link data for a breadcrumb or nav item: the refinement that selects it.
 */
public class RestInfo {

    private final String _refinement;

    public RestInfo(String refinement) {
        _refinement = refinement;
    }

    public String getRefinement() {
        return _refinement;
    }
}
