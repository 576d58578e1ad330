/*
 * Gives the two engagement states the server codes 2 and 3, which are compared through
 * getOrdinal().
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * States of a ride engagement that screens compare with the server's status code.
 */
public enum EngagementStatus {
	STARTED(2),
	ENDED(3);

	private final int ordinal;

	EngagementStatus(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
