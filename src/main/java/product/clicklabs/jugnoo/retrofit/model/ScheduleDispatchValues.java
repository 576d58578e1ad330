/*
 * Gives each schedule dispatch mode a fixed integer code, 0 through 3, returned by getType.
 */
package product.clicklabs.jugnoo.retrofit.model;

public enum ScheduleDispatchValues {

	NORMAL(0), INSTANT(1), INSTANT_30_MIN(2), INSTANT_RENTAL_OUTSTATION(3);

	private final int type;

	ScheduleDispatchValues(int type){
		this.type = type;
	}

	public final int getType() {
		return type;
	}
}
