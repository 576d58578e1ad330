/*
 * Holds the Gson bodies for storing map lookups on a caching server and the callbacks that hand
 * lookup results back. The three Insert classes share product_id (the property named active),
 * type, address and user_id, and each carries the raw answer under json_data. A geocode is keyed
 * by lat and lng, a place detail by placeId, and autocomplete predictions by lat and lng.
 * AutoCompleteResponse keeps predictions as raw JSON text, so callers parse each entry themselves.
 */
package product.clicklabs.jugnoo.apis

import com.google.gson.annotations.SerializedName
import com.mimevo.datastructure.GoogleGeocodeResponse
import org.json.JSONObject
import product.clicklabs.jugnoo.retrofit.model.PlaceDetailsResponse

/** Body of a cached reverse geocode sent to the maps caching server. */
data class InsertGeocode(
    @SerializedName("product_id") val active: Int,
    @SerializedName("type") val type: String,
    @SerializedName("address") val address: String?,
    @SerializedName("user_id") val userId: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("json_data") val jsonData: GoogleGeocodeResponse
)

/** Body of a cached place detail sent to the maps caching server. */
data class InsertPlaceDetail(
    @SerializedName("product_id") val active: Int,
    @SerializedName("type") val type: String,
    @SerializedName("address") val address: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("placeId") val placeId: String,
    @SerializedName("json_data") val jsonData: PlaceDetailsResponse
)

/** Body of cached autocomplete predictions sent to the maps caching server. */
data class InsertAutocomplete(
    @SerializedName("product_id") val active: Int,
    @SerializedName("type") val type: String,
    @SerializedName("address") val address: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("json_data") val jsonData: AutoCompleteResponse
)

/** Autocomplete answer; each prediction is kept as its JSON text (description, place_id). */
class AutoCompleteResponse(@SerializedName("predictions") val predictions: List<String>) {
    companion object {
        @JvmStatic
        fun parse(body: String): AutoCompleteResponse {
            val list = ArrayList<String>()
            // optJSONArray gives null when "predictions" is absent or is not an array, which
            // yields an empty list. JSONObject(body) itself throws JSONException on text that is
            // not a JSON object.
            val array = JSONObject(body).optJSONArray("predictions")
            if (array != null) {
                // array.get(i).toString() turns each prediction object back into its JSON text, so
                // a prediction keeps its description, place_id and any other fields in one string.
                for (i in 0 until array.length()) list.add(array.get(i).toString())
            }
            return AutoCompleteResponse(list)
        }
    }
}

fun interface GeocodeCachingCallback {
    fun onGeocodeResult(geocodeResponse: GoogleGeocodeResponse?, error: String?)
}

interface PlaceDetailCallback {
    fun onPlaceDetailReceived(placeDetailsResponse: PlaceDetailsResponse)
    fun onFailure()
}

interface PlacesCallback {
    fun onPlacesReceived(predictions: List<String>?)
    fun onFailure()
}
