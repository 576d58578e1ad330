/*
 * Shows a trip in progress for the engagement id that of put in the arguments. bind sets the id on
 * the view model before loading the booking, and the bound fields fill in once the reply arrives.
 * End trip opens the additional-information checks at the ongoing-trip stage. Help switches the
 * activity to its inbox tab instead of opening a new screen.
 */
package product.clicklabs.jugnoo.carrental.views.ongoingtrip

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.CarRentalActivity
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformation
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformationVM
import product.clicklabs.jugnoo.databinding.OngoingTripRentalBinding
import product.clicklabs.jugnoo.white.R

/** The trip under way; End trip goes to the checks of its end, Help to the chat with the host. */
class OngoingTripRental : RentalScreen<OngoingTripRentalBinding>(R.layout.ongoing_trip_rental) {

    override fun bind() {
        val vm = model(OngoingTripRentalVM::class.java)
        // Must be set before fetchBookingDetails sends it; a missing key reads as 0.
        vm.engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        binding.setVm(vm)
        binding.endButton.setOnClickListener {
            // The stage constant tells the next screen which checks apply, and the engagement id
            // carries the trip across.
            rental.show(RentalAdditionalInformation.of(vm.engagementId, RentalAdditionalInformationVM.STAGE_ONGOING_TRIP))
        }
        binding.helpButton.setOnClickListener { rental.selectTab(CarRentalActivity.TAB_INBOX) }
        vm.fetchBookingDetails { message -> if (message != null) showMessage(message) }
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        /**
         * bind reads the id through requireArguments, which throws when the fragment was made
         * without this.
         */
        fun of(engagementId: Int) = OngoingTripRental().apply { arguments = bundleOf(ARG_ENGAGEMENT to engagementId) }
    }
}
