/*
 * Links the customer carpool request screens to the presenters. Fare-estimate and booking requests
 * go to the customer presenter, which was handed this view model as its BaseMVP callback and
 * reports back through onSuccess. Replies flagged ACTION_FAILED go to showError. The rest are
 * posted to the LiveData that matches their type. The last fare request is kept, so it can be sent
 * again without arguments.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.FetchEstimatedFareRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.FetchEstimatedFareResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.BookOnGoingRideResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

class CustomerCarPoolRequestViewModels : ViewModel(), BaseMVP {

    /**
     * Set by requestEstimatedFare or setFetchEstimatedFareRequest. It is lateinit, so read it
     * through getFetchEstimatedFareRequest until one of them has run.
     */
    private lateinit var mFetchEstimatedFareRequest: FetchEstimatedFareRequest
    /**
     * Both presenters get this view model, so their results arrive in onSuccess and showError
     * below.
     */
    private val driverPresenter: CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)
    private val customerPresenter: CarpoolCustomerPresenter = CarpoolCustomerPresenterImpl(this)
    var bookOnGoingRideLiveData = MutableLiveData<BookOnGoingRideResponse>()
    var fetchEstimatedFareLiveData = MutableLiveData<FetchEstimatedFareResponse>()
    var rideSummaryLiveData = MutableLiveData<CarPoolingRideSummary>()


    fun requestEstimatedFare(
        request: FetchEstimatedFareRequest? = getFetchEstimatedFareRequest(),
        showProgress: Boolean
    ) {

        if (request != null) {
            mFetchEstimatedFareRequest = request
            // The request is stored either way, but it is sent only when both pickup and drop are
            // set. Otherwise it waits for a later call.
            if (request.pickup != null && mFetchEstimatedFareRequest.drop != null)
                customerPresenter.fetchEstimatedFare(request, showProgress)

        }
    }

    // Returns null until a request has been stored
    fun getFetchEstimatedFareRequest(): FetchEstimatedFareRequest? {
        return if (::mFetchEstimatedFareRequest.isInitialized) mFetchEstimatedFareRequest else null
    }

    fun setFetchEstimatedFareRequest(request: FetchEstimatedFareRequest?) {
        if (request != null) {
            mFetchEstimatedFareRequest = request
        }
    }

    override fun onSuccess(pResponse: Any) {
        // A reply that is not a FeedCommonResponse makes the safe cast give null, which never
        // equals the flag, so it skips this check and reaches the when.
        if ((pResponse as? FeedCommonResponse)?.flag == ApiResponseFlags.ACTION_FAILED.kOrdinal) {
            // pResponse is smart-cast to FeedCommonResponse here, because the flag comparison
            // succeeded.
            val message = pResponse.message
            showError(message, pResponse.flag)
            return
        }
        // Reply types not listed are ignored. postValue lets presenters report from a background
        // thread. If several values are posted before the main thread runs, observers see only the
        // last.
        when (pResponse) {
            is BookOnGoingRideResponse -> bookOnGoingRideLiveData.postValue(pResponse)
            is FetchEstimatedFareResponse -> fetchEstimatedFareLiveData.postValue(pResponse)
            is CarPoolingRideSummary -> rideSummaryLiveData.postValue(pResponse)
        }
    }

    override fun showError(message: String, code: Int) {
        super.showError(message, code)

    }

    fun bookOnGoingRide(request: BookOnGoingRideRequest?, showProgress: Boolean) {
        // A null request is ignored and nothing is sent.
        if (request != null)
        customerPresenter.bookCarPoolRide(request,showProgress)
    }


}
