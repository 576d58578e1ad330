/*
 * Numbers the three purchase ways 1 to 3 for the "purchase_type" field; there is no value 0.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * How a membership plan is bought: first purchase, renewal or upgrade ("purchase_type").
 */
public enum StarPurchaseType {
	PURCHARE(1),
	RENEW(2),
	UPGRADE(3);

	private final int ordinal;

	StarPurchaseType(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
