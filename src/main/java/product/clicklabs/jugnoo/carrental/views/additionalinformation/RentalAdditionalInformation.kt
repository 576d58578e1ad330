/*
 * bind reads both arguments every time the view is created and puts the stage into the view model.
 * The two buttons open the next screens with the same engagement and the current stage.
 */
package product.clicklabs.jugnoo.carrental.views.additionalinformation

import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.dashboarddetails.DashboardDetails
import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImage
import product.clicklabs.jugnoo.databinding.RentalAdditionalInformationBinding
import product.clicklabs.jugnoo.white.R

/**
 * What to check at a stage of the trip; the button goes on to the car's readings
 * (rentalAdditionalInformation_to_dashboardDetails), the photo icon to its pictures
 * (rentalAdditionalInformation_to_uploadVehicleImage).
 */
class RentalAdditionalInformation : RentalScreen<RentalAdditionalInformationBinding>(R.layout.rental_additional_information) {

    override fun bind() {
        val vm = model(RentalAdditionalInformationVM::class.java)
        val engagementId = requireArguments().getInt(ARG_ENGAGEMENT)
        // A missing stage argument sets the field to null, replacing the STAGE_START default.
        vm.additionalInfoType.set(requireArguments().getString(ARG_STAGE))
        binding.setViewModel(vm)
        // The stage is read when the button is pressed, not when it is bound.
        binding.btnPrimary.setOnClickListener { rental.show(DashboardDetails.of(engagementId, vm.additionalInfoType.get()!!)) }
        binding.ivIcon2.setOnClickListener { rental.show(UploadVehicleImage.forTrip(engagementId, vm.additionalInfoType.get()!!)) }
    }

    companion object {
        private const val ARG_ENGAGEMENT = "engagement_id"
        private const val ARG_STAGE = "stage"
        /**
         * Create the screen only through of; a missing engagement id reads as 0 through getInt.
         */
        fun of(engagementId: Int, stage: String) = RentalAdditionalInformation().apply {
            arguments = bundleOf(ARG_ENGAGEMENT to engagementId, ARG_STAGE to stage)
        }
    }
}
