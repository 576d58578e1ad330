/*
 * Seat kinds with the integer codes 1 for window, 2 for middle and 3 for aisle, read back through
 * getType.
 */
package product.clicklabs.jugnoo.fixedRoute.model;

public enum SeatTypes {
    WINDOW_SEAT(1),
    MIDDLE_SEAT(2),
    AISLE_SEAT(3);


    final private int type;

    SeatTypes(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
