/*
 * Holds the int ids that Android code passes to string lookups such as Context.getString(int) or
 * TextView.setText(int), one public constant per entry, grouped by screen through a shared name
 * prefix. Every field is a static final int with a literal initializer, so Java treats it as a
 * compile-time constant: the value is copied into each class that reads it, and it can serve as a
 * case label in a switch. After changing a value here, every reader must be recompiled or it keeps
 * the old number. Some values are written in decimal and some in hex, but both are plain int
 * literals.
 */
package product.clicklabs.mivevex;

/**
 * Serves only as a namespace: it has no instance state and no methods besides its constructor, and
 * callers refer to it by its exact name, R$string.
 */
public final class R$string {
    /**
     * Decimal form of the same numbering the hex entries use: 2132017941 is 0x7f140315 (0x7f140000
     * = 2132017152, plus 789 = 0x315). A value passed to a resource lookup must match an entry the
     * app's compiled resources actually define, or Resources.getString(int) throws
     * Resources.NotFoundException instead of returning text.
     */
    public static final int carpool_ride_screen_alert_please_start_ride_first = 2132017941;
    public static final int carpool_ride_screen_alert_some_passengers_have_not_joined_ride = 2132017942;
    public static final int carpool_ride_screen_et_end = 2132017943;
    public static final int carpool_ride_screen_et_start = 2132017944;
    public static final int carpool_ride_screen_tv_call = 2132017945;
    public static final int carpool_ride_screen_tv_cancel = 2132017946;
    public static final int carpool_ride_screen_tv_cancel_ride = 2132017947;
    public static final int carpool_ride_screen_tv_emergency_mode_enabled = 2132017948;
    public static final int carpool_ride_screen_tv_ended = 2132017949;
    public static final int carpool_ride_screen_tv_enter_otp_text = 2132017950;
    public static final int carpool_ride_screen_tv_no_linked_customers = 2132017951;
    public static final int carpool_ride_screen_tv_none = 2132017952;
    public static final int carpool_ride_screen_tv_string_otp_colon = 2132017953;
    public static final int carpool_ride_screen_tv_text_sms = 2132017954;
    public static final int carpool_ride_screen_tv_unlink = 2132017955;
    public static final int carpool_ride_summary_screen_tv_add_a_feedback = 2132017956;
    public static final int carpool_ride_summary_screen_tv_by_driver = 2132017957;
    public static final int carpool_ride_summary_screen_tv_cancel = 2132017958;
    public static final int carpool_ride_summary_screen_tv_engagement_id = 2132017959;
    public static final int carpool_ride_summary_screen_tv_menu_repeat_once = 2132017960;
    public static final int carpool_ride_summary_screen_tv_menu_reschedule = 2132017961;
    public static final int carpool_ride_summary_screen_tv_menu_schedule_return_ride = 2132017962;
    public static final int carpool_ride_summary_screen_tv_menu_schedule_returning = 2132017963;
    public static final int carpool_ride_summary_screen_tv_need_help = 2132017964;
    public static final int carpool_ride_summary_screen_tv_re_schedule = 2132017965;
    public static final int carpool_ride_summary_screen_tv_ride_summary = 2132017966;
    public static final int carpool_ride_summary_screen_tv_track_ride = 2132017967;
    public static final int carpool_ride_summary_screen_tv_you = 2132017968;
    public static final int carpool_ride_summary_screen_tv_your = 2132017969;
    public static final int carpool_screen_alert_accept_requested_ride = 2132017970;
    public static final int carpool_screen_alert_are_you_sure_you_want_this_has_joined_format = 2132017971;
    public static final int carpool_screen_alert_are_you_sure_you_want_to_book_ride = 2132017972;
    public static final int carpool_screen_alert_are_you_sure_you_want_to_cancel_this_ride = 2132017973;
    public static final int carpool_screen_alert_are_you_sure_you_want_to_cancel_user_ride_format = 2132017974;
    public static final int carpool_screen_alert_no_results_found = 2132017975;
    public static final int carpool_screen_alert_passenger_request_accepted_successfully = 2132017976;
    public static final int carpool_screen_alert_passenger_request_cancelled = 2132017977;
    public static final int carpool_screen_alert_past_date_not_allowed = 2132017978;
    public static final int carpool_screen_alert_payment_method_not_avail = 2132017979;
    public static final int carpool_screen_alert_please_give_some_rating = 2132017980;
    public static final int carpool_screen_alert_select_start_date_and_time = 2132017981;
    public static final int carpool_screen_alert_tap_on_passenger_whose_ride_you_want_to_end = 2132017982;
    public static final int carpool_screen_alert_warning_atleast_one_seat = 2132017983;
    public static final int carpool_screen_alert_warning_pick_drop = 2132017984;
    public static final int carpool_screen_tv_accept = 2132017985;
    public static final int carpool_screen_tv_add_payment_title = 2132017986;
    public static final int carpool_screen_tv_address_pickup = 2132017987;
    public static final int carpool_screen_tv_allow_flexible_ride = 2132017988;
    public static final int carpool_screen_tv_book = 2132017989;
    public static final int carpool_screen_tv_book_car_pool = 2132017990;
    public static final int carpool_screen_tv_book_ride = 2132017991;
    public static final int carpool_screen_tv_book_this_ride = 2132017992;
    public static final int carpool_screen_tv_category = 2132017993;
    public static final int carpool_screen_tv_city = 2132017994;
    public static final int carpool_screen_tv_co2_reduced_format = 2132017995;
    public static final int carpool_screen_tv_confirm_pickup = 2132017996;
    public static final int carpool_screen_tv_cp_request_accepted = 2132017997;
    public static final int carpool_screen_tv_cp_request_received_format = 2132017998;
    public static final int carpool_screen_tv_cp_ride_in_progress = 2132017999;
    public static final int carpool_screen_tv_cp_ride_requested = 2132018000;
    public static final int carpool_screen_tv_cp_ride_scheduled = 2132018001;
    public static final int carpool_screen_tv_date_of_journey_colon = 2132018002;
    public static final int carpool_screen_tv_driver_colon = 2132018003;
    public static final int carpool_screen_tv_driver_end = 2132018004;
    public static final int carpool_screen_tv_driver_on_the_way_format = 2132018005;
    public static final int carpool_screen_tv_driver_start = 2132018006;
    public static final int carpool_screen_tv_drop = 2132018007;
    public static final int carpool_screen_tv_drop_location = 2132018008;
    public static final int carpool_screen_tv_empty_reported_incident_mssg = 2132018009;
    /**
     * At 2132018010 (0x7f14035a), this is the highest decimal value in the file, and the hex entry
     * on the next block, carpool_screen_tv_end_ride = 0x7f14035b, is exactly one higher, so the
     * two notations form one unbroken run.
     */
    public static final int carpool_screen_tv_end_date = 2132018010;
    /**
     * Declaration order is not value order: this block starts at 2132017750 (0x7f140256), lower
     * than every value on the lines above, and climbs by one per line to 2132017940 on the last
     * decimal line, which is one below the first line of the class (2132017941). Read together,
     * this block followed by the block above it is a single ascending run.
     */
    public static final int car_rental_price_discount_screen_tv_price_boost = 2132017750;
    public static final int car_rental_price_discount_screen_tv_price_discount = 2132017751;
    public static final int car_rental_price_discount_screen_tv_security_deposit = 2132017752;
    public static final int car_rental_profile_screen_btn_switch_to_customer = 2132017753;
    public static final int car_rental_profile_screen_btn_switch_to_host = 2132017754;
    public static final int car_rental_profile_screen_tv_account = 2132017755;
    public static final int car_rental_profile_screen_tv_manage_name_email = 2132017756;
    public static final int car_rental_profile_screen_tv_profile = 2132017757;
    public static final int car_rental_raise_dispute_screen_alert_add_evidence = 2132017758;
    public static final int car_rental_raise_dispute_screen_btn_next = 2132017759;
    public static final int car_rental_raise_dispute_screen_btn_submit = 2132017760;
    public static final int car_rental_raise_dispute_screen_tv_add_a_reason = 2132017761;
    public static final int car_rental_raise_dispute_screen_tv_upload_images = 2132017762;
    public static final int car_rental_raise_dispute_screen_tv_why_want_to_raise = 2132017763;
    public static final int car_rental_rental_request_host_screen_alert_ride_accepted = 2132017764;
    public static final int car_rental_rental_request_host_screen_alert_ride_declined = 2132017765;
    public static final int car_rental_rental_request_host_screen_btn_approve = 2132017766;
    public static final int car_rental_rental_request_host_screen_btn_decline = 2132017767;
    public static final int car_rental_rental_request_host_screen_tv_ongoing = 2132017768;
    public static final int car_rental_rental_request_host_screen_tv_pending = 2132017769;
    public static final int car_rental_rental_request_host_screen_tv_received = 2132017770;
    public static final int car_rental_rental_request_host_screen_tv_rejected = 2132017771;
    public static final int car_rental_rental_request_list_item_image_transition_name = 2132017772;
    public static final int car_rental_rental_request_list_item_transition_name = 2132017773;
    public static final int car_rental_rental_request_screen_tv_booking_confirmed = 2132017774;
    public static final int car_rental_rental_request_screen_tv_nothing_to_show = 2132017775;
    public static final int car_rental_rental_request_screen_tv_ongoing = 2132017776;
    public static final int car_rental_rental_request_screen_tv_payment_pending = 2132017777;
    public static final int car_rental_rental_request_screen_tv_rejected = 2132017778;
    public static final int car_rental_rental_request_screen_tv_rental_request = 2132017779;
    public static final int car_rental_rental_request_screen_tv_tap_to_pay = 2132017780;
    public static final int car_rental_rental_request_screen_tv_tap_to_start_your_ride = 2132017781;
    public static final int car_rental_rental_request_screen_tv_waiting_for_approval = 2132017782;
    public static final int car_rental_request_details_screen_tv_discount = 2132017783;
    public static final int car_rental_request_details_screen_tv_fare_details = 2132017784;
    public static final int car_rental_request_details_screen_tv_fare_fuel_not_included = 2132017785;
    public static final int car_rental_request_details_screen_tv_go_to_home = 2132017786;
    public static final int car_rental_request_details_screen_tv_not_yet_included = 2132017787;
    public static final int car_rental_request_details_screen_tv_pick_drop_fee = 2132017788;
    public static final int car_rental_request_details_screen_tv_price_excl_taxes = 2132017789;
    public static final int car_rental_request_details_screen_tv_request_sent_successfully = 2132017790;
    public static final int car_rental_request_details_screen_tv_security_fees = 2132017791;
    public static final int car_rental_request_details_screen_tv_tax = 2132017792;
    public static final int car_rental_start_ride_screen_btn_continue = 2132017793;
    public static final int car_rental_start_ride_screen_btn_need_help = 2132017794;
    public static final int car_rental_start_ride_screen_btn_unlock = 2132017795;
    public static final int car_rental_start_ride_screen_tv_car_location = 2132017796;
    public static final int car_rental_start_ride_screen_tv_rules = 2132017797;
    public static final int car_rental_trip_host_screen_tv_bookings = 2132017798;
    public static final int car_rental_trip_host_screen_tv_history = 2132017799;
    public static final int car_rental_trip_host_screen_tv_trip = 2132017800;
    public static final int car_rental_validations_tv_field_required = 2132017801;
    public static final int car_rental_vehicle_availability_screen_btn_done = 2132017802;
    public static final int car_rental_vehicle_availability_screen_btn_next = 2132017803;
    public static final int car_rental_vehicle_availability_screen_tv_2_day_trip = 2132017804;
    public static final int car_rental_vehicle_availability_screen_tv_advance_notice = 2132017805;
    public static final int car_rental_vehicle_availability_screen_tv_any = 2132017806;
    public static final int car_rental_vehicle_availability_screen_tv_car_availability = 2132017807;
    public static final int car_rental_vehicle_availability_screen_tv_day = 2132017808;
    public static final int car_rental_vehicle_availability_screen_tv_days = 2132017809;
    public static final int car_rental_vehicle_availability_screen_tv_hour = 2132017810;
    public static final int car_rental_vehicle_availability_screen_tv_hours = 2132017811;
    public static final int car_rental_vehicle_availability_screen_tv_how_much_advance = 2132017812;
    public static final int car_rental_vehicle_availability_screen_tv_max_trip_duration = 2132017813;
    public static final int car_rental_vehicle_availability_screen_tv_min_trip_duration = 2132017814;
    public static final int car_rental_vehicle_availability_screen_tv_minute = 2132017815;
    public static final int car_rental_vehicle_availability_screen_tv_minutes = 2132017816;
    public static final int car_rental_vehicle_availability_screen_tv_month = 2132017817;
    public static final int car_rental_vehicle_availability_screen_tv_months = 2132017818;
    public static final int car_rental_vehicle_availability_screen_tv_week = 2132017819;
    public static final int car_rental_vehicle_availability_screen_tv_weeks = 2132017820;
    public static final int car_rental_vehicle_availability_screen_tv_whats_the_longest = 2132017821;
    public static final int car_rental_vehicle_availability_screen_tv_whats_the_shortest = 2132017822;
    public static final int car_rental_vehicle_condition_screen_alert_enter_additional_information = 2132017823;
    public static final int car_rental_vehicle_condition_screen_alert_select_mechanical_condition = 2132017824;
    public static final int car_rental_vehicle_condition_screen_alert_select_seatbelt_type = 2132017825;
    public static final int car_rental_vehicle_condition_screen_alert_select_seatbelts_available = 2132017826;
    public static final int car_rental_vehicle_condition_screen_et_additional_information = 2132017827;
    public static final int car_rental_vehicle_condition_screen_tv_car_condition = 2132017828;
    public static final int car_rental_vehicle_condition_screen_tv_do_all_seats_have_belts = 2132017829;
    public static final int car_rental_vehicle_condition_screen_tv_mechanical_condition_of_car = 2132017830;
    public static final int car_rental_vehicle_condition_screen_tv_no = 2132017831;
    public static final int car_rental_vehicle_condition_screen_tv_seatbelt_type = 2132017832;
    public static final int car_rental_vehicle_condition_screen_tv_vehicle_condition = 2132017833;
    public static final int car_rental_vehicle_condition_screen_tv_we_need_more_information = 2132017834;
    public static final int car_rental_vehicle_condition_screen_tv_yes = 2132017835;
    public static final int car_rental_vehicle_description_screen_alert_accept_agreement = 2132017836;
    public static final int car_rental_vehicle_description_screen_alert_enter_description = 2132017837;
    public static final int car_rental_vehicle_description_screen_btn_submit = 2132017838;
    public static final int car_rental_vehicle_description_screen_et_enter_detailed_description = 2132017839;
    public static final int car_rental_vehicle_description_screen_tv_add_description = 2132017840;
    public static final int car_rental_vehicle_description_screen_tv_description = 2132017841;
    public static final int car_rental_vehicle_description_screen_tv_i_hereby_agree = 2132017842;
    public static final int car_rental_vehicle_description_screen_tv_tell_guests_what_makes = 2132017843;
    public static final int car_rental_vehicle_distance_screen_alert_enter_price_above_range = 2132017844;
    public static final int car_rental_vehicle_distance_screen_btn_done = 2132017845;
    public static final int car_rental_vehicle_distance_screen_et_max_kms = 2132017846;
    public static final int car_rental_vehicle_distance_screen_et_price_per_km = 2132017847;
    public static final int car_rental_vehicle_distance_screen_tv_distance = 2132017848;
    public static final int car_rental_vehicle_distance_screen_tv_distance_range = 2132017849;
    public static final int car_rental_vehicle_distance_screen_tv_per_day = 2132017850;
    public static final int car_rental_vehicle_distance_screen_tv_per_trip = 2132017851;
    public static final int car_rental_vehicle_distance_screen_tv_price_for_above_range = 2132017852;
    public static final int car_rental_vehicle_distance_screen_tv_unlimited_kilometers = 2132017853;
    public static final int car_rental_vehicle_extra_features_screen_alert_cannot_add_more_than_limit = 2132017854;
    public static final int car_rental_vehicle_extra_features_screen_alert_fill_all_details = 2132017855;
    public static final int car_rental_vehicle_extra_features_screen_btn_done = 2132017856;
    public static final int car_rental_vehicle_extra_features_screen_et_enter_feature_description = 2132017857;
    public static final int car_rental_vehicle_extra_features_screen_et_enter_feature_name = 2132017858;
    public static final int car_rental_vehicle_extra_features_screen_et_price = 2132017859;
    public static final int car_rental_vehicle_extra_features_screen_tv_add_more = 2132017860;
    public static final int car_rental_vehicle_extra_features_screen_tv_extra_features = 2132017861;
    public static final int car_rental_vehicle_extra_features_screen_tv_features = 2132017862;
    public static final int car_rental_vehicle_extra_features_screen_tv_mandatory = 2132017863;
    public static final int car_rental_vehicle_extra_features_screen_tv_mandatory_description = 2132017864;
    public static final int car_rental_vehicle_extra_features_screen_tv_per_day = 2132017865;
    public static final int car_rental_vehicle_extra_features_screen_tv_per_trip = 2132017866;
    public static final int car_rental_vehicle_extra_features_screen_tv_select_extra_features = 2132017867;
    public static final int car_rental_vehicle_features_screen_alert_select_vehicle_feature = 2132017868;
    public static final int car_rental_vehicle_features_screen_btn_next = 2132017869;
    public static final int car_rental_vehicle_features_screen_tv_car_features = 2132017870;
    public static final int car_rental_vehicle_features_screen_tv_select_car_features = 2132017871;
    public static final int car_rental_vehicle_image_screen_alert_please_upload = 2132017872;
    public static final int car_rental_vehicle_image_screen_alert_please_upload_vehicle_images = 2132017873;
    public static final int car_rental_vehicle_image_screen_btn_continue = 2132017874;
    public static final int car_rental_vehicle_image_screen_btn_done = 2132017875;
    public static final int car_rental_vehicle_image_screen_btn_next = 2132017876;
    public static final int car_rental_vehicle_image_screen_tv_end_trip = 2132017877;
    public static final int car_rental_vehicle_image_screen_tv_upload_images = 2132017878;
    public static final int car_rental_vehicle_image_screen_tv_vehicle_image = 2132017879;
    public static final int car_rental_vehicle_image_screen_tv_verify_vehicle = 2132017880;
    public static final int car_rental_vehicle_instructions_screen_alert_enter_detailed_description = 2132017881;
    public static final int car_rental_vehicle_instructions_screen_alert_enter_details = 2132017882;
    public static final int car_rental_vehicle_instructions_screen_alert_enter_instructions = 2132017883;
    public static final int car_rental_vehicle_instructions_screen_btn_done = 2132017884;
    public static final int car_rental_vehicle_instructions_screen_et_enter_car_details = 2132017885;
    public static final int car_rental_vehicle_instructions_screen_et_enter_detailed_description = 2132017886;
    public static final int car_rental_vehicle_instructions_screen_et_enter_instructions = 2132017887;
    public static final int car_rental_vehicle_instructions_screen_tv_car_details = 2132017888;
    public static final int car_rental_vehicle_instructions_screen_tv_description = 2132017889;
    public static final int car_rental_vehicle_instructions_screen_tv_details = 2132017890;
    public static final int car_rental_vehicle_instructions_screen_tv_instructions = 2132017891;
    public static final int car_rental_vehicle_location_screen_alert_add_location = 2132017892;
    public static final int car_rental_vehicle_location_screen_alert_fill_hotspot_details = 2132017893;
    public static final int car_rental_vehicle_location_screen_alert_fill_radius_details = 2132017894;
    public static final int car_rental_vehicle_location_screen_btn_done = 2132017895;
    public static final int car_rental_vehicle_location_screen_et_price = 2132017896;
    public static final int car_rental_vehicle_location_screen_et_select_location = 2132017897;
    public static final int car_rental_vehicle_location_screen_tv_add_days_customer_get_free_delivery = 2132017898;
    public static final int car_rental_vehicle_location_screen_tv_add_hotspots = 2132017899;
    public static final int car_rental_vehicle_location_screen_tv_add_more = 2132017900;
    public static final int car_rental_vehicle_location_screen_tv_add_radius = 2132017901;
    public static final int car_rental_vehicle_location_screen_tv_car_delivery = 2132017902;
    public static final int car_rental_vehicle_location_screen_tv_change = 2132017903;
    public static final int car_rental_vehicle_location_screen_tv_free_delivery = 2132017904;
    public static final int car_rental_vehicle_location_screen_tv_location = 2132017905;
    public static final int car_rental_vehicle_radius_screen_btn_add = 2132017906;
    public static final int car_rental_vehicle_radius_screen_et_base_price = 2132017907;
    public static final int car_rental_vehicle_radius_screen_et_current_location = 2132017908;
    public static final int car_rental_vehicle_radius_screen_et_km_radius = 2132017909;
    public static final int car_rental_vehicle_radius_screen_et_per_km_price = 2132017910;
    public static final int car_rental_vehicle_radius_screen_tv_location = 2132017911;
    public static final int car_rental_vehicle_radius_screen_tv_pricing = 2132017912;
    public static final int car_rental_vehicle_radius_screen_tv_radius = 2132017913;
    public static final int car_rental_vehicle_request_status_screen_btn_view_listing = 2132017914;
    public static final int car_rental_vehicle_request_status_screen_tv_request_sent_successfully = 2132017915;
    /**
     * Values here follow ASCII order of the names: "car_rental_" sorts before "card_" because '_'
     * (95) is below 'd' (100), and "card_" sorts before "carpool", so card_ending_in takes
     * 2132017916, one above the last car_rental_ entry at 2132017915.
     */
    public static final int card_ending_in = 2132017916;
    public static final int card_number_hint = 2132017917;
    public static final int carpool = 2132017918;
    public static final int carpool_feedback_screen_et_leave_a_comment = 2132017919;
    public static final int carpool_feedback_screen_tv_cash_to_be_paid = 2132017920;
    public static final int carpool_feedback_screen_tv_co2_reduced_format = 2132017921;
    public static final int carpool_feedback_screen_tv_collect_cash = 2132017922;
    public static final int carpool_feedback_screen_tv_copassenger_feedback = 2132017923;
    public static final int carpool_feedback_screen_tv_driver_feedback = 2132017924;
    public static final int carpool_feedback_screen_tv_fuel_saved_format = 2132017925;
    public static final int carpool_feedback_screen_tv_one_vehicle_removed = 2132017926;
    public static final int carpool_feedback_screen_tv_passenger_feedback = 2132017927;
    public static final int carpool_feedback_screen_tv_thanks_for_riding_with_format = 2132017928;
    public static final int carpool_feedback_screen_tv_thanks_for_sharing_ride = 2132017929;
    public static final int carpool_feedback_screen_tv_total_fare = 2132017930;
    public static final int carpool_request_screen_alert_pay_for_your_rides_using = 2132017931;
    public static final int carpool_request_screen_tv_cancel = 2132017932;
    public static final int carpool_request_screen_tv_enter_destination = 2132017933;
    public static final int carpool_request_screen_tv_enter_pickup = 2132017934;
    public static final int carpool_request_screen_tv_request_location = 2132017935;
    public static final int carpool_request_screen_tv_seats_required = 2132017936;
    /**
     * These four carpool_ride_screen_alert ids (2132017937 to 2132017940) continue straight into
     * carpool_ride_screen_alert_please_start_ride_first at 2132017941 on the first field line.
     */
    public static final int carpool_ride_screen_alert_are_you_sure_you_want_to_end_customer_ride_format = 2132017937;
    public static final int carpool_ride_screen_alert_are_you_sure_you_want_to_end_ride = 2132017938;
    public static final int carpool_ride_screen_alert_are_you_sure_you_want_to_start_ride = 2132017939;
    public static final int carpool_ride_screen_alert_enter_otp_is_invalid = 2132017940;


    /**
     * From here values switch to hex, which is easier to compare against the 0x7f14 prefix shared
     * by each id; 0x7f14035b equals 2132018011.
     */
    public static final int carpool_screen_tv_end_ride=0x7f14035b;
    public static final int carpool_screen_tv_estimated_fare=0x7f14035c;
    public static final int carpool_screen_tv_feedback_submitted=0x7f14035d;
    public static final int carpool_screen_tv_fellow_passenger=0x7f14035e;
    public static final int carpool_screen_tv_female=0x7f14035f;
    public static final int carpool_screen_tv_filters=0x7f140360;
    public static final int carpool_screen_tv_flexible_route=0x7f140361;
    public static final int carpool_screen_tv_fuel_saved_format=0x7f140362;
    public static final int carpool_screen_tv_gender_preferences=0x7f140363;
    public static final int carpool_screen_tv_hide_phone_number=0x7f140364;
    public static final int carpool_screen_tv_invalid_make=0x7f140365;
    public static final int carpool_screen_tv_invalid_model=0x7f140366;
    public static final int carpool_screen_tv_linked_customer_location=0x7f140367;
    public static final int carpool_screen_tv_male=0x7f140368;
    public static final int carpool_screen_tv_manage=0x7f140369;
    public static final int carpool_screen_tv_no_active_ride=0x7f14036a;
    public static final int carpool_screen_tv_offer_car_pool=0x7f14036b;
    public static final int carpool_screen_tv_one_cp_ride_offered=0x7f14036c;
    public static final int carpool_screen_tv_ongoing_rides=0x7f14036d;
    public static final int carpool_screen_tv_payment_by_wo_colon=0x7f14036e;
    public static final int carpool_screen_tv_pickup=0x7f14036f;
    public static final int carpool_screen_tv_pickup_location=0x7f140370;
    public static final int carpool_screen_tv_pool_rides=0x7f140371;
    public static final int carpool_screen_tv_preferences=0x7f140372;
    public static final int carpool_screen_tv_requested=0x7f140373;
    public static final int carpool_screen_tv_required_field=0x7f140374;
    public static final int carpool_screen_tv_ride_in_progress=0x7f140375;
    public static final int carpool_screen_tv_ride_in_progress_car_pool=0x7f140376;
    public static final int carpool_screen_tv_route_detail=0x7f140377;
    public static final int carpool_screen_tv_save=0x7f140378;
    public static final int carpool_screen_tv_seats=0x7f140379;
    public static final int carpool_screen_tv_select_color=0x7f14037a;
    public static final int carpool_screen_tv_select_drop_location=0x7f14037b;
    public static final int carpool_screen_tv_select_make=0x7f14037c;
    public static final int carpool_screen_tv_select_model=0x7f14037d;
    public static final int carpool_screen_tv_select_pickup=0x7f14037e;
    public static final int carpool_screen_tv_select_seats=0x7f14037f;
    public static final int carpool_screen_tv_sos=0x7f140380;
    public static final int carpool_screen_tv_start_date=0x7f140381;
    public static final int carpool_screen_tv_start_ride=0x7f140382;
    public static final int carpool_screen_tv_start_time=0x7f140383;
    public static final int carpool_screen_tv_status_accepted=0x7f140384;
    public static final int carpool_screen_tv_status_cancelled=0x7f140385;
    public static final int carpool_screen_tv_status_ended=0x7f140386;
    public static final int carpool_screen_tv_status_rejected=0x7f140387;
    public static final int carpool_screen_tv_status_requested=0x7f140388;
    public static final int carpool_screen_tv_status_scheduled=0x7f140389;
    public static final int carpool_screen_tv_status_started=0x7f14038a;
    public static final int carpool_screen_tv_status_unlinked=0x7f14038b;
    public static final int carpool_screen_tv_submit_caps=0x7f14038c;
    public static final int carpool_screen_tv_submit_feedback=0x7f14038d;
    public static final int carpool_screen_tv_text_color=0x7f14038e;
    public static final int carpool_screen_tv_text_make=0x7f14038f;
    public static final int carpool_screen_tv_text_model=0x7f140390;
    public static final int carpool_screen_tv_text_vehicle_number=0x7f140391;
    public static final int carpool_screen_tv_thanks_for_sharing_ride=0x7f140392;
    public static final int carpool_screen_tv_tickets_colon=0x7f140393;
    public static final int carpool_screen_tv_time_colon=0x7f140394;
    public static final int carpool_screen_tv_vehicle_number=0x7f140395;
    public static final int carpool_screen_tv_vehicle_removed_format=0x7f140396;
    public static final int carpool_screen_tv_vehicleno_colon=0x7f140397;
    public static final int carpool_screen_tv_you_joined_cp=0x7f140398;
    public static final int carpool_screen_tv_you_rated=0x7f140399;
    public static final int carpool_screen_tv_your_destination=0x7f14039a;
    public static final int carpool_screen_tv_your_pickup_location=0x7f14039b;
    public static final int carpool_screen_tv_your_ride_has_ended=0x7f14039c;
    public static final int carpool_screen_tv_your_start=0x7f14039d;
    public static final int carpool_sos_report_incident=0x7f14039e;
    public static final int carpool_sos_screen_tv_cancel=0x7f14039f;
    public static final int carpool_sos_screen_tv_disable_emergency_mode=0x7f1403a0;
    public static final int carpool_sos_screen_tv_enable_emergency_mode=0x7f1403a1;
    public static final int carpool_sos_screen_tv_in_app_customer_support=0x7f1403a2;
    public static final int carpool_sos_screen_tv_send_ride_status=0x7f1403a3;
    public static final int carrental=0x7f1403a4;
    public static final int cgst=0x7f1403a5;
    public static final int change=0x7f1403a6;
    public static final int change_city_screen_btn_use_current_location=0x7f1403a7;
    public static final int change_city_screen_et_type_city_name=0x7f1403a8;
    public static final int change_city_screen_tv_OR=0x7f1403a9;
    public static final int change_city_screen_tv_trending_cities=0x7f1403aa;
    public static final int change_language_screen_tv_change_language=0x7f1403ab;
    public static final int change_language_screen_tv_change_language_caps=0x7f1403ac;
    public static final int change_language_screen_tv_english=0x7f1403ad;
    public static final int change_language_screen_tv_restarting_your_app=0x7f1403ae;
    public static final int character_counter_content_description=0x7f1403af;
    public static final int character_counter_overflowed_content_description=0x7f1403b0;
    public static final int character_counter_pattern=0x7f1403b1;
    public static final int chat_screen_et_type_your_message_here=0x7f1403b2;
    public static final int chat_screen_tv_chat=0x7f1403b3;
    public static final int chat_with_us=0x7f1403b4;
    public static final int check_new_promo=0x7f1403b5;
    public static final int checkout_our_different_services_from_here=0x7f1403b6;
    public static final int checkout_screen_alert_dont_have_enough_freecharge_balance=0x7f1403b7;
    public static final int checkout_screen_alert_dont_have_enough_mobikwik_balance=0x7f1403b8;
    public static final int checkout_screen_alert_error_enter_virtual_payment_address=0x7f1403b9;
    public static final int checkout_screen_alert_freecharge_error_case_select_cash=0x7f1403ba;
    public static final int checkout_screen_alert_mobikwik_error_select_cash=0x7f1403bb;
    public static final int checkout_screen_alert_offer_applied=0x7f1403bc;
    public static final int checkout_screen_alert_offer_removed=0x7f1403bd;
    public static final int checkout_screen_alert_order_quantity_limited=0x7f1403be;
    public static final int checkout_screen_alert_pay_unsuccessful_message=0x7f1403bf;
    public static final int checkout_screen_alert_paytm_error_cash_select_cash=0x7f1403c0;
    public static final int checkout_screen_alert_place_order_confirmation=0x7f1403c1;
    public static final int checkout_screen_alert_please_check_tnc=0x7f1403c2;
    public static final int checkout_screen_alert_please_select_a_delivery_address=0x7f1403c3;
    public static final int checkout_screen_alert_please_select_a_delivery_slot=0x7f1403c4;
    public static final int checkout_screen_alert_slot_is_disabled=0x7f1403c5;
    public static final int checkout_screen_alert_star_could_not_be_added=0x7f1403c6;
    public static final int checkout_screen_alert_store_accepts_online_payment_only=0x7f1403c7;
    public static final int checkout_screen_alert_your_cart_has_been_cleared=0x7f1403c8;
    public static final int checkout_screen_btn_add_caps=0x7f1403c9;
    public static final int checkout_screen_dialog_btn_choose_other_mode_to_pay=0x7f1403ca;
    public static final int checkout_screen_dialog_btn_retry_with_mivevex_pay=0x7f1403cb;
    public static final int checkout_screen_dialog_tv_back=0x7f1403cc;
    public static final int checkout_screen_dialog_tv_balance_running_low=0x7f1403cd;
    public static final int checkout_screen_dialog_tv_cancel_edit_order=0x7f1403ce;
    public static final int checkout_screen_dialog_tv_cancel_payment=0x7f1403cf;
    public static final int checkout_screen_dialog_tv_cart_items_popup_format=0x7f1403d0;
    public static final int checkout_screen_dialog_tv_checkout_request=0x7f1403d1;
    public static final int checkout_screen_dialog_tv_dont_have_enough_paytm_balance=0x7f1403d2;
    public static final int checkout_screen_dialog_tv_kindly_review_your_cart=0x7f1403d3;
    public static final int checkout_screen_dialog_tv_price_update_discount_expired=0x7f1403d4;
    public static final int checkout_screen_dialog_tv_recharge_now=0x7f1403d5;
    public static final int checkout_screen_dialog_tv_request_expires_in=0x7f1403d6;
    public static final int checkout_screen_dialog_tv_thank_you_for_placing_order_menus_format=0x7f1403d7;
    public static final int checkout_screen_et_add_special_notes=0x7f1403d8;
    public static final int checkout_screen_et_add_special_notes_for_menus=0x7f1403d9;
    public static final int checkout_screen_et_hint_add_upi=0x7f1403da;
    public static final int checkout_screen_tv_action_order_via_fatafat=0x7f1403db;
    public static final int checkout_screen_tv_add_address=0x7f1403dc;
    public static final int checkout_screen_tv_add_card_payments=0x7f1403dd;
    public static final int checkout_screen_tv_add_to_avail_unlimited_free_deliveries=0x7f1403de;
    public static final int checkout_screen_tv_approx_order_amount=0x7f1403df;
    public static final int checkout_screen_tv_become_a_mivevex_star=0x7f1403e0;
    public static final int checkout_screen_tv_below_icici_payment_edt=0x7f1403e1;
    public static final int checkout_screen_tv_cart_items_format=0x7f1403e2;
    public static final int checkout_screen_tv_cash=0x7f1403e3;
    public static final int checkout_screen_tv_choose_vehicle_type=0x7f1403e4;
    public static final int checkout_screen_tv_delivery_address=0x7f1403e5;
    public static final int checkout_screen_tv_delivery_from=0x7f1403e6;
    public static final int checkout_screen_tv_delivery_instructions=0x7f1403e7;
    public static final int checkout_screen_tv_delivery_instructions_for_menus=0x7f1403e8;
    public static final int checkout_screen_tv_delivery_slot=0x7f1403e9;
    public static final int checkout_screen_tv_discount=0x7f1403ea;
    public static final int checkout_screen_tv_dont_apply_coupon_on_this_ride=0x7f1403eb;
    public static final int checkout_screen_tv_for_self_pickup=0x7f1403ec;
    public static final int checkout_screen_tv_free=0x7f1403ed;
    public static final int checkout_screen_tv_home=0x7f1403ee;
    public static final int checkout_screen_tv_mivevex_cash=0x7f1403ef;
    public static final int checkout_screen_tv_mivevex_pay=0x7f1403f0;
    public static final int checkout_screen_tv_min_order_checkout=0x7f1403f1;
    public static final int checkout_screen_tv_minimum_order_amount_is_format=0x7f1403f2;
    public static final int checkout_screen_tv_no_available_offers=0x7f1403f3;
    public static final int checkout_screen_tv_no_delivery_slot=0x7f1403f4;
    public static final int checkout_screen_tv_offers=0x7f1403f5;
    public static final int checkout_screen_tv_or_above_order_via_fatafat=0x7f1403f6;
    public static final int checkout_screen_tv_other_modes_to_pay=0x7f1403f7;
    public static final int checkout_screen_tv_pay_format=0x7f1403f8;
    public static final int checkout_screen_tv_payment_via=0x7f1403f9;
    public static final int checkout_screen_tv_please_confirm_delivery_address=0x7f1403fa;
    public static final int checkout_screen_tv_request_expired=0x7f1403fb;
    public static final int checkout_screen_tv_self_pickup=0x7f1403fc;
    public static final int checkout_screen_tv_special_instructions=0x7f1403fd;
    public static final int checkout_screen_tv_star_savings=0x7f1403fe;
    public static final int checkout_screen_tv_sub_total=0x7f1403ff;
    public static final int checkout_screen_tv_swipe_to_confirm_arrows=0x7f140400;
    public static final int checkout_screen_tv_total=0x7f140401;
    public static final int checkout_screen_tv_total_savings=0x7f140402;
    public static final int checkout_screen_tv_waiting_connection=0x7f140403;
    public static final int checkout_screen_tv_waiting_for_response=0x7f140404;
    public static final int checkout_screen_tv_work=0x7f140405;
    public static final int checkout_screen_tv_you_will_receive_cashback_on_order=0x7f140406;
    public static final int choose_no_of_seats=0x7f140407;
    public static final int claim_gift_screen_btn_claim_gift=0x7f140408;
    public static final int claim_gift_screen_tv_free_gift_from_friend=0x7f140409;
    public static final int claim_gift_screen_tv_your_friend_just_gifted_you_a_cashback_coupon_for_your_first_transaction=0x7f14040a;
    public static final int clear_text_end_icon_content_description=0x7f14040b;
    /**
     * close is 0x7f14040c and the next line jumps to 0x7f14040e because 0x7f14040d belongs to
     * com_google_firebase_crashlytics_mapping_file_id, which sits further down in the listing.
     */
    public static final int close=0x7f14040c;
    public static final int com_accountkit_account_verified=0x7f14040e;
    public static final int com_accountkit_button_begin=0x7f14040f;
    public static final int com_accountkit_button_cancel=0x7f140410;
    public static final int com_accountkit_button_confirm=0x7f140411;
    public static final int com_accountkit_button_continue=0x7f140412;
    public static final int com_accountkit_button_edit=0x7f140413;
    public static final int com_accountkit_button_log_in=0x7f140414;
    public static final int com_accountkit_button_next=0x7f140415;
    public static final int com_accountkit_button_ok=0x7f140416;
    public static final int com_accountkit_button_resend_code_in=0x7f140417;
    public static final int com_accountkit_button_resend_sms=0x7f140418;
    public static final int com_accountkit_button_send=0x7f140419;
    public static final int com_accountkit_button_send_code_in_call=0x7f14041a;
    public static final int com_accountkit_button_send_code_in_call_details=0x7f14041b;
    public static final int com_accountkit_button_send_code_in_call_from_facebook_details=0x7f14041c;
    public static final int com_accountkit_button_send_code_in_fb=0x7f14041d;
    public static final int com_accountkit_button_send_code_in_fb_details=0x7f14041e;
    public static final int com_accountkit_button_start=0x7f140420;
    public static final int com_accountkit_button_start_over=0x7f140421;
    public static final int com_accountkit_button_submit=0x7f140422;
    public static final int com_accountkit_check_email=0x7f140423;
    public static final int com_accountkit_code_sent_to=0x7f140424;
    public static final int com_accountkit_confirmation_code_agreement=0x7f140425;
    public static final int com_accountkit_confirmation_code_agreement_app_privacy_policy=0x7f140426;
    public static final int com_accountkit_confirmation_code_agreement_app_privacy_policy_and_terms=0x7f140427;
    public static final int com_accountkit_confirmation_code_agreement_app_privacy_policy_and_terms_instant_verification=0x7f140428;
    public static final int com_accountkit_confirmation_code_agreement_app_privacy_policy_instant_verification=0x7f140429;
    public static final int com_accountkit_confirmation_code_agreement_instant_verification=0x7f14042a;
    public static final int com_accountkit_confirmation_code_text=0x7f14042b;
    public static final int com_accountkit_confirmation_code_title=0x7f14042c;
    public static final int com_accountkit_email_invalid=0x7f14042d;
    public static final int com_accountkit_email_loading_title=0x7f14042e;
    public static final int com_accountkit_email_login_retry_title=0x7f14042f;
    public static final int com_accountkit_email_login_text=0x7f140430;
    public static final int com_accountkit_email_login_title=0x7f140431;
    public static final int com_accountkit_email_not_received=0x7f140432;
    public static final int com_accountkit_email_verify_title=0x7f140433;
    public static final int com_accountkit_enter_code_sent_to=0x7f140434;
    public static final int com_accountkit_error_title=0x7f140435;
    public static final int com_accountkit_facebook_code_entry_title=0x7f140436;
    public static final int com_accountkit_logging_in=0x7f140437;
    public static final int com_accountkit_other_ways_to_get_code=0x7f140438;
    public static final int com_accountkit_phone_error_title=0x7f140439;
    public static final int com_accountkit_phone_loading_title=0x7f14043a;
    public static final int com_accountkit_phone_login_retry_title=0x7f14043b;
    public static final int com_accountkit_phone_login_text=0x7f14043c;
    public static final int com_accountkit_phone_login_title=0x7f14043d;
    public static final int com_accountkit_resend_check=0x7f14043e;
    public static final int com_accountkit_resend_email_text=0x7f14043f;
    public static final int com_accountkit_resend_title=0x7f140440;
    public static final int com_accountkit_return_title=0x7f140441;
    public static final int com_accountkit_sent_title=0x7f140442;
    public static final int com_accountkit_success_title=0x7f140443;
    public static final int com_accountkit_toolbar_title=0x7f140444;
    public static final int com_accountkit_verify_confirmation_code_title=0x7f140445;
    public static final int com_accountkit_verify_title=0x7f140446;
    public static final int com_accountkit_voice_call_code_entry_title=0x7f140447;
    public static final int com_facebook_device_auth_instructions=0x7f140448;
    public static final int com_facebook_image_download_unknown_error=0x7f140449;
    public static final int com_facebook_internet_permission_error_message=0x7f14044a;
    public static final int com_facebook_internet_permission_error_title=0x7f14044b;
    public static final int com_facebook_like_button_liked=0x7f14044c;
    public static final int com_facebook_like_button_not_liked=0x7f14044d;
    public static final int com_facebook_loading=0x7f14044e;
    public static final int com_facebook_loginview_cancel_action=0x7f14044f;
    public static final int com_facebook_loginview_log_in_button=0x7f140450;
    public static final int com_facebook_loginview_log_in_button_continue=0x7f140451;
    public static final int com_facebook_loginview_log_in_button_long=0x7f140452;
    public static final int com_facebook_loginview_log_out_action=0x7f140453;
    public static final int com_facebook_loginview_log_out_button=0x7f140454;
    public static final int com_facebook_loginview_logged_in_as=0x7f140455;
    public static final int com_facebook_loginview_logged_in_using_facebook=0x7f140456;
    public static final int com_facebook_send_button_text=0x7f140457;
    public static final int com_facebook_share_button_text=0x7f140458;
    public static final int com_facebook_smart_device_instructions=0x7f140459;
    public static final int com_facebook_smart_device_instructions_or=0x7f14045a;
    public static final int com_facebook_smart_login_confirmation_cancel=0x7f14045b;
    public static final int com_facebook_smart_login_confirmation_continue_as=0x7f14045c;
    public static final int com_facebook_smart_login_confirmation_title=0x7f14045d;
    public static final int com_facebook_tooltip_default=0x7f14045e;
    /**
     * Breaks the name ordering seen elsewhere: by ASCII "com_google" would sort after every
     * "com_facebook" entry, yet its value 0x7f14040d falls between close (0x40c) and
     * com_accountkit_account_verified (0x40e). Do not assume that position in this listing or
     * alphabetical rank predicts an id; look at the literal.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f14040d;
    public static final int common_google_play_services_enable_button=0x7f14045f;
    public static final int common_google_play_services_enable_text=0x7f140460;
    public static final int common_google_play_services_enable_title=0x7f140461;
    public static final int common_google_play_services_install_button=0x7f140462;
    public static final int common_google_play_services_install_text=0x7f140463;
    public static final int common_google_play_services_install_title=0x7f140464;
    public static final int common_google_play_services_notification_channel_name=0x7f140465;
    public static final int common_google_play_services_notification_ticker=0x7f140466;
    public static final int common_google_play_services_unknown_issue=0x7f140467;
    public static final int common_google_play_services_unsupported_text=0x7f140468;
    public static final int common_google_play_services_update_button=0x7f140469;
    public static final int common_google_play_services_update_text=0x7f14046a;
    public static final int common_google_play_services_update_title=0x7f14046b;
    public static final int common_google_play_services_updating_text=0x7f14046c;
    public static final int common_google_play_services_wear_update_text=0x7f14046d;
    public static final int common_open_on_phone=0x7f14046e;
    public static final int common_signin_button_text=0x7f14046f;
    public static final int common_signin_button_text_long=0x7f140470;
    public static final int common_spinner_select=0x7f140471;
    public static final int complete_your_profile_and_get_free_coupons=0x7f140472;
    public static final int confirm_address_screen_alert_address_delete_confirm_message=0x7f140473;
    public static final int confirm_address_screen_alert_address_label_matched_message_format=0x7f140474;
    public static final int confirm_address_screen_et_flat_number_hint=0x7f140475;
    public static final int confirm_address_screen_et_landmark=0x7f140476;
    public static final int confirm_address_screen_et_name=0x7f140477;
    public static final int confirm_address_screen_tv_address=0x7f140478;
    public static final int confirm_address_screen_tv_address_details=0x7f140479;
    public static final int confirm_address_screen_tv_address_used_multiple_time_format=0x7f14047a;
    public static final int confirm_address_screen_tv_address_used_one_time_format=0x7f14047b;
    public static final int confirm_address_screen_tv_confirm=0x7f14047c;
    public static final int confirm_address_screen_tv_confirm_address=0x7f14047d;
    public static final int confirm_address_screen_tv_home=0x7f14047e;
    public static final int confirm_address_screen_tv_label_sample=0x7f14047f;
    public static final int confirm_address_screen_tv_other=0x7f140480;
    public static final int confirm_address_screen_tv_phone=0x7f140481;
    public static final int confirm_address_screen_tv_required_field=0x7f140482;
    public static final int confirm_address_screen_tv_work=0x7f140483;
    public static final int copied=0x7f140484;
    public static final int copy_toast_msg=0x7f140485;
    public static final int could_not_open_directions=0x7f140486;
    public static final int country_name_def_val=0x7f140487;
    public static final int country_picker_screen_alert_error_listener_not_set=0x7f140488;
    public static final int country_picker_screen_alert_error_no_countries_found=0x7f140489;
    public static final int country_picker_screen_et_search=0x7f14048a;
    public static final int country_picker_screen_tv_country_picker_header=0x7f14048b;
    public static final int country_picker_screen_tv_no_country_found=0x7f14048c;
    public static final int country_picker_screen_tv_select=0x7f14048d;
    public static final int country_picker_screen_tv_select_country_code=0x7f14048e;
    public static final int country_screen_afghanistan=0x7f14048f;
    public static final int country_screen_aland_island=0x7f140490;
    public static final int country_screen_albania=0x7f140491;
    public static final int country_screen_algeria=0x7f140492;
    public static final int country_screen_american_samoa=0x7f140493;
    public static final int country_screen_andorra=0x7f140494;
    public static final int country_screen_angola=0x7f140495;
    public static final int country_screen_anguilla=0x7f140496;


    
    /**
     * Entries in this region are separated by blank lines, but the numbering is unaffected: the
     * value continues from country_screen_anguilla at 0x7f140496 to 0x7f140497.
     */
    public static final int country_screen_antartica=0x7f140497;
    
    public static final int country_screen_antigua_and_barbuda=0x7f140498;
    
    public static final int country_screen_argentina=0x7f140499;
    
    public static final int country_screen_armenia=0x7f14049a;
    
    public static final int country_screen_aruba=0x7f14049b;
    
    public static final int country_screen_australia=0x7f14049c;
    
    public static final int country_screen_austria=0x7f14049d;
    
    public static final int country_screen_azerbaijan=0x7f14049e;
    
    public static final int country_screen_bahamas=0x7f14049f;
    
    public static final int country_screen_bahrain=0x7f1404a0;
    
    public static final int country_screen_bangladesh=0x7f1404a1;
    
    public static final int country_screen_barbados=0x7f1404a2;
    
    public static final int country_screen_belarus=0x7f1404a3;
    
    public static final int country_screen_belgium=0x7f1404a4;
    
    public static final int country_screen_belize=0x7f1404a5;
    
    public static final int country_screen_benin=0x7f1404a6;
    
    public static final int country_screen_bermuda=0x7f1404a7;
    
    public static final int country_screen_bhutan=0x7f1404a8;
    
    public static final int country_screen_bolivia_plurinational_state_of=0x7f1404a9;
    
    public static final int country_screen_bonaire=0x7f1404aa;
    
    public static final int country_screen_bosnia_and_herzegovina=0x7f1404ab;
    
    public static final int country_screen_botswana=0x7f1404ac;
    
    public static final int country_screen_bouvet_island=0x7f1404ad;
    
    public static final int country_screen_brazil=0x7f1404ae;
    
    public static final int country_screen_bristish_indian_ocean_territory=0x7f1404af;
    
    public static final int country_screen_brunei_darussalam=0x7f1404b0;
    
    public static final int country_screen_bulgaria=0x7f1404b1;
    
    public static final int country_screen_burkina_faso=0x7f1404b2;
    
    public static final int country_screen_burundi=0x7f1404b3;
    
    public static final int country_screen_cambodia=0x7f1404b4;
    
    public static final int country_screen_cameroon=0x7f1404b5;
    
    public static final int country_screen_canada=0x7f1404b6;
    
    public static final int country_screen_cape_verde=0x7f1404b7;
    
    public static final int country_screen_cayman_islands=0x7f1404b8;
    
    public static final int country_screen_central_african_republic=0x7f1404b9;
    
    public static final int country_screen_chad=0x7f1404ba;
    
    public static final int country_screen_chile=0x7f1404bb;
    
    public static final int country_screen_china=0x7f1404bc;
    
    public static final int country_screen_christmas_island=0x7f1404bd;
    
    public static final int country_screen_cocos_island=0x7f1404be;
    
    public static final int country_screen_colombia=0x7f1404bf;
    
    public static final int country_screen_comoros=0x7f1404c0;
    
    public static final int country_screen_congo=0x7f1404c1;
    
    public static final int country_screen_congo_the_democratic_republic_of_the=0x7f1404c2;
    
    public static final int country_screen_cook_islands=0x7f1404c3;
    
    public static final int country_screen_costa_rica=0x7f1404c4;
    
    public static final int country_screen_croatia=0x7f1404c5;
    
    public static final int country_screen_cuba=0x7f1404c6;
    
    public static final int country_screen_curacao=0x7f1404c7;
    
    public static final int country_screen_cyprus=0x7f1404c8;
    
    public static final int country_screen_czech_republic=0x7f1404c9;
    
    public static final int country_screen_denmark=0x7f1404ca;
    
    public static final int country_screen_djibouti=0x7f1404cb;
    
    public static final int country_screen_dominica=0x7f1404cc;
    
    public static final int country_screen_dominican_republic=0x7f1404cd;
    
    public static final int country_screen_east_timor=0x7f1404ce;
    
    public static final int country_screen_ecuador=0x7f1404cf;
    
    public static final int country_screen_egypt=0x7f1404d0;
    
    public static final int country_screen_equatorial_guinea=0x7f1404d1;
    
    public static final int country_screen_eritrea=0x7f1404d2;
    
    public static final int country_screen_estonia=0x7f1404d3;
    
    public static final int country_screen_ethiopia=0x7f1404d4;
    
    public static final int country_screen_falkland_islands_malvina=0x7f1404d5;
    
    public static final int country_screen_faroe_islands=0x7f1404d6;
    
    public static final int country_screen_fiji=0x7f1404d7;
    
    public static final int country_screen_finland=0x7f1404d8;
    
    public static final int country_screen_france=0x7f1404d9;
    
    public static final int country_screen_french_guiana=0x7f1404da;
    
    public static final int country_screen_french_polynesia=0x7f1404db;
    
    public static final int country_screen_french_southern_territories=0x7f1404dc;
    
    public static final int country_screen_gabon=0x7f1404dd;
    
    public static final int country_screen_gambia=0x7f1404de;
    
    public static final int country_screen_georgia=0x7f1404df;
    
    public static final int country_screen_germany=0x7f1404e0;
    
    public static final int country_screen_ghana=0x7f1404e1;
    
    public static final int country_screen_gibraltar=0x7f1404e2;
    
    public static final int country_screen_greece=0x7f1404e3;
    
    public static final int country_screen_greenland=0x7f1404e4;
    
    public static final int country_screen_grenada=0x7f1404e5;
    
    public static final int country_screen_guadeloupe=0x7f1404e6;
    
    public static final int country_screen_guam=0x7f1404e7;
    
    public static final int country_screen_guatemala=0x7f1404e8;
    
    public static final int country_screen_guernsey=0x7f1404e9;
    
    public static final int country_screen_guinea=0x7f1404ea;
    
    public static final int country_screen_guinea_bissau=0x7f1404eb;
    
    public static final int country_screen_guyana=0x7f1404ec;
    
    public static final int country_screen_haiti=0x7f1404ed;
    
    public static final int country_screen_heard_island_and_mcdonald_island=0x7f1404ee;
    
    public static final int country_screen_honduras=0x7f1404ef;
    
    public static final int country_screen_hong_kong=0x7f1404f0;
    
    public static final int country_screen_hungary=0x7f1404f1;
    
    public static final int country_screen_iceland=0x7f1404f2;
    
    public static final int country_screen_india=0x7f1404f3;
    
    public static final int country_screen_indonesia=0x7f1404f4;
    
    public static final int country_screen_iran_islamic_republic_of=0x7f1404f5;
    
    public static final int country_screen_iraq=0x7f1404f6;
    
    public static final int country_screen_ireland=0x7f1404f7;
    
    public static final int country_screen_isle_of_man=0x7f1404f8;
    
    public static final int country_screen_israel=0x7f1404f9;
    
    public static final int country_screen_italy=0x7f1404fa;
    
    public static final int country_screen_ivory_coast=0x7f1404fb;
    
    public static final int country_screen_jamaica=0x7f1404fc;
    
    public static final int country_screen_japan=0x7f1404fd;
    
    public static final int country_screen_jersey=0x7f1404fe;
    
    public static final int country_screen_jordan=0x7f1404ff;
    
    public static final int country_screen_kazakhstan=0x7f140500;
    
    public static final int country_screen_kenya=0x7f140501;
    
    public static final int country_screen_kiribati=0x7f140502;
    
    public static final int country_screen_kosovo=0x7f140503;
    
    public static final int country_screen_kuwait=0x7f140504;
    
    public static final int country_screen_kyrgyzstan=0x7f140505;
    
    public static final int country_screen_lao_peoples_democratic_republic=0x7f140506;
    
    public static final int country_screen_latvia=0x7f140507;
    
    public static final int country_screen_lebanon=0x7f140508;
    
    public static final int country_screen_lesotho=0x7f140509;
    
    public static final int country_screen_liberia=0x7f14050a;
    
    public static final int country_screen_libyan_arab_jamahiriya=0x7f14050b;
    
    public static final int country_screen_liechtenstein=0x7f14050c;
    
    public static final int country_screen_lithuania=0x7f14050d;
    
    public static final int country_screen_luxembourg=0x7f14050e;
    
    public static final int country_screen_macao=0x7f14050f;
    
    public static final int country_screen_madagascar=0x7f140510;
    
    public static final int country_screen_malawi=0x7f140511;
    
    public static final int country_screen_malaysia=0x7f140512;
    
    public static final int country_screen_maldives=0x7f140513;
    
    public static final int country_screen_mali=0x7f140514;
    
    public static final int country_screen_malta=0x7f140515;
    
    public static final int country_screen_marshall_islands=0x7f140516;
    
    public static final int country_screen_martinique=0x7f140517;
    
    public static final int country_screen_mauritania=0x7f140518;
    
    public static final int country_screen_mauritius=0x7f140519;
    
    public static final int country_screen_mayotte=0x7f14051a;
    
    public static final int country_screen_mer_yugoslav_republic_of=0x7f14051b;
    
    public static final int country_screen_mexico=0x7f14051c;
    
    public static final int country_screen_micronesia_federated_states_of=0x7f14051d;
    
    public static final int country_screen_minor_outlying=0x7f14051e;
    
    public static final int country_screen_moldova_republic_of=0x7f14051f;
    
    public static final int country_screen_monaco=0x7f140520;
    
    public static final int country_screen_mongolia=0x7f140521;
    
    public static final int country_screen_montenegro=0x7f140522;
    
    public static final int country_screen_montserrat=0x7f140523;
    
    public static final int country_screen_morocco=0x7f140524;
    
    public static final int country_screen_mozambique=0x7f140525;
    
    public static final int country_screen_myanmar=0x7f140526;
    
    public static final int country_screen_nambia=0x7f140527;
    
    public static final int country_screen_nauru=0x7f140528;
    
    public static final int country_screen_nepal=0x7f140529;
    
    public static final int country_screen_netherlands=0x7f14052a;
    
    public static final int country_screen_new_caledonia=0x7f14052b;
    
    public static final int country_screen_newzealand_=0x7f14052c;
    
    public static final int country_screen_nicaragua=0x7f14052d;
    
    public static final int country_screen_niger=0x7f14052e;
    
    public static final int country_screen_nigeria=0x7f14052f;
    
    public static final int country_screen_niue=0x7f140530;
    
    public static final int country_screen_norfolk_island=0x7f140531;
    
    public static final int country_screen_north_korea=0x7f140532;
    
    public static final int country_screen_northern_meriana_islands=0x7f140533;
    
    public static final int country_screen_norway=0x7f140534;
    
    public static final int country_screen_oman=0x7f140535;
    
    public static final int country_screen_pakistan=0x7f140536;
    
    public static final int country_screen_palau=0x7f140537;
    
    public static final int country_screen_palestinian_territory_occupied=0x7f140538;
    
    public static final int country_screen_panama=0x7f140539;
    
    public static final int country_screen_papua_new_guinea=0x7f14053a;
    
    public static final int country_screen_paraguay=0x7f14053b;
    
    public static final int country_screen_peru=0x7f14053c;
    
    public static final int country_screen_philippines=0x7f14053d;
    
    public static final int country_screen_pitcairn=0x7f14053e;
    
    public static final int country_screen_poland=0x7f14053f;
    
    public static final int country_screen_portugal=0x7f140540;
    
    public static final int country_screen_puerto_rico=0x7f140541;
    
    public static final int country_screen_qatar=0x7f140542;
    
    public static final int country_screen_reunion=0x7f140543;
    
    public static final int country_screen_romania=0x7f140544;
    
    public static final int country_screen_russia=0x7f140545;
    
    public static final int country_screen_rwanda=0x7f140546;
    
    public static final int country_screen_saint_barthlelemy=0x7f140547;
    
    public static final int country_screen_saint_helena_ascensio_and_tristan_da_cunha=0x7f140548;
    
    public static final int country_screen_saint_kitts_and_nevis=0x7f140549;
    
    public static final int country_screen_saint_lucia=0x7f14054a;
    
    public static final int country_screen_saint_martin=0x7f14054b;
    
    public static final int country_screen_saint_pierre_and_miquelon=0x7f14054c;
    
    public static final int country_screen_salvador=0x7f14054d;
    
    public static final int country_screen_samoa=0x7f14054e;
    
    public static final int country_screen_san_marino=0x7f14054f;
    
    public static final int country_screen_sao_tome_and_principe=0x7f140550;
    
    public static final int country_screen_saudi_arabia=0x7f140551;
    
    public static final int country_screen_senegal=0x7f140552;
    
    public static final int country_screen_serbia=0x7f140553;
    
    public static final int country_screen_seychelles=0x7f140554;
    
    public static final int country_screen_sierra_leone=0x7f140555;
    
    public static final int country_screen_singapore=0x7f140556;
    
    public static final int country_screen_sint_maarten=0x7f140557;
    
    public static final int country_screen_slovakia=0x7f140558;
    
    public static final int country_screen_slovenia=0x7f140559;
    
    public static final int country_screen_solomon_islands=0x7f14055a;
    
    public static final int country_screen_somalia=0x7f14055b;
    
    public static final int country_screen_south_africa_=0x7f14055c;
    
    public static final int country_screen_south_georgia_and_the_south_sandwich_island=0x7f14055d;
    
    public static final int country_screen_south_korea=0x7f14055e;
    
    public static final int country_screen_south_sudan=0x7f14055f;
    
    public static final int country_screen_spain=0x7f140560;
    
    public static final int country_screen_sri_lanka=0x7f140561;
    
    public static final int country_screen_sudan=0x7f140562;
    
    public static final int country_screen_suriname=0x7f140563;
    
    public static final int country_screen_svalbard_and_jan_mayen=0x7f140564;
    
    public static final int country_screen_swaziland=0x7f140565;
    
    public static final int country_screen_sweden=0x7f140566;
    
    public static final int country_screen_switzerland=0x7f140567;
    
    public static final int country_screen_syrian_arab_republic=0x7f140568;
    
    public static final int country_screen_taiwan=0x7f140569;
    
    public static final int country_screen_tajikistan=0x7f14056a;
    
    public static final int country_screen_tanzania=0x7f14056b;
    
    public static final int country_screen_thailand=0x7f14056c;
    
    public static final int country_screen_togo=0x7f14056d;
    
    public static final int country_screen_tokelau=0x7f14056e;
    
    public static final int country_screen_tonga=0x7f14056f;
    
    public static final int country_screen_trinidad_and_tobago=0x7f140570;
    
    public static final int country_screen_tunisia=0x7f140571;
    
    public static final int country_screen_turkey=0x7f140572;
    
    public static final int country_screen_turkmenistan=0x7f140573;
    
    public static final int country_screen_turks_and_caicos_islands=0x7f140574;
    
    public static final int country_screen_tuvalu=0x7f140575;
    
    public static final int country_screen_uae=0x7f140576;
    
    public static final int country_screen_uganda=0x7f140577;
    
    public static final int country_screen_ukraine=0x7f140578;
    
    public static final int country_screen_united_kingdom=0x7f140579;
    
    public static final int country_screen_uruguay=0x7f14057a;
    
    public static final int country_screen_usa=0x7f14057b;
    
    public static final int country_screen_uzbekistan=0x7f14057c;
    
    public static final int country_screen_vanuatu=0x7f14057d;
    
    public static final int country_screen_vatican_city=0x7f14057e;
    
    public static final int country_screen_venenzuala=0x7f14057f;
    
    public static final int country_screen_vietnam=0x7f140580;
    
    public static final int country_screen_vincent_grenadines=0x7f140581;
    
    public static final int country_screen_virgin_islands_british=0x7f140582;
    
    public static final int country_screen_virgin_islands_us=0x7f140583;
    
    public static final int country_screen_wallis_futuna=0x7f140584;
    
    public static final int country_screen_western_sahara=0x7f140585;
    
    public static final int country_screen_yemen=0x7f140586;
    
    public static final int country_screen_zambia=0x7f140587;
    
    public static final int country_screen_zimbabwe=0x7f140588;
    
    /**
     * Continues one above country_screen_zimbabwe (0x7f140588), so the country_screen_ group
     * occupies 0x7f14048f through 0x7f140588.
     */
    public static final int create_ticket=0x7f140589;
    
    public static final int crop_image_menu_crop=0x7f14058a;
    
    public static final int custom_url_auto=0x7f14058b;
    
    public static final int custom_url_fresh=0x7f14058c;
    
    public static final int custom_url_menus=0x7f14058d;
    
    public static final int customer_hippo_support_faq_name=0x7f14058e;
    
    public static final int customer_partner_dialog_message=0x7f14058f;
    
    public static final int customer_partner_dialog_message_hi=0x7f140590;
    
    public static final int customer_partner_dialog_title=0x7f140591;
    
    public static final int customer_partner_dialog_title_hi=0x7f140592;
    
    public static final int customer_partner_url=0x7f140593;
    
    public static final int customer_priority_tip_description=0x7f140594;
    
    public static final int customer_priority_tip_title=0x7f140595;
    
    public static final int customer_tip_values=0x7f140596;
    
    public static final int cvc_amex_hint=0x7f140597;
    
    public static final int cvc_multiline_helper=0x7f140598;
    
    public static final int cvc_multiline_helper_amex=0x7f140599;
    
    public static final int cvc_number_hint=0x7f14059a;
    
    public static final int damage_report_screen_alert_incorrect_qr_code=0x7f14059b;
    
    public static final int damage_report_screen_alert_scan_not_complete=0x7f14059c;
    
    public static final int damage_report_screen_btn_report=0x7f14059d;
    
    public static final int damage_report_screen_et_click_to_add_vehicle_number=0x7f14059e;
    
    public static final int damage_report_screen_tv_add_description_colon=0x7f14059f;
    
    public static final int damage_report_screen_tv_add_image_colon=0x7f1405a0;
    
    public static final int damage_report_screen_tv_bike_info_colon=0x7f1405a1;
    
    public static final int damage_report_screen_tv_damage_report=0x7f1405a2;
    
    public static final int damage_report_screen_tv_fault_condition_colon=0x7f1405a3;
    
    public static final int damage_report_screen_tv_permissions_required=0x7f1405a4;
    
    public static final int damage_report_screen_tv_trouble_description=0x7f1405a5;
    
    public static final int db_name=0x7f1405a6;
    
    public static final int debug=0x7f1405a7;
    
    public static final int debug_options=0x7f1405a8;
    
    public static final int default_country_code=0x7f1405a9;
    
    public static final int default_country_iso=0x7f1405aa;
    
    public static final int default_currency=0x7f1405ab;
    
    public static final int default_lang=0x7f1405ac;
    
    public static final int default_support_email=0x7f1405ad;
    
    public static final int default_web_client_id=0x7f1405ae;
    
    public static final int define_zxingandroidembedded=0x7f1405af;
    
    public static final int delete_account_screen_alert_are_you_sure_you_want_to_delete_your_account=0x7f1405b0;
    
    public static final int delete_account_screen_et_do_you_have_feedback_for_us=0x7f1405b1;
    
    public static final int delete_account_screen_request_account_deletion=0x7f1405b2;
    
    public static final int delete_account_screen_tv_all_data_associated_with_it=0x7f1405b3;
    
    public static final int delete_account_screen_tv_delete_account=0x7f1405b4;
    
    public static final int delete_account_screen_tv_i_don_t_want_to_use_s_anymore=0x7f1405b5;
    
    public static final int delete_account_screen_tv_we_re_sorry_to_see_you_go=0x7f1405b6;
    
    public static final int delete_account_screen_tv_you_re_about_to_delete_your_account=0x7f1405b7;
    
    public static final int delete_payment_method=0x7f1405b8;
    
    public static final int delete_payment_method_prompt_title=0x7f1405b9;
    
    public static final int delivery=0x7f1405ba;
    
    public static final int delivery_addresses_screen_btn_next=0x7f1405bb;
    
    public static final int delivery_addresses_screen_tv_anywhere=0x7f1405bc;
    
    public static final int delivery_addresses_screen_tv_recent_locations=0x7f1405bd;
    
    public static final int delivery_addresses_screen_tv_saved_locations=0x7f1405be;
    
    public static final int delivery_addresses_screen_tv_set_location_on_map=0x7f1405bf;
    
    public static final int delivery_addresses_screen_tv_type_service_address=0x7f1405c0;
    
    public static final int delivery_new_name=0x7f1405c1;
    
    public static final int delivery_screen_rating_suffix_one=0x7f1405c2;
    
    public static final int delivery_screen_rating_suffix_other=0x7f1405c3;
    
    public static final int delivery_screen_rating_suffix_zero=0x7f1405c4;
    
    public static final int description=0x7f1405c5;
    
    public static final int dev_8060=0x7f1405c6;
    
    public static final int dev_8100=0x7f1405c7;
    
    public static final int dev_8218=0x7f1405c8;
    
    public static final int device_id_w_colon=0x7f1405c9;
    
    public static final int dialog_add=0x7f1405ca;
    
    public static final int dialog_alert=0x7f1405cb;
    
    public static final int dialog_amount=0x7f1405cc;
    
    public static final int dialog_back_caps=0x7f1405cd;
    
    public static final int dialog_cancel=0x7f1405ce;
    
    public static final int dialog_change=0x7f1405cf;
    
    public static final int dialog_confirm=0x7f1405d0;
    
    public static final int dialog_continue=0x7f1405d1;
    
    public static final int dialog_delete=0x7f1405d2;
    
    public static final int dialog_dismiss=0x7f1405d3;
    
    public static final int dialog_done=0x7f1405d4;
    
    public static final int dialog_enter_code=0x7f1405d5;
    
    public static final int dialog_fixed_message=0x7f1405d6;
    
    public static final int dialog_later=0x7f1405d7;
    
    public static final int dialog_meals=0x7f1405d8;
    
    public static final int dialog_message=0x7f1405d9;
    
    public static final int dialog_next=0x7f1405da;
    
    public static final int dialog_no=0x7f1405db;
    
    public static final int dialog_notes=0x7f1405dc;
    
    public static final int dialog_ok=0x7f1405dd;
    
    public static final int dialog_register=0x7f1405de;
    
    public static final int dialog_reset=0x7f1405df;
    
    public static final int dialog_retry=0x7f1405e0;
    
    public static final int dialog_rides=0x7f1405e1;
    
    public static final int dialog_select=0x7f1405e2;
    
    public static final int dialog_share=0x7f1405e3;
    
    public static final int dialog_skip=0x7f1405e4;
    
    public static final int dialog_submit_caps=0x7f1405e5;
    
    public static final int dialog_try_again=0x7f1405e6;
    
    public static final int dialog_update=0x7f1405e7;
    
    public static final int dialog_yes=0x7f1405e8;
    
    public static final int directions_max_distance_threshold=0x7f1405e9;
    
    public static final int do_not_send_otp=0x7f1405ea;
    
    public static final int done=0x7f1405eb;
    
    public static final int dont_touch_me=0x7f1405ec;
    
    public static final int download_complete=0x7f1405ed;
    
    public static final int download_file=0x7f1405ee;
    
    public static final int downloding=0x7f1405ef;
    
    public static final int driver=0x7f1405f0;
    
    public static final int driver_app_branch_key=0x7f1405f1;
    
    public static final int driver_app_branch_secret=0x7f1405f2;
    
    public static final int dsv_ex_msg_adapter_wrong_recycler=0x7f1405f3;
    
    public static final int dsv_ex_msg_dont_set_lm=0x7f1405f4;
    
    public static final int dummy=0x7f1405f5;
    
    public static final int earnings_screen_tv_earnings=0x7f1405f6;
    
    public static final int earnings_screen_tv_earnings_caps=0x7f1405f7;
    
    public static final int earnings_screen_tv_earnings_today=0x7f1405f8;
    
    public static final int easy_and_affordable_commute=0x7f1405f9;
    
    public static final int easypay_config_endpoint=0x7f1405fa;
    
    public static final int easypay_config_endpoint01=0x7f1405fb;
    
    public static final int easypay_config_endpoint02=0x7f1405fc;
    
    public static final int easypay_error_endpoint=0x7f1405fd;
    
    public static final int easypay_hide_password=0x7f1405fe;
    
    public static final int easypay_logevent_endpoint=0x7f1405ff;
    
    public static final int easypay_password=0x7f140600;
    
    public static final int easypay_show_password=0x7f140601;
    
    public static final int easypay_submit=0x7f140602;
    
    public static final int ebikes=0x7f140603;
    
    public static final int email=0x7f140604;
    
    public static final int emergency_contacts_operations_screen_alert_contact_already_added=0x7f140605;
    
    public static final int emergency_contacts_operations_screen_alert_send_ride_status_more_contacts_message_format=0x7f140606;
    
    public static final int emergency_contacts_operations_screen_alert_send_ride_status_no_contacts_message=0x7f140607;
    
    public static final int emergency_contacts_operations_screen_btn_add_contacts=0x7f140608;
    
    public static final int emergency_contacts_operations_screen_btn_choose_another_contact=0x7f140609;
    
    public static final int emergency_contacts_operations_screen_btn_grant_permission=0x7f14060a;
    
    public static final int emergency_contacts_operations_screen_tv_OR=0x7f14060b;
    
    public static final int emergency_contacts_operations_screen_tv_add_contact=0x7f14060c;
    
    public static final int emergency_contacts_operations_screen_tv_call=0x7f14060d;
    
    public static final int emergency_contacts_operations_screen_tv_call_your_contacts=0x7f14060e;
    
    public static final int emergency_contacts_operations_screen_tv_contacts=0x7f14060f;
    
    public static final int emergency_contacts_operations_screen_tv_emergency_contacts=0x7f140610;
    
    public static final int emergency_contacts_operations_screen_tv_grant_contact_permission=0x7f140611;
    
    public static final int emergency_contacts_operations_screen_tv_send=0x7f140612;
    
    public static final int emergency_contacts_operations_screen_tv_send_ride_status=0x7f140613;
    
    public static final int emergency_contacts_operations_screen_tv_type_a_name_or_mobile_number=0x7f140614;


	/**
	 * Tab-indented unlike its neighbours, with no effect on the value: 0x7f140615 follows
	 * emergency_contacts_operations_screen_tv_type_a_name_or_mobile_number at 0x7f140614.
	 */
	public static final int emergency_contacts_operations_screen_tv_use_contact=0x7f140615;
	public static final int emergency_contacts_screen_alert_delete_emergency_contact_message=0x7f140616;
	public static final int emergency_contacts_screen_alert_no_contacts_available=0x7f140617;
	public static final int emergency_contacts_screen_alert_please_select_country_code=0x7f140618;
	public static final int emergency_contacts_screen_alert_you_can_add_only_three_contacts=0x7f140619;
	public static final int emergency_contacts_screen_btn_add_contacts=0x7f14061a;
	public static final int emergency_contacts_screen_dialog_btn_add=0x7f14061b;
	public static final int emergency_contacts_screen_dialog_tv_code=0x7f14061c;
	public static final int emergency_contacts_screen_tv_add_emergency_contact=0x7f14061d;
	public static final int emergency_contacts_screen_tv_add_emergency_contacts=0x7f14061e;
	public static final int emergency_contacts_screen_tv_configure_emergency_contacts=0x7f14061f;
	public static final int emergency_contacts_screen_tv_done=0x7f140620;
	public static final int emergency_contacts_screen_tv_edit=0x7f140621;
	public static final int emergency_contacts_screen_tv_inform_your_friends=0x7f140622;
	public static final int emergency_mode_enabled_screen_alert_are_you_sure_want_to_disable_emergency=0x7f140623;
	public static final int emergency_mode_enabled_screen_btn_call_emergency_contact=0x7f140624;
	public static final int emergency_mode_enabled_screen_btn_call_police=0x7f140625;
	public static final int emergency_mode_enabled_screen_btn_disable_emergency_mode=0x7f140626;
	public static final int emergency_mode_enabled_screen_tv_emergency_mode_enabled=0x7f140627;
	public static final int emergency_mode_enabled_screen_tv_emergency_mode_enabled_message=0x7f140628;
	public static final int emergency_mode_enabled_screen_tv_emergency_mode_enabled_title=0x7f140629;
	public static final int emergency_mode_enabled_screen_tv_or=0x7f14062a;
	public static final int empty_engagement_id=0x7f14062b;
	public static final int enable_knowledgebase=0x7f14062c;
	public static final int enable_logging_mode=0x7f14062d;
	public static final int engagement_id=0x7f14062e;
	public static final int enter_description=0x7f14062f;
	public static final int enter_email=0x7f140630;
	public static final int enter_fare_per_seat=0x7f140631;
	public static final int enter_locale_code=0x7f140632;
	public static final int enter_name=0x7f140633;
	public static final int enter_one_time_password=0x7f140634;
	public static final int enter_otp=0x7f140635;
	public static final int enter_subject=0x7f140636;
	public static final int error_a11y_label=0x7f140637;
	public static final int error_icon_content_description=0x7f140638;
	public static final int error_msg_yellow_bar=0x7f140639;
	public static final int expiry_date_hint=0x7f14063a;
	public static final int expiry_label_short=0x7f14063b;
	public static final int export_locale_json=0x7f14063c;
	public static final int exposed_dropdown_menu_content_description=0x7f14063d;
	public static final int fab_transformation_scrim_behavior=0x7f14063e;
	public static final int fab_transformation_sheet_behavior=0x7f14063f;
	public static final int facebook_page_id=0x7f140640;
	public static final int facebook_page_url=0x7f140641;
	public static final int facing_connectivity_issues=0x7f140642;
	public static final int fallback_menu_item_copy_link=0x7f140643;
	public static final int fallback_menu_item_open_in_browser=0x7f140644;
	public static final int fallback_menu_item_share_link=0x7f140645;
	public static final int fare_details_screen_tv_base_fare=0x7f140646;
	public static final int fare_details_screen_tv_fare_details=0x7f140647;
	public static final int fare_details_screen_tv_fare_fixed=0x7f140648;
	public static final int fare_details_screen_tv_per_min=0x7f140649;
	public static final int fare_details_screen_tv_per_wait_min=0x7f14064a;
	public static final int fare_estimate_screen_alert_booking_scheduled_successfully=0x7f14064b;
	public static final int fare_estimate_screen_btn_get_ride=0x7f14064c;
	public static final int fare_estimate_screen_tv_bracket_in_format=0x7f14064d;
	public static final int fare_estimate_screen_tv_confirm_ride=0x7f14064e;
	public static final int fare_estimate_screen_tv_convenience_charge_colon=0x7f14064f;
	public static final int fare_estimate_screen_tv_coupon_applied=0x7f140650;
	public static final int fare_estimate_screen_tv_coupon_applied_format=0x7f140651;
	public static final int fare_estimate_screen_tv_distance=0x7f140652;
	public static final int fare_estimate_screen_tv_end=0x7f140653;
	public static final int fare_estimate_screen_tv_expected_toll_charge=0x7f140654;
	public static final int fare_estimate_screen_tv_fare_estimate=0x7f140655;
	public static final int fare_estimate_screen_tv_fare_note=0x7f140656;
	public static final int fare_estimate_screen_tv_ride_time=0x7f140657;
	public static final int fare_estimate_screen_tv_start=0x7f140658;
	public static final int fare_format=0x7f140659;
	public static final int fare_summary_screen_tv_after_km_format=0x7f14065a;
	public static final int fare_summary_screen_tv_after_min_format=0x7f14065b;
	public static final int fare_summary_screen_tv_airport_charge=0x7f14065c;
	public static final int fare_summary_screen_tv_and=0x7f14065d;
	public static final int fare_summary_screen_tv_base_fare=0x7f14065e;
	public static final int fare_summary_screen_tv_booking_for=0x7f14065f;
	public static final int fare_summary_screen_tv_cashless_ride=0x7f140660;
	public static final int fare_summary_screen_tv_comfy_car=0x7f140661;
	public static final int fare_summary_screen_tv_confirm_ride_request=0x7f140662;
	public static final int fare_summary_screen_tv_congestion_charge=0x7f140663;
	public static final int fare_summary_screen_tv_congestion_charges_per_min=0x7f140664;
	public static final int fare_summary_screen_tv_convenience_charge_colon=0x7f140665;
	public static final int fare_summary_screen_tv_day=0x7f140666;
	public static final int fare_summary_screen_tv_days=0x7f140667;
	public static final int fare_summary_screen_tv_discount=0x7f140668;
	public static final int fare_summary_screen_tv_driver_allowance=0x7f140669;
	public static final int fare_summary_screen_tv_estimated_fare=0x7f14066a;
	public static final int fare_summary_screen_tv_fare_inclusive_of=0x7f14066b;
	public static final int fare_summary_screen_tv_fare_threshold_distance_message_format=0x7f14066c;
	public static final int fare_summary_screen_tv_food_other_requirements=0x7f14066d;
	public static final int fare_summary_screen_tv_including=0x7f14066e;
	public static final int fare_summary_screen_tv_km_format=0x7f14066f;
	public static final int fare_summary_screen_tv_luggage_space=0x7f140670;
	public static final int fare_summary_screen_tv_net_tax=0x7f140671;
	public static final int fare_summary_screen_tv_night=0x7f140672;
	public static final int fare_summary_screen_tv_night_charges=0x7f140673;
	public static final int fare_summary_screen_tv_nights=0x7f140674;
	public static final int fare_summary_screen_tv_one_way=0x7f140675;
	public static final int fare_summary_screen_tv_outstation_booking_can_be_made_from=0x7f140676;
	public static final int fare_summary_screen_tv_per_km=0x7f140677;
	public static final int fare_summary_screen_tv_per_min=0x7f140678;
	public static final int fare_summary_screen_tv_per_min_after=0x7f140679;
	public static final int fare_summary_screen_tv_per_night=0x7f14067a;
	public static final int fare_summary_screen_tv_pickup=0x7f14067b;
	public static final int fare_summary_screen_tv_pocket_friendly=0x7f14067c;
	public static final int fare_summary_screen_tv_return_only=0x7f14067d;
	public static final int fare_summary_screen_tv_return_trip=0x7f14067e;
	public static final int fare_summary_screen_tv_rule_1=0x7f14067f;
	public static final int fare_summary_screen_tv_rule_4=0x7f140680;
	public static final int fare_summary_screen_tv_rule_5=0x7f140681;
	public static final int fare_summary_screen_tv_rule_6=0x7f140682;
	public static final int fare_summary_screen_tv_rule_7=0x7f140683;
	public static final int fare_summary_screen_tv_rules_and_regulations=0x7f140684;
	public static final int fare_summary_screen_tv_seater_bracket_format=0x7f140685;
	public static final int fare_summary_screen_tv_seater_format=0x7f140686;
	public static final int fare_summary_screen_tv_services_available_from=0x7f140687;
	public static final int fare_summary_screen_tv_to_wo=0x7f140688;
	public static final int fare_summary_screen_tv_toll_charge=0x7f140689;
	public static final int fast_and_secure=0x7f14068a;
	public static final int fatafat=0x7f14068b;
	public static final int fatafat_chat_pay_screen_tv_checkout=0x7f14068c;
	public static final int fatafat_home_screen_alert_no_vehicles_available=0x7f14068d;
	public static final int fatafat_home_screen_alert_please_check_tnc=0x7f14068e;
	public static final int fatafat_home_screen_alert_please_enter_code=0x7f14068f;
	public static final int fatafat_home_screen_alert_please_enter_estimated_weight_of_package=0x7f140690;
	public static final int fatafat_home_screen_alert_please_enter_some_desc=0x7f140691;
	public static final int fatafat_home_screen_alert_please_enter_weight_under_format_kg=0x7f140692;
	public static final int fatafat_home_screen_alert_please_select_a_category=0x7f140693;
	public static final int fatafat_home_screen_alert_please_select_a_delivery_address=0x7f140694;
	public static final int fatafat_home_screen_alert_please_select_a_payment_option=0x7f140695;
	public static final int fatafat_home_screen_alert_please_select_a_pickup_address=0x7f140696;
	public static final int fatafat_home_screen_alert_please_select_appropriate_time=0x7f140697;
	public static final int fatafat_home_screen_alert_please_select_date=0x7f140698;
	public static final int fatafat_home_screen_alert_please_select_time=0x7f140699;
	public static final int fatafat_home_screen_alert_remove_popup_message=0x7f14069a;
	public static final int fatafat_home_screen_alert_weight_estimation_alert=0x7f14069b;
	public static final int fatafat_home_screen_dialog_tv_how_it_works=0x7f14069c;
	public static final int fatafat_home_screen_dialog_tv_no_available_offers=0x7f14069d;
	public static final int fatafat_home_screen_dialog_tv_pay_for_rides_using=0x7f14069e;
	public static final int fatafat_home_screen_dialog_tv_select_category=0x7f14069f;
	public static final int fatafat_home_screen_dialog_tv_select_items_you=0x7f1406a0;
	public static final int fatafat_home_screen_et_anywhere_hint=0x7f1406a1;
	public static final int fatafat_home_screen_et_anywhere_hint_order_via_chat=0x7f1406a2;
	public static final int fatafat_home_screen_et_estimated_weight_in_kg=0x7f1406a3;
	public static final int fatafat_home_screen_et_name=0x7f1406a4;
	public static final int fatafat_home_screen_et_phone_number=0x7f1406a5;
	public static final int fatafat_home_screen_et_tell_us_what_you_need_and_we_ll_get_it_for_you=0x7f1406a6;
	public static final int fatafat_home_screen_tv_add_delivery_address=0x7f1406a7;
	public static final int fatafat_home_screen_tv_anywhere=0x7f1406a8;
	public static final int fatafat_home_screen_tv_apply=0x7f1406a9;
	public static final int fatafat_home_screen_tv_as_soon_as_possible=0x7f1406aa;
	public static final int fatafat_home_screen_tv_asap=0x7f1406ab;
	public static final int fatafat_home_screen_tv_clothes=0x7f1406ac;
	public static final int fatafat_home_screen_tv_delivery_charges=0x7f1406ad;
	public static final int fatafat_home_screen_tv_delivery_time_camel_case=0x7f1406ae;
	public static final int fatafat_home_screen_tv_discount=0x7f1406af;
	public static final int fatafat_home_screen_tv_documents=0x7f1406b0;
	public static final int fatafat_home_screen_tv_electronics=0x7f1406b1;
	public static final int fatafat_home_screen_tv_estimated_charges=0x7f1406b2;
	public static final int fatafat_home_screen_tv_estimated_delivery_charges=0x7f1406b3;
	public static final int fatafat_home_screen_tv_estimated_weight=0x7f1406b4;
	public static final int fatafat_home_screen_tv_estimated_weight_in_kg=0x7f1406b5;
	public static final int fatafat_home_screen_tv_fare_details=0x7f1406b6;
	public static final int fatafat_home_screen_tv_food=0x7f1406b7;
	public static final int fatafat_home_screen_tv_from_colon=0x7f1406b8;
	public static final int fatafat_home_screen_tv_from_wo=0x7f1406b9;
	public static final int fatafat_home_screen_tv_groceries=0x7f1406ba;
	public static final int fatafat_home_screen_tv_home=0x7f1406bb;
	public static final int fatafat_home_screen_tv_i_need_colon=0x7f1406bc;
	public static final int fatafat_home_screen_tv_label_promo=0x7f1406bd;
	public static final int fatafat_home_screen_tv_label_rb_schedule_time=0x7f1406be;
	public static final int fatafat_home_screen_tv_medicines=0x7f1406bf;
	public static final int fatafat_home_screen_tv_no_value_delivery_charges=0x7f1406c0;
	public static final int fatafat_home_screen_tv_offers_and_coupons=0x7f1406c1;
	public static final int fatafat_home_screen_tv_offers_and_coupons_applied_colon=0x7f1406c2;
	public static final int fatafat_home_screen_tv_others=0x7f1406c3;
	public static final int fatafat_home_screen_tv_package_type=0x7f1406c4;
	public static final int fatafat_home_screen_tv_pay_for_delivery=0x7f1406c5;
	public static final int fatafat_home_screen_tv_payment_by_wo_colon=0x7f1406c6;
	public static final int fatafat_home_screen_tv_remove=0x7f1406c7;
	public static final int fatafat_home_screen_tv_schedule_time_format=0x7f1406c8;
	public static final int fatafat_home_screen_tv_scheduled_time=0x7f1406c9;
	public static final int fatafat_home_screen_tv_select_payment_option=0x7f1406ca;
	public static final int fatafat_home_screen_tv_select_pickup_address=0x7f1406cb;
	public static final int fatafat_home_screen_tv_tap_to_select_category=0x7f1406cc;
	public static final int fatafat_home_screen_tv_tap_to_upload_photo=0x7f1406cd;
	public static final int fatafat_home_screen_tv_tnc=0x7f1406ce;
	public static final int fatafat_home_screen_tv_to_colon=0x7f1406cf;
	public static final int fatafat_home_screen_tv_to_wo=0x7f1406d0;
	public static final int fatafat_home_screen_tv_upload_photo=0x7f1406d1;
	public static final int fatafat_home_screen_tv_what_do_you_need=0x7f1406d2;
	public static final int fatafat_home_screen_tv_when_colon=0x7f1406d3;
	public static final int fatafat_home_screen_tv_work=0x7f1406d4;
	public static final int fatafat_home_tv_delivery_name=0x7f1406d5;
	public static final int fatafat_home_tv_delivery_phone=0x7f1406d6;
	public static final int fatafat_text=0x7f1406d7;
	public static final int favourite_drivers_screen_alert_want_to_delete_favourite_driver=0x7f1406d8;
	public static final int favourite_drivers_screen_tv_auto=0x7f1406d9;
	public static final int favourite_drivers_screen_tv_bike=0x7f1406da;
	public static final int favourite_drivers_screen_tv_driver_name_f=0x7f1406db;
	public static final int favourite_drivers_screen_tv_favourite_drivers=0x7f1406dc;
	public static final int favourite_drivers_screen_tv_no_fav_divers=0x7f1406dd;
	public static final int favourite_drivers_screen_tv_rating=0x7f1406de;
	public static final int favourite_drivers_screen_tv_taxi=0x7f1406df;
	public static final int favourite_drivers_screen_tv_vehicle_type=0x7f1406e0;
	public static final int fb_app_id=0x7f1406e1;
	public static final int fb_client_token=0x7f1406e2;
	public static final int fb_keyhash=0x7f1406e3;
	public static final int fb_login_protocol_scheme=0x7f1406e4;
	public static final int fcm_fallback_notification_channel_label=0x7f1406e5;
	public static final int feed_comments_screen_et_add_a_reply=0x7f1406e6;
	public static final int feed_comments_screen_tv_handle=0x7f1406e7;
	public static final int feed_comments_screen_tv_post=0x7f1406e8;
	public static final int feed_comments_screen_tv_tap_to_add_reply=0x7f1406e9;
	public static final int feed_notifications_screen_tv_no_notifications_yet=0x7f1406ea;
	public static final int feed_sharing_screen_tv_email=0x7f1406eb;
	public static final int feed_sharing_screen_tv_people_ahead_of_you_in_queue=0x7f1406ec;
	public static final int feed_sharing_screen_tv_share=0x7f1406ed;
	public static final int feed_sharing_screen_tv_skip_ahead_in_the_queue_by_spreading_the_word=0x7f1406ee;
	public static final int feed_sharing_screen_tv_tweet=0x7f1406ef;
	public static final int feed_sharing_screen_tv_view_more_sharing_options=0x7f1406f0;
	public static final int feed_sharing_screen_tv_want_early_access=0x7f1406f1;
	public static final int feed_sharing_screen_tv_you_are_first_in_queue=0x7f1406f2;
	public static final int feed_star_deselected=0x7f1406f3;
	public static final int feed_star_selected=0x7f1406f4;
	public static final int file_provider_name=0x7f1406f5;
	public static final int filter_screen_btn_apply=0x7f1406f6;
	public static final int filter_screen_tv_filters=0x7f1406f7;
	public static final int filter_screen_tv_quick_filters=0x7f1406f8;
	public static final int filter_screen_tv_reset=0x7f1406f9;
	public static final int filter_screen_tv_select_cuisines=0x7f1406fa;
	public static final int filter_screen_tv_select_tags=0x7f1406fb;
	public static final int filter_screen_tv_sort_by=0x7f1406fc;
	public static final int filter_screen_tv_tags=0x7f1406fd;
	public static final int filters_screen_tv_apply=0x7f1406fe;
	public static final int filters_screen_tv_preferences_txt=0x7f1406ff;
	public static final int find_a_car_screen_tv_ratings_format=0x7f140700;
	public static final int find_a_car_screen_tv_view_more=0x7f140701;
	public static final int firebase_database_url=0x7f140702;
	public static final int float_label_start_chat=0x7f140703;
	public static final int fpx_bank_offline=0x7f140704;
	public static final int free_rides_caps=0x7f140705;
	public static final int fresh=0x7f140706;
	public static final int fresh_meal_screen_like_suffix_one=0x7f140707;
	public static final int fresh_meal_screen_like_suffix_other=0x7f140708;
	public static final int fresh_meal_screen_like_suffix_zero=0x7f140709;
	public static final int fresh_screen_search_tab_item=0x7f14070a;
	public static final int fresh_screen_search_tab_stores=0x7f14070b;
	public static final int fugu_agent_actions=0x7f14070c;
	public static final int fugu_attachment=0x7f14070d;
	public static final int fugu_audio=0x7f14070e;
	public static final int fugu_camera=0x7f14070f;
	public static final int fugu_cancel=0x7f140710;
	public static final int fugu_connected=0x7f140711;
	public static final int fugu_connecting=0x7f140712;
	public static final int fugu_create_conversation=0x7f140713;
	public static final int fugu_document=0x7f140714;
	public static final int fugu_empty=0x7f140715;
	public static final int fugu_file_not_found=0x7f140716;
	public static final int fugu_gallery=0x7f140717;
	public static final int fugu_key=0x7f140718;
	public static final int fugu_key_test=0x7f140719;
	public static final int fugu_leave_comment=0x7f14071a;
	public static final int fugu_loading=0x7f14071b;
	public static final int fugu_menu_retry=0x7f14071c;
	public static final int fugu_new_conversation=0x7f14071d;
	public static final int fugu_no_conversation=0x7f14071e;
	public static final int fugu_no_conversation_found=0x7f14071f;
	public static final int fugu_no_data_found=0x7f140720;
	public static final int fugu_no_gallery=0x7f140721;
	public static final int fugu_no_internet_connection_retry=0x7f140722;
	public static final int fugu_no_option_available=0x7f140723;
	public static final int fugu_not_connected_to_internet=0x7f140724;
	public static final int fugu_ok=0x7f140725;
	public static final int fugu_payment=0x7f140726;
	public static final int fugu_pdf=0x7f140727;
	public static final int fugu_powered_by=0x7f140728;
	public static final int fugu_retry=0x7f140729;
	public static final int fugu_send_message=0x7f14072a;
	public static final int fugu_show_more=0x7f14072b;
	public static final int fugu_support=0x7f14072c;
	public static final int fugu_support_title=0x7f14072d;
	public static final int fugu_tap_to_view=0x7f14072e;
	public static final int fugu_text=0x7f14072f;
	public static final int fugu_title=0x7f140730;
	public static final int fugu_unable_to_connect_internet=0x7f140731;
	public static final int fugu_video=0x7f140732;
	public static final int fugu_voice=0x7f140733;
	public static final int full_name=0x7f140734;
	public static final int game_caps=0x7f140735;
	public static final int game_predict_screen_tv_play=0x7f140736;
	public static final int gcm_defaultSenderId=0x7f140737;
	public static final int geocode_address_format=0x7f140738;
	public static final int get_free_discount_coupons=0x7f140739;
	public static final int gift_ride_screen_alert_cannot_gift_ride_to_yourself=0x7f14073a;
	public static final int gift_ride_screen_alert_invalid_phone_error=0x7f14073b;
	public static final int gift_ride_screen_btn_cancel=0x7f14073c;
	public static final int gift_ride_screen_tv_add=0x7f14073d;
	public static final int gift_ride_screen_tv_add_contacts=0x7f14073e;
	public static final int gift_ride_screen_tv_book_a_ride_for_someone=0x7f14073f;
	public static final int gift_ride_screen_tv_confirm_ride=0x7f140740;
	public static final int gift_ride_screen_tv_contacts=0x7f140741;
	public static final int gift_ride_screen_tv_continue_text=0x7f140742;
	public static final int gift_ride_screen_tv_enter_name_optional=0x7f140743;
	public static final int gift_ride_screen_tv_enter_phone_number=0x7f140744;
	public static final int gift_ride_screen_tv_or_select_from=0x7f140745;
	public static final int gift_ride_screen_tv_passenger_contact_list=0x7f140746;
	public static final int gift_ride_screen_tv_required_country_code=0x7f140747;
	public static final int gift_ride_screen_tv_use_contact=0x7f140748;
	public static final int google_api_key=0x7f140749;
	public static final int google_app_id=0x7f14074a;
	public static final int google_crash_reporting_api_key=0x7f14074b;
	public static final int google_maps_api_key=0x7f14074c;
	public static final int google_pay=0x7f14074d;
	public static final int google_server_client_id=0x7f14074e;
	public static final int google_storage_bucket=0x7f14074f;
	public static final int grant=0x7f140750;
	public static final int header=0x7f140751;


    /**
     * Values resume at 0x7f140afb, well above header (0x7f140751); ids in this class only need to
     * be distinct ints that match the resource entries, not consecutive across blocks.
     */
    public static final int marketplace_screen_tv_menus=0x7f140afb;
    public static final int marketplace_screen_tv_minimum_order=0x7f140afc;
    public static final int marketplace_screen_tv_minimum_order_rupee_format=0x7f140afd;
    public static final int marketplace_screen_tv_minimum_order_rupee_short_format=0x7f140afe;
    public static final int marketplace_screen_tv_minimum_order_with_value=0x7f140aff;
    public static final int marketplace_screen_tv_more=0x7f140b00;
    public static final int marketplace_screen_tv_more_caps=0x7f140b01;
    public static final int marketplace_screen_tv_no=0x7f140b02;
    public static final int marketplace_screen_tv_no_menus_available=0x7f140b03;
    public static final int marketplace_screen_tv_no_minimum_order=0x7f140b04;
    public static final int marketplace_screen_tv_no_minimum_order_short=0x7f140b05;
    public static final int marketplace_screen_tv_no_other_store_available=0x7f140b06;
    public static final int marketplace_screen_tv_notifications=0x7f140b07;
    public static final int marketplace_screen_tv_number_items_in_cart=0x7f140b08;
    public static final int marketplace_screen_tv_oh_no_what_went_wrong=0x7f140b09;
    public static final int marketplace_screen_tv_okay=0x7f140b0a;
    public static final int marketplace_screen_tv_one_item_in_cart=0x7f140b0b;
    public static final int marketplace_screen_tv_ongoing_orders=0x7f140b0c;
    public static final int marketplace_screen_tv_oops_no_results_found=0x7f140b0d;
    public static final int marketplace_screen_tv_opens_at=0x7f140b0e;
    public static final int marketplace_screen_tv_optional_bracket=0x7f140b0f;
    public static final int marketplace_screen_tv_order_date_colon=0x7f140b10;
    public static final int marketplace_screen_tv_order_is_late=0x7f140b11;
    public static final int marketplace_screen_tv_pay_online=0x7f140b12;
    public static final int marketplace_screen_tv_pick_addons=0x7f140b13;
    public static final int marketplace_screen_tv_please_swipe_down_to_reload=0x7f140b14;
    public static final int marketplace_screen_tv_popularity=0x7f140b15;
    public static final int marketplace_screen_tv_price_colon=0x7f140b16;
    public static final int marketplace_screen_tv_price_high_to_low=0x7f140b17;
    public static final int marketplace_screen_tv_price_low_to_high=0x7f140b18;
    public static final int marketplace_screen_tv_pros=0x7f140b19;
    public static final int marketplace_screen_tv_recent_location=0x7f140b1a;
    public static final int marketplace_screen_tv_recent_locations=0x7f140b1b;
    public static final int marketplace_screen_tv_recent_searches=0x7f140b1c;
    public static final int marketplace_screen_tv_related_to=0x7f140b1d;
    public static final int marketplace_screen_tv_relevant_categories=0x7f140b1e;
    public static final int marketplace_screen_tv_required_bracket=0x7f140b1f;
    public static final int marketplace_screen_tv_restaurant_name_star_format=0x7f140b20;
    public static final int marketplace_screen_tv_reviews=0x7f140b21;
    public static final int marketplace_screen_tv_ride_summary_view_invoice=0x7f140b22;
    public static final int marketplace_screen_tv_saved_location=0x7f140b23;
    public static final int marketplace_screen_tv_saved_locations=0x7f140b24;
    public static final int marketplace_screen_tv_searched_items=0x7f140b25;
    public static final int marketplace_screen_tv_see_all=0x7f140b26;
    public static final int marketplace_screen_tv_seems_like_an_error=0x7f140b27;
    public static final int marketplace_screen_tv_select_atleast_lower=0x7f140b28;
    public static final int marketplace_screen_tv_select_atmost_upper=0x7f140b29;
    public static final int marketplace_screen_tv_select_between_lower_upper=0x7f140b2a;
    public static final int marketplace_screen_tv_select_category=0x7f140b2b;
    public static final int marketplace_screen_tv_select_city=0x7f140b2c;
    public static final int marketplace_screen_tv_selected_store=0x7f140b2d;
    public static final int marketplace_screen_tv_self_pickup_avail=0x7f140b2e;
    public static final int marketplace_screen_tv_service_address=0x7f140b2f;
    public static final int marketplace_screen_tv_service_charges=0x7f140b30;
    public static final int marketplace_screen_tv_share=0x7f140b31;
    public static final int marketplace_screen_tv_star_required=0x7f140b32;
    public static final int marketplace_screen_tv_suggestions=0x7f140b33;
    public static final int marketplace_screen_tv_swipe_to_confirm=0x7f140b34;
    public static final int marketplace_screen_tv_terrible=0x7f140b35;
    public static final int marketplace_screen_tv_thanks_for_ordering_with_us=0x7f140b36;
    public static final int marketplace_screen_tv_title_fatafat_home_page=0x7f140b37;
    public static final int marketplace_screen_tv_title_suggest_store=0x7f140b38;
    public static final int marketplace_screen_tv_track_delivery=0x7f140b39;
    public static final int marketplace_screen_tv_try_again=0x7f140b3a;
    public static final int marketplace_screen_tv_type_address=0x7f140b3b;
    public static final int marketplace_screen_tv_type_delivery_address=0x7f140b3c;
    public static final int marketplace_screen_tv_veg_only=0x7f140b3d;
    public static final int marketplace_screen_tv_view=0x7f140b3e;
    public static final int marketplace_screen_tv_view_cart=0x7f140b3f;
    public static final int marketplace_screen_tv_view_order=0x7f140b40;
    public static final int marketplace_screen_tv_whats_on_your_mind=0x7f140b41;
    public static final int marketplace_screen_tv_why_not_recommend_it=0x7f140b42;
    public static final int marketplace_screen_tv_write_a_review=0x7f140b43;
    public static final int marketplace_screen_tv_yes=0x7f140b44;
    public static final int marketplace_screen_tv_you_have_items_saved_in_cart=0x7f140b45;
    public static final int marketplace_search_screen_tv_more_info=0x7f140b46;
    public static final int marketplace_search_screen_tv_out_of_stock=0x7f140b47;
    public static final int marketplace_search_screen_tv_sorry_no_match_found=0x7f140b48;
    public static final int marketplace_search_screen_tv_unavailable=0x7f140b49;
    /**
     * Ordering holds across prefixes here: "marketplace" sorts before "material" because 'r' (114)
     * is below 't' (116), so material_clock_display_divider (0x7f140b4a) comes one above the last
     * marketplace_search entry (0x7f140b49).
     */
    public static final int material_clock_display_divider=0x7f140b4a;
    public static final int material_clock_toggle_content_description=0x7f140b4b;
    public static final int material_hour_24h_suffix=0x7f140b4c;
    public static final int material_hour_selection=0x7f140b4d;
    public static final int material_hour_suffix=0x7f140b4e;
    public static final int material_minute_selection=0x7f140b4f;
    public static final int material_minute_suffix=0x7f140b50;
    public static final int material_motion_easing_accelerated=0x7f140b51;
    public static final int material_motion_easing_decelerated=0x7f140b52;
    public static final int material_motion_easing_emphasized=0x7f140b53;
    public static final int material_motion_easing_linear=0x7f140b54;
    public static final int material_motion_easing_standard=0x7f140b55;
    public static final int material_slider_range_end=0x7f140b56;
    public static final int material_slider_range_start=0x7f140b57;
    public static final int material_slider_value=0x7f140b58;
    public static final int material_timepicker_am=0x7f140b59;
    public static final int material_timepicker_clock_mode_description=0x7f140b5a;
    public static final int material_timepicker_hour=0x7f140b5b;
    public static final int material_timepicker_minute=0x7f140b5c;
    public static final int material_timepicker_pm=0x7f140b5d;
    public static final int material_timepicker_select_time=0x7f140b5e;
    public static final int material_timepicker_text_input_mode_description=0x7f140b5f;
    public static final int maven=0x7f140b60;
    public static final int maven_l=0x7f140b61;
    public static final int maven_r=0x7f140b62;
    public static final int menu1title=0x7f140b63;
    public static final int menu1titleCondensed=0x7f140b64;
    public static final int menu2title=0x7f140b65;
    public static final int menu2titleCondensed=0x7f140b66;
    public static final int menu3title=0x7f140b67;
    public static final int menu3titleCondensed=0x7f140b68;
    public static final int menus=0x7f140b69;
    public static final int merchant_info_screen_alert_chat_is_not_enabled_format=0x7f140b6a;
    public static final int merchant_info_screen_alert_error_no_rating=0x7f140b6b;
    public static final int merchant_info_screen_alert_feedback_must_be_in_500=0x7f140b6c;
    public static final int merchant_info_screen_alert_no_menus_available_with_these_filters=0x7f140b6d;
    public static final int merchant_info_screen_alert_no_menus_available_your_location=0x7f140b6e;
    public static final int merchant_info_screen_alert_pay_is_not_enabled_format=0x7f140b6f;
    public static final int merchant_info_screen_alert_thanks_for_your_valuable_feedback=0x7f140b70;
    public static final int merchant_info_screen_alert_tracking_not_available_message=0x7f140b71;
    public static final int merchant_info_screen_alert_you_have_already_reviewed_format=0x7f140b72;
    public static final int merchant_info_screen_btn_order_online=0x7f140b73;
    public static final int merchant_info_screen_et_tell_us_about_exp=0x7f140b74;
    public static final int merchant_info_screen_tv_action_create_custom_order=0x7f140b75;
    public static final int merchant_info_screen_tv_action_order_via_fatafat=0x7f140b76;
    public static final int merchant_info_screen_tv_add_store_text=0x7f140b77;
    public static final int merchant_info_screen_tv_all=0x7f140b78;
    public static final int merchant_info_screen_tv_and=0x7f140b79;
    public static final int merchant_info_screen_tv_bullet_spaces=0x7f140b7a;
    public static final int merchant_info_screen_tv_call=0x7f140b7b;
    public static final int merchant_info_screen_tv_call_restaurant=0x7f140b7c;
    public static final int merchant_info_screen_tv_chat=0x7f140b7d;
    public static final int merchant_info_screen_tv_chat_with_us=0x7f140b7e;
    public static final int merchant_info_screen_tv_closed=0x7f140b7f;
    public static final int merchant_info_screen_tv_closing_in_format=0x7f140b80;
    public static final int merchant_info_screen_tv_custom_order=0x7f140b81;
    public static final int merchant_info_screen_tv_delivery=0x7f140b82;
    public static final int merchant_info_screen_tv_delivery_colon_format=0x7f140b83;
    public static final int merchant_info_screen_tv_dig_in_enjoy_food_experience_feedback=0x7f140b84;
    public static final int merchant_info_screen_tv_edit_review=0x7f140b85;
    public static final int merchant_info_screen_tv_fatafat_banner_heading=0x7f140b86;
    public static final int merchant_info_screen_tv_fatafat_banner_sub_heading=0x7f140b87;
    public static final int merchant_info_screen_tv_fav_restaurant=0x7f140b88;
    public static final int merchant_info_screen_tv_featured_sellers=0x7f140b89;
    public static final int merchant_info_screen_tv_locate=0x7f140b8a;
    public static final int merchant_info_screen_tv_min_order_amount=0x7f140b8b;
    public static final int merchant_info_screen_tv_min_order_strip_merchant_info=0x7f140b8c;
    public static final int merchant_info_screen_tv_no_reviews_yet_be_first=0x7f140b8d;
    public static final int merchant_info_screen_tv_open_now=0x7f140b8e;
    public static final int merchant_info_screen_tv_order_hash=0x7f140b8f;
    public static final int merchant_info_screen_tv_pay=0x7f140b90;
    public static final int merchant_info_screen_tv_photos=0x7f140b91;
    public static final int merchant_info_screen_tv_photos_bracket_format=0x7f140b92;
    public static final int merchant_info_screen_tv_rate_format=0x7f140b93;
    public static final int merchant_info_screen_tv_rate_the_restaurant=0x7f140b94;
    public static final int merchant_info_screen_tv_ratings=0x7f140b95;
    public static final int merchant_info_screen_tv_report_issue=0x7f140b96;
    public static final int merchant_info_screen_tv_restaurants=0x7f140b97;
    public static final int merchant_info_screen_tv_reviews=0x7f140b98;
    public static final int merchant_info_screen_tv_reviews_and_ratings=0x7f140b99;
    public static final int merchant_info_screen_tv_see_all_reviews=0x7f140b9a;
    public static final int merchant_info_screen_tv_self_pickup=0x7f140b9b;
    public static final int merchant_info_screen_tv_stores=0x7f140b9c;
    public static final int merchant_info_screen_tv_submit_your_rating=0x7f140b9d;
    public static final int merchant_info_screen_tv_submit_your_review=0x7f140b9e;
    public static final int merchant_info_screen_tv_you_reviewed_this_place=0x7f140b9f;
    public static final int message_detected=0x7f140ba0;
    public static final int message_no_more_than=0x7f140ba1;
    public static final int message_no_more_than_star=0x7f140ba2;
    public static final int message_not_detected=0x7f140ba3;
    public static final int meter=0x7f140ba4;
    public static final int mile=0x7f140ba5;
    public static final int mile_full=0x7f140ba6;
    public static final int min=0x7f140ba7;
    public static final int mins=0x7f140ba8;
    public static final int modify_location_screen_alert_address_delete_confirm_message=0x7f140ba9;
    public static final int modify_location_screen_alert_changes_not_updated_exit=0x7f140baa;
    public static final int modify_location_screen_et_enter_home_location=0x7f140bab;
    public static final int modify_location_screen_et_enter_location=0x7f140bac;
    public static final int modify_location_screen_et_enter_location_format=0x7f140bad;
    public static final int modify_location_screen_et_enter_work_location=0x7f140bae;
    public static final int modify_location_screen_tv_add_home=0x7f140baf;
    public static final int modify_location_screen_tv_add_new_address=0x7f140bb0;
    public static final int modify_location_screen_tv_add_work=0x7f140bb1;
    public static final int modify_location_screen_tv_edit_format=0x7f140bb2;
    public static final int modify_location_screen_tv_edit_place=0x7f140bb3;
    public static final int modify_location_screen_tv_enter_location=0x7f140bb4;
    public static final int month_screen_apr=0x7f140bb5;
    public static final int month_screen_aug=0x7f140bb6;
    public static final int month_screen_dec=0x7f140bb7;
    public static final int month_screen_feb=0x7f140bb8;
    public static final int month_screen_jan=0x7f140bb9;
    public static final int month_screen_jul=0x7f140bba;
    public static final int month_screen_jun=0x7f140bbb;
    public static final int month_screen_mar=0x7f140bbc;
    public static final int month_screen_may=0x7f140bbd;
    public static final int month_screen_nov=0x7f140bbe;
    public static final int month_screen_oct=0x7f140bbf;
    public static final int month_screen_sept=0x7f140bc0;
    public static final int month_screen_time_am=0x7f140bc1;
    public static final int month_screen_time_pm=0x7f140bc2;
    public static final int month_screen_total_score_leaderboard=0x7f140bc3;
    public static final int montserrat_m=0x7f140bc4;
    public static final int mtrl_badge_numberless_content_description=0x7f140bc5;
    public static final int mtrl_checkbox_button_icon_path_checked=0x7f140bc6;
    public static final int mtrl_checkbox_button_icon_path_group_name=0x7f140bc7;
    public static final int mtrl_checkbox_button_icon_path_indeterminate=0x7f140bc8;
    public static final int mtrl_checkbox_button_icon_path_name=0x7f140bc9;
    public static final int mtrl_checkbox_button_path_checked=0x7f140bca;
    public static final int mtrl_checkbox_button_path_group_name=0x7f140bcb;
    public static final int mtrl_checkbox_button_path_name=0x7f140bcc;
    public static final int mtrl_checkbox_button_path_unchecked=0x7f140bcd;
    public static final int mtrl_checkbox_state_description_checked=0x7f140bce;
    public static final int mtrl_checkbox_state_description_indeterminate=0x7f140bcf;
    public static final int mtrl_checkbox_state_description_unchecked=0x7f140bd0;
    public static final int mtrl_chip_close_icon_content_description=0x7f140bd1;
    public static final int mtrl_exceed_max_badge_number_content_description=0x7f140bd2;
    public static final int mtrl_exceed_max_badge_number_suffix=0x7f140bd3;
    public static final int mtrl_picker_a11y_next_month=0x7f140bd4;
    public static final int mtrl_picker_a11y_prev_month=0x7f140bd5;
    public static final int mtrl_picker_announce_current_range_selection=0x7f140bd6;
    public static final int mtrl_picker_announce_current_selection=0x7f140bd7;
    public static final int mtrl_picker_announce_current_selection_none=0x7f140bd8;
    public static final int mtrl_picker_cancel=0x7f140bd9;
    public static final int mtrl_picker_confirm=0x7f140bda;
    public static final int mtrl_picker_date_header_selected=0x7f140bdb;
    public static final int mtrl_picker_date_header_title=0x7f140bdc;
    public static final int mtrl_picker_date_header_unselected=0x7f140bdd;
    public static final int mtrl_picker_day_of_week_column_header=0x7f140bde;
    public static final int mtrl_picker_end_date_description=0x7f140bdf;
    public static final int mtrl_picker_invalid_format=0x7f140be0;
    public static final int mtrl_picker_invalid_format_example=0x7f140be1;
    public static final int mtrl_picker_invalid_format_use=0x7f140be2;
    public static final int mtrl_picker_invalid_range=0x7f140be3;
    public static final int mtrl_picker_navigate_to_current_year_description=0x7f140be4;
    public static final int mtrl_picker_navigate_to_year_description=0x7f140be5;
    public static final int mtrl_picker_out_of_range=0x7f140be6;
    public static final int mtrl_picker_range_header_only_end_selected=0x7f140be7;
    public static final int mtrl_picker_range_header_only_start_selected=0x7f140be8;
    public static final int mtrl_picker_range_header_selected=0x7f140be9;
    public static final int mtrl_picker_range_header_title=0x7f140bea;
    public static final int mtrl_picker_range_header_unselected=0x7f140beb;
    public static final int mtrl_picker_save=0x7f140bec;
    public static final int mtrl_picker_start_date_description=0x7f140bed;
    public static final int mtrl_picker_text_input_date_hint=0x7f140bee;
    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f140bef;
    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f140bf0;
    public static final int mtrl_picker_text_input_day_abbr=0x7f140bf1;
    public static final int mtrl_picker_text_input_month_abbr=0x7f140bf2;
    public static final int mtrl_picker_text_input_year_abbr=0x7f140bf3;
    public static final int mtrl_picker_today_description=0x7f140bf4;
    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f140bf5;
    public static final int mtrl_picker_toggle_to_day_selection=0x7f140bf6;
    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f140bf7;
    public static final int mtrl_picker_toggle_to_year_selection=0x7f140bf8;
    public static final int mtrl_switch_thumb_group_name=0x7f140bf9;
    public static final int mtrl_switch_thumb_path_checked=0x7f140bfa;
    public static final int mtrl_switch_thumb_path_morphing=0x7f140bfb;
    public static final int mtrl_switch_thumb_path_name=0x7f140bfc;
    public static final int mtrl_switch_thumb_path_pressed=0x7f140bfd;
    public static final int mtrl_switch_thumb_path_unchecked=0x7f140bfe;
    public static final int mtrl_switch_track_decoration_path=0x7f140bff;
    public static final int mtrl_switch_track_path=0x7f140c00;
    public static final int mtrl_timepicker_cancel=0x7f140c01;
    public static final int mtrl_timepicker_confirm=0x7f140c02;
    public static final int multi_stops_screen_alert_select_atlease_one_top=0x7f140c03;
    public static final int multi_stops_screen_et_assigning_state=0x7f140c04;
    public static final int multi_stops_screen_et_enter_bid=0x7f140c05;
    public static final int multi_stops_screen_tv_add_a_stop=0x7f140c06;
    public static final int multi_stops_screen_tv_done=0x7f140c07;
    public static final int multi_stops_screen_tv_enter_destination=0x7f140c08;
    public static final int multi_stops_screen_tv_enter_pickup=0x7f140c09;
    public static final int multi_stops_screen_tv_get_fare_estimate=0x7f140c0a;
    public static final int multi_stops_screen_tv_notes=0x7f140c0b;
    public static final int multi_stops_screen_tv_offers=0x7f140c0c;
    public static final int multi_stops_screen_tv_total_fare_colon=0x7f140c0d;
    public static final int multiple_accounts_screen_tv_login=0x7f140c0e;
    public static final int multiple_accounts_screen_tv_mail_us=0x7f140c0f;
    public static final int multiple_accounts_screen_tv_signup=0x7f140c10;
    public static final int multiple_accounts_screen_tv_signup_multiple_accounts_already=0x7f140c11;
    public static final int multiple_accounts_screen_tv_signup_multiple_if_you=0x7f140c12;
    public static final int multiple_accounts_screen_tv_signup_multiple_login=0x7f140c13;
    public static final int multiple_accounts_screen_tv_signup_multiple_please=0x7f140c14;
    public static final int my_profile_screen_alert_are_you_sure_you_want_to_logout=0x7f140c15;
    public static final int my_profile_screen_alert_def_val_registered_as_driver_phone_number_will_be_edited=0x7f140c16;
    public static final int my_profile_screen_alert_invalid_email_error=0x7f140c17;
    public static final int my_profile_screen_alert_invalid_phone_error=0x7f140c18;
    public static final int my_profile_screen_alert_login_cancelled=0x7f140c19;
    public static final int my_profile_screen_alert_please_enter_date_of_birth=0x7f140c1a;
    public static final int my_profile_screen_alert_please_enter_name=0x7f140c1b;
    public static final int my_profile_screen_alert_please_select_country_code=0x7f140c1c;
    public static final int my_profile_screen_alert_please_select_gender=0x7f140c1d;
    public static final int my_profile_screen_btn_save=0x7f140c1e;
    public static final int my_profile_screen_et_date_of_birth=0x7f140c1f;
    public static final int my_profile_screen_et_enter_email_id=0x7f140c20;
    public static final int my_profile_screen_et_enter_your_name=0x7f140c21;
    public static final int my_profile_screen_et_phone_number=0x7f140c22;
    public static final int my_profile_screen_tv_about=0x7f140c23;
    public static final int my_profile_screen_tv_add_emergency_contacts=0x7f140c24;
    public static final int my_profile_screen_tv_date_of_birth=0x7f140c25;
    public static final int my_profile_screen_tv_details=0x7f140c26;
    public static final int my_profile_screen_tv_email=0x7f140c27;
    public static final int my_profile_screen_tv_emergency_contacts=0x7f140c28;
    public static final int my_profile_screen_tv_female=0x7f140c29;
    public static final int my_profile_screen_tv_gender=0x7f140c2a;
    public static final int my_profile_screen_tv_logout=0x7f140c2b;
    public static final int my_profile_screen_tv_male=0x7f140c2c;
    public static final int my_profile_screen_tv_my_profile=0x7f140c2d;
    public static final int my_profile_screen_tv_my_saved_locations=0x7f140c2e;
    public static final int my_profile_screen_tv_name=0x7f140c2f;
    public static final int my_profile_screen_tv_others=0x7f140c30;
    public static final int my_profile_screen_tv_personal_info=0x7f140c31;
    public static final int my_profile_screen_tv_phone=0x7f140c32;
    public static final int my_profile_screen_tv_privacy_preferences=0x7f140c33;
    public static final int my_profile_screen_tv_profile_verification=0x7f140c34;
    public static final int my_profile_screen_tv_select_gender=0x7f140c35;
    public static final int my_profile_screen_tv_successful=0x7f140c36;


    /**
     * Continues in the same 0x7f14 space at 0x7f1410e8, again higher than the previous block's
     * last value (0x7f140c36).
     */
    public static final int split_fare_screen_tv_send_request=0x7f1410e8;
    public static final int split_fare_screen_tv_split_fare=0x7f1410e9;
    public static final int split_fare_screen_tv_split_fare_list=0x7f1410ea;
    public static final int staging=0x7f1410eb;
    public static final int star_icon=0x7f1410ec;
    public static final int start_ride_with_format=0x7f1410ed;
    public static final int start_ride_with_mivevex=0x7f1410ee;
    public static final int status_bar_notification_info_overflow=0x7f1410ef;
    public static final int stripe_3ds2_brand_amex=0x7f1410f0;
    public static final int stripe_3ds2_brand_discover=0x7f1410f1;
    public static final int stripe_3ds2_brand_mastercard=0x7f1410f2;
    public static final int stripe_3ds2_brand_visa=0x7f1410f3;
    public static final int stripe_3ds2_bzv_issuer_image_description=0x7f1410f4;
    public static final int stripe_3ds2_bzv_payment_system_image_description=0x7f1410f5;
    public static final int stripe_3ds2_czv_whitelist_no_label=0x7f1410f6;
    public static final int stripe_3ds2_czv_whitelist_yes_label=0x7f1410f7;
    public static final int stripe_3ds2_hzv_cancel_label=0x7f1410f8;
    public static final int stripe_3ds2_hzv_header_label=0x7f1410f9;
    public static final int stripe_3ds2_processing=0x7f1410fa;
    public static final int stripe_buy_with_googlepay_button_content_description=0x7f1410fb;
    public static final int stripe_client_id_dev=0x7f1410fc;
    public static final int stripe_client_id_live=0x7f1410fd;
    public static final int stripe_expiration_date_allowlist=0x7f1410fe;
    public static final int stripe_failure_connection_error=0x7f1410ff;
    public static final int stripe_failure_reason_authentication=0x7f141100;
    public static final int stripe_failure_reason_timed_out=0x7f141101;
    public static final int stripe_google_pay_error_internal=0x7f141102;
    public static final int stripe_google_pay_error_resolution_required=0x7f141103;
    public static final int stripe_key_dev=0x7f141104;
    public static final int stripe_key_live=0x7f141105;
    public static final int stripe_paymentsheet_add_button_label=0x7f141106;
    public static final int stripe_paymentsheet_add_payment_method_card_information=0x7f141107;
    public static final int stripe_paymentsheet_add_payment_method_country_or_region=0x7f141108;
    public static final int stripe_paymentsheet_add_payment_method_title=0x7f141109;
    public static final int stripe_paymentsheet_back=0x7f14110a;
    public static final int stripe_paymentsheet_close=0x7f14110b;
    public static final int stripe_paymentsheet_expiration_date_hint=0x7f14110c;
    public static final int stripe_paymentsheet_new_card_button_label=0x7f14110d;
    public static final int stripe_paymentsheet_or_pay_with=0x7f14110e;
    public static final int stripe_paymentsheet_pay_button_amount=0x7f14110f;
    public static final int stripe_paymentsheet_pay_button_label=0x7f141110;
    public static final int stripe_paymentsheet_primary_button_processing=0x7f141111;
    public static final int stripe_paymentsheet_save_this_card=0x7f141112;
    public static final int stripe_paymentsheet_save_this_card_with_merchant_name=0x7f141113;
    public static final int stripe_paymentsheet_select_payment_method=0x7f141114;
    public static final int stripe_paymentsheet_setup_button_label=0x7f141115;
    public static final int stripe_paymentsheet_total_amount=0x7f141116;
    public static final int stripe_postalcode_placeholder=0x7f141117;
    public static final int stripe_verify_your_payment=0x7f141118;
    public static final int subject=0x7f141119;
    public static final int submit=0x7f14111a;
    public static final int submit_button=0x7f14111b;
    public static final int submit_otp=0x7f14111c;
    public static final int submit_password=0x7f14111d;
    public static final int submit_time=0x7f14111e;
    public static final int submitting_otp_auto=0x7f14111f;
    public static final int subscription_applied_on_seats=0x7f141120;
    public static final int subscription_benifits=0x7f141121;
    public static final int suggest_store_screen_alert_please_add_phone_number=0x7f141122;
    public static final int suggest_store_screen_alert_please_enter_store_name=0x7f141123;
    public static final int suggest_store_screen_alert_please_select_a_category=0x7f141124;
    public static final int suggest_store_screen_alert_please_select_a_store_address=0x7f141125;
    public static final int suggest_store_screen_et_enter_notes=0x7f141126;
    public static final int suggest_store_screen_et_enter_store_phone_number=0x7f141127;
    public static final int suggest_store_screen_et_select_address=0x7f141128;
    public static final int suggest_store_screen_et_store_name=0x7f141129;
    public static final int suggest_store_screen_et_timings=0x7f14112a;
    public static final int suggest_store_screen_tv_add_store=0x7f14112b;
    public static final int suggest_store_screen_tv_category=0x7f14112c;
    public static final int suggest_store_screen_tv_hint_spinner_add_store=0x7f14112d;
    public static final int suggest_store_screen_tv_notes=0x7f14112e;
    public static final int suggest_store_screen_tv_phone_number_add_store=0x7f14112f;
    public static final int suggest_store_screen_tv_store_address=0x7f141130;
    public static final int suggest_store_screen_tv_store_name=0x7f141131;
    public static final int suggest_store_screen_tv_swipe_right_to_add=0x7f141132;
    public static final int suggest_store_screen_tv_tap_to_upload_photo_store=0x7f141133;
    public static final int suggest_store_screen_tv_timings=0x7f141134;
    public static final int suggest_store_screen_tv_upload_a_photo=0x7f141135;
    public static final int supermarket=0x7f141136;
    public static final int support_caps=0x7f141137;
    public static final int support_item_screen_et_leave_a_comment=0x7f141138;
    public static final int support_item_screen_tv_account=0x7f141139;
    public static final int support_item_screen_tv_answer=0x7f14113a;
    public static final int support_item_screen_tv_call_driver=0x7f14113b;
    public static final int support_item_screen_tv_call_mivevex=0x7f14113c;
    public static final int support_item_screen_tv_star_required=0x7f14113d;
    public static final int support_item_screen_tv_submit=0x7f14113e;
    public static final int support_screen_alert_star_please_fill_required_information=0x7f14113f;
    public static final int support_screen_btn_submit=0x7f141140;
    public static final int support_screen_et_issue_description=0x7f141141;
    public static final int support_screen_tv_order_is_late=0x7f141142;
    public static final int support_screen_tv_send_us_a_mail=0x7f141143;
    public static final int support_screen_tv_support=0x7f141144;
    public static final int support_screen_tv_support_feedback_lengthy_error_format=0x7f141145;
    public static final int support_screen_tv_support_mail_subject=0x7f141146;
    public static final int support_screen_tv_support_main_title=0x7f141147;
    public static final int support_screen_tv_support_ride_issues_title=0x7f141148;
    public static final int switch_to_our_other_services=0x7f141149;
    public static final int t20_world_cup_2016=0x7f14114a;
    public static final int talk_to=0x7f14114b;
    public static final int tap_to_pause=0x7f14114c;
    public static final int tap_to_submit=0x7f14114d;
    public static final int telr=0x7f14114e;
    public static final int telr_pay_header=0x7f14114f;
    public static final int terms_of_use=0x7f141150;
    public static final int terms_of_use_url=0x7f141151;
    public static final int text_for_pickup_anywhre=0x7f141152;
    public static final int text_no_delivery_available=0x7f141153;
    public static final int text_no_fatafat_available_your_location=0x7f141154;
    public static final int ticket_created_successfully=0x7f141155;
    public static final int time_slot_colon=0x7f141156;
    public static final int title_activity_telr_payment_gateway=0x7f141157;
    public static final int title_add_a_card=0x7f141158;
    public static final int title_add_an_address=0x7f141159;
    public static final int title_bank_account=0x7f14115a;
    public static final int title_payment_method=0x7f14115b;
    public static final int title_select_shipping_method=0x7f14115c;
    public static final int title_settings_dialog=0x7f14115d;
    public static final int track_order_screen_alert_waiting_for_location=0x7f14115e;
    public static final int track_order_screen_tv_call_driver=0x7f14115f;
    public static final int track_order_screen_tv_chat_with_driver=0x7f141160;
    public static final int track_order_screen_tv_pickup_location=0x7f141161;
    public static final int tracking_log=0x7f141162;
    public static final int training_dev_8012=0x7f141163;
    public static final int transition_cancelled_too_many_rides=0x7f141164;
    public static final int tutorial_screen_btn_finish=0x7f141165;
    public static final int tutorial_screen_btn_next=0x7f141166;
    public static final int tutorial_screen_btn_skip=0x7f141167;
    public static final int tutorial_screen_tv_skip=0x7f141168;
    public static final int txt_ratings=0x7f141169;
    public static final int unknown_message=0x7f14116a;
    public static final int upcoming_rides_screen_alert_are_you_sure_delete_schedule_ride=0x7f14116b;
    public static final int upcoming_rides_screen_alert_driver_info_not_available=0x7f14116c;
    public static final int upcoming_rides_screen_dialog_tv_change_in_fare_on_drop_change=0x7f14116d;
    public static final int upcoming_rides_screen_dialog_tv_confirm_fare_update=0x7f14116e;
    public static final int upcoming_rides_screen_dialog_tv_driver_vehicle_brand=0x7f14116f;
    public static final int upcoming_rides_screen_dialog_tv_driver_vehicle_name=0x7f141170;
    public static final int upcoming_rides_screen_dialog_tv_driver_vehicle_number=0x7f141171;
    public static final int upcoming_rides_screen_dialog_tv_new_destination_fare=0x7f141172;
    public static final int upcoming_rides_screen_dialog_tv_previous_fare=0x7f141173;
    public static final int upcoming_rides_screen_dialog_tv_updated_fare=0x7f141174;
    public static final int upcoming_rides_screen_tv_cancelled_by_customer=0x7f141175;
    public static final int upcoming_rides_screen_tv_cancelled_status=0x7f141176;
    public static final int upcoming_rides_screen_tv_driver_name_co=0x7f141177;
    public static final int upcoming_rides_screen_tv_estimated_distance=0x7f141178;
    public static final int upcoming_rides_screen_tv_estimated_fare=0x7f141179;
    public static final int upcoming_rides_screen_tv_in_progress_status=0x7f14117a;
    public static final int upcoming_rides_screen_tv_info=0x7f14117b;
    public static final int upcoming_rides_screen_tv_modify=0x7f14117c;
    public static final int upcoming_rides_screen_tv_no_driver_available=0x7f14117d;
    public static final int upcoming_rides_screen_tv_no_scheduled_rides=0x7f14117e;
    public static final int upcoming_rides_screen_tv_pickup_time_co=0x7f14117f;
    public static final int upcoming_rides_screen_tv_processed_status=0x7f141180;
    public static final int upcoming_rides_screen_tv_return_time_co=0x7f141181;
    public static final int upcoming_rides_screen_tv_ride_scheduled_status=0x7f141182;
    public static final int upcoming_rides_screen_tv_schedule_ride_driver_tracking_info_format=0x7f141183;
    public static final int upcoming_rides_screen_tv_scheduled_rides=0x7f141184;
    public static final int upcoming_rides_screen_tv_track_ride_text=0x7f141185;
    public static final int upcoming_rides_screen_tv_value_flight_number=0x7f141186;
    public static final int upcoming_rides_screen_tv_vehicle_type_co=0x7f141187;
    public static final int upcoming_rides_screen_tv_waiting_for_driver_confirmation=0x7f141188;
    public static final int updated_at=0x7f141189;
    public static final int upload_contact_message=0x7f14118a;
    public static final int upload_contact_no_thanks=0x7f14118b;
    public static final int upload_contact_title=0x7f14118c;
    public static final int upload_document_screen_alert_are_you_sure_to_delete_document=0x7f14118d;
    public static final int upload_document_screen_alert_error_empty_mandatory_field=0x7f14118e;
    public static final int upload_document_screen_alert_min_documents_required=0x7f14118f;
    public static final int upload_document_screen_alert_no_results_found=0x7f141190;
    public static final int upload_document_screen_alert_please_upload_images=0x7f141191;
    public static final int upload_document_screen_btn_submit=0x7f141192;
    public static final int upload_document_screen_tv_approval_pending=0x7f141193;
    public static final int upload_document_screen_tv_camera=0x7f141194;
    public static final int upload_document_screen_tv_choose_image_from=0x7f141195;
    public static final int upload_document_screen_tv_gallery=0x7f141196;
    public static final int upload_document_screen_tv_not_match=0x7f141197;
    public static final int upload_document_screen_tv_pending=0x7f141198;
    public static final int upload_document_screen_tv_rejected=0x7f141199;
    public static final int upload_document_screen_tv_upload=0x7f14119a;
    public static final int upload_document_screen_tv_uploaded=0x7f14119b;
    public static final int upload_document_screen_tv_verified=0x7f14119c;
    public static final int uploading=0x7f14119d;
    public static final int uploading_in_progress=0x7f14119e;
    public static final int use_pin=0x7f14119f;
    public static final int use_this_coupon=0x7f1411a0;
    public static final int username=0x7f1411a1;
    public static final int validation_digits_characters_caps_numbers=0x7f1411a2;
    public static final int validation_digits_characters_numbers=0x7f1411a3;
    public static final int validation_email_empty_error=0x7f1411a4;
    public static final int validation_phone_empty_error=0x7f1411a5;
    public static final int validation_username_empty_error=0x7f1411a6;
    public static final int variety_of_quality_readymade_meals=0x7f1411a7;
    public static final int verify_mobile_number=0x7f1411a8;
    public static final int view_all=0x7f1411a9;
    public static final int view_card_screen_alert_stripe_delete_card=0x7f1411aa;
    public static final int view_card_screen_tv_add_new_card=0x7f1411ab;
    public static final int view_card_screen_tv_cards=0x7f1411ac;
    public static final int view_details=0x7f1411ad;
    public static final int vs=0x7f1411ae;
    public static final int vw_all=0x7f1411af;
    public static final int vw_confirm=0x7f1411b0;
    public static final int vw_no_photo_app=0x7f1411b1;
    public static final int vw_no_video_app=0x7f1411b2;
    public static final int vw_rationale_storage=0x7f1411b3;
    public static final int vw_up_to_max=0x7f1411b4;
    public static final int wait_otp=0x7f1411b5;
    public static final int waiting_for_otp_label=0x7f1411b6;
    public static final int wallet_buy_button_place_holder=0x7f1411b7;
    public static final int wallet_caps=0x7f1411b8;
    public static final int wallet_pg_name_freecharge=0x7f1411b9;
    public static final int wallet_pg_name_mobikwik=0x7f1411ba;
    public static final int wallet_pg_name_mpesa=0x7f1411bb;
    public static final int wallet_pg_name_paytm=0x7f1411bc;
    public static final int wallet_screen_alert_adding_balance=0x7f1411bd;
    public static final int wallet_screen_alert_amount_range=0x7f1411be;
    public static final int wallet_screen_alert_enter_valid_amount=0x7f1411bf;
    public static final int wallet_screen_alert_freecharge_coupon_selected_but_freecharge_not_added=0x7f1411c0;
    public static final int wallet_screen_alert_freecharge_coupon_selected_but_freecharge_option_not_selected=0x7f1411c1;
    public static final int wallet_screen_alert_freecharge_error_case_select_cash=0x7f1411c2;
    public static final int wallet_screen_alert_freecharge_low_cash=0x7f1411c3;
    public static final int wallet_screen_alert_freecharge_no_cash=0x7f1411c4;
    public static final int wallet_screen_alert_mobikwik_coupon_selected_but_mobikwik_not_added=0x7f1411c5;
    public static final int wallet_screen_alert_mobikwik_coupon_selected_mobikwik_option_not_selected=0x7f1411c6;
    public static final int wallet_screen_alert_mobikwik_error_select_cash=0x7f1411c7;
    public static final int wallet_screen_alert_mobikwik_low_cash=0x7f1411c8;
    public static final int wallet_screen_alert_mobikwik_no_cash=0x7f1411c9;
    public static final int wallet_screen_alert_paytm_coupon_selected_but_paytm_not_added=0x7f1411ca;
    public static final int wallet_screen_alert_paytm_coupon_selected_but_paytm_option_not_selected=0x7f1411cb;
    public static final int wallet_screen_alert_paytm_error_case_select_cash=0x7f1411cc;
    public static final int wallet_screen_alert_paytm_low_cash=0x7f1411cd;
    public static final int wallet_screen_alert_paytm_no_cash=0x7f1411ce;
    public static final int wallet_screen_alert_please_select_a_card=0x7f1411cf;
    public static final int wallet_screen_alert_transaction_cancelled=0x7f1411d0;
    public static final int wallet_screen_alert_transaction_failed=0x7f1411d1;
    public static final int wallet_screen_alert_transaction_successful=0x7f1411d2;
    public static final int wallet_screen_alert_wallet_abort_transaction_alert=0x7f1411d3;
    public static final int wallet_screen_alert_wallet_remove_alert=0x7f1411d4;
    public static final int wallet_screen_btn_add_paytm_cash=0x7f1411d5;
    public static final int wallet_screen_btn_remove_wallet=0x7f1411d6;
    public static final int wallet_screen_dialog_et_enter_amount=0x7f1411d7;
    public static final int wallet_screen_dialog_tv_add_money_to_wallet=0x7f1411d8;
    public static final int wallet_screen_dialog_tv_choose_other_mode_to_pay=0x7f1411d9;
    public static final int wallet_screen_dialog_tv_remove=0x7f1411da;
    public static final int wallet_screen_dialog_tv_your_driver_is_on_his_way=0x7f1411db;
    public static final int wallet_screen_tv_action_add_card_accept_card=0x7f1411dc;
    public static final int wallet_screen_tv_action_add_card_pay_stack=0x7f1411dd;
    public static final int wallet_screen_tv_action_add_card_stripe=0x7f1411de;
    public static final int wallet_screen_tv_add_cash=0x7f1411df;
    public static final int wallet_screen_tv_add_freecharge_cash=0x7f1411e0;
    public static final int wallet_screen_tv_add_freecharge_wallet=0x7f1411e1;
    public static final int wallet_screen_tv_add_mobikwik_cash=0x7f1411e2;
    public static final int wallet_screen_tv_add_mobikwik_wallet=0x7f1411e3;
    public static final int wallet_screen_tv_add_paytm_money_help=0x7f1411e4;
    public static final int wallet_screen_tv_add_paytm_wallet=0x7f1411e5;
    public static final int wallet_screen_tv_card=0x7f1411e6;
    public static final int wallet_screen_tv_current_balance=0x7f1411e7;
    public static final int wallet_screen_tv_edit_caps=0x7f1411e8;
    public static final int wallet_screen_tv_freecharge_wallet=0x7f1411e9;
    public static final int wallet_screen_tv_google_pay=0x7f1411ea;
    public static final int wallet_screen_tv_mivevex_cash=0x7f1411eb;
    public static final int wallet_screen_tv_mobikwik_wallet=0x7f1411ec;
    public static final int wallet_screen_tv_pay_transactions=0x7f1411ed;
    public static final int wallet_screen_tv_paytm_wallet=0x7f1411ee;
    public static final int wallet_screen_tv_paytm_wallet_caps=0x7f1411ef;
    public static final int wallet_screen_tv_please_add_card_to_proceed=0x7f1411f0;
    public static final int wallet_screen_tv_promotional_banner=0x7f1411f1;
    public static final int wallet_screen_tv_tnc_apply=0x7f1411f2;
    public static final int wallet_screen_tv_view_card_wallet=0x7f1411f3;
    public static final int wallet_screen_tv_view_cards=0x7f1411f4;
    public static final int wallet_screen_tv_wallet=0x7f1411f5;
    public static final int wallet_screen_tv_wallet_promotions=0x7f1411f6;
    public static final int wallet_screen_tv_wallet_transactions=0x7f1411f7;
    public static final int wallet_topup_screen_alert_topup_code_empty=0x7f1411f8;
    public static final int wallet_topup_screen_btn_recharge=0x7f1411f9;
    public static final int wallet_topup_screen_et_enter_topup_card_code=0x7f1411fa;
    public static final int wallet_topup_screen_tv_current_balance=0x7f1411fb;
    public static final int wallet_topup_screen_tv_mivevex_cash=0x7f1411fc;
    public static final int wallet_topup_screen_tv_recharge_jc_topup_info=0x7f1411fd;
    public static final int wallet_topup_screen_tv_tnc=0x7f1411fe;
    public static final int wallet_transactions_screen_tv_cancelled=0x7f1411ff;
    public static final int wallet_transactions_screen_tv_cash_added=0x7f141200;
    public static final int wallet_transactions_screen_tv_completed=0x7f141201;
    public static final int wallet_transactions_screen_tv_declined=0x7f141202;
    public static final int wallet_transactions_screen_tv_failed=0x7f141203;
    public static final int wallet_transactions_screen_tv_freecharge_colon=0x7f141204;
    public static final int wallet_transactions_screen_tv_mobikwik_colon=0x7f141205;
    public static final int wallet_transactions_screen_tv_no_transactions_currently=0x7f141206;
    public static final int wallet_transactions_screen_tv_pay_colon=0x7f141207;
    public static final int wallet_transactions_screen_tv_payment_from=0x7f141208;
    public static final int wallet_transactions_screen_tv_payment_to=0x7f141209;
    public static final int wallet_transactions_screen_tv_payment_transactions=0x7f14120a;
    public static final int wallet_transactions_screen_tv_paytm_colon=0x7f14120b;
    public static final int wallet_transactions_screen_tv_received=0x7f14120c;
    public static final int wallet_transactions_screen_tv_requested_by=0x7f14120d;
    public static final int wallet_transactions_screen_tv_requested_from=0x7f14120e;
    public static final int wallet_transactions_screen_tv_send_to=0x7f14120f;
    public static final int wallet_transactions_screen_tv_show_more=0x7f141210;
    public static final int wallet_transactions_screen_tv_wallet_transactions_caps=0x7f141211;
    public static final int web_landing_page=0x7f141212;
    public static final int written_by=0x7f141213;
    public static final int you_have_disabled_permission_format=0x7f141214;
    public static final int your_guess=0x7f141215;
    public static final int your_treat_to_beat_heat_nis_on_the_way=0x7f141216;
    public static final int youtube_video_iframe_path=0x7f141217;
    public static final int youtube_video_screen_tv_change_video_language=0x7f141218;
    public static final int youtube_video_screen_tv_english=0x7f141219;
    public static final int youtube_video_screen_tv_error_player=0x7f14121a;
    public static final int youtube_video_screen_tv_hindi=0x7f14121b;
    public static final int youtube_video_screen_tv_no_i_already_know=0x7f14121c;
    public static final int youtube_video_screen_tv_skip=0x7f14121d;
    public static final int youtube_video_screen_tv_welcome=0x7f14121e;
    public static final int zoom_view=0x7f14121f;
    public static final int zxing_app_name=0x7f141220;
    public static final int zxing_button_ok=0x7f141221;
    public static final int zxing_msg_camera_framework_bug=0x7f141222;
    /**
     * Highest value in the class at 0x7f141223; the zxing_ entries sort last because "zx" follows
     * "zo" in ASCII, so they come after zoom_view (0x7f14121f).
     */
    public static final int zxing_msg_default_status=0x7f141223;

    /**
     * Private, so no code outside the class can create an instance; together with final on the
     * class, this leaves the static constants as its only use.
     */
    private R$string() {
    }
}
