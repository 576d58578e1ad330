/*
 * Gson model for a response envelope: a numeric status code, a message and a nested Data object
 * holding the meeting link. Each field maps to the JSON key named in its annotation, and since
 * Data is Serializable too, the whole object tree can be Java-serialized.
 */
package com.sydedex.model.shareurl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareUrlModel  implements Serializable {
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData ()
    {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
    public void setData (Data data)
    {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
