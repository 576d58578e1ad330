/*
 * Holds a driver feedback request and passes it to a carpool driver presenter, which calls back
 * into onSuccess or showError through the BaseMVP interface this class implements. sendFeedback
 * stores the request and then submits it. onSuccess sends a failed-action common response to
 * showError and posts a feedback response to LiveData, which observers read through
 * getFeedbackResponse.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverFeedbackResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

class DriverCarPoolFeedbackViewModel() : ViewModel(), BaseMVP{

    /**
     * This stays unset until setDriverFeedbackRequest, sendFeedback or updateFeedbackRequest runs
     * with a non-null request, so read it through findDriverFeedbackRequest while it may still be
     * unset.
     */
    private lateinit var mDriverFeedbackRequest : DriverFeedbackRequest
    private var presenter : CarpoolDriverPresenter
    private var feedbackResponse : MutableLiveData<DriverFeedbackResponse> = MutableLiveData()

    init{
        // The presenter is given this instance so that its results come back through onSuccess and
        // showError.
        presenter = CarpoolDriverDriverPresenterImpl(this)
    }

    fun findDriverFeedbackRequest() : DriverFeedbackRequest?{
        // Returns null instead of throwing when no request has been stored yet.
        return when (this::mDriverFeedbackRequest.isInitialized){
            true -> getDriverFeedbackRequest()
            else -> null
        }
    }

    fun setDriverFeedbackRequest(pDriverFeedbackRequest : DriverFeedbackRequest){
        this.mDriverFeedbackRequest = pDriverFeedbackRequest
    }

    fun sendFeedback(pDriverFeedbackRequest : DriverFeedbackRequest?, pIsRideCompletedFb : Boolean){
        // A null request does nothing: nothing is stored and nothing is submitted.
        pDriverFeedbackRequest?.let {
            setDriverFeedbackRequest(it)
            presenter.submitDriverFeedback(pDriverFeedbackRequest, pIsRideCompletedFb)
        }
    }

    override fun onSuccess(pResponse: Any) {
        // The failure check runs first and returns, so a failed common response never reaches the
        // LiveData, and any other response type falls through both checks and is dropped.
        if (pResponse is FeedCommonResponse && pResponse.flag == ApiResponseFlags.ACTION_FAILED.getKOrdinal()){
            showError(pResponse.message,pResponse.flag)
            return
        }

        if (pResponse is DriverFeedbackResponse){
            // postValue hands the value to the main thread, so this works even when the presenter
            // calls back from another thread.
            feedbackResponse.postValue(pResponse)
        }
    }

    override fun showError(message: String, flag: Int) {
        super.showError(message, flag)
    }

    /**
     * The mutable object itself is returned, so callers can post to it as well as observe it.
     */
    fun getFeedbackResponse() : MutableLiveData<DriverFeedbackResponse>{
        return feedbackResponse
    }

    /**
     * Throws UninitializedPropertyAccessException if no request was stored first.
     */
    fun getDriverFeedbackRequest() : DriverFeedbackRequest{
        return mDriverFeedbackRequest
    }

    fun updateFeedbackRequest(pFeedbackRequest : DriverFeedbackRequest?){
        pFeedbackRequest?.let {
            setDriverFeedbackRequest(it)
        }
    }

}
