/*
 * Response model for a feed city lookup, holding two separate FeedCity lists: all cities and
 * trending cities. Either getter returns null when its key is absent from the JSON.
 */
package com.mimevo.feed.models.feedcitiesresponse;

import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

public class FeedCityResponse extends FeedCommonResponse {

    @SerializedName("cities")
    private ArrayList<FeedCity> cities;

    @SerializedName("trending_cities")
    private ArrayList<FeedCity> trendingCities;


    public ArrayList<FeedCity> getCities() {
        return cities;
    }

    public ArrayList<FeedCity> getTrendingCities() {
        return trendingCities;
    }
}
