/*
 * Gson model of the fetch_payment_address answer: the inherited flag and message, plus
 * name-and-VPA pairs that SelectContactActivity lists and returns as "vpa".
 */
package com.mivevex.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

/**
 * The user's saved payment addresses (VPAs), each with the payee's name.
 */
public class FetchPaymentAddressResponse extends FeedCommonResponse {

    /**
     * Starts empty, so an answer without "vpa_list" gives an empty list instead of null; an
     * explicit null in the JSON still replaces it.
     */
    @Expose
    @SerializedName("vpa_list")
    private ArrayList<VpaList> vpaList = new ArrayList<>();

    public ArrayList<VpaList> getVpaList() {
        return vpaList;
    }

    public static class VpaList {
        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("vpa")
        private String vpa;

        public VpaList(String name, String vpa) {
            this.name = name;
            this.vpa = vpa;
        }

        public String getName() {
            return name;
        }

        public String getVpa() {
            return vpa;
        }
    }
}
