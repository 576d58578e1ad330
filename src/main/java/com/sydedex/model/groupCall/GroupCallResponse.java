/*
 * Top-level group call reply that Gson fills with a status code, a message and the nested Data
 * object under data.
 */
package com.sydedex.model.groupCall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupCallResponse
{
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
