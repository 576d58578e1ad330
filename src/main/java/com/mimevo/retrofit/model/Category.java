/*
 * Holds one category of the grocery listing as Gson reads it, together with the items that belong
 * to it.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of one grocery category: its id, name, tab position and the items in it.
 */
public class Category {

    /**
     * Boxed, so this id and categoryPosition are null when the server leaves the key out.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_position")
    @Expose
    private Integer categoryPosition;
    /**
     * The items of this category; null when the key is absent.
     */
    @SerializedName("sub_items")
    @Expose
    private List<SubItem> subItems;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCategoryPosition() {
        return categoryPosition;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }}
