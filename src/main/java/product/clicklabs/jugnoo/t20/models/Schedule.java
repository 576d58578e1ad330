package product.clicklabs.jugnoo.t20.models;

import java.io.Serializable;

/**
 * The match schedule shown during a ride (the ride's "schedule"); held by DriverInfo and handed
 * to the T20 dialog.
 */
public class Schedule implements Serializable {
}
