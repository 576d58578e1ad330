/*
 * Gson holder for the business_data string map, which Restring reads as its key-to-text lookup.
 */
package com.sydedex.langs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Translation {

    @SerializedName("business_data")
    @Expose
    private Map<String, String> businessData;

    public Map<String, String> getBusinessData() {
        return businessData;
    }

}
