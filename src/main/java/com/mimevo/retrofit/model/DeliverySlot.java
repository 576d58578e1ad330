/*
 * Holds one day of the checkout's delivery slots as Gson reads it.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one day of delivery slots in the checkout data.
 */
public class DeliverySlot {

    @SerializedName("day_name")
    @Expose
    private String dayName;
    /**
     * The slots of that day; null when the key is absent.
     */
    @SerializedName("slots")
    @Expose
    private List<Slot> slots;

    public String getDayName() {
        return dayName;
    }

    public List<Slot> getSlots() {
        return slots;
    }
}
