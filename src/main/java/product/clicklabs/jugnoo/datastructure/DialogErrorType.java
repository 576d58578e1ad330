/*
 * Lists the three failure kinds with fixed numbers, 0 to 2, which getOrdinal() returns.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * Why a request failed, which picks the text of the retry dialog.
 */
public enum DialogErrorType {
	NO_NET(0),
	CONNECTION_LOST(1),
	SERVER_ERROR(2);

	private final int ordinal;

	DialogErrorType(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}

}
