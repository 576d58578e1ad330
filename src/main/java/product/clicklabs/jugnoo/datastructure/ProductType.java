/*
 * Numbers each offering from 0 to 9 as the server does, and NOT_SURE carries -1. The values
 * therefore do not match declaration positions.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * The app's offerings, as the server numbers them in "product_type".
 */
public enum ProductType {
	NOT_SURE(-1),
	AUTO(0),
	FRESH(1),
	MEALS(2),
	GROCERY(3),
	MENUS(4),
	PAY(5),
	FEED(6),
	PROS(7),
	DELIVERY_CUSTOMER(8),
	CAR_POOL(9);

	private final int ordinal;

	ProductType(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}

}
