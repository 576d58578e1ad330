/*
 * Gson model of a direct search hit: a vendor plus optional category, subcategory and item ids,
 * which can also be set in code.
 */
package com.mimevo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a search hit that opens one vendor's menu at a category, subcategory or item (-1 where not given).
 */
public class VendorDirectSearch {

    @SerializedName("vendor_id")
    @Expose
    private int vendorId;
    /**
     * Gson uses the implicit no-argument constructor, so these -1 defaults survive parsing when a
     * key is absent. Code that builds an instance itself also starts with every id at -1 until a
     * setter changes it.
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

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
