/*
 * Keeps the search and the chosen car in findVehiclesData, and everything sent derives from it.
 * vehicleId comes from the selected vehicle, and the bill and the booking use the search's times
 * and position. The screen sets selectedDeliveryOption and deliveryLocationId, and both go with
 * the bill and with the booking. The bill has to be fetched again after they change for the shown
 * price to match what is requested.
 */
package product.clicklabs.jugnoo.carrental.views.cardetails

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.billbreakdown.BillBreakdownResponse
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.Feature
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.VehicleDetailsCustomerResponse
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC
import product.clicklabs.jugnoo.p2prental.modules.findacar.models.response.RequestBookingResponse
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/**
 * A car a guest looks at: its details (show_vehicle_details_for_customer), the bill for the
 * search's dates and the delivery choice (get_bill_breakdown), and the booking request
 * (create_booking_request).
 */
class CarDetailsVM : RentalVM() {

    val findVehiclesData = ObservableField<FindVehiclesDC>()
    val vehicleDetailsResponse = ObservableField<VehicleDetailsCustomerResponse>()
    val billBreakdownResponse = ObservableField<BillBreakdownResponse>()
    /** 0 the guest picks the car up, 1 the host delivers it. */
    val selectedDeliveryOption = ObservableInt(0)
    val infoText = ObservableField<String>()
    val pickDropNote = ObservableField<String>()
    /** The host's delivery place chosen, when the car is delivered. */
    var deliveryLocationId: Int? = null
    val featuresAdapter = RecyclerAdapter<Feature>(R.layout.item_vehicle_features_rental)

    /**
     * Null when no search or no car is set, and then sent as null.
     */
    private val vehicleId get() = findVehiclesData.get()?.selectedVehicle?.vehicleId

    fun fetchVehicleDetails(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetailsCustomer, "vehicle_id" to vehicleId) {
            if (it?.flag == OK) {
                vehicleDetailsResponse.set(it)
                featuresAdapter.addItems(it.data?.features)
                // The vehicle number is written into the shared search object, so copies made from
                // it later carry the number.
                findVehiclesData.get()?.selectedVehicle?.vehicleLicense = it.data?.vehicle_number.orEmpty()
                infoText.set(it.data?.vehicle_instructions)
                result(null)
            } else result(it?.message)
        }
    }

    fun fetchBillBreakdown(result: (String?) -> Unit) {
        // Without a search nothing is sent and result is never called.
        val search = findVehiclesData.get() ?: return
        // The delivery option goes as 0 or 1, and the place id is null for pick-up; the times go
        // as the search holds them.
        post(ApiService2::getBillBreakdown, "vehicle_id" to vehicleId, "start_time" to search.pickupDateTime,
            "end_time" to search.dropDateTime, "is_pickup_delivery_selected" to selectedDeliveryOption.get(), "delivery_location_id" to deliveryLocationId,
            "latitude" to search.latitude, "longitude" to search.longitude) {
            if (it?.flag == OK) {
                billBreakdownResponse.set(it)
                result(null)
            } else result(it?.message)
        }
    }

    /** Sends the booking request; [result] gets the answer (its fare and engagement), or null. */
    fun requestBooking(result: (RequestBookingResponse?) -> Unit) {
        // As for the bill, no search means no request and no callback.
        val search = findVehiclesData.get() ?: return
        post(ApiService2::requestVehicleBooking, "vehicle_id" to vehicleId, "start_time" to search.pickupDateTime,
            "end_time" to search.dropDateTime, "is_pickup_delivery_selected" to selectedDeliveryOption.get(),
            "delivery_location_id" to deliveryLocationId, "pickup_latitude" to search.latitude, "pickup_longitude" to search.longitude, "pickup_address" to search.heading) {
            result(it)
        }
    }
}
