/*
 * Lets the user pick photos of a car and acts on Next according to where the screen was opened. A
 * picked image is read into memory and passed to the view model to upload. The "from" argument
 * picks the path. Adding a car saves the photos and opens its availability. Editing a listed car
 * saves them and goes back. A trip stage goes back without saving. Screens should be made through
 * the three factories so the arguments exist.
 */
package product.clicklabs.jugnoo.carrental.views.uploadvehicleimage

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import product.clicklabs.jugnoo.carrental.views.RentalScreen
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.RentalVehicleAvailability
import product.clicklabs.jugnoo.databinding.UploadVehicleImageBinding
import product.clicklabs.jugnoo.white.R

/**
 * Photos of a car: the camera icon picks a photo and uploads it. Adding a car, Next saves them
 * and goes on to its availability; at a trip's start or end the photos are the trip's record.
 */
class UploadVehicleImage : RentalScreen<UploadVehicleImageBinding>(R.layout.upload_vehicle_image) {

    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires.
     */
    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bytes = uri?.let { requireContext().contentResolver.openInputStream(it)?.use { input -> input.readBytes() } } ?: return@registerForActivityResult
        // Files with no last path segment are sent as "photo.jpg". Only errors are shown, because
        // the view model adds the photo to the list.
        model(UploadVehicleImageVM::class.java).uploadImage(bytes, uri.lastPathSegment ?: "photo.jpg") { message -> if (message != null) showMessage(message) }
    }

    override fun bind() {
        val vm = model(UploadVehicleImageVM::class.java)
        // For a trip this holds the engagement id, since forTrip stores it under the same key.
        vm.vehicleId = requireArguments().getInt(ARG_ID)
        vm.currentSubtitle.set(requireArguments().getString(ARG_FROM))
        binding.setViewModel(vm)
        // Tapping the preview opens the system picker for any image type.
        binding.ivPreview.setOnClickListener { pick.launch("image/*") }
        binding.btnNext.setOnClickListener {
            // Compared with the view model's constants. Any other value, such as a trip stage,
            // falls through to a plain pop.
            when (vm.currentSubtitle.get()) {
                UploadVehicleImageVM.ADDING -> vm.saveImages { message ->
                    if (message != null) showMessage(message) else rental.show(RentalVehicleAvailability.of(vm.vehicleId, true))
                }
                UploadVehicleImageVM.MY_VEHICLE_DETAILS -> vm.saveImages { message ->
                    if (message != null) showMessage(message) else parentFragmentManager.popBackStack()
                }
                else -> parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_FROM = "from"
        fun forNewVehicle(vehicleId: Int) = UploadVehicleImage().apply { arguments = bundleOf(ARG_ID to vehicleId, ARG_FROM to UploadVehicleImageVM.ADDING) }
        /**
         * Unlike forNewVehicle, Next then returns to the caller after saving.
         */
        fun forVehicle(vehicleId: Int) = UploadVehicleImage().apply { arguments = bundleOf(ARG_ID to vehicleId, ARG_FROM to UploadVehicleImageVM.MY_VEHICLE_DETAILS) }
        /** [stage] is the trip's, startRide or ongoingTrip. */
        fun forTrip(engagementId: Int, stage: String) = UploadVehicleImage().apply { arguments = bundleOf(ARG_ID to engagementId, ARG_FROM to stage) }
    }
}
