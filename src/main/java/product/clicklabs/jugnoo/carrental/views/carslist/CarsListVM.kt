/*
 * The full answer stays in found and the adapter gets only the filtered part, so filters can
 * change without a new fetch. loading is true only while find_vehicles runs.
 */
package product.clicklabs.jugnoo.carrental.views.carslist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel
import product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/** The cars free for a guest's search (find_vehicles), narrowed by the filters chosen. */
class CarsListVM : RentalVM() {

    val findVehicles = ObservableField<FindVehiclesDC>()
    val loading = ObservableBoolean(false)
    val adapter = RecyclerAdapter<VehicleListItem>(R.layout.item_cars_list)
    /** Every car found; the adapter holds those that pass [filters]. */
    var found: List<VehicleListItem> = emptyList()
    /** Chosen filter values (fuel types, transmissions); empty lets every car through. */
    var filters: Set<String> = emptySet()

    fun fetchVehicles(result: (String?) -> Unit) {
        val search = findVehicles.get() ?: return
        loading.set(true)
        post(ApiService2::findVehicles, "latitude" to search.latitude, "longitude" to search.longitude,
            "start_time" to search.pickupDateTime, "end_time" to search.dropDateTime) {
            loading.set(false)
            if (it?.flag == OK) {
                found = it.data.orEmpty()
                // Each car's image carousel is filled here, once per fetch, from its image links.
                found.forEach { car -> car.imagesAdapter.addItems(car.multipleVehicleImages?.map { link -> ImageModel(link) }) }
                // The filters already in force are applied to the new list at once.
                applyFilters()
                // no car free: the server's words say so
                result(if (found.isEmpty()) it.message else null)
            } else result(it?.message)
        }
    }

    fun applyFilters() {
        // A car passes when either its fuel or its transmission is among the chosen values: with
        // filters Petrol and Automatic, a diesel automatic passes and a diesel manual does not.
        adapter.addItems(found.filter { filters.isEmpty() || it.fuelType in filters || it.transmissionType in filters })
    }
}
