/*
 * Numbers the single help topic as 0, read through getOrdinal().
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * Help topics a help screen can be opened on.
 */
public enum HelpSection {
	WALLET_PROMOTIONS(0);

	private final int ordinal;

	HelpSection(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
