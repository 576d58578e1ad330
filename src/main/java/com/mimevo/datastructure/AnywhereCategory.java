/*
 * Gson model of a category with an id and a name, and a selected flag that the screen changes.
 */
package com.mimevo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery-anywhere category: ticked or unticked in AnywhereSelectCategoryDialog
 * (AnywhereCategoriesAdapter shows its name and the tick).
 */
public class AnywhereCategory {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Read from "is_selected" when parsed. The constructor leaves it false until setSelected is
	 * called.
	 */
	@SerializedName("is_selected")
	@Expose
	private boolean isSelected;

	public AnywhereCategory(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
