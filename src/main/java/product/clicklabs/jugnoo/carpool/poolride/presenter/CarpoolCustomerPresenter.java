/*
 * Defines the customer-side carpool operations, each taking one request model and a showProgress
 * flag. Every method returns void, so results have to come back through some channel other than
 * the return value. Each request type is the body type of a method in CarPoolApis.
 */
package product.clicklabs.jugnoo.carpool.poolride.presenter;

import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerCancelRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerFeedbackRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerHistoryRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerLiveTrackingRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerP2PFeedbackRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.FetchEstimatedFareRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.CancelOnGoingRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.OnGoingRidesRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UpdatePref;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentCustomerRequest;
import product.clicklabs.jugnoo.home.HomeUtil;

public interface CarpoolCustomerPresenter {

    /**
     * Takes HomeUtil.DefaultParams directly, matching CarPoolApis.fetchPreferences, so no
     * carpool-specific request model is needed for it.
     */
    void fetchPreferences(HomeUtil.DefaultParams defaultParams, boolean showProgress);

    void savePrefChanges(UpdatePref updatePref, boolean showProgress);

    void rateP2PUser(CustomerP2PFeedbackRequest customerP2PFeedbackRequest, boolean showProgress);

    void submitFeedback(CustomerFeedbackRequest customerFeedbackRequest, boolean showProgress);
    void uploadPassengerTrackingData(CustomerLiveTrackingRequest customerLiveTrackingRequest,boolean showProgress);
    void fetchEstimatedFare(FetchEstimatedFareRequest fetchEstimateRequest,boolean showProgress);
    void getCustomerHistory(CustomerHistoryRequest customerHistoryRequest,boolean showProgress);
    void bookCarPoolRide(BookOnGoingRideRequest bookOnRequestCarPoolRideRequest,boolean showprogress);
    void fetchOnGoingRides(OnGoingRidesRequest onGoingRidesRequest,boolean showprogress);
    /**
     * Same request type as CarPoolApis.cancelCarPoolRide on cp/cancel_ride, whereas
     * cancelCustomerRide matches cancelCarTrackingPoolRide on cp/cancel_request. The two cancels
     * take different models and are not interchangeable.
     */
    void cancelOnGoingRide(CancelOnGoingRideRequest cancelOnGoingRideRequest,boolean showProgress);
    void cancelCustomerRide(CustomerCancelRideRequest customerCancelRideRequest,boolean showprogress);
    /**
     * The request type matches CarPoolApis.reportIncidentCustomer, which returns a Single rather
     * than an Observable.
     */
    void reportIncidentCustomer(ReportIncidentCustomerRequest reportIncidentCustomerRequest, boolean showProgress);

}
