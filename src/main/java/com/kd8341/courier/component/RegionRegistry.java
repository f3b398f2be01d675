/*
 * Holds the app's region list in a shared static field and finds a region's direct children by
 * parent id.
 */
package com.kd8341.courier.component;

import com.kd8341.courier.model.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionRegistry {
    public static List<Region> regions = new ArrayList<Region>();

    public static List<Region> getChildRegions(String parentId) {
        List<Region> children = new ArrayList<Region>();

        if (regions == null)
            return children;

        for (Region r : RegionRegistry.regions) {
            // parentId must not be null; matches keep their list order.
            if (parentId.equals(r.parent_id))
                children.add(r);
        }
        return children;
    }
}
