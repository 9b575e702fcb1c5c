/*
 * Sort options whose text SearchableAct URL-encodes into the sort parameter of its request.
 */
package com.ellato.android.library.enumerator;

/**
 * Product list sorts; each holds the sort text the browse API takes.
 */
public enum SortType
{
    BestMatch("BestMatch"), PriceLowToHigh("PriceLowToHigh"), PriceHighToLow("PriceHighToLow"), Newest("Newest"), TopRated("TopRated");

    private final String _sort;

    private SortType(String sort)
    {
        _sort = sort;
    }

    public String getSort()
    {
        return _sort;
    }

    /**
     * BestMatch is the fallback both for new lists and for sort text that no constant matches.
     */
    public static SortType getDefault()
    {
        return BestMatch;
    }

    /** Matches ignoring case; unknown or null text gives the default. */
    public static SortType fromSort(String sort)
    {
        for (SortType type : values())
        {
            // equalsIgnoreCase returns false for null, so null falls through to the default; e.g.
            // "newest" gives Newest.
            if (type._sort.equalsIgnoreCase(sort))
            {
                return type;
            }
        }
        return getDefault();
    }
}
