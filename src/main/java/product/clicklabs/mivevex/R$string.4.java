package product.clicklabs.mivevex;

// String resource ID constants for the emergency contacts, fare, fatafat, favourite drivers,
// feed, fugu and related screens.
public final class R$string {
	/**
	 * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
	 * a 16-bit entry index. Here 0x7f140615 splits into package 0x7f, type 0x14 and entry 0x0615
	 * (1557). Every constant in this class shares the 0x7f14 prefix, so only the low 16 bits tell
	 * two strings apart. These are static final int constants, so Java copies their values into
	 * any class that reads them when that class is compiled. A class compiled against an older
	 * copy keeps the old number even after this one changes. The numbers are not stable from one
	 * build to the next, so they should not be stored across app versions, sent to a server, or
	 * saved in state that outlives an install. Persist the resource name instead and resolve it
	 * again at runtime.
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
	/**
	 * Values rise by exactly one in alphabetical name order, from 0x7f140615 up to 0x7f140751. Any
	 * name added or removed earlier in the alphabet moves every later value. Code that compares
	 * against a literal number instead of the named constant breaks silently when that happens.
	 */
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
	/**
	 * The constants after this point, up to the fb_ entries, mix names shared across many screens
	 * with ones prefixed by a single screen. They all come from the same string type table. A
	 * prefix does not scope a value to a particular screen or module, since every entry is visible
	 * to any code in this package.
	 */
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
	/**
	 * The order follows the name, not the rule number. rule_1 at 0x7f14067f sits directly before
	 * rule_4 at 0x7f140680. Adding 1 to an ID therefore does not step to the next-numbered rule.
	 * Reference each rule through its own constant.
	 */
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
	/**
	 * Like every field here, this holds only an int ID, never the configured text itself. The text
	 * is read at runtime through a Context or Resources call such as getString(fb_app_id). The
	 * value returned depends on the resource files packaged with the build and on any
	 * configuration qualifiers, not on this class.
	 */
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
	/**
	 * These three are separate string IDs, not one plural resource, so the platform does not pick
	 * among them by count. The caller has to choose one of them itself. Because the names sort
	 * alphabetically, the IDs run one (0x7f140707), other (0x7f140708), zero (0x7f140709). That is
	 * not the zero, one, other order a reader might expect.
	 */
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
	/**
	 * This field name keeps its mixed-case form exactly as declared. Renaming the field means
	 * changing every Java reference to it as well. Because values follow name order, renaming it
	 * also moves the ID of every entry that sorts after the new name.
	 */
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
	/**
	 * Only the resource ID is stored here. Whatever text it maps to is looked up through the
	 * Resources API at runtime, and this class never holds that text. Rebuilding or reordering
	 * entries here changes which number points at it, not the content itself.
	 */
	public static final int google_api_key=0x7f140749;
	public static final int google_app_id=0x7f14074a;
	public static final int google_crash_reporting_api_key=0x7f14074b;
	public static final int google_maps_api_key=0x7f14074c;
	public static final int google_pay=0x7f14074d;
	public static final int google_server_client_id=0x7f14074e;
	public static final int google_storage_bucket=0x7f14074f;
	public static final int grant=0x7f140750;
	/**
	 * This is the last entry in this class, at entry index 0x0751 (1873). Counting from 0x0615
	 * through 0x0751 gives 0x0751 - 0x0615 + 1 = 317 constants, with no gaps in the numbering.
	 */
	public static final int header=0x7f140751;
}
