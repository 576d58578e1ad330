/*
 * Fixed integer codes 0 to 3, exposed by getType() for comparison with status ints in
 * CarPoolingStatusUtils.getRideStatus.
 */
package product.clicklabs.jugnoo.utils;

/**
 * Status of a carpool ride as its driver offered it (the session), beside CustomerCarPoolStatus
 * for each passenger's engagement in it.
 */
public enum DriverCarPoolStatus {
	SCHEDULED(0),
	STARTED(1),
	ENDED(2),
	CANCELLED(3);

	private final int type;

	DriverCarPoolStatus(int value) {
		type = value;
	}

	public final int getType() {
		return type;
	}
}
