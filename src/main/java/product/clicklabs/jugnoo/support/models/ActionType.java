/*
 * Maps each support-item action to the integer code found in "action_type". getOrdinal returns
 * that explicit code, which here matches the declaration order.
 */
package product.clicklabs.jugnoo.support.models;

/**
 * What tapping a support item does, as the server sends it in "action_type": open the next level of
 * items, show an answer, raise a ticket with the user's comment, call, or open the ride history.
 */
public enum ActionType {
	NEXT_LEVEL(0),
	TEXT_ONLY(1),
	GENERATE_FRESHDESK_TICKET(2),
	INAPP_CALL(3),
	OPEN_RIDE_HISTORY(4);

	private final int ordinal;

	ActionType(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
