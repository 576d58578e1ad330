/*
 * Turns coordinates into routes and addresses through blocking REST calls. Every directions entry
 * point, sync or with a Callback, ends in fetchDirections. The callback versions run it on the
 * shared thread pool and deliver the result on the main thread through runAsync. fetchDirections
 * checks the Room paths cache, calls the backend chosen by a pref flag, parses the body with
 * MapUtils and stores the first route. Geocode, place and autocomplete calls return an ApiResult
 * whose skipCaching follows an empty answer, and all calls read the access token and maps key at
 * call time.
 */
package product.clicklabs.jugnoo.directions

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.mimevo.datastructure.GoogleGeocodeResponse
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.apis.AutoCompleteResponse
import product.clicklabs.jugnoo.directions.room.database.DirectionsPathDatabase
import product.clicklabs.jugnoo.directions.room.model.Path
import product.clicklabs.jugnoo.directions.room.model.Point
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.PlaceDetailsResponse
import product.clicklabs.jugnoo.utils.MapUtils
import product.clicklabs.jugnoo.utils.Prefs
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import java.util.concurrent.Executors

/**
 * Directions, geocoding, place details and autocomplete through the maps servers: the keyed
 * maps API (GoogleAPIServices) or, when "jungle_directions_obj" asks for it, JungleMapsApi.
 * Directions are kept in the paths database for an hour, so the same pickup and drop are not
 * fetched twice.
 */
object JungleApisImpl {

    /**
     * 60 × 60 × 1000 = 3,600,000 ms. A stored path older than now minus this is not matched.
     */
    private const val PATH_CACHE_MS = 60L * 60L * 1000L
    /**
     * A cached pool creates threads as needed and reuses idle ones, so parallel direction requests
     * do not queue behind each other.
     */
    private val executor = Executors.newCachedThreadPool()
    private val gson = Gson()

    /** The route of one directions answer: its points, distance and time. */
    class DirectionsResult(val index: Int, val latLngs: List<LatLng>, val path: Path, val encodedPolyline: String) {
        var isSelected: Boolean = false
        /** Who waits for this result (set by the requester); notifyCallback hands the result to it. */
        var callback: Callback? = null

        // Wraps this single result in a list to match Callback.onSuccess. It does nothing while
        // callback is null.
        fun notifyCallback() {
            callback?.onSuccess(arrayListOf(this))
        }
        // An answer parsed to no points counts as failed.
        val isSuccessful: Boolean
            get() = latLngs.isNotEmpty()
        // A new RouteInfo is built on each read from the stored path's distance and time.
        // distanceInfo returns the same thing.
        val routeInfo: RouteInfo
            get() = RouteInfo(path.distance, path.time)
        val distanceInfo: RouteInfo
            get() = routeInfo
        val latLngList: List<LatLng>
            get() = latLngs
        /** The stored path (distance and time) of the route. */
        val route: Path
            get() = path
        /** The route's encoded polyline, which the ride keeps to draw its path. */
        val cityName: String
            get() = encodedPolyline
    }

    /** Distance in meters and duration in seconds. */
    class RouteInfo(val distance: Double, val duration: Double) {
        val distanceValue: Double
            get() = distance
        val durationValue: Double
            get() = duration
    }

    /** An answer of a direct maps call; skipCaching is set when the answer must not be cached. */
    class ApiResult<T>(val response: T, val error: String?, val skipCaching: Boolean)

    /**
     * Through runAsync, onSuccess always gets at least one result. onFailure carries no reason, so
     * a thrown error and an empty answer look the same.
     */
    interface Callback {
        fun onSuccess(latLngs: ArrayList<DirectionsResult>)
        fun onFailure()
    }

    // ------------------------------------------------------------ directions

    @JvmStatic
    fun getDirections(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                      alternatives: Boolean, hardRefresh: Boolean, mapMatching: Boolean): ArrayList<DirectionsResult> {
        // Runs on the caller's thread and does database and network work there, so on Android it
        // is called off the main thread.
        return fetchDirections(origin, destination, waypoints, unitSystem, tag, alternatives, hardRefresh)
    }

    @JvmStatic
    fun getDirections(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                      hardRefresh: Boolean, callback: Callback, mapMatching: Boolean) {
        // Passes false for alternatives, so only the default route is requested.
        runAsync(callback) { fetchDirections(origin, destination, waypoints, unitSystem, tag, false, hardRefresh) }
    }

    @JvmStatic
    fun getDirectionsWithWaypoints(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                                   alternatives: Boolean, hardRefresh: Boolean, mapMatching: Boolean): ArrayList<DirectionsResult> {
        return fetchDirections(origin, destination, waypoints, unitSystem, tag, alternatives, hardRefresh)
    }

    @JvmStatic
    fun getDirectionsWithWaypoints(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                                   alternatives: Boolean, hardRefresh: Boolean, callback: Callback, mapMatching: Boolean) {
        runAsync(callback) { fetchDirections(origin, destination, waypoints, unitSystem, tag, alternatives, hardRefresh) }
    }

    @JvmStatic
    fun getDirectionsPath(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                          alternatives: Boolean, hardRefresh: Boolean, mapMatching: Boolean): ArrayList<DirectionsResult> {
        return fetchDirections(origin, destination, waypoints, unitSystem, tag, alternatives, hardRefresh)
    }

    @JvmStatic
    fun getDirectionsPath(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                          alternatives: Boolean, hardRefresh: Boolean, callback: Callback, mapMatching: Boolean) {
        runAsync(callback) { fetchDirections(origin, destination, waypoints, unitSystem, tag, alternatives, hardRefresh) }
    }

    private fun runAsync(callback: Callback, block: () -> ArrayList<DirectionsResult>) {
        executor.execute {
            // Any exception from the block becomes null, which the posted step turns into
            // onFailure.
            val results = try { block() } catch (e: Exception) { null }
            // Posting to the main looper makes both callback methods run on the UI thread.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                // An empty list is also reported as a failure, so onSuccess never receives an
                // empty list.
                if (results != null && results.isNotEmpty()) callback.onSuccess(results) else callback.onFailure()
            }
        }
    }

    private fun fetchDirections(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                                alternatives: Boolean, hardRefresh: Boolean): ArrayList<DirectionsResult> {
        // Only plain origin-to-destination trips use the cache. Any waypoint, or hardRefresh, goes
        // straight to the network.
        if (waypoints.isNullOrEmpty() && !hardRefresh) {
            val cached = readCachedPath(origin, destination)
            if (cached != null) return cached
        }
        val start = System.currentTimeMillis()
        // A null unit system becomes "metric". Only the keyed backend sends it.
        val units = unitSystem ?: "metric"
        val results: ArrayList<DirectionsResult>
        // The backend is chosen on every call from the stored "jungle_directions_obj" JSON, so a
        // pref change applies to the next request.
        if (useJungle("jungle_directions_obj")) {
            val params = HashMap<String, String>()
            // Points are "lat,lng" pairs joined by ";", origin first and destination last. For
            // example, origin 30.7,76.8, one waypoint 30.71,76.79 and destination 30.72,76.78 give
            // "30.7,76.8;30.71,76.79;30.72,76.78".
            params["points"] = "${origin.latitude},${origin.longitude};" +
                    (waypoints ?: emptyList()).joinToString("") { "${it.latitude},${it.longitude};" } +
                    "${destination.latitude},${destination.longitude}"
            params["tag"] = tag
            putAuth(params)
            val response = RestClient.getJungleMapsApi().directions(params)
            results = MapUtils.parsePathsRoutes(body(response), origin.latitude, origin.longitude,
                    destination.latitude, destination.longitude, System.currentTimeMillis() - start)
        } else {
            val o = "${origin.latitude},${origin.longitude}"
            val d = "${destination.latitude},${destination.longitude}"
            // Without waypoints the plain endpoint is used. Otherwise the waypoints are joined
            // with "|" (for example "30.71,76.79|30.72,76.78") and sent to the waypoint endpoint.
            val response = if (waypoints.isNullOrEmpty()) {
                RestClient.getGoogleApiServices().getDirectionsKey(accessToken(), 2, o, d, false, "driving", alternatives, units, mapsKey())
            } else {
                val wp = waypoints.joinToString("|") { "${it.latitude},${it.longitude}" }
                RestClient.getGoogleApiServices().getDirectionsWaypointsKey(accessToken(), 2, o, d, wp, units, alternatives, mapsKey())
            }
            results = MapUtils.parseDirectionsRoutes(body(response), origin.latitude, origin.longitude,
                    destination.latitude, destination.longitude, System.currentTimeMillis() - start)
        }
        // Only the first route of a waypoint-free answer is stored, which matches what
        // readCachedPath can return.
        if (waypoints.isNullOrEmpty() && results.isNotEmpty()) {
            savePath(results[0])
        }
        return results
    }

    private fun readCachedPath(origin: LatLng, destination: LatLng): ArrayList<DirectionsResult>? {
        return try {
            // The getDatabase result is asserted non-null. A null, or any DAO error, falls to the
            // catch and reads as a cache miss.
            val dao = DirectionsPathDatabase.getDatabase(MyApplication.getInstance())!!.directionsPathDao
            // The last argument is now minus PATH_CACHE_MS: at now = 10,000,000 ms it is
            // 6,400,000.
            val paths = dao.getMatchingPaths(origin.latitude, origin.longitude, destination.latitude, destination.longitude,
                    System.currentTimeMillis() - PATH_CACHE_MS)
            if (paths.isEmpty()) return null
            val path = paths[0]
            // Points are looked up by the path's timeStamp, the same value savePath writes as each
            // point's path id.
            val points = dao.getPointsByPathId(path.timeStamp).map { LatLng(it.lat, it.lng) }
            // A path row with no points is treated as a miss. A hit gets index 0 and an empty
            // polyline.
            if (points.isEmpty()) null else arrayListOf(DirectionsResult(0, points, path, ""))
        } catch (e: Exception) {
            null
        }
    }

    private fun savePath(result: DirectionsResult) {
        // Failures are swallowed here, so a caching error never fails a directions request that
        // was already fetched.
        try {
            val dao = DirectionsPathDatabase.getDatabase(MyApplication.getInstance())!!.directionsPathDao
            // One timestamp serves as the path's stamp and as the link key of all its points, so
            // both inserts must use it.
            val stamp = System.currentTimeMillis()
            val p = result.path
            // A new Path copies the parsed fields but takes the new stamp, so the cache age starts
            // at save time.
            dao.insertPath(Path(p.pLat, p.pLng, p.dLat, p.dLng, p.distance, p.time, stamp))
            dao.insertPoints(result.latLngs.map { Point(stamp, it.latitude, it.longitude) })
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun getDirectionsPathSync(origin: LatLng, destination: LatLng, waypoints: List<LatLng>?, unitSystem: String?, tag: String,
                              alternatives: Boolean, hardRefresh: Boolean, mapMatching: Boolean): ArrayList<DirectionsResult> {
        return fetchDirections(origin, destination, waypoints, unitSystem, tag, alternatives, hardRefresh)
    }

    // ------------------------------------------------------------ geocoding and places

    /** The server's settings object may tell the app to skip the caching server. */
    @JvmStatic
    fun shouldBypassCache(settings: JSONObject): Boolean {
        // A missing key, or any value other than 1, gives false.
        return settings.optInt("bypass_cache", 0) == 1
    }

    @JvmStatic
    fun hitGeocode(latLng: LatLng, language: String): ApiResult<GoogleGeocodeResponse> {
        val response = RestClient.getGoogleApiServices().getGeocodeKeyed(accessToken(), 2,
                "${latLng.latitude},${latLng.longitude}", language, false, mapsKey())
        // Gson gives null for an empty body, so an empty GoogleGeocodeResponse is used instead and
        // the checks below still run.
        val geocode = gson.fromJson(body(response), GoogleGeocodeResponse::class.java) ?: GoogleGeocodeResponse()
        val ok = geocode.results != null && geocode.results.isNotEmpty()
        // Success means at least one result: the error is null and skipCaching is false. Otherwise
        // the server's error message is passed on and the answer is marked not to cache.
        return ApiResult(geocode, if (ok) null else geocode.errorMessage, !ok)
    }

    @JvmStatic
    fun getPlaceById(placeId: String, latLng: LatLng, sessionToken: String): ApiResult<PlaceDetailsResponse> {
        val response = RestClient.getGoogleApiServices().getPlaceDetails(accessToken(), 2, placeId, sessionToken, mapsKey())
        val details = gson.fromJson(body(response), PlaceDetailsResponse::class.java) ?: PlaceDetailsResponse()
        return ApiResult(details, null, details.results == null)
    }

    @JvmStatic
    fun getAutoCompletePredictions(input: String, sessionToken: String, components: String, location: String, radius: Double): ApiResult<AutoCompleteResponse> {
        // The radius is truncated to an integer string, so 1500.9 becomes "1500".
        val response = RestClient.getGoogleApiServices().getPlaceAutocomplete(accessToken(), 2, input, sessionToken, components,
                location, radius.toInt().toString(), mapsKey())
        val places = AutoCompleteResponse.parse(body(response))
        // An empty prediction list marks the answer not to cache.
        return ApiResult(places, null, places.predictions.isEmpty())
    }

    // ------------------------------------------------------------ helpers

    private fun useJungle(key: String): Boolean {
        return try {
            // A missing pref defaults to "{}", whose "enabled" reads 0. Malformed JSON lands in
            // the catch. Both cases mean the keyed backend is used.
            JSONObject(Prefs.with(MyApplication.getInstance()).getString(key, "{}")).optInt("enabled", 0) == 1
        } catch (e: Exception) {
            false
        }
    }

    private fun putAuth(params: HashMap<String, String>) {
        params["access_token"] = accessToken()
    }

    private fun accessToken(): String = Data.userData?.accessToken ?: ""

    /**
     * Read fresh on each call; empty when the pref was never set.
     */
    private fun mapsKey(): String = Prefs.with(MyApplication.getInstance()).getString("maps_api_key", "")

    /**
     * Assumes the body is a TypedByteArray, so another body type makes the cast throw. Kotlin's
     * String constructor decodes the bytes as UTF-8.
     */
    private fun body(response: Response): String = String((response.body as TypedByteArray).bytes)
}
