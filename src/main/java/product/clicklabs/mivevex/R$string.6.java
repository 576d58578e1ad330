package product.clicklabs.mivevex;

/**
 * Holds the integer IDs for string resources, one constant per entry, and nothing else. Each field
 * is a static final int set from a literal, so it is a compile-time constant and javac copies the
 * number into every class that uses it. If these values change, any class compiled against the old
 * numbers keeps them until it is rebuilt, and it will then resolve a different or missing string.
 */
public final class R$string {
    /**
     * Values rise by exactly one from entry to entry in name order, with no gaps. This block runs
     * from 0x7f1410e8 to 0x7f141223, which is 0x13b + 1 = 316 constants, one per field. Adding,
     * removing or renaming an entry shifts every later value, so these numbers are not stable
     * across rebuilds and should never be stored or sent anywhere as identifiers.
     */
    public static final int split_fare_screen_tv_send_request=0x7f1410e8;
    public static final int split_fare_screen_tv_split_fare=0x7f1410e9;
    public static final int split_fare_screen_tv_split_fare_list=0x7f1410ea;
    public static final int staging=0x7f1410eb;
    public static final int star_icon=0x7f1410ec;
    public static final int start_ride_with_format=0x7f1410ed;
    public static final int start_ride_with_mivevex=0x7f1410ee;
    public static final int status_bar_notification_info_overflow=0x7f1410ef;
    /**
     * Because entries are ordered by name, fields sharing a prefix such as stripe_ sit together
     * with consecutive values. Their order here follows the name, not any grouping by screen or
     * feature.
     */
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
    /**
     * The dev and live pairs here and below are separate IDs that differ by one. Nothing in this
     * class chooses between them; whichever constant a caller passes decides which entry is read.
     */
    public static final int stripe_client_id_dev=0x7f1410fc;
    public static final int stripe_client_id_live=0x7f1410fd;
    public static final int stripe_expiration_date_allowlist=0x7f1410fe;
    public static final int stripe_failure_connection_error=0x7f1410ff;
    /**
     * The counter carries into the next hex digit here: 0x7f1410ff is followed by 0x7f141100. The
     * values are plain ascending ints, not separate bytes per name.
     */
    public static final int stripe_failure_reason_authentication=0x7f141100;
    public static final int stripe_failure_reason_timed_out=0x7f141101;
    public static final int stripe_google_pay_error_internal=0x7f141102;
    public static final int stripe_google_pay_error_resolution_required=0x7f141103;
    /**
     * Only the resource ID lives here, not the text. The string itself is looked up through the
     * platform's resources when the ID is used, so changing the text never changes this number.
     */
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
    /**
     * These are ints, not text. Concatenating one into a String or passing it where a CharSequence
     * is expected gives the number itself, not the resource's text.
     */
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
    /**
     * Names ending in _url or _path still hold only an int ID. The address text is read from
     * resources at runtime and cannot be recovered from this value.
     */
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
    public static final int zxing_msg_default_status=0x7f141223;

    /**
     * The private constructor blocks instantiation, so the class only serves its static constants.
     * A caller that needs a string passes one of these IDs instead of creating an object.
     */
    private R$string() {
    }
}
