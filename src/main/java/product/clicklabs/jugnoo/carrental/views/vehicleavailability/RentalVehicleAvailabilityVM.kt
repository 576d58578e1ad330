/*
 * Keeps three single-choice lists of durations in hours and saves the chosen value of each.
 * setDurations fills the lists once, makes each tap select that row and selects the first row of
 * each. choose() keeps the rows' flags and the matching chosen field in step. saveAvailability
 * sends the three values as step 4.
 */
package product.clicklabs.jugnoo.carrental.views.vehicleavailability

import android.view.View
import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R

/**
 * How long a car may be rented for (shortest and longest trip) and how early it must be asked
 * for; a tap chooses one of each list. Saved with the vehicle (upsert_vehicle_with_extras,
 * registration step 4).
 */
class RentalVehicleAvailabilityVM : RentalVM() {

    val minDurationsAdapter = RecyclerAdapter<Duration>(R.layout.item_vehicle_availability)
    val maxDurationsAdapter = RecyclerAdapter<Duration>(R.layout.item_vehicle_availability)
    val advanceDurationsAdapter = RecyclerAdapter<Duration>(R.layout.item_vehicle_availability)
    /** The chosen shortest trip, longest trip and notice. */
    val firstDuration = ObservableField<Duration>()
    /**
     * The longest trip chosen.
     */
    val secondDuration = ObservableField<Duration>()
    /**
     * The advance notice chosen.
     */
    val thirdDuration = ObservableField<Duration>()
    /** myVehicleDetails when opened from a listed car, else the car is being added. */
    val fromScreen = ObservableField<String>()
    /**
     * -1 until the screen sets it.
     */
    var vehicleId = -1

    /** Fills the three lists (values in hours) and chooses the first of each. */
    fun setDurations(min: List<Duration>, max: List<Duration>, advance: List<Duration>) {
        // Only the first list is checked, since all three are filled together.
        if (minDurationsAdapter.itemCount > 0) return
        // Each triple pairs a list's adapter with the field that records its choice and the
        // options to show.
        listOf(Triple(minDurationsAdapter, firstDuration, min), Triple(maxDurationsAdapter, secondDuration, max),
            Triple(advanceDurationsAdapter, thirdDuration, advance)).forEach { (adapter, chosen, values) ->
            adapter.addItems(values)
            adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClick {
                override fun onItemClick(view: View, position: Int, action: String) = choose(adapter, chosen, position)
            })
            // Selects the first option, so each field has a value before any tap.
            choose(adapter, chosen, 0)
        }
    }

    private fun choose(adapter: RecyclerAdapter<Duration>, chosen: ObservableField<Duration>, position: Int) {
        // Exactly one row is flagged. For example, tapping position 1 of the longest-trip list
        // flags 72 and clears 24 and 168.
        adapter.getItems().forEachIndexed { i, d -> d.isSelected = i == position }
        // The whole list is redrawn, because the old and new selected rows both change.
        adapter.notifyDataSetChanged()
        chosen.set(adapter.getItem(position))
    }

    fun saveAvailability(result: (String?) -> Unit) {
        post(ApiService2::upsertVehicleInformation, "vehicle_id" to vehicleId, "registration_step" to 4,
            "min_acceptable_trip_duration" to firstDuration.get()?.value, "max_acceptable_trip_duration" to secondDuration.get()?.value,
            "advance_notice_duration" to thirdDuration.get()?.value) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }
}
