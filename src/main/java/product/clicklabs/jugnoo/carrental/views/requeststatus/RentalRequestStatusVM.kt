/*
 * Holds the one car the status screen shows. The screen sets it from its arguments before binding,
 * and the layout reads it through the binding.
 */
package product.clicklabs.jugnoo.carrental.views.requeststatus

import androidx.databinding.ObservableField
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC

/** The booking request a guest has just sent: the car, its fare and how far it is. */
class RentalRequestStatusVM : RentalVM() {
    val selectedVehicle = ObservableField<FindVehiclesDC>()
}
