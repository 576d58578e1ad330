/*
 * Gson envelope for a language response: data parses into a Translation whose business_data map
 * Restring reads, alongside a message and statusCode.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sydedex.langs.Translation;

public class MultilangualResponse {

    @SerializedName("data")
    @Expose
    private Translation data;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An Integer, so it is null rather than zero when the key is missing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public Translation getData() {
        return data;
    }

    public void setData(Translation data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
