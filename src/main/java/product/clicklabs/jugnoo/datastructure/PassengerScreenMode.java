/*
 * Numbers the booking screen states 0 to 6 in the order a ride goes through them. getOrdinal()
 * returns that number.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * The states of the ride booking screen, from choosing a pickup to the end of the ride.
 */
public enum PassengerScreenMode {
	P_INITIAL(0),
	P_SEARCH(1),
	P_ASSIGNING(2),
	P_REQUEST_FINAL(3),
	P_DRIVER_ARRIVED(4),
	P_IN_RIDE(5),
	P_RIDE_END(6);

	private final int ordinal;

	PassengerScreenMode(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}

}
