/*
 * Shows one booking request to the host, and its two buttons change role with the request's state.
 * While the request is in REQUESTED status, button2 accepts and button1 rejects. At any other
 * status, button2 opens the host inbox and button1 goes back. The force-start switch sends its new
 * checked state at once, and the request is fetched on every bind.
 */
package product.clicklabs.jugnoo.carrental.views.bookingdetailshost

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.CarRentalActivity
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses.EngagementStatus
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.databinding.RentalBookingDetailsHostBinding
import product.clicklabs.jugnoo.white.R

/**
 * A guest's request for the host's car: the guest, dates and fare. While it waits the host
 * accepts or rejects it; later the buttons contact the guest or cancel.
 */
class RentalBookingDetailsHost : RentalScreen<RentalBookingDetailsHostBinding>(R.layout.rental_booking_details_host) {

    override fun bind() {
        val vm = model(RentalBookingDetailsHostVM::class.java)
        vm.engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        binding.setViewModel(vm)
        // Evaluated at click time rather than at bind, so the buttons follow the request as last
        // loaded.
        val waiting = { vm.request.get()?.engagement_status == EngagementStatus.REQUESTED.pEngagementStatus }
        binding.button2.setOnClickListener {
            if (waiting()) vm.answerRequest(true) { message -> if (message != null) showMessage(message) }
            else rental.selectTab(CarRentalActivity.TAB_HOST_INBOX)
        }
        binding.button1.setOnClickListener {
            if (waiting()) vm.answerRequest(false) { message -> if (message != null) showMessage(message) }
            else parentFragmentManager.popBackStack()
        }
        binding.materialSwitch.setOnClickListener {
            // The checked state after the click is the value sent to the server.
            vm.setForceStart(binding.materialSwitch.isChecked) { message -> if (message != null) showMessage(message) }
        }
        vm.fetchRequest { message -> if (message != null) showMessage(message) }
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        fun of(engagementId: Int) = RentalBookingDetailsHost().apply { arguments = bundleOf(ARG_ENGAGEMENT to engagementId) }
    }
}
