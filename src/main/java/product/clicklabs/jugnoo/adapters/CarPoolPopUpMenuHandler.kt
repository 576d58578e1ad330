/*
 * Carries out carpool trip actions for one trip: cancelling as driver or customer, rescheduling,
 * returning to the home screen with the trip's locations, and opening recurrence screens. Cancel
 * and reschedule requests go to a driver or customer presenter, each built with this handler as
 * its view. Their results come back through onSuccess, which shows a failure or refreshes the ride
 * list on the UI thread. The trip and current location can be swapped through chained setters
 * before each action is called.
 */
package product.clicklabs.jugnoo.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.mimevo.feed.models.FeedCommonResponse
import javax.inject.Singleton
import product.clicklabs.jugnoo.Constants.Recurring
import product.clicklabs.jugnoo.RideTransactionsActivity
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.RecurringActivities
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CPScheduleRideModel
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerCancelRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerCancelRideResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverTrackingCancelRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.RescheduleTripRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverTrackingCancelResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.RescheduleTripResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.RecurringOnceFragment
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.fragments.RideTransactionsFragment
import product.clicklabs.jugnoo.home.DateTimeSelector
import product.clicklabs.jugnoo.home.HomeActivity
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse
import product.clicklabs.jugnoo.utils.DateOperations

/**
 * Several paths cast the context without checking it. Refreshing and rescheduling need an
 * AppCompatActivity, while returning home and showing the one-time dialog need a
 * RideTransactionsActivity.
 */
@Singleton
class CarPoolPopUpMenuHandler(mContext: Context, tripDatum: HistoryResponse.Datum?, userLocations: UserLocations?):
    BaseMVP {

    private val context : Context = mContext
    private var tripDatum: HistoryResponse.Datum? = tripDatum
    private var userLocations: UserLocations? = userLocations
    /**
     * Both presenters receive this handler, and their responses are handled in onSuccess.
     */
    private val driverPresenter: CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)
    private val customerPresenter: CarpoolCustomerPresenter = CarpoolCustomerPresenterImpl(this)
    /**
     * Created on the first showRescheduleDialog call and reused afterwards.
     */
    lateinit var dateTimeSelector: DateTimeSelector

    /**
     * Returns this so that setTripDatum and setUserLocations can be chained.
     */
    fun setTripDatum(tripDatum: HistoryResponse.Datum?): CarPoolPopUpMenuHandler {
        this.tripDatum = tripDatum
        return this
    }

    fun setUserLocations(userLocations: UserLocations?): CarPoolPopUpMenuHandler {
        this.userLocations = userLocations
        return this
    }

    /**
     * Reloads the ride list by calling the fragment's onResume on the UI thread. It does this only
     * when the host is RideTransactionsActivity, the fragment is attached and the activity is not
     * finishing.
     */
    private fun refreshRideTransactions() {
        (context as AppCompatActivity).runOnUiThread(){
            if(context is RideTransactionsActivity){
                val rideTransactionsFragment = context.rideTransactionsFragment
                if(rideTransactionsFragment is RideTransactionsFragment){
                    if(rideTransactionsFragment.isAdded && !context.isFinishing)
                        rideTransactionsFragment.onResume()
                }
            }
        }
    }

    fun cancelDriverRide(hasTimedOut: Boolean) {
        // Nothing is sent when no current location is set. tripDatum must be non-null, or the !!
        // throws.
        if(userLocations != null){
            driverPresenter.cancelDriverTrackingRide(
                DriverTrackingCancelRequest (
                    sessionId = tripDatum!!.sessionId.toString(),
                    pCurrentLocation = userLocations!!
                ),
                hasTimedOut
            )
        }
    }

    fun cancelCustomerRide(hasTimedOut: Boolean) {
        // A null trip or a null engagementId throws NullPointerException before any request is
        // made.
        customerPresenter.cancelCustomerRide(
            CustomerCancelRideRequest(
                engagementId = tripDatum?.engagementId!!
            ),
            hasTimedOut
        )
    }

    fun returnRideToHome() {
        // All six pickup and drop fields must be non-null. The model receives the drop location
        // first and the pickup location second.
        val dropLocation = UserLocations(tripDatum!!.dropLatitude!!, tripDatum!!.dropLongitude!!,
            tripDatum!!.dropAddress!!)
        val pickUpLocation = UserLocations(tripDatum!!.pickupLatitude!!, tripDatum!!.pickupLongitude!!,
            tripDatum!!.pickupAddress!!)

        val cpScheduleRideModel = CPScheduleRideModel(dropLocation, pickUpLocation)
        val bundle = Bundle()
        // The model is stored under this handler's class name, so the receiving screen must read
        // it with the same key.
        bundle.putSerializable(CarPoolPopUpMenuHandler::class.java.name, cpScheduleRideModel)

        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtras(bundle)
        (context as RideTransactionsActivity).setResult(Activity.RESULT_OK, intent)
        context.startActivity(intent)
        context.finish()
    }

    fun openRecurring(pRecurring: Recurring) {
        when (pRecurring) {
            // The one-time recurrence shows RecurringOnceFragment as a dialog, with the trip
            // stored under the fragment's class name. Every other value opens RecurringActivities.
            Recurring.RECURRINGONCE -> {
                val recurringOnceFragment = RecurringOnceFragment.newInstance()
                val bundle = Bundle()
                bundle.putSerializable(RecurringOnceFragment::class.java.name, tripDatum)
                recurringOnceFragment.arguments = bundle
                presentRecurring(
                    true,
                    pRecurring,
                    recurringOnceFragment
                )
            }
            else -> presentRecurring(recurring = pRecurring)
        }
    }

    private fun presentRecurring(showAsDialog: Boolean = false, recurring: Recurring, fragment: Fragment? = null) {
        if (showAsDialog) {
            // A fragment that is not a DialogFragment falls back to opening the activity.
            if (fragment is DialogFragment) {
                fragment.show((context as RideTransactionsActivity).supportFragmentManager, RecurringOnceFragment::class.java.name)
            } else {
                startRecurringActivity(recurring)
            }
        } else {
            if (!showAsDialog) {
                startRecurringActivity(recurring)
            }
        }
    }

    private fun startRecurringActivity(recurring: Recurring) {
        val bundle = Bundle()
        // The Recurring value is wrapped in a Bundle and nested as a single extra under the
        // activity's class name. The receiver therefore has to read that bundle before it can get
        // the value.
        bundle.putSerializable(Recurring::class.java.name, recurring)
        val intent = Intent(context, RecurringActivities::class.java)
        intent.putExtra(RecurringActivities::class.java.name, bundle)
        context.startActivity(intent)
    }

    /**
     * Changes StartDateTime of trip to the picked value
     */
    fun showRescheduleDialog(){
        // The selector is built only once, so later calls reuse the same instance.
        if(!::dateTimeSelector.isInitialized){
            dateTimeSelector =
                DateTimeSelector(
                    context as AppCompatActivity,
                    context.supportFragmentManager
                )
        }
        dateTimeSelector.showDatePicker(
            object : DateTimeSelector.DateTimeSetListener {
                override fun onDateTimeSet(displayTimeStamp: String?, serverTimeStamp: String?) {
                    // The picked server timestamp is converted from local time to UTC. The session
                    // id comes from whatever trip is set when the date is picked, not when the
                    // dialog was opened.
                    driverPresenter.rescheduleTrip(
                        RescheduleTripRequest(
                            pSessionId = getTripDatum()?.sessionId.toString(),
                            pUpdatedTimeStamp = DateOperations.localToUTC(serverTimeStamp)
                        ), true
                    )
                }
            }
        )
    }

    fun getTripDatum(): HistoryResponse.Datum? {
        return this.tripDatum
    }

    override fun onSuccess(pResponse: Any) {
        // A response flagged ACTION_FAILED is shown through showError and goes no further.
        // Successful cancel or reschedule responses refresh the list, and any other type is
        // ignored.
        if (pResponse is FeedCommonResponse) {
            if (pResponse.flag == ApiResponseFlags.ACTION_FAILED.kOrdinal) {
                val message = pResponse.message
                showError(message, pResponse.flag)
                return
            }
        }
        if(pResponse is DriverTrackingCancelResponse){
            refreshRideTransactions()
        } else if(pResponse is CustomerCancelRideResponse){
            refreshRideTransactions()
        } else if(pResponse is RescheduleTripResponse){
            refreshRideTransactions()
        }
    }

}
