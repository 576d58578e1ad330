/*
 * Gson model of a create-customer reply: a status code, a message and nested customer data. It
 * declares no accessors.
 */
package com.sydedex.tickets.CreateCustomerResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomerResponse {

    @SerializedName("statusCode")
    @Expose
    private Long statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CreateCustomer data;

}
