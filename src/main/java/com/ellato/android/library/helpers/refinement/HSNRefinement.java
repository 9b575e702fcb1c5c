/*
 * Keeps an app-wide stack of search responses, plus a boolean extra on the caller's Intent that
 * says whether the stack should be used. Adding pushes a response and sets the extra, and removing
 * pops the top, clearing the extra once the stack is empty. hasSearchResponse wipes the whole
 * stack when the extra is off, and getSearchResponse2 needs both the extra and a non-empty stack.
 */
package com.ellato.android.library.helpers.refinement;

import android.content.Intent;

import com.ellato.android.library.models.refinements.SearchResponse;

import java.util.ArrayList;

public class HSNRefinement
{
    private static final String INTENT_CONSTANT_USE_APP_SEARCHRESP = "IC::USE_APP_SEARCHRESP";
    private static ArrayList<SearchResponse> _searchResponses = new ArrayList<SearchResponse>();
    /**
     * Every change keeps this at size minus one: -1 when empty, 0 after the first add, so it
     * always names the top entry.
     */
    private static int _searchResponseIndex = -1;

    public static void addSearchResponse(SearchResponse searchResp, Intent data)
    {
        _searchResponses.add(searchResp);
        _searchResponseIndex++;
        setUseAppSearchResp(data, true);
    }

    public static int getIndex()
    {
        return _searchResponseIndex;
    }

    public static void clearSearchResponse(Intent data)
    {
        _searchResponses.clear();
        _searchResponseIndex = -1;
        setUseAppSearchResp(data, false);
    }

    public static void replaceCurrentSearchResponse(SearchResponse searchResp)
    {
        // Does nothing on an empty stack and leaves the Intent extra unchanged.
        if (_searchResponseIndex != -1 && (_searchResponseIndex <= _searchResponses.size() - 1))
        {
            _searchResponses.set(_searchResponseIndex, searchResp);
        }
    }

    public static boolean hasSearchResponse(Intent data)
    {
        if (getUseAppSearchResp(data))
        {
            return true;
        }
        else
        {
            // Side effect: checking with the extra off or missing discards every stored response
            // and writes false to the Intent.
            clearSearchResponse(data);
            return false;
        }
    }

    public static SearchResponse getSearchResponse2(Intent data)
    {
        if (getUseAppSearchResp(data) && _searchResponseIndex > -1)
        {
            return _searchResponses.get(_searchResponseIndex);
        }
        else
        {
            return null;
        }
    }

    public static void removeSearchResponse(Intent data)
    {
        if (_searchResponseIndex != -1 && (_searchResponseIndex <= _searchResponses.size() - 1))
        {
            _searchResponses.remove(_searchResponseIndex);
            _searchResponseIndex--;
        }

        // The extra is reset only once the last response is popped; with entries left it keeps its
        // value.
        if (_searchResponseIndex == -1) {
            setUseAppSearchResp(data, false);
        }
    }

    private static boolean getUseAppSearchResp(Intent data)
    {
        // A missing extra reads as false.
        return data.getBooleanExtra(INTENT_CONSTANT_USE_APP_SEARCHRESP, false);
    }

    private static void setUseAppSearchResp(Intent data, boolean useAppSearchResp)
    {
        // Writes into the passed Intent object only, so other Intents keep their own value.
        data.putExtra(INTENT_CONSTANT_USE_APP_SEARCHRESP, useAppSearchResp);
    }
}
