/*
 * One screen serves both ends of a trip. The stage argument decides what happens to the typed
 * odometer and fuel readings. At the start they start the ride on the server. During the trip they
 * are carried, unsent, through the checklist to the end-trip screen. The engagement id and the
 * stage are copied into the view model on every bind.
 */
package product.clicklabs.jugnoo.carrental.views.dashboarddetails

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformationVM
import product.clicklabs.jugnoo.carrental.views.checklist.ChecklistCarRental
import product.clicklabs.jugnoo.carrental.views.ongoingtrip.OngoingTripRental
import product.clicklabs.jugnoo.databinding.DashboardDetailsBinding
import product.clicklabs.jugnoo.white.R

/**
 * The odometer and fuel readings: at the start Get started starts the ride
 * (dashboardDetails_to_ongoingTripRental); at the end Continue goes to the checklist
 * (dashboardDetails_to_checklistCarRental), which leads to ending the trip (endTripRental).
 */
class DashboardDetails : RentalScreen<DashboardDetailsBinding>(R.layout.dashboard_details) {

    override fun bind() {
        val vm = model(DashboardDetailsVM::class.java)
        vm.engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        // A missing stage argument leaves tripStatus null. Null is not the ongoing stage, so
        // Submit then takes the start-ride branch.
        vm.tripStatus.set(requireArguments().getString(ARG_STAGE))
        binding.setVm(vm)
        // startRide reports null only on success, and only then is the ongoing trip shown. Any
        // other answer, even an empty message, is shown as a message.
        binding.dashboardSubmitButton.setOnClickListener {
            if (vm.tripStatus.get() == RentalAdditionalInformationVM.STAGE_ONGOING_TRIP) {
                // Null readings become empty strings here, so the later screens always get
                // non-null text.
                rental.show(ChecklistCarRental.of(vm.engagementId, vm.primaryInputText.get().orEmpty(), vm.secondaryInputText.get().orEmpty()))
            } else vm.startRide { message -> if (message == null) rental.show(OngoingTripRental.of(vm.engagementId)) else showMessage(message) }
        }
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        private const val ARG_STAGE = "stage"
        fun of(engagementId: Int, stage: String) = DashboardDetails().apply {
            arguments = bundleOf(ARG_ENGAGEMENT to engagementId, ARG_STAGE to stage)
        }
    }
}
