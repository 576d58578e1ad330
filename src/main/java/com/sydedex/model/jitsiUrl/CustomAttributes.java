/*
 * Wraps the call_type value from a custom_attributes JSON object and defaults to an empty string
 * when the key is absent.
 */
package com.sydedex.model.jitsiUrl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomAttributes implements Serializable {

    @SerializedName("call_type")
    @Expose
    private String call_type="";

    public String getCallType() {
        return call_type;
    }

    public void setCallType(String call_type) {
        this.call_type = call_type;
    }
}
