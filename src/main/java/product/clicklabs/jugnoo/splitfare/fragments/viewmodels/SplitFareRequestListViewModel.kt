/*
 * Sends status updates for split-fare requests and keeps the observable list of pending requests
 * in step with the results. sendRideShareStatus builds the parameters, and submitRequestAction
 * posts them to updateRideShareStatus and reads the flag from the raw response body. A completed
 * action removes the row at requestPosition from requests. A debt flag goes through
 * showUserDebtDialog, which resubmits the same parameters once the debt is cleared, and any other
 * flag shows the server's error text. The requests list is the only state shared between the
 * network path and the UI that observes it.
 */
package product.clicklabs.jugnoo.splitfare.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.splitfare.common.SplitFareCommons.spitFareUserType
import product.clicklabs.jugnoo.splitfare.common.SplitFareCommons.splitFareSharedStatus
import product.clicklabs.jugnoo.splitfare.dao.pushes.SplitFarePushRequest
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.wallet.UserDebtDialog
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class SplitFareRequestListViewModel : ViewModel() {
    /**
     * Holds one list instance that updateRequestList changes in place and then reposts, so
     * observers see every add or remove.
     */
    val requests: MutableLiveData<ArrayList<SplitFarePushRequest>> = MutableLiveData()

    /**
     * Stores the server-reported debt on the global user data first. A positive amount opens the
     * debt dialog, and a zero or negative amount only shows an alert.
     */
    private fun showUserDebtDialog(params: HashMap<String, String>, requestPosition: Int, userDebt: Double) {
        Data.userData.setUserDebt(userDebt)
        if (Data.userData.getUserDebt() > 0) {
            UserDebtDialog(MyApplication.getInstance().getCurrentActivity(), Data.userData) {
                // debt settled, clear it and send the request again
                Data.userData.setUserDebt(0.0)
                // Replays the original params and position, so the blocked status change is
                // retried without being rebuilt.
                submitRequestAction(params, requestPosition)
            }.showUserDebtDialog(Data.userData.getUserDebt(), "")
        } else {
            DialogPopup.showSimpleAlert(MyApplication.getInstance().getCurrentActivity(), "", "User Debt Flag Error, when debt is not avail.")
        }
    }

    private fun submitRequestAction(params: HashMap<String, String>, requestPosition: Int) {
        // When offline, nothing is sent and no message is shown.
        if (MyApplication.getInstance().isOnline()) {
            HomeUtil().putDefaultParams(params)
            DialogPopup.showLoadingDialog(MyApplication.getInstance().getCurrentActivity(), MyApplication.getInstance().getCurrentActivity().resources.getString(R.string.progress_wheel_loading))
            RestClient.getApiService().updateRideShareStatus(params, object : Callback<JSONObject> {
                override fun success(responseObj: JSONObject?, response: Response) {
                    DialogPopup.dismissProgressDialog()
                    // The body is read from its raw bytes instead of responseObj, and the flag is
                    // taken from that JSON.
                    val responseStr = String((response.body as TypedByteArray).bytes)
                    try {
                        val jObj = JSONObject(responseStr)

                        // The debt flag is checked before success. A missing user_debt becomes
                        // 0.0, which ends in the alert branch of showUserDebtDialog.
                        if (jObj.has("flag") && jObj.getInt("flag") == ApiResponseFlags.USER_IN_DEBT.getOrdinal()){
                            val userDebt = jObj.optDouble("user_debt", 0.0)
                            showUserDebtDialog(params, requestPosition, userDebt)
                        } else {

                            // Success with position -1 changes no row and falls through to the
                            // error alert. If that response has no "error" key, getString throws,
                            // and the exception is only logged below.
                            if (jObj.has("flag") && jObj.getInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && requestPosition != -1){
                                updateRequestList(index = requestPosition)
                            } else {
                                DialogPopup.showSimpleAlert(MyApplication.getInstance().getCurrentActivity(), "", jObj.getString("error"))
                            }
                        }
                    } catch (exception: Exception) {
                        // Parse errors are only logged; the loader has already been dismissed.
                        exception.printStackTrace()
                    }
                }

                // A network failure only closes the loader, leaves the list unchanged and shows
                // nothing.
                override fun failure(error: RetrofitError) {
                    DialogPopup.dismissProgressDialog()

                }
            })
        }
    }

    /**
     * An index other than -1 removes that row, and -1 appends request, which must then be non-null
     * because of the !!. For example, with [A, B, C], index 1 leaves [A, C]. postValue lets the
     * callback thread call this.
     */
    fun updateRequestList(request: SplitFarePushRequest? = null, index : Int = -1) {
        if (requests.value == null) {
            requests.postValue(arrayListOf<SplitFarePushRequest>().apply {
                if (index != -1){
                    this.removeAt(index)
                } else {
                    this.add(request!!)
                }
            })
        } else {
            if (index !=-1){
                requests.value?.removeAt(index)
            } else {
                requests.value?.add(request!!)
            }
            // Reposts the same list instance so observers are notified of the in-place change.
            requests.postValue(requests.value)
        }
    }


    /**
     * The call is skipped silently unless both ids are non-empty. requestPosition is carried
     * through to the response handler to pick the row to remove.
     */
    fun sendRideShareStatus(pEngagementId: String, pSharedEngagementId: String, pSharedRideType: spitFareUserType,
                            pStatus: splitFareSharedStatus, requestPosition: Int) {
        if (pEngagementId.isNotEmpty() && pSharedEngagementId.isNotEmpty()) {

            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["engagement_id"] = pEngagementId
            params["shared_engagement_id"] = pSharedEngagementId
            // The enum's pUserType and pSplitFareSharedStatus values are sent as decimal strings.
            params["share_ride_user_type"] = pSharedRideType.pUserType.toString()
            params["status"] = pStatus.pSplitFareSharedStatus.toString()


            HomeUtil().putDefaultParams(params)

            submitRequestAction(params, requestPosition)
        }
    }

}
