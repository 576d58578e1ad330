/*
 * Gson model of a call-setup payload: an API key string, the IceServers lists and a username and
 * credential pair, each readable and replaceable through getters and setters.
 */
package com.sydedex.calling.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    /**
     * Every field starts as an empty string or an empty IceServers, so keys missing from the JSON
     * leave these defaults in place of null.
     */
    @SerializedName("turn_api_key")
    @Expose
    private String turnApiKey="";
    @SerializedName("ice_servers")
    @Expose
    private IceServers iceServers=new IceServers();
    @SerializedName("username")
    @Expose
    private String username="";
    @SerializedName("credential")
    @Expose
    private String credential="";

    public String getCredential() {
        return credential;
    }

    public IceServers getIceServers() {
        return iceServers;
    }

    public String getTurnApiKey() {
        return turnApiKey;
    }

    public String getUsername() {
        return username;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setIceServers(IceServers iceServers) {
        this.iceServers = iceServers;
    }

    public void setTurnApiKey(String turnApiKey) {
        this.turnApiKey = turnApiKey;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
