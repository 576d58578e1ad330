/*
 * Gives each push message flag its server number, 101 to 112, so an incoming "flag" can be matched
 * to a constant.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * Values of the "flag" field of push messages (listed in /work/parts/flags.md).
 */
public enum PushFlags {
	DRIVER_ARRIVED(101),
	RIDE_ENDED(102),
	DISPLAY_MESSAGE(103),
	SCHEDULE_RIDE_REQUEST_CANCELLED(104),
	CP_CANCEL_AS_CUSTOMER(105),
	ACCOUNT_DELETION_REQUESTED(106),
	RAZORPAY_PAYMENT_SUCCESS(107),
	STATUS_CHANGED(108),
	MENUS_STATUS(109),
	MENUS_STATUS_SILENT(110),
	/** A carpool engagement or its ride changed (accepted, started, picked up, dropped, cancelled). */
	CP_RIDE_STATUS(111),
	/** Someone asks the user to share a ride's fare (SplitFarePushRequest). */
	SPLIT_FARE_REQUEST(112);

	/**
	 * The declaration position is not the value: DRIVER_ARRIVED is at position 0 but holds 101.
	 * Both getters return this field.
	 */
	private final int ordinal;

	PushFlags(int ordinal) {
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
