/*
 * Holds one feed city as Gson reads it: its id and display name.
 */
package com.mimevo.feed.models.feedcitiesresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one city the food feed is offered in.
 */
public class FeedCity {

    /**
     * Declared as Integer, so a city without city_id reads as null rather than 0.
     */
    @SerializedName("city_id")
    @Expose
    private Integer cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
