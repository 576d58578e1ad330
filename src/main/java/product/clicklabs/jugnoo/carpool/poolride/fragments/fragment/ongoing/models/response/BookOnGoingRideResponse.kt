package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * Reply of cp/book_ride: the engagement created for the booking.
 */
class BookOnGoingRideResponse(@Expose @SerializedName("engagement_id") val engagementId: Int?) : FeedCommonResponse()
