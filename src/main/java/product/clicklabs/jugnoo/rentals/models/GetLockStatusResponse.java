/*
 * Gson model that adds the integer gps_lock_status to the common feed response fields, read
 * through getGpsLockStatus.
 */
package product.clicklabs.jugnoo.rentals.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public final class GetLockStatusResponse extends FeedCommonResponse {

    @SerializedName("gps_lock_status")
    @Expose
    private int gpsLockStatus;

    public final int getGpsLockStatus() {
        return gpsLockStatus;
    }
}
