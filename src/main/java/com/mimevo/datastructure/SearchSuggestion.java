/*
 * Gson model of a search suggestion with its text, a type and a vendor. The category, subcategory
 * and item ids stay at -1 when the JSON leaves them out.
 */
package com.mimevo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one search suggestion; type 1 points into one vendor's menu (a category, subcategory or item id other than -1).
 */
public class SearchSuggestion {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("vendor_id")
    @Expose
    private int vendorId;
    /**
     * The class has an implicit no-argument constructor, which Gson uses, so these -1 initialisers
     * run before parsing. An absent key therefore stays -1 rather than becoming 0.
     */
    @SerializedName("category_id")
    @Expose
    private int categoryId = -1;
    @SerializedName("sub_category_id")
    @Expose
    private int subCategoryId = -1;
    @SerializedName("item_id")
    @Expose
    private int itemId = -1;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public int getItemId() {
        return itemId;
    }
}
