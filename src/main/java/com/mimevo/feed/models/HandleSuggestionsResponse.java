/*
 * Response model holding suggested handle strings from the "handleSuggestions" array, alongside
 * the inherited flag, message and error.
 */
package com.mimevo.feed.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HandleSuggestionsResponse extends FeedCommonResponse {

    @Expose
    @SerializedName("handleSuggestions")
    private ArrayList<String> handleSuggestions;

    public ArrayList<String> getHandleSuggestions() {
        return handleSuggestions;
    }
}
