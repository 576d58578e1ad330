/*
 * Gson-mapped delivery slot: day, slot id, time strings, an active flag and several extra server
 * strings, plus a view type and display label that the client sets. Equality depends only on
 * deliverySlotId. getTimeRange turns the start and end times into one short range string using
 * DateOperations.formatTime.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import product.clicklabs.jugnoo.utils.DateOperations;

public class Slot {

    @SerializedName("day_id")
    @Expose
    private Integer dayId;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("delivery_slot_id")
    @Expose
    private Integer deliverySlotId;
    @SerializedName("threshold_time")
    @Expose
    private String thresholdTime;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("is_active_slot")
    @Expose
    private Integer isActiveSlot;

    /**
     * These extra string fields have no getters in this class.
     */
    @SerializedName("ctotal")
    @Expose
    private String cTotal;

    @SerializedName("cdelivery")
    @Expose
    private String cDelivery;

    @SerializedName("camount")
    @Expose
    private String cAmount;

    @SerializedName("isdelivery")
    @Expose
    private String isDelivery;

    @SerializedName("caddress")
    @Expose
    private String cAddress;

    /**
     * Neither field is annotated. Callers set them through setViewType and setDisplayLabel for
     * display.
     */
    private SlotViewType viewType;
    private String displayLabel;


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Slot) {
            // Two slots are equal when their deliverySlotId values are equal, whatever the day or
            // times hold.
            return ((Slot)obj).deliverySlotId.equals(deliverySlotId);
        }else {
            return false;
        }
    }

    public String getTimeRange() {
        StringBuilder stringBuilder = new StringBuilder(DateOperations.formatTime(getStartTime(), false));
        // Strips "AM", "PM" and spaces from the start time only. If formatTime gave "10:00 AM" and
        // "12:00 PM", the result would be "10:00-12:00 PM".
        String sTime = stringBuilder.toString().replace("AM","").replace("PM","").replace(" ", "");
        sTime = sTime + "-" + DateOperations.formatTime(getEndTime(), false);
        return sTime;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public Integer getDeliverySlotId() {
        return deliverySlotId;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getIsActiveSlot() {
        return isActiveSlot;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setViewType(SlotViewType viewType) {
        this.viewType = viewType;
    }
}
