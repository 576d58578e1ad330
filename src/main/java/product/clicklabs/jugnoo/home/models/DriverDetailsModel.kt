/*
 * Its one field starts as an empty DriverData, so an answer without driver_info still yields a
 * non-null object.
 */
package product.clicklabs.jugnoo.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * Answer of fetch_driver_details: the shuttle driver's profile, ratings, badges and feedbacks.
 */
class DriverDetailsModel : FeedCommonResponse() {
    @Expose
    @SerializedName("driver_info")
    var driverInfo: DriverData = DriverData()
}
