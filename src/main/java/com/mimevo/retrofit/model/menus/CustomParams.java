/*
 * Holds the self_pickup flag; a missing key leaves 0, and only the value 1 counts as enabled.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.SerializedName;

public class CustomParams {

    @SerializedName("self_pickup")
    int selfPickup = 0;

    public boolean isSelfPickup() {
        return selfPickup == 1;
    }
}
