/*
 * Base Gson model for feed API replies: each response model shown here extends it to inherit the
 * flag, message and error fields and their getters. It is Serializable, so a whole reply can be
 * stored or passed on as one object.
 */
package com.mimevo.feed.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedCommonResponse implements Serializable {

    @Expose
    @SerializedName("flag")
    public int flag;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("error")
    public String error = null;

    public String getError() {
        return error;
    }

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
