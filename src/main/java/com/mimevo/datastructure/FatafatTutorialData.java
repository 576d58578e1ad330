/*
 * Gson model of a tutorial step, read-only after parsing. Any key missing from the JSON leaves its
 * field null.
 */
package com.mimevo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one step of the delivery tutorial (how it works): header, text and picture.
 */
public class FatafatTutorialData {

    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
