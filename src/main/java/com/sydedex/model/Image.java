/*
 * Holds five strings fixed at construction and read through getters. It implements Serializable,
 * so it can be put into an Intent or Bundle as a serializable extra. All its fields are Strings,
 * so the whole object serializes without custom code.
 */
package com.sydedex.model;

import java.io.Serializable;

/**
 * An image handed to the image viewer: full URL, thumbnail URL, the message muid, and the sender
 * name and time shown with it.
 */
public class Image implements Serializable {
    private final String imageUrl;
    private final String thumbnailUrl;
    private final String muid;
    private final String senderName;
    private final String sentAt;

    public Image(String imageUrl, String thumbnailUrl, String muid, String senderName, String sentAt) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.muid = muid;
        this.senderName = senderName;
        this.sentAt = sentAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getMuid() {
        return muid;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSentAt() {
        return sentAt;
    }
}
