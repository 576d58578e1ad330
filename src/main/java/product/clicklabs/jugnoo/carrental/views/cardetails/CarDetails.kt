/*
 * Runs the car-details screen for a guest. bind inflates the details layout into the root and
 * hands it the view model and this fragment, whose getters turn the vehicle and bill answers into
 * texts. On first entry the screen takes the search from the arguments and fetches the vehicle and
 * the bill. Each finished fetch rebinds the fragment so the getters run again. Choosing a delivery
 * place or pick-up refetches the bill, and request sends the booking and opens the request status
 * with the search, fare and distance.
 */
package product.clicklabs.jugnoo.carrental.views.cardetails

import android.text.Spanned
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC
import product.clicklabs.jugnoo.carrental.views.deliveryhotspots.RentalDeliveryHotspots
import product.clicklabs.jugnoo.carrental.views.requeststatus.RentalRequestStatus
import product.clicklabs.jugnoo.databinding.CarDetailsBinding
import product.clicklabs.jugnoo.databinding.ViewStubCarDetailsBinding
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

/**
 * The details of the car a guest picked: the car, its owner, the fare for the chosen dates and
 * pick-up or delivery to one of the host's places (rentalDeliveryHotspots); Request booking sends the request and shows its status (requestStatus).
 */
class CarDetails : RentalScreen<CarDetailsBinding>(R.layout.car_details) {

    private lateinit var vm: CarDetailsVM
    private lateinit var details: ViewStubCarDetailsBinding

    override fun bind() {
        vm = model(CarDetailsVM::class.java)
        // attachToRoot is true, so the details view is added into rootLayout here.
        details = DataBindingUtil.inflate(layoutInflater, R.layout.view_stub_car_details, binding.rootLayout, true)
        // Gives the details binding a lifecycle, so observable data in it updates with the view.
        details.lifecycleOwner = viewLifecycleOwner
        binding.setVm(vm)
        details.setCarDetailsVM(vm)
        details.setCarDetails(this)
        details.imageView15.setOnClickListener {
            val places = vm.vehicleDetailsResponse.get()?.data?.delivery_locations.orEmpty()
            // -1 is sent as the vehicle id when no vehicle is selected.
            rental.show(RentalDeliveryHotspots.of(vm.findVehiclesData.get()?.selectedVehicle?.vehicleId ?: -1, places))
        }
        // The hotspot screen returns the place id and address under its RESULT and ADDRESS keys;
        // picking a place switches to delivery and reprices.
        parentFragmentManager.setFragmentResultListener(RentalDeliveryHotspots.RESULT, viewLifecycleOwner) { _, place ->
            vm.deliveryLocationId = place.getInt(RentalDeliveryHotspots.RESULT)
            vm.pickDropNote.set(place.getString(RentalDeliveryHotspots.ADDRESS))
            choose(1)
        }
        details.imageView16.setOnClickListener {
            // Pick-up clears the delivery place and note before the bill is fetched again, so
            // neither is sent afterwards.
            vm.deliveryLocationId = null
            vm.pickDropNote.set(null)
            choose(0)
        }
        details.button.setOnClickListener { request() }
        // The view model outlives the view, so returning to this screen skips both fetches and
        // keeps the earlier answers.
        if (vm.findVehiclesData.get() == null) {
            vm.findVehiclesData.set(requireArguments().getSerializable(ARG_SEARCH) as FindVehiclesDC)
            vm.fetchVehicleDetails { message -> if (message != null) showMessage(message) else refresh() }
            vm.fetchBillBreakdown { message -> if (message != null) showMessage(message) else refresh() }
        }
    }

    /**
     * Stores 0 for pick-up or 1 for delivery, then fetches the bill again because the price
     * depends on the choice.
     */
    private fun choose(option: Int) {
        vm.selectedDeliveryOption.set(option)
        vm.fetchBillBreakdown { message -> if (message != null) showMessage(message) else refresh() }
    }

    private fun request() {
        // Nothing is sent until the agreement box is ticked.
        if (!details.checkBox.isChecked) {
            showMessage(getString(R.string.car_rental_car_details_screen_tv_accept_agreement))
            return
        }
        // Disabled while the request runs so repeated taps send no second request; it is enabled
        // again when the answer arrives.
        details.button.isEnabled = false
        vm.requestBooking { answer ->
            details.button.isEnabled = true
            val search = vm.findVehiclesData.get()
            if (answer?.flag != product.clicklabs.jugnoo.carrental.networkcalls.RentalVM.OK || search == null) {
                showMessage(answer?.message)
                return@requestBooking
            }
            // The fare in the booking answer wins, and the bill's total is used when that answer
            // has none. If neither exists, money shows 0.0.
            val fare = answer.data?.fare?.totalFare ?: vm.billBreakdownResponse.get()?.data?.total_fare
            val bill = vm.billBreakdownResponse.get()?.data
            // The search is copied, so the fare and distance go to the status screen without
            // changing the search held here.
            rental.show(RentalRequestStatus.of(search.copy(fare = money(fare),
                distance = bill?.let { "${it.getDistanceAway()} ${it.getDistanceUnit()}" })))
        }
    }

    /** The texts below come from the answers; setting the screen again shows them. */
    private fun refresh() {
        // Rebinding the fragment makes the layout call its getters again with the latest answers.
        details.setCarDetails(this)
    }

    private fun money(value: Double?): String = UtilsKt.formatCurrency((value ?: 0.0).toString(), requireContext())

    private val car get() = vm.vehicleDetailsResponse.get()?.data
    private val bill get() = vm.billBreakdownResponse.get()?.data

    fun getAddressText(): String = car?.location_address.orEmpty()

    fun getDescription(): Spanned = HtmlCompat.fromHtml(car?.vehicle_detailed_description.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * The delivery charge shown is the base charge of the first delivery place listed.
     */
    fun getDeliveryChargeText(): String = money(car?.delivery_locations?.firstOrNull()?.baseDeliveryCharges)

    fun getDeliveryPriceText(): String = money(bill?.delivery_charges)

    fun getDiscountText(): String = bill?.duration_based_discount_info?.let {
        getString(R.string.car_rental_car_details_screen_tv_discount_for, it.ride_duration)
    }.orEmpty()

    /** The distance a trip includes; a car whose host set no distance (the limit off) has no limit. */
    fun getDistanceIncludedText(): String = car?.let {
        // A missing threshold counts as 0, so both missing and zero show the no-limit text.
        val km = it.distance_fare?.threshold_distance ?: 0f
        if (km > 0) getString(R.string.car_rental_car_details_screen_tv_distance_included, km.toString())
        else getString(R.string.car_rental_car_details_screen_tv_no_distance_limit)
    }.orEmpty()

    fun getTotalText(): String = money(bill?.total_fare)

    companion object {
        private const val ARG_SEARCH = "search"
        fun of(search: FindVehiclesDC) = CarDetails().apply { arguments = bundleOf(ARG_SEARCH to search) }
    }
}
