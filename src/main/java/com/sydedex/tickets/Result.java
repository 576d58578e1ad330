/*
 * One option entry with a value and a description filled by Gson; only the value has a getter.
 */
package com.sydedex.tickets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("description")
    @Expose
    private String description;

    public String getValue() {
        return value;
    }



}
