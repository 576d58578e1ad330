/*
 * Top-level reply for an attachment request. It carries a status code and a message, plus the list
 * of AttachmentDataList entries that Gson fills from the data array.
 */
package com.sydedex.model.attachmentData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttachmentResponse {



    @SerializedName("statusCode")
    @Expose
    private Long statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ArrayList<AttachmentDataList> data = null;

    public ArrayList<AttachmentDataList> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Long getStatusCode() {
        return statusCode;
    }

    public void setData(ArrayList<AttachmentDataList> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Long statusCode) {
        this.statusCode = statusCode;
    }
}
