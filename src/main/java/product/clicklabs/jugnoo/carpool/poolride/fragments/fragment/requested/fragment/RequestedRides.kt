/*
 * Shows a carpool user's ride requests in a pull-to-refresh list, and lets the user start a new
 * request or react to accept and cancel results. The ViewModel's ride cores are flattened into one
 * request list and shown through the adapter. onActivityCreated builds the ViewModel, then the
 * adapter, then the listeners. Each resume, pull or accept/cancel result reloads through
 * refreshRequests. The fragment owns requestInfos and hands that same list to the adapter, so
 * updates must change it in place.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_layout_requested.*
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.RideTransactionsActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog.CustomDialog
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.adapters.RequestedRecycleViewAdapters
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.RequestedRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.AcceptRequestedRideResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.CancelRequestedRideResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.RequestInfo
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.RequestedRideCore
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.viewmodels.RequestedRidesViewModel
import product.clicklabs.jugnoo.white.R

class RequestedRides : Fragment() {

    /**
     * Created in setupRecyclerView; updateRidesList calls notifyDataSetChanged on it after
     * refilling requestInfos.
     */
    private lateinit var recycleViewAdapters: RequestedRecycleViewAdapters
    /**
     * Set in setupViewModel; calling refreshRequests before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RequestedRidesViewModel
    /**
     * Stays null unless the host implements InteractionListener, which hides the request button.
     */
    private var listener: InteractionListener? = null
    /**
     * The adapter holds this exact instance, so it is cleared and refilled, never reassigned.
     */
    private val requestInfos = ArrayList<RequestInfo>()

    /**
     * Merges every core's requests into one list, e.g. cores holding 2 and 1 requests give 3
     * items; null or empty input gives an empty list.
     */
    private fun flattenRequests(core: ArrayList<RequestedRideCore>?): ArrayList<RequestInfo> {
        val result = ArrayList<RequestInfo>()
        if (core.isNullOrEmpty()) return result
        for (rideCore in core) {
            // Each request is stamped with its ride's engagement id, because the flat list loses
            // which core it came from.
            rideCore.requestInfos?.forEach { requestInfo ->
                requestInfo.setEngagementId(rideCore.engagementId)
            }
            // A ride with a null request list is skipped here, as it is by the safe call above.
            rideCore.requestInfos?.let { result.addAll(it) }
        }
        return result
    }

    private fun setupListeners() {
        pullToRefresh.setOnRefreshListener {
            refreshRides()
        }
        // The request button is shown only when a host is listening for it.
        if (listener != null) {
            bRequestARide.visibility = View.VISIBLE
            bRequestARide.setOnClickListener { onRequestARideClicked(it) }
        } else {
            bRequestARide.visibility = View.GONE
        }
    }

    private fun refreshRides() {
        refreshRequests()
        pullToRefresh.isRefreshing = false
    }

    private fun onRequestARideClicked(view: View) {
        listener?.onRequestARide()
    }

    private fun setupViewModel() {
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(RequestedRidesViewModel::class.java)
        // Stored on the ViewModel so every later reload reuses the same request.
        viewModel.currentRequestedRideRequest = buildRequest()

        // Observers use the fragment as lifecycle owner and fire only once it is started. By then
        // setupRecyclerView has created the adapter.
        viewModel.requestedRides.observe(this, Observer { t -> updateRidesList(t) })
        viewModel.cancelResponse.observe(this, Observer { t -> showCancelledToast(t) })
        viewModel.acceptResponse.observe(this, Observer { t -> showAcceptedDialog(t) })
    }

    /**
     * An empty response and a response whose cores hold no requests (e.g. one core with null
     * requestInfos) both show the empty view.
     */
    private fun updateRidesList(t: ArrayList<RequestedRideCore>) {
        pullToRefresh.isRefreshing = false
        if (t.isNotEmpty()) {
            val flatenRequests = flattenRequests(t)
            if (flatenRequests.isNotEmpty()) {
                // Cleared in place, since replacing the list would leave the adapter showing the
                // old one.
                if (!requestInfos.isEmpty()) requestInfos.clear()
                requestInfos.addAll(flatenRequests)
                recycleViewAdapters.notifyDataSetChanged()
                tv_heading.visibility = View.VISIBLE
                recycleview_rides.visibility = View.VISIBLE
                no_item_view.visibility = View.GONE
            } else {
                no_item_view.visibility = View.VISIBLE
                tv_heading.visibility = View.GONE
                recycleview_rides.visibility = View.GONE
            }
        } else {
            no_item_view.visibility = View.VISIBLE
            tv_heading.visibility = View.GONE
            recycleview_rides.visibility = View.GONE
        }
    }

    private fun showCancelledToast(t: CancelRequestedRideResponse) {
        // Forces a reload so the list reflects the cancellation before the toast appears.
        refreshRequests(true)
        Toast.makeText(
            requireContext(),
            resources.getString(R.string.carpool_screen_alert_passenger_request_cancelled),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showAcceptedDialog(t: AcceptRequestedRideResponse) {
        // Reloads the list first, then offers to stay (OK) or go manage rides.
        refreshRequests(true)
        val acceptAlertText =
            getString (R.string.carpool_screen_alert_passenger_request_accepted_successfully)
        val buttonOkText = getString(R.string.dialog_ok)
        val manageText = getString(R.string.carpool_screen_tv_manage)
        showConfirmationDialog(
            acceptAlertText,
            buttonOkText,
            manageText
        )
    }

    /**
     * Turns the spinner on; updateRidesList turns it off when the observed data arrives.
     */
    fun refreshRequests(forceRefresh: Boolean = false) {
        pullToRefresh.isRefreshing = true
        viewModel.loadRequestedRide(viewModel.currentRequestedRideRequest, forceRefresh)
    }

    /**
     * Touches the synthetic views, so it runs only once the view exists, from onActivityCreated.
     */
    fun setupRecyclerView() {
        recycleViewAdapters = RequestedRecycleViewAdapters(requestInfos)
        recycleview_rides.layoutManager = LinearLayoutManager(context)
        recycleview_rides.adapter = recycleViewAdapters
    }

    /**
     * The ViewModel must exist before the listeners, whose refresh path reads viewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewModel()
        setupRecyclerView()
        setupListeners()
    }

    /**
     * Captures the host as listener only if it implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_layout_requested, container,
            false
        )
    }

    /**
     * Runs on every resume, including the first display, so the list is loaded without a pull.
     */
    override fun onResume() {
        super.onResume()
        refreshRequests()
    }

    fun showConfirmationDialog(
        pMessage: String,
        pPositiveText: String,
        pCancelText: String
    ) {
        // The dialog is attached to the application's current activity, not read from this
        // fragment.
        val pCurrentActivity: Activity = MyApplication.getInstance().getCurrentActivity()
        CustomDialog.showTwoButtonDialog(
            pCurrentActivity,
            pMessage,
            pPositiveText,
            pCancelText,
            false,
            object : CustomDialog.Callback {
                override fun onPositiveClick() {

                }

                // The manage button opens RideTransactionsActivity with a slide animation and
                // finishes the host activity.
                override fun onNegativeClick() {
                    val intent = Intent(requireActivity(), RideTransactionsActivity::class.java)
                    requireActivity().startActivity(intent)
                    requireActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out)
                    requireActivity().finish()
                }
            })
    }


    /**
     * Implemented by the host activity to start a new ride request.
     */
    interface InteractionListener {
        fun onRequestARide()
    }

    companion object {
        fun newInstance() = RequestedRides()
    }

    /**
     * The access token is read from the global user data when the ViewModel is set up.
     */
    private fun buildRequest(): RequestedRideRequest {
        return RequestedRideRequest(Data.userData.accessToken)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
