/*
 * Turns each passenger action into one request on the carpool service. Every method builds the
 * matching CarPoolApis call from its request object and passes it to the shared
 * CarpoolPresenterCalls runner. The runner does the threading, shows the optional loading dialog,
 * and sends the reply or the error back to the view. No method returns a result: the outcome
 * reaches the view only through onSuccess or showError, and every request's reply goes to the same
 * onSuccess. Calls keep no state between them, so several may be in flight at once.
 */
package product.clicklabs.jugnoo.carpool.poolride.presenterImpl

import product.clicklabs.jugnoo.carpool.basepresenter.BaseMVP
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerCancelRideRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerHistoryRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerLiveTrackingRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerP2PFeedbackRequest
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.FetchEstimatedFareRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.CancelOnGoingRideRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.OnGoingRidesRequest
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UpdatePref
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentCustomerRequest
import product.clicklabs.jugnoo.carpool.poolride.presenter.CarpoolCustomerPresenter
import product.clicklabs.jugnoo.home.HomeUtil

/**
 * The passenger-side carpool calls, each on its CarPoolApis endpoint; the replies come back to the
 * view given here.
 */
class CarpoolCustomerPresenterImpl(view: BaseMVP) : CarpoolCustomerPresenter {

    /**
     * One runner per presenter, bound to the view passed in. Each read of calls.api builds the
     * service anew.
     */
    private val calls = CarpoolPresenterCalls(view)

    override fun fetchPreferences(defaultParams: HomeUtil.DefaultParams, showProgress: Boolean) {
        // With showProgress true, the loading dialog goes up for this call and comes down when
        // either the reply or the error arrives.
        calls.run(calls.api.fetchPreferences(defaultParams), showProgress)
    }

    override fun savePrefChanges(updatePref: UpdatePref, showProgress: Boolean) {
        calls.run(calls.api.savePrefChanges(updatePref), showProgress)
    }

    override fun rateP2PUser(customerP2PFeedbackRequest: CustomerP2PFeedbackRequest, showProgress: Boolean) {
        calls.run(calls.api.rateP2PUser(customerP2PFeedbackRequest), showProgress)
    }

    override fun submitFeedback(customerFeedbackRequest: CustomerFeedbackRequest, showProgress: Boolean) {
        calls.run(calls.api.submitFeedbackRequest(customerFeedbackRequest), showProgress)
    }

    override fun uploadPassengerTrackingData(customerLiveTrackingRequest: CustomerLiveTrackingRequest, showProgress: Boolean) {
        calls.run(calls.api.uploadPassengerTrackingData(customerLiveTrackingRequest), showProgress)
    }

    override fun fetchEstimatedFare(fetchEstimateRequest: FetchEstimatedFareRequest, showProgress: Boolean) {
        calls.run(calls.api.fetchEstimatedFare(fetchEstimateRequest), showProgress)
    }

    override fun getCustomerHistory(customerHistoryRequest: CustomerHistoryRequest, showProgress: Boolean) {
        calls.run(calls.api.getCustomerHistory(customerHistoryRequest), showProgress)
    }

    override fun bookCarPoolRide(bookOnRequestCarPoolRideRequest: BookOnGoingRideRequest, showprogress: Boolean) {
        calls.run(calls.api.bookCarPoolRide(bookOnRequestCarPoolRideRequest), showprogress)
    }

    override fun fetchOnGoingRides(onGoingRidesRequest: OnGoingRidesRequest, showprogress: Boolean) {
        // Fetches through fetchCarPoolOnGoingRides, and the results reach onSuccess like every
        // other reply here.
        calls.run(calls.api.fetchCarPoolOnGoingRides(onGoingRidesRequest), showprogress)
    }

    override fun cancelOnGoingRide(cancelOnGoingRideRequest: CancelOnGoingRideRequest, showProgress: Boolean) {
        // Goes to cancelCarPoolRide, a different endpoint from the cancelCarTrackingPoolRide that
        // cancelCustomerRide uses below.
        calls.run(calls.api.cancelCarPoolRide(cancelOnGoingRideRequest), showProgress)
    }

    override fun cancelCustomerRide(customerCancelRideRequest: CustomerCancelRideRequest, showprogress: Boolean) {
        calls.run(calls.api.cancelCarTrackingPoolRide(customerCancelRideRequest), showprogress)
    }

    override fun reportIncidentCustomer(reportIncidentCustomerRequest: ReportIncidentCustomerRequest, showProgress: Boolean) {
        // toObservable adapts this endpoint's return type to the Observable that the runner
        // accepts.
        calls.run(calls.api.reportIncidentCustomer(reportIncidentCustomerRequest).toObservable(), showProgress)
    }
}
