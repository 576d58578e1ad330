/*
 * Each entry screen carries a fixed int for the intent extra, set explicitly instead of taken from
 * declaration order.
 */
package product.clicklabs.jugnoo.wallet.models;

/**
 * Which screen PaymentActivity opens on, passed as the "paymentActivityPath" extra (its ordinal).
 */
public enum PaymentActivityPath {
    WALLET(0),
    WALLET_ADD_MONEY(1),
    ADD_WALLET(2);

    private final int ordinal;

    PaymentActivityPath(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
