/*
 * Edits refinement strings, in which ids are joined by "+" and the first part is taken as the
 * store, and converts between Breadcrumb and NavItem or NavGroup models. addRefinement appends an
 * id unless it is already a whole part, and the string form of removeRefinement cuts one id out.
 * The breadcrumb form walks the trail from its end to choose the refinement left after an id is
 * dropped. The converters copy matching fields and fill the rest with fixed marker values.
 */
package com.ellato.android.library.helpers.refinement;

import com.ellato.android.library.models.refinements.Breadcrumb;
import com.ellato.android.library.models.refinements.NavGroup;
import com.ellato.android.library.models.refinements.NavItem;
import com.ellato.android.library.models.refinements.RestInfo;

import java.util.ArrayList;

public class RefinementHlpr
{
    /**
     * Public, non-final instance field: the type given to each NavGroup built from a breadcrumb,
     * "Undefined" unless a caller changes it.
     */
    public String REFINEMENT_HELPER_BREADCRUMB_TO_NAVGROUP_TYPE = "Undefined";

    public String getStoreFromRefinement(String refinementUrl)
    {
        String fieldValue = refinementUrl;
        // split takes a regex, so "[+]" matches a literal plus: "S1+12+34" gives "S1", and ""
        // gives one empty part, so "" is returned.
        String [] vArray = refinementUrl.split("[+]");

        // For "+" the split drops its trailing empty parts and returns an empty array, so the
        // whole input is returned.
        if (vArray.length > 0)
        {
            fieldValue = vArray[0];
        }

        return fieldValue;
    }

    public String addRefinement(String existingRefinement, String refinementToAdd)
    {
        String newRefinement = existingRefinement;

        // Ids are whole "+"-separated parts: "12" is not yet in "S+123".
        if (!("+" + existingRefinement + "+").contains("+" + refinementToAdd + "+"))
        {
            // Example: adding "34" to "S+12" gives "S+12+34"; adding "12" again returns "S+12"
            // unchanged.
            newRefinement = existingRefinement + "+" + refinementToAdd;
        }

        return newRefinement;
    }

    public String removeRefinement(String refinement, String refinementToRemove, String storeIdToReplaceRefinement)
    {
        String newRefinement = refinement;

        // The id follows a "+", so every "+id" is cut: removing "12" from "S+12+34" gives "S+34".
        if (refinement.contains("+" + refinementToRemove))
        {
            newRefinement = newRefinement.replace("+" + refinementToRemove, "");
        }
        else if (refinement.contains(refinementToRemove))
        {
            // Id at the front: removing "12" from "12+34" gives "34".
            if (refinement.contains(refinementToRemove + "+"))
            {
                newRefinement = newRefinement.replace(refinementToRemove + "+", "");
            }
            else if (refinement.contains("+"))
            {
                // Cuts from the id's first position through the next "+"; with no "+" after it,
                // everything from the id on is dropped.
                int substringFrom = refinement.indexOf(refinementToRemove);
                int substringTo = refinement.indexOf("+", substringFrom);
                newRefinement = newRefinement.substring(0, substringFrom) + ((substringTo < 0) ? "" : newRefinement.substring(substringTo + 1));
            }
            else
            {
                // No "+" at all, so a single-part refinement "12" becomes "".
                newRefinement = refinement.replace(refinementToRemove, "");
            }
        }
        else if (refinement.contains(refinementToRemove))
        {
            newRefinement = newRefinement.replace(refinementToRemove, storeIdToReplaceRefinement);
        }

        return newRefinement;
    }

    public String removeRefinement(ArrayList<Breadcrumb> breadcrumbs, String currentRefinement, String idToRemove, String parentRefinement)
    {
        if (breadcrumbs != null)
        {
            boolean isKeepBreadcrumb = false;
            String newRefinement = currentRefinement;

            // Walks from the newest breadcrumb back. On an id match, the refinement of the next
            // usable breadcrumb before it is taken; otherwise the first refinement holding "+id"
            // is used with that id cut out. Example: A ("S+1") then B (id "2", "S+1+2"); removing
            // "2" matches B, then takes A's "S+1".
            for(int i = breadcrumbs.size()-1; i >= 0; i--)
            {
                Breadcrumb breadcrumb = breadcrumbs.get(i);
                RestInfo restInfo = breadcrumb.getRestInfo();

                if (breadcrumb != null && restInfo != null)
                {
                    if (isKeepBreadcrumb)
                    {
                        newRefinement = restInfo.getRefinement();
                        isKeepBreadcrumb = false;
                        break;
                    }

                    String id = breadcrumb.getId();
                    String refinement = restInfo.getRefinement();

                    // Ids compare ignoring letter case, and the id test comes before the
                    // refinement test.
                    if (id.equalsIgnoreCase(idToRemove))
                    {
                        isKeepBreadcrumb = true;
                    }
                    else
                    {
                        if (refinement.contains("+" + idToRemove))
                        {
                            newRefinement = refinement.replace("+" + idToRemove, "");
                            break;
                        }
                    }
                }

            }

            // The match was at the oldest usable breadcrumb, so there is no earlier refinement and
            // the caller's parent refinement is used.
            if (isKeepBreadcrumb)
            {
                newRefinement = parentRefinement;
            }

            // If nothing matched, currentRefinement comes back unchanged.
            return newRefinement;
        }
        else
        {
            return currentRefinement;
        }
    }

    /**
     * Builds a group standing for the breadcrumb's parent: parent id and name, no items, zero
     * count and position, and the type from the field above. A null breadcrumb gives null.
     */
    public NavGroup breadcrumbToNavGroup(Breadcrumb breadcrumb)
    {
        NavGroup navGroup = null;

        if (breadcrumb != null)
        {
             navGroup = new NavGroup();
                     navGroup.setCount(0);
                     navGroup.setId(breadcrumb.getParentId());
                     navGroup.setItems(null);
                     navGroup.setName(breadcrumb.getParentName());
                     navGroup.setPosition(0);
                     navGroup.setType(REFINEMENT_HELPER_BREADCRUMB_TO_NAVGROUP_TYPE);
        }

        return navGroup;
    }

    /**
     * Copies the breadcrumb's fields into an item with count 1 and the marker title
     * "FromBreadcrumb"; a null breadcrumb gives null.
     */
    public NavItem breadcrumbToNavItem(Breadcrumb breadcrumb)
    {
        NavItem navItem = null;

        if (breadcrumb != null)
        {
            navItem = new NavItem();
                    navItem.setCount(1);
                    navItem.setDimensionId(breadcrumb.getDimesionId());
                    navItem.setId(breadcrumb.getId());
                    navItem.setName(breadcrumb.getName());
                    navItem.setParentId(breadcrumb.getParentId());
                    navItem.setPostion(breadcrumb.getPostion());
                    navItem.setRestInfo(breadcrumb.getRestInfo());
                    navItem.setTitle("FromBreadcrumb");
                    navItem.setType(breadcrumb.getType());
        }

        return navItem;
    }

    /**
     * Reverse of breadcrumbToNavItem for the shared fields; the parent name is fixed to the marker
     * "AddFromNavItem", and count and title are not carried over.
     */
    public Breadcrumb navItemToBreadcrumb(NavItem navItem)
    {
        Breadcrumb breadcrumb = null;

        if (navItem != null)
        {
            breadcrumb = new Breadcrumb();
                    breadcrumb.setDimesionId(navItem.getDimensionId());
                    breadcrumb.setId(navItem.getId());
                    breadcrumb.setName(navItem.getName());
                    breadcrumb.setParentId(navItem.getParentId());
                    breadcrumb.setParentName("AddFromNavItem");
                    breadcrumb.setPosition(navItem.getPosition());
                    breadcrumb.setRestInfo(navItem.getRestInfo());
                    breadcrumb.setType(navItem.getType());
        }

        return breadcrumb;
    }
}
