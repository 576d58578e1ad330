/*
 * Lists each endpoint ApiCommon can call as a pair of server and path. ApiCommon asks Server for
 * the base URL on every call and strips the first character of the path before posting, so every
 * path here must begin with a slash. Several constants may share a path. The server and path, not
 * the constant's name, decide where a call goes.
 */
package com.mimevo.feed.ui.api;

import product.clicklabs.jugnoo.config.Config;

/**
 * The endpoints reached through ApiCommon: each names the server it lives on and its path there.
 */
public enum ApiName {
    ADD_CARD_PAYSTACK(Server.CORE, "/add_card_paystack"),
    ADD_DROP_LOCATION(Server.CORE, "/add_drop_location"),
    CANCEL_DELETE_ACCOUNT_REQUEST(Server.CORE, "/cancel_delete_account_request"),
    /**
     * A path may have several segments, and ApiCommon posts them with the slashes unescaped.
     */
    CANCEL_REQUEST_BY_CUSTOMER(Server.CORE, "/cp/cancel_request"),
    /**
     * The name and the path differ here: the call goes to cp/master_cancel_ride.
     */
    CANCEL_REQUEST_BY_DRIVER(Server.CORE, "/cp/master_cancel_ride"),
    CANCEL_RIDE_BY_CUSTOMER(Server.CORE, "/cancel_ride_by_customer"),
    CLAIM_GIFT(Server.CORE, "/claim_gift"),
    SETTLE_USER_DEBT(Server.CORE, "/settle_user_debt"),
    CUSTOMER_CREDIT_DETAILS(Server.CORE, "/customer_credit_details"),
    DELETE_DOCUMENT(Server.CORE, "/delete_document"),
    DELETE_PENDING_RIDE(Server.CORE, "/delete_pending_ride"),
    DELETE_SCHEDULE_RIDE(Server.CORE, "/delete_schedule_ride"),
    EDIT_TIP(Server.CORE, "/edit_tip"),
    FARE_DETAILS(Server.CORE, "/fare_details"),
    FARE_ESTIMATE_WITH_NEW_DROP(Server.CORE, "/fare_estimate_with_new_drop"),
    /**
     * Same server and path as TELR_FEED_PAY_FOR_ORDER, so both constants reach the same endpoint.
     */
    FEED_PAY_FOR_ORDER(Server.FATAFAT, "/pay_for_order"),
    FETCH_ACTIVE_LOCALES(Server.CORE, "/fetch_active_locales"),
    FETCH_AVAILABLE_SEATS(Server.CORE, "/fetch_available_seats"),
    FETCH_DOCUMENTS(Server.CORE, "/fetch_documents"),
    FETCH_FAIR_ESTIMATE(Server.CORE, "/fetch_fair_estimate"),
    FETCH_FIXED_ROUTES(Server.CORE, "/fetch_fixed_routes"),
    FETCH_FIXED_ROUTE_LIST(Server.CORE, "/fetch_fixed_route_list"),
    FETCH_SCHEDULE_RIDE(Server.CORE, "/cp/fetch_scheduled_rides"),
    FETCH_SUBSCRIPTION_DETAILS(Server.CORE, "/fetch_subscription_details"),
    FETECH_DRIVER_DETAILS(Server.CORE, "/fetch_driver_details"),
    FIXED_ROUTE_CANCEL_BOOKING(Server.CORE, "/fixed_route_cancel_booking"),
    FIXED_ROUTE_CHANGE_SEATS(Server.CORE, "/fixed_route_change_seats"),
    FIXED_ROUTE_FETCH_BOOKING_DETAILS(Server.CORE, "/fixed_route_fetch_booking_details"),
    GET_OPERATOR_TOKEN(Server.CORE, "/get_operator_token"),
    GET_PENDING_RIDES(Server.CORE, "/get_pending_rides"),
    GET_SCHEDULED_RIDES(Server.CORE, "/get_scheduled_rides"),
    PURCHASE_SHUTTLE_SUBSCRIPTION(Server.CORE, "/purchase_shuttle_subscription"),
    INITIATE_IN_RIDE_PAYMENT(Server.CORE, "/initiate_in_ride_payment"),
    INITIATE_RIDE_END_PAYMENT(Server.CORE, "/initiate_ride_end_payment"),
    INITIATE_TELR_END_PAYMENT(Server.CORE, "/initiate_telr_end_payment"),
    MAKE_PARTNER_PAYMENT(Server.CORE, "/make_partner_payment"),
    MLM_WITHDRAW_MONEY(Server.CORE, "/mlm_withdraw_money"),
    MODIFY_PICKUP_SCHEDULE(Server.CORE, "/modify_pickup_schedule"),
    OFFERING_VISBILITY_API(Server.CORE, "/offering_visibility"),
    PASSENGER_HISTORY(Server.CORE, "/cp/passenger_history"),
    PAYMENT_INITIATE_TELR(Server.CORE, "/payment_initiate_telr"),
    RATE_THE_DRIVER(Server.CORE, "/rate_the_driver"),
    REFERRAL_INFO(Server.CORE, "/referral_info"),
    REFER_DRIVER(Server.CORE, "/refer_driver"),
    REQUEST_DELETE_ACCOUNT(Server.CORE, "/request_delete_account"),
    SCHEDULE_RIDE(Server.CORE, "/schedule_ride"),
    SEND_EMAIL_INVOICE(Server.CORE, "/send_email_invoice"),
    SET_REMINDER_FOR_STOPS(Server.CORE, "/set_reminder_for_stops"),
    TELR_FEED_PAY_FOR_ORDER(Server.FATAFAT, "/pay_for_order"),
    /**
     * Same path as the Fatafat pay calls but on the menus server, so it is a different endpoint.
     */
    TELR_MENUS_PAY_FOR_ORDER(Server.MENUS, "/pay_for_order"),
    UNLINK_PASSENGER(Server.CORE, "/cp/unlink_passenger"),
    UPDATE_DOC_FIELDS(Server.CORE, "/update_doc_fields"),
    UPDATE_USER_PROFILE(Server.CORE, "/update_user_profile"),
    UPLOAD_VERICATION_DOCUMENTS(Server.CORE, "/upload_verification_documents");

    /** The servers ApiCommon posts to; each base URL comes from Config. */
    public enum Server {
        CORE,
        FATAFAT,
        MENUS;

        /**
         * Read each time ApiCommon builds its service, so a URL changed in Config applies from the
         * next call.
         */
        public String getBaseUrl() {
            switch (this) {
                case FATAFAT:
                    return Config.getFatafatServerUrl();
                case MENUS:
                    return Config.getMenusServerUrl();
                // CORE, and any server not listed above, uses the main server URL.
                default:
                    return Config.getServerUrl();
            }
        }
    }

    private final Server server;
    /**
     * Must start with a slash, because ApiCommon drops the first character: /claim_gift is sent as
     * claim_gift, while claim_gift would be sent as laim_gift.
     */
    private final String path;

    ApiName(Server server, String path) {
        this.server = server;
        this.path = path;
    }

    public Server getServer() {
        return server;
    }

    /** The path on its server, starting with a slash. */
    public String getPath() {
        return path;
    }
}
