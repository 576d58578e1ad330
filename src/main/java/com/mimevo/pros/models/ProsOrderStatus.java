/*
 * Each constant keeps the server's number, and getOrdinal returns that number, not the enum
 * position. For example, UNASSIGNED is position 5 but number 6, and no constant has the number 5.
 */
package com.mimevo.pros.models;

/**
 * Status of a pros (home services) job, as the server's "job_status" number.
 */
public enum ProsOrderStatus {
    UPCOMING(0),
    STARTED(1),
    ENDED(2),
    FAILED(3),
    ARRIVED(4),
    UNASSIGNED(6),
    ACCEPTED(7),
    DECLINE(8),
    CANCEL(9),
    DELETED(10),
    IGNORED(11);

    private final int ordinal;

    ProsOrderStatus(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
