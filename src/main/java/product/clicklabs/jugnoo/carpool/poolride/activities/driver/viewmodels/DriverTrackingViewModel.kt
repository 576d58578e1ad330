/*
 * Sends carpool driver and passenger ride requests to a presenter and republishes the presenter's
 * results as LiveData for the screen to observe. The presenter gets this object as its BaseMVP
 * callback, so every result comes back through onSuccess or showError. onSuccess drops a
 * FeedCommonResponse flagged ACTION_FAILED into showError. Otherwise it picks the LiveData to post
 * to from the response's runtime type. Each request method ignores a null request, stores a
 * non-null one, and then calls the matching presenter method.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mimevo.feed.models.FeedCommonResponse

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerEndRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerStartRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerUnlinkRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverEndRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverHistoryRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverStartRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverTrackingCancelRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.CustomerEndRideResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.CustomerStartRideResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.CustomerUnlinkRideResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverEndRideResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverStartRideResponse
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverTrackingCancelResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

class DriverTrackingViewModel constructor() : ViewModel(), BaseMVP {

    /**
     * Passing this makes the view model the target for the presenter's results, so onSuccess and
     * showError below are where every request's outcome arrives.
     */
    private val presenter: CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)
    val customerStartRideResponse = MutableLiveData<CustomerStartRideResponse>()
    val customerEndRideResponse = MutableLiveData<CustomerEndRideResponse>()
    val customerUnlinkRideResponse = MutableLiveData<CustomerUnlinkRideResponse>()
    val driverEndRideResponse = MutableLiveData<DriverEndRideResponse>()
    val driverStartRideResponse = MutableLiveData<DriverStartRideResponse>()
    val driverTrackingCancelResponse = MutableLiveData<DriverTrackingCancelResponse>()
    val rideSummary = MutableLiveData<CarPoolingRideSummary>()


    // Setting null keeps the last stored request.
    var customerStartRideRequest: CustomerStartRideRequest? = null
        set(pRequest) {
            pRequest?.let { field = it }
        }
    var customerEndRideRequest: CustomerEndRideRequest? = null
        set(pRequest) {
            pRequest?.let { field = it }
        }
    var customerUnlinkRideRequest: CustomerUnlinkRideRequest? = null
        set(pRequest) {
            pRequest?.let { field = it }
        }
    var driverEndRideRequest: DriverEndRideRequest? = null
        set(pRequest) {
            pRequest?.let { field = it }
        }
    var driverStartRideRequest: DriverStartRideRequest? = null
        set(pRequest) {
            pRequest?.let { field = it }
        }
    var driverTrackingCancelRequest:DriverTrackingCancelRequest?=null
        set (pRequest)
        {
            pRequest?.let { field = it }
        }
    /**
     * Only requestDriverHistory sets this; unlike the public request fields, it has no
     * null-ignoring setter and can't be read from outside.
     */
    private var driverHistoryRequest: DriverHistoryRequest? = null




    /**
     * Delegates to the BaseMVP default, and onSuccess sends ACTION_FAILED responses here.
     */
    override fun showError(message: String, flag: Int) {
        super.showError(message, flag)
    }

    override fun onSuccess(pResponse: Any) {
        // A FeedCommonResponse whose flag equals ACTION_FAILED's kOrdinal is reported as an error
        // and returns early, so its LiveData never receives it.
        if (pResponse is FeedCommonResponse) {
            if (pResponse.flag == ApiResponseFlags.ACTION_FAILED.kOrdinal) {
                showError(pResponse.message, pResponse.flag)
                return
            }
        }
        // Types with no branch here are silently ignored. postValue may be called off the main
        // thread, and when several posts arrive before the main thread runs, observers see only
        // the last value.
        when (pResponse) {
            is CustomerStartRideResponse -> {
                customerStartRideResponse.postValue(pResponse)
            }
            is CustomerEndRideResponse -> {
                customerEndRideResponse.postValue(pResponse)
            }
            is DriverStartRideResponse -> {
                driverStartRideResponse.postValue(pResponse)
            }
            is DriverEndRideResponse -> {
                driverEndRideResponse.postValue(pResponse)
            }
            is CustomerUnlinkRideResponse -> {
                customerUnlinkRideResponse.postValue(pResponse)
            }
            is DriverTrackingCancelResponse -> {
                driverTrackingCancelResponse.postValue(pResponse)
            }
            is CarPoolingRideSummary -> {
                rideSummary.postValue(pResponse)
            }
        }
    }

    /**
     * A null request does nothing. Otherwise the request is kept as the last one sent and handed
     * to the presenter, with pShowDialog passed through unchanged. The request methods below
     * follow the same pattern.
     */
    fun requestCustomerStartRide(pRequest: CustomerStartRideRequest?, pShowDialog: Boolean) {
        pRequest?.let {
            customerStartRideRequest = it
            presenter.startCustomerRide(it, pShowDialog)
        }
    }

    fun requestCustomerEndRide(pRequest: CustomerEndRideRequest?, pShowDialog: Boolean) {
        pRequest?.let {
            customerEndRideRequest = it
            presenter.endCustomerRide(it, pShowDialog)
        }
    }

    fun requestCustomerUnlink(pRequest: CustomerUnlinkRideRequest?, pShowDialog: Boolean) {
        pRequest?.let {
            customerUnlinkRideRequest = it
            presenter.unlinkPassenger(it, pShowDialog)
        }
    }

    fun requestDriverEndRide(pRequest: DriverEndRideRequest?, pShowDialog: Boolean) {
        pRequest?.let {
            driverEndRideRequest = it
            presenter.endDriverRide(it, pShowDialog)
        }
    }

    fun requestDriverStartRide(pRequest: DriverStartRideRequest?, pShowDialog: Boolean) {
        pRequest?.let {
            driverStartRideRequest = it
            presenter.startDriverRide(it, pShowDialog)
        }
    }

    fun requestDriverTrackingCancel(pRequest:DriverTrackingCancelRequest?, pShowDialog: Boolean){
        pRequest?.let{
            driverTrackingCancelRequest=it
            presenter.cancelDriverTrackingRide(it, pShowDialog)
        }
    }

    /**
     * The history request is kept privately, and this view model exposes no LiveData of its own
     * for a history result.
     */
    fun requestDriverHistory(pRequest: DriverHistoryRequest?, pShowDialog: Boolean) {
        pRequest?.let {
            driverHistoryRequest = it
            presenter.getDriverHistory(it, pShowDialog)
        }
    }
}
