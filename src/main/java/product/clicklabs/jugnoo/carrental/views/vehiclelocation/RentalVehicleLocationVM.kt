/*
 * Model behind the location screen. fetchLocation copies the saved place, delivery radius, prices
 * and hotspots into the fields and hotspotAdapter. addHotspot applies each place picked on the
 * map. saveLocation sends the place first and sends the delivery settings only after that
 * succeeds, so a failed first request leaves the delivery settings unsent.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclelocation

import androidx.databinding.ObservableField
import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.utils.Utils

/**
 * Where a car is kept ([userLocation]) and where the host delivers it: the delivery radius and
 * its base and per-km price ([firstInput], [secondInput], [thirdInput]) and the delivery
 * hotspots, while the host delivers it ([isDeliveryOn]). Saved with upsert_vehicle_with_extras and
 * upsert_vehicle_delivery_locations.
 */
class RentalVehicleLocationVM : RentalVM() {

    val userLocation = ObservableField<UserLocations>()
    val firstInput = ObservableField("")
    val secondInput = ObservableField("")
    val thirdInput = ObservableField("")
    /**
     * The currency symbol for the app's currency, read once when the model is created.
     */
    val prefixText: String = Utils.getCurrencySymbol(Data.autoData.currency)
    val hotspotAdapter = DeliveryHotspotAdapter()
    var vehicleId = -1
    /** The host delivers the car (the switch is on); off, nothing of delivery is saved. */
    var isDeliveryOn = false
    /** The hotspot row whose place is picked again on the map; null when Add hotspots adds one. */
    var pickedRow: Int? = null

    fun addHotspot(address: String, latLng: LatLng) {
        val row = pickedRow
        // With no picked row, a new hotspot goes at the end, priced with whatever base delivery
        // charge secondInput holds at that moment.
        if (row == null) {
            hotspotAdapter.insertItem(DeliveryHotspotDC(address, latLng, secondInput.get().orEmpty()), hotspotAdapter.itemCount)
        } else {
            // A picked row keeps its charges and other settings; only its address and coordinates
            // change. pickedRow is not reset here, so the screen sets it before each pick.
            hotspotAdapter.getItem(row).apply { locationAddress = address; locationLatLng = latLng }
            hotspotAdapter.notifyItemChanged(row)
        }
    }

    /** What the host saved before (show_vehicle_details): the place, the delivery (on when a radius or hotspot was saved), its radius and prices and the hotspots. */
    fun fetchLocation(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetails, "vehicle_id" to vehicleId) {
            val data = it?.data
            if (it?.flag == OK && data != null) {
                // An empty saved address keeps the place already set, which is the device position
                // the screen seeded.
                if (data.location_address.isNotEmpty()) userLocation.set(UserLocations(data.location_latitude, data.location_longitude, data.location_address))
                // Delivery counts as on when either a radius or a hotspot is saved. A radius of
                // "5" with no hotspots is on; an empty radius with no hotspots is off.
                isDeliveryOn = !data.delivery_radius.isNullOrEmpty() || data.delivery_locations.isNotEmpty()
                firstInput.set(data.delivery_radius.orEmpty())
                secondInput.set(data.base_delivery_charges.orEmpty())
                thirdInput.set(data.per_km_delivery_charges.orEmpty())
                // Saved hotspots are appended to the rows already present. Missing coordinates
                // become 0.0 and a missing base charge becomes empty text.
                data.delivery_locations.forEach { place ->
                    hotspotAdapter.insertItem(DeliveryHotspotDC(place.address.orEmpty(), LatLng(place.latitude ?: 0.0, place.longitude ?: 0.0),
                        place.baseDeliveryCharges?.toString().orEmpty(), locationId = place.deliveryLocationId), hotspotAdapter.itemCount)
                }
                result(null)
            } else result(it?.message)
        }
    }

    fun saveLocation(result: (String?) -> Unit) {
        // With no place set, neither request is sent.
        val place = userLocation.get() ?: return
        post(ApiService2::upsertVehicleInformation, "vehicle_id" to vehicleId, "location_address" to place.address,
            "location_latitude" to place.latitude, "location_longitude" to place.longitude) { saved ->
            if (saved?.flag != OK) {
                result(saved?.message ?: "")
                return@post
            }
            // The hotspot list is built only after the place is saved. A base charge that is not a
            // number is sent as 0.0.
            val hotspots = JSONArray(hotspotAdapter.items.map {
                JSONObject().put("address", it.locationAddress).put("latitude", it.locationLatLng.latitude)
                    .put("longitude", it.locationLatLng.longitude).put("base_delivery_charges", it.baseDeliveryCharges.toDoubleOrNull() ?: 0.0)
            })
            // with the switch off the car is not delivered: no radius, prices or hotspots are sent
            val delivery = if (!isDeliveryOn) emptyArray() else arrayOf<Pair<String, Any?>>("delivery_radius" to firstInput.get(),
                "base_delivery_charges" to secondInput.get(), "per_km_delivery_charges" to thirdInput.get(), "delivery_locations" to hotspots)
            // The spread adds the delivery pairs after vehicle_id; with the switch off, only
            // vehicle_id is sent.
            post(ApiService2::upsertVehicleDeliveryLocations, "vehicle_id" to vehicleId, *delivery) {
                result(if (it?.flag == OK) null else it?.message ?: "")
            }
        }
    }
}
