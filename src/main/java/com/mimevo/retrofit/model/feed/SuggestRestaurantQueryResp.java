/*
 * Holds the parsed reply of a restaurant name search: a status flag, error and message texts, and
 * the suggested restaurants, each with an id, a name and an address. Gson fills the fields by
 * their serialized names, and the getters only read them.
 */
package com.mimevo.retrofit.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Gson model of the restaurant suggestions for a typed name, shown while writing a food review.
 */
public class SuggestRestaurantQueryResp {

    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null, not empty, when the reply has no "suggestions" key, so check it before
     * iterating.
     */
    @SerializedName("suggestions")
    @Expose
    private ArrayList<Suggestion> suggestions;

    public int getFlag() {
        return flag;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Suggestion> getSuggestions() {
        return suggestions;
    }

    /**
     * One suggested restaurant; id -1 marks the "no results" row.
     */
    public static class Suggestion {
        /**
         * Boxed, so a row without restaurant_id gives null rather than 0. The setters let a row be
         * built in code as well as parsed.
         */
        @SerializedName("restaurant_id")
        @Expose
        private Integer restaurantId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;

        public Integer getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(Integer restaurantId) {
            this.restaurantId = restaurantId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }
    }
}
