/*
 * Loads the user's subscriptions from the server on a background coroutine, keeps only those with
 * status 1 and posts them to a LiveData the fragment observes. The access token comes from the
 * current activity when it is a ShuttleSubscriptions holding one, otherwise from the global user
 * data, and default params are added before the call. Any exception in the request or parsing
 * shows a connection-lost dialog on the main thread.
 */
package product.clicklabs.jugnoo.subscriptions.fragment.activesubscriptions.viewmodels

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

class ActiveSubscriptionsViewModel : ViewModel() {
    /**
     * Written with postValue because the writes come from a background coroutine.
     */
    private val _activeSubscriptions = MutableLiveData<ArrayList<ShuttleSubscriptionsModel>>()
    val activeSubscriptions: MutableLiveData<ArrayList<ShuttleSubscriptionsModel>>
        get() = _activeSubscriptions



    fun fetchActiveSubscriptions() {
        GlobalScope.launch {
            try {
                val params: HashMap<String, String> = HashMap()

                val activity = MyApplication.getInstance().currentActivity

                this@ActiveSubscriptionsViewModel.run {
                    // Both else branches fall back to the global user token, so only a
                    // ShuttleSubscriptions activity that has its own token changes the choice.
                    if (activity is ShuttleSubscriptions) {
                        if (activity.hasAccessToken()) {
                            params["access_token"] = activity.mAccessToken

                        } else if (!activity.hasAccessToken()) {
                            params["access_token"] = Data.userData.accessToken
                        }
                    } else {
                        params["access_token"] = Data.userData.accessToken
                    }
                }

                HomeUtil().putDefaultParams(params)


                // The response is returned directly, so the request blocks this coroutine's
                // background thread, not the main thread.
                val result = RestClient.getApiService().getActiveSubscriptions(params)

                // The body is read as raw bytes; a body of any other type throws
                // ClassCastException, which the catch below handles.
                val response= JSONObject(String((result.body as TypedByteArray).bytes))

                // A response without a "data" array throws JSONException and ends in the error
                // dialog.
                val data=response.getJSONArray("data").toString()

                val gson = Gson()
                // TypeToken keeps the element type so Gson builds ShuttleSubscriptionsModel items,
                // not generic maps.
                val listType = object : TypeToken<ArrayList<ShuttleSubscriptionsModel>>() {}.type

                val activeSubscriptionsList: ArrayList<ShuttleSubscriptionsModel>? = gson.fromJson(data, listType)

             // A null result posts nothing, so the observer keeps showing the previous list.
             if(activeSubscriptionsList!=null)
             {
                 // For example, statuses [1, 0, 1] give a posted list of two items.
                 val listt= activeSubscriptionsList.filter { it.status==1 }
                _activeSubscriptions.postValue(ArrayList(listt))
              }


            } catch (e: Exception) {
                // The dialog needs the main thread, but this catch runs on the background
                // coroutine.
                GlobalScope.launch(Dispatchers.Main) {
                    DialogPopup.showErrorDialog(
                        MyApplication.getInstance().currentActivity,
                        DialogErrorType.CONNECTION_LOST,
                        object : Utils.AlertCallBackWithButtonsInterface {
                            override fun positiveClick(view: View?) {
                                // Finishes whichever activity is current when the button is
                                // tapped.
                                MyApplication.getInstance().currentActivity.finish()
                            }

                            override fun negativeClick(view: View?) {
                            }
                        }
                    )
                }
            }
        }
    }
}
