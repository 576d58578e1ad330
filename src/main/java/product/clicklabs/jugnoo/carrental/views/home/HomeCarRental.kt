/*
 * Collects where and when the guest wants a car. Coordinates come from the activity's intent,
 * falling back to the app's stored location, and the text fields write into the view model. Submit
 * first looks up a typed place through the view model, then asks it for a search that opens the
 * cars list.
 */
package product.clicklabs.jugnoo.carrental.views.home

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.carslist.CarsList
import product.clicklabs.jugnoo.databinding.HomeCarRentalBinding
import product.clicklabs.jugnoo.white.R
import java.util.Calendar

/** The guest's home tab: where and when to rent; Find cars lists the cars free then (carsList). */
class HomeCarRental : RentalScreen<HomeCarRentalBinding>(R.layout.home_car_rental) {

    override fun bind() {
        val vm = model(HomeCarRentalVM::class.java)
        val intent = requireActivity().intent
        vm.latitude = intent.getDoubleExtra("latitude", Data.latitude)
        vm.longitude = intent.getDoubleExtra("longitude", Data.longitude)
        // Set only when empty, so a typed place survives a rebuilt view. The label stands for the
        // current location.
        if (vm.pickupLocation.get() == null) vm.pickupLocation.set(getString(R.string.car_rental_home_screen_current_location))
        binding.setViewModel(vm)
        val sheet = binding.bottomSheet
        sheet.setVm(vm)
        sheet.inputLayoutOne.editText?.doAfterTextChanged { vm.pickupLocation.set(it?.toString()) }
        sheet.inputLayoutThree.editText?.setOnClickListener { pickDate(vm.pickupDate) }
        sheet.inputLayoutFive.editText?.setOnClickListener { pickTime(vm.pickupTime) }
        sheet.inputLayoutTwo.editText?.setOnClickListener { pickDate(vm.dropDate) }
        sheet.inputLayoutFour.editText?.setOnClickListener { pickTime(vm.dropTime) }
        sheet.buttonSubmit.setOnClickListener {
            val place = vm.pickupLocation.get()
            // Blank text or the current-location label skips the place lookup. A place that is not
            // found shows a message instead of searching.
            if (place.isNullOrBlank() || place == getString(R.string.car_rental_home_screen_current_location)) findCars(vm)
            else vm.findPlace(place) { found -> if (found) findCars(vm) else showMessage(getString(R.string.car_rental_home_screen_place_not_found)) }
        }
    }

    private fun findCars(vm: HomeCarRentalVM) {
        val search = vm.search()
        // A null search shows the check-dates message instead of opening the list.
        if (search == null) showMessage(getString(R.string.car_rental_home_screen_check_dates))
        else rental.show(CarsList.of(search))
    }

    private fun pickDate(field: ObservableField<String>) {
        val day = Calendar.getInstance()
        // An existing value is parsed with the view model's DAY format, so the picker opens on it;
        // otherwise it opens on today.
        field.get()?.let { day.time = HomeCarRentalVM.DAY.parse(it)!! }
        DatePickerDialog(requireContext(), { _, y, m, d ->
            day.set(y, m, d)
            field.set(HomeCarRentalVM.DAY.format(day.time))
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickTime(field: ObservableField<String>) {
        // An empty field opens at 10:00. The text is split on the colon, so 09:30 opens at hour 9
        // and minute 30.
        val (h, m) = (field.get() ?: "10:00").split(":").map { it.toInt() }
        // The picker uses the 24-hour clock, and the choice is stored zero-padded, so 7:05 becomes
        // 07:05.
        TimePickerDialog(requireContext(), { _, hour, minute ->
            field.set(String.format("%02d:%02d", hour, minute))
        }, h, m, true).show()
    }
}
