/*
 * Wraps the caller's Intent, so setters write straight into its extras and getters read them back.
 * Keys start with "RIH::", which differs from the other helpers' prefixes, so several helpers can
 * share one Intent.
 */
package com.ellato.android.library.intents;

import android.content.Intent;

import com.ellato.android.library.enumerator.SortType;

/**
 * Reads and writes a product list request (refinement, search term, sort, title, view, popup) as
 * extras of the wrapped Intent. The sort is kept as its browse API text.
 */
public class RefinementIntentHelper
{
    private static final String INTENT_REFINEMENT = "RIH::REFINEMENT";
    private static final String INTENT_SEARCH_TERM = "RIH::SEARCH_TERM";
    private static final String INTENT_SORT = "RIH::SORT";
    private static final String INTENT_TITLE = "RIH::TITLE";
    private static final String INTENT_PRODUCT_VIEW = "RIH::PRODUCT_VIEW";
    private static final String INTENT_IS_POPUP = "RIH::IS_POPUP";

    private final Intent _intent;

    public RefinementIntentHelper(Intent intent)
    {
        _intent = intent;
    }

    public String getRefinement()
    {
        // Returns null when no refinement was set or the extra is not a String.
        return _intent.getStringExtra(INTENT_REFINEMENT);
    }

    public void setRefinement(String refinement)
    {
        _intent.putExtra(INTENT_REFINEMENT, refinement);
    }

    public String getSearchTerm()
    {
        // Returns null when no search term was set.
        return _intent.getStringExtra(INTENT_SEARCH_TERM);
    }

    public void setSearchTerm(String searchTerm)
    {
        _intent.putExtra(INTENT_SEARCH_TERM, searchTerm);
    }

    /**
     * The default sort when none was set.
     */
    public SortType getSort()
    {
        // The stored text is turned back into a value by SortType.fromSort, and that text is null
        // when no sort was set.
        return SortType.fromSort(_intent.getStringExtra(INTENT_SORT));
    }

    public void setSort(SortType sort)
    {
        // Stores sort.getSort() rather than the enum, so the extra is a plain String that the
        // getter parses again.
        _intent.putExtra(INTENT_SORT, sort.getSort());
    }

    public String getTitle()
    {
        // Returns null when no title was set.
        return _intent.getStringExtra(INTENT_TITLE);
    }

    public void setTitle(String title)
    {
        _intent.putExtra(INTENT_TITLE, title);
    }

    public void setProductView(String productView)
    {
        // The view is stored as a String extra.
        _intent.putExtra(INTENT_PRODUCT_VIEW, productView);
    }

    public void setIsPopup(boolean isPopup)
    {
        // The popup flag is stored as a boolean extra.
        _intent.putExtra(INTENT_IS_POPUP, isPopup);
    }
}
