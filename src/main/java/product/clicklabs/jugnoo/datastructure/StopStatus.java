/*
 * Stop states, each paired with its int code: PENDING 0, REACHED 3.
 */
package product.clicklabs.jugnoo.datastructure;

public enum StopStatus {
	PENDING(0),
	REACHED(3);

	private final int type;

	StopStatus(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}
}
