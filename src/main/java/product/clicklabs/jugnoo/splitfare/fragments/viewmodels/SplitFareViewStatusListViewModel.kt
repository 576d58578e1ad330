/*
 * Loads the split-fare request status for one engagement and publishes the typed server response
 * through statusResponse. loadStatus builds the access token and engagement id into params and
 * passes them to fetchStatus. fetchStatus stores them in params, shows a loader and calls
 * fetchSplitFareRequested. The parsed response is posted for observers.
 */
package product.clicklabs.jugnoo.splitfare.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashMap
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedResponse
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.white.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class SplitFareViewStatusListViewModel : ViewModel() {
    val statusResponse: MutableLiveData<SplitFareRequestedResponse> = MutableLiveData()

    /**
     * Holds the params of the most recent fetch; reading it before the first fetchStatus call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var params: HashMap<String, String>
    private fun fetchStatus(params: HashMap<String, String>) {
        this.params = params

        // The params are stored even when offline, but then no request is made and no message is
        // shown.
        if (MyApplication.getInstance().isOnline()) {
            HomeUtil().putDefaultParams(params)
            DialogPopup.showLoadingDialog(MyApplication.getInstance().getCurrentActivity(), MyApplication.getInstance().getCurrentActivity().resources.getString(R.string.progress_wheel_loading))
            RestClient.getApiService().fetchSplitFareRequested(params, object : Callback<SplitFareRequestedResponse> {
                override fun success(t: SplitFareRequestedResponse?, response: Response) {
                    DialogPopup.dismissProgressDialog()
                    val responseStr = String((response.body as TypedByteArray).bytes)
                    try {
                        // t can be null, so observers of statusResponse must handle a null value.
                        statusResponse.postValue(t)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }

                // On network failure the loader is closed and statusResponse keeps its previous
                // value.
                override fun failure(error: RetrofitError) {
                    DialogPopup.dismissProgressDialog()

                }
            })
        }
    }

    /**
     * An empty engagement id makes this a no-op.
     */
    fun loadStatus(pEngagementId: String) {
        if (pEngagementId.isNotEmpty() && pEngagementId.isNotEmpty()) {

            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["engagement_id"] = pEngagementId

            HomeUtil().putDefaultParams(params)

            fetchStatus(params)
        }
    }
}
