/*
 * The host's side of a past trip: fetches the booking request by engagement id and writes guest,
 * dates and total into the views. The rating bar's value is sent to rate the guest, and the
 * outcome is shown as thanks or the server's message.
 */
package product.clicklabs.jugnoo.carrental.views.historydetailshost

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.RentalHistoryDetailsHostBinding
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

/** A past trip on the host's car: the guest, dates and what was earned; the rating bar and button rate the guest. */
class RentalHistoryDetailsHost : RentalScreen<RentalHistoryDetailsHostBinding>(R.layout.rental_history_details_host) {

    override fun bind() {
        val vm = model(RentalHistoryDetailsHostVM::class.java)
        vm.engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        binding.setViewModel(vm)
        binding.setHost(this)
        binding.primaryButton.setOnClickListener {
            // Stars are truncated to a whole number, so 4.5 sends 4. A null result shows the
            // thanks text.
            vm.rateCustomer(binding.ratingBar.rating.toInt()) { message -> showMessage(message ?: getString(R.string.car_rental_history_details_screen_tv_thanks)) }
        }
        // Fetched on every bind; the views are filled only when the answer carried data.
        vm.fetchRequest { message -> if (message != null) showMessage(message) else vm.request.get()?.let { show(it) } }
    }

    private fun show(trip: BookingRequest) {
        binding.titleText.text = "${trip.brand} ${trip.model_name}"
        binding.driverNameText.text = trip.name
        binding.driverPhoneText.text = trip.phone_number
        binding.statusText.text = trip.getStatusText()
        // Both dates go through the request's own display formatting.
        binding.dateText.text = trip.getDateToDisplay(trip.start_time)
        binding.timeText.text = trip.getDateToDisplay(trip.end_time)
        // A missing total is formatted as 0.0.
        binding.totalText.text = UtilsKt.formatCurrency((trip.actual_fare_breakdown?.total_fare ?: 0.0).toString(), requireContext())
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        fun of(engagementId: Int) = RentalHistoryDetailsHost().apply { arguments = bundleOf(ARG_ENGAGEMENT to engagementId) }
    }
}
