/*
 * Each call sends one request, and its answer is posted into a single LiveData that the screen
 * observes. Success and error both post the raw response, so the observer tells them apart by its
 * flag and message.
 */
package product.clicklabs.jugnoo.subscriptions.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mimevo.feed.models.FeedCommonResponse
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.subscriptions.models.ShuttleSubscriptionsModel

/**
 * Buys a shuttle pass (the pass id and the payment mode) and hands the server's answer, flag and
 * message, to the detail screen, which shows the message and closes on success.
 */
class SubscriptionDetailViewModel : ViewModel() {

    private val purchaseData = MutableLiveData<FeedCommonResponse>()

    fun getPurchaseData(): MutableLiveData<FeedCommonResponse> = purchaseData

    fun buySubscription(subscription: ShuttleSubscriptionsModel, paymentMode: Int) {
        val params = HashMap<String, String>()
        params["subscription_id"] = subscription.id.toString()
        params["payment_mode"] = paymentMode.toString()
        // The loader runs on whichever activity is current when the call is made.
        ApiCommon<FeedCommonResponse>(MyApplication.getInstance().currentActivity).showLoader(true)
                .execute(params, ApiName.PURCHASE_SHUTTLE_SUBSCRIPTION, object : APICommonCallback<FeedCommonResponse>() {
                    override fun onSuccess(response: FeedCommonResponse?, message: String?, flag: Int) {
                        // This may post null when the call returns no body, so observers must
                        // check for it.
                        purchaseData.value = response
                    }

                    override fun onError(response: FeedCommonResponse?, message: String?, flag: Int): Boolean {
                        // The error answer is posted exactly like a success, and the screen
                        // decides from its flag.
                        purchaseData.value = response
                        return true
                    }
                })
    }
}
