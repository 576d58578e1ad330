/*
 * Orders sub items by price ascending; an item without a price counts as 0.0.
 */
package com.mimevo.retrofit.model;

import java.util.Comparator;

public class SubItemComparePriceLowToHigh implements Comparator<SubItem> {

    @Override
    public int compare(SubItem item1, SubItem item2) {

        return Double.compare(item1.getPrice(), item2.getPrice());
    }

}
