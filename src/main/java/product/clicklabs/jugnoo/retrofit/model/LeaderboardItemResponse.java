/*
 * Gson reads the "data" array into details, which is null rather than empty when the answer has no
 * such field. The LeaderboardItemDetail items must be Serializable for this object to serialize.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.LeaderboardItemDetail;

/**
 * One page of scoring events of a leaderboard item. Serializable, as the detail screen receives it
 * in its arguments.
 */
public class LeaderboardItemResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<LeaderboardItemDetail> details;

    public ArrayList<LeaderboardItemDetail> getDetails() {
        return details;
    }
}
