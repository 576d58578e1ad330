/*
 * Holds the two readings typed on the dashboard screen and the stage they belong to. startRide
 * sends the readings with the engagement id and turns the server's answer into a null-or-message
 * result.
 */
package product.clicklabs.jugnoo.carrental.views.dashboarddetails

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.generic.DummyModel
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformationVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/**
 * The car's readings at a stage of the trip (odometer, fuel); at the start they start the ride
 * (start_ride), at the end they go with the end of it.
 */
class DashboardDetailsVM : RentalVM() {

    val tripStatus = ObservableField(RentalAdditionalInformationVM.STAGE_START)
    val primaryInputText = ObservableField("")
    val secondaryInputText = ObservableField("")
    val adapter = RecyclerAdapter<DummyModel>(R.layout.item_checklist_car_rental)
    /**
     * Stays -1 until the screen copies in its argument, so startRide must run only after bind.
     */
    var engagementId = -1

    fun startRide(result: (String?) -> Unit) {
        post(ApiService2::startRentalRide, "engagement_id" to engagementId,
            "ride_start_odometer_reading" to primaryInputText.get(), "ride_start_fuel_status" to secondaryInputText.get()) {
            // Success gives null. A failed or missing answer gives its message, or an empty string
            // when there is none, so callers can treat only null as success.
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
