/*
 * Gson model of a reply that carries a numeric status code and a Message payload under the "data"
 * key.
 */
package com.sydedex.calling.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FayeVideoCallResponse {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private Message data;

    public Integer getStatusCode() {
        return statusCode;
    }

}
