/*
 * Side of the driver's seat, where each constant carries a fixed integer code: LEFT is 0 and RIGHT
 * is 1.
 */
package product.clicklabs.jugnoo.fixedRoute.model;

public enum DriverSeatPosition {
    LEFT(0),
    RIGHT(1);

    final private int type;

    DriverSeatPosition(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
