/*
 * Declares the core server endpoints as a Retrofit 1 interface; Retrofit generates the
 * implementation, so each method's annotations alone fix the request. Nearly every call POSTs a
 * form built from a caller-filled map, while the leaderboard calls name each field and the log
 * upload sends a multipart body. A Callback's type argument is the class the reply is converted
 * into, and many unrelated endpoints share SettleUserDebt as that class. Retrofit 1 requires
 * callback methods to return void, so the two styles never mix in one method.
 */
package product.clicklabs.jugnoo.retrofit;

import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.retrofit.model.PurchaseSubscriptionResponse;

import org.json.JSONObject;

import java.util.Map;

import product.clicklabs.jugnoo.datastructure.NotificationSettingResponseModel;
import product.clicklabs.jugnoo.fixedRoute.model.BookFixedRideResponse;
import product.clicklabs.jugnoo.fixedRoute.model.CancellationPolicyModel;
import product.clicklabs.jugnoo.fixedRoute.model.FetchFixedRouteModel;
import product.clicklabs.jugnoo.retrofit.model.FavouriteDriverResponse;
import product.clicklabs.jugnoo.retrofit.model.FetchUserAddressResponse;
import product.clicklabs.jugnoo.retrofit.model.FindADriverResponse;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardItemResponse;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardResponse;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.retrofit.model.NotificationInboxResponse;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.splitfare.dao.apis.SplitFareRequestedResponse;
import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.mime.TypedFile;

/**
 * The core server (Retrofit 1). Calls with a Callback run in the background and answer on the
 * main thread; calls returning a bare Response block the calling thread.
 * RestClient builds it with LogLevel.FULL, so every Response body arrives as a TypedByteArray.
 */
public interface ApiService {

    // ---------------- account ----------------

    @FormUrlEncoded
    @POST("/login_using_access_token")
    void loginUsingAccessToken(@FieldMap Map<String, String> params, Callback<LoginResponse> callback);

    /**
     * Answered as SettleUserDebt; the login payload comes from verify_otp below, not from this
     * call.
     */
    @FormUrlEncoded
    @POST("/generate_login_otp")
    void generateLoginOtp(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * Shares LoginResponse with login_using_access_token, so both login paths yield the same
     * payload type.
     */
    @FormUrlEncoded
    @POST("/verify_otp")
    void verifyOtp(@FieldMap Map<String, String> params, Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/update_user_profile")
    void updateUserProfile(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/track_push")
    void trackPush(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/update_client_id")
    void updateClientId(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/add_emergency_contacts")
    void addEmergencyContacts(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * Blocking: on the main thread Android throws NetworkOnMainThreadException, so call it from a
     * worker; a non-2xx status or network failure is thrown as RetrofitError rather than returned.
     */
    @FormUrlEncoded
    @POST("/fetch_app_list")
    Response fetchAppList(@FieldMap Map<String, String> params);

    /**
     * Blocking like fetch_app_list; the caller reads the raw Response body itself.
     */
    @FormUrlEncoded
    @POST("/send_app_data")
    Response sendAppData(@FieldMap Map<String, String> params);

    /**
     * Multipart, so it cannot also be form-encoded: the file is a part named file and each map
     * entry becomes its own part.
     */
    @Multipart
    @POST("/upload_tracking_log_file")
    Response uploadTrackingLogFile(@Part("file") TypedFile file, @PartMap Map<String, String> params);

    /**
     * Also blocking; its failures arrive as a thrown RetrofitError, not a return value.
     */
    @FormUrlEncoded
    @POST("/get_tutorials")
    Response getTutorials(@FieldMap Map<String, String> params);

    // ---------------- notifications ----------------

    @FormUrlEncoded
    @POST("/notification_inbox")
    void notificationInbox(@FieldMap Map<String, String> params, Callback<NotificationInboxResponse> callback);

    /**
     * Read into NotificationSettingResponseModel, while the preference update below is read into
     * NotificationInboxResponse.
     */
    @FormUrlEncoded
    @POST("/get_notification_preferences")
    void getNotificationPreferences(@FieldMap Map<String, String> params, Callback<NotificationSettingResponseModel> callback);

    /**
     * Shares NotificationInboxResponse with the inbox call above.
     */
    @FormUrlEncoded
    @POST("/update_notification_preference")
    void updateNotificationPreference(@FieldMap Map<String, String> params, Callback<NotificationInboxResponse> callback);

    // ---------------- rides ----------------

    @FormUrlEncoded
    @POST("/fare_estimate")
    void fareEstimate(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * Answers through a callback with FindADriverResponse, while request_ride below blocks.
     */
    @FormUrlEncoded
    @POST("/find_drivers")
    void findDrivers(@FieldMap Map<String, String> params, Callback<FindADriverResponse> callback);

    /**
     * Blocking, so it must run off the main thread, and its failures are thrown as RetrofitError.
     */
    @FormUrlEncoded
    @POST("/request_ride")
    Response requestRide(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/fetch_user_address")
    void fetchUserAddress(@FieldMap Map<String, String> params, Callback<FetchUserAddressResponse> callback);

    @FormUrlEncoded
    @POST("/add_home_and_work_address")
    void addHomeAndWorkAddress(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * The emergency paths are nested routes but post a form map like the flat ones, all read as
     * SettleUserDebt.
     */
    @FormUrlEncoded
    @POST("/emergency/alert")
    void emergencyAlert(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/emergency/disable")
    void emergencyDisable(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/emergency/contacts/list")
    void emergencyContactsList(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/emergency/send_ride_status")
    void emergencySendRideStatus(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * Blocking; run it on a worker thread.
     */
    @FormUrlEncoded
    @POST("/schedule_ride")
    Response scheduleRide(@FieldMap Map<String, String> params);

    /**
     * Blocking like schedule_ride; the raw Response is handed back unparsed.
     */
    @FormUrlEncoded
    @POST("/get_current_user_status")
    Response getCurrentUserStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/get_recent_rides")
    void getRecentRides(@FieldMap Map<String, String> params, Callback<HistoryResponse> callback);

    @FormUrlEncoded
    @POST("/fetch_user_driver_mapping")
    void fetchUserDriverMapping(@FieldMap Map<String, String> params, Callback<FavouriteDriverResponse> callback);

    @FormUrlEncoded
    @POST("/log_driver_call")
    void logDriverCall(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * Blocking; a failed status surfaces as a thrown RetrofitError.
     */
    @FormUrlEncoded
    @POST("/track_delivery")
    Response trackDelivery(@FieldMap Map<String, String> params);

    // ---------------- shuttle (fixed routes) ----------------

    @FormUrlEncoded
    @POST("/book_fixed_ride")
    void bookFixedRide(@FieldMap Map<String, String> params, Callback<BookFixedRideResponse> callback);

    @FormUrlEncoded
    @POST("/fetch_cancellation_policy")
    void fetchCancellationPolicy(@FieldMap Map<String, String> params, Callback<CancellationPolicyModel> callback);

    @FormUrlEncoded
    @POST("/fetch_fixed_route_details")
    void fetchFixedRouteDetails(@FieldMap Map<String, String> params, Callback<FetchFixedRouteModel> callback);

    /**
     * Blocking, as is get_active_subscriptions below; both hand back the raw Response.
     */
    @FormUrlEncoded
    @POST("/fetch_subscriptions")
    Response fetchSubscriptions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/get_active_subscriptions")
    Response getActiveSubscriptions(@FieldMap Map<String, String> params);

    // ---------------- split fare ----------------

    @FormUrlEncoded
    @POST("/fetch_split_fare_requested")
    void fetchSplitFareRequested(@FieldMap Map<String, String> params, Callback<SplitFareRequestedResponse> callback);

    /**
     * Same response class as fetch_split_fare_requested above, so one model reads both replies.
     */
    @FormUrlEncoded
    @POST("/get_split_fare_requested")
    void getSplitFareRequested(@FieldMap Map<String, String> params, Callback<SplitFareRequestedResponse> callback);

    /**
     * Converted straight into an org.json JSONObject rather than a model class; the two calls
     * below do the same.
     */
    @FormUrlEncoded
    @POST("/post_split_fare_action")
    void postSplitFareAction(@FieldMap Map<String, String> params, Callback<JSONObject> callback);

    @FormUrlEncoded
    @POST("/post_split_fare_status")
    void postSplitFareStatus(@FieldMap Map<String, String> params, Callback<JSONObject> callback);

    @FormUrlEncoded
    @POST("/update_ride_share_status")
    void updateRideShareStatus(@FieldMap Map<String, String> params, Callback<JSONObject> callback);

    // ---------------- wallet and payments ----------------

    @FormUrlEncoded
    @POST("/fetch_wallet_balance")
    void fetchWalletBalance(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/get_transaction_history")
    void getTransactionHistory(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/recharge_topup_card")
    void rechargeTopupCard(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * Read as FeedCommonResponse, like the card confirmation below, instead of SettleUserDebt.
     */
    @FormUrlEncoded
    @POST("/get_stripe_client_secret")
    void getStripeClientSecret(@FieldMap Map<String, String> params, Callback<FeedCommonResponse> callback);

    @FormUrlEncoded
    @POST("/confirm_stripe_3d_card")
    void confirmStripe3DCard(@FieldMap Map<String, String> params, Callback<FeedCommonResponse> callback);

    /**
     * Blocking, like verify_partner_payment below; failures are thrown rather than passed to a
     * callback.
     */
    @FormUrlEncoded
    @POST("/verify_payment")
    Response verifyPayment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/verify_partner_payment")
    Response verifyPartnerPayment(@FieldMap Map<String, String> params);

    /**
     * Purchase, renew and upgrade all read PurchaseSubscriptionResponse, so their replies share
     * one model.
     */
    @FormUrlEncoded
    @POST("/purchase_subscription")
    void purchaseSubscription(@FieldMap Map<String, String> params, Callback<PurchaseSubscriptionResponse> callback);

    @FormUrlEncoded
    @POST("/renew_subscription")
    void renewSubscription(@FieldMap Map<String, String> params, Callback<PurchaseSubscriptionResponse> callback);

    @FormUrlEncoded
    @POST("/upgrade_subscription")
    void upgradeSubscription(@FieldMap Map<String, String> params, Callback<PurchaseSubscriptionResponse> callback);

    // ---------------- partner leaderboards ----------------

    @FormUrlEncoded
    @POST("/get_ride_summary")
    void getRideSummary(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/generate_support_ticket")
    void generateSupportTicket(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);

    /**
     * The response class is named with its full package instead of an import.
     */
    @FormUrlEncoded
    @POST("/get_coupons_and_promotions")
    void getCouponsAndPromotions(@FieldMap Map<String, String> params, Callback<product.clicklabs.jugnoo.datastructure.PromCouponResponse> callback);

    /**
     * Unlike the map-based calls, each argument is one named form field; this one sends only
     * user_name.
     */
    @FormUrlEncoded
    @POST("/get_leaderboard")
    void getLeaderboard(@Field("user_name") String userName, Callback<LeaderboardResponse> callback);

    /**
     * Three named fields; the details call below sends client_id where this sends api_key.
     */
    @FormUrlEncoded
    @POST("/get_leaderboard_item")
    void getLeaderboardItem(@Field("user_name") String userName, @Field("api_key") String apiKey,
                            @Field("item_id") String itemId, Callback<LeaderboardItemResponse> callback);

    /**
     * Reads the same LeaderboardItemResponse as get_leaderboard_item, so both replies share one
     * model.
     */
    @FormUrlEncoded
    @POST("/get_leaderboard_item_details")
    void getLeaderboardItemDetails(@Field("user_name") String userName, @Field("client_id") String clientId,
                                   @Field("item_id") String itemId, Callback<LeaderboardItemResponse> callback);
}
