/*
 * Orders sub items by name alphabetically, ignoring letter case, via String.compareToIgnoreCase.
 */
package com.mimevo.retrofit.model;

import java.util.Comparator;

public class SubItemCompareAtoZ implements Comparator<SubItem> {
	
	@Override
	public int compare(SubItem item1, SubItem item2) {

        return item1.getSubItemName().compareToIgnoreCase(item2.getSubItemName());
	}

}
