/*
 * Decides whether a car-pool banner card is shown, what it says and which screen a tap on it
 * opens. getRecentRide loads the user's recent rides and takes the first car-pool entry. Its
 * isScheduled value picks a driver schedule fetch (by session id) or a passenger history fetch (by
 * engagement id). Either callback stores the first returned ride in the shared scheduledRides
 * field and passes it to updateBanner. updateBanner turns the ride's driver or customer status
 * into banner text and an intent, and an empty text hides the card.
 */
package product.clicklabs.jugnoo.carpool.poolride.utiles

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.gson.Gson
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.RideTransactionsActivity
import product.clicklabs.jugnoo.SplashNewActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.PoolRides
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.ScheduledRides
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerTrackingActivity
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.activities.DriverCarPoolRideActivity
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.datastructure.ProductType
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.DriverCarPoolStatus
import product.clicklabs.jugnoo.utils.Log
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

object CPBannerAction {

    /**
     * Shared by every caller of this object and overwritten by whichever fetch callback or
     * parseScheduledRides runs last; updateBanner reads only the ride passed to it, not this
     * field.
     */
    var scheduledRides: ScheduledRides? = null

    /**
     * Customer path: asks PASSENGER_HISTORY for one engagement and keeps only the first scheduled
     * ride in the response. onError returns false and leaves the banner as it was.
     */
    private fun getHistoryDetailsCustomer(activity: Activity, engagementId: Int?, cvCPBanner: CardView, tvCPBanner: TextView) {
        val map = HashMap<String, String>()
        map["engagement_id"] = engagementId.toString()
        ApiCommon<CarPoolingRideSummary>(activity).showLoader(true).execute(map, ApiName.PASSENGER_HISTORY, object : APICommonCallback<CarPoolingRideSummary>() {
            override fun onSuccess(passengerHistoryResponse: CarPoolingRideSummary, message: String, flag: Int) {
                scheduledRides = passengerHistoryResponse.scheduledRides[0]
                // Forcing 0 sends updateBanner into its customer branch, whatever value the server
                // sent.
                scheduledRides?.isScheduled = 0
                updateBanner(activity, cvCPBanner, tvCPBanner, scheduledRides)
            }

            override fun onError(passengerHistoryResponse: CarPoolingRideSummary, message: String, flag: Int): Boolean {
                return false
            }

        })
    }

    /**
     * Driver path, parallel to the customer one: keyed by session id against FETCH_SCHEDULE_RIDE,
     * and it marks the ride with isScheduled = 1 so updateBanner takes the driver branch.
     */
    private fun getHistoryDetailsDriver(activity: Activity, sessionId: Int?, cvCPBanner: CardView, tvCPBanner: TextView) {
        val map = HashMap<String, String>()
        map["session_id"] = sessionId.toString()
        ApiCommon<CarPoolingRideSummary>(activity).showLoader(true).execute(map, ApiName.FETCH_SCHEDULE_RIDE, object : APICommonCallback<CarPoolingRideSummary>() {
            override fun onSuccess(passengerHistoryResponse: CarPoolingRideSummary, message: String, flag: Int) {
                scheduledRides = passengerHistoryResponse.scheduledRides[0]
                scheduledRides?.isScheduled = 1
                updateBanner(activity, cvCPBanner, tvCPBanner, scheduledRides)
            }

            override fun onError(passengerHistoryResponse: CarPoolingRideSummary, message: String, flag: Int): Boolean {
                return false
            }

        })
    }

    /**
     * Entry point. When the device is offline nothing is requested and the banner keeps its
     * current state. Any exception thrown while building the request is only printed.
     */
    fun getRecentRide(activity: Activity, cvCPBanner: CardView, tvCPBanner: TextView) {
        try {
            if (MyApplication.getInstance().isOnline()) {
                val map = HashMap<String, String>()
                map["access_token"] = Data.userData.accessToken
                // Asks for the first page of history, so only the newest rides are searched for a
                // car-pool entry.
                map["start_from"] = "0"
                map["show_custom_fields"] = "1"
                HomeUtil().putDefaultParams(map)
                RestClient.getApiService().getRecentRides(map, object : Callback<HistoryResponse> {
                    override fun success(historyResponse: HistoryResponse, response: Response) {
                        // The raw body is parsed a second time as JSON so the shared API error
                        // handler and the flag check can run. The ride list itself comes from the
                        // Gson-mapped historyResponse.
                        val responseStr = String((response.body as TypedByteArray).bytes)
                        Log.i("Server response", "response = $responseStr")
                        try {
                            val jObj = JSONObject(responseStr)
                            // If the shared handler has already dealt with an API error, no ride
                            // is looked up.
                            if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
                                val flag = jObj.getInt("flag")
                                if (ApiResponseFlags.RECENT_RIDES.getOrdinal() == flag) {
                                    val list = ArrayList<HistoryResponse.Datum>()
                                    // Keeps only car-pool entries in server order, so list[0] is
                                    // the first car-pool ride in the response.
                                    historyResponse.data.forEach {
                                        if (it.productType == ProductType.CAR_POOL.getOrdinal()) {
                                            list.add(it)
                                        }
                                    }
                                    if (list.isNotEmpty()) {
                                        // An entry flagged isScheduled == 1 is one the user
                                        // offered as driver and is reloaded by session id. Any
                                        // other value is treated as a passenger booking and
                                        // reloaded by engagement id. With no car-pool entries the
                                        // banner is left untouched rather than hidden.
                                        if (list[0].isScheduled == 1) {
                                            getHistoryDetailsDriver(activity, list[0].sessionId, cvCPBanner, tvCPBanner)
                                        } else {
                                            getHistoryDetailsCustomer(activity, list[0].engagementId, cvCPBanner, tvCPBanner)
                                        }

                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Reached after both success and a caught parsing error, so the progress
                        // dialog is closed either way.
                        DialogPopup.dismissProgressDialog()
                    }

                    override fun failure(error: RetrofitError) {
                        DialogPopup.dismissProgressDialog()
                    }

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the shared field from a single ScheduledRides JSON object. If parsing throws, the
     * previous value stays.
     */
    fun parseScheduledRides(responseStr: String) {
        try {
            val gson = Gson()
            scheduledRides = gson.fromJson(responseStr, ScheduledRides::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Chooses text and intent in two branches, driver (isScheduled == 1) and customer (any other
     * value). A null ride, or any status combination that leaves text empty, hides the card.
     */
    fun updateBanner(activity: Activity, cvCPBanner: CardView, tvCPBanner: TextView, scheduledRides: ScheduledRides?) {
        if (scheduledRides != null) {
            var intent: Intent? = null
            var text = ""
            if (scheduledRides.isScheduled == 1) {
                // Driver statuses other than STARTED and SCHEDULED set no text, so the card is
                // hidden.
                if (scheduledRides.status == DriverCarPoolStatus.STARTED.type) {
                    text = activity.getString(R.string.carpool_screen_tv_cp_ride_in_progress)
                    intent = DriverCarPoolRideActivity.createIntent(activity, scheduledRides)

                } else if (scheduledRides.status == DriverCarPoolStatus.SCHEDULED.type) {
                    if (scheduledRides.activeRequests.size > 0) {
                        // Counts only requests still in REQUESTED status. Example: three active
                        // requests, two REQUESTED and one ACCEPTED, give "2" in the text and open
                        // PoolRides. If none are REQUESTED, the scheduled-ride message and the
                        // ride screen are used instead.
                        val number = scheduledRides.activeRequests.count { it.engagementInfo.status == CustomerCarPoolStatus.REQUESTED.type }
                        if (number > 0) {
                            text = activity.getString(R.string.carpool_screen_tv_cp_request_received_format, "$number")
                            intent = Intent(activity, PoolRides::class.java)
                        } else {
                            text = activity.getString(R.string.carpool_screen_tv_cp_ride_scheduled)
                            intent = DriverCarPoolRideActivity.createIntent(activity, scheduledRides)
                        }
                    } else {
                        text = activity.getString(R.string.carpool_screen_tv_one_cp_ride_offered)
                        intent = DriverCarPoolRideActivity.createIntent(activity, scheduledRides)
                    }
                }
            } else {
                // Customer branch: only the first active request is examined. An empty list leaves
                // text empty and hides the card.
                if (scheduledRides.activeRequests.size > 0) {
                    var textSub = ""
                    // When the ride has started, a "driver on the way" line is put in front of the
                    // status message. It is never shown alone: if the request status matches none
                    // of the three cases below, text stays empty.
                    if (scheduledRides.status == DriverCarPoolStatus.STARTED.type) {
                        textSub = (activity.getString(R.string.carpool_screen_tv_driver_on_the_way_format, scheduledRides.activeRequests[0].driverInfo!!.driverName) + "\n")
                    }
                    if (scheduledRides.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.REQUESTED.type) {
                        text = textSub + activity.getString(R.string.carpool_screen_tv_cp_ride_requested)
                        intent = Intent(activity, RideTransactionsActivity::class.java)
                    } else if (scheduledRides.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.STARTED.type) {
                        text = textSub + activity.getString(R.string.carpool_screen_tv_you_joined_cp)
                        intent = CustomerTrackingActivity.createIntent(activity, scheduledRides)
                    } else if (scheduledRides.activeRequests[0].engagementInfo.status == CustomerCarPoolStatus.ACCEPTED.type) {
                        text = textSub + activity.getString(R.string.carpool_screen_tv_cp_request_accepted)
                        // An accepted request opens live tracking only once the driver has
                        // started. Before that it opens the ride transactions screen.
                        if (scheduledRides.status == DriverCarPoolStatus.STARTED.type) {
                            intent = CustomerTrackingActivity.createIntent(activity, scheduledRides)
                        } else {
                            intent = Intent(activity, RideTransactionsActivity::class.java)
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(text)) {
                cvCPBanner.visibility = View.GONE
            } else {
                cvCPBanner.visibility = View.VISIBLE
                tvCPBanner.text = text
                // The listener is replaced on every call. Every branch that sets text also sets
                // intent, so a visible banner always has a screen to open.
                tvCPBanner.setOnClickListener {
                    intent?.apply { activity.startActivity(this) }
                }
            }
        } else {
            cvCPBanner.visibility = View.GONE
        }
    }


}
