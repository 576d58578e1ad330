/*
 * Gson model of a filter cuisine whose selected field holds an int flag.
 */
package com.mimevo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cuisine the restaurant list can be filtered by, with whether the user picked it (1) or not (0).
 */
public class FilterCuisine {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("selected")
    @Expose
    private int selected;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * This is the only constructor, so Gson builds instances without calling it. When parsed, any
     * key missing from the JSON leaves its field at 0 or null.
     */
    public FilterCuisine(String name, int id, int selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }
}
