/*
 * Holds one sort choice of the grocery list; it is built by its constructor in code, and its
 * fields are public.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sort order offered on the grocery list: its label and whether it is the chosen one.
 */
public class SortResponseModel {

    public int id;
    public String name;
    public boolean selected;

    public SortResponseModel(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this entry; the other entries keep their own flags.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
