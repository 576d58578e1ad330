/*
 * Gson fills the three fields from the matching JSON keys. Only the data list is exposed, and it
 * is null when the answer has no data key.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;
import com.sydedex.model.labelResponse.LabelData;

import java.util.ArrayList;

/**
 * The user's chat channels, newest first, each with its label and last messages.
 */
public class ConversationResponse {
    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<LabelData> data;

    public ArrayList<LabelData> getData() {
        return data;
    }
}
