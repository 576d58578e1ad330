/*
 * Gson response holding a flag, a message and a data map. The map is keyed by numeric cuisine id
 * as text, and getCuisines turns it into FilterCuisine entries.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.datastructure.FilterCuisine;

import java.util.ArrayList;
import java.util.Map;

public class CuisineResponse {

    @SerializedName("flag")
    @Expose
    private Integer flag;

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    public Map<String , String> data;

    public ArrayList<FilterCuisine> getCuisines() {
        // Returns null rather than an empty list when data is absent.
        if(data == null) return null;
        ArrayList<FilterCuisine> cuisines = new ArrayList<>(data.size());
        for (String s : data.keySet()) {
            // Each key must parse as an int or NumberFormatException is thrown; for example,
            // {"3":"Thai"} gives FilterCuisine("Thai", 3, 0).
            cuisines.add(new FilterCuisine(data.get(s), Integer.parseInt(s), 0));
        }
        return cuisines;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
