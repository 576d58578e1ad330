/*
 * Fixes the server number of each way to pay and maps a number back to its option.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * Ways to pay, as the server numbers them in "payment_mode" (listed in /work/parts/flags.md).
 */
public enum PaymentOption {
	NONE(0),
	CASH(1),
	PAYTM(2),
	MOBIKWIK(3),
	FREECHARGE(4),
	RAZOR_PAY(5),
	MPESA(6),
	ICICI_UPI(7),
	MIVEVEX_PAY(8),
	UPI_RAZOR_PAY(9),
	PAYTM_ALL_IN_ONE(10),
	STRIPE_CARDS(11),
	ACCEPT_CARD(12),
	PAY_STACK_CARD(13),
	CORPORATE(14),
	POS(15),
	TELR(16);

	private final int ordinal;

	PaymentOption(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}

	/** The option with this server value; CASH when no option has it. */
	public static PaymentOption getPaymentOptionByValue(int value) {
		// Scans the constants in declaration order and returns the first one whose number matches.
		// For example, 10 gives PAYTM_ALL_IN_ONE, 0 gives NONE, and 99 falls through to CASH.
		for (PaymentOption option : values()) {
			if (option.ordinal == value) {
				return option;
			}
		}
		return CASH;
	}
}
