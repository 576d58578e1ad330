/*
 * States of a shuttle engagement, each mapped to an integer code from 1 for ACCEPTED through 6 for
 * CANCELLED_BY_ADMIN, which getType returns.
 */
package product.clicklabs.jugnoo.fixedRoute.model;

public enum ShuttleEngagementStatus {
    ACCEPTED(1),
    STARTED(2),
    ENDED(3),
    REJECTED_BY_DRIVER(4),
    CANCELLED_BY_USER(5),
    CANCELLED_BY_ADMIN(6);


    final private int type;

    ShuttleEngagementStatus(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
