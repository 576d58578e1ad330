/*
 * One leaderboard row that Gson fills from JSON and callers read through getters only.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaderboardCampaignResponse implements Serializable {


    @Expose
    @SerializedName("user_id")
    private Double userId;
    @Expose
    @SerializedName("rank")
    private int rank;
    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("total_score")
    private int totalScore;
    /**
     * self arrives as an int, not a boolean, and getSelf returns it unchanged.
     */
    @Expose
    @SerializedName("self")
    private int self;

    public String getUserName() {
        return userName;
    }

    public int getRank() {
        return rank;
    }

    public int getSelf() {
        return self;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
