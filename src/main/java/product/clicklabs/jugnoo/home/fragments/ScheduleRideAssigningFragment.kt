/*
 * Shows a non-cancelable bottom sheet while a scheduled ride is being assigned to a driver. It
 * shows the pickup time, an optional return time, and the pickup and drop addresses. newInstance
 * copies the caller's bundle into the arguments. onViewCreated sets the fonts and then parses
 * those arguments into a ScheduleRideModel that fills the text views. When the dialog is shown,
 * its peek height is set to the sheet's measured height so the whole content is visible.
 */
package product.clicklabs.jugnoo.home.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.R
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.home.models.ScheduleRideModel
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Fonts

class ScheduleRideAssigningFragment : BottomSheetDialogFragment() {

    private var rideModel: ScheduleRideModel? = null

    companion object {


        /**
         * The arguments are a new Bundle with all entries copied, so later changes to the caller's
         * bundle do not affect this fragment.
         */
        fun newInstance(intent: Bundle): ScheduleRideAssigningFragment {
            val fragment = ScheduleRideAssigningFragment()
            val args = Bundle()
            args.putAll(intent)
            fragment.arguments = args
            return fragment
        }

        // Adjusts the sheet's behaviour to its measured height once the dialog is shown
        private fun setUpBottomSheet(dialogInterface: DialogInterface){
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // Looks up the Material bottom sheet container; the !! throws if the dialog has no
            // such view.
            val outsideView: View = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val layoutParams = outsideView.parent as CoordinatorLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(outsideView)
            // Peek equals the measured height, so a sheet measured at 600px peeks 600px and shows
            // all its content without being dragged.
            bottomSheetBehavior.setPeekHeight(outsideView.height)
            // Asks the coordinator's parent to lay out again so the new peek height takes effect.
            layoutParams.parent.requestLayout()
        }


    }

    private fun applyTypefaces() {
        requireView().findViewById<TextView>(R.id.textViewFindingDriver).setTypeface(
            Fonts.primaryTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.tvPickupDateTime).setTypeface(
            Fonts.secondaryTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.tvPickupAssigning).setTypeface(
            Fonts.primaryTypeface(requireContext()))
        requireView().findViewById<TextView>(R.id.tvDropAssigning).setTypeface(
            Fonts.primaryTypeface(requireContext()))
    }


    /**
     * Public, so the ride details can be bound again with another bundle. The view must exist, and
     * if fromBundle yields null nothing changes.
     */
    fun bindRideData(args: Bundle) {
        val rideModel = ScheduleRideModel.fromBundle(args)
        this.rideModel = rideModel

        rideModel?.apply {
            requireView().findViewById<TextView>(R.id.textViewFindingDriver).setText(getString(
                product.clicklabs.jugnoo.white.R.string.schedule_finding_driver_screen_tv_contacting_nearby_drivers_for_scheduled_pickup))

            requireView().findViewById<TextView>(R.id.tvPickupDateTime).setText(getString(
                product.clicklabs.jugnoo.white.R.string.schedule_finding_driver_screen_tv_pickup_time_format,
                DateOperations.formatDateTime(this.scheduleDateTime)))
            // The return time is added on a second line only when scheduleDateTimeReturn is
            // present.
            if (this.scheduleDateTimeReturn != null) {
                requireView().findViewById<TextView>(R.id.tvPickupDateTime).append("\n")
                requireView().findViewById<TextView>(R.id.tvPickupDateTime).append(getString(
                    product.clicklabs.jugnoo.white.R.string.schedule_finding_driver_screen_tv_return_time_format,
                    DateOperations.formatDateTime(
                    this.scheduleDateTimeReturn
                )
                ))
            }
            requireView().findViewById<TextView>(R.id.tvPickupAssigning).setText(this.pickupLocationAddress)
            // A null or empty drop address leaves the drop text view as inflated.
            if (!TextUtils.isEmpty(rideModel.dropLocationAddress)) {
                requireView().findViewById<TextView>(R.id.tvDropAssigning).setText(rideModel.dropLocationAddress)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, product.clicklabs.jugnoo.white.R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            product.clicklabs.jugnoo.white.R.layout.fragment_schedule_ride_assigning,
            container,
            false
        )
        // DialogFragment creates its dialog before onCreateView, so the show listener can be
        // attached here.
        if (dialog != null) {
            dialog?.setOnShowListener { dialogInterface ->
                setUpBottomSheet(dialogInterface)
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Back press and outside taps cannot dismiss this sheet.
            setCancelable(false)
        }    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTypefaces()
        // Throws if the fragment has no arguments; newInstance always sets them.
        bindRideData(arguments!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
