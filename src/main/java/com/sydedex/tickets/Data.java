/*
 * Gson model for the results array of an options reply; getResults is null when the JSON has no
 * results.
 */
package com.sydedex.tickets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    @SerializedName("results")
    @Expose
    private ArrayList<Result> results;

    public ArrayList<Result> getResults() {
        return results;
    }


}
