/*
 * Gson maps the answer's JSON into this object and its nested Data through the SerializedName
 * keys. Callers reach everything through getData, which returns null when the answer carries no
 * data object. The outer statusCode and message are filled but have no getters.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the user registration with the chat server (HippoConfig.initHippoConfig): the chat
 * user's encrypted id and the business settings the chat screens read.
 */
public class FuguPutUserDetailsResponse {
    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("user_id")
        private Long userId;
        @SerializedName("en_user_id")
        private String en_user_id;
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("business_name")
        private String businessName;
        /**
         * This is a primitive int, so a missing key leaves it at 0 rather than null, unlike the
         * boxed userId.
         */
        @SerializedName("edit_delete_duration")
        private int editDeleteDuration;

        public Long getUserId() {
            return userId;
        }

        public String getEn_user_id() {
            return en_user_id;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getBusinessName() {
            return businessName;
        }

        public int getEditDeleteDuration() {
            return editDeleteDuration;
        }
    }
}
