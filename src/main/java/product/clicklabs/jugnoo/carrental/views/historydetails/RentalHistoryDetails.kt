/*
 * Fetches one past booking by engagement id and writes its fields into the views by hand. The
 * rating dialog sends the chosen stars and typed words through the view model, then reports thanks
 * or the server's message.
 */
package product.clicklabs.jugnoo.carrental.views.historydetails

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.DialogFeedbackCarRentalBinding
import product.clicklabs.jugnoo.databinding.RentalHistoryDetailsBinding
import product.clicklabs.jugnoo.utils.UtilsKt
import product.clicklabs.jugnoo.white.R

/** A past trip of the guest: the car, dates, where it was picked up and the fare paid; the button asks for the car's rating. */
class RentalHistoryDetails : RentalScreen<RentalHistoryDetailsBinding>(R.layout.rental_history_details) {

    override fun bind() {
        val vm = model(RentalHistoryDetailsVM::class.java)
        vm.engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        binding.setHost(this)
        binding.setViewModel(vm)
        binding.primaryButton.setOnClickListener { askRating(vm) }
        // The booking is fetched on every bind, and the views are filled only when the answer
        // carried data.
        vm.fetchBooking { message -> if (message != null) showMessage(message) else vm.booking.get()?.let { show(it) } }
    }

    /** The feedback dialog: the stars chosen (and any words) rate the car. */
    private fun askRating(vm: RentalHistoryDetailsVM) {
        // Inflated fresh for each tap, so the dialog always opens empty.
        val feedback: DialogFeedbackCarRentalBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_feedback_car_rental, null, false)
        val dialog = AlertDialog.Builder(requireContext()).setView(feedback.root).create()
        feedback.crossImage.setOnClickListener { dialog.dismiss() }
        feedback.submitButton.setOnClickListener {
            // The dialog closes before the call, so the outcome appears as a message rather than
            // in the dialog.
            dialog.dismiss()
            // Stars are truncated to a whole number, so 3.5 sends 3. A null result means success
            // and shows the thanks text.
            vm.rateVehicle(feedback.ratingBar.rating.toInt(), feedback.feedbackInput.editText?.text.toString()) { message ->
                showMessage(message ?: getString(R.string.car_rental_history_details_screen_tv_thanks))
            }
        }
        dialog.show()
    }

    private fun show(trip: BookingDetailsCustomerData) {
        val fare = trip.actual_fare_breakdown
        // A missing amount is formatted as 0.0, so a booking without a fare breakdown shows zero
        // for every amount.
        fun money(value: Double?) = UtilsKt.formatCurrency((value ?: 0.0).toString(), requireContext())
        binding.titleText.text = "${trip.brand} ${trip.model_name}"
        binding.carNumberText.text = trip.vehicle_number
        // The status code is matched against the known engagement statuses; an unmatched code
        // leaves the status text empty.
        binding.statusText.text = P2PStatuses.EngagementStatus.values().firstOrNull { it.pEngagementStatus == trip.engagement_status }?.valueName()
        // dateText takes the start time and timeText takes the end time, both set without
        // reformatting.
        binding.dateText.text = trip.requested_start_time
        binding.timeText.text = trip.requested_end_time
        binding.pickupText.text = trip.pickup_address
        binding.driverNameText.text = trip.user_name
        binding.baseFareText.text = money(fare?.vehicle_fare)
        binding.taxText.text = money(fare?.tax)
        binding.totalText.text = money(fare?.total_fare)
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        fun of(engagementId: Int) = RentalHistoryDetails().apply { arguments = bundleOf(ARG_ENGAGEMENT to engagementId) }
    }
}
