/*
 * Gson fills message and data from the JSON answer; onRedirect treats a null data as failure and
 * passes the message on instead.
 */
package com.sydedex.optless;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the WhatsApp login server for a session the user confirmed on WhatsApp
 * (HippoWAManager.onRedirect): the user's details, or only a message when it was not confirmed.
 */
public class NotpUserDetailResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private NotpResponse data;

    public String getMessage() {
        return message;
    }

    public NotpResponse getData() {
        return data;
    }
}
