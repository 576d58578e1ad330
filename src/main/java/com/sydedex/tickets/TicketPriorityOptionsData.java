/*
 * Top-level Gson model of the ticket priority options reply. It wraps a status code, a message and
 * a Data object, whose results are the options.
 */
package com.sydedex.tickets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketPriorityOptionsData {

    @SerializedName("statusCode")
    @Expose
    private Long statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
