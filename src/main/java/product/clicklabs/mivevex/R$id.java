package product.clicklabs.mivevex;

// This file is an excerpt of the class R$id. It holds a run of the resource ID constants, from ALT
// through btnAageBadhe and btnAccept, and uses none of the other members of the class.
public final class R$id {
    /**
     * Each value is an Android resource ID packed as 0xPPTTEEEE: package byte 0x7f, type byte 0x0a
     * and a 16-bit entry index. For example, 0x7f0a0096 is entry 0x0096 (150) of type 0x0a. These
     * four entries appear out of place here, but their values 0x96 to 0x99 put them between
     * amu_text (0x95) and animateToEnd (0x9a), which is where their names fall in sorted order.
     */
    public static final int android_pay = 0x7f0a0096;
    public static final int android_pay_dark = 0x7f0a0097;
    public static final int android_pay_light = 0x7f0a0098;
    public static final int android_pay_light_with_border = 0x7f0a0099;
    /**
     * Entry indices follow ASCII name order and start at 0 with ALT. Names that begin with an
     * uppercase letter come before every lowercase name. Each constant is a compile-time constant
     * that Java inlines into callers, so any code that reads these values must be rebuilt whenever
     * the numbers change. Otherwise it keeps the old numbers.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int ALWAYS = 0x7f0a0001;
    public static final int BOTTOM_END = 0x7f0a0002;
    public static final int BOTTOM_START = 0x7f0a0003;
    public static final int BookingDateTime;
    public static final int BookingPriceValue;
    public static final int CTRL = 0x7f0a0006;
    public static final int Complimentstext;
    public static final int CropOverlayView = 0x7f0a0008;
    public static final int CropProgressBar = 0x7f0a0009;
    public static final int FUNCTION = 0x7f0a000a;
    public static final int Guideline1 = 0x7f0a000b;
    public static final int Guideline2 = 0x7f0a000c;
    public static final int Guideline3 = 0x7f0a000d;
    public static final int Guideline4 = 0x7f0a000e;
    public static final int ImageButton = 0x7f0a000f;
    public static final int ImageView_image = 0x7f0a0010;
    public static final int Lyview = 0x7f0a0011;
    public static final int META = 0x7f0a0012;
    public static final int NEVER = 0x7f0a0013;
    public static final int NO_DEBUG = 0x7f0a0014;
    public static final int NotificationBell;
    public static final int OVER = 0x7f0a0016;
    public static final int SHIFT = 0x7f0a0017;
    public static final int SHOW_ALL = 0x7f0a0018;
    public static final int SHOW_PATH = 0x7f0a0019;
    public static final int SHOW_PROGRESS = 0x7f0a001a;
    public static final int SYM = 0x7f0a001b;
    public static final int SecondDot = 0x7f0a001c;
    public static final int TOP_END = 0x7f0a001d;
    public static final int TOP_START = 0x7f0a001e;
    public static final int TextView = 0x7f0a001f;
    public static final int ThirdDot = 0x7f0a0020;
    /**
     * This is the last uppercase-initial name. The next name, abMyVehicleDetails, gets 0x23
     * because 'U' sorts before 'a'.
     */
    public static final int UNDER = 0x7f0a0021;
    public static final int Upload_Trip_Document_Fragment = 0x7f0a0022;
    public static final int abMyVehicleDetails = 0x7f0a0023;
    public static final int accelerate = 0x7f0a0024;
    public static final int accessibility_action_clickable_span = 0x7f0a0025;
    /**
     * The suffixes sort as strings, not as numbers. _0 is 0x26 and _1 is 0x27, but _10 through _19
     * follow at 0x28 to 0x31 before _2 gets 0x32. Adding an entry with a new suffix can therefore
     * shift the values of neighbours that look unrelated.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0026;
    public static final int accessibility_custom_action_1 = 0x7f0a0027;
    public static final int accessibility_custom_action_10 = 0x7f0a0028;
    public static final int accessibility_custom_action_11 = 0x7f0a0029;
    public static final int accessibility_custom_action_12 = 0x7f0a002a;
    public static final int accessibility_custom_action_13 = 0x7f0a002b;
    public static final int accessibility_custom_action_14 = 0x7f0a002c;
    public static final int accessibility_custom_action_15 = 0x7f0a002d;
    public static final int accessibility_custom_action_16 = 0x7f0a002e;
    public static final int accessibility_custom_action_17 = 0x7f0a002f;
    public static final int accessibility_custom_action_18 = 0x7f0a0030;
    public static final int accessibility_custom_action_19 = 0x7f0a0031;
    /**
     * _2 comes after _19 because the comparison is character by character. The same applies to _3
     * coming after _29 and to _4 coming after _31.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0032;
    public static final int accessibility_custom_action_20 = 0x7f0a0033;
    public static final int accessibility_custom_action_21 = 0x7f0a0034;
    public static final int accessibility_custom_action_22 = 0x7f0a0035;
    public static final int accessibility_custom_action_23 = 0x7f0a0036;
    public static final int accessibility_custom_action_24 = 0x7f0a0037;
    public static final int accessibility_custom_action_25 = 0x7f0a0038;
    public static final int accessibility_custom_action_26 = 0x7f0a0039;
    public static final int accessibility_custom_action_27 = 0x7f0a003a;
    public static final int accessibility_custom_action_28 = 0x7f0a003b;
    public static final int accessibility_custom_action_29 = 0x7f0a003c;
    public static final int accessibility_custom_action_3 = 0x7f0a003d;
    public static final int accessibility_custom_action_30 = 0x7f0a003e;
    public static final int accessibility_custom_action_31 = 0x7f0a003f;
    public static final int accessibility_custom_action_4 = 0x7f0a0040;
    public static final int accessibility_custom_action_5 = 0x7f0a0041;
    public static final int accessibility_custom_action_6 = 0x7f0a0042;
    public static final int accessibility_custom_action_7 = 0x7f0a0043;
    public static final int accessibility_custom_action_8 = 0x7f0a0044;
    public static final int accessibility_custom_action_9 = 0x7f0a0045;
    public static final int account_number_edit_text = 0x7f0a0046;
    public static final int account_number_text_input_layout = 0x7f0a0047;
    public static final int action = 0x7f0a0048;
    public static final int action0 = 0x7f0a0049;
    public static final int actionDown = 0x7f0a004a;
    public static final int actionDownUp = 0x7f0a004b;
    public static final int actionUp = 0x7f0a004c;
    public static final int action_add_vehicle_form_list_fragment_to_add_vehicle_information_form_list_fragment = 0x7f0a004d;
    public static final int action_add_vehicle_form_list_fragment_to_upload_document_form_list_fragment = 0x7f0a004e;
    public static final int action_bar = 0x7f0a004f;
    public static final int action_bar_activity_content = 0x7f0a0050;
    public static final int action_bar_container = 0x7f0a0051;
    public static final int action_bar_root = 0x7f0a0052;
    public static final int action_bar_spinner = 0x7f0a0053;
    public static final int action_bar_subtitle = 0x7f0a0054;
    public static final int action_bar_title = 0x7f0a0055;
    public static final int action_button = 0x7f0a0056;
    public static final int action_close = 0x7f0a0057;
    public static final int action_container = 0x7f0a0058;
    public static final int action_container_booking_detail_header_to_layout_booking_confirmed_detail = 0x7f0a0059;
    public static final int action_container_booking_detail_header_to_layout_booking_nested_detail = 0x7f0a005a;
    public static final int action_container_booking_detail_header_to_layout_booking_ride_status_detail = 0x7f0a005b;
    public static final int action_container_booking_detail_header_to_layout_payment_fragment = 0x7f0a005c;
    public static final int action_context_bar = 0x7f0a005d;
    public static final int action_divider = 0x7f0a005e;
    public static final int action_image = 0x7f0a005f;
    public static final int action_layout_booking_ride_status_detail = 0x7f0a0060;
    public static final int action_menu_divider = 0x7f0a0061;
    public static final int action_menu_presenter = 0x7f0a0062;
    public static final int action_mode_bar = 0x7f0a0063;
    public static final int action_mode_bar_stub = 0x7f0a0064;
    public static final int action_mode_close_button = 0x7f0a0065;
    public static final int action_open_fragment_tracking_rental_pickup = 0x7f0a0066;
    public static final int action_paymentMethodsFragment_to_layout_booking_ride_status_detail = 0x7f0a0067;
    public static final int action_save = 0x7f0a0068;
    public static final int action_send = 0x7f0a0069;
    public static final int action_text = 0x7f0a006a;
    public static final int action_upload_trip_form_list_fragment_to_Upload_Trip_Document_Fragment = 0x7f0a006b;
    public static final int action_view = 0x7f0a006c;
    public static final int actionbar = 0x7f0a006d;
    public static final int actionbar_title;
    public static final int actions = 0x7f0a006f;
    public static final int active_rv;
    public static final int activity_chooser_view_content = 0x7f0a0071;
    public static final int activity_pay_tutorial = 0x7f0a0072;
    public static final int add = 0x7f0a0073;
    public static final int addNewVehicle = 0x7f0a0074;
    public static final int addNewVehicle_to_rentalVehicleCondition = 0x7f0a0075;
    public static final int addNewVehicle_to_uploadVehicleImage = 0x7f0a0076;
    public static final int add_button = 0x7f0a0077;
    public static final int add_option_view = 0x7f0a0078;
    public static final int add_payment_method_card = 0x7f0a0079;
    public static final int add_payment_method_header = 0x7f0a007a;
    public static final int add_post = 0x7f0a007b;
    public static final int add_vehicle_form_list_fragment = 0x7f0a007c;
    public static final int add_vehicle_information_form_list_fragment = 0x7f0a007d;
    public static final int address1 = 0x7f0a007e;
    public static final int address1_divider = 0x7f0a007f;
    public static final int address1_layout = 0x7f0a0080;
    public static final int address2 = 0x7f0a0081;
    public static final int address2_divider = 0x7f0a0082;
    public static final int address2_layout = 0x7f0a0083;
    public static final int adjust_height = 0x7f0a0084;
    public static final int adjust_width = 0x7f0a0085;
    public static final int agentDesc = 0x7f0a0086;
    public static final int agentDescLayout = 0x7f0a0087;
    public static final int agentName = 0x7f0a0088;
    public static final int alert = 0x7f0a0089;
    public static final int alertTitle = 0x7f0a008a;
    public static final int alignBounds = 0x7f0a008b;
    public static final int alignMargins = 0x7f0a008c;
    public static final int aligned = 0x7f0a008d;
    public static final int all = 0x7f0a008e;
    public static final int allStates = 0x7f0a008f;
    /**
     * always (0x90) and ALWAYS (0x01) differ only in case. Names are case-sensitive, so they are
     * separate entries with separate values and cannot be used in place of each other.
     */
    public static final int always = 0x7f0a0090;
    public static final int amPmPicker = 0x7f0a0091;
    public static final int amount = 0x7f0a0092;
    public static final int amountLayout = 0x7f0a0093;
    public static final int amount_et = 0x7f0a0094;
    public static final int amu_text = 0x7f0a0095;
    /**
     * The numbering resumes at 0x9a after the android_pay run that ends at 0x99, so no index in
     * this range is skipped.
     */
    public static final int animateToEnd = 0x7f0a009a;
    public static final int animateToStart = 0x7f0a009b;
    public static final int answerRoot = 0x7f0a009c;
    public static final int antiClockwise = 0x7f0a009d;
    public static final int anticipate = 0x7f0a009e;
    public static final int appBarBookingDetails = 0x7f0a009f;
    public static final int appBarCarDetails = 0x7f0a00a0;
    public static final int appBarLayout = 0x7f0a00a1;
    public static final int appSearchBar = 0x7f0a00a2;
    public static final int app_logo = 0x7f0a00a3;
    public static final int app_name = 0x7f0a00a4;
    public static final int appbar = 0x7f0a00a5;
    public static final int arc = 0x7f0a00a6;
    public static final int arrow = 0x7f0a00a7;
    public static final int arrow_background_view = 0x7f0a00a8;
    public static final int arrow_down = 0x7f0a00a9;
    public static final int arrow_up = 0x7f0a00aa;
    public static final int asConfigured = 0x7f0a00ab;
    public static final int assigningLayout = 0x7f0a00ac;
    public static final int async = 0x7f0a00ad;
    public static final int attachmentsRV = 0x7f0a00ae;
    public static final int audioTxt = 0x7f0a00af;
    public static final int auto = 0x7f0a00b0;
    public static final int autoComplete = 0x7f0a00b1;
    public static final int autoCompleteToEnd = 0x7f0a00b2;
    public static final int autoCompleteToStart = 0x7f0a00b3;
    public static final int automatic = 0x7f0a00b4;
    public static final int aviTyping = 0x7f0a00b5;
    public static final int aviTyping1 = 0x7f0a00b6;
    /**
     * bAccept sorts before back_btn because the second character 'A' (0x41) is below 'a' (0x61).
     * All the b-plus-uppercase names therefore come first, ending with bUseCoupon.
     */
    public static final int bAccept = 0x7f0a00b7;
    public static final int bAddNewAddress = 0x7f0a00b8;
    public static final int bAddPaymentAddress = 0x7f0a00b9;
    public static final int bAddReview = 0x7f0a00ba;
    public static final int bCallDriver = 0x7f0a00bb;
    public static final int bCancel;
    public static final int bCancelOrder = 0x7f0a00bd;
    public static final int bChatDriver = 0x7f0a00be;
    public static final int bClaimCoupon = 0x7f0a00bf;
    public static final int bConfirm;
    public static final int bConfirmPickup;
    public static final int bFacebook = 0x7f0a00c2;
    public static final int bFinish = 0x7f0a00c3;
    public static final int bGoogle = 0x7f0a00c4;
    public static final int bJoin;
    public static final int bJoinNow = 0x7f0a00c6;
    public static final int bLater = 0x7f0a00c7;
    public static final int bLoginPhoneNumber;
    public static final int bMyLocation = 0x7f0a00c9;
    public static final int bNeedHelp = 0x7f0a00ca;
    public static final int bNeedHelpFeed = 0x7f0a00cb;
    public static final int bNegative = 0x7f0a00cc;
    public static final int bNeutral = 0x7f0a00cd;
    public static final int bNeutral2 = 0x7f0a00ce;
    public static final int bNext = 0x7f0a00cf;
    public static final int bOk = 0x7f0a00d0;
    public static final int bOrderOnline = 0x7f0a00d1;
    public static final int bOrderViaFatafat = 0x7f0a00d2;
    public static final int bPartnerWithMivevex;
    public static final int bPayTip;
    public static final int bPlaceOrder = 0x7f0a00d5;
    public static final int bPositive;
    public static final int bPromoSubmit;
    public static final int bRaiseOfferFare = 0x7f0a00d8;
    public static final int bRequestARide;
    public static final int bRequestBooking = 0x7f0a00da;
    public static final int bRetry;
    public static final int bSendGift = 0x7f0a00dc;
    public static final int bSubmit = 0x7f0a00dd;
    public static final int bUseCoupon;
    /**
     * back_btn follows the bA... to bU... run for the same reason: uppercase letters sort below
     * lowercase ones.
     */
    public static final int back_btn = 0x7f0a00df;
    public static final int background = 0x7f0a00e0;
    public static final int badge1;
    public static final int badge2;
    public static final int badgeClicked = 0x7f0a00e3;
    public static final int badgePlus;
    public static final int badges = 0x7f0a00e5;
    public static final int badgesNormal = 0x7f0a00e6;
    public static final int badgesScrollView;
    public static final int bank_list = 0x7f0a00e8;
    public static final int banner_bg = 0x7f0a00e9;
    public static final int banner_view = 0x7f0a00ea;
    public static final int bannertextvalues = 0x7f0a00eb;
    public static final int bannertextviews = 0x7f0a00ec;
    public static final int barrier = 0x7f0a00ed;
    public static final int barrierAmount = 0x7f0a00ee;
    public static final int barrierBadges = 0x7f0a00ef;
    public static final int barrierBelowBookingTime = 0x7f0a00f0;
    public static final int barrierBelowReferredUsers = 0x7f0a00f1;
    public static final int barrierContent = 0x7f0a00f2;
    public static final int barrierDistance = 0x7f0a00f3;
    public static final int barrierDistanceFareBottom = 0x7f0a00f4;
    public static final int barrierEtaFare = 0x7f0a00f5;
    public static final int barrierFare = 0x7f0a00f6;
    public static final int barrierFbGoogle = 0x7f0a00f7;
    public static final int barrierGiftRide = 0x7f0a00f8;
    public static final int barrierIdFare = 0x7f0a00f9;
    public static final int barrierInviteAndEarn = 0x7f0a00fa;
    public static final int barrierOptions = 0x7f0a00fb;
    public static final int barrierPayOnline = 0x7f0a00fc;
    public static final int barrierPickupDelivery = 0x7f0a00fd;
    public static final int barrierPickupTimeFare = 0x7f0a00fe;
    public static final int barrierRefund = 0x7f0a00ff;
    public static final int barrierTime = 0x7f0a0100;
    public static final int barrierUserData = 0x7f0a0101;
    public static final int barrierVehicleFeatures = 0x7f0a0102;
    public static final int barrierVehicleImageDetails = 0x7f0a0103;
    public static final int barrierVehicleName = 0x7f0a0104;
    public static final int base_view_recycle_ongoing_rides = 0x7f0a0105;
    public static final int baseline = 0x7f0a0106;
    public static final int basket_img = 0x7f0a0107;
    public static final int beginOnFirstDraw = 0x7f0a0108;
    public static final int beginning = 0x7f0a0109;
    public static final int below_layout = 0x7f0a010a;
    public static final int bestChoice = 0x7f0a010b;
    public static final int bg = 0x7f0a010c;
    public static final int bgHomeSwitcher = 0x7f0a010d;
    public static final int bgLayout = 0x7f0a010e;
    public static final int bgSelected = 0x7f0a010f;
    public static final int bgl = 0x7f0a0110;
    public static final int bgl2 = 0x7f0a0111;
    public static final int billing_address = 0x7f0a0112;
    public static final int billing_address_label = 0x7f0a0113;
    public static final int billing_address_widget = 0x7f0a0114;
    public static final int billing_errors = 0x7f0a0115;
    public static final int blankView = 0x7f0a0116;
    public static final int blocking = 0x7f0a0117;
    public static final int blur_view = 0x7f0a0118;
    public static final int book_now = 0x7f0a0119;
    public static final int border_bottom = 0x7f0a011a;
    public static final int borderless = 0x7f0a011b;
    public static final int both = 0x7f0a011c;
    public static final int bottom = 0x7f0a011d;
    public static final int bottomBar = 0x7f0a011e;
    public static final int bottomSheet = 0x7f0a011f;
    public static final int bottomToUp = 0x7f0a0120;
    public static final int bottom_bar = 0x7f0a0121;
    public static final int bottom_sheet = 0x7f0a0122;
    public static final int bottom_sheet_background = 0x7f0a0123;
    public static final int bottom_space = 0x7f0a0124;
    public static final int bottom_to_top = 0x7f0a0125;
    public static final int bottomsheet_content;
    public static final int bounce = 0x7f0a0127;
    public static final int bounceBoth = 0x7f0a0128;
    public static final int bounceEnd = 0x7f0a0129;
    public static final int bounceStart = 0x7f0a012a;
    public static final int box_count = 0x7f0a012b;
    public static final int brand_icon = 0x7f0a012c;
    public static final int brand_logo = 0x7f0a012d;
    public static final int browser_actions_header_text = 0x7f0a012e;
    public static final int browser_actions_menu_item_icon = 0x7f0a012f;
    public static final int browser_actions_menu_item_text = 0x7f0a0130;
    public static final int browser_actions_menu_items = 0x7f0a0131;
    public static final int browser_actions_menu_view = 0x7f0a0132;
    public static final int bsEnterDetails;
    public static final int bsb_edit_text = 0x7f0a0134;
    public static final int bsb_text_input_layout = 0x7f0a0135;
    public static final int bsp_am_label = 0x7f0a0136;
    public static final int bsp_ampm_hitspace = 0x7f0a0137;
    public static final int bsp_ampm_toggles = 0x7f0a0138;
    public static final int bsp_animator = 0x7f0a0139;
    public static final int bsp_backspace = 0x7f0a013a;
    public static final int bsp_cancel = 0x7f0a013b;
    public static final int bsp_center_view = 0x7f0a013c;
    public static final int bsp_date_picker_first_textview = 0x7f0a013d;
    public static final int bsp_date_picker_header = 0x7f0a013e;
    public static final int bsp_date_picker_month_day_year = 0x7f0a013f;
    public static final int bsp_date_picker_second_textview = 0x7f0a0140;
    public static final int bsp_day_picker_selected_date_layout = 0x7f0a0141;
    public static final int bsp_dec_min = 0x7f0a0142;
    public static final int bsp_divider = 0x7f0a0143;
    public static final int bsp_done = 0x7f0a0144;
    public static final int bsp_done_button = 0x7f0a0145;
    public static final int bsp_fab = 0x7f0a0146;
    public static final int bsp_half_day_toggle_1 = 0x7f0a0147;
    public static final int bsp_half_day_toggle_2 = 0x7f0a0148;
    public static final int bsp_half_day_toggles = 0x7f0a0149;
    public static final int bsp_half_days_hitspace = 0x7f0a014a;
    public static final int bsp_header = 0x7f0a014b;
    /**
     * The order is 0_12, 1, 10, 10_22, 11, 11_23, 12, 1_13, 2, 2_14, and so on. '_' (0x5F) sorts
     * above every digit, so "1_13" lands after "12" and not right after "1". Hour 1 is 0x14d, but
     * hour 1_13 is 0x153.
     */
    public static final int bsp_hour_0_12 = 0x7f0a014c;
    public static final int bsp_hour_1 = 0x7f0a014d;
    public static final int bsp_hour_10 = 0x7f0a014e;
    public static final int bsp_hour_10_22 = 0x7f0a014f;
    public static final int bsp_hour_11 = 0x7f0a0150;
    public static final int bsp_hour_11_23 = 0x7f0a0151;
    public static final int bsp_hour_12 = 0x7f0a0152;
    public static final int bsp_hour_1_13 = 0x7f0a0153;
    public static final int bsp_hour_2 = 0x7f0a0154;
    public static final int bsp_hour_2_14 = 0x7f0a0155;
    public static final int bsp_hour_3 = 0x7f0a0156;
    public static final int bsp_hour_3_15 = 0x7f0a0157;
    public static final int bsp_hour_4 = 0x7f0a0158;
    public static final int bsp_hour_4_16 = 0x7f0a0159;
    public static final int bsp_hour_5 = 0x7f0a015a;
    public static final int bsp_hour_5_17 = 0x7f0a015b;
    public static final int bsp_hour_6 = 0x7f0a015c;
    public static final int bsp_hour_6_18 = 0x7f0a015d;
    public static final int bsp_hour_7 = 0x7f0a015e;
    public static final int bsp_hour_7_19 = 0x7f0a015f;
    public static final int bsp_hour_8 = 0x7f0a0160;
    public static final int bsp_hour_8_20 = 0x7f0a0161;
    public static final int bsp_hour_9 = 0x7f0a0162;
    public static final int bsp_hour_9_21 = 0x7f0a0163;
    public static final int bsp_hour_space = 0x7f0a0164;
    public static final int bsp_hours = 0x7f0a0165;
    public static final int bsp_inc_min = 0x7f0a0166;
    public static final int bsp_input_ampm = 0x7f0a0167;
    public static final int bsp_input_time = 0x7f0a0168;
    public static final int bsp_input_time_container = 0x7f0a0169;
    public static final int bsp_line = 0x7f0a016a;
    /**
     * The minute suffixes sort as strings, so _5 (0x174) sits between _45 (0x173) and _50 (0x175),
     * not at the start of the run.
     */
    public static final int bsp_minute_0 = 0x7f0a016b;
    public static final int bsp_minute_10 = 0x7f0a016c;
    public static final int bsp_minute_15 = 0x7f0a016d;
    public static final int bsp_minute_20 = 0x7f0a016e;
    public static final int bsp_minute_25 = 0x7f0a016f;
    public static final int bsp_minute_30 = 0x7f0a0170;
    public static final int bsp_minute_35 = 0x7f0a0171;
    public static final int bsp_minute_40 = 0x7f0a0172;
    public static final int bsp_minute_45 = 0x7f0a0173;
    public static final int bsp_minute_5 = 0x7f0a0174;
    public static final int bsp_minute_50 = 0x7f0a0175;
    public static final int bsp_minute_55 = 0x7f0a0176;
    public static final int bsp_minutes = 0x7f0a0177;
    public static final int bsp_minutes_space = 0x7f0a0178;
    public static final int bsp_month_animator = 0x7f0a0179;
    public static final int bsp_month_picker = 0x7f0a017a;
    public static final int bsp_month_text_view = 0x7f0a017b;
    public static final int bsp_month_view = 0x7f0a017c;
    public static final int bsp_month_year_title = 0x7f0a017d;
    public static final int bsp_month_year_title_container = 0x7f0a017e;
    public static final int bsp_next = 0x7f0a017f;
    public static final int bsp_numberpad_time_picker_view = 0x7f0a0180;
    public static final int bsp_ok_button = 0x7f0a0181;
    public static final int bsp_pad_numeric = 0x7f0a0182;
    public static final int bsp_pm_label = 0x7f0a0183;
    public static final int bsp_prev = 0x7f0a0184;
    public static final int bsp_primary = 0x7f0a0185;
    public static final int bsp_secondary = 0x7f0a0186;
    public static final int bsp_separator = 0x7f0a0187;
    /**
     * bsp_text10 and bsp_text11 sit between bsp_text1 and bsp_text2 because the sort is by
     * characters. This is why text2 is 0x18c rather than 0x18a.
     */
    public static final int bsp_text0 = 0x7f0a0188;
    public static final int bsp_text1 = 0x7f0a0189;
    public static final int bsp_text10 = 0x7f0a018a;
    public static final int bsp_text11 = 0x7f0a018b;
    public static final int bsp_text2 = 0x7f0a018c;
    public static final int bsp_text3 = 0x7f0a018d;
    public static final int bsp_text4 = 0x7f0a018e;
    public static final int bsp_text5 = 0x7f0a018f;
    public static final int bsp_text6 = 0x7f0a0190;
    public static final int bsp_text7 = 0x7f0a0191;
    public static final int bsp_text8 = 0x7f0a0192;
    public static final int bsp_text9 = 0x7f0a0193;
    public static final int bsp_time_display = 0x7f0a0194;
    public static final int bsp_time_display_background = 0x7f0a0195;
    public static final int bsp_time_picker = 0x7f0a0196;
    public static final int bsp_time_picker_dialog = 0x7f0a0197;
    public static final int bsp_viewpager = 0x7f0a0198;
    /**
     * The bt-plus-uppercase names come first. Uppercase letters (0x41 to 0x5A) sort below '_'
     * (0x5F), and '_' sorts below lowercase letters. So the bt_... names follow btViewDetails
     * (0x1bf), and the btn... names come after those.
     */
    public static final int btAccept;
    public static final int btAddPromom = 0x7f0a019a;
    public static final int btAddVehicle = 0x7f0a019b;
    public static final int btAddmore;
    public static final int btBackToRide;
    public static final int btCallDriver = 0x7f0a019e;
    public static final int btCallSupportPros = 0x7f0a019f;
    public static final int btCancel;
    public static final int btCancelPayment = 0x7f0a01a1;
    public static final int btCancelRide = 0x7f0a01a2;
    public static final int btCanelFixedRouteRide = 0x7f0a01a3;
    public static final int btChatDriver = 0x7f0a01a4;
    public static final int btCloseRouteStopsDetail = 0x7f0a01a5;
    public static final int btConfirmUploadDocument = 0x7f0a01a6;
    public static final int btContinue;
    public static final int btCreateTicket = 0x7f0a01a8;
    public static final int btDecline = 0x7f0a01a9;
    public static final int btEnableListing = 0x7f0a01aa;
    public static final int btEnableVehicle = 0x7f0a01ab;
    public static final int btHistoryFilterApply = 0x7f0a01ac;
    public static final int btNeedHelp = 0x7f0a01ad;
    public static final int btNextText;
    public static final int btPay = 0x7f0a01af;
    public static final int btProceed;
    public static final int btProceedToPay = 0x7f0a01b1;
    public static final int btRateOrder = 0x7f0a01b2;
    public static final int btRepeatOrderFeed = 0x7f0a01b3;
    public static final int btRequestBooking = 0x7f0a01b4;
    public static final int btSchedule;
    public static final int btSelectCustomDate = 0x7f0a01b6;
    public static final int btSendRequest;
    public static final int btShowMore = 0x7f0a01b8;
    public static final int btSkip;
    public static final int btStartRide = 0x7f0a01ba;
    public static final int btStopRide = 0x7f0a01bb;
    public static final int btSubmit;
    public static final int btSubmitFeedback = 0x7f0a01bd;
    public static final int btSubmitNotification;
    /**
     * btViewDetails is the last bt-plus-uppercase name. The bt_... entries that follow continue
     * from its index.
     */
    public static final int btViewDetails = 0x7f0a01bf;
    public static final int bt_accept;
    public static final int bt_back;
    public static final int bt_cancel;
    public static final int bt_filters;
    public static final int bt_recurr;
    public static final int bt_skip;
    public static final int bt_submit;
    public static final int btnAageBadhe;
    /**
     * 0x7f0a01c8 decodes to entry 0x01c8, which is 1 × 256 + 12 × 16 + 8 = 456. It follows
     * btnAageBadhe because at the fifth character 'a' sorts before 'c'. Any code that compares it
     * with a view ID must use this constant rather than the literal number, because a rebuild that
     * adds a new name earlier in the order moves this index up.
     */
    public static final int btnAccept = 0x7f0a01c8;
}
