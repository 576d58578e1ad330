/*
 * Maps the numeric txn_type to a constant; getOrdinal returns the server's number (1 or 2), not
 * Enum.ordinal(), which would be 0 or 1.
 */
package product.clicklabs.jugnoo.wallet.models;

/**
 * The server's "txn_type" of a wallet transaction.
 */
public enum TransactionType {
    CREDIT(1),
    DEBIT(2);

    private final int ordinal;

    TransactionType(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
