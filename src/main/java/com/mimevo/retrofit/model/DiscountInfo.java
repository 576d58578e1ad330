/*
 * Gson-mapped discount offer: the amount, an integer active flag, display text and a time window
 * given as strings. The accessors turn the flag into a boolean and supply a default threshold.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class DiscountInfo {
    @SerializedName("discount")
    private long discount;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("text")
    private String text;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("current_time_stamp")
    private String currentTimeStamp;

    @SerializedName("threshold_time")
    private Double thresholdTime;

    public Double getThresholdTime() {
        // Falls back to 60 when the key is missing. The field itself stays null, unlike the
        // getters here that store their default.
        return thresholdTime==null?60:thresholdTime;
    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isActive() {
        // Only the value 1 counts as active. 0 and every other number mean inactive.
        return isActive==1;
    }

    public String getText() {
        return text;
    }
}
