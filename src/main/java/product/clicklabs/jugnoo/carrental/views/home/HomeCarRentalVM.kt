/*
 * Holds the rental search form as observable fields bound to the layout, plus the coordinates the
 * search is made around. findPlace turns typed text into coordinates through two chained maps
 * lookups, and search packs the form into a FindVehiclesDC, or returns null when the form is
 * incomplete. Both use the shared latitude and longitude, so a search made after a successful
 * findPlace carries that place's coordinates.
 */
package product.clicklabs.jugnoo.carrental.views.home

import androidx.databinding.ObservableField
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import product.clicklabs.jugnoo.apis.GoogleJungleCaching
import product.clicklabs.jugnoo.apis.PlaceDetailCallback
import product.clicklabs.jugnoo.apis.PlacesCallback
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC
import product.clicklabs.jugnoo.retrofit.model.PlaceDetailsResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * The guest's search form: where to pick the car up and from when to when (dates as yyyy-MM-dd,
 * times as HH:mm). It starts at tomorrow 10:00 to the day after at 10:00, at the device's position
 * until the guest types a place, which the maps servers then place ([findPlace]).
 */
class HomeCarRentalVM : RentalVM() {

    val pickupLocation = ObservableField<String>()
    val pickupDate = ObservableField<String>()
    val pickupTime = ObservableField("10:00")
    val dropDate = ObservableField<String>()
    val dropTime = ObservableField("10:00")
    /**
     * findPlace reads these as the point to search around and overwrites them when it finds a
     * place; search sends whatever they hold.
     */
    var latitude = 0.0
    var longitude = 0.0

    init {
        // Calendar.add rolls over month and year ends, so on the last day of a month the pick-up
        // becomes the 1st of the next month and the drop-off the 2nd.
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_MONTH, 1)
        pickupDate.set(DAY.format(day.time))
        day.add(Calendar.DAY_OF_MONTH, 1)
        dropDate.set(DAY.format(day.time))
    }

    /** Moves the search to the place the maps servers match first to [place]; [done] gets false when none matches. */
    fun findPlace(place: String, done: (Boolean) -> Unit) {
        // One session id is shared by the autocomplete lookup and the place-details lookup, so the
        // two count as a single search.
        val session = UUID.randomUUID().toString()
        // Predictions are biased toward the current coordinates, sent as "lat,lng", within 50 km;
        // the empty third argument is passed as is.
        GoogleJungleCaching.getAutoCompletePredictions(place, session, "", "$latitude,$longitude", SEARCH_RADIUS_METERS, object : PlacesCallback {
            override fun onPlacesReceived(predictions: List<String>?) {
                // Each prediction arrives as a JSON string and only the first one's place_id is
                // used; a null or empty prediction list ends in done(false).
                val placeId = predictions?.firstOrNull()?.let { JSONObject(it).optString("place_id") } ?: return done(false)
                GoogleJungleCaching.getPlaceById(placeId, place, LatLng(latitude, longitude), session, object : PlaceDetailCallback {
                    override fun onPlaceDetailReceived(placeDetailsResponse: PlaceDetailsResponse) {
                        // Without a result that carries coordinates, the current coordinates stay
                        // and done gets false.
                        val at = placeDetailsResponse.results?.firstOrNull()?.getLatLng() ?: return done(false)
                        latitude = at.latitude
                        longitude = at.longitude
                        done(true)
                    }

                    override fun onFailure() = done(false)
                })
            }

            override fun onFailure() = done(false)
        })
    }

    /** The search the form describes, or null when the drop-off is not after the pick-up. */
    fun search(): FindVehiclesDC? {
        // Both values are text in yyyy-MM-dd HH:mm, so comparing them as strings orders them as
        // times: on the same day 09:30 sorts before 10:00. Equal values count as not after, and a
        // blank location also gives null.
        val pickup = "${pickupDate.get()} ${pickupTime.get()}"
        val drop = "${dropDate.get()} ${dropTime.get()}"
        if (drop <= pickup || pickupLocation.get().isNullOrBlank()) return null
        return FindVehiclesDC(pickupLocation.get()!!, latitude, longitude, pickup, drop)
    }

    companion object {
        val DAY = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        private const val SEARCH_RADIUS_METERS = 50000.0
    }
}
