package product.clicklabs.mivevex;

// Table of string resource ids.
public final class R$string {
    /**
     * Every value here is a compile-time constant, so javac copies the number into each class that
     * reads it rather than loading it from this class at run time. Changing a value by hand
     * without recompiling every caller leaves those callers holding the old number.
     */
    public static final int marketplace_screen_tv_menus=0x7f140afb;
    /**
     * Ids follow Android's 0xPPTTEEEE layout. The top byte is the package and the next byte is the
     * resource type, both the same for every entry in this table. The low 16 bits are the entry
     * index, one apart in sorted name order, so this entry's 0x0afc is one past the 0x0afb above.
     */
    public static final int marketplace_screen_tv_minimum_order=0x7f140afc;
    /**
     * Resources.getString(id) finds a string by its number alone, so these ids must agree with the
     * packaged resource table. A number that matches no entry throws Resources.NotFoundException,
     * and one that matches a different entry quietly returns that other string.
     */
    public static final int marketplace_screen_tv_minimum_order_rupee_format=0x7f140afd;
    public static final int marketplace_screen_tv_minimum_order_rupee_short_format=0x7f140afe;
    public static final int marketplace_screen_tv_minimum_order_with_value=0x7f140aff;
    public static final int marketplace_screen_tv_more=0x7f140b00;
    public static final int marketplace_screen_tv_more_caps=0x7f140b01;
    /**
     * Names sort by plain character order of the whole name, so a name that is a prefix of others
     * comes first. Here _no (0x0b02) sits before _no_menus_available (0x0b03) and
     * _no_minimum_order (0x0b04).
     */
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
    /**
     * The marketplace_search_screen names follow every marketplace_screen name because "sc" sorts
     * before "se". Adding or removing any name above shifts the index of every entry after it by
     * one. Code should therefore use these fields and never a stored or hard-coded number.
     */
    public static final int marketplace_search_screen_tv_more_info=0x7f140b46;
    public static final int marketplace_search_screen_tv_out_of_stock=0x7f140b47;
    public static final int marketplace_search_screen_tv_sorry_no_match_found=0x7f140b48;
    public static final int marketplace_search_screen_tv_unavailable=0x7f140b49;
    /**
     * The material_ names share the package byte and the same sorted run as the app's own strings.
     * So they take the 0x7f14 prefix and interleave with names such as maven and menus.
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
    /**
     * Camel-case names sort by the same character order. menu1title is a prefix of
     * menu1titleCondensed and so gets the lower id, and both come before menu2title.
     */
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
    /**
     * Month names are numbered in alphabetical order, not calendar order: apr is first at 0x0bb5,
     * jan is 0x0bb9 and sept is last at 0x0bc0. Each month's id must be named directly, because
     * adding an offset to month_screen_jan does not reach a later month.
     */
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
    /**
     * time_am and time_pm sort after sept because "t" follows "s", so they continue the run at
     * 0x0bc1 and 0x0bc2.
     */
    public static final int month_screen_time_am=0x7f140bc1;
    public static final int month_screen_time_pm=0x7f140bc2;
    public static final int month_screen_total_score_leaderboard=0x7f140bc3;
    public static final int montserrat_m=0x7f140bc4;
    /**
     * The mtrl_ names follow montserrat_m because "mt" sorts after "mo". Like material_, they are
     * numbered in the same single run.
     */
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
    /**
     * The entry index is 16 bits wide, so a step past 0x0bff carries into the next hex digit:
     * 0x7f140bff + 1 = 0x7f140c00, index 3071 to 3072. The type and package bytes do not change.
     * The index has room for 0x0000 to 0xffff, which is 65536 entries of this type.
     */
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
    /**
     * This is the last entry in the table. From 0x0afb to 0x0c36 there are 0x0c36 - 0x0afb + 1 =
     * 316 consecutive ids with no gaps, one per field.
     */
    public static final int my_profile_screen_tv_successful=0x7f140c36;
}
