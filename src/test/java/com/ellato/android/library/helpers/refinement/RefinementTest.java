/*
 * Tests HSNRefinement's static stack of search responses and RefinementHlpr's string and model
 * conversions. The stack is shared static state. An intent sees the current response only if
 * addSearchResponse has flagged it, so a bare Intent reads null. Refinement ids are names joined
 * with '+', with the store first.
 */
package com.ellato.android.library.helpers.refinement;

import static com.ellato.android.library.helpers.refinement.HSNRefinement.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.ellato.android.library.models.refinements.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RefinementTest {
    @Test
    public void stackFollowsTheIntentFlag() throws Exception {
        Intent data = new Intent();
        clearSearchResponse(data);
        SearchResponse r1 = new SearchResponse("{}"), r2 = new SearchResponse("{}"), r3 = new SearchResponse("{}");
        addSearchResponse(r1, data);
        addSearchResponse(r2, data);
        // Replace swaps the top entry without pushing, so the stack still holds two responses.
        replaceCurrentSearchResponse(r3);
        assertSame(r3, getSearchResponse2(data));
        // An intent without the flag gets no response.
        assertNull(getSearchResponse2(new Intent()));

        removeSearchResponse(data);
        assertTrue(hasSearchResponse(data));
        // Popping r3 exposes r1, because r2 had been replaced.
        assertSame(r1, getSearchResponse2(data));
        removeSearchResponse(data);
        assertFalse(hasSearchResponse(data));
        // Once the stack is empty, the index is -1.
        assertEquals(-1, getIndex());
    }

    @Test
    public void refinementIds() {
        RefinementHlpr h = new RefinementHlpr();
        assertEquals("S", h.getStoreFromRefinement("S+A+B"));
        assertEquals("S+A+B", h.addRefinement("S+A", "B"));
        // A segment that is already present is not added again.
        assertEquals("S+A", h.addRefinement("S+A", "A"));
        // Whole segments are compared, so "12" is added even though "123" contains it.
        assertEquals("S+123+12", h.addRefinement("S+123", "12"));

        assertEquals("S+B", h.removeRefinement("S+A+B", "A", "S"));
        // Removing a segment other than the store drops it along with its '+'. Removing the last
        // segment gives an empty string, and an unknown segment leaves the id unchanged.
        assertEquals("B", h.removeRefinement("A+B", "A", "S"));
        assertEquals("", h.removeRefinement("A", "A", "S"));
        assertEquals("S+A", h.removeRefinement("S+A", "X", "S"));
    }

    @Test
    public void breadcrumbsAndConversions() throws Exception {
        RefinementHlpr h = new RefinementHlpr();
        // The JSON is written leniently with unquoted keys. Values that contain '+' are quoted.
        ArrayList<Breadcrumb> crumbs = new SearchResponse("{breadcrumbs:[{id:kitchen,refinement:kitchen},{id:knife,name:Knife,"
            + "dimensionId:d,parentId:kw,parentName:Keyword,type:t,position:2,refinement:'kitchen+knife'},"
            + "{id:steel,refinement:'kitchen+knife+steel'}]}").getBreadcrumbs();
        String current = "kitchen+knife+steel";
        // Crumb ids match regardless of case, and the matching segment is cut out of the current
        // id.
        assertEquals("kitchen+knife", h.removeRefinement(crumbs, current, "STEEL", "P"));
        assertEquals("kitchen+steel", h.removeRefinement(crumbs, current, "knife", "P"));
        // Removing the first crumb falls back to the given default "P".
        assertEquals("P", h.removeRefinement(crumbs, current, "kitchen", "P"));
        // With no breadcrumbs, the current id is returned unchanged.
        assertEquals(current, h.removeRefinement(null, current, "knife", "P"));

        Breadcrumb crumb = crumbs.get(1);
        NavItem item = h.breadcrumbToNavItem(crumb);
        // The item gets a count of 1 and the title "FromBreadcrumb", and the other fields are
        // copied from the crumb.
        assertEquals(Arrays.asList("knife", "Knife", "d", "kw", "t", 2, 1, "FromBreadcrumb", crumb.getRestInfo()), Arrays.asList(item.getId(),
            item.getName(), item.getDimensionId(), item.getParentId(), item.getType(), item.getPosition(), item.getCount(), item.getTitle(), item.getRestInfo()));
        Breadcrumb back = h.navItemToBreadcrumb(item);
        // NavItem carries no parent name, so converting back sets it to "AddFromNavItem".
        assertEquals(Arrays.asList("knife", "Knife", "d", "kw", "AddFromNavItem", "t", 2, crumb.getRestInfo()), Arrays.asList(back.getId(),
            back.getName(), back.getDimesionId(), back.getParentId(), back.getParentName(), back.getType(), back.getPostion(), back.getRestInfo()));
        NavGroup group = h.breadcrumbToNavGroup(crumb);
        // The group is built from the crumb's parent id and parent name, its type is Undefined,
        // and its fields are read by reflection.
        assertEquals("kw Keyword Undefined", ReflectionHelpers.getField(group, "_id") + " " + ReflectionHelpers.getField(group, "_name")
            + " " + ReflectionHelpers.getField(group, "_type"));
        assertNull(h.breadcrumbToNavItem(null));
        assertNull(h.navItemToBreadcrumb(null));
        assertNull(h.breadcrumbToNavGroup(null));
    }
}
