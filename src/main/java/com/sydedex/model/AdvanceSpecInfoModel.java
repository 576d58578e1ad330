/*
 * Pairs a start time and a message string, both fixed by the constructor and read back through
 * getters; the time is a boxed Long and may be null.
 */
package com.sydedex.model;

/**
 * The open promotion session kept for the advance-spec report: when it started and the message
 * JSON it came from.
 */
public class AdvanceSpecInfoModel {
    private Long start_time_milis;
    private String message;

    public AdvanceSpecInfoModel(Long start_time_milis, String message) {
        this.start_time_milis = start_time_milis;
        this.message = message;
    }

    public Long getStart_time_milis() {
        return start_time_milis;
    }

    public String getMessage() {
        return message;
    }
}
