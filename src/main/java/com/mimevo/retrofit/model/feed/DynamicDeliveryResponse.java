/*
 * Holds the flag, message and error of a delivery-anywhere reply as Gson reads it.
 */
package com.mimevo.retrofit.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply of the delivery-anywhere server: flag and message.
 */
public class DynamicDeliveryResponse {

    /**
     * A primitive, so a missing flag reads as 0, while message and error are null when absent.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error")
    @Expose
    private String error;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
