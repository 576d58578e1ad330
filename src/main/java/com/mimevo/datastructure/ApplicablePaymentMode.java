/*
 * Maps each payment mode to a fixed code: cash 1, online 2, both 3. getOrdinal returns that code,
 * not Enum.ordinal(), which starts at 0.
 */
package com.mimevo.datastructure;

/**
 * Payment modes a vendor or a checkout accepts: cash only, online only, or both.
 */
public enum ApplicablePaymentMode {
    CASH(1),
    ONLINE(2),
    BOTH(3);

    private final int ordinal;

    ApplicablePaymentMode(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
