/*
 * Top-level reply for a label's messages, pairing a status code and a message with a LabelData
 * payload.
 */
package com.sydedex.model.labelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLabelMessageResponse {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private LabelData data=new LabelData();

    public LabelData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(LabelData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
