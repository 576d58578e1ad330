/*
 * Gson model for a customer object, mapping JSON customer_name to a field.
 */
package com.sydedex.tickets.CreateCustomerResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomer {

    @SerializedName("customer_name")
    @Expose
    private String customerName;

}
