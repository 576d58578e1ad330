/*
 * Parses login and ride-status answers into the app's static session state. parseLoginData checks
 * for "user_data" and builds the user through parseUserData, which also stores settings, wallet
 * configs and the access token. It then makes a fresh Data.autoData, applies any ride state,
 * copies the typed LoginResponse parts into Data, and marks the session logged in last.
 * getUserStatus fetches the ride state later and passes it through the same applyUserStatus, so
 * both paths set HomeActivity.passengerScreenMode the same way.
 */
package product.clicklabs.jugnoo;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.ReferralMessages;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.utils.Prefs;

/**
 * Turns the server's login answer into the session: the user (Data.userData), the offerings'
 * data (Data.setMenus, setMeals, ...), the access token and the position of the login.
 */
public class JSONParser {

    /** Set while the app runs on data kept from an earlier session instead of a fresh login. */
    private static boolean offlineMode = false;

    /**
     * parseLoginData resets it to false after every parse that completes.
     */
    public static boolean isOfflineMode() {
        return offlineMode;
    }

    /** The text of an answer: "message", else "error", else "log". */
    public static String getServerMessage(JSONObject jObj) {
        // optString with a default of "" treats a missing key and an empty value alike, so
        // {"message":"","log":"Done"} returns "Done". When all three keys are missing, the result
        // is "".
        String message = jObj.optString("message", "");
        if (message.isEmpty()) {
            message = jObj.optString("error", "");
        }
        if (message.isEmpty()) {
            message = jObj.optString("log", "");
        }
        return message;
    }

    /**
     * Takes a payment callback answer (verify_payment, sent on as "response" of
     * INTENT_ACTION_RAZOR_PAY_CALLBACK): the wallet balances its "data" carries go into
     * Data.userData.
     */
    public static void parsePaymentCallback(JSONObject jObj) {
        // Nothing changes when the answer has no "data" object or no user is logged in.
        JSONObject data = jObj.optJSONObject("data");
        if (data != null && Data.userData != null) {
            Data.userData.updateBalancesFromJson(data, false);
        }
    }

    /**
     * Builds Data.userData from the "user_data" object of a login answer and keeps its access
     * token.
     */
    public static UserData parseUserData(Context context, JSONObject jObj) throws Exception {
        // getJSONObject throws JSONException when "user_data" is missing, which leaves
        // Data.userData as it was.
        JSONObject u = jObj.getJSONObject("user_data");
        // The token is read from user_data first, then from the top level, and otherwise is "". An
        // answer with neither yields an empty token, which is not saved further down.
        String accessToken = u.optString("access_token", jObj.optString("access_token", ""));
        // Arguments are positional and must follow the UserData constructor's order. Absent fields
        // fall back to 0 or "", except cash_enabled, which defaults to 1, and active_index, which
        // defaults to -1.
        UserData userData = new UserData(accessToken,
                u.optString("user_name", ""), u.optString("user_email", ""), u.optString("phone_no", ""),
                u.optString("gender", ""), u.optInt("age", 0),
                u.optString("user_image", ""), u.optString("locality", ""), u.optString("referral_code", ""),
                u.optDouble("mivevex_balance", 0d), u.optString("country_code", ""), u.optInt("rating", 0),
                u.optString("city_name", ""), u.optInt("user_status", 0), u.optString("city", ""),
                u.optString("locality2", ""), u.optString("street", ""), u.optString("pincode", ""),
                u.optString("state", ""), u.optString("landmark", ""), u.optInt("vehicle_count", 0),
                u.optString("vehicle_number", ""), u.optString("license_number", ""), u.optInt("trip_status", 0),
                u.optString("account_number", ""), u.optString("bank_account", ""), u.optString("ifsc_code", ""),
                u.optInt("kyc_status", 0), u.optString("pan_number", ""), u.optString("document_image", ""),
                u.optString("document_type", ""), u.optString("document_status", ""),
                u.optInt("verification_status", 0), u.optString("referrer", ""), u.optString("otp", ""),
                u.optInt("approval_status", 0), u.optInt("subscription_status", 0),
                MyApplication.getInstance().getDeviceToken(),
                u.optInt("paytm_enabled", 0), u.optInt("mobikwik_enabled", 0), u.optInt("freecharge_enabled", 0),
                // the offering switches, under the names UserData keeps them (read so by the offerings
                // button, the history filters and the menu)
                u.optInt("cash_enabled", 1), u.optInt("trip_count", 0), u.optInt("meals_enabled", 0),
                u.optInt("fresh_enabled", 0), u.optInt("delivery_enabled", 0), u.optInt("grocery_enabled", 0),
                u.optInt("menus_enabled", 0), u.optInt("pay_enabled", 0), u.optInt("feed_enabled", 0),
                u.optInt("pros_enabled", 0), u.optInt("delivery_customer_enabled", 0), u.optInt("total_trips", 0),
                u.optString("source_tag", ""), u.optInt("referral_credit", 0), u.optInt("wallet_credit", 0),
                u.optInt("max_discount", 0), u.optInt("trips_pending", 0), u.optInt("auto_assignments", 0),
                u.optInt("estimated_count", 0), u.optInt("total_spent", 0), u.optInt("booking_count", 0),
                u.optInt("city_code", 0), u.optInt("autos_enabled", 0), u.optString("user_name", ""),
                u.optInt("refund_count", 0), u.optInt("favourite_count", 0), u.optInt("active_index", -1));
        // After construction, the token and the offering switches are set again through the field
        // and setters, with the same defaults, so each one holds the value read here.
        userData.accessToken = accessToken;
        userData.setMealsEnabled(u.optInt("meals_enabled", 0));
        userData.setFreshEnabled(u.optInt("fresh_enabled", 0));
        userData.setMenusEnabled(u.optInt("menus_enabled", 0));
        userData.setDeliveryEnabled(u.optInt("delivery_enabled", 0));
        userData.setFeedEnabled(u.optInt("feed_enabled", 0));
        userData.setReferralCodeApplied(u.optInt("referral_code_applied", 0));
        userData.setGroceryEnabled(u.optInt("grocery_enabled", 0));
        userData.setDeliveryCustomerEnabled(u.optInt("delivery_customer_enabled", 0));
        userData.setPayEnabled(u.optInt("pay_enabled", 0));
        userData.setProsEnabled(u.optInt("pros_enabled", 0));
        userData.setMenusCart(u.optInt("menus_cart", 0));
        // the offers popup a grocery list shows once (its text below), none when the login has no offer to tell
        userData.setPromoPopupFlag(u.optString("promo_popup_text", "").isEmpty() ? 1 : 0);
        userData.setIntegratedMivevexEnabled(u.optInt("integrated_mivevex_enabled", 0));
        userData.setShuttleEnabled(u.optInt("shuttle_enabled", 0));
        userData.setCashTopupEnabled(u.optInt("cash_topup_enabled", 0));
        userData.setCashTopupMessage(u.optString("cash_topup_message", ""));
        userData.setUserId(u.optString("user_id", ""));
        userData.setUserDebt(u.optDouble("user_debt", 0));
        userData.setHomeScreenMode(u.optInt("home_screen_mode", 0));
        userData.setLoginSettings(u.optString("currency", ""), u.optInt("notification_preference_enabled", 0),
                u.optString("promo_popup_text", ""), u.optInt("slider_mode", 0), u.optInt("subscription_enabled", 0),
                u.optString("user_identifier", ""));
        userData.deliveryIconEnabled = u.optInt("delivery_icon_enabled", 0);
        org.json.JSONArray historyOfferings = u.optJSONArray("history_enabled_offerings");
        // The loop condition also checks for a missing array, so no history_enabled_offerings adds
        // nothing. The third constructor argument is true only for the first entry (i == 0).
        for (int i = 0; historyOfferings != null && i < historyOfferings.length(); i++) {
            JSONObject o = historyOfferings.optJSONObject(i);
            userData.historyEnabledOfferings.add(new product.clicklabs.jugnoo.history.model.HistoryOfferingsModel(o.optInt("service_id"), o.optString("service_type"), i == 0));
        }
        // no subscription data in the answer: a user without subscriptions
        userData.setSubscriptionData(new SubscriptionData());
        // Published before the steps below, so an exception in one of them leaves the new user in
        // place while the rest of the login is not applied.
        Data.userData = userData;
        // Settings come from user_data and the top-level "autos" object. A key found in both ends
        // with the value from autos, because autos is saved second, and a missing autos is
        // skipped.
        saveSettings(context, u, jObj.optJSONObject("autos"));
        MyApplication.getInstance().getWalletCore().parsePaymentModeConfigs(u);
        // An empty token is never handed to saveAuthKey.
        if (!accessToken.isEmpty()) {
            AccessTokenGenerator.saveAuthKey(context, accessToken);
        }
        Data.loginPhone = userData.userPhone;
        // Phone and country code are kept in Prefs as well as in Data.loginPhone.
        Prefs.with(context).save("last_phone_number_saved", userData.userPhone);
        Prefs.with(context).save("last_country_code_saved", userData.countryCode);
        return userData;
    }

    /**
     * Parses a full login answer into the session. Returns "" when done, or "SERVER_TIMEOUT" when
     * the answer holds no user.
     */
    public String parseLoginData(Context context, String response, LoginResponse loginResponse, LatLng latLng) throws Exception {
        // A body that is not JSON throws here, before anything in the session changes.
        JSONObject jObj = new JSONObject(response);
        if (!jObj.has("user_data")) {
            // An answer without user_data changes nothing and reports "SERVER_TIMEOUT" to the
            // caller.
            return "SERVER_TIMEOUT";
        }
        UserData userData = parseUserData(context, jObj);
        // A missing autos object becomes an empty one, so the reads below fall back to their
        // defaults, e.g. scheduled rides off (0).
        JSONObject autos = jObj.optJSONObject("autos") == null ? new JSONObject() : jObj.optJSONObject("autos");
        // A fresh AutoData replaces any earlier one. Every value except schedule_ride_enabled
        // starts blank or 0 until the steps below fill it.
        Data.autoData = new product.clicklabs.jugnoo.datastructure.AutoData("", "", "", "", "", "", "", "", "", "", 0, "", "", 0, "", "", 0, "", "", null, "", "", 0, 0,
                autos.optInt("schedule_ride_enabled", 0), 0, 0, 0, 0, 0);
        Data.autoData.setEmailInvoiceEnabled(autos.optInt("email_invoice_enabled", 0));
        Data.autoData.ensureOnDemandService();
        // Runs only after Data.autoData is made, because applyUserStatus writes the driver and
        // ride fields into it.
        if (autos.has("status")) {
            // the user's ride as it stands: a rider logging in during a ride is brought back to it
            applyUserStatus(autos);
        }
        // Without the typed answer, only the JSON-derived parts above are set, and menus, meals
        // and the other Data parts keep their earlier values.
        if (loginResponse != null) {
            if (loginResponse.getUserData() != null && loginResponse.getUserData().getMenu() != null) {
                userData.setMenuItems(new ArrayList<>(loginResponse.getUserData().getMenu()));
            }
            if (loginResponse.getUserData() != null && loginResponse.getUserData().getSubscriptionData() != null) {
                userData.setSubscriptionData(loginResponse.getUserData().getSubscriptionData());
            }
            if (loginResponse.getUserData() != null) {
                MyApplication.getInstance().getWalletCore().setGatewayConfigs(loginResponse.getUserData().getPaymentGatewayModeConfigData());
                userData.setSignupTutorial(loginResponse.getUserData().getSignupTutorial());
                // parseReferralMessages reads getUserData without its own check, so it is called
                // only inside this guard.
                userData.setReferralMessages(parseReferralMessages(loginResponse));
            }
            if (loginResponse.getAutos() != null) {
                userData.setYeloUser(loginResponse.getAutos().getYeloUserInfo());
                Data.autoData.setPartnerInfo(loginResponse.getAutos().getPartnerData());
                Data.autoData.setPartnerList(loginResponse.getAutos().getPartnerDataNew());
                // the rides offered where the user is, and why a ride may be cancelled
                if (loginResponse.getAutos().getRegions() != null) {
                    // A copy of the region list is stored, so the answer's own list is not shared.
                    Data.autoData.setRegions(new ArrayList<>(loginResponse.getAutos().getRegions()));
                }
                LoginResponse.Cancellation cancellation = loginResponse.getAutos().getCancellation();
                if (cancellation != null && cancellation.getReasons() != null) {
                    ArrayList<product.clicklabs.jugnoo.datastructure.CancelOption> options = new ArrayList<>();
                    // Each reason string becomes one option, in the answer's order.
                    for (String reason : cancellation.getReasons()) {
                        options.add(new product.clicklabs.jugnoo.datastructure.CancelOption(reason));
                    }
                    // A null message or additional reason becomes "".
                    Data.autoData.setCancelOptions(new product.clicklabs.jugnoo.datastructure.CancelOptionsList(options,
                            cancellation.getMessage() == null ? "" : cancellation.getMessage(),
                            cancellation.getAddnReason() == null ? "" : cancellation.getAddnReason()));
                }
            }
            // Each setter is handed its part exactly as the answer has it, null included.
            Data.setMenus(loginResponse.getMenus());
            // the restaurant checkout (and its coupon list) keeps its offers in the menus cart
            Data.setMenusCart(loginResponse.getMenus());
            // update runs after both setters have received the same object.
            if (loginResponse.getMenus() != null) loginResponse.getMenus().update();
            Data.setMeals(loginResponse.getMeals());
            Data.setFeed(loginResponse.getFeed());
            Data.setPros(loginResponse.getPros());
            Data.setDeliveryCustomer(loginResponse.getDeliveryCustomer());
            // A null pay part stays null; otherwise it is wrapped in PayData.
            Data.setPayData(loginResponse.getPay() == null ? null : new product.clicklabs.jugnoo.datastructure.PayData(loginResponse.getPay()));
        }
        // When no position is given, Data keeps the coordinates it had.
        if (latLng != null) {
            // the position the user logged in at, which the screens read as the previous one
            Data.latitude = Data.previousLatitude = latLng.latitude;
            Data.longitude = Data.previousLongitude = latLng.longitude;
        }
        // Set last, so an exception anywhere above leaves the login flag and offline mode as they
        // were.
        Data.isLoggedInFlag = true;
        offlineMode = false;
        return "";
    }

    /** Settings of the login answer that the app reads from Prefs, by the type it reads them as. */
    private static final String[] INT_SETTINGS = {"login_channel", "notp_enabled", "show_facebook_login", "show_google_login",
            "show_terms", "show_terms_checkbox", "show_promo", "show_skip_onboarding", "signup_email_optional",
            "signup_last_name_optional", "customer_dob_input", "customer_gender_filter", "deactivate_account_enabled",
            "automatic_ride_dispatcher_disabled", "cash_above_all_wallets", "stripe_above_all_payment_options",
            "customer_cancel_ride_enabled", "customer_car_pool_google_route_optimize", "customer_currency_code_with_fare_estimate",
            "customer_google_caching_enabled", "customer_google_traffic_enabled", "customer_pickup_address_empty_check_enabled",
            "customer_region_fare_check_enabled", "customer_request_ride_popup", "customer_show_add_saved_place",
            "customer_show_convenience_charge_fare_estimate", "customer_show_include_toll_in_summary", "customer_show_surge_icon",
            "customer_show_wallet_cash", "customer_show_wallet_transactions", "direct_payment_flag", "double_distance_for_return_trip",
            "driver_qrcode_booking_enabled", "enable_logging", "fugu_app_type", "gst_tax_split_enabled", "hide_chat_support_in_menu",
            "hide_regions_with_no_drivers", "hippo_call_enabled", "hippo_ticket_for_ride_issues", "is_veg_toggle",
            "multi_route_sort_type", "multi_route_suggestions", "ride_end_payment_threshold_time", "ride_otp_enabled", "ride_path_mode",
            "schedule_current_time_diff", "schedule_days_limit", "schedule_dispatch_instantly",
            "schedule_ride_multiple_destination_disabled", "service_availability_time_enabled", "show_base_fare_in_ride_summary",
            "show_cust_verification", "show_fare_in_ride_history", "show_in_ride_payment_option", "show_mivevex_cash_in_wallet",
            "show_ride_covered_path", "shuttle_default_walking_speed", "c2d_branch_share_enabled"};
    /**
     * Saved with optString, so a numeric value reaches Prefs as its text, e.g. 5 is stored as "5".
     */
    private static final String[] STRING_SETTINGS = {"fugu_key", "fugu_app_key", "terms_of_use_url", "default_sub_country_code",
            "customer_support_number", "customer_support_email", "customer_support_email_subject", "customer_partner_url",
            "customer_priority_tip_title", "emergency_no", "in_ride_payment_text", "maps_api_key", "night_start_time",
            "night_end_time", "service_availability_start_time", "service_availability_end_time", "user_identifier",
            "mlm_customer_referral_benefit", "mlm_customer_referral_info", "mlm_driver_referral_benefit", "mlm_driver_referral_info",
            "c2d_branch_description", "c2d_branch_image", "c2d_branch_key", "c2d_branch_secret", "c2d_branch_title",
            "c2d_default_share_url", "c2d_referral_info", "c2d_share_content", "c2d_share_subject"};
    /**
     * Saved with optLong, so a fractional value is cut, e.g. 1500.7 is stored as 1500.
     */
    private static final String[] LONG_SETTINGS = {"customer_cp_customer_location_update_interval",
            "customer_cp_driver_location_update_interval", "ride_end_payment_threshold_time_customer",
            "shuttle_driver_location_refresh_interval"};

    /** Saves each setting the user data or the rides part of the login answer holds. */
    private static void saveSettings(Context context, JSONObject... parts) {
        // A varargs method, so parseUserData passes user_data and autos in one call, and later
        // parts overwrite earlier ones.
        Prefs prefs = Prefs.with(context);
        for (JSONObject part : parts) {
            // Only keys present in the answer are written, so a setting this login omits keeps the
            // value Prefs already holds. optInt turns a numeric string such as "1" into 1 and
            // anything else into 0.
            for (int i = 0; part != null && i < INT_SETTINGS.length; i++) {
                if (part.has(INT_SETTINGS[i])) prefs.save(INT_SETTINGS[i], part.optInt(INT_SETTINGS[i]));
            }
            for (int i = 0; part != null && i < STRING_SETTINGS.length; i++) {
                if (part.has(STRING_SETTINGS[i])) prefs.save(STRING_SETTINGS[i], part.optString(STRING_SETTINGS[i]));
            }
            for (int i = 0; part != null && i < LONG_SETTINGS.length; i++) {
                if (part.has(LONG_SETTINGS[i])) prefs.save(LONG_SETTINGS[i], part.optLong(LONG_SETTINGS[i]));
            }
            if (part != null && part.has("return_trip_distance_factor")) {
                prefs.save("return_trip_distance_factor", (float) part.optDouble("return_trip_distance_factor"));
            }
            if (part != null && part.has("schedule_ride_enabled")) {
                // Stored as a boolean: only 1 gives true, while 0, 2 or a non-number give false.
                prefs.save("schedule_ride_enabled", part.optInt("schedule_ride_enabled") == 1);
            }
            if (part != null && part.has("enable_dynamic_locale_translations")) {
                prefs.save("enable_dynamic_locale_translations", part.optInt("enable_dynamic_locale_translations") == 1);
            }
            if (part != null && part.has("account_deletion_requested")) {
                // Saved as an int under a key that differs from the one in the answer.
                prefs.save("requested_for_account_deletion", part.optInt("account_deletion_requested"));
            }
        }
    }

    /**
     * The invite-and-earn texts and figures of the login answer: sharing texts and link of the
     * user data, the referral counts and earnings, and the referral images of the rides offering.
     */
    private static ReferralMessages parseReferralMessages(LoginResponse loginResponse) {
        // Reads getUserData without a null check; parseLoginData calls this only when that part is
        // present.
        LoginResponse.UserData u = loginResponse.getUserData();
        // The fifth argument is always "", and the others are passed as the answer has them, null
        // included.
        ReferralMessages messages = new ReferralMessages(u.getReferralCaption(), u.getInviteEarnShortMsg(),
                u.getReferralSharingMessage(), u.getReferralEmailSubject(), "", u.getInviteEarnMoreInfo(), u.getReferralLink());
        messages.setBonusAmount(u.getReferralsCount());
        messages.setReferralEarnedTotal(u.getReferralEarnedTotal());
        messages.setReferralEarnedToday(u.getReferralEarnedToday());
        // The short message and share caption are set again, with null turned into "".
        messages.setReferralShortMessage(u.getInviteEarnShortMsg() == null ? "" : u.getInviteEarnShortMsg());
        messages.setFbShareCaption(u.getFbShareCaption() == null ? "" : u.getFbShareCaption());
        // Referral images and the multi-level referral switch come only from the rides part, so
        // without that part they stay unset.
        if (loginResponse.getAutos() != null) {
            messages.setMediaInfoList(loginResponse.getAutos().getReferralImages());
            messages.setState(loginResponse.getAutos().getMultiLevelReferralEnabled());
        }
        return messages;
    }

    /**
     * Fetches the passenger's ride state (get_current_user_status) and applies it: the screen mode
     * of the home screen and the assigned driver. Blocks, so it runs off the UI thread. Returns
     * "reject_api" when the server did not answer with a state.
     * Status values: 0 requested, 1 accepted, 2 driver arrived, 3 ride started, 4 ride ended,
     * anything else no ride.
     */
    public String getUserStatus(Context context, String accessToken, int loginType, String findDriverApi, LatLng latLng,
                                java.util.HashMap<String, String> params) {
        // Every failure, from the network call to a cast or parse error, is caught and reported as
        // "reject_api". The ride state is left as it was unless applyUserStatus had already begun.
        try {
            // The caller's map is filled in place, so it still holds these keys after the call.
            params.put("access_token", accessToken);
            params.put("login_type", String.valueOf(loginType));
            // Coordinates are sent only when a position is known.
            if (latLng != null) {
                params.put("latitude", String.valueOf(latLng.latitude));
                params.put("longitude", String.valueOf(latLng.longitude));
            }
            // The Retrofit call returns the Response directly, so this thread waits for the
            // server.
            retrofit.client.Response response = product.clicklabs.jugnoo.retrofit.RestClient.getApiService().getCurrentUserStatus(params);
            // The body is read as a TypedByteArray and decoded with the platform's default
            // charset.
            String body = new String(((retrofit.mime.TypedByteArray) response.getBody()).getBytes());
            JSONObject jObj = new JSONObject(body);
            // An answer without status changes nothing.
            if (!jObj.has("status")) {
                return "reject_api";
            }
            applyUserStatus(jObj);
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "reject_api";
        }
    }

    /**
     * Applies the passenger's ride state of a status answer (or of the login answer's rides part,
     * which carries the same): the screen mode of the home screen, the assigned driver and what the
     * server tells of the state.
     */
    private static void applyUserStatus(JSONObject jObj) throws org.json.JSONException {
        // getInt throws when status is missing, so both callers check has("status") first. A
        // numeric string such as "3" is accepted and gives P_IN_RIDE.
        int status = jObj.getInt("status");
        product.clicklabs.jugnoo.datastructure.PassengerScreenMode mode;
        switch (status) {
            case 0: mode = product.clicklabs.jugnoo.datastructure.PassengerScreenMode.P_ASSIGNING; break;
            case 1: mode = product.clicklabs.jugnoo.datastructure.PassengerScreenMode.P_REQUEST_FINAL; break;
            case 2: mode = product.clicklabs.jugnoo.datastructure.PassengerScreenMode.P_DRIVER_ARRIVED; break;
            case 3: mode = product.clicklabs.jugnoo.datastructure.PassengerScreenMode.P_IN_RIDE; break;
            case 4: mode = product.clicklabs.jugnoo.datastructure.PassengerScreenMode.P_RIDE_END; break;
            // Any other value, e.g. 7 or -1, means no ride and resets the home screen to
            // P_INITIAL.
            default: mode = product.clicklabs.jugnoo.datastructure.PassengerScreenMode.P_INITIAL; break;
        }
        JSONObject driver = jObj.optJSONObject("driver_info");
        // The driver, payment options and cancellation data are applied only when the answer has
        // driver_info and AutoData exists. Otherwise only the ids, drop, message and mode below
        // can change.
        if (driver != null && Data.autoData != null) {
            product.clicklabs.jugnoo.datastructure.DriverInfo driverInfo =
                    new product.clicklabs.jugnoo.datastructure.DriverInfo(driver.optString("id"));
            driverInfo.name = driver.optString("name");
            driverInfo.phone = driver.optString("phone_no");
            driverInfo.carNumber = driver.optString("car_number");
            driverInfo.photoUrl = driver.optString("driver_image");
            // Missing coordinates give a location of 0,0.
            driverInfo.location = new LatLng(driver.optDouble("latitude", 0), driver.optDouble("longitude", 0));
            driverInfo.setVehicleName(driver.optString("vehicle_name"));
            // Without preferred_payment_mode, the driver takes the payment option AutoData already
            // has.
            driverInfo.setPaymentOption(driver.optInt("preferred_payment_mode", Data.autoData.getPaymentOption()));
            // fares and tips of the ride are shown in the ride's currency
            driverInfo.setBrandingName(jObj.optString("currency", Data.autoData.getCurrency()));
            // label holds the cancellation_charges_time text, or "" when it is absent.
            driverInfo.label = driver.optString("cancellation_charges_time", "");
            // A tip is set only when present, so an absent one leaves DriverInfo's own default.
            if (driver.has("tip_amount")) {
                driverInfo.setTipAmount(driver.optDouble("tip_amount"));
            }
            // in-ride payment (EngagedLayoutFragment): the driver's flag and the fare so far
            driverInfo.setFlag(driver.optInt("flag"));
            driverInfo.setLatestFare(driver.optDouble("latest_fare", 0));
            // the T20 match schedule the driver carries (T20Ops)
            if (driver.has("schedule")) {
                // The schedule object is turned back into text and mapped onto Schedule with Gson;
                // a schedule that is not an object throws JSONException.
                driverInfo.setSchedule(new com.google.gson.Gson().fromJson(driver.getJSONObject("schedule").toString(),
                        product.clicklabs.jugnoo.t20.models.Schedule.class));
            }
            // the payment options the ride allows (PaymentOption values)
            java.util.ArrayList<Integer> paymentOptions = new java.util.ArrayList<>();
            // A missing payment_options array leaves an empty list.
            org.json.JSONArray options = jObj.optJSONArray("payment_options");
            for (int i = 0; options != null && i < options.length(); i++) {
                paymentOptions.add(options.optInt(i));
            }
            Data.autoData.setServiceIds(paymentOptions);
            Data.autoData.setCancellationChargesPopupText(jObj.optString("cancellation_charges_popup_text_line1", ""),
                    jObj.optString("cancellation_charges_popup_text_line2", ""));
            // Uses the currency set on driverInfo by setBrandingName above, so that line must come
            // first; charges default to 0.
            Data.autoData.getCancellationInfo().set(jObj.optDouble("cancellation_charges", 0), driverInfo.getBrandingName());
            Data.autoData.setSharedRide(jObj.optInt("split_fare_enabled", 0));
            // The driver is attached last, after all of its fields and the ride's data are set.
            Data.autoData.setDriverInfo(driverInfo);
        }
        // Session and engagement ids are replaced only when present, so an answer without them
        // keeps the earlier ones.
        if (Data.autoData != null && jObj.has("session_id")) {
            Data.autoData.setcSessionId(jObj.optString("session_id"));
        }
        if (Data.autoData != null && jObj.has("engagement_id")) {
            Data.autoData.setcEngagementId(jObj.optString("engagement_id"));
        }
        if (Data.autoData != null && jObj.has("op_drop_latitude")) {
            // the ride's drop (kept as the drop of AutoData: pickupLatLng and its address serviceMessage), which a new login lacks
            Data.autoData.setPickupLatLng(new LatLng(jObj.getDouble("op_drop_latitude"), jObj.getDouble("op_drop_longitude")));
            Data.autoData.setServiceMessage(jObj.optString("drop_location_address"));
        }
        if (Data.autoData != null) {
            // what the server tells of the state, as its push would (the ride home's T20 dialog shows it)
            Data.autoData.setStatusMessage(jObj.optString("message", ""));
        }
        // Set on every call, even when AutoData is null or there is no driver. It comes after all
        // the data above, so a screen that reads the mode finds its ride data already in place.
        product.clicklabs.jugnoo.home.HomeActivity.passengerScreenMode = mode;
    }
}
