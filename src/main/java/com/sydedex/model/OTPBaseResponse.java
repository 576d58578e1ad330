/*
 * Gson maps the JSON answer into this class and into Data. The caller reads the url and session id
 * through getData, which returns null when the answer lacks a data object. The top-level status
 * and message have no getters.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the WhatsApp login session request: the URL to open and the session id to keep.
 */
public class OTPBaseResponse {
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
        @SerializedName("url")
        private String url;
        @SerializedName("session_id")
        private String sessionId;

        public String getUrl() {
            return url;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
