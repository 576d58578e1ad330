/*
 * Stand-in for the app's core server, account part: login with a saved access token, phone login
 * with a one-time code, profile update, claim a referral gift, operator token, active locales,
 * account deletion and its cancelling, wallet balance, offering visibility, the installed-apps
 * report and tracking log uploads. Users live in memory for the life of the server.
 *
 * Flags as in /work/parts/flags.md (ApiResponseFlags): 200 ACTION_COMPLETE, 201 ACTION_FAILED,
 * 210 AUTH_LOGIN_SUCCESSFUL, 401 INVALID_ACCESS_TOKEN.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.map;

public final class CoreEndpoints {

    static final int ACTION_COMPLETE = 200;
    static final int ACTION_FAILED = 201;
    static final int AUTH_LOGIN_SUCCESSFUL = 210;
    static final int INVALID_ACCESS_TOKEN = 401;

    /** One account of the stand-in. */
    public static final class User {
        public volatile String accessToken;
        public final String countryCode;
        public final String phoneNo;
        public final String referralCode;
        /** The account's own id, which the app shows and shares (the invite link's user_id); no part of the session. */
        public final String userId;
        public volatile String name = "";
        public volatile String email = "";
        public volatile String gender = "";
        public volatile String dateOfBirth = "";
        public volatile String locale = "en";
        public volatile double balance;
        public volatile boolean onboarded;
        public volatile boolean referralApplied;
        public volatile boolean deletionRequested;
        public volatile String deletionReason = "";
        public volatile String appData;
        /** Partner programme approval (1 approved), as the partner team sets it. */
        public volatile int approvalStatus;
        /** Rides of this user wait as pending rides instead of being dispatched at once. */
        public volatile boolean rideDispatcherDisabled;
        /** A new user of this account is shown the signup tutorial (its steps follow the account). */
        public volatile boolean signupTutorial;
        public final List<String> trackingUploads = new ArrayList<>();

        User(String accessToken, String countryCode, String phoneNo, String referralCode, String userId) {
            this.accessToken = accessToken;
            this.countryCode = countryCode;
            this.phoneNo = phoneNo;
            this.referralCode = referralCode;
            this.userId = userId;
        }
    }

    private static final Map<String, User> BY_TOKEN = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_PHONE = new ConcurrentHashMap<>();
    private static final Map<String, String> OTPS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final java.util.concurrent.atomic.AtomicInteger USER_IDS = new java.util.concurrent.atomic.AtomicInteger(1000);

    private CoreEndpoints() {
    }

    public static void register(StubServer server) {
        server.on("/login_using_access_token", CoreEndpoints::loginUsingAccessToken);
        server.on("/generate_login_otp", CoreEndpoints::generateLoginOtp);
        server.on("/verify_otp", CoreEndpoints::verifyOtp);
        server.on("/update_user_profile", CoreEndpoints::updateUserProfile);
        server.on("/claim_gift", CoreEndpoints::claimGift);
        server.on("/get_operator_token", CoreEndpoints::getOperatorToken);
        server.on("/fetch_active_locales", CoreEndpoints::fetchActiveLocales);
        server.on("api/notp/getUserDetail", CoreEndpoints::whatsappUserDetail);
        server.on("/request_delete_account", CoreEndpoints::requestDeleteAccount);
        server.on("/cancel_delete_account_request", CoreEndpoints::cancelDeleteAccountRequest);
        server.on("/fetch_wallet_balance", CoreEndpoints::fetchWalletBalance);
        server.on("/offering_visibility", CoreEndpoints::offeringVisibility);
        server.on("/fetch_app_list", CoreEndpoints::fetchAppList);
        server.on("/send_app_data", CoreEndpoints::sendAppData);
        server.on("/upload_tracking_log_file", CoreEndpoints::uploadTrackingLogFile);
    }

    // ---------------- state, for the start command and tests ----------------

    /** The account of a phone number, made on first use (as a code login would). */
    public static User user(String countryCode, String phoneNo) {
        String key = countryCode + phoneNo;
        return BY_PHONE.computeIfAbsent(key, k -> {
            String token = "at" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            String referral = "REF" + Integer.toString(BY_PHONE.size() + 100, 36).toUpperCase();
            User u = new User(token, countryCode, phoneNo, referral, String.valueOf(USER_IDS.incrementAndGet()));
            BY_TOKEN.put(token, u);
            return u;
        });
    }

    /** The server ends a user's session (it expired): the token is no longer known, the next login gets a new one. */
    public static void endSession(User u) {
        BY_TOKEN.remove(u.accessToken);
        u.accessToken = "at" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        BY_TOKEN.put(u.accessToken, u);
    }

    /** The user an access token belongs to, or null. */
    public static User userByToken(String accessToken) {
        return accessToken == null ? null : BY_TOKEN.get(accessToken);
    }

    /** The last one-time code sent to a phone number, as its text message would show it. */
    public static String otpFor(String countryCode, String phoneNo) {
        return OTPS.get(countryCode + phoneNo);
    }

    // ---------------- handlers ----------------

    private static Object invalidToken() {
        return map("flag", INVALID_ACCESS_TOKEN, "error", "Your session has expired, please log in again");
    }

    private static Map<String, Object> loginAnswer(User u, String message) {
        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("access_token", u.accessToken);
        userData.put("user_name", u.name);
        userData.put("user_email", u.email);
        userData.put("phone_no", u.phoneNo);
        userData.put("country_code", u.countryCode);
        userData.put("gender", u.gender);
        userData.put("date_of_birth", u.dateOfBirth);
        userData.put("referral_code", u.referralCode);
        userData.put("referral_code_applied", u.referralApplied ? 1 : 0);
        // the invite the user shares: their code, and the link the app takes back in (DeeplinkingActivity)
        userData.put("referral_sharing_message", "Use my referral code " + u.referralCode + " on your first ride");
        userData.put("referral_link", "mivevex://invite?referral_code=" + u.referralCode + "&user_id=" + u.userId);
        userData.put("mivevex_balance", u.balance);
        userData.put("locale", u.locale);
        userData.put("signup_onboarding", u.onboarded ? 0 : 1);
        userData.put("account_deletion_requested", u.deletionRequested ? 1 : 0);
        userData.put("trip_status", RideEndpoints.tripStatus(u.accessToken));
        userData.put("autos_enabled", 1);
        userData.put("grocery_enabled", 1);
        userData.put("delivery_customer_enabled", 1);
        userData.put("meals_enabled", 1);
        userData.put("fresh_enabled", 1);
        userData.put("menus_enabled", 1);
        userData.put("delivery_enabled", 1);
        userData.put("feed_enabled", 1);
        userData.put("user_id", u.userId);
        userData.put("currency", "INR");
        userData.put("shuttle_enabled", 1);
        userData.put("menus_cart", 1);
        userData.put("approval_status", u.approvalStatus);
        userData.put("automatic_ride_dispatcher_disabled", u.rideDispatcherDisabled ? 1 : 0);
        userData.put("deactivate_account_enabled", 1);
        userData.put("cash_topup_enabled", 1);
        userData.put("cash_topup_message", "Pay cash to the driver at the end of a ride to top up your wallet");
        userData.put("subscription_enabled", 1);
        userData.put("subscription_data", map("subscription_screen_title", "Star membership",
                "subscription_screen_subtitle", "Rides with perks", "subscriptions", WalletEndpoints.starPlans(),
                "subscription_benefits", new ArrayList<>(), "user_subscriptions", WalletEndpoints.userSubscriptions(u.accessToken)));
        userData.put("payment_mode_config_data", WalletEndpoints.paymentModes(u.accessToken));
        if (u.signupTutorial && !u.onboarded) {
            userData.put("signup_tutorial", map("ds1", u.referralApplied ? 0 : 1, "ds2", u.email.isEmpty() ? 1 : 0, "ds3", 1));
        }
        // the way in and the support desk, as the server is set up
        userData.put("login_channel", 1);
        userData.put("notp_enabled", 1);
        userData.put("fugu_key", "wa-login-key");
        userData.put("customer_support_number", "+911800100200");
        userData.put("customer_support_email", "support@example.com");
        userData.put("customer_support_email_subject", "Help with my account");
        userData.put("history_enabled_offerings", Arrays.asList(map("service_id", 1, "service_type", "Rides"),
                map("service_id", 2, "service_type", "Meals")));
        // the drawer menu the app shows (tags of MenuInfoTags)
        userData.put("menu", Arrays.asList(
                map("tag", "get_a_ride", "name", "Get a ride"),
                map("tag", "wallet", "name", "Wallet"),
                map("tag", "history", "name", "History"),
                map("tag", "carpool", "name", "Carpool"),
                map("tag", "scheduled_rides", "name", "Scheduled rides"),
                map("tag", "pending_rides", "name", "Pending rides"),
                map("tag", "fare_details", "name", "Fare details"),
                map("tag", "my_rides", "name", "My rides"),
                map("tag", "shuttle_bookings", "name", "Shuttle bookings"),
                map("tag", "shuttle_passes", "name", "Shuttle passes"),
                map("tag", "shuttle_issue", "name", "Report a shuttle issue"),
                map("tag", "inbox", "name", "Inbox"),
                map("tag", "offers", "name", "Offers"),
                map("tag", "free_rides", "name", "Refer and earn"),
                map("tag", "pay", "name", "Pay"),
                map("tag", "mivevex_star", "name", "Star membership"),
                map("tag", "refer_a_driver", "name", "Become a partner"),
                map("tag", "game", "name", "Play and win"),
                map("tag", "support", "name", "Support"),
                map("tag", "ticket_support", "name", "Raise a ticket"),
                map("tag", "email_support", "name", "Mail us"),
                map("tag", "call_support", "name", "Call us"),
                map("tag", "about", "name", "About"),
                map("tag", "find_a_car", "name", "Rent a car"),
                map("tag", "my_vehicles", "name", "My vehicles"),
                map("tag", "rental_request", "name", "Rental requests"),
                map("tag", "marketplace", "name", "Web store")));
        // the user's account on the web store (FatafatWebActivity opens its redirect_url)
        Map<String, Object> yelo = map("redirect_url", System.getProperty(StubServer.SETTING) + "/yelo/store?access_token="
                + u.accessToken, "access_token", u.accessToken);
        List<Object> banners = Arrays.asList(map("banner_image", "", "banner_video", "https://www.youtube.com/watch?v=partner1"),
                map("banner_image", "", "banner_video", "https://www.youtube.com/watch?v=partner2"),
                map("banner_image", "", "banner_video", "https://www.youtube.com/watch?v=partner3"));
        Map<String, Object> autos = map("yelo_user_info", yelo, "schedule_ride_enabled", 1, "email_invoice_enabled", 1,
                "multi_level_referral_enabled_v2", 1, "referral_images_v2", Arrays.asList(map("image", "", "video",
                        "https://www.youtube.com/watch?v=inviteVideo")),
                "v2_partner_data", map("title", "Partner"), "v2_partner_data_new", Arrays.asList(
                        map("title", "Drive full time", "visibility_flag", 1, "todo_banners", banners, "benefit_banners", banners),
                        map("title", "Drive part time", "visibility_flag", 1, "todo_banners", banners, "benefit_banners", banners),
                        map("title", "Refer and win", "visibility_flag", 1, "refer_earn_data", map("make_money_title", "Make money online",
                                "make_money_desc", "Earn when the people you bring ride or drive", "refer_customer_title", "Refer a customer",
                                "refer_customer_desc", "Earn when your friend takes a first ride", "refer_customer_action", "Refer now",
                                "refer_driver_title", "Refer a driver", "refer_driver_desc", "Earn when a driver you bring joins",
                                "refer_driver_action", "Refer now", "gif_url", System.getProperty(StubServer.SETTING) + "/refer_and_win.gif"))));
        autos.putAll(RideEndpoints.loginRides(u.accessToken));
        return map("flag", AUTH_LOGIN_SUCCESSFUL, "message", message, "access_token", u.accessToken,
                "user_data", userData, "autos", autos, "menus", FoodEndpoints.menusLoginData(u.accessToken),
                "meals", map("pending_feedback", 0), "delivery_customer", map(), "feed", map("max_upload_images", 5));
    }

    private static Object loginUsingAccessToken(StubServer.Request r) {
        User u = userByToken(r.param("access_token"));
        if (u == null) {
            return invalidToken();
        }
        return loginAnswer(u, "Welcome back");
    }

    private static Object generateLoginOtp(StubServer.Request r) {
        String phone = r.param("phone_no", "").trim();
        String code = r.param("country_code", "").trim();
        if (phone.isEmpty()) {
            return map("flag", ACTION_FAILED, "error", "Please enter a phone number");
        }
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        OTPS.put(code + phone, otp);
        return map("flag", ACTION_COMPLETE, "message", "A code has been sent to " + code + " " + phone);
    }

    private static Object verifyOtp(StubServer.Request r) {
        String phone = r.param("phone_no", "").trim();
        String code = r.param("country_code", "").trim();
        String sent = OTPS.get(code + phone);
        if (sent == null || !sent.equals(r.param("login_otp", "").trim())) {
            return map("flag", ACTION_FAILED, "error", "The code you entered is not correct");
        }
        OTPS.remove(code + phone);
        return loginAnswer(user(code, phone), "Logged in as " + code + " " + phone);
    }

    private static Object updateUserProfile(StubServer.Request r) {
        User u = userByToken(r.param("access_token"));
        if (u == null) {
            return invalidToken();
        }
        String name = r.param("updated_user_name", "").trim();
        String email = r.param("updated_user_email", "").trim();
        String referral = r.param("referral_code", "").trim();
        boolean emailCorrect = !email.isEmpty() && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!email.isEmpty() && !emailCorrect) {
            return map("flag", ACTION_FAILED, "error", "Please enter a valid email");
        }
        boolean referralCorrect = false;
        if (!referral.isEmpty()) {
            for (User other : BY_TOKEN.values()) {
                if (other != u && other.referralCode.equalsIgnoreCase(referral)) {
                    referralCorrect = true;
                }
            }
            if (!referralCorrect) {
                return map("flag", ACTION_FAILED, "error", "Referral code " + referral + " is not valid");
            }
            u.referralApplied = true;
        }
        if (!name.isEmpty()) {
            u.name = name;
        }
        if (emailCorrect) {
            u.email = email;
        }
        u.gender = r.param("gender", u.gender);
        u.dateOfBirth = r.param("date_of_birth", u.dateOfBirth);
        u.locale = r.param("updated_locale", u.locale);
        if ("1".equals(r.param("signup_onboarding"))) {
            u.onboarded = true;
        }
        return map("flag", ACTION_COMPLETE, "message", "Profile updated",
                "username_correct", name.isEmpty() ? 0 : 1,
                "email_correct", emailCorrect ? 1 : 0,
                "referral_correct", referralCorrect ? 1 : 0,
                "updated_locale", u.locale);
    }

    private static Object claimGift(StubServer.Request r) {
        String referral = r.param("referral_code", "").trim();
        for (User u : BY_TOKEN.values()) {
            if (u.referralCode.equalsIgnoreCase(referral)) {
                String from = u.name.isEmpty() ? u.countryCode + " " + u.phoneNo : u.name;
                return map("flag", ACTION_COMPLETE, "message", "",
                        "claim_gift_title", from + " sent you a gift",
                        "claim_gift_text", "Use referral code " + u.referralCode + " on your first ride",
                        "claim_gift_button_text", "Claim gift",
                        "referee_user_image", "");
            }
        }
        return map("flag", ACTION_FAILED, "error", "Referral code " + referral + " is not valid");
    }

    private static Object getOperatorToken(StubServer.Request r) {
        String passcode = r.param("passcode", "").trim();
        if (passcode.isEmpty()) {
            return map("flag", ACTION_FAILED, "error", "Please enter the operator passcode");
        }
        return map("flag", ACTION_COMPLETE, "message", "", "token", "op-" + passcode);
    }

    private static Object requestDeleteAccount(StubServer.Request r) {
        User u = userByToken(r.param("access_token"));
        if (u == null) {
            return invalidToken();
        }
        u.deletionRequested = true;
        u.deletionReason = r.param("reason", "");
        return map("flag", ACTION_COMPLETE, "message", "We have received your request to delete your account");
    }

    private static Object cancelDeleteAccountRequest(StubServer.Request r) {
        User u = userByToken(r.param("access_token"));
        if (u == null) {
            return invalidToken();
        }
        u.deletionRequested = false;
        return map("flag", ACTION_COMPLETE, "message", "Your account deletion request has been cancelled");
    }

    private static Object fetchWalletBalance(StubServer.Request r) {
        User u = userByToken(r.param("access_token"));
        if (u == null) {
            return invalidToken();
        }
        return map("flag", ACTION_COMPLETE, "message", "", "mivevex_balance", u.balance,
                "payment_mode_config_data", WalletEndpoints.paymentModes(u.accessToken));
    }

    /** The cities the stand-in serves (latitude, longitude, language beside English); rides go anywhere. */
    private static final Object[][] CITIES = {{30.73, 76.78, "hi", "Hindi"}, {28.61, 77.21, "hi", "Hindi"}, {25.20, 55.27, "ar", "Arabic"}};

    /** The served city within 60 km of the point, or null. */
    private static Object[] cityAt(double lat, double lng) {
        for (Object[] c : CITIES) {
            double dLat = lat - (Double) c[0], dLng = (lng - (Double) c[1]) * Math.cos(Math.toRadians(lat));
            if (Math.sqrt(dLat * dLat + dLng * dLng) * 111 < 60) {
                return c;
            }
        }
        return null;
    }

    /** Rides anywhere; the food and delivery offerings only in a served city. */
    private static Object offeringVisibility(StubServer.Request r) {
        if (r.param("latitude") == null || r.param("longitude") == null) {
            return map("flag", ACTION_FAILED, "error", "Location is required");
        }
        return map("flag", ACTION_COMPLETE, "message", "", "data",
                offeringsAt(Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude"))));
    }

    /** The offerings of a point (the ride search answers them too). */
    static Map<String, Object> offeringsAt(double lat, double lng) {
        int served = cityAt(lat, lng) == null ? 0 : 1;
        return map("autos_enabled", 1, "meals_enabled", served, "fresh_enabled", served, "grocery_enabled", served,
                "menus_enabled", served, "delivery_customer_enabled", served, "delivery_enabled", served, "feed_enabled", served,
                "pay_enabled", 0, "pros_enabled", 0, "integrated_mivevex_enabled", 1);
    }

    /** English, and the language of the city asked about (by the point sent, else the user's country). */
    private static Object fetchActiveLocales(StubServer.Request r) {
        Object[] city = null;
        if (r.param("latitude") != null && r.param("longitude") != null) {
            city = cityAt(Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude")));
        } else if (userByToken(r.param("access_token")) != null) {
            city = CITIES["+971".equals(userByToken(r.param("access_token")).countryCode) ? 2 : 0];
        }
        List<Object> locales = new ArrayList<>();
        locales.add(map("locale", "en", "name", "English"));
        if (city != null) {
            locales.add(map("locale", city[2], "name", city[3]));
        }
        return map("flag", ACTION_COMPLETE, "locale_set", locales);
    }

    /** WhatsApp login sessions a user confirmed on WhatsApp: session id to the user's name, country code and number. */
    private static final Map<String, String[]> WHATSAPP_SESSIONS = new ConcurrentHashMap<>();

    /** The WhatsApp user of that number confirmed the login session on their phone. */
    public static void confirmWhatsappSession(String sessionId, String name, String countryCode, String phoneNo) {
        WHATSAPP_SESSIONS.put(sessionId, new String[] {name, countryCode, phoneNo});
    }

    private static Object whatsappUserDetail(StubServer.Request r) {
        String[] u = WHATSAPP_SESSIONS.get(r.param("session_id", ""));
        if (u == null) {
            return map("statusCode", 400, "message", "The session was not confirmed on WhatsApp");
        }
        return map("statusCode", 200, "message", "Success", "data", map("session_id", r.param("session_id"), "name", u[0],
                "contact_number", map("code", u[1], "number", u[2])));
    }

    private static Object fetchAppList(StubServer.Request r) {
        if (userByToken(r.param("access_token")) == null) {
            return invalidToken();
        }
        return map("flag", ACTION_COMPLETE, "app_list", Arrays.asList(
                map("app_id", 1, "package_name", "com.android.chrome"),
                map("app_id", 2, "package_name", "com.google.android.apps.maps")));
    }

    private static Object sendAppData(StubServer.Request r) {
        User u = userByToken(r.param("access_token"));
        if (u == null) {
            return invalidToken();
        }
        u.appData = r.param("app_data");
        return map("flag", ACTION_COMPLETE, "message", "");
    }

    /** Multipart: the fields arrive in the raw body, so the token is looked for there. */
    private static Object uploadTrackingLogFile(StubServer.Request r) {
        String token = multipartField(r.body, "access_token");
        User u = userByToken(token);
        if (u == null) {
            return invalidToken();
        }
        String engagementId = multipartField(r.body, "engagement_id");
        if (engagementId == null || !r.body.contains("name=\"file\"")) {
            return map("flag", ACTION_FAILED, "error", "No log file");
        }
        synchronized (u.trackingUploads) {
            u.trackingUploads.add(engagementId);
        }
        return map("flag", ACTION_COMPLETE, "message", "");
    }

    /** The value of one text part of a multipart/form-data body, or null. */
    static String multipartField(String body, String name) {
        String marker = "name=\"" + name + "\"";
        int at = body.indexOf(marker);
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at);
        if (start < 0) {
            return null;
        }
        start += 4;
        int end = body.indexOf("\r\n", start);
        return end < 0 ? body.substring(start) : body.substring(start, end);
    }
}
