/*
 * Gson model whose data and stops start as empty objects, so a missing key leaves them non-null.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of fetch_fixed_route_list: the stops of one route, with the user's pickup and drop stops.
 */
class FetchFixedStopsDetailsModel {
    @Expose @SerializedName("flag") var flag: Int = 0
    @Expose @SerializedName("message") var message: String? = null
    @Expose @SerializedName("data") var data: StopsData = StopsData()

    class StopsData {
        @Expose @SerializedName("stops") var stops: ArrayList<StopDetails> = ArrayList()
        // These four fields are null when their key is absent, which differs from a real index or
        // id of 0.
        @Expose @SerializedName("tab_index") var tabIndex: Int? = null
        @Expose @SerializedName("pickup_stop_index") var pickupStopIndex: Int? = null
        @Expose @SerializedName("pickup_stop_id") var pickupStopId: Int? = null
        @Expose @SerializedName("drop_stop_id") var dropStopId: Int? = null
    }
}
