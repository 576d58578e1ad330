package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response

import com.mimevo.feed.models.FeedCommonResponse

/**
 * Reply of cp/accept_request: only the flag and message.
 */
class AcceptRequestedRideResponse : FeedCommonResponse()
