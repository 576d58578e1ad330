/*
 * Maps a leaderboard JSON reply onto Java objects through Gson's SerializedName keys. The top
 * level holds a "global" and a "local" section. Each section splits into "daily" and "weekly"
 * periods, and each period carries a list of Ranklist entries plus a Userinfo with a rank and a
 * download count. A separate "leaderboard" array fills a list of LeaderboardCampaignResponse
 * items.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.LeaderboardCampaignResponse;

public class LeaderboardResponse implements Serializable {


    @Expose
    @SerializedName("global")
    private Global global;

    @Expose
    @SerializedName("local")
    private Local local;


    @Expose
    @SerializedName("flag")
    private Integer flag;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Starts as an empty list, so the getter returns an empty list rather than null when the reply
     * lacks a "leaderboard" key, because Gson builds the object through its no-argument
     * constructor.
     */
    @Expose
    @SerializedName("leaderboard")
    private ArrayList<LeaderboardCampaignResponse> leaderboard = new ArrayList<>();


    public Global getGlobal() {
        return global;
    }

    public ArrayList<LeaderboardCampaignResponse> getLeaderboard() {
        return leaderboard;
    }

    public Local getLocal() {
        return local;
    }

    /**
     * Global and Local have the same fields, so the JSON key alone decides which one a section
     * fills.
     */
    public class Global {

        @Expose
        @SerializedName("daily")
        private Daily daily;

        @Expose
        @SerializedName("weekly")
        private Weekly weekly;

        public Daily getDaily() {
            return daily;
        }

        public Weekly getWeekly() {
            return weekly;
        }
    }


    public class Local {

        @Expose
        @SerializedName("daily")
        private Daily daily;

        @Expose
        @SerializedName("weekly")
        private Weekly weekly;

        public Daily getDaily() {
            return daily;
        }

        public Weekly getWeekly() {
            return weekly;
        }
    }


    /**
     * Unlike the top-level leaderboard, ranklist has no initial value, so it is null whenever the
     * period omits "ranklist".
     */
    public class Weekly {

        @Expose
        @SerializedName("ranklist")
        private List<Ranklist> ranklist;

        @Expose
        @SerializedName("userinfo")
        private Userinfo userinfo;

        public List<Ranklist> getRanklist() {
            return ranklist;
        }

        public Userinfo getUserinfo() {
            return userinfo;
        }
    }


    /**
     * Both fields are boxed Integers and stay null when a key is missing, so callers must check
     * before unboxing.
     */
    public class Userinfo {

        @Expose
        @SerializedName("rank")
        private Integer rank;

        @Expose
        @SerializedName("downloads")
        private Integer downloads;

        public Integer getDownloads() {
            return downloads;
        }

        public Integer getRank() {
            return rank;
        }
    }

    /**
     * Repeats Weekly field for field, keyed the same way under "daily".
     */
    public class Daily {

        @Expose
        @SerializedName("ranklist")
        private List<Ranklist> ranklist;

        @Expose
        @SerializedName("userinfo")
        private Userinfo userinfo;

        public List<Ranklist> getRanklist() {
            return ranklist;
        }

        public Userinfo getUserinfo() {
            return userinfo;
        }
    }
}
