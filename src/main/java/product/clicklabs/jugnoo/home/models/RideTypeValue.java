/*
 * Fixed integer codes for ride types that do not follow declaration order; getOrdinal and
 * getkOrdinal both return the same code, so SHUTTLE gives 8.
 */
package product.clicklabs.jugnoo.home.models;

import java.io.Serializable;

/**
 * Enums for type of Ride
 *
 */
public enum RideTypeValue implements Serializable {
	NORMAL(0),
	POOL(2),
	BIKE_RENTAL(5),
	CAR_POOL(9),
	SHUTTLE(8);

	private int ordinal;

	RideTypeValue(int ordinal){
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public int getkOrdinal() {return  ordinal;}


}
