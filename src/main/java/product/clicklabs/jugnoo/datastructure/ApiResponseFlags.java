/*
 * Gives each server answer flag a fixed number to match a parsed "flag" value against. Both
 * getters return that stored number.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * Values of the "flag" field in the server's JSON answers.
 * The numbers are listed once in /work/parts/flags.md; the stand-in server uses the same.
 */
public enum ApiResponseFlags {
	ACTION_COMPLETE(200),
	ACTION_FAILED(201),
	SHOW_MESSAGE(202),
	SHOW_ERROR_MESSAGE(203),
	AUTH_LOGIN_SUCCESSFUL(210),
	USER_IN_DEBT(220),
	RECENT_RIDES(230),
	TRANSACTION_HISTORY(231),
	RIDE_CANCELLED_BY_CUSTOMER(240),
	FRESH_NOT_AVAILABLE(250),
	MEALS_PRICE_MISMATCH(251),
	INVALID_DELIVERY_SLOT(252),
	INSUFFICIENT_BALANCE(253),
	PAYMENT_IN_PROCESS(260),
	PAYTM_ALL_IN_ONE_SUCCESS(261),
	TELR_PAYMENT_SUCCESS(262),
	INVALID_ACCESS_TOKEN(401);

	/**
	 * This is the server's number, not Enum.ordinal(). SHOW_MESSAGE sits at position 2 but holds
	 * 202, so reordering the constants leaves the values unchanged.
	 */
	private final int ordinal;

	ApiResponseFlags(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}

	/** Same value, under the name the Kotlin callers read (kOrdinal). */
	public int getKOrdinal() {
		return ordinal;
	}
}
