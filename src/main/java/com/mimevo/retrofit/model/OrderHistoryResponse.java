/*
 * Holds the flag, message and error of a reply as Gson reads it.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the plain reply to an order feedback or review call: flag and message.
 */
public class OrderHistoryResponse {

    /**
     * Boxed, so a reply without flag gives null, and unboxing that null for a comparison throws.
     */
    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error")
    @Expose
    private String error;

    public Integer getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
