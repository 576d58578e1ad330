/*
 * One scored event in a leaderboard's detail list, filled by Gson from JSON; with getters only,
 * values stay as parsed.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaderboardItemDetail implements Serializable {

    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * eventType and score are primitives, so they read 0 when their keys are absent.
     */
    @Expose
    @SerializedName("event_type")
    private int eventType;
    @Expose
    @SerializedName("phone_no")
    private String phoneNo;
    @Expose
    @SerializedName("score")
    private int score;
    @Expose
    @SerializedName("user_name")
    private String userName;


    public String getCreatedAt() {
        return createdAt;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public int getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

}
