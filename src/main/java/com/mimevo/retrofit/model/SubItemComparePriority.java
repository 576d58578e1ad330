package com.mimevo.retrofit.model;

import java.util.Comparator;

/**
 * Comparator that orders sub items by ascending priority id.
 * @see java.util.Comparator
 */
public class SubItemComparePriority implements Comparator<SubItem> {

	@Override
	public int compare(SubItem item1, SubItem item2) {
		// Throws if either priority id is null, and the subtraction can overflow for values far
		// apart, such as large positive against large negative.
		return item1.getPriorityId() - item2.getPriorityId();
	}

}
