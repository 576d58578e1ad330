/*
 * Gson fills the id, name and image fields from the user_id, full_name and user_image keys.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Another member of a channel, as listed in LabelData.
 */
public class OtherUser {
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("user_image")
    private String userImage;
}
