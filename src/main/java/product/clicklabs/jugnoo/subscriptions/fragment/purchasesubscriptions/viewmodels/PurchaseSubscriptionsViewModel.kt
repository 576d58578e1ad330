/*
 * Fetches the user's shuttle subscriptions on a background coroutine and publishes only those with
 * status 0 through LiveData. The access token comes from the current ShuttleSubscriptions activity
 * when it has one, and otherwise from the global user data. Any failure shows a connection-lost
 * dialog on the main thread, and its positive button finishes the current activity. Each call
 * launches its own GlobalScope coroutine, which is not tied to the view model's lifetime.
 */
package product.clicklabs.jugnoo.subscriptions.fragment.purchasesubscriptions.viewmodels

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.DialogErrorType
import product.clicklabs.jugnoo.home.HomeUtil
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.subscriptions.activities.ShuttleSubscriptions
import product.clicklabs.jugnoo.subscriptions.models.ShuttleSubscriptionsModel
import product.clicklabs.jugnoo.utils.DialogPopup
import product.clicklabs.jugnoo.utils.Utils

import retrofit.mime.TypedByteArray

class PurchaseSubscriptionsViewModel : ViewModel() {
    /**
     * Starts with no value, so observers receive nothing until the first successful fetch posts a
     * list.
     */
    val subscriptionsLiveData = MutableLiveData<ArrayList<ShuttleSubscriptionsModel>>()
    fun getSubscriptions():MutableLiveData<ArrayList<ShuttleSubscriptionsModel>>{
        return subscriptionsLiveData
    }
    fun fetchPurchaseSubscriptions(){
        GlobalScope.launch {
            try {
                val map=HashMap<String,String>()
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ShuttleSubscriptionsModel items.
                val type =object : TypeToken<ArrayList<ShuttleSubscriptionsModel>>() {}.type
                // The activity's own token is used only when that activity reports having one.
                if (MyApplication.getInstance().currentActivity is ShuttleSubscriptions) {
                    if ((MyApplication.getInstance().currentActivity as ShuttleSubscriptions).hasAccessToken()) {
                        map["access_token"]=(MyApplication.getInstance().currentActivity as ShuttleSubscriptions).mAccessToken
                    } else {
                        map["access_token"] = Data.userData.accessToken
                    }
                } else {
                    map["access_token"] = Data.userData.accessToken
                }
                HomeUtil().putDefaultParams(map)
                val response = RestClient.getApiService().fetchSubscriptions(map)
                // The call returns its response directly and runs on the coroutine's background
                // thread; Kotlin decodes the raw body bytes as UTF-8.
                val data =
                    String((response.body as TypedByteArray).bytes)
                val json=JSONObject(data)
                // A missing or non-array "data" field throws here and falls through to the error
                // dialog.
                val subscriptions=json.getJSONArray("data")
                val subScription= Gson().fromJson<ArrayList<ShuttleSubscriptionsModel>>(
                    subscriptions.toString(),
                    type
                )
                if (subScription != null) {
                    // postValue is needed because this runs off the main thread; for example,
                    // statuses [0, 1, 0] post a list of two items.
                    subscriptionsLiveData.postValue(ArrayList(subScription.filter {
                        it.status==0
                    }))
                }
            } catch (e: Exception) {
                // The dialog touches views, so it is launched on the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    DialogPopup.showErrorDialog(MyApplication.getInstance().currentActivity, DialogErrorType.CONNECTION_LOST, object : Utils.AlertCallBackWithButtonsInterface {
                        override fun positiveClick(view: View) {
                            // Finishes whichever activity is current at the moment of the click.
                            MyApplication.getInstance().currentActivity.finish()
                        }

                        override fun neutralClick(view: View) {
                        }
                    })
                }
            }
        }
    }
}
