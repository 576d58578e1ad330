/*
 * Drives the ongoing-rides screen by sending fetch, book and cancel requests through a customer
 * presenter. The presenters get this object as their callback, so each server result comes back
 * through onSuccess. There, a failed common response is turned into an error, and the other
 * results are sorted by type into LiveData that observers watch. The last fetch request is stored
 * so that a successful booking can reload the list with the same request, without a loader.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mimevo.feed.models.FeedCommonResponse

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.CancelOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.OnGoingRidesRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.BookOnGoingRideResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.CancelOnGoingRideResponse
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.OnGoingRideCore
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.OnGoingRidesResponse
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolDriverPresenter
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolCustomerPresenterImpl
import product.clicklabs.jugnoo.carpool.poolride.presenterImpl.CarpoolDriverDriverPresenterImpl
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags

class OnGoingRidesViewModel: ViewModel(), BaseMVP {

    /**
     * Both presenters are built with this view model as their BaseMVP callback, so their results
     * and errors come back to onSuccess and showError.
     */
    private val driverPresenter:CarpoolDriverPresenter = CarpoolDriverDriverPresenterImpl(this)
    private val  customerPresenter:CarpoolCustomerPresenter = CarpoolCustomerPresenterImpl(this)

    /**
     * Both LiveData fields use postValue, so a result may arrive on any thread and observers still
     * get the latest value on the main thread.
     */
    var ongoingRides = MutableLiveData<ArrayList<OnGoingRideCore>>()
    var cancelResponse = MutableLiveData<CancelOnGoingRideResponse>()
    /**
     * Holds the last non-null fetch request; a successful booking reuses it to reload the list.
     */
    private var currentOnGoingRidesRequest: OnGoingRidesRequest? = null


    /**
     * A null request is ignored: nothing is fetched and the stored request stays as it was.
     */
    fun loadOnGoingRides(onGoingRidesRequest: OnGoingRidesRequest?, isProgressEnabled: Boolean){
        onGoingRidesRequest?.let {
            currentOnGoingRidesRequest=it
            customerPresenter.fetchOnGoingRides(it, isProgressEnabled)
        }
    }

    fun getCurrentRequest(): OnGoingRidesRequest? {
        return currentOnGoingRidesRequest
    }

    /**
     * A failed common response goes to showError and ends handling here. Any other response falls
     * through to the dispatch by type below.
     */
    override fun onSuccess(pResponse: Any) {
        when(pResponse){
            is FeedCommonResponse->{
                if( pResponse.flag == ApiResponseFlags.ACTION_FAILED.kOrdinal) {
                    showError(pResponse.message,pResponse.flag)
                    return
                }
            }
        }
        when(pResponse){
            is OnGoingRidesResponse ->{
                ongoingRides.postValue(pResponse.rides)
            }
            is BookOnGoingRideResponse ->{
                // After a booking succeeds, the list is fetched again with the stored request and
                // no loader. If no request was ever stored, this call does nothing.
                loadOnGoingRides(currentOnGoingRidesRequest, false)
            }
            is CancelOnGoingRideResponse ->{
                cancelResponse.postValue(pResponse)
            }
        }
    }

    /**
     * Only hands the error to the BaseMVP default.
     */
    override fun showError(message: String, flags: Int) {
        super.showError(message, flags)
    }

    fun bookRide(bookOnGoingRideRequest: BookOnGoingRideRequest?, isProgressEnabled: Boolean){
        bookOnGoingRideRequest?.let {
            customerPresenter.bookCarPoolRide(it, isProgressEnabled)
        }

    }

    /**
     * The cancel result is sent to cancelResponse as it is, and the ride list is not reloaded
     * here.
     */
    fun cancelRide(cancelOnGoingRideRequest: CancelOnGoingRideRequest?, isProgressEnabled: Boolean){
        cancelOnGoingRideRequest?.let {
            customerPresenter.cancelOnGoingRide(it, isProgressEnabled)
        }
    }

    /**
     * Stores the request without fetching. A null keeps the previous request.
     */
    fun setCurrentRequest(onGoingRidesRequest: OnGoingRidesRequest?){
        onGoingRidesRequest?.let {
            currentOnGoingRidesRequest=it
        }
    }
}
