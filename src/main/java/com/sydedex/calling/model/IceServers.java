/*
 * Gson model holding the "stun" and "turn" JSON arrays as two lists of strings.
 */
package com.sydedex.calling.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IceServers {

    /**
     * Both lists start empty, so a reply that lacks either key yields an empty list rather than
     * null.
     */
    @SerializedName("stun")
    @Expose
    private List<String> stun=new ArrayList<>();
    @SerializedName("turn")
    @Expose
    private List<String> turn=new ArrayList<>();

    public List<String> getStun() {
        return stun;
    }

    public List<String> getTurn() {
        return turn;
    }

    public void setStun(List<String> stun) {
        this.stun = stun;
    }

    public void setTurn(List<String> turn) {
        this.turn = turn;
    }

}
