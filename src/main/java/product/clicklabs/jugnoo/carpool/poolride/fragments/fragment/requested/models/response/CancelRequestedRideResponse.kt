package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response

import com.mimevo.feed.models.FeedCommonResponse

/**
 * Reply of cp/cancel_ride (and cp/reject_request) for a passenger's request: only the flag and
 * message.
 */
class CancelRequestedRideResponse : FeedCommonResponse()
