package product.clicklabs.mivevex;

/**
 * Each field holds an int ID for a string resource, keyed by the field name. Every field is a
 * static final int with a constant initializer, so javac copies the literal into each class that
 * reads it. Changing a value here without recompiling those readers leaves them holding the old
 * number. The 261 fields shown take every value from 2132017750 through 2132018010 exactly once.
 * No two names share an ID, and there are no gaps in that range.
 */
public final class R$string {
    /**
     * The list opens partway through the numbering. This field's 2132017941 is exactly one more
     * than carpool_ride_screen_alert_enter_otp_is_invalid, the last field in the file
     * (2132017940). In sorted order "alert_please" comes after "alert_enter", so the run continues
     * here and goes up by one per line to 2132018010. Moving declarations around changes no value,
     * because each value comes only from its own initializer.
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
    /**
     * The name contains "colon", but the ID is only a plain int like the others. How the text is
     * shown, and what it contains, lives in the resource itself, not in this class.
     */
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
     * This is the highest value in the class, 2132018010. Lines 5 to 74 hold 70 fields numbered
     * 2132017941 to 2132018010, one each. Together with the 166 car_rental_* fields (2132017750 to
     * 2132017915) and the 25 fields from card_ending_in to the end (2132017916 to 2132017940),
     * they make the 261 IDs.
     */
    public static final int carpool_screen_tv_end_date = 2132018010;
    /**
     * The numbers follow the names in sorted order, not their order in this file. This
     * car_rental_* group starts the range at 2132017750 and runs to 2132017915. In ASCII an
     * underscore sorts before every lowercase letter, so "car_rental" comes before "card" and
     * "carpool". That is why this group gets the lowest numbers even though it sits in the middle
     * of the file.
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
    /**
     * This name and the next one sort between the "host_screen" and the plain "screen" request
     * names. So they take 2132017772 and 2132017773 inside the car_rental_rental_request_* run,
     * rather than after it.
     */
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
    /**
     * "validations" sorts between "trip" and "vehicle", so this single entry (2132017801)
     * separates the trip_host and vehicle_* numbers.
     */
    public static final int car_rental_validations_tv_field_required = 2132017801;
    public static final int car_rental_vehicle_availability_screen_btn_done = 2132017802;
    public static final int car_rental_vehicle_availability_screen_btn_next = 2132017803;
    /**
     * "2_day_trip" sorts first among the availability names because digits come before letters in
     * ASCII. That gives it 2132017804, the lowest number in this screen's block.
     */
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
    /**
     * Inside this screen the fields run strictly alphabetically, so short names like "tv_no" and
     * "tv_yes" fall among longer ones at 2132017831 and 2132017835. They do not sit next to each
     * other.
     */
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
     * "card" sorts after "car_rental" because 'd' follows '_', and before "carpool" because 'd'
     * precedes 'p'. So card_ending_in and card_number_hint take 2132017916 and 2132017917, between
     * the two larger groups.
     */
    public static final int card_ending_in = 2132017916;
    public static final int card_number_hint = 2132017917;
    /**
     * "carpool" is a prefix of every carpool_* name, so it sorts ahead of all of them and takes
     * 2132017918. carpool_feedback_screen_et_leave_a_comment then continues at 2132017919.
     */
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
     * The four carpool_ride_screen_alert_* names from here to the end of the file take 2132017937
     * to 2132017940. The sorted sequence then continues at the first field of the class with
     * 2132017941. When looking for the neighbour of an ID near the end of this file, go back to
     * the top.
     */
    public static final int carpool_ride_screen_alert_are_you_sure_you_want_to_end_customer_ride_format = 2132017937;
    public static final int carpool_ride_screen_alert_are_you_sure_you_want_to_end_ride = 2132017938;
    public static final int carpool_ride_screen_alert_are_you_sure_you_want_to_start_ride = 2132017939;
    public static final int carpool_ride_screen_alert_enter_otp_is_invalid = 2132017940;
}
