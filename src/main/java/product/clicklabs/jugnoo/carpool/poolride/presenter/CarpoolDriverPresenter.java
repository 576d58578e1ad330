/*
 * Defines the driver-side carpool operations, each taking one request model and a showProgress
 * flag and returning void, so outcomes have to be delivered some other way than the return value.
 * The request types line up with CarPoolApis bodies: ride requests, tracking, separate driver and
 * passenger start and end steps, feedback, scheduling, history, unlinking and incident reports.
 */
package product.clicklabs.jugnoo.carpool.poolride.presenter;

import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerTrackingLocationRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerEndRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerStartRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerUnlinkRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverEndRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverFeedbackRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverHistoryRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverStartRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverTrackingCancelRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverTrackingRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.RescheduleTripRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.AcceptRequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.CancelRequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.RequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.RecurringOnceRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentDriverRequest;

public interface CarpoolDriverPresenter {
    /**
     * Its request type is the body of CarPoolApis.fetchRequestedRides, which shares
     * cp/fetch_scheduled_rides with getDriverHistory below.
     */
    void fetchRequestedRides(RequestedRideRequest requestedRidesRequest, boolean showProgress);
    void uploadTrackingData(DriverTrackingRequest driverTrackingRequest, boolean showProgress);

    void acceptRequestedRide(AcceptRequestedRideRequest acceptRequestedRideRequest, boolean showProgress);

    void cancelDriverTrackingRide(DriverTrackingCancelRequest stopRequestedCarPoolRideRequest, boolean showProgress);

    /**
     * CancelRequestedRideRequest is the body for both cp/reject_request and cp/cancel_ride in
     * CarPoolApis, so the type alone does not fix which endpoint this operation reaches.
     */
    void cancelRequestedRide(CancelRequestedRideRequest cancelRequestedCarPoolRideRequest, boolean showProgress);

    /**
     * Starting and ending have separate passenger and driver operations, matching the passenger_
     * and master_ endpoints in CarPoolApis.
     */
    void startCustomerRide(CustomerStartRideRequest customerStartRideRequest, boolean showProgress);

    void startDriverRide(DriverStartRideRequest driverStartRideRequest, boolean showProgress);

    void endCustomerRide(CustomerEndRideRequest customerEndRideRequest, boolean showProgress);

    void endDriverRide(DriverEndRideRequest driverEndRideRequest, boolean showProgress);
    /**
     * Takes CustomerTrackingLocationRequest from the customer model package, the body of
     * cp/fetch_tracking_data, even though this is the driver-side interface.
     */
    void getCustomerTrackingLocation(CustomerTrackingLocationRequest customerTrackingLocationRequest,boolean showProgress);
    void submitDriverFeedback(DriverFeedbackRequest feedbackRequest,boolean showProgress);
    void setRecurringOnce(RecurringOnceRequest recurringOnceRequest,boolean showProgress);
    void getDriverHistory(DriverHistoryRequest driverHistoryRequest,boolean showProgress);
    /**
     * Matches CarPoolApis.reschudleTrip, and reportIncidentDriver below matches its namesake.
     * These are the only two driver calls backed by Single rather than Observable.
     */
    void rescheduleTrip(RescheduleTripRequest rescheduleTripRequest, boolean showProgress);
    void unlinkPassenger(CustomerUnlinkRideRequest request, boolean showProgress);
    void reportIncidentDriver(ReportIncidentDriverRequest reportIncidentDriverRequest, boolean showProgress);


}
