/*
 * Receives one ScheduledRides through createIntent and closes at once without it. Each button or
 * dialog action calls one DriverTrackingViewModel request. That request's LiveData observer then
 * calls refreshRide, whose rideSummary answer replaces the held ride and rebinds the title,
 * button, addresses and passenger list. Starting the driver's ride also starts the location
 * service with the session id, and ending it sends the service a stop extra. The companion gives
 * other screens entry points for this screen, for support and for the driver's feedback screen.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.BaseAppCompatActivity
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ActiveRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ScheduledRides
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolFeedbackActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.adapters.LinkedCustomersAdapter
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog.JoinAndSupportRideDialog
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.dialog.OTPDialog
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.fragments.DriverCarPoolFeedbackFragment
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerEndRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerStartRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerUnlinkRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverEndRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverHistoryRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverStartRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.service.DriverCarPoolLocationUpdateService
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.viewmodels.DriverTrackingViewModel
import product.clicklabs.jugnoo.carpool.poolride.utiles.CarPoolUtils
import product.clicklabs.jugnoo.support.SupportMailActivity
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.DriverCarPoolStatus
import product.clicklabs.jugnoo.white.R

/**
 * The driver's live carpool ride: the offered ride's status, its linked passengers, and the
 * actions on them. The driver starts the ride, then each passenger's trip (after checking the
 * passenger's OTP), ends or unlinks passengers, and ends the ride. While the ride is on, the
 * location update service uploads the driver's position. After each action the ride is read
 * again from the server (cp/fetch_scheduled_rides by session), which closes the passenger dialog.
 */
class DriverCarPoolRideActivity : BaseAppCompatActivity(), JoinAndSupportRideDialog.Callback, OTPDialog.Callback,
    LinkedCustomersAdapter.Callback {

    companion object {
        /**
         * The ride goes under ScheduledRides' class name, inside a bundle keyed by this class's
         * name; these are the two keys onCreate reads back.
         */
        fun createIntent(context: Context, scheduledRides: ScheduledRides): Intent {
            val bundle = Bundle()
            bundle.putSerializable(ScheduledRides::class.java.name, scheduledRides)
            return Intent(context, DriverCarPoolRideActivity::class.java)
                .putExtra(DriverCarPoolRideActivity::class.java.name, bundle)
        }

        /**
         * Help for a carpool ride (the summary's "Need help"), as the tracking screen's App support
         * gives it: the support chat when the menu offers it, otherwise the support mail screen.
         */
        fun start(activity: Activity, isCpRide: Boolean) {
            // Both branches open SupportMailActivity; the chat branch differs only in adding the
            // is_cp_ride extra.
            if (Data.isFuguSupportEnabled()) {
                openSupportChat(activity, isCpRide)
            } else {
                activity.startActivity(Intent(activity, SupportMailActivity::class.java))
            }
        }

        /** The driver rates the passenger activeRequest of the ride. */
        fun openFeedback(context: Context, scheduledRides: ScheduledRides, activeRequest: ActiveRequest,
                         pFeedbackOpenFrom: CarPoolUtils.FeedbackOpenFrom) {
            val bundle = Bundle()
            bundle.putSerializable(ScheduledRides::class.java.name, scheduledRides)
            bundle.putSerializable(ActiveRequest::class.java.name, activeRequest)
            // The bundle is nested under DriverCarPoolFeedbackFragment's name, the key
            // CustomerCarPoolFeedbackActivity tests to pick the driver's rating fragment. The
            // ride, the passenger and the origin each go under their own class name.
            bundle.putSerializable(CarPoolUtils.FeedbackOpenFrom::class.java.name, pFeedbackOpenFrom)
            val feedbackBundle = Bundle()
            feedbackBundle.putBundle(DriverCarPoolFeedbackFragment::class.java.name, bundle)
            context.startActivity(Intent(context, CustomerCarPoolFeedbackActivity::class.java)
                .putExtra(CustomerCarPoolFeedbackActivity::class.java.name, feedbackBundle))
        }

        /** Support for a carpool ride: the support mail screen. */
        fun openSupportChat(activity: Activity, isCpRide: Boolean) {
            activity.startActivity(Intent(activity, SupportMailActivity::class.java).putExtra("is_cp_ride", isCpRide))
        }
    }

    private lateinit var viewModel: DriverTrackingViewModel
    private lateinit var adapter: LinkedCustomersAdapter
    /**
     * The ride as last read. It is replaced by each rideSummary answer and is never set back to
     * null after onCreate.
     */
    private var ride: ScheduledRides? = null
    /**
     * The passenger last tapped in the list, exposed through selectedRequest.
     */
    private var chosenRequest: ActiveRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_car_pool_ride)
        ride = intent.getBundleExtra(DriverCarPoolRideActivity::class.java.name)
            ?.getSerializable(ScheduledRides::class.java.name) as? ScheduledRides
        // Without a ride nothing can be shown or acted on, so the screen closes before views and
        // observers are set up.
        if (ride == null) {
            finish()
            return
        }
        val list = findViewById<RecyclerView>(R.id.rvLinkedCustomers)
        list.layoutManager = LinearLayoutManager(this)
        adapter = LinkedCustomersAdapter(this, list, true, this)
        list.adapter = adapter
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnRideAction).setOnClickListener { onRideActionClick() }

        viewModel = ViewModelProviders.of(this).get(DriverTrackingViewModel::class.java)
        // The service is started from the start reply rather than from the click, and is stopped
        // from the end reply.
        viewModel.driverStartRideResponse.observe(this) { startLocationService(); refreshRide() }
        viewModel.driverEndRideResponse.observe(this) { stopLocationService(); refreshRide() }
        viewModel.customerStartRideResponse.observe(this) { refreshRide() }
        viewModel.customerEndRideResponse.observe(this) { refreshRide() }
        viewModel.customerUnlinkRideResponse.observe(this) { refreshRide() }
        // Only the first ride of the answer is used. An empty list leaves the held ride, the
        // screen and any open dialog as they were.
        viewModel.rideSummary.observe(this) { summary ->
            summary.scheduledRides.firstOrNull()?.let {
                ride = it
                bindRide()
                // An open passenger dialog shows the passenger as read before; the list now holds the new state.
                (supportFragmentManager.findFragmentByTag(JoinAndSupportRideDialog::class.java.name) as? DialogFragment)?.dismiss()
            }
        }
        bindRide()
    }

    private fun bindRide() {
        val data = ride ?: return
        val title = findViewById<TextView>(R.id.textViewTitle)
        val button = findViewById<Button>(R.id.btnRideAction)
        // Status decides the single action button: SCHEDULED offers start and STARTED offers end.
        // Any other value hides the button and shows the ride as ended.
        when (data.status) {
            DriverCarPoolStatus.SCHEDULED.type -> {
                title.text = getString(R.string.carpool_screen_tv_cp_ride_scheduled)
                button.text = getString(R.string.carpool_ride_screen_tv_start_ride)
                button.visibility = View.VISIBLE
            }
            DriverCarPoolStatus.STARTED.type -> {
                title.text = getString(R.string.carpool_screen_tv_ride_in_progress)
                button.text = getString(R.string.carpool_ride_screen_tv_end_ride)
                button.visibility = View.VISIBLE
            }
            else -> {
                title.text = getString(R.string.carpool_screen_tv_your_ride_has_ended)
                button.visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.tvStartAddress).text = data.start.address
        findViewById<TextView>(R.id.tvEndAddress).text = data.end.address
        // A copy of the passenger list goes to the adapter, together with the ride's currency.
        adapter.setRides(data.activeRequests.toMutableList(), data.currency)
    }

    private fun onRideActionClick() {
        val data = ride ?: return
        // Only the two states that show the button send a request; under any other status a click
        // does nothing.
        if (data.status == DriverCarPoolStatus.SCHEDULED.type) {
            // sessionId is sent as text, with the position from currentLocation.
            viewModel.requestDriverStartRide(DriverStartRideRequest(data.sessionId.toString(), currentLocation()), true)
        } else if (data.status == DriverCarPoolStatus.STARTED.type) {
            viewModel.requestDriverEndRide(DriverEndRideRequest(data.sessionId.toString(), currentLocation()), true)
        }
    }

    private fun refreshRide() {
        // Asks for the ride again by session id; nothing is sent while no ride is held.
        ride?.let { viewModel.requestDriverHistory(DriverHistoryRequest(it.sessionId.toString()), false) }
    }

    /**
     * Builds a fresh point from Data's stored coordinates, with no address, on every call, so each
     * request carries the position at the moment of the action.
     */
    private fun currentLocation(): UserLocations = UserLocations(Data.latitude, Data.longitude, "")

    private fun startLocationService() {
        startService(Intent(this, DriverCarPoolLocationUpdateService::class.java)
            .putExtra("session_id", ride!!.sessionId).putExtra("is_driver", true))
    }

    private fun stopLocationService() {
        // Stopping also goes through startService: the running service receives a stop_foreground
        // extra of 1 instead of a stopService call.
        startService(Intent(this, DriverCarPoolLocationUpdateService::class.java).putExtra("stop_foreground", 1))
    }

    override fun onCustomerClick(activeRequest: ActiveRequest) {
        // Stored before the dialog opens, so selectedRequest names this passenger while the dialog
        // is shown.
        chosenRequest = activeRequest
        // Tagged with the dialog's class name, the tag the rideSummary observer looks up to
        // dismiss it.
        JoinAndSupportRideDialog.newInstance(activeRequest, true, false)
            .show(supportFragmentManager, JoinAndSupportRideDialog::class.java.name)
    }

    override val selectedRequest: ActiveRequest?
        get() = chosenRequest

    /** A passenger's trip can start only once the driver's ride has started. */
    override fun canStartRide(customer: ActiveRequest): Boolean = ride?.status == DriverCarPoolStatus.STARTED.type

    override fun onUnlink(customer: ActiveRequest) {
        // The unlink is sent by the passenger's engagement id as text, with the driver's current
        // position.
        viewModel.requestCustomerUnlink(CustomerUnlinkRideRequest(customer.engagementInfo.engagementId.toString(), currentLocation()), true)
    }

    /** The passenger's OTP is checked first (OTPDialog), then the trip starts. */
    override fun startRide(customer: ActiveRequest) {
        OTPDialog.newInstance(customer).show(supportFragmentManager, OTPDialog::class.java.name)
    }

    override fun endRide(customer: ActiveRequest) {
        // The end is sent only for a passenger whose engagement status is STARTED; for any other
        // status the call does nothing.
        if (customer.engagementInfo.status == CustomerCarPoolStatus.STARTED.type) {
            viewModel.requestCustomerEndRide(CustomerEndRideRequest(customer.engagementInfo.engagementId.toString(), currentLocation()), true)
        }
    }

    override fun onOtpVerified(request: ActiveRequest) {
        // The request handed back by the dialog, not chosenRequest, names the passenger, so the
        // trip starts for the passenger whose OTP was checked.
        viewModel.requestCustomerStartRide(CustomerStartRideRequest(request.engagementInfo.engagementId.toString(), currentLocation()), true)
    }
}
