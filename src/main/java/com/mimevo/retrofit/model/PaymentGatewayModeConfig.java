/*
 * Holds the name of one payment gateway config as Gson reads it.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the login answer's payment gateway configs; the first one with a name names the user's gateway
 * (WalletCore.setGatewayConfigs).
 */
public class PaymentGatewayModeConfig {

    /**
     * Null when the entry has no name key.
     */
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
