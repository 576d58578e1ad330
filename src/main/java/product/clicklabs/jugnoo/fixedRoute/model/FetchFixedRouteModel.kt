/*
 * Gson answer shared by the two fixed-route calls. Each call fills one of the two lists, and a
 * list whose key is absent stays null.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.SerializedName

class FetchFixedRouteModel {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    // fetch_fixed_route_details: the booked route (only the first entry is read)
    @SerializedName("data")
    var data: ArrayList<RouteData>? = null

    // fetch_fixed_routes: the routes between the chosen pickup and drop
    @SerializedName("routes")
    var routes: ArrayList<RouteData>? = null
}
