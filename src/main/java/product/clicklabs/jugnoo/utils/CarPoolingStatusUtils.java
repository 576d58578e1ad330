/*
 * Maps integer status codes from the two carpool enums to localized text resources by comparing
 * the code with each constant's getType() in turn.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;

import product.clicklabs.jugnoo.white.R;

/**
 * Texts of carpool statuses: a driver's ride (DriverCarPoolStatus) and a passenger's engagement in
 * it (CustomerCarPoolStatus). An unknown status reads as an empty text.
 */
public final class CarPoolingStatusUtils {

	/**
	 * Private constructor, so only the static methods are ever used.
	 */
	private CarPoolingStatusUtils() {
	}

	/** Status of the driver's ride. */
	public static String getRideStatus(int status, Context context) {
		// Codes are matched by value, so any int outside the four driver codes (0 to 3 in
		// DriverCarPoolStatus) falls through to the empty text. STARTED uses the in-progress
		// resource here but the on-board one for a passenger, while ENDED and CANCELLED share
		// their resources with getEngagementStatus.
		if (status == DriverCarPoolStatus.SCHEDULED.getType()) {
			return context.getString(R.string.carpool_status_scheduled);
		} else if (status == DriverCarPoolStatus.STARTED.getType()) {
			return context.getString(R.string.carpool_status_in_progress);
		} else if (status == DriverCarPoolStatus.ENDED.getType()) {
			return context.getString(R.string.carpool_status_completed);
		} else if (status == DriverCarPoolStatus.CANCELLED.getType()) {
			return context.getString(R.string.carpool_status_cancelled);
		}
		return "";
	}

	/** Status of a passenger's engagement. */
	public static String getEngagementStatus(int status, Context context) {
		// The same chain for passenger codes, whose values live in CustomerCarPoolStatus; a status
		// added there needs a branch here or it shows as empty.
		if (status == CustomerCarPoolStatus.REQUESTED.getType()) {
			return context.getString(R.string.carpool_status_requested);
		} else if (status == CustomerCarPoolStatus.ACCEPTED.getType()) {
			return context.getString(R.string.carpool_status_accepted);
		} else if (status == CustomerCarPoolStatus.STARTED.getType()) {
			return context.getString(R.string.carpool_status_on_board);
		} else if (status == CustomerCarPoolStatus.ENDED.getType()) {
			return context.getString(R.string.carpool_status_completed);
		} else if (status == CustomerCarPoolStatus.REJECTED.getType()) {
			return context.getString(R.string.carpool_status_rejected);
		} else if (status == CustomerCarPoolStatus.UNLINKED.getType()) {
			return context.getString(R.string.carpool_status_unlinked);
		} else if (status == CustomerCarPoolStatus.CANCELLED.getType()) {
			return context.getString(R.string.carpool_status_cancelled);
		}
		return "";
	}
}
