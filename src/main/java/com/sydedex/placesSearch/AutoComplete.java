/*
 * Gson response model for the autocomplete call. The JSON "data" array becomes the prediction
 * list, and status and message come from BaseResponse.
 */
package com.sydedex.placesSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoComplete extends BaseResponse
{
    @SerializedName("data")
    @Expose
    private ArrayList<Predictions> predictionList;
    public ArrayList<Predictions> getPredictions()
    {
        return predictionList;
    }

}
