/*
 * Each constant carries the number the server uses, and getType returns it; for example,
 * PICKUP_DROP_BASED gives 2.
 */
package product.clicklabs.jugnoo.retrofit.model;

/**
 * Kinds of coupon by where they apply, as the server numbers them in "promo_type" (listed in
 * /work/parts/flags.md): valid only for drops in an area, or for a pickup-and-drop pair.
 */
public enum CouponType {
	DROP_BASED(1),
	PICKUP_DROP_BASED(2);

	private final int type;

	CouponType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
