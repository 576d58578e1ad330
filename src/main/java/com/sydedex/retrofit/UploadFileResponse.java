/*
 * Gson model of an upload answer. Gson fills the fields from the @SerializedName keys, so a
 * missing key leaves its field null. Only data has a getter; the upload service reads its url and
 * thumbnailUrl, while statusCode and message are parsed but never exposed.
 */
package com.sydedex.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a file upload: where the server keeps the file and its thumbnail.
 */
public class UploadFileResponse {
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
        @SerializedName("thumbnail_url")
        private String thumbnailUrl;

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
