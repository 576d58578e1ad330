/*
 * Gson fills the status code and message of a data-less answer; the boxed status code is null when
 * the key is absent.
 */
package com.sydedex.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * Plain status answer of the chat server.
 */
public class CommonResponse {
    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("message")
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
