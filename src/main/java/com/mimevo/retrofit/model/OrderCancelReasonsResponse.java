/*
 * Gson-mapped response listing the reasons a user can pick when cancelling an order, together with
 * the status flag, the message and error texts, and the info and placeholder texts for the cancel
 * screen. getCancelOptions wraps the raw reason strings in CancelOption objects for display.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.CancelOption;

public class OrderCancelReasonsResponse {

    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Raw reason strings as sent. They are exposed only through the wrapping getter below.
     */
    @SerializedName("cancel_options")
    @Expose
    private List<String> cancelOptions;
    @SerializedName("cancel_info")
    @Expose
    private String cancelInfo;
    @SerializedName("additional_reasons")
    @Expose
    private String additionalReasons;
    @SerializedName("comment_placeholder")
    @Expose
    private String commentPlaceholder;


    /**
     * Builds a new list on every call, with one CancelOption per string in server order. Changes
     * to the returned list therefore never reach this response, and two calls give separate
     * objects. Requires cancel_options to be present in the response.
     */
    public ArrayList<CancelOption> getCancelOptions() {
        ArrayList<CancelOption> options = new ArrayList<>();
        for(String option: cancelOptions){
            options.add(new CancelOption(option));
        }
        return options;
    }

    public String getAdditionalReasons() {
        return additionalReasons;
    }


    public String getCancelInfo() {
        return cancelInfo;
    }

    public String getCommentPlaceholder() {
        return commentPlaceholder;
    }

    public String getError() {
        return error;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
