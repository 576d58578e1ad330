/*
 * Parses one menu subcategory with its items and identifies subcategories by id alone.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subcategory{
    @Expose
    @SerializedName("subcategory_id")
    private Integer subcategoryId;
    @Expose
    @SerializedName("subcategory_name")
    private String subcategoryName;
    @Expose
    @SerializedName("subcategory_items")
    private String subcategoryItems;
    @Expose
    @SerializedName("items")
    private List<Item> items = null;

    public List<Item> getItems() {
        return items;
    }

    public Integer getSubcategoryId() {
        return subcategoryId;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    /**
     * Compares ids by value with Integer.equals, so boxed ids outside the small-integer cache
     * still match; names and items are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Subcategory){
            return ((Subcategory)obj).subcategoryId.equals(this.subcategoryId);
        }else{
            return false;
        }
    }
}
