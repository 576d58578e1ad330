/*
 * Orders sub items by price descending; an item without a price counts as 0.0.
 */
package com.mimevo.retrofit.model;

import java.util.Comparator;

public class SubItemComparePriceHighToLow implements Comparator<SubItem> {

    @Override
    public int compare(SubItem item1, SubItem item2) {

        return Double.compare(item2.getPrice(), item1.getPrice());
    }

}
