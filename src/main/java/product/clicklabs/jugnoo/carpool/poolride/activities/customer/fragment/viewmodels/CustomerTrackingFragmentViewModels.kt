/*
 * Backs the customer's live-trip screen: it cancels a ride, fetches history and refreshes the
 * tracking location, and publishes the answers in three LiveData fields. Cancel and history go
 * through a customer presenter, and tracking goes through a driver presenter. Both presenters are
 * built with this view model as their callback, so onSuccess is the single place answers are
 * handled. Each call stores its request first, which lets updateTrackingLocation reuse the last
 * tracking request when the caller passes none.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mimevo.feed.models.FeedCommonResponse
import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerCancelRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerHistoryRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerTrackingLocationRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerCancelRideResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerTrackingLocationResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

class CustomerTrackingFragmentViewModels : ViewModel(), BaseMVP {

    private lateinit var cancelRideRequest: CustomerCancelRideRequest
    private val presenter: CarpoolCustomerPresenter = CarpoolCustomerPresenterImpl(this)

    private lateinit var historyRequest: CustomerHistoryRequest

    private lateinit var trackingLocationRequest: CustomerTrackingLocationRequest

    private val driverPresenter: CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)


    val cancelRideResponse = MutableLiveData<CustomerCancelRideResponse>()
    val trackingLocationResponse = MutableLiveData<CustomerTrackingLocationResponse>()
    val rideSummary = MutableLiveData<CarPoolingRideSummary>()

    val trackingLocationRequestOrNull: CustomerTrackingLocationRequest?
        get() = if (::trackingLocationRequest.isInitialized) trackingLocationRequest else null

    override fun onSuccess(pResponse: Any) {
        val lResponse = pResponse as? FeedCommonResponse
        // Failed answers go to showError and stop here, except tracking responses. Those are
        // posted even when flagged ACTION_FAILED, so their observer also receives failed results.
        if (lResponse?.flag == ApiResponseFlags.ACTION_FAILED.getKOrdinal() &&
            pResponse !is CustomerTrackingLocationResponse
        ) {
            showError(lResponse.message, lResponse.flag)
            return
        }
        // Types other than these three are dropped. postValue works from any thread, and when
        // several posts arrive before the main thread runs, only the last value is delivered.
        when (pResponse) {
            is CustomerCancelRideResponse -> cancelRideResponse.postValue(pResponse)
            is CustomerTrackingLocationResponse -> trackingLocationResponse.postValue(pResponse)
            is CarPoolingRideSummary -> rideSummary.postValue(pResponse)
        }
    }

    fun cancelRide(request: CustomerCancelRideRequest?, showProgress: Boolean) {
        request ?: return
        cancelRideRequest = request
        presenter.cancelCustomerRide(cancelRideRequest, showProgress)
    }

    fun fetchHistory(request: CustomerHistoryRequest?, showProgress: Boolean) {
        request ?: return
        historyRequest = request
        presenter.getCustomerHistory(historyRequest, showProgress)
    }

    /**
     * The default is read at call time, so leaving out request resends the last stored tracking
     * request; if none is stored, the call returns quietly. Because showProgress follows a
     * defaulted parameter, it must be passed by name to use that default, for example
     * updateTrackingLocation(showProgress = false).
     */
    fun updateTrackingLocation(
        request: CustomerTrackingLocationRequest? = trackingLocationRequestOrNull,
        showProgress: Boolean
    ) {
        request ?: return
        trackingLocationRequest = request
        driverPresenter.getCustomerTrackingLocation(trackingLocationRequest, showProgress)
    }

    fun updateTrackingLocationRequest(request: CustomerTrackingLocationRequest?) {
        request ?: return
        trackingLocationRequest = request
    }


}
