/*
 * Loads one of the host's vehicles and keeps what the details screen binds: the raw reply, a title
 * and label, the photo carousel and the fixed list of set-up steps. fetchVehicleDetails is the
 * only loader, and toggleListing calls it again after a successful change, so the bound fields
 * always come from a fresh reply. Both report through a callback that gets null on success and the
 * reply's message otherwise.
 */
package product.clicklabs.jugnoo.carrental.views.myvehicledetails

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.EnableVehicleStepsModel
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.MyVehicleDetailsResponse
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.StepId
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/** One of the host's vehicles (show_vehicle_details), the steps that set it up, and listing it or not (update_vehicle_listing_status). */
class MyVehicleDetailsVM : RentalVM() {

    val vehicleDetails = ObservableField<MyVehicleDetailsResponse>()
    val title = ObservableField<String>()
    val detailsLabel = ObservableField<String>()
    val stepsAdapter = RecyclerAdapter<EnableVehicleStepsModel>(R.layout.item_vehicle_details)
    val carImagesAdapter = RecyclerAdapter<ImageModel>(R.layout.item_car_image_carousel)
    /**
     * Stays -1 until the screen sets it from its arguments.
     */
    var vehicleId = -1

    fun fetchVehicleDetails(result: (String?) -> Unit) {
        post(ApiService2::showVehicleDetails, "vehicle_id" to vehicleId) {
            val data = it?.data
            // A reply counts only when its flag is OK and data is present; any other reply, or
            // none, passes its message on.
            if (it?.flag == OK && data != null) {
                vehicleDetails.set(it)
                title.set("${data.brand} ${data.model_name}")
                detailsLabel.set(data.vehicle_number)
                carImagesAdapter.addItems(data.multiple_vehicle_images?.map { link -> ImageModel(link) })
                // The steps don't depend on the reply and are added only on the first successful
                // load, so reloads don't repeat them.
                if (stepsAdapter.itemCount == 0) stepsAdapter.addItems(steps())
                result(null)
            } else result(it?.message)
        }
    }

    private fun steps(): List<EnableVehicleStepsModel> {
        val context = MyApplication.getInstance()
        // Titles and descriptions are read by index in StepId order, so each array needs an entry
        // for every StepId, in that order; a shorter array throws.
        val titles = context.resources.getStringArray(R.array.car_rental_my_vehicle_details_steps)
        val descriptions = context.resources.getStringArray(R.array.car_rental_my_vehicle_details_step_descriptions)
        return StepId.values().mapIndexed { i, id ->
            EnableVehicleStepsModel(id, ContextCompat.getDrawable(context, R.drawable.rental_step_icon)!!, titles[i], descriptions[i])
        }
    }

    fun toggleListing(result: (String?) -> Unit) {
        // Does nothing, and never calls result, until the details have loaded.
        val data = vehicleDetails.get()?.data ?: return
        // Sends the opposite of the current status: 1 becomes 0, and any other value becomes 1.
        post(ApiService2::updateVehicleListingStatus, "vehicle_id" to vehicleId, "listing_status" to if (data.listing_status == 1) 0 else 1) {
            // On failure a missing message becomes an empty string, which the screen still treats
            // as a message to show.
            if (it?.flag == OK) fetchVehicleDetails(result) else result(it?.message ?: "")
        }
    }
}
