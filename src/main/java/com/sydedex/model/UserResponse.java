/*
 * Gson envelope for a user response: a message, a string statusCode and a nested Data object
 * holding access_token and user_unique_key. Callers reach the token pair through getData, which
 * returns null when the data key is absent.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Kept as a String, so status values must be compared as text.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * response.new Data().
     */
    public class Data {
        /*
        * {"access_token": #token, "user_unique_key": #key}
        * */

        public String getAccessToken() {
            return accessToken;
        }

        public String getUserUniqueKey() {
            return userUniqueKey;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setUserUniqueKey(String userUniqueKey) {
            this.userUniqueKey = userUniqueKey;
        }

        @SerializedName("access_token")
        @Expose
        private String accessToken;
        @SerializedName("user_unique_key")
        @Expose
        private String userUniqueKey;

    }
}
