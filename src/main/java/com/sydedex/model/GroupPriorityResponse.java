/*
 * Gson fills statusCode, message and data from the answer's JSON, and getData and getMessage
 * expose the last two to the caller.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the ticket endpoint: the GROUPS and PRIORITIES option lists when they were asked for,
 * or the uid of the ticket just created.
 */
public class GroupPriorityResponse {

    @SerializedName("statusCode")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Keys absent from the answer leave their member null, so an answer holding only a uid has
     * null groups and priorities.
     */
    public static class Data {
        @SerializedName("groups")
        private ArrayList<String> groups;
        @SerializedName("priorities")
        private ArrayList<String> priorities;
        @SerializedName("uid")
        private String uid;

        public ArrayList<String> getGroups() {
            return groups;
        }

        public ArrayList<String> getPriorities() {
            return priorities;
        }

        public String getUid() {
            return uid;
        }
    }
}
