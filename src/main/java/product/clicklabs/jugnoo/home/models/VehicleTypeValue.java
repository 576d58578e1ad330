/*
 * Keeps the server number of each constant, counting from 1. getOrdinal therefore differs from
 * Enum.ordinal(): TAXI gives 2 here but 1 from ordinal().
 */
package product.clicklabs.jugnoo.home.models;

/**
 * The server's "vehicle_type" numbers (1 auto, 2 taxi, as the stand-in server's regions use them).
 */
public enum VehicleTypeValue {
	AUTOS(1),
	TAXI(2),
	BIKES(3),
	HELICOPTER(4),
	ERICKSHAW(5),
	TRANSPORT(6);

	private final int ordinal;

	VehicleTypeValue(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
