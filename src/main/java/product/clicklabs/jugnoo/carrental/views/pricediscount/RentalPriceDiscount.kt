/*
 * Edits a vehicle's fare through RentalPriceDiscountVM. bind creates the discount rows from a
 * string array before loading the saved fare, because loading only updates rows that already
 * exist. The fragment itself is bound as host and supplies the per-day unit and whether the
 * discounts show. Save moves on to the distance screen only when the server accepts the fare.
 */
package product.clicklabs.jugnoo.carrental.views.pricediscount

import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.vehicledistance.RentalVehicleDistance
import product.clicklabs.jugnoo.databinding.RentalPriceDiscountBinding
import product.clicklabs.jugnoo.white.R

/** A car's price and discounts; Save stores them and goes on to the distance it may be driven. */
class RentalPriceDiscount : RentalScreen<RentalPriceDiscountBinding>(R.layout.rental_price_discount) {

    override fun bind() {
        val vm = model(RentalPriceDiscountVM::class.java)
        vm.vehicleId = requireArguments().getInt(ARG_VEHICLE)
        // Row ids are 1-based positions in the array: the first entry is duration 1 and the second
        // is duration 2.
        vm.setDurations(resources.getStringArray(R.array.car_rental_availability_max_durations).mapIndexed { i, name -> i + 1 to name })
        binding.setViewModel(vm)
        binding.setHost(this)
        // the deposit's box shows once there is a price, typed or the saved one
        binding.priceLayout.editText?.doAfterTextChanged { binding.setHost(this) }
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.button.setOnClickListener {
            vm.saveFare { message -> if (message != null) showMessage(message) else rental.show(RentalVehicleDistance.of(vm.vehicleId)) }
        }
        // Runs after setDurations, so saved percentages find their rows.
        vm.fetchFare { message -> if (message != null) showMessage(message) }
    }

    /** The price is per day. */
    fun getTimeUnit(): String = getString(R.string.per_day)

    /** Discounts show once a price is set. */
    fun isDiscountVisible(): Boolean = !model(RentalPriceDiscountVM::class.java).price.get().isNullOrBlank()

    companion object {
        private const val ARG_VEHICLE = "vehicle_id"
        fun of(vehicleId: Int) = RentalPriceDiscount().apply { arguments = bundleOf(ARG_VEHICLE to vehicleId) }
    }
}
