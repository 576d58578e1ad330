package product.clicklabs.jugnoo.carrental.views.home

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The guest's search form: where to pick the car up and from when to when (dates as yyyy-MM-dd,
 * times as HH:mm). It starts at tomorrow 10:00 to the day after at 10:00.
 */
class HomeCarRentalVM : RentalVM() {

    val pickupLocation = ObservableField<String>()
    val pickupDate = ObservableField<String>()
    val pickupTime = ObservableField("10:00")
    val dropDate = ObservableField<String>()
    val dropTime = ObservableField("10:00")
    var latitude = 0.0
    var longitude = 0.0

    init {
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_MONTH, 1)
        pickupDate.set(DAY.format(day.time))
        day.add(Calendar.DAY_OF_MONTH, 1)
        dropDate.set(DAY.format(day.time))
    }

    /** The search the form describes, or null when the drop-off is not after the pick-up. */
    fun search(): FindVehiclesDC? {
        val pickup = "${pickupDate.get()} ${pickupTime.get()}"
        val drop = "${dropDate.get()} ${dropTime.get()}"
        if (drop <= pickup || pickupLocation.get().isNullOrBlank()) return null
        return FindVehiclesDC(pickupLocation.get()!!, latitude, longitude, pickup, drop)
    }

    companion object {
        val DAY = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }
}
