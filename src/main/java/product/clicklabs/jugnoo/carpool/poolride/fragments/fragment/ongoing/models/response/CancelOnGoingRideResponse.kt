package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response

import com.mimevo.feed.models.FeedCommonResponse

/**
 * Reply of cp/cancel_ride for a rider's booking: only the flag and message.
 */
class CancelOnGoingRideResponse : FeedCommonResponse()
