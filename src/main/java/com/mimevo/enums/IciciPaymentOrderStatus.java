/*
 * Lists the payment states, each with the number the server uses for it, which getOrdinal returns.
 */
package com.mimevo.enums;

/**
 * Payment state of an order paid through ICICI UPI, as the delivery servers report it.
 */
public enum IciciPaymentOrderStatus {
    PENDING(0),
    SUCCESSFUL(1),
    FAILURE(2),
    CANCELLED(3),
    EXPIRED(4),
    PROCESSED(5),
    COMPLETED(6);

    /**
     * Set from the constant's argument, so it stays the same even if the constants are reordered.
     */
    private final int ordinal;

    IciciPaymentOrderStatus(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
