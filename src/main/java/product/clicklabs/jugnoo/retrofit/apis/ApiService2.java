/*
 * Declares the Retrofit 2 endpoints for car rental hosting and booking, account actions, and a few
 * form, streaming and download requests. Methods whose last parameter is a kotlin Continuation are
 * suspend functions as seen from Java. Retrofit finishes the call and resumes the caller with a
 * Response<T>, so the caller checks the HTTP status rather than catching it. The other methods
 * return Call<T> or an RxJava Observable, which send nothing until executed, enqueued or
 * subscribed. The interface holds no state; the Retrofit instance that implements it supplies the
 * base URL and converters that every relative path and part depends on.
 */
package product.clicklabs.jugnoo.retrofit.apis;

import com.mimevo.feed.models.FeedCommonResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import product.clicklabs.jugnoo.carrental.models.addnewvehicle.RentalConfigurationResponse;
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.upsertvehicle.UpsertVehicleResponse;
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures.VehicleFeaturesResponse;
import product.clicklabs.jugnoo.carrental.models.applyaddon.ApplyAddonResponse;
import product.clicklabs.jugnoo.carrental.models.billbreakdown.BillBreakdownResponse;
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerResponse;
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequestsResponse;
import product.clicklabs.jugnoo.carrental.models.hostbookingdetails.HostBookingDetailsResponse;
import product.clicklabs.jugnoo.carrental.models.myvehicle.MyVehiclesResponse;
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.MyVehicleDetailsResponse;
import product.clicklabs.jugnoo.carrental.models.operatorparams.RentalOperatorParamsResponse;
import product.clicklabs.jugnoo.carrental.models.reloadprofile.ReloadProfileResponse;
import product.clicklabs.jugnoo.carrental.models.rentalrequest.RentalRequestResponse;
import product.clicklabs.jugnoo.carrental.models.trackvehicle.TrackVehicleResponse;
import product.clicklabs.jugnoo.carrental.models.uploadimage.UploadRentalImageResponse;
import product.clicklabs.jugnoo.carrental.models.vehicledelivery.VehicleDeliveryResponse;
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.VehicleDetailsCustomerResponse;
import product.clicklabs.jugnoo.p2prental.modules.findacar.models.response.OfferVehicleListingResponse;
import product.clicklabs.jugnoo.p2prental.modules.findacar.models.response.RequestBookingResponse;
import product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response.FetchCityResponse;
import product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response.FetchVehicleDocumentResponse;
import product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response.InitiatePaymentResponse;
import product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response.VehicleMakeModelResponse;
import product.clicklabs.jugnoo.p2prental.modules.uploadtripdocument.models.response.FetchUploadtripVehicleDocumentResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * API service for Retrofit 2 (Kotlin coroutines, Observable, streaming).
 * All suspend functions return Response<T>.
 */
public interface ApiService2 {

    // --- Car Rental (suspend) ---
    @POST("v2/car_rental/cancel_booking")
    Object cancelRentalBooking(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/apply_addon_charges_in_bill_breakdown")
    Object applyAddonChargesInBillBreakdown(@Body RequestBody body, Continuation<? super Response<ApplyAddonResponse>> continuation);

    @POST("v2/car_rental/get_bill_breakdown")
    Object getBillBreakdown(@Body RequestBody body, Continuation<? super Response<BillBreakdownResponse>> continuation);

    @POST("v2/car_rental/upsert_vehicle_with_extras")
    Object upsertVehicleInformation(@Body RequestBody body, Continuation<? super Response<UpsertVehicleResponse>> continuation);

    @POST("v2/car_rental/can_start_ride")
    Object canStartRentalRide(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/fetch_booking_requests")
    Object fetchBookingRequests(@Body RequestBody body, Continuation<? super Response<BookingRequestsResponse>> continuation);

    @POST("v2/car_rental/fetch_configuration")
    Object fetchRentalConfiguration(@Body RequestBody body, Continuation<? super Response<RentalConfigurationResponse>> continuation);

    @POST("v2/car_rental/show_vehicle_details")
    Object showVehicleDetails(@Body RequestBody body, Continuation<? super Response<MyVehicleDetailsResponse>> continuation);

    @POST("v2/car_rental/fetch_vehicle_feature_list")
    Object fetchVehicleFeatures(@Body RequestBody body, Continuation<? super Response<VehicleFeaturesResponse>> continuation);

    @POST("v2/car_rental/fetch_user_vehicle_list")
    Object fetchMyVehicles(@Body RequestBody body, Continuation<? super Response<MyVehiclesResponse>> continuation);

    @POST("v2/car_rental/fetch_customer_bookings")
    Object fetchCustomerBookings(@Body RequestBody body, Continuation<? super Response<RentalRequestResponse>> continuation);

    @POST("v2/car_rental/rate_vehicle")
    Object rateVehicle(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/rate_customer")
    Object rateCustomer(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/end_ride")
    Object endRentalRide(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/start_ride")
    Object startRentalRide(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/update_vehicle_listing_status")
    Object updateVehicleListingStatus(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    /**
     * This path has neither a v2 prefix nor a leading slash, so it resolves under the base URL's
     * path just as the v2 endpoints do. Retrofit requires that base URL to end in a slash.
     */
    @POST("car_rental/fetch_required_vehicle_documents")
    Object fetchRequiredDocuments(@Body RequestBody body, Continuation<? super Response<FetchVehicleDocumentResponse>> continuation);

    @POST("car_rental/fetch_engagement_documents")
    Object fetchEngagementDocuments(@Body RequestBody body, Continuation<? super Response<FetchUploadtripVehicleDocumentResponse>> continuation);

    /**
     * The leading slash makes this path resolve from the host root, so any path the base URL
     * carries is dropped. The file part uses the name set when the caller built the
     * MultipartBody.Part. The other parts are named here and serialized by the configured
     * converter. A null documentId or vehicleId is left out of the request rather than sent empty.
     */
    @Multipart
    @POST("/upload_vehicle_fleet_document")
    Object uploadImage(
            @Part MultipartBody.Part file,
            @Part("access_token") RequestBody accessToken,
            @Part("operator_token") RequestBody operatorToken,
            @Part("user_type") int userType,
            @Part("login_type") int loginType,
            @Part("document_id") Integer documentId,
            @Part("img_position") int imgPosition,
            @Part("vehicle_id") Integer vehicleId,
            Continuation<? super Response<FeedCommonResponse>> continuation
    );

    /**
     * Same part layout as uploadImage, but with engagement_id in place of vehicle_id. It is also
     * resolved from the host root, and a null engagementId or documentId omits that part.
     */
    @Multipart
    @POST("/car_rental/upload_engagement_documents")
    Object uploadEngagementDocument(
            @Part MultipartBody.Part file,
            @Part("access_token") RequestBody accessToken,
            @Part("operator_token") RequestBody operatorToken,
            @Part("user_type") int userType,
            @Part("login_type") int loginType,
            @Part("document_id") Integer documentId,
            @Part("img_position") int imgPosition,
            @Part("engagement_id") Integer engagementId,
            Continuation<? super Response<FeedCommonResponse>> continuation
    );

    /**
     * Each upsert below sends its own caller-built body and returns the generic response. Nothing
     * in the interface ties these calls together, so any required order among them is kept by
     * callers.
     */
    @POST("v2/car_rental/upsert_vehicle_sessions")
    Object upsertVehicleSessions(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/upsert_vehicle_fare_and_discounts")
    Object upsertVehicleFareAndDiscounts(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/upsert_vehicle_distance_fare")
    Object upsertVehicleDistanceFare(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/upsert_vehicle_delivery_locations")
    Object upsertVehicleDeliveryLocations(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/upsert_vehicle_addons")
    Object upsertVehicleAddons(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/final_refund_settlement")
    Object acceptRefundAmount(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/raise_partial_refund_dispute_request")
    Object raiseDispute(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/raise_host_dispute_request")
    Object raiseDisputeHost(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/enable_disable_force_start")
    Object updateCanForceStartRentalRide(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/find_vehicles")
    Object findVehicles(@Body RequestBody body, Continuation<? super Response<OfferVehicleListingResponse>> continuation);

    @POST("car_rental/get_vehicle_signup_details")
    Object getCitiesData(@Body RequestBody body, Continuation<? super Response<FetchCityResponse>> continuation);

    @POST("get_vehicle_make_details")
    Object getVehicleMakeDetails(@Body RequestBody body, Continuation<? super Response<VehicleMakeModelResponse>> continuation);

    /**
     * Unlike the surrounding v2 endpoints, this path starts with a slash, so it resolves from the
     * host root. Changing the path in the base URL therefore moves the neighbouring endpoints but
     * not this one.
     */
    @POST("/v2/car_rental/show_booking_request_details")
    Object showBookingRequestDetails(@Body RequestBody body, Continuation<? super Response<HostBookingDetailsResponse>> continuation);

    @POST("v2/car_rental/show_booking_details_for_customer")
    Object showBookingDetailsCustomer(@Body RequestBody body, Continuation<? super Response<BookingDetailsCustomerResponse>> continuation);

    @POST("v2/car_rental/show_vehicle_details_for_customer")
    Object showVehicleDetailsCustomer(@Body RequestBody body, Continuation<? super Response<VehicleDetailsCustomerResponse>> continuation);

    @POST("v2/car_rental/initiate_payment")
    Object initiatePayment(@Body RequestBody body, Continuation<? super Response<InitiatePaymentResponse>> continuation);

    @POST("v2/car_rental/process_payment_and_vehicle_booking")
    Object processPaymentAndVehicleBooking(@Body RequestBody body, Continuation<? super Response<InitiatePaymentResponse>> continuation);

    @POST("v2/car_rental/create_booking_request")
    Object requestVehicleBooking(@Body RequestBody body, Continuation<? super Response<RequestBookingResponse>> continuation);

    @POST("v2/car_rental/fetch_operator_params")
    Object fetchRentalOperatorParams(@Body RequestBody body, Continuation<? super Response<RentalOperatorParamsResponse>> continuation);

    @POST("v2/car_rental/track_vehicle")
    Object trackVehicle(@Body RequestBody body, Continuation<? super Response<TrackVehicleResponse>> continuation);

    /**
     * Sends only the access token and the folder and bucket type codes alongside the file, with no
     * operator token. This is the only multipart upload here whose path is relative to the base
     * URL.
     */
    @Multipart
    @POST("v2/car_rental/upload_image")
    Object uploadRentalImage(
            @Part MultipartBody.Part file,
            @Part("access_token") RequestBody accessToken,
            @Part("folder_type") int folderType,
            @Part("bucket_type") int bucketType,
            Continuation<? super Response<UploadRentalImageResponse>> continuation
    );

    @POST("v2/car_rental/update_booking_request_status")
    Object updateBookingRequestStatus(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/process_refund")
    Object processRefundRental(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    @POST("v2/car_rental/get_nearest_delivery_location")
    Object isVehicleDeliveryPossible(@Body RequestBody body, Continuation<? super Response<VehicleDeliveryResponse>> continuation);

    /**
     * Multipart, so a file can travel with the access token and client id. The caller prepares all
     * three as Part or RequestBody objects, and the path resolves from the host root.
     */
    @Multipart
    @POST("/update_user_profile")
    Object updateUserProfile(
            @Part MultipartBody.Part file,
            @Part("access_token") RequestBody accessToken,
            @Part("client_id") RequestBody clientId,
            Continuation<? super Response<FeedCommonResponse>> continuation
    );

    // --- Main (suspend) ---
    @POST("/logout_user")
    Object logout(@Body RequestBody body, Continuation<? super Response<FeedCommonResponse>> continuation);

    /**
     * Returns the reloaded profile model instead of the generic response that logout gets. Both
     * paths resolve from the host root.
     */
    @POST("/reload_my_profile")
    Object reloadUserProfile(@Body RequestBody body, Continuation<? super Response<ReloadProfileResponse>> continuation);

    // --- Call<T> and Observable ---
    @FormUrlEncoded
    @POST("/update_payment_mode_to_upi")
    Call<FeedCommonResponse> updatePaymentModeToUpi(@FieldMap HashMap<String, String> params);

    @GET("/create_user_stream")
    @Streaming
    Observable<ResponseBody> createUserStream(@Query("id") int id);

    /**
     * Form-encoded POST whose fields all come from the map. Retrofit fails the call if the map, or
     * any key or value in it, is null, while an empty map sends an empty form. Streaming and
     * Observable behaviour match createUserStream.
     */
    @FormUrlEncoded
    @POST("/v2/get_driver_current_location")
    @Streaming
    Observable<ResponseBody> getDriverCurrentLocation(@FieldMap HashMap<String, String> params);

    /**
     * Returns an unsent Call. execute() blocks the calling thread and enqueue() delivers on the
     * callback executor. Each Call runs only once, so clone() it to retry.
     */
    @FormUrlEncoded
    @POST("/reinvite_users")
    Call<FeedCommonResponse> reinviteUsers(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/v2/schedule/modify_pickup_schedule")
    Call<FeedCommonResponse> updateScheduleRideDropAddress(@FieldMap HashMap<String, String> params);

    /**
     * Typed as Call<Object>, so the shape of the reply is left to whichever converter Retrofit
     * holds, and callers must inspect or cast it themselves.
     */
    @FormUrlEncoded
    @POST("/filter_active_users")
    Call<Object> filterActiveUsers(@FieldMap HashMap<String, String> params);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}
