/*
 * Gson model holding a date-time format string and an allowed date-time string, read from
 * snake_case JSON keys.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

public class DateScroller {

    @SerializedName("date_time_format")
    private String dateTimeFormat;

    @SerializedName("allowed_date_time")
    private String allowedDateTime;

    public String getAllowedDateTime() {
        return allowedDateTime;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public void setAllowedDateTime(String allowedDateTime) {
        this.allowedDateTime = allowedDateTime;
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }
}
