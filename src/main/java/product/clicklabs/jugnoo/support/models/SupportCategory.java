/*
 * Holds the integer codes of support categories. getOrdinal returns the explicit value, such as -1
 * for NOT_SURE, not the enum's position.
 */
package product.clicklabs.jugnoo.support.models;

/**
 * The support category whose items get_ride_summary returns ("support_category"); a ride's
 * category is its engagement status. MAIN_MENU is the list of the support home screen.
 */
public enum SupportCategory {
	NOT_SURE(-1),
	MAIN_MENU(1);

	private final int ordinal;

	SupportCategory(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
