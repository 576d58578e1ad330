/*
 * Holds the app's process-wide state in static fields (the logged-in user, per-offering data from
 * login, location and deep-link targets) and the helpers that read, derive or clear it. In-memory
 * values last only as long as the process, while values that must survive go through Prefs or
 * Paper storage, as the place-order responses and last-opened activity do. handleDeepLink fills
 * deepLinkIndex, referralCode and tabIndex from a launching intent for screens to read later.
 * clearSession undoes login by nulling in-memory fields, then wiping the access token, stored keys
 * and chat data. initHippo configures the chat library from stored keys and the user data
 * buildCaptureUserData produces.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.maps.model.LatLng;
import com.sydedex.AdditionalInfo;
import com.sydedex.CaptureUserData;
import com.sydedex.HippoColorConfig;
import com.sydedex.HippoConfig;
import com.sydedex.HippoConfigAttributes;
import com.mimevo.retrofit.model.PlaceOrderResponse;

import io.paperdb.Paper;

import java.net.URLDecoder;
import java.util.ArrayList;

import product.clicklabs.jugnoo.apis.ApiTrackPush;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.config.ConfigMode;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.AutoData;
import product.clicklabs.jugnoo.datastructure.DeliveryData;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.datastructure.PayData;
import product.clicklabs.jugnoo.datastructure.PreviousAccountInfo;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.home.models.PartnerData;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.utils.FacebookUserData;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

/**
 * All members are static, so every screen and service in the process reads and changes one shared
 * copy.
 */
public class Data {

    private static LoginResponse.Feed feed;
    private static LoginResponse.Pros pros;
    private static PartnerData partnerData;

    /**
     * Set after login; null means logged out, which hasMenuTag treats as having no menu tags and
     * buildCaptureUserData as having no chat user.
     */
    public static UserData userData;

    /**
     * Null until ride data arrives; getCurrency and getCurrencyOrDefault fall back to the
     * default_currency string while it is null.
     */
    public static AutoData autoData;
    /**
     * Offering data from login, one field per product; getAppTypeData picks among menus, meals,
     * deliveryCustomer and fresh by ProductType ordinal.
     */
    private static LoginResponse.Menus menus;
    private static LoginResponse.Meals meals;
    private static LoginResponse.Menus menusCheckout;
    private static LoginResponse.Menus menusCart;
    private static LoginResponse.DeliveryCustomer deliveryCustomer;
    private static PayData payData;

    public static String sessionToken = "";

    public static FacebookUserData facebookUserData;
    public static GoogleSignInAccount googleAccount;
    /**
     * clearSession replaces this with a new empty list rather than clearing it, so a reference
     * held elsewhere keeps the old entries.
     */
    public static ArrayList<PreviousAccountInfo> previousAccounts = new ArrayList<>();

    public static String loginEmail = "", loginPhone = "";

    public static String referralCode = "";

    public static boolean fuguSupportShown = false;
    public static boolean rideIssueTicketShown = false;

    public static int pendingCount = 0;
    public static int maxRecentItems = 8;

    public static Activity currentActivity;

    public static boolean isMultiRouteEnabled = false, isPoolEnabled = false;

    public static String lastMessage = null;

    public static boolean isLoggedInFlag = false;
    public static double previousLatitude, previousLongitude, latitude, longitude;
    public static boolean hasPendingUpdate, hasPendingSync;


    public static String sessionText = "";
    public static int savedIndex = 0;
    public static String lastTypedText = "";
    /**
     * handleDeepLink writes deepLinkOrderId and deepLinkProductType only when the link carries
     * deepindex and the intent has an order_id extra other than 0; otherwise they keep their
     * earlier values.
     */
    public static int deepLinkOrderId, tabIndex = 0, deepLinkProductType;
    public static String inRideState = "P_IN_RIDE";
    public static String driverArrivedState = "P_DRIVER_ARRIVED";
    public static String requestFinalState = "P_REQUEST_FINAL";
    public static String assigningState = "P_ASSIGNING";
    public static String activeStatus = "ACTIVE";
    public static String inactiveStatus = "INACTIVE";

    /**
     * An AppLinkIndex ordinal chosen by handleDeepLink, or -1 when the last handled intent named
     * no page.
     */
    public static int deepLinkIndex;
    public static Uri deepLinkUri;

    private static boolean isAppInBackground = false;
     private static Bundle savedBundle;
      private static int activeTab;
       private static LatLng lastLatLng;


    public static Bundle getSavedBundle() {
        return savedBundle;
    }

    public static void setSavedBundle(Bundle savedBundle) {
        Data.savedBundle = savedBundle;
    }

    public static int getActiveTab() {
        return activeTab;
    }

    public static void setActiveTab(int activeTab) {
        Data.activeTab = activeTab;
    }

    public static LoginResponse.Feed getFeed() {
        return feed;
    }

    public static void setFeed(LoginResponse.Feed feed) {
        Data.feed = feed;
    }

    public static LoginResponse.Menus getMenus() {
        return menus;
    }

    public static void setMenus(LoginResponse.Menus menus) {
        Data.menus = menus;
    }

    public static LoginResponse.Menus getMenusCheckout() {
        return menusCheckout;
    }

    public static void setMenusCheckout(LoginResponse.Menus menusCheckout) {
        Data.menusCheckout = menusCheckout;
    }

    public static LoginResponse.Menus getMenusCart() {
        return menusCart;
    }

    public static void setMenusCart(LoginResponse.Menus menusCart) {
        Data.menusCart = menusCart;
    }

    public static void setLastLatLng(LatLng lastLatLng) {
        Data.lastLatLng = lastLatLng;
    }

    public static LatLng getLastLatLng() {
        return lastLatLng;
    }

    public static void setLastHistoryDatum(HistoryResponse.Datum lastHistoryDatum) {
        Data.lastHistoryDatum = lastHistoryDatum;
    }

    public static HistoryResponse.Datum getLastHistoryDatum() {
        return lastHistoryDatum;
    }

    public static LoginResponse.DeliveryCustomer getDeliveryCustomer() {
        return deliveryCustomer;
    }

    public static void setDeliveryCustomer(LoginResponse.DeliveryCustomer deliveryCustomer) {
        Data.deliveryCustomer = deliveryCustomer;
    }

    private static HistoryResponse.Datum lastHistoryDatum;

    public static DeliveryData getDeliveryData() {
        return null;
    }


    /**
     * Any exception from reading keys, resources or the library is printed and swallowed, so a
     * failure leaves chat unconfigured without the caller being told. The method is
     * package-private, so only classes in this package can call it.
     */
    static void initHippo(Activity activity, CaptureUserData userData, String deviceToken) {
        try {
            // A stored key wins; the live key resource is the default when none was saved.
            String fuguKey = Prefs.with(activity).getString("fugu_app_key",
                    activity.getString(R.string.fugu_key));

            // An empty key or the literal text "null" falls back to a resource chosen by build
            // mode: the live key in LIVE mode, the test key in any other mode.
            if (TextUtils.isEmpty(fuguKey) || "null".equalsIgnoreCase(fuguKey)) {
                fuguKey = activity.getString(Config.getConfigMode() ==
                        ConfigMode.LIVE ? R.string.fugu_key : R.string.fugu_key_test);
            }

            // The stored app type defaults to 1, but the live key always forces 4 whatever was
            // stored; for example, a stored 2 with the live key sends "4".
            int fuguAppType = Prefs.with(activity).getInt("fugu_app_type", 1);
            if (fuguKey.equalsIgnoreCase(activity.getString(R.string.fugu_key))) {
                fuguAppType = 4;
            }

            AdditionalInfo additionalInfo = new AdditionalInfo.Builder().hasCreateNewChat(true).hasChannelPager(true).build();

            // Environment is "live" and logging is off in every build mode; only the key and app
            // type differ between modes.
            HippoConfig.initHippoConfig(activity, new HippoConfigAttributes.Builder()
                    .setEnvironment("live")
                    .setShowLog(false)
                    .setAppKey(fuguKey)
                    .setAppType(String.valueOf(fuguAppType))
                    .setCaptureUserData(userData)
                    .setProvider(activity.getString(R.string.file_provider_name))
                    .setDeviceToken(deviceToken)
                    .setColorConfig(buildHippoColorConfig())
                    .setAdditionalInfo(additionalInfo)
                    .build());

            // Runs only if initHippoConfig returned without throwing.
            HippoCallStub.initialize(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both multi-route settings read stored ints and return 0 when none was saved.
     */
    public static int getMultiRouteSuggestions(Context context) {
        return Prefs.with(context).getInt("multi_route_suggestions", 0);
    }
    public static int getMultiRouteSortType(Context context) {
        return Prefs.with(context).getInt("multi_route_sort_type", 0);
    }


    public static boolean isFuguSupportEnabled() {
        return hasMenuTag(MenuInfoTags.FUGU_SUPPORT);
    }

    /**
     * True only when the stored flag is exactly 1 and the user's menu carries the ticket tag; a
     * stored 2 counts as off.
     */
    public static boolean isHippoTicketEnabled(Context context) {
        return Prefs.with(context).getInt("hippo_ticket_for_ride_issues", 0) == 1
                && hasMenuTag(MenuInfoTags.TICKET_SUPPORT);
    }

    /**
     * Scans the user's menu items for a tag equal to the enum's tag, ignoring case. It returns
     * true on the first match and false when no user is logged in or nothing matches.
     */
    public static boolean hasMenuTag(MenuInfoTags menuInfoTag) {
        // Copied into a local so the null check and the loop see the same object even if
        // Data.userData is reset meanwhile.
        UserData userData = Data.userData;
        if (userData != null) {
            for (MenuInfo menuInfo : userData.getMenuItems()) {
                if (menuInfoTag.getTag().equalsIgnoreCase(menuInfo.getTag())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In-memory fields are nulled first, so they end up cleared even if a later step throws. A
     * throw from clearing the access token or preferences skips the steps after it, and the
     * exception is only printed. sessionToken, the cart and checkout menus, deliveryCustomer,
     * payData and the location fields are left as they are.
     */
    public static void clearSession(Activity activity) {
        try {
            userData = null;
            autoData = null;
            menus = null;
            meals = null;
            feed = null;
            pros = null;
            partnerData = null;
            referralCode = "";
            facebookUserData = null;
            previousAccounts = new ArrayList<>();

            AccessTokenGenerator.clearAccessToken(activity);
            clearPreferences(activity);
            HippoConfig.clearHippoData(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes each stored key in turn inside a single try, so one failing call stops every removal
     * after it.
     */
    private static void clearPreferences(Context context) {
        try {

            Prefs.with(context).remove("referralOpenDateMillis");
            Prefs.with(context).remove("referralTransactionCount");
            Prefs.with(context).remove("referralAppOpenCount");
            Prefs.with(context).remove("userIdentifier");
            Prefs.with(context).remove("branch_link_description");
            Prefs.with(context).remove("branch_link_image");
            Prefs.with(context).remove("branchSMSLink");
            Prefs.with(context).remove("branchWhatsappLink");
            Prefs.with(context).remove("branchFacebookLink");
            Prefs.with(context).remove("branchEmailLink");
            Prefs.with(context).remove("Home");
            Prefs.with(context).remove("Work");
            Prefs.with(context).remove("Gym");
            Prefs.with(context).remove("Friend");
            Prefs.with(context).remove("notification_unread_count");
            Prefs.with(context).remove("notification_unread_count_schedule");

            Prefs.with(context).remove("user_id");
            Prefs.with(context).remove("sp_analytics_last_message_read_time");
            Prefs.with(context).remove("sp_emergency_mode_enabled");
            Prefs.with(context).remove("sp_user_id");
            Prefs.with(context).remove("upload_contact_no_thanks");
            Prefs.with(context).remove("app_monitoring_trigger_time");
            Prefs.with(context).remove("upload_contacts_error");
            Prefs.with(context).remove("checkBalanceLastTime");

            Prefs.with(context).remove("login_unverified_data_type");
            Prefs.with(context).remove("login_unverified_data");

            Prefs.with(context).remove("branch_desktop_url");
            Prefs.with(context).remove("branch_android_url");
            Prefs.with(context).remove("branch_ios_url");
            Prefs.with(context).remove("branch_fallback_url");

            Prefs.with(context).remove("entered_destination");
            Prefs.with(context).remove("last_pickup");
            Prefs.with(context).remove("last_destination");

            Prefs.with(context).remove("sp_emergency_mode_enabled");

            Prefs.with(context).remove("t20_wc_schedule_version");
            Prefs.with(context).remove("sp_t20_dialog_before_start_crossed");
            Prefs.with(context).remove("sp_t20_dialog_in_ride_crossed");

            Prefs.with(context).remove("current_state");
            Prefs.with(context).remove("current_engagement_id");
            Prefs.with(context).remove("last_push_received_time");

            Prefs.with(context).remove("sp_referral_code");
            Prefs.with(context).remove("push_dialog_content");
            Prefs.with(context).remove("sp_restaurant_id_to_deep_link");
            Prefs.with(context).remove("sp_restaurant_feedback_id_to_deep_link");

            Prefs.with(context).remove("fugu_campaign_name");
            Prefs.with(context).remove("sp_pool_intro_shown");
            Prefs.with(context).remove("sp_last_added_wallet");
            Prefs.with(context).remove("sp_last_used_wallet");
            Prefs.with(context).remove("sp_last_money_added_wallet");
            Prefs.with(context).remove("referralOpenDateMillis");
            Prefs.with(context).remove("referralTransactionCount");
            Prefs.with(context).remove("referralAppOpenCount");
            Prefs.with(context).remove("userIdentifier");
            Prefs.with(context).remove("branch_link_description");
            Prefs.with(context).remove("branch_link_image");
            Prefs.with(context).remove("branchSMSLink");
            Prefs.with(context).remove("branchWhatsappLink");
            Prefs.with(context).remove("branchFacebookLink");
            Prefs.with(context).remove("branchEmailLink");
            Prefs.with(context).remove("Home");
            Prefs.with(context).remove("Work");
            Prefs.with(context).remove("Gym");
            Prefs.with(context).remove("Friend");
            Prefs.with(context).remove("notification_unread_count");
            Prefs.with(context).remove("notification_unread_count_schedule");
            Prefs.with(context).remove("sp_analytics_last_message_read_time");
            Prefs.with(context).remove("sp_emergency_mode_enabled");
            Prefs.with(context).remove("upload_contact_no_thanks");
            Prefs.with(context).remove("app_monitoring_trigger_time");
            Prefs.with(context).remove("upload_contacts_error");

            Prefs.with(context).remove("login_unverified_data_type");
            Prefs.with(context).remove("login_unverified_data");

            Prefs.with(context).remove("branch_desktop_url");
            Prefs.with(context).remove("branch_android_url");
            Prefs.with(context).remove("branch_ios_url");
            Prefs.with(context).remove("branch_fallback_url");
            Prefs.with(context).remove("sp_emergency_mode_enabled");

            Prefs.with(context).remove("t20_wc_schedule_version");
            Prefs.with(context).remove("sp_t20_dialog_before_start_crossed");
            Prefs.with(context).remove("sp_t20_dialog_in_ride_crossed");

            Prefs.with(context).remove("sp_fresh_checkout_save_data");
            Prefs.with(context).remove("sp_meals_checkout_save_data");
            Prefs.with(context).remove("sp_grocery_checkout_save_data");
            Prefs.with(context).remove("sp_menus_checkout_save_data");
            Prefs.with(context).remove("last_opened_client_id");
            Prefs.with(context).remove("username_updated");

            Prefs.with(context).remove("sp_paytm_last_balance");
            Prefs.with(context).remove("sp_mobikwik_last_balance");
            Prefs.with(context).remove("sp_freecharge_last_balance");

            Prefs.with(context).remove("operator_token");
            Prefs.with(context).remove("tutorial_skipped");
            Prefs.with(context).remove("operator_token");
            Prefs.with(context).remove("cp_push_data");
            Prefs.with(context).remove("sp_youtube_tutorial_skipped");
            Prefs.with(context).remove("currency");
            Prefs.with(context).remove("operator_token");

            // This flag is removed straight from the "myPref" preferences file rather than through
            // Prefs, and commit writes the change before returning.
            context.getSharedPreferences("myPref", 0).edit()
                    .remove("contacts_syned").commit();
            // The key name comes from a string resource, so it follows whatever that resource
            // holds.
            Prefs.with(context).remove(context.getResources().getString(R.string.pref_address_selected));

            // Saved carts and the previous vendor kept in Paper storage are deleted too;
            // place_order_response entries are not touched here.
            Paper.book().delete("db_fresh_cart");
            Paper.book().delete("db_meals_cart");
            Paper.book().delete("db_previous_vendor");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback order is autoData's currency, then default_currency from the current activity's
     * resources, then from the application's. Unlike getCurrencyOrDefault, a non-null autoData's
     * currency is returned as is even when it is null or empty.
     */
    public static String getCurrency() {
        if (autoData != null) {
            return autoData.getCurrency();
        }
        if (MyApplication.getInstance().getCurrentActivity() != null) {
            return MyApplication.getInstance().getCurrentActivity().getString(R.string.default_currency);
        }
        return MyApplication.getInstance().getString(R.string.default_currency);
    }

    /**
     * A non-empty argument comes back unchanged, so "EUR" stays "EUR". Null or "" becomes
     * autoData's currency when that is non-empty, else the default_currency string.
     */
    public static String getCurrencyOrDefault(String currency) {
        if (currency == null || currency.isEmpty()) {
            if (Data.autoData != null && Data.autoData.getCurrency() != null && !Data.autoData.getCurrency().isEmpty()) {
                currency = Data.autoData.getCurrency();
            } else {
                currency = MyApplication.getInstance().getString(R.string.default_currency);
            }
        }
        return currency;
    }

    public static void setPros(LoginResponse.Pros pros) {
        Data.pros = pros;
    }

    public static LoginResponse.Pros getPros() {
        return pros;
    }

    public static LoginResponse.Meals getMeals() {
        return meals;
    }

    public static void setMeals(LoginResponse.Meals meals) {
        Data.meals = meals;
    }

    /**
     * Reads a launching intent in three passes: the link path and query together with the intent's
     * extras, a fallback that decodes a target_url query parameter, and then mapping the resulting
     * deepLinkIndex to a stored last_opened_client_id. It first resets deepLinkIndex to -1 and
     * referralCode to "", so values from a previous link never carry over.
     */
    public static void handleDeepLink(Context context, Intent intent) {
        boolean reviewFlow = false;
        Data.deepLinkIndex = -1;
        Data.referralCode = "";
        try {
            String action = intent.getAction();
            Uri uri = intent.getData();
            Log.d("action", "=" + action);
            Log.d("data", "=" + uri);

            // A path containing "review" selects the menus page for the restaurant id right after
            // "review/". For example, path "/review/123/abc" splits to "123/abc" and then to
            // "123", which is saved. A path with "review" but no "review/" makes reviewParts[1]
            // throw; that is caught and reviewFlow stays false.
            if (uri != null && !TextUtils.isEmpty(uri.getPath()) && uri.getPath().contains("review")) {
                try {
                    String[] reviewParts = uri.getPath().split("review/");
                    String reviewPath = reviewParts[1];
                    String[] pathSegments = reviewPath.split("/");
                    String restaurantId = pathSegments[0];
                    Prefs.with(context).save("sp_restaurant_id_to_deep_link", restaurantId);
                    reviewFlow = true;
                    Data.deepLinkIndex = AppLinkIndex.MENUS_PAGE.getOrdinal();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A positive campaign_id extra reports the push as opened; 0 or a missing extra sends
            // nothing.
            if (intent.getIntExtra("campaign_id", 0) > 0) {
                new ApiTrackPush().trackPush(context, intent.getIntExtra("campaign_id", 0), ApiTrackPush.Status.OPENED);
            }
            // With no uri (an intent from a notification) the link parameters are skipped and the
            // extras below are still read.
            if (uri != null && uri.getQueryParameter("referral_code") != null) {
                Data.referralCode = uri.getQueryParameter("referral_code");
            }
            // Skipped after a review path, so MENUS_PAGE is kept. A deepindex that is not an
            // integer throws into the outer catch, which then tries target_url.
            if (!reviewFlow && uri != null && uri.getQueryParameter("deepindex") != null) {
                Data.deepLinkIndex = Integer.parseInt(uri.getQueryParameter("deepindex"));
                if (uri.getQueryParameter("restaurant_id") != null) {
                    Prefs.with(context).save("sp_restaurant_id_to_deep_link", uri.getQueryParameter("restaurant_id"));
                }
                // A non-zero order_id sets the order target, with the product type defaulting to
                // the MEALS ordinal. post_id is read only when order_id is 0 or missing.
                if (intent.getIntExtra("order_id", 0) != 0) {
                    Data.deepLinkOrderId = intent.getIntExtra("order_id", 0);
                    Data.deepLinkProductType = intent.getIntExtra("product_type", ProductType.MEALS.getOrdinal());
                } else if (intent.getIntExtra("post_id", -1) != -1) {
                    Prefs.with(context).save("sp_post_id_to_open", intent.getIntExtra("post_id", -1));
                    Prefs.with(context).save("sp_post_notification_id_to_open", intent.getIntExtra("post_notification_id", -1));
                }
            }

            // A missing tab_index throws to reach the catch, so every intent without it also goes
            // through the target_url pass; anything set above stays unless that pass overwrites
            // it.
            if (!intent.hasExtra("tab_index")) {
                throw new Exception();
            }
            Data.tabIndex = intent.getIntExtra("tab_index", 0);
        } catch (Exception e) {
            try {
                Uri uri = intent.getData();
                Log.d("data", "=" + uri);

                // Expects a URL-encoded target_url whose own query holds referral_code and
                // deepindex; a target_url ending in %3Fdeepindex%3D3 decodes to the query
                // deepindex=3 and sets deepLinkIndex to 3. With no uri or no target_url the decode
                // fails, the inner catch swallows it, and the values set earlier remain.
                Uri targetUri = Uri.parse(URLDecoder.decode(uri.getQueryParameter("target_url"), "UTF-8"));
                if (targetUri.getQueryParameter("referral_code") != null) {
                    Data.referralCode = targetUri.getQueryParameter("referral_code");
                }

                if (targetUri.getQueryParameter("deepindex") != null) {
                    Data.deepLinkIndex = Integer.parseInt(targetUri.getQueryParameter("deepindex"));
                }

                // Read again because this catch also runs after an exception earlier in the first
                // pass, when tab_index may be present but was never read.
                if (intent.hasExtra("tab_index")) {
                    Data.tabIndex = intent.getIntExtra("tab_index", 0);
                }
            } catch (Exception e1) {
            }

        }

        try {
            // Maps the chosen page to its client id and stores it as last_opened_client_id; any
            // other index, including -1, leaves the stored value alone.
            if (AppLinkIndex.FRESH_PAGE.getOrdinal() == Data.deepLinkIndex) {
                Prefs.with(context).save("last_opened_client_id", Config.getFreshClientId());
            } else if (AppLinkIndex.MEAL_PAGE.getOrdinal() == Data.deepLinkIndex) {
                Prefs.with(context).save("last_opened_client_id", Config.getMealsClientId());
            } else if (AppLinkIndex.MENUS_PAGE.getOrdinal() == Data.deepLinkIndex) {
                Prefs.with(context).save("last_opened_client_id", Config.getMenusClientId());
            } else if (AppLinkIndex.DELIVERY_CUSTOMER_PAGE.getOrdinal() == Data.deepLinkIndex) {
                Prefs.with(context).save("last_opened_client_id", Config.getDeliveryCustomerClientId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("Deeplink =", "=" + Data.deepLinkIndex);
        Log.d("deepLinkReferralCode =", "=" + Data.referralCode);

        try {
            // Runs last, so an explicit last_opened_client_id extra overrides the one derived from
            // deepLinkIndex.
            if (intent.getExtras() != null && intent.hasExtra("last_opened_client_id")) {
                Prefs.with(context).save("last_opened_client_id", intent.getStringExtra("last_opened_client_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the feed's own name when the feed exists and the name is non-empty, else the string
     * resource.
     */
    public static String getFatafatOfferingName(Context context) {
        if (getFeed() != null && !TextUtils.isEmpty(getFeed().getFeedName())) {
            return getFeed().getFeedName();
        } else {
            return context.getString(R.string.home_screen_tv_fatafat_offering_name);
        }
    }

    /**
     * Null when no one is logged in. Otherwise it mirrors userData plus the latitude and longitude
     * statics, which are 0.0 until something sets them.
     */
    public static CaptureUserData buildCaptureUserData() {
        if (userData == null) {
            return null;
        }
        return new CaptureUserData.Builder()
                .userUniqueKey(userData.userToken)
                .fullName(userData.userName)
                .email(userData.userEmail)
                .phoneNumber(userData.userPhone)
                .city(userData.getCity())
                .latitude(latitude)
                .longitude(longitude)
                .fetchBusinessLang(true)
                .build();

    }

    /**
     * Each cart type has its own Paper key; cartType 2, for example, is stored under
     * "place_order_response2", and writing again replaces the earlier response.
     */
    public static void savePlaceOrderResponse(PlaceOrderResponse placeOrderResponse, int cartType) {
        Paper.book().write("place_order_response" + cartType, placeOrderResponse);
    }

    public static void deletePlaceOrderResponse(int cartType) {
        Paper.book().delete("place_order_response" + cartType);
    }

    /**
     * Returns null when nothing is stored for that cart type.
     */
    public static PlaceOrderResponse getPlaceOrderResponse(int cartType) {
        return Paper.book().read("place_order_response" + cartType, null);

    }

    /**
     * Fixed hex colors for the chat screens, used only by initHippo.
     */
    private static HippoColorConfig buildHippoColorConfig() {
        return new HippoColorConfig.Builder()
                .hippoActionBarBg("#FFFFFF")
                .hippoActionBarText("#2F221B")
                .hippoBgMessageYou("#595868")
                .hippoBgMessageFrom("#FFFFFF")
                .hippoPrimaryTextMsgYou("#2F221B")
                .hippoMessageRead("#7ED321")
                .hippoPrimaryTextMsgFrom("#595968")
                .hippoSecondaryTextMsgYou("#2F221B")
                .hippoSecondaryTextMsgFrom("#595968")
                .hippoTextColorPrimary("#595968")
                .hippoTextColorSecondary("#86868E")
                .hippoChannelDateText("#71717A")
                .hippoChatBg("#FFFFFF")
                .hippoBorderColor("#DEDEDE")
                .hippoChatDateText("#51445C")
                .hippoThemeColorPrimary("#FF7D49")
                .hippoThemeColorSecondary("#2C2333")
                .hippoTypeMessageBg("#FFFFFF")
                .hippoTypeMessageHint("#8E8E8E")
                .hippoTypeMessageText("#2C2333")
                .hippoChannelBg("#FFFFFF")
                .hippoChannelItemBg("#FFFFFF")
                .build();
    }


    public static boolean isAppInBackground() {
        return isAppInBackground;
    }

    public static void setAppInBackground(boolean appInBackground) {
        isAppInBackground = appInBackground;
    }

    /**
     * A, B, C and E each return one of two fixed values chosen by build mode: the first in LIVE
     * mode, the second in any other mode.
     */
    public static long getRefreshIntervalA() {
        return Config.getConfigMode() == ConfigMode.LIVE ? 556L : 437L;
    }

    public static long getRefreshIntervalB() {
        return Config.getConfigMode() == ConfigMode.LIVE ? 57L : 610L;
    }

    public static long getRefreshIntervalC() {
        return Config.getConfigMode() == ConfigMode.LIVE ? 56L : 435L;
    }

    public static long getRefreshIntervalD() {
        return Config.getConfigMode() == ConfigMode.DEV ? 43L : 43L;
    }

    public static long getRefreshIntervalE() {
        return Config.getConfigMode() == ConfigMode.LIVE ? 57L : 610L;
    }

    private static LatLng defaultLatLng = null;

    /**
     * Built on the first call and then reused, so every caller gets the same object.
     */
    public static LatLng getDefaultLatLng() {
        if (defaultLatLng == null) {
            defaultLatLng = new LatLng(22.971723, 78.754263);
        }
        return defaultLatLng;
    }

    /**
     * Loads the class whose name saveLastActivity stored. With nothing stored the lookup gets null
     * and fails, and any lookup failure is thrown to the caller.
     */
    public static Class getLastActivityClass(Context context) throws Exception {
        String className = Prefs.with(context).getString("mivevex_last_activity_open", null);
        Class activityClass = Class.forName(className);
        return activityClass;
    }

    /**
     * Stores the fully qualified class name, the form that Class.forName in getLastActivityClass
     * needs.
     */
    public static void saveLastActivity(Activity context) {
        Prefs.with(context).save("mivevex_last_activity_open", context.getClass().getName());
    }

    public static void setPayData(PayData data) {
        payData = data;
    }

    public static PayData getPayData() {
        return payData;
    }


    /**
     * Reads through the application instance, so it works without a screen; returns 0 when nothing
     * was stored.
     */
    public static int getLoggingLevel() {
        int level = Prefs.with(MyApplication.getInstance()).getInt("enable_logging", 0);
        return level;

    }

    /** The device id sent with login calls; set at start. */
    public static String uniqueDeviceId = "";

    /** Set when a ride or order changed, so the history list reloads when shown next. */
    public static boolean refreshHistory = false, historyChanged = false;

    private static LoginResponse.Menus fresh;
    private static java.util.Map<String, String> hippoPushData;

    /** 1 when the server switched on direct online payment at ride end ("direct_payment_flag"). */
    public static int getDirectPaymentFlag() {
        return Prefs.with(MyApplication.getInstance()).getInt("direct_payment_flag", 0);
    }

    /** How the driver's path is drawn during a ride; 0 draws none ("ride_path_mode"). */
    public static int getRidePathMode(Context context) {
        return Prefs.with(context).getInt("ride_path_mode", 0);
    }

    /** A chat push that arrived before the home screen; handled and cleared there. */
    public static java.util.Map<String, String> getHippoPushData() {
        return hippoPushData;
    }

    public static void setHippoPushData(java.util.Map<String, String> data) {
        hippoPushData = data;
    }

    /** The offering data of an app type (a ProductType ordinal); null for one without data. */
    public static LoginResponse.Menus getAppTypeData(int appType) {
        // For example, the MEALS ordinal returns meals; an ordinal matching none of the four
        // branches falls through to null.
        if (appType == ProductType.MENUS.getOrdinal()) {
            return menus;
        } else if (appType == ProductType.MEALS.getOrdinal()) {
            return meals;
        } else if (appType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) {
            return deliveryCustomer;
        } else if (appType == ProductType.FRESH.getOrdinal()) {
            return fresh;
        }
        return null;
    }

    public static AutoData getAutoData() {
        return autoData;
    }

    public static LoginResponse.Menus getFreshData() {
        return fresh;
    }

    public static LoginResponse.Meals getMealsData() {
        return meals;
    }

    public static LoginResponse.Menus getMenusData() {
        return menus;
    }

    public static LoginResponse.DeliveryCustomer getDeliveryCustomerData() {
        return deliveryCustomer;
    }
}
