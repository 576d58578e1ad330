/*
 * Declares the carpool HTTP API as a Retrofit service interface. Retrofit turns each annotated
 * method into a POST whose body is the request object, serialized by the converter set on the
 * Retrofit instance, and reads the reply into the declared model type. Several paths are bound
 * more than once with different request or response models, so for those calls only the body sent
 * and the model read tell them apart. Most methods return an RxJava 2 Observable and three return
 * Single. With Retrofit's RxJava 2 adapter nothing is sent until subscription, and every new
 * subscription sends the request again.
 */
package product.clicklabs.jugnoo.carpool.poolride.networkapi;

import com.mimevo.feed.models.FeedCommonResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerCancelRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerFeedbackRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerHistoryRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerLiveTrackingRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerP2PFeedbackRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerTrackingLocationRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.FetchEstimatedFareRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerCancelRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerFeedbackResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerLiveTrackingResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerP2PFeedbackResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerTrackingLocationResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.FetchEstimatedFareResponse;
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
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.CustomerEndRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.CustomerStartRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.CustomerUnlinkRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverEndRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverFeedbackResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverStartRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverTrackingCancelResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.DriverTrackingResponse;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.response.RescheduleTripResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.CancelOnGoingRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.OnGoingRidesRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.BookOnGoingRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.CancelOnGoingRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.OnGoingRidesResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.AcceptRequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.CancelRequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.RequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.AcceptRequestedRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.CancelRequestedRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.RequestedRideResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.RecurringOnceRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.RecurringWeeklyRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentCustomerRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentDriverRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.CarPreferencesResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReccuringOnceResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReccuringWeekResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReportIncidentCustomerResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReportIncidentDriverResponse;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.UpdatePref;
import product.clicklabs.jugnoo.home.HomeUtil;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the interface has no
 * body. Adding an endpoint means adding an annotated method whose parameter and return types the
 * Retrofit instance can convert.
 */
public interface CarPoolApis {

    /**
     * Same path as fetchRequestedRides, but the reply is read as CarPoolingRideSummary, the type
     * getCustomerHistory also uses for cp/passenger_history. The two bindings of this path differ
     * only in the request body and in the model the reply is parsed into.
     */
    @POST("cp/fetch_scheduled_rides")
    Observable<CarPoolingRideSummary> getDriverHistory(@Body DriverHistoryRequest driverHistoryRequest);

    /**
     * Shares cp/create_recurring_ride with setRecurringWeekly, so a once-only and a weekly
     * schedule reach the same path and differ only in the request model sent and the response
     * model read.
     */
    @POST("cp/create_recurring_ride")
    Observable<ReccuringOnceResponse> setRecurringOnce(@Body RecurringOnceRequest recurringOnceRequest);

    /**
     * Reads the cp/fetch_scheduled_rides reply as RequestedRideResponse; see getDriverHistory for
     * the other binding of this path.
     */
    @POST("cp/fetch_scheduled_rides")
    Observable<RequestedRideResponse> fetchRequestedRides(@Body RequestedRideRequest requestedRidesRequest);

    @POST("cp/accept_request")
    Observable<AcceptRequestedRideResponse> acceptRequestedRideRequest(@Body AcceptRequestedRideRequest acceptRequestedRideRequest);

    /**
     * Takes and returns the same models as cancelRequestedCarPoolRide but posts to
     * cp/reject_request, so swapping the two calls would still compile yet reach a different
     * endpoint.
     */
    @POST("cp/reject_request")
    Observable<CancelRequestedRideResponse> rejectRequestedCarPoolRide(@Body CancelRequestedRideRequest cancelRequestedCarPoolRideRequest);

    /**
     * Posts to cp/cancel_ride, the same path as cancelCarPoolRide, which sends the ongoing-ride
     * cancel models instead.
     */
    @POST("cp/cancel_ride")
    Observable<CancelRequestedRideResponse> cancelRequestedCarPoolRide(@Body CancelRequestedRideRequest cancelRequestedCarPoolRideRequest);

    @POST("cp/fetch_active_rides")
    Observable<OnGoingRidesResponse> fetchCarPoolOnGoingRides(@Body OnGoingRidesRequest onGoingCarPoolRideRequest);

    @POST("cp/book_ride")
    Observable<BookOnGoingRideResponse> bookCarPoolRide(@Body BookOnGoingRideRequest bookOnGoingRideRequest);

    @POST("cp/cancel_ride")
    Observable<CancelOnGoingRideResponse> cancelCarPoolRide(@Body CancelOnGoingRideRequest cancelOnGoingRideRequest);

    /**
     * Driver and passenger both upload to cp/upload_tracking_data: this binding sends
     * DriverTrackingRequest and uploadPassengerTrackingData sends CustomerLiveTrackingRequest.
     * Each subscription sends one upload, so repeated location updates need a new subscription
     * each time.
     */
    @POST("cp/upload_tracking_data")
    Observable<DriverTrackingResponse> uploadTrackingData(@Body DriverTrackingRequest driverTrackingRequest);

    @POST("cp/upload_tracking_data")
    Observable<CustomerLiveTrackingResponse> uploadPassengerTrackingData(@Body CustomerLiveTrackingRequest customerTrackingRequest);

    /**
     * Driver start (cp/master_start_ride) and passenger start (cp/passenger_start_ride) are
     * separate endpoints with separate models, and the end calls below follow the same split.
     */
    @POST("cp/master_start_ride")
    Observable<DriverStartRideResponse> startDriverCarPoolRide(@Body DriverStartRideRequest driverStartRideRequest);

    @POST("cp/passenger_start_ride")
    Observable<CustomerStartRideResponse> startCustomerCarPoolRide(@Body CustomerStartRideRequest customerStartRideRequest);

    @POST("cp/master_end_ride")
    Observable<DriverEndRideResponse> endDriverCarPoolRide(@Body DriverEndRideRequest driverEndRideRequest);

    @POST("cp/passenger_end_ride")
    Observable<CustomerEndRideResponse> endCustomerCarPoolRide(@Body CustomerEndRideRequest customerEndRideRequest);

    /**
     * Rating endpoints are split by who is rated: cp/rate_driver here, cp/rate_passenger for
     * submitDriverFeedbackRequest and cp/rate_p2p_user for rateP2PUser, each with its own models.
     */
    @POST("cp/rate_driver")
    Observable<CustomerFeedbackResponse> submitFeedbackRequest(@Body CustomerFeedbackRequest customerFeedbackRequest);

    @POST("cp/rate_passenger")
    Observable<DriverFeedbackResponse> submitDriverFeedbackRequest(@Body DriverFeedbackRequest driverFeedbackRequest);

    /**
     * Posts to cp/cancel_request, not cp/cancel_ride. The driver-side counterpart is
     * cancelDriverTrackingPoolRide on cp/master_cancel_ride.
     */
    @POST("cp/cancel_request")
    Observable<CustomerCancelRideResponse> cancelCarTrackingPoolRide(@Body CustomerCancelRideRequest stopOnGoingCarPoolRideRequest);

    @POST("cp/fetch_estimated_fare")
    Observable<FetchEstimatedFareResponse> fetchEstimatedFare(@Body FetchEstimatedFareRequest onEstimatedFareRequest);

    /**
     * Fetches from cp/fetch_tracking_data, while uploads go to cp/upload_tracking_data through the
     * two tracking methods above.
     */
    @POST("cp/fetch_tracking_data")
    Observable<CustomerTrackingLocationResponse> getCustomerTrackingLocation(@Body CustomerTrackingLocationRequest customerTrackingLocationRequest);

    @POST("cp/passenger_history")
    Observable<CarPoolingRideSummary> getCustomerHistory(@Body CustomerHistoryRequest customerHistoryRequest);

    @POST("cp/create_recurring_ride")
    Observable<ReccuringWeekResponse> setRecurringWeekly(@Body RecurringWeeklyRequest recurringWeeklyRequest);

    /**
     * These return Single rather than Observable, so each subscription yields exactly one response
     * or one error. Both incident reports POST to report_incident.
     */
    @POST("cp/reschedule_ride")
    Single<RescheduleTripResponse> reschudleTrip(@Body RescheduleTripRequest rescheduleTripRequest);
    /**
     * Because these are Single, a subscriber handles onSuccess or onError rather than onNext and
     * onComplete. The driver and customer reports differ only in their models.
     */
    @POST("cp/report_incident")
    Single<ReportIncidentDriverResponse> reportIncidentDriver(@Body ReportIncidentDriverRequest reportIncidentDriverRequest);
    @POST("cp/report_incident")
    Single<ReportIncidentCustomerResponse> reportIncidentCustomer(@Body ReportIncidentCustomerRequest reportIncidentCustomerRequest);

    @POST("cp/rate_p2p_user")
    Observable<CustomerP2PFeedbackResponse> rateP2PUser(@Body CustomerP2PFeedbackRequest customerFeedbackRequest);

    /**
     * The reply is read as FeedCommonResponse from the feed package rather than a carpool model,
     * so callers see only the fields of that shared type.
     */
    @POST("cp/update_profile_details")
    Observable<FeedCommonResponse> savePrefChanges(@Body UpdatePref updatePref);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped here, unlike the relative cp/ paths elsewhere in this interface.
     * The body is the app-wide HomeUtil.DefaultParams instead of a carpool request model.
     */
    @POST("/cp/fetch_profile_details")
    Observable<CarPreferencesResponse> fetchPreferences(@Body HomeUtil.DefaultParams request);

    @POST("cp/unlink_passenger")
    Observable<CustomerUnlinkRideResponse> unlinkPassenger(@Body CustomerUnlinkRideRequest request);

    @POST("cp/master_cancel_ride")
    Observable<DriverTrackingCancelResponse> cancelDriverTrackingPoolRide(@Body DriverTrackingCancelRequest stopOnGoingCarPoolRideRequest);

}
