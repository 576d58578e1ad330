/*
 * Holds the reply of a grocery item search as Gson reads it.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of a grocery item search: flag, message and the matching items.
 */
public class FreshSearchResponse {

    /**
     * A primitive, so a reply without flag reads as 0.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The matching items; null when the key is absent.
     */
    @SerializedName("sub_items")
    @Expose
    private List<SubItem> subItems;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }
}
