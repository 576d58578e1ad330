/*
 * Sends a ride request straight to the requestRide API when the caller skips the dispatcher check
 * or the "automatic_ride_dispatcher_disabled" pref is 1, returning true at once; otherwise it
 * returns false and does nothing. The work runs in a GlobalScope coroutine: a loading dialog on
 * the main thread, renaming of the caller's parameters to the API's keys, a blocking call off the
 * main thread, parsing of flag and message, and finally on the main thread dismissing the dialog,
 * showing the message and calling the callback.
 */
package product.clicklabs.jugnoo.home

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.JSONParser
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Prefs
import product.clicklabs.jugnoo.white.R
import retrofit.mime.TypedByteArray

object RideRequestNoDispatch {


    @JvmStatic
    fun checkIfAutomaticRideDispatcherDisabled(context: Activity, nameValuePairs: HashMap<String, String?>, isScheduled: Boolean,
                    skipDispatcherCheck: Boolean, callback: Callback?): Boolean {

        if (skipDispatcherCheck
                || Prefs.with(context).getInt("automatic_ride_dispatcher_disabled", 0) == 1) {

            GlobalScope.launch(Dispatchers.Default) {

                launch(Dispatchers.Main) {
                    DialogPopup.showLoadingDialog(context, context.getString(R.string.progress_wheel_loading))
                }

                var message = ""
                // Defaults to ACTION_FAILED with an empty message, so a failed call or parse still
                // reaches the callback with jObj null.
                var flag = ApiResponseFlags.ACTION_FAILED.kOrdinal
                var jObj: JSONObject? = null
                try {


                    // Edits the caller's map in place; remove returns the old value, or null when
                    // absent, which is stored under the new key.
                    nameValuePairs["pickup_latitude"] = nameValuePairs.remove("latitude")
                    nameValuePairs["pickup_longitude"] = nameValuePairs.remove("longitude")
                    if (nameValuePairs.containsKey("pickup_location_address")) {
                        nameValuePairs["pickup_address"] = nameValuePairs.remove("pickup_location_address")
                    }
                    // Scheduled requests keep the caller's pickup_time; immediate ones get the
                    // current time.
                    if (!isScheduled) {
                        nameValuePairs["pickup_time"] = DateOperations.getCurrentTime()
                    }

                    if (nameValuePairs.containsKey("op_drop_latitude")) {
                        nameValuePairs["drop_latitude"] = nameValuePairs.remove("op_drop_latitude")
                    }
                    if (nameValuePairs.containsKey("op_drop_longitude")) {
                        nameValuePairs["drop_longitude"] = nameValuePairs.remove("op_drop_longitude")
                    }
                    if (nameValuePairs.containsKey("drop_location_address")) {
                        nameValuePairs["drop_address"] = nameValuePairs.remove("drop_location_address")
                    }

                    // The caller's region_id is sent as sub_region_id.
                    nameValuePairs["sub_region_id"] = nameValuePairs.remove("region_id")
                    if (!nameValuePairs.containsKey("access_token")) {
                        nameValuePairs["access_token"] = Data.userData.accessToken
                    }

                    HomeUtil().putDefaultParams(nameValuePairs)


                    // Blocking call; it runs on Dispatchers.Default, not the main thread.
                    val request = RestClient.getApiService().requestRide(nameValuePairs).body as TypedByteArray

                    val response = String(request.bytes)
                    jObj = JSONObject(response)

                    flag = jObj.getInt("flag")

                    message = JSONParser.getServerMessage(jObj)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                launch(Dispatchers.Main) {
                    DialogPopup.dismissProgressDialog()
                    // USER_IN_DEBT skips the alert, but the callback still receives the flag.
                    if (ApiResponseFlags.USER_IN_DEBT.getOrdinal() != flag) {
                        DialogPopup.showSimpleAlert(context, "", message)
                    }
                    callback?.onResponse(jObj, flag, message, isScheduled)
                }
            }
            return true
        }

        return false
    }


    /**
     * Receives the parsed response or null, the flag, the server message and isScheduled
     * unchanged.
     */
    interface Callback {
        fun onResponse(jObj: JSONObject?, flag: Int, message: String, isScheduled: Boolean)
    }
}
