/*
 * Keeps the customer's ride feedback request and peer-to-peer feedback request, and publishes the
 * answers as LiveData. Each submit method stores its request and passes it to a presenter built
 * with this view model as its callback. onSuccess drops failed answers and routes the rest by type
 * to one of the two LiveData fields. The update methods only store a request, and the OrNull
 * getters read a stored request without hitting the exception an unset lateinit throws.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerP2PFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerFeedbackResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerP2PFeedbackResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

class CustomerCarPoolFeedbackViewModel : ViewModel(), BaseMVP {

    private val presenter: CarpoolCustomerPresenter = CarpoolCustomerPresenterImpl(this)
    lateinit var feedbackRequest: CustomerFeedbackRequest
    lateinit var p2pFeedbackRequest: CustomerP2PFeedbackRequest
    val feedbackResponse = MutableLiveData<CustomerFeedbackResponse>()
    val p2pFeedbackResponse = MutableLiveData<CustomerP2PFeedbackResponse>()

    val feedbackRequestOrNull: CustomerFeedbackRequest?
        get() = if (::feedbackRequest.isInitialized) feedbackRequest else null

    val p2pFeedbackRequestOrNull: CustomerP2PFeedbackRequest?
        get() = if (::p2pFeedbackRequest.isInitialized) p2pFeedbackRequest else null

    /**
     * A flag equal to ACTION_FAILED's ordinal goes to showError and nothing is posted. A response
     * that is not a FeedCommonResponse makes lResponse null, so this check is false.
     */
    override fun onSuccess(pResponse: Any) {
        val lResponse = pResponse as? FeedCommonResponse
        if (lResponse?.flag == ApiResponseFlags.ACTION_FAILED.getKOrdinal()) {
            showError(lResponse.message, lResponse.flag)
            return
        }
        // postValue can be called from any thread; response types other than these two are
        // dropped.
        when (pResponse) {
            is CustomerFeedbackResponse -> feedbackResponse.postValue(pResponse)
            is CustomerP2PFeedbackResponse -> p2pFeedbackResponse.postValue(pResponse)
        }
    }


    /**
     * A null request returns before the presenter is touched; otherwise it replaces the stored
     * request first.
     */
    fun submitFeedback(request: CustomerFeedbackRequest?, showProgress: Boolean) {
        request ?: return
        feedbackRequest = request
        presenter.submitFeedback(feedbackRequest, showProgress)
    }

    fun updateFeedbackRequest(request: CustomerFeedbackRequest?) {
        request ?: return
        feedbackRequest = request
    }

    /**
     * Follows the same pattern as submitFeedback, but sends the request through rateP2PUser.
     */
    fun submitP2PFeedback(request: CustomerP2PFeedbackRequest?, showProgress: Boolean) {
        request ?: return
        p2pFeedbackRequest = request
        presenter.rateP2PUser(request, showProgress)
    }

    fun updateP2PFeedbackRequest(request: CustomerP2PFeedbackRequest?) {
        request ?: return
        p2pFeedbackRequest = request
    }


}
