/*
 * Sends split fare calls to the server and publishes the resulting list of requested splits
 * through a LiveData. Each of the three public methods checks its ids, builds a parameter map with
 * the user's access token, the engagement id and call-specific keys, then passes it to a private
 * sender. Each sender stores the map in requestParams and does nothing when offline. Otherwise it
 * shows a loading dialog on the current activity and closes it in either callback. On success, the
 * action and status calls chain into fetchRequestedResponse, the only path that posts to the
 * LiveData returned by getRequestedResponses.
 */
package product.clicklabs.jugnoo.splitfare.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.splitfare.common.SplitFareCommons
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R
import retrofit.RetrofitError
import retrofit.mime.TypedByteArray

class SplitFareListViewModel : ViewModel() {

    /**
     * Private mutable holder, which observers reach through getRequestedResponses.
     */
    private val responseLiveData = MutableLiveData<SplitFareRequestedResponse>()

    fun requestWithPhone(pEngagementId: String, pPhoneNumber: String) {
        // Both values must be non-empty. Otherwise the call is dropped with no dialog and no
        // error.
        if (pEngagementId.isNotEmpty() && pPhoneNumber.isNotEmpty()) {
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["engagement_id"] = pEngagementId
            params["phone_no"] = pPhoneNumber
            HomeUtil().putDefaultParams(params)
            sendActionRequest(params)
        }
    }

    fun fetchRequests(pEngagementId: String) {
        if (pEngagementId.isNotEmpty()) {
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["engagement_id"] = pEngagementId
            HomeUtil().putDefaultParams(params)
            fetchRequestedResponse(params)
        }

    }

    /**
     * Sends the user's answer on a shared ride. The two enum arguments are sent as their pUserType
     * and pSplitFareSharedStatus fields, converted to text.
     */
    fun updateSharedStatus(
            pEngagementId: String,
            pSharedEngagementId: String,
            pSharedRideType: SplitFareCommons.spitFareUserType,
            pStatus: SplitFareCommons.splitFareSharedStatus,
            position: Int
    ) {
        if (pEngagementId.isNotEmpty() && pSharedEngagementId.isNotEmpty()) {
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["engagement_id"] = pEngagementId
            params["shared_engagement_id"] = pSharedEngagementId
            params["share_ride_user_type"] = pSharedRideType.pUserType.toString()
            params["status"] = pStatus.pSplitFareSharedStatus.toString()
            HomeUtil().putDefaultParams(params)
            sendStatusRequest(params)
        }


    }


    private fun sendActionRequest(params: java.util.HashMap<String, String>) {
        // Stored before the online check, so requestParams holds the latest map even when no
        // request goes out.
        requestParams = params
        if (MyApplication.getInstance().isOnline()) {
            HomeUtil().putDefaultParams(params)
            DialogPopup.showLoadingDialog(
                    MyApplication.getInstance().getCurrentActivity(),
                    MyApplication.getInstance().getCurrentActivity().getResources().getString(R.string.progress_wheel_loading)
            )

            RestClient.getApiService().postSplitFareAction(params, object : retrofit.Callback<JSONObject> {
                override fun success(jsonObject: JSONObject?, response: retrofit.client.Response) {
                    DialogPopup.dismissProgressDialog()
                    // The raw body bytes are parsed again here instead of using the jsonObject
                    // argument. If parsing throws, the catch below swallows it and nothing
                    // follows.
                    val jsonString = String((response.body as TypedByteArray).bytes)
                    try {
                        val json = JSONObject(jsonString)
                        // Success means the flag equals ACTION_COMPLETE's ordinal. The list is
                        // then refetched with this same map, which still carries phone_no. Any
                        // other flag shows the server's error text in an alert.
                        if (json.has("flag") && json.getInt("flag") == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                            fetchRequestedResponse(params)
                        } else {
                            DialogPopup.showSimpleAlert(
                                    MyApplication.getInstance().getCurrentActivity(),
                                    "",
                                    json.getString("error")!!
                            )

                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()

                    }

                }

                // A network or HTTP failure only closes the dialog. No message is shown and the
                // LiveData stays as it was.
                override fun failure(error: RetrofitError) {

                    DialogPopup.dismissProgressDialog()

                }
            })
        }


    }

    private fun fetchRequestedResponse(pRequestParam: HashMap<String, String>) {
        requestParams = pRequestParam
        if (MyApplication.getInstance().isOnline()) {
            HomeUtil().putDefaultParams(pRequestParam)
            DialogPopup.showLoadingDialog(
                    MyApplication.getInstance().getCurrentActivity(),
                    MyApplication.getInstance().getCurrentActivity().getResources().getString(R.string.progress_wheel_loading)
            )

            RestClient.getApiService().getSplitFareRequested(pRequestParam, object : retrofit.Callback<SplitFareRequestedResponse> {
                override fun success(requestedResponse: SplitFareRequestedResponse?, response: retrofit.client.Response) {
                    DialogPopup.dismissProgressDialog()
                    val jsonString = String((response.body as TypedByteArray).bytes)
                    try {
                        // postValue may be called off the main thread, and observers receive the
                        // latest posted value on the main thread.
                        responseLiveData.postValue(requestedResponse)

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }

                override fun failure(error: RetrofitError) {

                    DialogPopup.dismissProgressDialog()

                }
            })
        }


    }

    private fun sendStatusRequest(params: HashMap<String, String>) {
        requestParams = params
        if (MyApplication.getInstance().isOnline()) {
            HomeUtil().putDefaultParams(params)
            DialogPopup.showLoadingDialog(
                    MyApplication.getInstance().getCurrentActivity(),
                    MyApplication.getInstance().getCurrentActivity().getResources().getString(R.string.progress_wheel_loading)
            )

            RestClient.getApiService().postSplitFareStatus(params, object : retrofit.Callback<JSONObject> {
                override fun success(jsonObject: JSONObject?, response: retrofit.client.Response) {
                    DialogPopup.dismissProgressDialog()
                    val jsonString = String((response.body as TypedByteArray).bytes)
                    try {
                        val json = JSONObject(jsonString)
                        // The flag is not checked here, unlike in the action call. Any body that
                        // parses as JSON triggers the refetch, with shared_engagement_id,
                        // share_ride_user_type and status still in the map, while a body that
                        // fails to parse skips it.
                        fetchRequestedResponse(params)

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()

                    }

                }

                override fun failure(error: RetrofitError) {

                    DialogPopup.dismissProgressDialog()

                }
            })
        }


    }

    /**
     * Holds the map from the most recent call. Reading it before any sender has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestParams: HashMap<String, String>

    /**
     * Returns the same instance on every call, so all observers share one stream of responses.
     */
    fun getRequestedResponses(): MutableLiveData<SplitFareRequestedResponse> {
        return responseLiveData
    }
}
