/*
 * bind wires the spinners to AddNewVehicleVM, loads the brand list once, and sends every chosen
 * value on Next. The answer either opens the condition screen or shows the server's message.
 */
package product.clicklabs.jugnoo.carrental.views.addnewvehicle

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.vehiclecondition.RentalVehicleCondition
import product.clicklabs.jugnoo.databinding.AddNewVehicleBinding
import product.clicklabs.jugnoo.white.R

/** Adding a car, its first step; Next saves it and goes on to its condition (addNewVehicle_to_rentalVehicleCondition). */
class AddNewVehicle : RentalScreen<AddNewVehicleBinding>(R.layout.add_new_vehicle) {

    override fun bind() {
        val vm = model(AddNewVehicleVM::class.java)
        binding.setViewModel(vm)
        // Brand and model go to the view model on each selection; the other spinners are only read
        // on Next.
        onChoose(binding.spinnerBrand) { vm.chooseMake(it) }
        onChoose(binding.spinnerModel) { vm.chooseModel(it) }
        binding.buttonSubmit.setOnClickListener {
            // The six values are passed in this fixed order. A null vehicle id means failure;
            // otherwise the condition screen opens for the new id with true.
            vm.saveVehicle(chosen(binding.spinnerCategory), chosen(binding.spinnerColor), chosen(binding.spinnerFuel),
                chosen(binding.spinnerSeats), chosen(binding.spinnerTransmission), chosen(binding.spinnerYear)) { vehicleId, message ->
                if (vehicleId == null) showMessage(message) else rental.show(RentalVehicleCondition.of(vehicleId, true))
            }
        }
        // Fetches makes only while the brand list is empty, so recreating the view with the same
        // view model does not fetch again.
        if (vm.brandAdapter.count == 0) vm.fetchMakes { message -> if (message != null) showMessage(message) }
    }

    private fun chosen(spinner: Spinner): String = (spinner.selectedItem as? SpinnerModel)?.text.orEmpty()

    private fun onChoose(spinner: Spinner, chosen: (String) -> Unit) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (spinner.getItemAtPosition(position) as? SpinnerModel)?.text?.let(chosen)
            }

            // When nothing is selected, the callback gets an empty string.
            override fun onNothingSelected(parent: AdapterView<*>?) = chosen("")
        }
    }
}
