/*
 * Shows a booking before its ride starts and asks the server whether it may start. bind() reads
 * the engagement id from the arguments, binds the view model and fetches the booking details.
 * Continue calls canStartRide(): a null reason opens the additional information step at
 * STAGE_START with the same id, and any other reason is shown. The secondary button only pops
 * back.
 */
package product.clicklabs.jugnoo.carrental.views.startride

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformation
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformationVM
import product.clicklabs.jugnoo.databinding.RentalStartRideBinding
import product.clicklabs.jugnoo.white.R

/** Before a ride: the car and the host's rules; Continue goes on once the ride may start (rentalStartRide_to_rentalAdditionalInformation). */
class RentalStartRide : RentalScreen<RentalStartRideBinding>(R.layout.rental_start_ride) {

    override fun bind() {
        val vm = model(RentalStartRideVM::class.java)
        // getInt returns 0 when the key is absent, so a screen not built by of() queries
        // engagement 0.
        vm.engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        binding.setVm(vm)
        binding.btnSecondary.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnPrimary.setOnClickListener {
            // Nothing moves until the server answers, and a reason of "" still counts as refused
            // and is shown.
            vm.canStartRide { reason ->
                if (reason == null) rental.show(RentalAdditionalInformation.of(vm.engagementId, RentalAdditionalInformationVM.STAGE_START))
                else showMessage(reason)
            }
        }
        // The details are fetched on every bind, and a failure only shows the message.
        vm.fetchBookingDetails { message -> if (message != null) showMessage(message) }
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        /**
         * Stores the id under the same key that bind() reads.
         */
        fun of(engagementId: Int) = RentalStartRide().apply { arguments = bundleOf(ARG_ENGAGEMENT to engagementId) }
    }
}
