package product.clicklabs.mivevex;

// This excerpt shows part of the generated R$string class. It holds resource identifier constants
// for country names, damage report, delete account, delivery, dialog and emergency contact strings.
public final class R$string {
    
    /**
     * Each value is an Android resource ID that the build tools assign from the sorted resource
     * names. Adding, removing or renaming any string resource can shift every ID after it. Code
     * should only ever refer to these fields by name. The raw ints should never be hardcoded,
     * stored, sent or compared across builds.
     */
    public static final int country_screen_antartica=0x7f140497;
    
    /**
     * The IDs rise by exactly one per entry in name order. Antartica is 0x7f140497 and
     * antigua_and_barbuda is 0x7f140498. From there to zimbabwe at 0x7f140588 is 0xF1 = 241
     * further steps, so this run holds 242 consecutive country IDs.
     */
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
    
    /**
     * Field names match the resource names exactly, spelling included. Renaming a field without
     * renaming the matching string resource breaks every reference to it.
     */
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
    
    /**
     * Like south_africa_ further down, this name keeps its trailing underscore. Lookups by name,
     * such as Resources.getIdentifier, must use it exactly as written.
     */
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
     * There is no gap after the country run. The next name in sort order takes the next value,
     * 0x7f140589. This is why inserting one more country string would renumber this field and
     * every one after it.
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
    
    /**
     * These are static final ints with constant initializers, so Java inlines them into any class
     * that reads them. A caller compiled against an older copy of this class keeps the old number
     * until it is recompiled too.
     */
    public static final int customer_tip_values=0x7f140596;
    
    public static final int cvc_amex_hint=0x7f140597;
    
    public static final int cvc_multiline_helper=0x7f140598;
    
    public static final int cvc_multiline_helper_amex=0x7f140599;
    
    public static final int cvc_number_hint=0x7f14059a;
    
    /**
     * Because the fields are compile-time constants, they can serve as case labels in a switch
     * over a resource ID. That only works while the fields stay final.
     */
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
    
    /**
     * Holds only the ID of the resource. The country code text is read at run time through the
     * Resources API, and the result depends on the active configuration and locale.
     */
    public static final int default_country_code=0x7f1405a9;
    
    public static final int default_country_iso=0x7f1405aa;
    
    public static final int default_currency=0x7f1405ab;
    
    public static final int default_lang=0x7f1405ac;
    
    public static final int default_support_email=0x7f1405ad;
    
    /**
     * The ID is the same for every locale. Only the string it resolves to can differ, so callers
     * must resolve it through a Context rather than caching the text across configuration changes.
     */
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
    
    /**
     * The zero, one and other suffixes are three separate string resources with their own IDs.
     * Choosing between them is left to whichever code reads them, not to a plurals lookup.
     */
    public static final int delivery_screen_rating_suffix_one=0x7f1405c2;
    
    public static final int delivery_screen_rating_suffix_other=0x7f1405c3;
    
    public static final int delivery_screen_rating_suffix_zero=0x7f1405c4;
    
    public static final int description=0x7f1405c5;
    
    public static final int dev_8060=0x7f1405c6;
    
    public static final int dev_8100=0x7f1405c7;
    
    public static final int dev_8218=0x7f1405c8;
    
    public static final int device_id_w_colon=0x7f1405c9;
    
    /**
     * The dialog_ prefix groups these names together in sort order, so their IDs are contiguous
     * from 0x7f1405ca to 0x7f1405e8. That is 31 entries. The contiguity is a side effect of the
     * naming and must not be relied on as a range.
     */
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
    
    /**
     * A name ending in message_format marks a string meant to be filled in with arguments. The
     * argument count and types are fixed by the resource text, not by this ID.
     */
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
    
    /**
     * This is the last field shown, at 0x7f140614. Its distance from the first, 0x7f140497, is
     * 0x17D = 381, so the class spans 382 consecutive string IDs.
     */
    public static final int emergency_contacts_operations_screen_tv_type_a_name_or_mobile_number=0x7f140614;
}
