package product.clicklabs.mivevex;

/**
 * Each constant names one string resource, to be passed to calls such as Resources.getString(int)
 * or Context.getString(int). Every field is a static final int set from a constant, so Java
 * inlines the number into each class that reads it. If a value here is edited without recompiling
 * those classes, they keep the old number. The values come from the resource build, and adding or
 * removing a string can renumber the entries after it. Refer to a field by name and never copy its
 * hex literal into code or stored data. The fields are plain int, so passing one where a different
 * resource type is expected still compiles. Only the type byte inside the value, 0x14 for every
 * field here, marks it as a string ID. Every value has 0x7f as its top byte, so none is 0. Code
 * that uses 0 to mean "no string" cannot collide with any of these.
 */
public final class R$string {
    /**
     * An ID packs three parts as 0xPPTTEEEE: package 0x7f, type 0x14, and a 16-bit entry index.
     * For 0x7f14035b the entry is 0x035b = 3*256 + 5*16 + 11 = 859. The entry index is what
     * changes from one string to the next.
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
    /**
     * Short names such as carrental, cgst and change live in the same flat namespace as the long
     * screen-prefixed ones. Two resources cannot share a name, because each name must map to one
     * field.
     */
    public static final int carrental=0x7f1403a4;
    public static final int cgst=0x7f1403a5;
    public static final int change=0x7f1403a6;
    public static final int change_city_screen_btn_use_current_location=0x7f1403a7;
    public static final int change_city_screen_et_type_city_name=0x7f1403a8;
    /**
     * Field names copy resource names exactly, including case, so the upper-case OR here is part
     * of the identifier. Renaming the resource renames the field, and every reference to the old
     * name then fails to compile.
     */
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
    public static final int close=0x7f14040c;
    /**
     * Numbering skips 0x7f14040d between close and this field. That value belongs to
     * com_google_firebase_crashlytics_mapping_file_id further down.
     */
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
    /**
     * The value jumps from 0x7f14041e on the line above to 0x7f140420 here, and no field in this
     * listing holds 0x7f14041f. ID ranges are not dense, so a loop over a numeric span would reach
     * an entry that has no field here.
     */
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
     * This field sits in name order, but its value, 0x7f14040d, falls between close (0x7f14040c)
     * and com_accountkit_account_verified (0x7f14040e), not after com_facebook_tooltip_default
     * (0x7f14045e). The order of the source lines does not follow numeric order. Code must never
     * work out one ID from a neighbour's by adding or subtracting, and must not walk these fields
     * expecting values that only rise.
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
    /**
     * Names ending in def_val, _format or _colon are identifiers only. The field holds the ID,
     * never the text, so the wording is read through a Resources lookup at run time.
     */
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
    /**
     * The last value here is 0x7f140496, whose entry is 0x0496 = 4*256 + 9*16 + 6 = 1174. With the
     * first field at entry 859, this listing spans 1174 - 859 + 1 = 316 entry slots and declares
     * 315 fields. The one slot not taken by any field here is 0x7f14041f. The entry part is 16
     * bits, so one type can hold at most 65536 entries under this package and type byte.
     */
    public static final int country_screen_anguilla=0x7f140496;
}
