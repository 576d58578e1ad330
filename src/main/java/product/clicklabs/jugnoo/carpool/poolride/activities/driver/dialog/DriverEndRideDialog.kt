/*
 * Shows a non-cancelable dialog that lists a pool ride's started passengers in a horizontal list
 * and lets the driver pick one to act on. It must be created through newInstance, which stores the
 * ScheduledRides in the arguments that onCreateView reads back. The dialog and the adapter share
 * the selection through selectedRequest: taps write it, the adapter reads it, and the positive
 * button passes it to the host's JoinAndSupportRideDialog.Callback obtained in onAttach.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.R.id
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ScheduledRides
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.adapters.LinkedCustomersAdapter
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.Fonts
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

class DriverEndRideDialog : DialogFragment() {
    val viewCache = mutableMapOf<Int, View?>()

    private lateinit var mView: View
    private lateinit var scheduledRides: ScheduledRides
    /**
     * Stays null unless the host context implements the callback, and in that case the positive
     * button does nothing, not even the no-selection message.
     */
    private var callback: JoinAndSupportRideDialog.Callback? = null
    private lateinit var linkedCustomersAdapter: LinkedCustomersAdapter

    /**
     * Holds the passenger currently chosen, set by list taps and preselected in onCreateView; null
     * means nothing is chosen.
     */
    private var selectedRequest: ActiveRequest? = null

    companion object {
        fun newInstance(scheduledRides: ScheduledRides): DriverEndRideDialog {
            val dialog = DriverEndRideDialog()
            val bundle = Bundle()
            // The class name is the argument key and matches the lookup in onCreateView.
            bundle.putSerializable(ScheduledRides::class.java.name, scheduledRides)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is JoinAndSupportRideDialog.Callback) {
            callback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_car_pool_end_ride, container, false)
        // Throws if the fragment was built without newInstance, because arguments would then be
        // null.
        scheduledRides = arguments!!.getSerializable(ScheduledRides::class.java.name) as ScheduledRides
        if (dialog != null && dialog?.window != null) {
            // Removes the title bar; Android accepts requestFeature only before the window's
            // content is set.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Back press and outside taps are ignored, so within this class only the close icon
        // dismisses the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        mView.findViewById<RecyclerView>(R.id.rvLinkedCustomers).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        linkedCustomersAdapter = LinkedCustomersAdapter(
            requireActivity(),
            mView.findViewById(R.id.rvLinkedCustomers),
            true,
            object : LinkedCustomersAdapter.Callback {
                override fun onCustomerClick(activeRequest: ActiveRequest) {
                    // A tap only records the choice, and nothing is sent to the host until the
                    // positive button is pressed.
                    this@DriverEndRideDialog.selectedRequest = activeRequest
                }

                // The adapter reads the selection through this getter, so it always sees the
                // dialog's current field.
                override val selectedRequest: ActiveRequest? get() {
                    return this@DriverEndRideDialog.selectedRequest
                }
            }
        )

        mView.findViewById<TextView>(R.id.tvTitle).setTypeface(Fonts.defaultTypeface(requireContext()), Typeface.BOLD)


        mView.findViewById<RecyclerView>(R.id.rvLinkedCustomers).adapter = linkedCustomersAdapter

        // Only passengers whose status is started are listed. If none are, nothing is
        // preselected.
        val startedRequests = scheduledRides.activeRequests.filter {
            it.engagementInfo.status == CustomerCarPoolStatus.STARTED.type
        }
        // If the statuses are started, other, started, the list holds the first and third requests
        // and the first is preselected, so the driver can press the button without tapping.
        selectedRequest = startedRequests.firstOrNull()

        // The adapter receives its own mutable copy of the filtered list, along with the ride's
        // currency.
        linkedCustomersAdapter.setRides(startedRequests.toMutableList(), scheduledRides.currency)

        mView.findViewById<Button>(R.id.bPositive).setOnClickListener { onEndRideClick(it) }
        mView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(it) }

        return mView
    }


    private fun onEndRideClick(view: View) {
        callback?.let {
            // With no selection the driver is asked to tap a passenger, and no callback runs.
            if (selectedRequest == null) {
                Utils.showMessage(
                    requireContext(),
                    getString(R.string.carpool_screen_alert_tap_on_passenger_whose_ride_you_want_to_end)
                )
                return
            }
            // A started passenger gets their ride ended, any other gets it started
            if(selectedRequest!!.engagementInfo.status == CustomerCarPoolStatus.STARTED.type)
                it.endRide(selectedRequest!!)
            else
                it.startRide(selectedRequest!!)
        }
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Empties viewCache when the view is torn down, so no entries outlive the destroyed
        // layout.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

}
