/*
 * Gson envelope for a video SDK response, pairing an integer status code and a message with a
 * TokenVideoSdkData payload under the key data. The status code is an Integer, so it is null
 * rather than zero when the JSON omits it, and callers should check it before unboxing.
 */
package com.sydedex.model.videoSdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoSkdData  implements Serializable{
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private TokenVideoSdkData data;

    public TokenVideoSdkData getData ()
    {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
    public void setData (TokenVideoSdkData data)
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
