/*
 * Gives each service type its integer code; the codes skip 1, 3 and 4, so ordinal() and getType
 * differ.
 */
package product.clicklabs.jugnoo.retrofit.model;

public enum ServiceTypeValue {

	NORMAL(0), POOL(2), BIKE_RENTAL(5), RENTAL(6), OUTSTATION(7), SHUTTLE(8), CAR_POOL(9), CAR_RENTAL(10), AIRPORT(11);

	private final int type;

	ServiceTypeValue(int type){
		this.type = type;
	}

	public final int getType() {
		return type;
	}
}
