/*
 * Holds the id of one selected customisation option, read by Gson from "id". It is null when that
 * key is missing.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one chosen option of a customisation, by its id.
 */
public class CustomiseOptionsId {

    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }
}
