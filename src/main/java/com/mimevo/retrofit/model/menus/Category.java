/*
 * Gson model of one menu category. The server supplies the id, name, image, VAT percent, items and
 * subcategories, and the app sets a list position and a veg-item count through setters. Two
 * categories are equal when their ids are equal, so indexOf or contains over a list of categories
 * matches on id alone.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("category_image")
    private String categoryImage;
    @Expose
    @SerializedName("vat_percent")
    private Double vatPercent;
    @Expose
    @SerializedName("items")
    private List<Item> items = null;
    @Expose
    @SerializedName("subcategories")
    private List<Subcategory> subcategories = null;

    @SerializedName("categoryPos")
    private int categoryPosition;
    @SerializedName("vegItemsCount")
    private int vegItemsCount;

    /**
     * Builds a category with only an id, a name and a position; image, VAT, items and
     * subcategories stay null.
     */
    public Category(Integer categoryId, String categoryName, int categoryPosition) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryPosition = categoryPosition;
    }

    @Override
    public boolean equals(Object obj) {
        // Only categoryId is compared; name, position and lists play no part.
        if(obj instanceof Category){
            return ((Category) obj).categoryId.equals(this.categoryId);
        }
        return false;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }


    public int getCategoryPosition() {
        return categoryPosition;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Subcategory> getSubcategories() {
        return subcategories;
    }

    public int getVegItemsCount() {
        return vegItemsCount;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public void setVegItemsCount(int vegItemsCount) {
        this.vegItemsCount = vegItemsCount;
    }
}
