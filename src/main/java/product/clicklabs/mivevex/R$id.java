/*
 * Holds one int constant per name, and every value lies between 0x7f0a0000 and 0x7f0affff
 * (2131361792 to 2131427327), written in hex in some runs and in decimal in others. Most fields
 * have a literal initializer, so they are compile-time constants that the compiler copies into
 * each class that reads them. The rest are blank finals that get their single value in the static
 * block at the end, which is the only code that runs, on the first read of any blank field. In the
 * shown runs, values mostly rise in the ASCII order of the names.
 */
package product.clicklabs.mivevex;

// This file is an excerpt of the class R$id. It holds a run of the resource ID constants, from ALT
// through btnAageBadhe and btnAccept, and uses none of the other members of the class.
public final class R$id {
    /**
     * The four android_pay fields are declared ahead of ALT but hold 0x96 to 0x99 in their low
     * bits, which places them by value between amu_text (0x7f0a0095) and animateToEnd
     * (0x7f0a009a). That matches ASCII order, since "amu" < "and" < "ani". Java gives declaration
     * order no meaning for these fields, so moving the lines changes nothing, while editing a
     * value changes the id every caller sees.
     */
    public static final int android_pay = 0x7f0a0096;
    public static final int android_pay_dark = 0x7f0a0097;
    public static final int android_pay_light = 0x7f0a0098;
    public static final int android_pay_light_with_border = 0x7f0a0099;
    /**
     * 0x7f0a0000 is decimal 2131361792, the lowest value in the class. Subtracting it from any
     * decimal constant further down gives the low 16 bits, which is how the two notations line up.
     * For example, random = 2131365046 leaves 3254 = 0xcb6, so it equals 0x7f0a0cb6.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * ALWAYS here (0x7f0a0001) and always further down (0x7f0a0090) are two separate fields,
     * because Java identifiers are case-sensitive. Passing one where the other was meant still
     * compiles but yields a different id. Names that begin with an uppercase letter sort first in
     * ASCII, which is why this uppercase run holds the lowest values.
     */
    public static final int ALWAYS = 0x7f0a0001;
    public static final int BOTTOM_END = 0x7f0a0002;
    /**
     * BOTTOM_START ends at 0x03 and CTRL starts at 0x06. The decimal fields BookingDateTime
     * (2131361796 = 0x7f0a0004) and BookingPriceValue (2131361797 = 0x7f0a0005), declared near the
     * end, take the two values between. They sort there because uppercase 'O' (0x4F) comes before
     * lowercase 'o' (0x6F), so "BOTTOM_START" < "BookingDateTime".
     */
    public static final int BOTTOM_START = 0x7f0a0003;


    /**
     * The decimal Complimentstext (2131361799 = 0x7f0a0007) sits one above CTRL and one below
     * CropOverlayView. "CTRL" < "Complimentstext" because 'T' precedes 'o', and "Com" < "Cro"
     * because 'o' precedes 'r'.
     */
    public static final int CTRL = 0x7f0a0006;

    public static final int CropOverlayView = 0x7f0a0008;
    public static final int CropProgressBar = 0x7f0a0009;
    public static final int FUNCTION = 0x7f0a000a;
    /**
     * The four Guideline fields take consecutive values 0x0b to 0x0e because their names differ
     * only in one trailing digit that counts 1 to 4, so text order and numeric order agree. That
     * stops holding once a suffix has two digits, as the accessibility_custom_action run shows.
     */
    public static final int Guideline1 = 0x7f0a000b;
    public static final int Guideline2 = 0x7f0a000c;
    public static final int Guideline3 = 0x7f0a000d;
    public static final int Guideline4 = 0x7f0a000e;
    public static final int ImageButton = 0x7f0a000f;
    public static final int ImageView_image = 0x7f0a0010;
    public static final int Lyview = 0x7f0a0011;
    public static final int META = 0x7f0a0012;
    public static final int NEVER = 0x7f0a0013;
    /**
     * NO_DEBUG is 0x14 and OVER is 0x16. The decimal NotificationBell (2131361813 = 0x7f0a0015)
     * falls between them, consistent with "NO_DEBUG" < "NotificationBell", since uppercase 'O'
     * sorts below lowercase 'o'.
     */
    public static final int NO_DEBUG = 0x7f0a0014;

    public static final int OVER = 0x7f0a0016;
    public static final int SHIFT = 0x7f0a0017;
    public static final int SHOW_ALL = 0x7f0a0018;
    public static final int SHOW_PATH = 0x7f0a0019;
    public static final int SHOW_PROGRESS = 0x7f0a001a;
    public static final int SYM = 0x7f0a001b;
    public static final int SecondDot = 0x7f0a001c;
    /**
     * TOP_END, TOP_START, TextView and ThirdDot run from 0x1d to 0x20 in that order. At the second
     * character ASCII gives 'O' (0x4F) < 'e' (0x65) < 'h' (0x68), and "TOP_E" < "TOP_S". SecondDot
     * (0x1c) precedes them all because 'S' < 'T'.
     */
    public static final int TOP_END = 0x7f0a001d;
    public static final int TOP_START = 0x7f0a001e;
    /**
     * TextView (0x7f0a001f) and the blank textView near the end differ only in the case of the
     * first letter. They are distinct fields: textView is assigned 2131365926 = 0x7f0a1026, and
     * only TextView is a compile-time constant usable as a switch case label.
     */
    public static final int TextView = 0x7f0a001f;
    public static final int ThirdDot = 0x7f0a0020;
    public static final int UNDER = 0x7f0a0021;
    /**
     * Upload_Trip_Document_Fragment (0x22) is the last name here that starts with an uppercase
     * letter, and abMyVehicleDetails (0x23) is the first lowercase one, so the values cross that
     * boundary without a step. The longer
     * action_upload_trip_form_list_fragment_to_Upload_Trip_Document_Fragment further down is an
     * unrelated field; nothing in this class ties the two values together.
     */
    public static final int Upload_Trip_Document_Fragment = 0x7f0a0022;
    public static final int abMyVehicleDetails = 0x7f0a0023;
    public static final int accelerate = 0x7f0a0024;
    public static final int accessibility_action_clickable_span = 0x7f0a0025;
    /**
     * The numeric suffix is compared as text, so the run goes _0, _1, _10 … _19, _2, _20 …. A
     * value therefore cannot be computed as accessibility_custom_action_0 plus the suffix. For
     * example, simple arithmetic would give _2 the value 0x26 + 2 = 0x28, but 0x28 belongs to _10,
     * and _2 holds 0x32.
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
     * _2 lands at 0x32, twelve past _0 (0x26). That is one step to _1, ten more for _10 through
     * _19 (every "_1" followed by a digit sorts before "_2"), and one more to reach _2.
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
    /**
     * _4 (0x40) follows _31 (0x3f) because the first digit decides: '3' < '4' whatever comes after
     * it. Only _3, _30 and _31 start with 3, so they take 0x3d to 0x3f, and then _4 begins.
     */
    public static final int accessibility_custom_action_4 = 0x7f0a0040;
    public static final int accessibility_custom_action_5 = 0x7f0a0041;
    public static final int accessibility_custom_action_6 = 0x7f0a0042;
    public static final int accessibility_custom_action_7 = 0x7f0a0043;
    public static final int accessibility_custom_action_8 = 0x7f0a0044;
    public static final int accessibility_custom_action_9 = 0x7f0a0045;
    public static final int account_number_edit_text = 0x7f0a0046;
    public static final int account_number_text_input_layout = 0x7f0a0047;
    /**
     * action (0x48), action0, actionDown, actionDownUp and actionUp come before action_add…
     * (0x4d). A shorter prefix sorts first, then '0' (0x30) < 'D' (0x44) < 'U' (0x55) < '_'
     * (0x5F). So underscore names that share the stem come after every camel-case one.
     */
    public static final int action = 0x7f0a0048;
    public static final int action0 = 0x7f0a0049;
    public static final int actionDown = 0x7f0a004a;
    public static final int actionDownUp = 0x7f0a004b;
    public static final int actionUp = 0x7f0a004c;
    /**
     * Java sets no length limit on field names, so a name this long is legal. Its twin on the next
     * line shares the text up to "_to_" and differs only at 'a' versus 'u', which gives the two
     * names 0x4d and 0x4e.
     */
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
    /**
     * The four action_container_booking_detail_header_to_* names share everything up to "layout_"
     * and are ordered by what follows: "booking_confirmed" < "booking_nested" < "booking_ride" <
     * "payment". That gives them 0x59 to 0x5c. action_context_bar (0x5d) follows because
     * "action_conta" < "action_conte".
     */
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
    /**
     * actionbar (0x6d) comes after action_view (0x6c) because '_' (0x5F) sorts before 'b' (0x62).
     * The decimal actionbar_title (2131361902 = 0x7f0a006e) is next, and it sorts after actionbar
     * because that name is its prefix.
     */
    public static final int actionbar = 0x7f0a006d;

    /**
     * actions (0x6f) sits between the decimal actionbar_title (0x6e) and the decimal active_rv
     * (2131361904 = 0x7f0a0070). "actionb" < "actions" because 'b' < 's', and "actio" < "activ"
     * because 'o' < 'v'.
     */
    public static final int actions = 0x7f0a006f;

    /**
     * activity_chooser_view_content takes 0x71, right after active_rv (0x70). A hex-written field
     * and a decimal-written field declared thousands of lines apart can be direct numeric
     * neighbours, so both runs must be checked before a value is changed.
     */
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
    public static final int always = 0x7f0a0090;
    public static final int amPmPicker = 0x7f0a0091;
    public static final int amount = 0x7f0a0092;
    public static final int amountLayout = 0x7f0a0093;
    public static final int amount_et = 0x7f0a0094;
    /**
     * amu_text (0x95) and animateToEnd (0x9a) are five apart because the four android_pay fields
     * declared at the top of the class take 0x96 to 0x99.
     */
    public static final int amu_text = 0x7f0a0095;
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
     * bAccept opens a run of names made of 'b' plus an uppercase letter. These sort before
     * "back_btn" and "badge…" because uppercase letters (0x41 to 0x5A) come before lowercase ones
     * (0x61 to 0x7A).
     */
    public static final int bAccept = 0x7f0a00b7;
    public static final int bAddNewAddress = 0x7f0a00b8;
    public static final int bAddPaymentAddress = 0x7f0a00b9;
    public static final int bAddReview = 0x7f0a00ba;
    /**
     * bCallDriver is 0xbb and bCancelOrder is 0xbd. The decimal bCancel (2131361980 = 0x7f0a00bc)
     * fills 0xbc, because a name that is a prefix of another ("bCancel" of "bCancelOrder") sorts
     * first.
     */
    public static final int bCallDriver = 0x7f0a00bb;

    public static final int bCancelOrder = 0x7f0a00bd;
    public static final int bChatDriver = 0x7f0a00be;
    /**
     * bClaimCoupon (0xbf) is followed by the decimal bConfirm (2131361984 = 0x7f0a00c0) and
     * bConfirmPickup (2131361985 = 0x7f0a00c1). The next hex value, 0xc2, comes after them.
     */
    public static final int bClaimCoupon = 0x7f0a00bf;


    public static final int bFacebook = 0x7f0a00c2;
    public static final int bFinish = 0x7f0a00c3;
    public static final int bGoogle = 0x7f0a00c4;

    /**
     * bJoinNow (0xc6) comes right after the decimal bJoin (2131361989 = 0x7f0a00c5), again because
     * a prefix sorts before any longer name it begins.
     */
    public static final int bJoinNow = 0x7f0a00c6;
    public static final int bLater = 0x7f0a00c7;

    /**
     * bLater (0xc7) and bMyLocation (0xc9) bracket the decimal bLoginPhoneNumber (2131361992 =
     * 0x7f0a00c8). "bLa" < "bLo" because 'a' < 'o', and 'L' < 'M' at the second character.
     */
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


    /**
     * bPlaceOrder (0xd5) comes after the decimal bPayTip (2131362004 = 0xd4), and one value lower,
     * 2131362003 = 0xd3, belongs to the decimal field that starts "bPart". "bPart" < "bPayT"
     * because 'r' < 'y', and both sort before "bPl" because 'a' < 'l'.
     */
    public static final int bPlaceOrder = 0x7f0a00d5;


    /**
     * bRaiseOfferFare (0xd8) follows the decimal bPositive (2131362006 = 0xd6) and bPromoSubmit
     * (2131362007 = 0xd7). "bPo" < "bPr" because 'o' < 'r', and every "bP" name sorts below "bR".
     */
    public static final int bRaiseOfferFare = 0x7f0a00d8;

    /**
     * bRequestBooking (0xda) follows the decimal bRequestARide (2131362009 = 0xd9) because 'A' <
     * 'B'. The decimal bRetry (2131362011 = 0xdb) is next, because "bReq" < "bRet".
     */
    public static final int bRequestBooking = 0x7f0a00da;

    public static final int bSendGift = 0x7f0a00dc;
    /**
     * bSubmit (0xdd) and back_btn (0xdf) bracket the decimal bUseCoupon (2131362014 = 0xde). The
     * step from "bU…" to "back…" is the uppercase-to-lowercase boundary within names that start
     * with 'b'.
     */
    public static final int bSubmit = 0x7f0a00dd;

    public static final int back_btn = 0x7f0a00df;
    public static final int background = 0x7f0a00e0;


    /**
     * The decimal badge1 (2131362017 = 0xe1) and badge2 (0xe2) precede badgeClicked (0xe3), since
     * digits (0x30 to 0x39) sort below letters. The decimal badgePlus (2131362020 = 0xe4) follows
     * because 'C' < 'P', and badges (0xe5) comes after it because 'P' < 's'.
     */
    public static final int badgeClicked = 0x7f0a00e3;

    public static final int badges = 0x7f0a00e5;
    /**
     * badgesNormal (0xe6) is followed by the decimal badgesScrollView (2131362023 = 0x7f0a00e7),
     * and then bank_list (0xe8). "badgesN" < "badgesS" < "ban".
     */
    public static final int badgesNormal = 0x7f0a00e6;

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
    /**
     * bottom (0x11d), bottomBar (0x11e) and bottom_bar (0x121) are three different fields with
     * three different values, as are bottomSheet (0x11f) and bottom_sheet (0x122). The underscore
     * forms sort after bottomToUp (0x120) because '_' comes after every uppercase letter.
     */
    public static final int bottom = 0x7f0a011d;
    public static final int bottomBar = 0x7f0a011e;
    public static final int bottomSheet = 0x7f0a011f;
    public static final int bottomToUp = 0x7f0a0120;
    public static final int bottom_bar = 0x7f0a0121;
    public static final int bottom_sheet = 0x7f0a0122;
    public static final int bottom_sheet_background = 0x7f0a0123;
    public static final int bottom_space = 0x7f0a0124;
    /**
     * bottom_to_top (0x125) and bounce (0x127) bracket the decimal bottomsheet_content (2131362086
     * = 0x7f0a0126). "bottom_" < "bottoms" because '_' < 's', and "bott" < "boun" because 't' <
     * 'u'.
     */
    public static final int bottom_to_top = 0x7f0a0125;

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
    /**
     * browser_actions_menu_view (0x132) is followed by the decimal bsEnterDetails (2131362099 =
     * 0x7f0a0133) and then bsb_edit_text (0x134). Uppercase 'E' sorts below lowercase 'b' at the
     * third character.
     */
    public static final int browser_actions_menu_view = 0x7f0a0132;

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
     * The hour names sort as text: bsp_hour_0_12, _1, _10, _10_22, _11, _11_23, _12, _1_13, _2,
     * and so on. So bsp_hour_1_13 (0x153) lands after bsp_hour_12 (0x152): at the character after
     * "bsp_hour_1", the digit '2' (0x32) sorts below '_' (0x5F).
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
    /**
     * From bsp_hour_2 on, each single-digit name is directly followed by its underscore twin; here
     * bsp_hour_6 is 0x15c and bsp_hour_6_18 is 0x15d. No other bsp_hour_ name starts with those
     * digits, so nothing sorts between the pair.
     */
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
     * bsp_minute_5 (0x174) sits between bsp_minute_45 (0x173) and bsp_minute_50 (0x175), because
     * '4' < '5' and "5" is a prefix of "50". A minute value cannot be turned into its field's
     * value by arithmetic on bsp_minute_0; each minute maps to its field by name.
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
     * bsp_text0, bsp_text1, bsp_text10 and bsp_text11 come before bsp_text2. That puts bsp_text2
     * at 0x18c, four past bsp_text0 (0x188) rather than two.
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
    /**
     * bsp_time_display (0x194) is one below bsp_time_display_background (0x195). The shorter name
     * is a prefix of the longer one, so it sorts first, and no other name falls between them.
     */
    public static final int bsp_time_display = 0x7f0a0194;
    public static final int bsp_time_display_background = 0x7f0a0195;
    public static final int bsp_time_picker = 0x7f0a0196;
    public static final int bsp_time_picker_dialog = 0x7f0a0197;
    /**
     * bsp_viewpager (0x198) and btAddPromom (0x19a) bracket the decimal btAccept (2131362201 =
     * 0x7f0a0199). "bsp" < "btA" because 's' < 't', and "btAc" < "btAd".
     */
    public static final int bsp_viewpager = 0x7f0a0198;

    public static final int btAddPromom = 0x7f0a019a;
    /**
     * btAddVehicle (0x19b) is followed by the decimal btAddmore (2131362204 = 0x19c) and
     * btBackToRide (2131362205 = 0x19d), and then the next hex field at 0x19e. "btAddV" < "btAddm"
     * because 'V' (0x56) is below 'm' (0x6D).
     */
    public static final int btAddVehicle = 0x7f0a019b;


    public static final int btCallDriver = 0x7f0a019e;
    public static final int btCallSupportPros = 0x7f0a019f;

    /**
     * btCancelPayment (0x1a1) is one above the decimal btCancel (2131362208 = 0x7f0a01a0), the
     * shorter prefix.
     */
    public static final int btCancelPayment = 0x7f0a01a1;
    public static final int btCancelRide = 0x7f0a01a2;
    public static final int btCanelFixedRouteRide = 0x7f0a01a3;
    public static final int btChatDriver = 0x7f0a01a4;
    public static final int btCloseRouteStopsDetail = 0x7f0a01a5;
    /**
     * btConfirmUploadDocument (0x1a6) is followed by the decimal btContinue (2131362215 = 0x1a7)
     * and then btCreateTicket (0x1a8). "btConf" < "btCont" < "btCr".
     */
    public static final int btConfirmUploadDocument = 0x7f0a01a6;

    public static final int btCreateTicket = 0x7f0a01a8;
    public static final int btDecline = 0x7f0a01a9;
    public static final int btEnableListing = 0x7f0a01aa;
    public static final int btEnableVehicle = 0x7f0a01ab;
    public static final int btHistoryFilterApply = 0x7f0a01ac;
    /**
     * btNeedHelp (0x1ad) and btPay (0x1af) bracket the decimal btNextText (2131362222 =
     * 0x7f0a01ae). "btNe" is shared, and then 'e' < 'x'.
     */
    public static final int btNeedHelp = 0x7f0a01ad;

    public static final int btPay = 0x7f0a01af;

    /**
     * btProceedToPay (0x1b1) follows the decimal btProceed (2131362224 = 0x7f0a01b0), which is its
     * prefix.
     */
    public static final int btProceedToPay = 0x7f0a01b1;
    public static final int btRateOrder = 0x7f0a01b2;
    public static final int btRepeatOrderFeed = 0x7f0a01b3;
    /**
     * After btRequestBooking (0x1b4) comes the decimal btSchedule (2131362229 = 0x1b5), then
     * btSelectCustomDate (0x1b6), because "btSc" < "btSe".
     */
    public static final int btRequestBooking = 0x7f0a01b4;

    public static final int btSelectCustomDate = 0x7f0a01b6;

    /**
     * btShowMore (0x1b8) sits between the decimal btSendRequest (2131362231 = 0x1b7) and btSkip
     * (2131362233 = 0x1b9), since "btSe" < "btSh" < "btSk".
     */
    public static final int btShowMore = 0x7f0a01b8;

    public static final int btStartRide = 0x7f0a01ba;
    public static final int btStopRide = 0x7f0a01bb;

    /**
     * btSubmitFeedback (0x1bd) is bracketed by the decimal btSubmit (2131362236 = 0x1bc) and
     * btSubmitNotification (2131362238 = 0x1be). The prefix sorts first, then 'F' < 'N'.
     */
    public static final int btSubmitFeedback = 0x7f0a01bd;

    /**
     * btViewDetails (0x1bf) is the last name formed from "bt" and an uppercase letter. The decimal
     * bt_accept through bt_submit (2131362240 to 2131362246, that is 0x1c0 to 0x1c6) follow it,
     * because '_' sorts after 'V'.
     */
    public static final int btViewDetails = 0x7f0a01bf;








    /**
     * btnAccept (0x1c8) is one above the decimal btnAageBadhe (2131362247 = 0x7f0a01c7), because
     * "btnAa" < "btnAc". The bt_ names all come before the btn names because '_' (0x5F) < 'n'
     * (0x6E).
     */
    public static final int btnAccept = 0x7f0a01c8;


	/**
	 * coordinatorLayoutContainer is 0x39a = 2131362714. By value, the decimal fields btnCancel
	 * (2131362255 = 0x1cf) through constraintLayoutRoot (2131362692 = 0x384) lie between btnAccept
	 * and this field. A jump in one run does not mean the values in the jump are free to use.
	 */
	public static final int coordinatorLayoutContainer = 0x7f0a039a;
	public static final int coordinator_layout = 0x7f0a039b;
	public static final int copy = 0x7f0a039c;
	public static final int copyTxt = 0x7f0a039d;
	public static final int corner = 0x7f0a039e;
	public static final int cos = 0x7f0a039f;
	public static final int count_view = 0x7f0a03a0;
	public static final int counter_tv = 0x7f0a03a1;
	public static final int counterclockwise = 0x7f0a03a2;
	public static final int countries_recycler_view = 0x7f0a03a3;
	public static final int country_autocomplete = 0x7f0a03a4;
	public static final int country_autocomplete_aaw = 0x7f0a03a5;
	public static final int country_code = 0x7f0a03a6;
	public static final int country_code_picker_search = 0x7f0a03a7;
	public static final int country_flag = 0x7f0a03a8;
	public static final int country_layout = 0x7f0a03a9;
	public static final int country_picker = 0x7f0a03aa;
	public static final int country_postal_divider = 0x7f0a03ab;
	public static final int country_text_input_layout = 0x7f0a03ac;
	public static final int country_title = 0x7f0a03ad;
	public static final int cradle = 0x7f0a03ae;
	public static final int crbRating = 0x7f0a03af;
	public static final int createBtn = 0x7f0a03b0;
	/**
	 * cropImageView (0x3b1) and CropOverlayView (0x08) share "rop" but sit far apart, because a
	 * name starting with uppercase 'C' sorts before every lowercase name.
	 */
	public static final int cropImageView = 0x7f0a03b1;
	public static final int crop_image_menu_crop = 0x7f0a03b2;
	public static final int crossIV = 0x7f0a03b3;
	public static final int cross_button = 0x7f0a03b4;
	public static final int cslCarDetails = 0x7f0a03b5;
	public static final int cslMyVehicleDetails = 0x7f0a03b6;
	public static final int currency_txt = 0x7f0a03b7;
	public static final int currency_type_view = 0x7f0a03b8;
	public static final int currentState = 0x7f0a03b9;
	public static final int custom = 0x7f0a03ba;
	public static final int customPanel = 0x7f0a03bb;
	/**
	 * custom_view (0x3bc) and customerLocation (0x3be) bracket the decimal
	 * customerInRideMyLocationBtn (2131362749 = 0x7f0a03bd), because "custom_" < "customer" ('_' <
	 * 'e').
	 */
	public static final int custom_view = 0x7f0a03bc;

	public static final int customerLocation = 0x7f0a03be;
	public static final int customerName = 0x7f0a03bf;
	public static final int cut = 0x7f0a03c0;
	/**
	 * cvAddPromo (0x3c1) is followed by the decimal cvBanner (2131362754 = 0x7f0a03c2), and then
	 * by cvBecomeStar (0x3c3), since "cvBa" < "cvBe".
	 */
	public static final int cvAddPromo = 0x7f0a03c1;

	public static final int cvBecomeStar = 0x7f0a03c3;
	public static final int cvBg = 0x7f0a03c4;
	public static final int cvBgRules = 0x7f0a03c5;
	public static final int cvBgServiceTypeClick = 0x7f0a03c6;
	public static final int cvBookingDetails = 0x7f0a03c7;
	public static final int cvCPBanner = 0x7f0a03c8;
	public static final int cvCarImages = 0x7f0a03c9;
	public static final int cvCarLocation = 0x7f0a03ca;
	public static final int cvCarPool = 0x7f0a03cb;
	public static final int cvCarRental = 0x7f0a03cc;
	public static final int cvContainer = 0x7f0a03cd;
	public static final int cvCredits = 0x7f0a03ce;
	public static final int cvCustomerDetails = 0x7f0a03cf;
	public static final int cvDetails = 0x7f0a03d0;
	public static final int cvDriverInfo = 0x7f0a03d1;
	public static final int cvFareDetail = 0x7f0a03d2;
	public static final int cvFatafat = 0x7f0a03d3;
	/**
	 * cvFavouriteDriver (0x3d4) and cvHistory (0x3d6) bracket the decimal cvFullTimePartner
	 * (2131362773 = 0x7f0a03d5), because 'a' < 'u' after "cvF".
	 */
	public static final int cvFavouriteDriver = 0x7f0a03d4;

	public static final int cvHistory = 0x7f0a03d6;
	public static final int cvImages = 0x7f0a03d7;
	public static final int cvLayout1 = 0x7f0a03d8;
	public static final int cvLayout2 = 0x7f0a03d9;
	public static final int cvLayout3 = 0x7f0a03da;
	public static final int cvNoServiceView1 = 0x7f0a03db;
	public static final int cvNotes = 0x7f0a03dc;
	public static final int cvOffersAvailable = 0x7f0a03dd;
	/**
	 * After cvOrderStatus (0x3de) come the decimal cvPartTimePartner (2131362783 = 0x3df) and
	 * cvPaymentMethod (2131362784 = 0x3e0). cvPaymentMethodContainer (0x3e1) follows, since
	 * cvPaymentMethod is its prefix.
	 */
	public static final int cvOrderStatus = 0x7f0a03de;


	public static final int cvPaymentMethodContainer = 0x7f0a03e1;
	public static final int cvPaymentMethodFeed = 0x7f0a03e2;
	public static final int cvPaymentOption = 0x7f0a03e3;
	public static final int cvPaymentTimerContainer = 0x7f0a03e4;


	/**
	 * cvPromo (0x3e7) follows the decimal cvPolicys (2131362789 = 0x3e5) and cvPreferences
	 * (2131362790 = 0x3e6). 'o' < 'r' at the fourth character, and "cvPre" < "cvPro".
	 */
	public static final int cvPromo = 0x7f0a03e7;


	/**
	 * cvReferralImageVideo (0x3ea) follows the decimal cvReferMore (2131362792 = 0x3e8) and
	 * cvReferWin (2131362793 = 0x3e9), because both 'M' and 'W' sort below lowercase 'r'.
	 */
	public static final int cvReferralImageVideo = 0x7f0a03ea;
	public static final int cvRefundStatus = 0x7f0a03eb;
	public static final int cvRides = 0x7f0a03ec;
	public static final int cvRoot = 0x7f0a03ed;

	/**
	 * cvSelf (0x3ef) follows the decimal cvScheduleTime (2131362798 = 0x7f0a03ee), because "cvSc"
	 * < "cvSe".
	 */
	public static final int cvSelf = 0x7f0a03ef;
	public static final int cvShuttle = 0x7f0a03f0;
	public static final int cvStarPlans = 0x7f0a03f1;
	public static final int cvStarSavings = 0x7f0a03f2;
	public static final int cvSuperMarket = 0x7f0a03f3;

	/**
	 * cvTotalEarnings (0x3f5) is one above the decimal cvTotalEarning (2131362804 = 0x7f0a03f4).
	 * The singular is a prefix of the plural, so it sorts first.
	 */
	public static final int cvTotalEarnings = 0x7f0a03f5;
	public static final int cvTutorialBanner = 0x7f0a03f6;
	public static final int cvTypeMessage = 0x7f0a03f7;
	public static final int cvUploadImages = 0x7f0a03f8;
	public static final int cvVehicleDetails = 0x7f0a03f9;
	public static final int cvVehicles = 0x7f0a03fa;
	public static final int cv_delivery_address = 0x7f0a03fb;
	public static final int cv_delivery_charges = 0x7f0a03fc;
	public static final int cv_pickup = 0x7f0a03fd;
	public static final int cv_pickup_address = 0x7f0a03fe;
	public static final int cv_promo = 0x7f0a03ff;
	public static final int cv_view_invoice = 0x7f0a0400;
	public static final int cvc_edit_text = 0x7f0a0401;
	public static final int cvc_text_input_layout = 0x7f0a0402;
	public static final int czv_entry_view = 0x7f0a0403;
	public static final int czv_header = 0x7f0a0404;
	public static final int czv_info = 0x7f0a0405;
	public static final int czv_resend_button = 0x7f0a0406;
	public static final int czv_submit_button = 0x7f0a0407;
	public static final int czv_whitelist_no_button = 0x7f0a0408;
	public static final int czv_whitelist_radio_group = 0x7f0a0409;
	public static final int czv_whitelist_yes_button = 0x7f0a040a;
	public static final int czv_whitelisting_label = 0x7f0a040b;
	/**
	 * dDriver_phone_text (0x40c) and damage_image (0x413) bracket six decimal fields, dVehicleName
	 * (2131362829 = 0x40d) through dVehicle_number_text (2131362834 = 0x412). 'D' and 'V' are
	 * uppercase, so "dD" < "dV" < "da".
	 */
	public static final int dDriver_phone_text = 0x7f0a040c;






	public static final int damage_image = 0x7f0a0413;
	public static final int dark = 0x7f0a0414;
	public static final int darkLayout = 0x7f0a0415;
	public static final int dark_background = 0x7f0a0416;
	public static final int dashboardDetails = 0x7f0a0417;
	public static final int dashboardDetails_to_checklistCarRental = 0x7f0a0418;
	public static final int dashboardDetails_to_endTripRental = 0x7f0a0419;
	public static final int dashboardDetails_to_ongoingTripRental = 0x7f0a041a;
	public static final int dataBinding = 0x7f0a041b;
	public static final int date = 0x7f0a041c;
	public static final int date_picker_actions = 0x7f0a041d;
	public static final int day_view_adapter_class = 0x7f0a041e;
	public static final int daysOfMonthPicker = 0x7f0a041f;
	/**
	 * daysPicker (0x420) and decelerate (0x422) bracket the decimal dec_seat (2131362849 = 0x421),
	 * because "dec_" < "dece". dec_seat has a literal and is a constant, while inc_seat near the
	 * end is blank and is not.
	 */
	public static final int daysPicker = 0x7f0a0420;

	public static final int decelerate = 0x7f0a0422;
	public static final int decelerateAndComplete = 0x7f0a0423;
	public static final int decor_content_parent = 0x7f0a0424;
	public static final int default_activity_button = 0x7f0a0425;
	public static final int delete = 0x7f0a0426;
	public static final int deleteImage1 = 0x7f0a0427;
	public static final int deleteTxt = 0x7f0a0428;
	public static final int delivery_time = 0x7f0a0429;
	public static final int deltaRelative = 0x7f0a042a;
	public static final int demote_common_words = 0x7f0a042b;
	public static final int demote_rfc822_hostnames = 0x7f0a042c;
	public static final int dependency_ordering = 0x7f0a042d;
	public static final int descFields = 0x7f0a042e;
	public static final int desc_title = 0x7f0a042f;
	public static final int description = 0x7f0a0430;
	public static final int descriptionTV = 0x7f0a0431;
	public static final int description_txt = 0x7f0a0432;
	public static final int design_bottom_sheet = 0x7f0a0433;
	public static final int design_menu_item_action_area = 0x7f0a0434;
	public static final int design_menu_item_action_area_stub = 0x7f0a0435;
	public static final int design_menu_item_text = 0x7f0a0436;
	public static final int design_navigation_view = 0x7f0a0437;
	public static final int detail = 0x7f0a0438;
	public static final int details = 0x7f0a0439;
	public static final int dialog = 0x7f0a043a;
	public static final int dialog_button = 0x7f0a043b;
	public static final int dialog_carrental_iv_close = 0x7f0a043c;
	public static final int dialog_carrental_ll_btns = 0x7f0a043d;
	public static final int dialog_carrental_tv_message = 0x7f0a043e;
	public static final int dimensions = 0x7f0a043f;
	public static final int direct = 0x7f0a0440;
	public static final int directory_name = 0x7f0a0441;
	public static final int disableHome = 0x7f0a0442;
	public static final int disableIntraAutoTransition = 0x7f0a0443;
	public static final int disablePostScroll = 0x7f0a0444;
	public static final int disableScroll = 0x7f0a0445;
	public static final int disable_view = 0x7f0a0446;
	public static final int disjoint = 0x7f0a0447;
	public static final int dismiss_view = 0x7f0a0448;
	public static final int display_always = 0x7f0a0449;
	public static final int div_drop = 0x7f0a044a;
	public static final int div_gender = 0x7f0a044b;
	public static final int div_pickup = 0x7f0a044c;
	public static final int div_seats = 0x7f0a044d;
	public static final int divider = 0x7f0a044e;
	public static final int divider0 = 0x7f0a044f;
	public static final int divider1 = 0x7f0a0450;
	public static final int divider2 = 0x7f0a0451;
	public static final int divider3 = 0x7f0a0452;
	public static final int dividerView = 0x7f0a0453;
	public static final int divider_above_map = 0x7f0a0454;
	public static final int divider_address = 0x7f0a0455;
	public static final int divider_anonymous = 0x7f0a0456;
	public static final int divider_below_details = 0x7f0a0457;
	public static final int divider_below_map = 0x7f0a0458;
	public static final int divider_below_rlOrderStatusFeed = 0x7f0a0459;
	public static final int divider_bottom = 0x7f0a045a;
	public static final int divider_date = 0x7f0a045b;
	public static final int divider_details = 0x7f0a045c;
	public static final int divider_estimated_distance_fare = 0x7f0a045d;
	public static final int divider_selection_categories = 0x7f0a045e;
	/**
	 * divider_time (0x45f) and dlgProgress (0x462) bracket the decimal dividerone_view (0x460) and
	 * dividertwo_view (0x461). '_' (0x5F) sorts below both 'o' and 't', so every "divider_" name
	 * comes first.
	 */
	public static final int divider_time = 0x7f0a045f;


	public static final int dlgProgress = 0x7f0a0462;
	public static final int donate_with = 0x7f0a0463;
	public static final int donate_with_google = 0x7f0a0464;
	public static final int doneBT = 0x7f0a0465;
	public static final int dots = 0x7f0a0466;
	public static final int down = 0x7f0a0467;
	public static final int download = 0x7f0a0468;
	public static final int downloadText = 0x7f0a0469;
	public static final int dragAnticlockwise = 0x7f0a046a;
	public static final int dragClockwise = 0x7f0a046b;
	public static final int dragDown = 0x7f0a046c;
	public static final int dragEnd = 0x7f0a046d;
	public static final int dragHandle = 0x7f0a046e;
	public static final int dragLeft = 0x7f0a046f;
	public static final int dragRight = 0x7f0a0470;
	public static final int dragStart = 0x7f0a0471;
	public static final int dragUp = 0x7f0a0472;
	public static final int drawerLayout = 0x7f0a0473;
	public static final int drawer_layout = 0x7f0a0474;
	public static final int driver_layout = 0x7f0a0475;
	public static final int dropdown_menu = 0x7f0a0476;
	public static final int dtSelector = 0x7f0a0477;
	public static final int easeIn = 0x7f0a0478;
	public static final int easeInOut = 0x7f0a0479;
	public static final int easeOut = 0x7f0a047a;
	public static final int east = 0x7f0a047b;
	public static final int easy_pay_toolbar = 0x7f0a047c;
	public static final int easy_pay_toolbar_tv = 0x7f0a047d;
	public static final int easypay_icon_iv = 0x7f0a047e;
	public static final int ed_rating_txt = 0x7f0a047f;
	public static final int edge = 0x7f0a0480;
	public static final int edit = 0x7f0a0481;
	/**
	 * editTextAmount (0x482) is followed by the decimal editTextBidValue (2131362947 =
	 * 0x7f0a0483), and then editTextCustom (0x484).
	 */
	public static final int editTextAmount = 0x7f0a0482;

	public static final int editTextCustom = 0x7f0a0484;
	public static final int editTextCustomFatafat = 0x7f0a0485;
	public static final int editTextCustomFresh = 0x7f0a0486;
	public static final int editTextCustomMenus = 0x7f0a0487;
	public static final int editTextDeliveryAddress = 0x7f0a0488;
	public static final int editTextDeliveryInstructions = 0x7f0a0489;
	public static final int editTextEmail = 0x7f0a048a;
	/**
	 * editTextEngagementId (0x48b) is followed by the decimal editTextFeedback (2131362956 =
	 * 0x7f0a048c), since 'E' < 'F'.
	 */
	public static final int editTextEngagementId = 0x7f0a048b;

	public static final int editTextFlatNumber = 0x7f0a048d;
	public static final int editTextLabel = 0x7f0a048e;
	public static final int editTextLandmark = 0x7f0a048f;
	public static final int editTextLocation = 0x7f0a0490;
	public static final int editTextMessage = 0x7f0a0491;
	public static final int editTextName = 0x7f0a0492;
	public static final int editTextNewPassword = 0x7f0a0493;
	public static final int editTextOTP = 0x7f0a0494;
	/**
	 * editTextOldPassword (0x495) is followed by the decimal editTextOtherCancelOption (2131362966
	 * = 0x7f0a0496), because "editTextOl" < "editTextOt".
	 */
	public static final int editTextOldPassword = 0x7f0a0495;

	public static final int editTextPhone = 0x7f0a0497;
	/**
	 * After editTextPhoneContacts (0x498) come the decimal editTextPhoneNumber (0x499),
	 * editTextPromoCode (0x49a) and editTextRSFeedback (0x49b). Then comes editTextRetypePassword
	 * (0x49c), because uppercase 'S' sorts below lowercase 'e'.
	 */
	public static final int editTextPhoneContacts = 0x7f0a0498;



	public static final int editTextRetypePassword = 0x7f0a049c;
	public static final int editTextTopupCardCode = 0x7f0a049d;
	public static final int editTextUserName = 0x7f0a049e;
	public static final int editTextValue1 = 0x7f0a049f;
	public static final int editTextValue2 = 0x7f0a04a0;
	public static final int edit_query = 0x7f0a04a1;
	public static final int edit_text_bike_number = 0x7f0a04a2;
	public static final int edit_text_otp = 0x7f0a04a3;
	public static final int edit_view_description = 0x7f0a04a4;
	public static final int edtBusinessName = 0x7f0a04a5;
	public static final int edtCardHolderName = 0x7f0a04a6;
	public static final int edtDocInput = 0x7f0a04a7;
	public static final int edtIciciVpa = 0x7f0a04a8;
	public static final int edtNotes = 0x7f0a04a9;
	public static final int edtPhone = 0x7f0a04aa;
	public static final int edtPromo = 0x7f0a04ab;
	public static final int edtTimings = 0x7f0a04ac;
	public static final int edt_card_number = 0x7f0a04ad;
	public static final int edt_city_name = 0x7f0a04ae;
	public static final int edt_claim_handle = 0x7f0a04af;
	public static final int edt_comment = 0x7f0a04b0;
	public static final int edt_cvv = 0x7f0a04b1;
	public static final int edt_date = 0x7f0a04b2;
	public static final int edt_feedback_descc = 0x7f0a04b3;
	public static final int edt_feedback_title = 0x7f0a04b4;
	public static final int edt_my_comment = 0x7f0a04b5;
	public static final int edt_task_description = 0x7f0a04b6;
	public static final int elastic = 0x7f0a04b7;
	public static final int email = 0x7f0a04b8;
	public static final int email_edit_text = 0x7f0a04b9;
	public static final int email_text_input_layout = 0x7f0a04ba;
	public static final int embed = 0x7f0a04bb;
	public static final int enable_vehicle_header_card = 0x7f0a04bc;
	public static final int end = 0x7f0a04bd;
	public static final int endToStart = 0x7f0a04be;
	public static final int endTripRental = 0x7f0a04bf;
	public static final int endTripRental_to_homeCarRental = 0x7f0a04c0;
	public static final int end_padder = 0x7f0a04c1;
	public static final int enterAlways = 0x7f0a04c2;
	public static final int enterAlwaysCollapsed = 0x7f0a04c3;
	public static final int enter_number_button = 0x7f0a04c4;
	public static final int errors = 0x7f0a04c5;
	/**
	 * etAddLocation (0x4c6) and etAdditionalInformation (0x4c8) bracket the decimal
	 * etAdditionalFare (2131363015 = 0x7f0a04c7), because "etAdditionalF" < "etAdditionalI".
	 */
	public static final int etAddLocation = 0x7f0a04c6;

	public static final int etAdditionalInformation = 0x7f0a04c8;
	public static final int etAmount = 0x7f0a04c9;
	public static final int etAmountFlat = 0x7f0a04ca;
	public static final int etAmountPerDay = 0x7f0a04cb;
	public static final int etAmountPerTrip = 0x7f0a04cc;
	public static final int etAmountPercentage = 0x7f0a04cd;
	public static final int etBasePrice = 0x7f0a04ce;
	public static final int etCarLocation = 0x7f0a04cf;
	/**
	 * etCode (0x4d0) and etContent (0x4d2) bracket the decimal etConfirmSeatsAvailable (2131363025
	 * = 0x7f0a04d1), because 'f' < 't' after "etCon".
	 */
	public static final int etCode = 0x7f0a04d0;

	public static final int etContent = 0x7f0a04d2;
	/**
	 * etCreateHandle (0x4d3) and etDOB (0x4d5) bracket the decimal etCustName (2131363028 =
	 * 0x7f0a04d4).
	 */
	public static final int etCreateHandle = 0x7f0a04d3;

	public static final int etDOB = 0x7f0a04d5;
	public static final int etDescription = 0x7f0a04d6;
	/**
	 * etDetails (0x4d7) and etEmail (0x4da) bracket the decimal etDriverName (2131363032 = 0x4d8)
	 * and etDriverPhone (2131363033 = 0x4d9).
	 */
	public static final int etDetails = 0x7f0a04d7;


	public static final int etEmail = 0x7f0a04da;
	public static final int etEndDate = 0x7f0a04db;
	public static final int etEnterDescription = 0x7f0a04dc;
	public static final int etEstimatedWeight = 0x7f0a04dd;
	public static final int etFeatureDescription = 0x7f0a04de;
	public static final int etFeatureName = 0x7f0a04df;

	/**
	 * etFeedback (0x4e1) and the decimal etFeedBack (2131363040 = 0x4e0) differ only in the case
	 * of one letter. They are distinct fields, and the uppercase 'B' puts etFeedBack first.
	 * Picking the wrong one compiles silently.
	 */
	public static final int etFeedback = 0x7f0a04e1;
	public static final int etFeedbackText = 0x7f0a04e2;

	/**
	 * etFuelAvailable (0x4e4) comes after the decimal etFlightNumber (2131363043 = 0x7f0a04e3)
	 * because 'l' < 'u'.
	 */
	public static final int etFuelAvailable = 0x7f0a04e4;
	/**
	 * etInputData (0x4e5) and etKmsTravelled (0x4e7) bracket the decimal etInstructions
	 * (2131363046 = 0x7f0a04e6), because "etInp" < "etIns".
	 */
	public static final int etInputData = 0x7f0a04e5;

	public static final int etKmsTravelled = 0x7f0a04e7;
	public static final int etLicensePlate = 0x7f0a04e8;
	public static final int etLocality = 0x7f0a04e9;
	public static final int etLocation = 0x7f0a04ea;
	public static final int etMaxKms = 0x7f0a04eb;
	public static final int etMessage = 0x7f0a04ec;
	public static final int etMsg = 0x7f0a04ed;
	public static final int etName = 0x7f0a04ee;
	public static final int etNotes = 0x7f0a04ef;



	/**
	 * etOperatorCode (0x4f3) follows the decimal etOnboardingEmail, etOnboardingLastName and
	 * etOnboardingName (2131363056 to 2131363058, that is 0x4f0 to 0x4f2). It precedes the five
	 * decimal etOtp fields (0x4f4 to 0x4f8) because 'p' < 't'.
	 */
	public static final int etOperatorCode = 0x7f0a04f3;





	/**
	 * etPaymentAddress (0x4f9) comes directly after etOtp4 (2131363064 = 0x4f8).
	 */
	public static final int etPaymentAddress = 0x7f0a04f9;
	public static final int etPerKmPrice = 0x7f0a04fa;

	/**
	 * etPickupLocation (0x4fc) follows the decimal etPhone (2131363067 = 0x7f0a04fb), because
	 * "etPh" < "etPi".
	 */
	public static final int etPickupLocation = 0x7f0a04fc;
	public static final int etPickupName = 0x7f0a04fd;
	public static final int etPickupPhone = 0x7f0a04fe;
	public static final int etPreAddress = 0x7f0a04ff;
	public static final int etPreferneces = 0x7f0a0500;
	public static final int etPrice = 0x7f0a0501;
	public static final int etPriceBoost = 0x7f0a0502;
	public static final int etPricePerKm = 0x7f0a0503;
	public static final int etPromoCode = 0x7f0a0504;
	public static final int etRadius = 0x7f0a0505;
	public static final int etReason = 0x7f0a0506;

	/**
	 * etRestaurantLocation (0x508) follows the decimal etReferralCode (2131363079 = 0x507), which
	 * itself follows etReason (0x506).
	 */
	public static final int etRestaurantLocation = 0x7f0a0508;
	public static final int etRestaurantName = 0x7f0a0509;
	public static final int etReview = 0x7f0a050a;
	public static final int etSearch = 0x7f0a050b;
	public static final int etSearchConnections = 0x7f0a050c;
	public static final int etSearchCuisine = 0x7f0a050d;
	public static final int etSearchLocation = 0x7f0a050e;
	public static final int etSecurity = 0x7f0a050f;
	public static final int etSelectDateDrop = 0x7f0a0510;
	public static final int etSelectDatePickup = 0x7f0a0511;
	public static final int etSelectDateTimeDrop = 0x7f0a0512;
	public static final int etSelectPickupDateTime = 0x7f0a0513;
	public static final int etSelectTimeDrop = 0x7f0a0514;
	public static final int etSelectTimePickup = 0x7f0a0515;
	/**
	 * etStartDate has no initializer, so it is a blank final; the static block gives it 2131363094
	 * (0x7f0a0516). Unlike the hex field just above, it is not a compile-time constant. It cannot
	 * be a switch case label or an annotation value, and the first read of it from another class
	 * runs this class's static initializer.
	 */
	public static final int etStartDate;
	/**
	 * etStartTime is assigned 2131363095 (0x517). Together with etStartDate it fills the values
	 * between etSelectTimePickup (0x515) and etSubject (0x518).
	 */
	public static final int etStartTime;
	public static final int etSubject = 0x7f0a0518;
	public static final int etTariff = 0x7f0a0519;
	public static final int etTelephone = 0x7f0a051a;
	public static final int etTipAmount = 0x7f0a051b;
	/**
	 * etTipOtherValue and etTransferAmount are assigned 2131363100 (0x51c) and 2131363101 (0x51d).
	 * That places them between etTipAmount (0x51b) and etVehicleNumber (0x51e).
	 */
	public static final int etTipOtherValue;
	public static final int etTransferAmount;
	public static final int etVehicleNumber = 0x7f0a051e;
	/**
	 * et_SharedDetails is assigned 2131363103 (0x51f). It sorts before et_address_line_one_aaw
	 * (0x520) because uppercase 'S' (0x53) comes before lowercase 'a' (0x61) after the underscore.
	 */
	public static final int et_SharedDetails;
	public static final int et_address_line_one_aaw = 0x7f0a0520;
	public static final int et_address_line_two_aaw = 0x7f0a0521;
	public static final int et_card_number = 0x7f0a0522;
	public static final int et_city_aaw = 0x7f0a0523;
	/**
	 * et_color is assigned 2131363108 (0x524), between et_city_aaw (0x523) and et_cvc (0x525).
	 */
	public static final int et_color;
	public static final int et_cvc = 0x7f0a0525;
	public static final int et_expiry = 0x7f0a0526;
	/**
	 * et_make and et_model are assigned 2131363111 (0x527) and 2131363112 (0x528), just below
	 * et_name_aaw (0x529).
	 */
	public static final int et_make;
	public static final int et_model;
	public static final int et_name_aaw = 0x7f0a0529;
	public static final int et_nb_password = 0x7f0a052a;
	public static final int et_nb_root = 0x7f0a052b;
	public static final int et_nb_userIdCustomerId = 0x7f0a052c;
	public static final int et_phone_number_aaw = 0x7f0a052d;
	public static final int et_postal_code = 0x7f0a052e;
	public static final int et_postal_code_aaw = 0x7f0a052f;
	public static final int et_state_aaw = 0x7f0a0530;
	/**
	 * et_vehicle_number is assigned 2131363121 (0x531), between et_state_aaw (0x530) and
	 * exitUntilCollapsed (0x532).
	 */
	public static final int et_vehicle_number;
	public static final int exitUntilCollapsed = 0x7f0a0532;
	public static final int expand_activities_button = 0x7f0a0533;
	public static final int expand_arrow = 0x7f0a0534;
	public static final int expand_collapse = 0x7f0a0535;
	public static final int expand_container = 0x7f0a0536;
	public static final int expand_label = 0x7f0a0537;
	public static final int expand_text = 0x7f0a0538;
	public static final int expandable_text = 0x7f0a0539;
	public static final int expanded_menu = 0x7f0a053a;
	public static final int expanded_notification_info = 0x7f0a053b;
	public static final int expanded_notification_title = 0x7f0a053c;
	public static final int expiry_date_edit_text = 0x7f0a053d;
	public static final int expiry_date_text_input_layout = 0x7f0a053e;
	public static final int extra_view_stub = 0x7f0a053f;
	public static final int fabAddVPA = 0x7f0a0540;
	public static final int fabAutosTest = 0x7f0a0541;
	public static final int fabBack = 0x7f0a0542;
	public static final int fabDeliveryCustomer = 0x7f0a0543;
	public static final int fabFeedTest = 0x7f0a0544;
	public static final int fabFreshTest = 0x7f0a0545;
	public static final int fabMealsTest = 0x7f0a0546;
	public static final int fabMenusTest = 0x7f0a0547;
	public static final int fabPayTest = 0x7f0a0548;
	public static final int fabProsTest = 0x7f0a0549;
	public static final int fab_fatafat_container = 0x7f0a054a;
	public static final int fab_label = 0x7f0a054b;
	public static final int fade = 0x7f0a054c;
	public static final int fakeView = 0x7f0a054d;
	public static final int fallbackLayout = 0x7f0a054e;
	public static final int feed_fragment_shadow_top = 0x7f0a054f;
	public static final int feedbackBtn = 0x7f0a0550;
	public static final int field_view = 0x7f0a0551;
	public static final int fileTxt = 0x7f0a0552;
	public static final int fileViewLL = 0x7f0a0553;
	public static final int filenameTV = 0x7f0a0554;
	public static final int fill = 0x7f0a0555;
	public static final int fillRipple = 0x7f0a0556;
	public static final int fill_horizontal = 0x7f0a0557;
	public static final int fill_vertical = 0x7f0a0558;
	public static final int filled = 0x7f0a0559;
	public static final int filterButton = 0x7f0a055a;
	public static final int filters = 0x7f0a055b;
	public static final int filtersCarRental = 0x7f0a055c;
	public static final int findDriverMivevexAnimation = 0x7f0a055d;
	public static final int findacarvehiclelisting = 0x7f0a055e;
	public static final int firstDot = 0x7f0a055f;
	public static final int fitCenter = 0x7f0a0560;
	public static final int fitEnd = 0x7f0a0561;
	public static final int fitStart = 0x7f0a0562;
	public static final int fitToContents = 0x7f0a0563;
	public static final int fitXY = 0x7f0a0564;
	public static final int fixed = 0x7f0a0565;
	public static final int flContainerOfferingHistory = 0x7f0a0566;
	public static final int flFullTimeVideoPlayer = 0x7f0a0567;
	public static final int flPartTimeVideoPlayer = 0x7f0a0568;
	public static final int flReferWinVideoPlayer = 0x7f0a0569;
	public static final int flTipAmount = 0x7f0a056a;
	public static final int flashlight_button = 0x7f0a056b;
	public static final int flex_end = 0x7f0a056c;
	public static final int flex_start = 0x7f0a056d;
	public static final int flip = 0x7f0a056e;
	public static final int float_header_view = 0x7f0a056f;
	public static final int floating = 0x7f0a0570;
	public static final int folder_info = 0x7f0a0571;
	public static final int food_type = 0x7f0a0572;
	public static final int footer = 0x7f0a0573;
	public static final int footer_container = 0x7f0a0574;
	public static final int forever = 0x7f0a0575;
	public static final int fragLayout = 0x7f0a0576;
	public static final int fragment_container = 0x7f0a0577;
	public static final int fragment_container_parent = 0x7f0a0578;
	public static final int fragment_container_view_tag = 0x7f0a0579;
	public static final int fragment_tracking_rental_pickup = 0x7f0a057a;
	public static final int fromBottom = 0x7f0a057b;
	public static final int frost = 0x7f0a057c;
	public static final int fullscreen_header = 0x7f0a057d;
	/**
	 * ghost_view is 0x57e (2131363198). The next name in order, the blank glTop, is assigned
	 * 2131363211 (0x58b) in the static block.
	 */
	public static final int ghost_view = 0x7f0a057e;


    /**
     * ivBackToRide (0x757) comes after the blank ivBack, which the static block sets to 2131363668
     * (0x754); the shorter name sorts first.
     */
    public static final int ivBackToRide = 0x7f0a0757;
    public static final int ivBackground = 0x7f0a0758;
    public static final int ivBackgroundLocationPermission = 0x7f0a0759;
    public static final int ivBackgroundMarkerIcon = 0x7f0a075a;
    /**
     * ivBadge and ivBadgeTick get 2131363675 (0x75b) and 2131363676 (0x75c) from the static block,
     * between ivBackgroundMarkerIcon (0x75a) and ivBannerArrow (0x75d). Java only requires that
     * each blank final be assigned exactly once there, however far the assignment is from the
     * declaration.
     */
    public static final int ivBadge;
    public static final int ivBadgeTick;
    public static final int ivBannerArrow = 0x7f0a075d;
    /**
     * ivBannerImage gets 2131363678 (0x75e), between ivBannerArrow (0x75d) and ivBenefitType
     * (0x75f).
     */
    public static final int ivBannerImage;
    public static final int ivBenefitType = 0x7f0a075f;
    public static final int ivBg = 0x7f0a0760;
    public static final int ivBidDivider = 0x7f0a0761;
    public static final int ivBikeRentalService = 0x7f0a0762;
    public static final int ivBikeRentalServiceNext = 0x7f0a0763;
    public static final int ivBluetooth = 0x7f0a0764;
    public static final int ivBulkOrder = 0x7f0a0765;
    public static final int ivC2DReferralImage = 0x7f0a0766;
    public static final int ivCall = 0x7f0a0767;
    /**
     * ivCallButton and ivCallDriver get 2131363688 (0x768) and 2131363689 (0x769), between ivCall
     * (0x767) and ivCallIcon (0x76a), because 'B' < 'D' < 'I'.
     */
    public static final int ivCallButton;
    public static final int ivCallDriver;
    public static final int ivCallIcon = 0x7f0a076a;
    public static final int ivCallOwner = 0x7f0a076b;
    public static final int ivCalledPersonImage = 0x7f0a076c;
    public static final int ivCamera = 0x7f0a076d;
    /**
     * ivCancel and ivCancelInvite get 2131363694 (0x76e) and 2131363695 (0x76f), filling the step
     * from ivCamera (0x76d) to ivCancellation (0x770). "ivCancelI" < "ivCancell" because 'I' <
     * 'l'.
     */
    public static final int ivCancel;
    public static final int ivCancelInvite;
    public static final int ivCancellation = 0x7f0a0770;
    public static final int ivCar = 0x7f0a0771;
    public static final int ivCarImage = 0x7f0a0772;
    public static final int ivCarInfo = 0x7f0a0773;
    public static final int ivCarRental = 0x7f0a0774;
    public static final int ivCarRentalService = 0x7f0a0775;
    public static final int ivCarRentalServiceNext = 0x7f0a0776;
    public static final int ivCarType = 0x7f0a0777;
    public static final int ivCarTypeBg = 0x7f0a0778;
    /**
     * ivCarWheel gets 2131363705 (0x779), between ivCarTypeBg (0x778) and ivCardIcon (0x77a),
     * because uppercase 'W' sorts below lowercase 'd'.
     */
    public static final int ivCarWheel;
    public static final int ivCardIcon = 0x7f0a077a;
    public static final int ivCarpool = 0x7f0a077b;
    public static final int ivCarpoolService = 0x7f0a077c;
    public static final int ivCarpoolServiceNext = 0x7f0a077d;
    /**
     * ivCashBack and ivCashIcon get 2131363710 (0x77e) and 2131363711 (0x77f), right below
     * ivCashPayment (0x780), because 'B' < 'I' < 'P'.
     */
    public static final int ivCashBack;
    public static final int ivCashIcon;
    public static final int ivCashPayment = 0x7f0a0780;
    public static final int ivCategory = 0x7f0a0781;
    public static final int ivChangeLocation = 0x7f0a0782;
    public static final int ivChannelIcon = 0x7f0a0783;
    /**
     * ivChatDriver gets 2131363716 (0x784), between ivChannelIcon (0x783) and ivChatNow (0x785).
     */
    public static final int ivChatDriver;
    public static final int ivChatNow = 0x7f0a0785;
    public static final int ivChatOwner = 0x7f0a0786;
    public static final int ivCheck = 0x7f0a0787;
    public static final int ivCircle = 0x7f0a0788;
    public static final int ivCircleDropStop = 0x7f0a0789;
    public static final int ivCityDropdown = 0x7f0a078a;
    public static final int ivClearEndDate = 0x7f0a078b;
    /**
     * ivClose and ivCollapse get 2131363724 (0x78c) and 2131363725 (0x78d), between ivClearEndDate
     * (0x78b) and ivConfirmSign (0x78e).
     */
    public static final int ivClose;
    public static final int ivCollapse;
    public static final int ivConfirmSign = 0x7f0a078e;
    public static final int ivConfirmed = 0x7f0a078f;
    public static final int ivContactSync = 0x7f0a0790;
    public static final int ivContactSyncImg = 0x7f0a0791;
    public static final int ivContacts = 0x7f0a0792;
    /**
     * ivCross gets 2131363731 (0x793), one below ivCrossGradient (0x794), because the prefix sorts
     * first.
     */
    public static final int ivCross;
    public static final int ivCrossGradient = 0x7f0a0794;
    public static final int ivCrossTutorialBanner = 0x7f0a0795;
    public static final int ivCurvLeft = 0x7f0a0796;
    public static final int ivCurvRight = 0x7f0a0797;
    public static final int ivCustomizeOptionItem = 0x7f0a0798;
    public static final int ivDOBChevron = 0x7f0a0799;
    public static final int ivDataStatus = 0x7f0a079a;
    /**
     * ivDateTick and ivDecreasee get 2131363739 (0x79b) and 2131363740 (0x79c), between
     * ivDataStatus (0x79a) and ivDelAddressType (0x79d).
     */
    public static final int ivDateTick;
    public static final int ivDecreasee;
    public static final int ivDelAddressType = 0x7f0a079d;
    public static final int ivDelete = 0x7f0a079e;
    public static final int ivDeleteAddress;
    public static final int ivDeleteCart = 0x7f0a07a0;
    public static final int ivDeleteScheduleRide;
    public static final int ivDeliveryAddressCross = 0x7f0a07a2;
    public static final int ivDeliveryAndPickupTick = 0x7f0a07a3;
    public static final int ivDeliveryCustomerRadio = 0x7f0a07a4;
    public static final int ivDeliveryPlace = 0x7f0a07a5;
    public static final int ivDeliveryPlaceFeed = 0x7f0a07a6;
    public static final int ivDeliveryService = 0x7f0a07a7;
    public static final int ivDeliveryServiceNext = 0x7f0a07a8;
    public static final int ivDestinationImage;
    public static final int ivDestinationSelected;
    public static final int ivDismiss = 0x7f0a07ab;
    public static final int ivDisplayImage;
    public static final int ivDivLeaderboard;
    public static final int ivDivReinvite;
    public static final int ivDividerBottom = 0x7f0a07af;
    public static final int ivDocImage1 = 0x7f0a07b0;
    public static final int ivDocStatus = 0x7f0a07b1;
    public static final int ivDocumentImage = 0x7f0a07b2;
    public static final int ivDot1 = 0x7f0a07b3;
    public static final int ivDot2 = 0x7f0a07b4;
    public static final int ivDot3 = 0x7f0a07b5;
    public static final int ivDotted = 0x7f0a07b6;
    public static final int ivDottedLine = 0x7f0a07b7;
    public static final int ivDottedLineBottom = 0x7f0a07b8;
    public static final int ivDottedLineUpper = 0x7f0a07b9;
    public static final int ivDownload = 0x7f0a07ba;
    public static final int ivDownload_self = 0x7f0a07bb;
    public static final int ivDragger = 0x7f0a07bc;
    /**
     * ivDriver and ivDriverImage get 2131363773 (0x7bd) and 2131363774 (0x7be), directly below
     * ivDriverImageFeedback (0x7bf). Each name is a prefix of the next.
     */
    public static final int ivDriver;
    public static final int ivDriverImage;
    public static final int ivDriverImageFeedback = 0x7f0a07bf;
    public static final int ivDriverLine = 0x7f0a07c0;
    public static final int ivDriverReferral;
    public static final int ivDriverServiceImage;
    public static final int ivDriverVechileImage;
    public static final int ivDrop = 0x7f0a07c4;
    public static final int ivDropBg = 0x7f0a07c5;
    public static final int ivDropIcon = 0x7f0a07c6;
    public static final int ivDropLocation = 0x7f0a07c7;
    public static final int ivDropPoint = 0x7f0a07c8;
    public static final int ivEarnMore = 0x7f0a07c9;
    public static final int ivEarnMoreArrow = 0x7f0a07ca;
    public static final int ivEarnings = 0x7f0a07cb;
    public static final int ivEarningsGif;
    public static final int ivEditLoc = 0x7f0a07cd;
    public static final int ivEditPhone = 0x7f0a07ce;
    public static final int ivEditProfilePic = 0x7f0a07cf;
    public static final int ivEditStore = 0x7f0a07d0;
    public static final int ivEditTxt = 0x7f0a07d1;
    public static final int ivEditVehicleImage = 0x7f0a07d2;
    public static final int ivEnd = 0x7f0a07d3;
    public static final int ivError = 0x7f0a07d4;
    /**
     * ivEstimateFare gets 2131363797 (0x7d5), between ivError (0x7d4) and ivExpireWarning (0x7d6).
     */
    public static final int ivEstimateFare;
    public static final int ivExpireWarning = 0x7f0a07d6;
    public static final int ivFACIcon = 0x7f0a07d7;
    public static final int ivFACLogo = 0x7f0a07d8;
    public static final int ivFakeCross = 0x7f0a07d9;
    public static final int ivFaq = 0x7f0a07da;
    public static final int ivFareSummaryBack = 0x7f0a07db;
    public static final int ivFareSummaryVehicleImage = 0x7f0a07dc;
    public static final int ivFatafat = 0x7f0a07dd;
    public static final int ivFavouriteVendorImage = 0x7f0a07de;
    public static final int ivFeature = 0x7f0a07df;
    public static final int ivFeedEdit = 0x7f0a07e0;
    public static final int ivFeedImageSingle = 0x7f0a07e1;
    public static final int ivFeedLike = 0x7f0a07e2;
    public static final int ivFeedRadio = 0x7f0a07e3;
    public static final int ivFeedShare = 0x7f0a07e4;
    public static final int ivFileDownload = 0x7f0a07e5;
    public static final int ivFileDownload_doc = 0x7f0a07e6;
    public static final int ivFileImage = 0x7f0a07e7;
    public static final int ivFileImage_doc = 0x7f0a07e8;
    public static final int ivFilePlay = 0x7f0a07e9;
    public static final int ivFilePlay_doc = 0x7f0a07ea;
    public static final int ivFileType = 0x7f0a07eb;
    public static final int ivFileUpload = 0x7f0a07ec;
    public static final int ivFileUpload_doc = 0x7f0a07ed;
    public static final int ivFilter = 0x7f0a07ee;
    public static final int ivFilterApplied = 0x7f0a07ef;
    public static final int ivFilterHistory = 0x7f0a07f0;
    public static final int ivFlightNumberIcon = 0x7f0a07f1;
    /**
     * ivForthDot gets 2131363826 (0x7f2), between ivFlightNumberIcon (0x7f1) and ivFotter (0x7f3).
     * "ivFl" < "ivFo", and "ivFor" < "ivFot" because 'r' < 't'.
     */
    public static final int ivForthDot;
    public static final int ivFotter = 0x7f0a07f3;
    public static final int ivFreeChargeIcon;
    public static final int ivFreecharge = 0x7f0a07f5;
    public static final int ivFreshCall = 0x7f0a07f6;
    public static final int ivFreshRadio = 0x7f0a07f7;
    public static final int ivFreshSort = 0x7f0a07f8;
    public static final int ivFromPlace = 0x7f0a07f9;
    public static final int ivFromTo = 0x7f0a07fa;
    public static final int ivFuelType = 0x7f0a07fb;
    public static final int ivFuelTypeBg = 0x7f0a07fc;
    public static final int ivFuelTypeDropdown = 0x7f0a07fd;
    /**
     * The four blank ivFullTime fields get 2131363838 to 2131363841 (0x7fe to 0x801), between
     * ivFuelTypeDropdown (0x7fd) and ivGalleryImage (0x802). The run crosses 0x7ff to 0x800 with
     * no gap, so the low 16 bits behave as a plain counter.
     */
    public static final int ivFullTimeAlreadyPartner;
    public static final int ivFullTimeOffer;
    public static final int ivFullTimePlaceholder;
    public static final int ivFullTimeVideoPlay;
    public static final int ivGalleryImage = 0x7f0a0802;
    public static final int ivGender;
    public static final int ivGenderChevron = 0x7f0a0804;
    public static final int ivGift = 0x7f0a0805;
    public static final int ivGiftRideCancel;
    public static final int ivGraphic = 0x7f0a0807;
    public static final int ivHangUp = 0x7f0a0808;
    public static final int ivHistory = 0x7f0a0809;
    public static final int ivHistoryView = 0x7f0a080a;
    public static final int ivHome = 0x7f0a080b;
    public static final int ivHostBusiness = 0x7f0a080c;
    public static final int ivHostInbox = 0x7f0a080d;
    public static final int ivHostProfile = 0x7f0a080e;
    public static final int ivHostTrip = 0x7f0a080f;
    public static final int ivHostVehicles = 0x7f0a0810;
    public static final int ivImage = 0x7f0a0811;
    public static final int ivImageBig = 0x7f0a0812;
    public static final int ivImageBigNew = 0x7f0a0813;
    public static final int ivImageGif = 0x7f0a0814;
    public static final int ivImageMsg = 0x7f0a0815;
    public static final int ivImageMsg_self = 0x7f0a0816;
    public static final int ivIncomingPersonImage = 0x7f0a0817;
    public static final int ivIncomingPersonImageBig = 0x7f0a0818;
    /**
     * ivIncrease and ivInfo get 2131363865 (0x819) and 2131363866 (0x81a), just below
     * ivInfoDescription (0x81b).
     */
    public static final int ivIncrease;
    public static final int ivInfo;
    public static final int ivInfoDescription = 0x7f0a081b;
    public static final int ivInfoDetails = 0x7f0a081c;
    public static final int ivInfoExtraFeatures = 0x7f0a081d;
    public static final int ivInfoFuelAvailable = 0x7f0a081e;
    public static final int ivInfoInstructions = 0x7f0a081f;
    public static final int ivInfoLocation = 0x7f0a0820;
    public static final int ivInfoRadius = 0x7f0a0821;
    public static final int ivInitiated = 0x7f0a0822;
    public static final int ivIsActive = 0x7f0a0823;
    public static final int ivItem = 0x7f0a0824;
    public static final int ivItemImage = 0x7f0a0825;
    public static final int ivJeanie = 0x7f0a0826;
    public static final int ivJungleApisDisable = 0x7f0a0827;
    /**
     * The six ivLayout fields get consecutive values 2131363880 to 2131363885 (0x828 to 0x82d),
     * between ivJungleApisDisable (0x827) and ivLeaderboard (0x82e). Reading any one of them from
     * another class runs the whole static block first.
     */
    public static final int ivLayout1;
    public static final int ivLayout1Play;
    public static final int ivLayout2;
    public static final int ivLayout2Play;
    public static final int ivLayout3;
    public static final int ivLayout3Play;
    public static final int ivLeaderboard = 0x7f0a082e;
    public static final int ivLicensePlateInfo = 0x7f0a082f;
    public static final int ivLikeOnFb = 0x7f0a0830;
    public static final int ivLineBottom = 0x7f0a0831;
    public static final int ivLineLower = 0x7f0a0832;
    public static final int ivLineLowerDrop = 0x7f0a0833;
    public static final int ivLineProfile = 0x7f0a0834;
    public static final int ivLineProfileFill = 0x7f0a0835;
    public static final int ivLineReferral = 0x7f0a0836;
    public static final int ivLineReferralFill = 0x7f0a0837;
    public static final int ivLineTop = 0x7f0a0838;
    public static final int ivLineUpper = 0x7f0a0839;
    public static final int ivLineUpperDrop = 0x7f0a083a;
    public static final int ivLoc = 0x7f0a083b;
    public static final int ivLocation1;
    public static final int ivLocation2;
    public static final int ivLocationInfo = 0x7f0a083e;
    public static final int ivLocationMarker;
    public static final int ivLogout = 0x7f0a0840;
    public static final int ivMPesaIcon;
    public static final int ivMakeDropdown = 0x7f0a0842;
    public static final int ivMarker = 0x7f0a0843;
    public static final int ivMarketplaceService = 0x7f0a0844;
    public static final int ivMarketplaceServiceNext = 0x7f0a0845;
    public static final int ivMasterCardLogo = 0x7f0a0846;
    public static final int ivMealsRadio = 0x7f0a0847;
    public static final int ivMedia = 0x7f0a0848;
    public static final int ivMenu = 0x7f0a0849;
    public static final int ivMenusRadio = 0x7f0a084a;
    public static final int ivMessageState = 0x7f0a084b;
    public static final int ivMessageState_doc = 0x7f0a084c;
    public static final int ivMessageState_self = 0x7f0a084d;
    public static final int ivMinimize;
    public static final int ivMobikwik = 0x7f0a084f;
    public static final int ivMobikwikIcon;
    public static final int ivModelDropdown = 0x7f0a0851;
    public static final int ivMore = 0x7f0a0852;
    public static final int ivMsgImage = 0x7f0a0853;
    public static final int ivMuteAudio = 0x7f0a0854;
    public static final int ivMuteIcon = 0x7f0a0855;
    public static final int ivMuteVideo = 0x7f0a0856;
    public static final int ivMyLocation = 0x7f0a0857;
    public static final int ivNavigationArrow = 0x7f0a0858;
    public static final int ivNewFare = 0x7f0a0859;
    public static final int ivNext = 0x7f0a085a;
    public static final int ivNoData = 0x7f0a085b;
    public static final int ivNoFeeds = 0x7f0a085c;
    public static final int ivNoMoney = 0x7f0a085d;
    /**
     * ivNoOffer and ivNoOffers get 2131363934 (0x85e) and 2131363935 (0x85f). Their names differ
     * by one trailing letter, so swapping them in calling code compiles but picks a different id.
     */
    public static final int ivNoOffer;
    public static final int ivNoOffers;
    public static final int ivNoReferredUsers = 0x7f0a0860;
    public static final int ivNoService = 0x7f0a0861;
    public static final int ivNotes = 0x7f0a0862;
    public static final int ivNotesDropDown = 0x7f0a0863;
    public static final int ivNotesTick;
    public static final int ivNotificationHandling = 0x7f0a0865;
    public static final int ivOdometerDropdown = 0x7f0a0866;
    public static final int ivOffer;
    public static final int ivOfferConfirmDiv = 0x7f0a0868;
    public static final int ivOfferIconConfirm = 0x7f0a0869;
    public static final int ivOffering = 0x7f0a086a;
    public static final int ivOfferingIcon = 0x7f0a086b;
    public static final int ivOfferingLine = 0x7f0a086c;
    public static final int ivOfferring = 0x7f0a086d;
    public static final int ivOffers;
    public static final int ivOffersSelectionTick;
    public static final int ivOldFare = 0x7f0a0870;
    public static final int ivOnWayTick;
    public static final int ivOrEnd = 0x7f0a0872;
    public static final int ivOrStart = 0x7f0a0873;
    public static final int ivOrderCompleted = 0x7f0a0874;
    public static final int ivOrderDeliveredNo = 0x7f0a0875;
    public static final int ivOrderDeliveredYes = 0x7f0a0876;
    public static final int ivOriginalImage = 0x7f0a0877;
    public static final int ivOtherModesToPay = 0x7f0a0878;
    /**
     * ivPOSIcon gets 2131363961 (0x879). It precedes ivPaidVia (0x87a) because uppercase 'O' sorts
     * below lowercase 'a'.
     */
    public static final int ivPOSIcon;
    public static final int ivPaidVia = 0x7f0a087a;
    public static final int ivPartTimeOffer = 0x7f0a087b;
    public static final int ivPartTimePlaceholder;
    public static final int ivPartTimeVideoPlay;
    public static final int ivPast = 0x7f0a087e;
    public static final int ivPay = 0x7f0a087f;
    public static final int ivPayStackIcon;
    public static final int ivPaymentModeConfirm;
    public static final int ivPaymentOption = 0x7f0a0882;
    public static final int ivPaymentPlaceholder;
    public static final int ivPaymentPlaceholder2 = 0x7f0a0884;
    public static final int ivPaymentSuccess = 0x7f0a0885;
    public static final int ivPaytm = 0x7f0a0886;
    public static final int ivPaytmAllInOne;
    public static final int ivPaytmIcon;
    public static final int ivPersonImage = 0x7f0a0889;
    public static final int ivPickUpAddressType = 0x7f0a088a;
    public static final int ivPickup = 0x7f0a088b;
    public static final int ivPickupBg = 0x7f0a088c;
    public static final int ivPickupIcon = 0x7f0a088d;
    public static final int ivPickupPassenger = 0x7f0a088e;
    public static final int ivPickupPoint = 0x7f0a088f;
    public static final int ivPicture;
    public static final int ivPivot = 0x7f0a0891;
    public static final int ivPivotCentre = 0x7f0a0892;
    public static final int ivPlaces = 0x7f0a0893;
    public static final int ivPlay = 0x7f0a0894;
    public static final int ivPlay_self = 0x7f0a0895;
    public static final int ivPoweredByGoogleMain = 0x7f0a0896;
    public static final int ivPreSelected = 0x7f0a0897;
    public static final int ivPreferences = 0x7f0a0898;
    public static final int ivPreview = 0x7f0a0899;
    public static final int ivPrivacy = 0x7f0a089a;
    public static final int ivProcessing = 0x7f0a089b;
    public static final int ivProfile = 0x7f0a089c;
    public static final int ivProfileVerifyStatus = 0x7f0a089d;
    public static final int ivProgressBackground = 0x7f0a089e;
    public static final int ivProgressStep1 = 0x7f0a089f;
    public static final int ivProgressStep2 = 0x7f0a08a0;
    public static final int ivProgressStep3 = 0x7f0a08a1;
    public static final int ivProgressStep4 = 0x7f0a08a2;
    public static final int ivProgressStep5 = 0x7f0a08a3;
    public static final int ivProgressStep6 = 0x7f0a08a4;
    public static final int ivPromo = 0x7f0a08a5;
    public static final int ivPromoBg = 0x7f0a08a6;
    public static final int ivPromoCouponDropDown = 0x7f0a08a7;
    /**
     * ivPromoCouponTick and ivPromoSelected get 2131364008 (0x8a8) and 2131364009 (0x8a9), after
     * ivPromoCouponDropDown (0x8a7), since 'D' < 'T'.
     */
    public static final int ivPromoCouponTick;
    public static final int ivPromoSelected;
    public static final int ivProsRadio = 0x7f0a08aa;
    public static final int ivPullArrow;
    public static final int ivRadio = 0x7f0a08ac;
    public static final int ivRadio1 = 0x7f0a08ad;
    public static final int ivRadio2 = 0x7f0a08ae;
    public static final int ivRadioIciciUpi = 0x7f0a08af;
    public static final int ivRateUs = 0x7f0a08b0;
    public static final int ivRecenter = 0x7f0a08b1;
    public static final int ivReferCustomer = 0x7f0a08b2;
    public static final int ivReferDriver = 0x7f0a08b3;
    public static final int ivReferWinOffer = 0x7f0a08b4;
    public static final int ivReferWinPlaceholder;
    public static final int ivReferWinVideoPlay = 0x7f0a08b6;
    public static final int ivReferralImage = 0x7f0a08b7;
    public static final int ivReinvite = 0x7f0a08b8;
    public static final int ivRejectCall = 0x7f0a08b9;
    public static final int ivRemove = 0x7f0a08ba;
    public static final int ivRemoveFlightNumber;
    public static final int ivRemoveStop;
    public static final int ivReplyCall = 0x7f0a08bd;
    public static final int ivRequestStatus = 0x7f0a08be;
    public static final int ivRestImage = 0x7f0a08bf;
    public static final int ivReview = 0x7f0a08c0;
    public static final int ivReviewImage = 0x7f0a08c1;
    public static final int ivRideTypeImage = 0x7f0a08c2;
    public static final int ivRides = 0x7f0a08c3;
    public static final int ivRidesRadio = 0x7f0a08c4;
    /**
     * ivRoundTripTick gets 2131364037 (0x8c5), between ivRidesRadio (0x8c4) and ivRule (0x8c6).
     */
    public static final int ivRoundTripTick;
    public static final int ivRule = 0x7f0a08c6;
    public static final int ivRuleBg = 0x7f0a08c7;
    public static final int ivSOS = 0x7f0a08c8;
    public static final int ivSafetyInfoClose;
    public static final int ivSafetyInfoPicture;
    /**
     * ivSafetyInfoClose, ivSafetyInfoPicture, ivSaveLocation and ivScheduleTime get 2131364041 to
     * 2131364044 (0x8c9 to 0x8cc). That places them between ivSOS (0x8c8) and ivScratch (0x8cd).
     */
    public static final int ivSaveLocation;
    public static final int ivScheduleTime;
    public static final int ivScratch = 0x7f0a08cd;
    public static final int ivSearch;
    public static final int ivSearchCross = 0x7f0a08cf;
    public static final int ivSearchCuisine = 0x7f0a08d0;
    public static final int ivSearchLocationClear = 0x7f0a08d1;
    public static final int ivSearchLocationClearNew = 0x7f0a08d2;
    public static final int ivSearchView = 0x7f0a08d3;
    public static final int ivSeat = 0x7f0a08d4;
    public static final int ivSeatCount = 0x7f0a08d5;
    public static final int ivSeatCountBg = 0x7f0a08d6;
    public static final int ivSeatbeltTypeDropdown = 0x7f0a08d7;
    public static final int ivSelect = 0x7f0a08d8;
    public static final int ivSelectPaymentOption;
    public static final int ivSelectPaymentOptionArrow = 0x7f0a08da;
    public static final int ivSelected;
    public static final int ivSend = 0x7f0a08dc;
    public static final int ivSendBtn = 0x7f0a08dd;
    public static final int ivSep = 0x7f0a08de;
    public static final int ivSepBaseFare = 0x7f0a08df;
    public static final int ivSepRideDetails = 0x7f0a08e0;
    public static final int ivServiceTypeImage;
    public static final int ivServicesDropDown = 0x7f0a08e2;
    public static final int ivServicesTick;
    public static final int ivSetLocationOnMap;
    public static final int ivShadow = 0x7f0a08e5;
    public static final int ivShadowAboveTab = 0x7f0a08e6;
    public static final int ivShadowBelowOffer = 0x7f0a08e7;
    public static final int ivShadowBelowTab = 0x7f0a08e8;
    public static final int ivShareDriver = 0x7f0a08e9;
    public static final int ivShareFacebook = 0x7f0a08ea;
    public static final int ivShareGmail = 0x7f0a08eb;
    public static final int ivShareTwitter = 0x7f0a08ec;
    public static final int ivShareWhatsapp = 0x7f0a08ed;
    public static final int ivSheetOpener = 0x7f0a08ee;
    public static final int ivShuttle = 0x7f0a08ef;
    public static final int ivShuttleService = 0x7f0a08f0;
    public static final int ivShuttleServiceNext = 0x7f0a08f1;
    /**
     * ivSkip gets 2131364082 (0x8f2), between ivShuttleServiceNext (0x8f1) and ivSlide (0x8f3).
     */
    public static final int ivSkip;
    public static final int ivSlide = 0x7f0a08f3;
    public static final int ivSlotTick;
    public static final int ivSmallBackground1 = 0x7f0a08f5;
    public static final int ivSmallBackground2 = 0x7f0a08f6;
    public static final int ivSmallBackground3 = 0x7f0a08f7;
    public static final int ivSpeaker = 0x7f0a08f8;
    public static final int ivSplashIcon = 0x7f0a08f9;
    public static final int ivStar = 0x7f0a08fa;
    public static final int ivStarInfo = 0x7f0a08fb;
    public static final int ivStarRestaurantRating = 0x7f0a08fc;
    public static final int ivStart = 0x7f0a08fd;
    public static final int ivStartEnd = 0x7f0a08fe;
    public static final int ivStatus = 0x7f0a08ff;
    public static final int ivStatus0 = 0x7f0a0900;
    public static final int ivStatus1 = 0x7f0a0901;
    public static final int ivStatus2 = 0x7f0a0902;
    public static final int ivStatus3 = 0x7f0a0903;
    public static final int ivStop = 0x7f0a0904;
    public static final int ivStripeCardIcon;
    public static final int ivSuperCarpool = 0x7f0a0906;
    public static final int ivSuperCategoryImage = 0x7f0a0907;
    public static final int ivSuperEbikes = 0x7f0a0908;
    public static final int ivSuperFatafat = 0x7f0a0909;
    public static final int ivSuperRides = 0x7f0a090a;
    public static final int ivSuperSheetOpener = 0x7f0a090b;
    public static final int ivSuperShuttle = 0x7f0a090c;
    public static final int ivSuperSupermarket = 0x7f0a090d;
    public static final int ivSupermarket = 0x7f0a090e;
    public static final int ivSurgeIcon = 0x7f0a090f;
    public static final int ivSwitchCamera = 0x7f0a0910;
    public static final int ivTaxiService = 0x7f0a0911;
    public static final int ivTaxiServiceNext = 0x7f0a0912;
    public static final int ivTelr = 0x7f0a0913;
    public static final int ivTelrIcon = 0x7f0a0914;
    public static final int ivTerms = 0x7f0a0915;
    public static final int ivTickProfile = 0x7f0a0916;
    public static final int ivTickReferral = 0x7f0a0917;
    public static final int ivTickWallet = 0x7f0a0918;
    public static final int ivTimeArrow = 0x7f0a0919;
    public static final int ivTip = 0x7f0a091a;
    public static final int ivTitle = 0x7f0a091b;
    public static final int ivTo = 0x7f0a091c;
    public static final int ivToolbarAddVPA = 0x7f0a091d;
    public static final int ivToolbarRefreshContacts = 0x7f0a091e;
    public static final int ivToolbarSetting = 0x7f0a091f;
    public static final int ivTopBanner = 0x7f0a0920;
    /**
     * ivTopBarShadow gets 2131364129 (0x921), between ivTopBanner (0x920) and ivTopShadow (0x922).
     */
    public static final int ivTopBarShadow;
    public static final int ivTopShadow = 0x7f0a0922;
    public static final int ivTransCompleted = 0x7f0a0923;
    public static final int ivTransmissionDropdown = 0x7f0a0924;
    /**
     * ivTransmissionType (0x925 = 2131364133) is the last hex-written value in this run. The
     * decimal ivTransmissionTypeBg, declared further down, is 2131364134, exactly one more, so
     * both notations draw from the same sequence.
     */
    public static final int ivTransmissionType = 0x7f0a0925;


    /**
     * From here on, values are written in decimal and the modifiers read "final static". Java
     * ignores modifier order and literal base, so 2131364144 is the same int as 0x7f0a0930. A
     * decimal int literal above 2147483647 does not compile, whereas a hex literal from 0x80000000
     * up is accepted and becomes negative.
     */
    public final static int ivUserEdit = 2131364144;
    public final static int ivUserProfilePic = 2131364146;
    /**
     * ivVehicle gets 2131364147 (0x933) in the static block, between ivUserProfilePic (2131364146)
     * and ivVehicleBack (2131364148).
     */
    public final static int ivVehicle;
    public final static int ivVehicleBack = 2131364148;
    public final static int ivVehicleFront = 2131364149;
    /**
     * ivVehicleImage gets 2131364150 and ivVehicleType gets 2131364156. Each fills the single
     * value between its literal neighbours.
     */
    public final static int ivVehicleImage;
    public final static int ivVehicleImageAdd = 2131364151;
    public final static int ivVehicleImagePreview = 2131364152;
    public final static int ivVehicleLogo = 2131364153;
    public final static int ivVehicleSeatsImage = 2131364154;
    public final static int ivVehicleSelected = 2131364155;
    public final static int ivVehicleType;
    public final static int ivVertThreeDots = 2131364157;
    public final static int ivVideoBackground = 2131364158;
    /**
     * ivVideoClose gets 2131364159, between ivVideoBackground (2131364158) and ivVideoIcon
     * (2131364160).
     */
    public final static int ivVideoClose;
    public final static int ivVideoIcon = 2131364160;
    public final static int ivVideoView = 2131364161;
    public final static int ivViewDetails = 2131364162;
    public final static int ivViewRoot = 2131364163;
    public final static int ivVisaLogo = 2131364164;
    public final static int ivWeightInfo = 2131364165;
    public final static int ivWhatsaap = 2131364166;
    public final static int ivYearDropdown = 2131364167;
    /**
     * ivZoom gets 2131364168 (0x948) after ivYearDropdown (2131364167). iv_Single_seat
     * (2131364169) follows because 'Z' (0x5A) sorts below '_' (0x5F).
     */
    public final static int ivZoom;
    public final static int iv_Single_seat = 2131364169;
    /**
     * iv_Single_seat_edit gets 2131364170, one above iv_Single_seat. iv_arrow (2131364171) follows
     * because uppercase 'S' sorts below lowercase 'a'.
     */
    public final static int iv_Single_seat_edit;
    public final static int iv_arrow = 2131364171;
    public final static int iv_availabe = 2131364172;
    public final static int iv_back = 2131364173;
    public final static int iv_booked = 2131364174;
    public final static int iv_bottom_sheet = 2131364175;
    public final static int iv_calender = 2131364176;
    public final static int iv_camera = 2131364177;
    public final static int iv_cancel_btn = 2131364178;
    public final static int iv_category_arrow = 2131364179;
    public final static int iv_crop = 2131364180;
    public final static int iv_dashes = 2131364181;
    public final static int iv_delete = 2131364182;
    public final static int iv_featuregrid = 2131364183;
    public final static int iv_graph_image = 2131364184;
    public final static int iv_graph_layout = 2131364185;
    public final static int iv_graph_margin = 2131364186;
    /**
     * iv_mivevex_image (2131364187) sits between iv_graph_margin (2131364186) and
     * iv_location_image (2131364188), even though "iv_m" sorts after "iv_l". Name order does not
     * hold everywhere, so a field's value must be read from its declaration and never inferred
     * from where its name would sort.
     */
    public final static int iv_mivevex_image = 2131364187;
    public final static int iv_location_image = 2131364188;
    public final static int iv_more = 2131364189;
    public final static int iv_order_status_icon = 2131364190;
    public final static int iv_owner_profile_pic = 2131364191;
    public final static int iv_picture = 2131364192;
    public final static int iv_place_image = 2131364193;
    public final static int iv_profile_pic = 2131364194;
    public final static int iv_refresh_suggestions = 2131364195;
    public final static int iv_rest_collapse_image = 2131364196;
    public final static int iv_rest_original_image = 2131364197;
    /**
     * iv_rider gets 2131364198, one above iv_rest_original_image (2131364197), because "iv_re" <
     * "iv_ri".
     */
    public final static int iv_rider;
    public final static int iv_rzp_name_logo = 2131364199;
    public final static int iv_selected = 2131364200;
    public final static int iv_switch_category = 2131364201;
    public final static int iv_thumbnail = 2131364202;
    public final static int iv_tut = 2131364203;
    public final static int iv_user_profile_pic = 2131364204;
    /**
     * iv_userprofile gets 2131364205, one above iv_user_profile_pic (2131364204), because '_'
     * (0x5F) < 'p' (0x70).
     */
    public final static int iv_userprofile;
    /**
     * ivseat (0x96e) is the highest value in this decimal run, yet the ivT and ivU fields declared
     * after it hold lower values, starting at 2131364134. Declaration order and numeric order
     * diverge here, which Java allows.
     */
    public final static int ivseat = 2131364206;
    /**
     * ivTransmissionTypeBg (2131364134 = 0x926) is one above ivTransmissionType (0x925). The lines
     * from here down to ivUserImage continue the value run that ended there.
     */
    public final static int ivTransmissionTypeBg = 2131364134;
    public final static int ivTrip = 2131364135;
    public final static int ivTruckingService = 2131364136;
    public final static int ivTruckingServiceNext = 2131364137;
    public final static int ivTutorial = 2131364138;
    public final static int ivUPI = 2131364139;
    public final static int ivUpComing = 2131364140;
    public final static int ivUpload = 2131364141;
    public final static int ivUploadImage = 2131364142;
    /**
     * ivUser and ivUserImage get 2131364143 and 2131364145, alternating with the literal
     * ivUserEdit (2131364144) and ivUserProfilePic (2131364146). Blank and literal fields
     * interleave value by value.
     */
    public final static int ivUser;
    public final static int ivUserImage;
    /**
     * mivevex_animation (2131364207) is one more than ivseat (2131364206). This shows the numbering
     * is a single run across all prefixes, not a separate range for each prefix.
     */
    public final static int mivevex_animation = 2131364207;
    /**
     * jumpToEnd (2131364208 = 0x970) and jumpToStart (2131364209) follow the field above (0x96f),
     * since "jumpToE" < "jumpToS".
     */
    public final static int jumpToEnd = 2131364208;
    public final static int jumpToStart = 2131364209;
    public final static int label = 2131364210;
    public final static int labelDocType = 2131364211;
    public final static int labelOrMinOrder = 2131364212;
    public final static int label_delivers_in = 2131364213;
    public final static int label_delivery_info = 2131364214;
    public final static int label_delivery_value = 2131364215;
    public final static int label_description = 2131364216;
    public final static int label_min_order_amt = 2131364217;
    public final static int label_restaurant = 2131364218;
    public final static int label_select_category = 2131364219;
    public final static int label_suggestions = 2131364220;
    public final static int label_trending_cities = 2131364221;
    public final static int labeled = 2131364222;
    public final static int large = 2131364223;
    public final static int large_icon_uri = 2131364224;
    public final static int last_seen = 2131364225;
    public final static int lay_down = 2131364226;
    /**
     * layout (2131364227) precedes layoutContacts (2131364228) and layout_actual_post
     * (2131364234). Camel-case extensions sort before underscore extensions because uppercase
     * letters are below '_'.
     */
    public final static int layout = 2131364227;
    public final static int layoutContacts = 2131364228;
    public final static int layoutCustomAction = 2131364229;
    public final static int layoutDots = 2131364230;
    public final static int layoutDots2 = 2131364231;
    public final static int layoutFixedRoutesListContainer = 2131364232;
    public final static int layoutSpecialInstructions = 2131364233;
    public final static int layout_actual_post = 2131364234;
    public final static int layout_add_store = 2131364235;
    public final static int layout_booking_confirmed_detail = 2131364236;
    public final static int layout_booking_nested_detail = 2131364237;
    public final static int layout_booking_ride_status_detail = 2131364238;
    public final static int layout_cancel_payment = 2131364239;
    public final static int layout_card_list = 2131364240;
    public final static int layout_choose_category = 2131364241;
    public final static int layout_comment = 2131364242;
    public final static int layout_container_main = 2131364243;
    public final static int layout_controller = 2131364244;
    public final static int layout_detail = 2131364245;
    public final static int layout_distance_ride_time_details = 2131364246;
    public final static int layout_duration = 2131364247;
    public final static int layout_feed_order = 2131364248;
    public final static int layout_frame_category = 2131364249;
    public final static int layout_graph = 2131364250;
    public final static int layout_me = 2131364251;
    public final static int layout_menus_order = 2131364252;
    public final static int layout_meter_feed_users = 2131364253;
    public final static int layout_min_order = 2131364254;
    public final static int layout_netbanking = 2131364255;
    public final static int layout_offer_title = 2131364256;
    public final static int layout_order_details = 2131364257;
    public final static int layout_owner_feed_layout = 2131364258;
    public final static int layout_paymentMethods_fragment = 2131364259;
    /**
     * layout_payment_failure gets 2131364260, between layout_paymentMethods_fragment (2131364259)
     * and layout_payment_fragment (2131364261). "layout_paymentM" < "layout_payment_" because 'M'
     * < '_', and "…_fa" < "…_fr" because 'a' < 'r'.
     */
    public final static int layout_payment_failure;
    public final static int layout_payment_fragment = 2131364261;
    public final static int layout_payment_status = 2131364262;
    /**
     * layout_payment_success gets 2131364263, between layout_payment_status (2131364262) and
     * layout_photos (2131364264).
     */
    public final static int layout_payment_success;
    public final static int layout_photos = 2131364264;
    public final static int layout_price = 2131364265;
    public final static int layout_rental_destination = 2131364266;
    public final static int layout_rental_end_ride = 2131364267;
    public final static int layout_rental_in_ride = 2131364268;
    public final static int layout_rest_details = 2131364269;
    public final static int layout_select_restaurant = 2131364270;
    public final static int layout_select_upi = 2131364271;
    public final static int layout_share_experience = 2131364272;
    public final static int layout_suggestions = 2131364273;
    public final static int layout_use_current_location = 2131364274;
    public final static int layout_user_activity_heading = 2131364275;
    public final static int layout_you = 2131364276;
    public final static int left = 2131364277;
    public final static int leftToRight = 2131364278;
    public final static int left_to_right = 2131364279;
    public final static int leftrootview = 2131364280;
    public final static int legacy = 2131364281;
    public final static int lg = 2131364282;
    public final static int lgl = 2131364283;
    public final static int lgl2 = 2131364284;
    public final static int light = 2131364285;
    public final static int like_button_animate = 2131364286;
    public final static int line = 2131364287;
    public final static int line1 = 2131364288;
    public final static int line3 = 2131364289;
    public final static int lineStatus1 = 2131364290;
    public final static int lineStatus2 = 2131364291;
    public final static int lineStatus3 = 2131364292;
    public final static int line_below_images_pager = 2131364293;
    public final static int line_below_rating = 2131364294;
    public final static int line_bottom = 2131364295;
    public final static int line_divider_like_comment = 2131364296;
    public final static int line_nested_top = 2131364297;
    /**
     * linear gets 2131364298, between line_nested_top (2131364297) and linearLayout (2131364299).
     * "line_" < "linea" because '_' < 'a'.
     */
    public final static int linear;
    public final static int linearLayout = 2131364299;
    public final static int linearLayout2 = 2131364300;
    public final static int linearLayout3 = 2131364301;
    public final static int linearLayout4 = 2131364302;
    public final static int linearLayoutAfterRide = 2131364303;
    public final static int linearLayoutBeforeRide = 2131364304;
    public final static int linearLayoutBidValue = 2131364305;
    public final static int linearLayoutCarPool = 2131364306;
    public final static int linearLayoutCarPoolPreferences = 2131364307;
    public final static int linearLayoutCart = 2131364308;
    public final static int linearLayoutCartExpansion = 2131364309;
    public final static int linearLayoutCash = 2131364310;
    public final static int linearLayoutCategories = 2131364311;
    public final static int linearLayoutConfirmOption2 = 2131364312;
    public final static int linearLayoutContact = 2131364313;
    public final static int linearLayoutContactsList = 2131364314;
    public final static int linearLayoutContainer = 2131364315;
    public final static int linearLayoutContent = 2131364316;
    public final static int linearLayoutDebitFrom = 2131364317;
    public final static int linearLayoutDebugOptionsBelow = 2131364318;
    public final static int linearLayoutDelivery = 2131364319;
    public final static int linearLayoutDeliveryCustomer = 2131364320;
    public final static int linearLayoutDeliveryInstructions = 2131364321;
    public final static int linearLayoutDeliverySlot = 2131364322;
    public final static int linearLayoutDeliveryVehicles = 2131364323;
    public final static int linearLayoutDisableEmergencyMode = 2131364324;
    public final static int linearLayoutEmergencyContacts = 2131364325;
    public final static int linearLayoutEndRideTime = 2131364326;
    public final static int linearLayoutFavkDriver = 2131364327;
    public final static int linearLayoutFindaCar = 2131364328;
    public final static int linearLayoutForm = 2131364329;
    public final static int linearLayoutFresh = 2131364330;
    public final static int linearLayoutHighPriority = 2131364331;
    public final static int linearLayoutInner = 2131364332;
    public final static int linearLayoutLogout = 2131364333;
    public final static int linearLayoutLowPriority = 2131364334;
    public final static int linearLayoutMain = 2131364335;
    public final static int linearLayoutMeals = 2131364336;
    /**
     * linearLayoutMultipleTab gets 2131364337, between linearLayoutMeals (2131364336) and
     * linearLayoutMyVehicle (2131364338).
     */
    public final static int linearLayoutMultipleTab;
    public final static int linearLayoutMyVehicle = 2131364338;
    public final static int linearLayoutNoContacts = 2131364339;
    public final static int linearLayoutNoData = 2131364340;
    public final static int linearLayoutNoItems = 2131364341;
    public final static int linearLayoutNoNotifications = 2131364342;
    public final static int linearLayoutNoOffers = 2131364343;
    public final static int linearLayoutNoRides = 2131364344;
    public final static int linearLayoutNoblockDriver = 2131364345;
    public final static int linearLayoutNotificationImage = 2131364346;
    public final static int linearLayoutOTP = 2131364347;
    public final static int linearLayoutOfferConfirm = 2131364348;
    public final static int linearLayoutOffers = 2131364349;
    public final static int linearLayoutOrderData = 2131364350;
    public final static int linearLayoutOuter = 2131364351;
    public final static int linearLayoutPasswordChange = 2131364352;
    public final static int linearLayoutPaymentModeConfirm = 2131364353;
    public final static int linearLayoutPhone = 2131364354;
    public final static int linearLayoutQuantitySelector;
    public final static int linearLayoutRSViewInvoice = 2131364356;
    public final static int linearLayoutReceipt = 2131364357;
    public final static int linearLayoutRentalRequest = 2131364358;
    public final static int linearLayoutRequestMoney = 2131364359;
    public final static int linearLayoutRideDetail = 2131364360;
    public final static int linearLayoutRideShortInfo = 2131364361;
    public final static int linearLayoutRideSummary = 2131364362;
    public final static int linearLayoutRideSummaryContainer = 2131364363;
    public final static int linearLayoutRoot = 2131364364;
    public final static int linearLayoutSendMoney = 2131364365;
    public final static int linearLayoutServerEnvBelow = 2131364366;
    public final static int linearLayoutServerEnvFatafatBelow = 2131364367;
    public final static int linearLayoutServerEnvFreshBelow = 2131364368;
    public final static int linearLayoutServerEnvMenusBelow = 2131364369;
    public final static int linearLayoutSlidingBottom = 2131364370;
    public final static int linearLayoutSubAutos = 2131364371;
    public final static int linearLayoutSubCategories = 2131364372;
    public final static int linearLayoutSubFeed = 2131364373;
    public final static int linearLayoutSubFresh = 2131364374;
    public final static int linearLayoutSubGrocery = 2131364375;
    public final static int linearLayoutSubMeals = 2131364376;
    public final static int linearLayoutSubMenus = 2131364377;
    public final static int linearLayoutSubPay = 2131364378;
    public final static int linearLayoutSubPros = 2131364379;
    public final static int linearLayoutTeam1 = 2131364380;
    public final static int linearLayoutTeam2 = 2131364381;
    public final static int linearLayoutText = 2131364382;
    public final static int linearLayoutTotalFare = 2131364383;
    public final static int linearLayoutWaiting = 2131364384;
    /**
     * linearLayoutWalletContainer gets 2131364385 and linearStripe gets 2131364387, on either side
     * of linearRoot (2131364386). "linearL" < "linearR" < "linearS".
     */
    public final static int linearLayoutWalletContainer;
    public final static int linearRoot = 2131364386;
    public final static int linearStripe;
    public final static int linear_layout_damage_report = 2131364388;
    public final static int listMode = 2131364389;
    public final static int listViewAddonItems = 2131364390;
    public final static int listViewCancelOptions = 2131364391;
    public final static int listViewCart = 2131364392;
    public final static int listViewCharges = 2131364393;
    public final static int listViewEndRideDiscounts = 2131364394;
    public final static int listViewEndRideGeofenceCharges = 2131364395;
    public final static int listViewOffers = 2131364396;
    public final static int listViewPreviousAccounts = 2131364397;
    /**
     * listViewPromoCoupons gets 2131364398, between listViewPreviousAccounts (2131364397) and
     * listViewRecentAddresses (2131364399).
     */
    public final static int listViewPromoCoupons;
    public final static int listViewRecentAddresses = 2131364399;
    public final static int listViewSavedLocations = 2131364400;
    public final static int listViewSearch = 2131364401;
    public final static int listViewSearchMain = 2131364402;
    public final static int listViewStripeTxns = 2131364403;
    public final static int list_item = 2131364404;
    public final static int list_qr = 2131364405;
    public final static int listingHeader = 2131364406;
    public final static int llAccessories = 2131364407;
    /**
     * llAddToCart gets 2131364408, between llAccessories (2131364407) and llAddressListParent
     * (2131364409). "llAddT" < "llAddr" because 'T' < 'r'.
     */
    public final static int llAddToCart;
    public final static int llAddressListParent = 2131364409;
    public final static int llAmount = 2131364410;
    public final static int llAmtToBePaid = 2131364411;
    public final static int llAnswer = 2131364412;
    public final static int llAudio = 2131364413;
    public final static int llBack = 2131364414;
    public final static int llBadReason = 2131364415;
    public final static int llBadges = 2131364416;
    public final static int llBaseFare = 2131364417;
    public final static int llBg = 2131364418;
    public final static int llBgRules = 2131364419;
    public final static int llBidDetails = 2131364420;
    public final static int llBottom = 2131364421;
    public final static int llBottomMain;
    public final static int llBtn = 2131364423;
    public final static int llButtons = 2131364424;
    public final static int llCall = 2131364425;
    public final static int llCamera = 2131364426;
    public final static int llCancelRide = 2131364427;
    public final static int llCarRental = 2131364428;
    public final static int llCard = 2131364429;
    public final static int llCardView = 2131364430;
    public final static int llCardsLogo = 2131364431;
    public final static int llCarpool = 2131364432;
    public final static int llCashToBeCollected = 2131364433;
    public final static int llCashToBePaid = 2131364434;
    public final static int llChatLeft = 2131364435;
    public final static int llChatNow = 2131364436;
    public final static int llCheckoutBar = 2131364437;
    public final static int llCollapParent = 2131364438;
    public final static int llCollapRatingStars = 2131364439;
    public final static int llCollapseRating = 2131364440;
    public final static int llConfirmSeatsOffered = 2131364441;
    public final static int llConnectivityIssues = 2131364442;
    public final static int llContactSyncing = 2131364443;
    public final static int llContainer;
    public final static int llContent = 2131364445;
    public final static int llCorporate = 2131364446;
    public final static int llCountryCode = 2131364447;
    public final static int llCuisinesList = 2131364448;
    public final static int llCustomerDrop = 2131364449;
    public final static int llDeleteCart = 2131364450;
    public final static int llDeliveryFrom = 2131364451;
    public final static int llDeliveryPlace = 2131364452;
    public final static int llDeliveryPlaceFeed = 2131364453;
    public final static int llDescription = 2131364454;
    public final static int llDestLogo = 2131364455;
    public final static int llDetails = 2131364456;
    public final static int llDialingCallActions = 2131364457;
    public final static int llDownload = 2131364458;
    public final static int llDownload_self = 2131364459;
    public final static int llDropLocation;
    public final static int llDropLogo = 2131364461;
    public final static int llEditReview = 2131364462;
    public final static int llEditText = 2131364463;
    public final static int llEstimatedWeight = 2131364464;
    public final static int llExtraCharges = 2131364465;
    public final static int llFareComponents = 2131364466;
    public final static int llFareDetails = 2131364467;
    public final static int llFareEstimate = 2131364468;
    public final static int llFatafat = 2131364469;
    public final static int llFatafatChatPay = 2131364470;
    public final static int llFeedExtraCharges = 2131364471;
    public final static int llFile = 2131364472;
    public final static int llFileDetails = 2131364473;
    public final static int llFileRoot = 2131364474;
    public final static int llFiles = 2131364475;
    public final static int llFinalAddress = 2131364476;
    public final static int llFinalAmount = 2131364477;
    public final static int llFindingADriver = 2131364478;
    public final static int llFromAddress = 2131364479;
    public final static int llFromPlace = 2131364480;
    public final static int llGallery = 2131364481;
    public final static int llGalleryButtonLayout = 2131364482;
    public final static int llImageBg = 2131364483;
    public final static int llImageMessage = 2131364484;
    public final static int llImageMessage_self = 2131364485;
    public final static int llImages = 2131364486;
    public final static int llImages_doc = 2131364487;
    public final static int llIncomingCallActions = 2131364488;
    public final static int llInfoStatus = 2131364489;
    public final static int llInner = 2131364490;
    public final static int llInternet = 2131364491;
    public final static int llItemSuperPromo = 2131364492;
    public final static int llMivevexCash = 2131364493;
    public final static int llLocalView = 2131364494;
    public final static int llLocate = 2131364495;
    public final static int llLocation = 2131364496;
    public final static int llLocationsContainer = 2131364497;
    public final static int llMain = 2131364498;
    public final static int llMenuItem = 2131364499;
    public final static int llMerchantActions = 2131364500;
    public final static int llMerchantMinOrderStrip = 2131364501;
    public final static int llMessage = 2131364502;
    public final static int llMessageBg = 2131364503;
    public final static int llMessageBgLeft = 2131364504;
    public final static int llMessageBgRight = 2131364505;
    public final static int llMessageLayout = 2131364506;
    public final static int llMessageSendBg = 2131364507;
    public final static int llMessage_doc = 2131364508;
    public final static int llMoreInfoOff = 2131364509;
    public final static int llMultipleDelivery = 2131364510;
    public final static int llMyReview = 2131364511;
    public final static int llNoConversation = 2131364512;
    public final static int llNoData = 2131364513;
    public final static int llNoNotifications = 2131364514;
    public final static int llOffer = 2131364515;
    public final static int llOffering = 2131364516;
    public final static int llOneWay;
    public final static int llOrderDeliveredNo = 2131364518;
    public final static int llOrderDeliveredYes = 2131364519;
    public final static int llOrderDetails = 2131364520;
    public final static int llOrderPath = 2131364521;
    public final static int llOtherModesToPay = 2131364522;
    public final static int llOtpContainer;
    public final static int llPaidVia = 2131364524;
    public final static int llParent = 2131364525;
    public final static int llPay = 2131364526;
    public final static int llPayViewContainer = 2131364527;
    /**
     * llPaymentMode and llPaymentOption get 2131364528 and 2131364529. llPaymentOption is a prefix
     * of llPaymentOptions (2131364530), so it sorts immediately before it.
     */
    public final static int llPaymentMode;
    public final static int llPaymentOption;
    public final static int llPaymentOptions = 2131364530;
    public final static int llPaymentSummary = 2131364531;
    public final static int llPermission = 2131364532;
    public final static int llPlaceHolder = 2131364533;
    public final static int llPlaceParent = 2131364534;
    public final static int llPoints = 2131364535;
    public final static int llPos = 2131364536;
    public final static int llPreview = 2131364537;
    public final static int llPromoContent = 2131364538;
    public final static int llQuantity = 2131364539;
    public final static int llRaiseBidButton = 2131364540;
    public final static int llRating = 2131364541;
    public final static int llRatingMain = 2131364542;
    public final static int llRatingParent = 2131364543;
    public final static int llRatingStars = 2131364544;
    public final static int llRazorPay = 2131364545;
    public final static int llRecentSearch = 2131364546;
    public final static int llReferralCode;
    public final static int llReferralImageVideo = 2131364548;
    public final static int llReject = 2131364549;
    public final static int llRenew = 2131364550;
    public final static int llReply = 2131364551;
    public final static int llRestReplyInner = 2131364552;
    public final static int llRetry = 2131364553;
    public final static int llReview = 2131364554;
    public final static int llReviewLocation = 2131364555;
    public final static int llRideInfo = 2131364556;
    public final static int llRides = 2131364557;
    public final static int llRightDrawer = 2131364558;
    public final static int llRoot = 2131364559;
    public final static int llRootSearchSuggestion = 2131364560;
    public final static int llRootVendorDirectSearch = 2131364561;
    public final static int llRoot_doc = 2131364562;
    public final static int llRoot_self = 2131364563;
    /**
     * llRoundTrip and llSTerms get 2131364564 and 2131364565. llSTerms precedes llSavedLocation
     * (2131364566) because 'T' sorts below 'a'.
     */
    public final static int llRoundTrip;
    public final static int llSTerms;
    public final static int llSavedLocation = 2131364566;
    public final static int llSavingsValue = 2131364567;
    public final static int llSearch = 2131364568;
    public final static int llSearchCart = 2131364569;
    public final static int llSearchCartContainer = 2131364570;
    public final static int llSearchContainer = 2131364571;
    public final static int llSearchCross = 2131364572;
    public final static int llSearchResults = 2131364573;
    public final static int llSeeAll = 2131364574;
    public final static int llSelectCategory = 2131364575;
    public final static int llSetAnywhere = 2131364576;
    public final static int llSetLocationOnMap;
    public final static int llShadowPeek = 2131364578;
    public final static int llShare = 2131364579;
    public final static int llShuttle = 2131364580;
    public final static int llStarContent = 2131364581;
    public final static int llStarPurchase = 2131364582;
    public final static int llSuggestions = 2131364583;
    public final static int llSuperBottom = 2131364584;
    public final static int llSuperCarpool = 2131364585;
    /**
     * llSuperEbikes (2131364586) is the last literal ll field here. The next declared field,
     * radioPos, is assigned 2131365043, which is 457 higher, and the blank llTotalFare gets
     * 2131364603.
     */
    public final static int llSuperEbikes = 2131364586;


	/**
	 * radioPos and the two blank fields after it get 2131365043 to 2131365045 (0xcb3 to 0xcb5) in
	 * the static block, immediately below random (0xcb6).
	 */
	public static final int radioPos;
	public static final int radioRazorPay;
	public static final int radioStripeCard;
	/**
	 * random is 2131365046; subtracting 2131361792 leaves 3254 = 0xcb6, so it equals 0x7f0a0cb6.
	 */
	public static final int random = 2131365046;
	public static final int rating = 2131365047;
	/**
	 * ratingBar gets 2131365048, between rating (2131365047) and ratingBar2 (2131365049).
	 */
	public static final int ratingBar;
	public static final int ratingBar2 = 2131365049;
	/**
	 * ratingBarFeedback and ratingBarRSFeedback get 2131365050 and 2131365051. "ratingBarF" <
	 * "ratingBarR", and "ratingBarRS" < "ratingBarRe" (2131365052) because 'S' < 'e'.
	 */
	public static final int ratingBarFeedback;
	public static final int ratingBarRSFeedback;
	public static final int ratingBarReview = 2131365052;
	public static final int ratingView = 2131365053;
	public static final int ratingView1 = 2131365054;
	public static final int ratingView2 = 2131365055;
	public static final int rating_bar = 2131365056;
	public static final int rating_bar_add_post = 2131365057;
	public static final int ratio = 2131365058;
	public static final int rbAddress = 2131365059;
	public static final int rbDay = 2131365060;
	public static final int rbFlatDiscount = 2131365061;
	public static final int rbItem = 2131365062;
	public static final int rbPerDay = 2131365063;
	public static final int rbPerTrip = 2131365064;
	public static final int rbPercentage = 2131365065;
	public static final int rbRating = 2131365066;
	public static final int rb_asap = 2131365067;
	/**
	 * rb_female and rb_group get 2131365068 and 2131365069, and rb_male and rb_none get 2131365071
	 * and 2131365072. They interleave with the literal rb_asap (2131365067) and rb_item_view
	 * (2131365070).
	 */
	public static final int rb_female;
	public static final int rb_group;
	public static final int rb_item_view = 2131365070;
	public static final int rb_male;
	public static final int rb_none;
	public static final int rb_reason = 2131365073;
	public static final int rb_st = 2131365074;
	public static final int readStatus = 2131365075;
	public static final int record_button = 2131365076;
	public static final int record_view = 2131365077;
	public static final int rectangle = 2131365078;
	public static final int rectangleHorizontalOnly = 2131365079;
	public static final int rectangleVerticalOnly = 2131365080;
	public static final int rectangles = 2131365081;
	public static final int recycleViewBlocked = 2131365082;
	public static final int recycleViewFavourite = 2131365083;
	public static final int recycle_noti_settings = 2131365084;
	public static final int recycle_view_damage_image = 2131365085;
	public static final int recycler = 2131365086;
	public static final int recyclerView = 2131365087;
	public static final int recyclerViewCategoryItems = 2131365088;
	public static final int recyclerViewChat = 2131365089;
	public static final int recyclerViewChatOptions = 2131365090;
	public static final int recyclerViewContacts = 2131365091;
	public static final int recyclerViewCuisinesList = 2131365092;
	public static final int recyclerViewDeliverySlots = 2131365093;
	public static final int recyclerViewEmergencyContacts = 2131365094;
	public static final int recyclerViewItems = 2131365095;
	public static final int recyclerViewLb = 2131365096;
	public static final int recyclerViewLogs = 2131365097;
	public static final int recyclerViewMenu = 2131365098;
	public static final int recyclerViewOffers;
	public static final int recyclerViewPendingPayments = 2131365100;
	public static final int recyclerViewPhoneContacts = 2131365101;
	public static final int recyclerViewRestaurant = 2131365102;
	public static final int recyclerViewReviews = 2131365103;
	public static final int recyclerViewRideTransactions = 2131365104;
	public static final int recyclerViewSchedule = 2131365105;
	public static final int recyclerViewSupportFaq = 2131365106;
	public static final int recyclerViewVehiclesConfirmRide;
	public static final int recyclerViewWalletTransactions = 2131365108;
	public static final int recycler_cancellation_reasons = 2131365109;
	public static final int recycler_categories = 2131365110;
	public static final int recycler_delivery_home = 2131365111;
	public static final int recycler_favourite_vendors = 2131365112;
	public static final int recycler_view = 2131365113;
	public static final int recycler_view_damage_report = 2131365114;
	public static final int recycler_view_feed = 2131365115;
	public static final int recycler_view_feed_detail = 2131365116;
	public static final int recycler_view_offers = 2131365117;
	public static final int recycler_view_photos = 2131365118;
	public static final int recycler_view_rental_station = 2131365119;
	/**
	 * recycleview_rides gets 2131365120, after recycler_view_rental_station (2131365119). Both
	 * start with "recycle", and then 'r' (0x72) < 'v' (0x76), so it sorts after every "recycler"
	 * name.
	 */
	public static final int recycleview_rides;
	public static final int regular = 2131365121;
	public static final int reject_call_arrow_up_four = 2131365122;
	public static final int reject_call_arrow_up_one = 2131365123;
	public static final int reject_call_arrow_up_three = 2131365124;
	public static final int reject_call_arrow_up_two = 2131365125;
	/**
	 * relative gets 2131365126. As a prefix of every relative… name it sorts before them, and
	 * relativeIn (2131365128) is two above.
	 */
	public static final int relative;
	public static final int relativeAddPayStackCard = 2131365127;
	public static final int relativeIn = 2131365128;
	public static final int relativeInfo = 2131365129;
	public static final int relativeItem = 2131365130;
	public static final int relativeLayout = 2131365131;
	public static final int relativeLayoutAbout = 2131365132;
	public static final int relativeLayoutAcceptCard = 2131365133;
	public static final int relativeLayoutAddressBook = 2131365134;
	public static final int relativeLayoutAuto = 2131365135;
	public static final int relativeLayoutBottomContainer = 2131365136;
	public static final int relativeLayoutCallDriver = 2131365137;
	public static final int relativeLayoutCallMivevex = 2131365138;
	public static final int relativeLayoutCartTop = 2131365139;
	public static final int relativeLayoutCash = 2131365140;
	public static final int relativeLayoutChangeDropLocationParent = 2131365141;
	public static final int relativeLayoutContainer = 2131365142;
	public static final int relativeLayoutConvenienceCharge = 2131365143;
	public static final int relativeLayoutCreatedAt = 2131365144;
	public static final int relativeLayoutCustom = 2131365145;
	public static final int relativeLayoutCustomFatafat = 2131365146;
	public static final int relativeLayoutCustomFresh = 2131365147;
	public static final int relativeLayoutCustomMenus = 2131365148;
	public static final int relativeLayoutDebugOptions = 2131365149;
	public static final int relativeLayoutDeliveryAddress = 2131365150;
	public static final int relativeLayoutDestinationSearchBar = 2131365151;
	public static final int relativeLayoutDriverImage = 2131365152;
	public static final int relativeLayoutDriverTip = 2131365153;
	public static final int relativeLayoutEmergencyContact = 2131365154;
	public static final int relativeLayoutEnableLogging = 2131365155;
	public static final int relativeLayoutEndRideStartEndInfo = 2131365156;
	public static final int relativeLayoutEndRideWaitTime = 2131365157;
	public static final int relativeLayoutEventType = 2131365158;
	public static final int relativeLayoutFABTest = 2131365159;
	public static final int relativeLayoutFAC = 2131365160;
	public static final int relativeLayoutFAQ = 2131365161;
	public static final int relativeLayoutFare = 2131365162;
	public static final int relativeLayoutFareEstimateDetails = 2131365163;
	public static final int relativeLayoutFinalFare = 2131365164;
	public static final int relativeLayoutFragContainer = 2131365165;
	public static final int relativeLayoutFreeCharge = 2131365166;
	public static final int relativeLayoutGreat = 2131365167;
	public static final int relativeLayoutGuess = 2131365168;
	public static final int relativeLayoutInitialSearchBar = 2131365169;
	public static final int relativeLayoutInner = 2131365170;
	public static final int relativeLayoutIssueWithRide = 2131365171;
	public static final int relativeLayoutItem = 2131365172;
	public static final int relativeLayoutItemImage = 2131365173;
	public static final int relativeLayoutMivevexPay = 2131365174;
	public static final int relativeLayoutLikeUs = 2131365175;
	public static final int relativeLayoutLive = 2131365176;
	public static final int relativeLayoutLiveFatafat = 2131365177;
	public static final int relativeLayoutLiveFresh = 2131365178;
	public static final int relativeLayoutLiveMenus = 2131365179;
	public static final int relativeLayoutLuggageCharge = 2131365180;
	public static final int relativeLayoutMailUs = 2131365181;
	public static final int relativeLayoutMain = 2131365182;
	public static final int relativeLayoutMap = 2131365183;
	public static final int relativeLayoutMapLite = 2131365184;
	public static final int relativeLayoutMobikwik = 2131365185;
	public static final int relativeLayoutMpesa = 2131365186;
	public static final int relativeLayoutNewPassword = 2131365187;
	public static final int relativeLayoutNoMenus = 2131365188;
	public static final int relativeLayoutNoPayments = 2131365189;
	public static final int relativeLayoutOldPassword = 2131365190;
	public static final int relativeLayoutOr = 2131365191;
	public static final int relativeLayoutOtherCancelOptionInner = 2131365192;
	public static final int relativeLayoutPaidUsingFreeCharge = 2131365193;
	public static final int relativeLayoutPaidUsingMivevexCash = 2131365194;
	public static final int relativeLayoutPaidUsingMobikwik = 2131365195;
	public static final int relativeLayoutPaidUsingMpesa = 2131365196;
	public static final int relativeLayoutPaidUsingPaytm = 2131365197;
	public static final int relativeLayoutPayStack = 2131365198;
	public static final int relativeLayoutPayTransactions = 2131365199;
	public static final int relativeLayoutPaymentMode = 2131365200;
	public static final int relativeLayoutPaytm = 2131365201;
	public static final int relativeLayoutPhoneNumber = 2131365202;
	public static final int relativeLayoutPriorityTip = 2131365203;
	public static final int relativeLayoutPrivacy = 2131365204;
	public static final int relativeLayoutProceed = 2131365205;
	public static final int relativeLayoutProfileVerification = 2131365206;
	public static final int relativeLayoutRank = 2131365207;
	public static final int relativeLayoutRateUs = 2131365208;
	public static final int relativeLayoutRefundFare = 2131365209;
	public static final int relativeLayoutRetypePassword = 2131365210;
	public static final int relativeLayoutRideEndWithImage = 2131365211;
	public static final int relativeLayoutRideSummary = 2131365212;
	public static final int relativeLayoutRoot = 2131365213;
	public static final int relativeLayoutScore = 2131365214;
	public static final int relativeLayoutSearch = 2131365215;
	public static final int relativeLayoutSendMoney = 2131365216;
	public static final int relativeLayoutServerEnv = 2131365217;
	public static final int relativeLayoutServerEnvFatafat = 2131365218;
	public static final int relativeLayoutServerEnvFresh = 2131365219;
	public static final int relativeLayoutServerEnvMenus = 2131365220;
	public static final int relativeLayoutServiceFare = 2131365221;
	public static final int relativeLayoutShowAllDrivers = 2131365222;
	public static final int relativeLayoutShowDriverInfo = 2131365223;
	/**
	 * relativeLayoutShowMore gets 2131365224, between relativeLayoutShowDriverInfo (2131365223)
	 * and relativeLayoutSlider (2131365225).
	 */
	public static final int relativeLayoutShowMore;
	public static final int relativeLayoutSlider = 2131365225;
	public static final int relativeLayoutStaging = 2131365226;
	public static final int relativeLayoutStartEnd = 2131365227;
	public static final int relativeLayoutStatus = 2131365228;
	public static final int relativeLayoutStripe = 2131365229;
	public static final int relativeLayoutStripeCard = 2131365230;
	public static final int relativeLayoutTNC = 2131365231;
	public static final int relativeLayoutTeamInfo = 2131365232;
	public static final int relativeLayoutTelr = 2131365233;
	public static final int relativeLayoutTest8012 = 2131365234;
	public static final int relativeLayoutTestFatafat = 2131365235;
	public static final int relativeLayoutTestFresh = 2131365236;
	public static final int relativeLayoutTestMenus = 2131365237;
	public static final int relativeLayoutTo = 2131365238;
	public static final int relativeLayoutTollCharge = 2131365239;
	public static final int relativeLayoutTotalFare = 2131365240;
	public static final int relativeLayoutTypeHome = 2131365241;
	public static final int relativeLayoutTypeOther = 2131365242;
	public static final int relativeLayoutTypeWork = 2131365243;
	public static final int relativeLayoutUserName = 2131365244;
	public static final int relativeLayoutWallet = 2131365245;
	public static final int relativeLayoutWalletTransactions = 2131365246;
	/**
	 * relativeRoot gets 2131365247, between relativeLayoutWalletTransactions (2131365246) and
	 * relativeStatusBar (2131365248).
	 */
	public static final int relativeRoot;
	public static final int relativeStatusBar = 2131365248;
	public static final int relativeslot = 2131365249;
	public static final int rentalAdditionalInformation = 2131365250;
	public static final int rentalAdditionalInformation_to_dashboardDetails = 2131365251;
	public static final int rentalAdditionalInformation_to_uploadVehicleImage = 2131365252;
	public static final int rentalBookingDetails = 2131365253;
	public static final int rentalBookingDetailsHost = 2131365254;
	public static final int rentalBookingDetails_to_rentalStartRide = 2131365255;
	public static final int rentalCalendar = 2131365256;
	public static final int rentalDeliveryHotspots = 2131365257;
	public static final int rentalHistoryDetailsHost = 2131365258;
	public static final int rentalPriceDiscount = 2131365259;
	public static final int rentalRequests_to_ongoingTripRental = 2131365260;
	public static final int rentalRequests_to_rentalBookingDetails = 2131365261;
	public static final int rentalStartRide = 2131365262;
	public static final int rentalStartRide_to_rentalAdditionalInformation = 2131365263;
	public static final int rentalVehicleAvailability = 2131365264;
	public static final int rentalVehicleAvailability_to_rentalVehicleFeatures = 2131365265;
	public static final int rentalVehicleCondition = 2131365266;
	public static final int rentalVehicleCondition_to_uploadVehicleImage = 2131365267;
	public static final int rentalVehicleDescription = 2131365268;
	public static final int rentalVehicleDescription_to_newVehicleRequestStatus = 2131365269;
	public static final int rentalVehicleDistance = 2131365270;
	public static final int rentalVehicleExtraFeatures = 2131365271;
	public static final int rentalVehicleFeatures = 2131365272;
	public static final int rentalVehicleFeatures_to_rentalVehicleDescription = 2131365273;
	public static final int rentalVehicleInstructions = 2131365274;
	public static final int rentalVehicleLocation = 2131365275;
	public static final int rentalVehicleLocation_to_rentalVehicleRadius = 2131365276;
	public static final int rentalVehicleRadius = 2131365277;
	public static final int rental_request_viewpager = 2131365278;
	public static final int rentel_request_tabs = 2131365279;
	public static final int reorderBtn = 2131365280;
	public static final int reply_call_arrow_up_four = 2131365281;
	public static final int reply_call_arrow_up_one = 2131365282;
	public static final int reply_call_arrow_up_three = 2131365283;
	public static final int reply_call_arrow_up_two = 2131365284;
	public static final int report_drawn = 2131365285;
	public static final int reportincident = 2131365286;
	public static final int requestStatus = 2131365287;
	public static final int requestStatus_to_homeCarRental = 2131365288;
	public static final int restart = 2131365289;
	public static final int retry_layout = 2131365290;
	public static final int retry_loader = 2131365291;
	public static final int reverse = 2131365292;
	public static final int reverseSawtooth = 2131365293;
	public static final int rfc822 = 2131365294;
	public static final int rg = 2131365295;
	public static final int rgDiscountType = 2131365296;
	public static final int rgTripType = 2131365297;
	public static final int rg_time_slot = 2131365298;
	public static final int rgl = 2131365299;
	public static final int rgl2 = 2131365300;
	public static final int rh_bt_submit = 2131365301;
	public static final int ride_fare_txt = 2131365302;
	public static final int ride_fare_value = 2131365303;
	public static final int ride_status_txt = 2131365304;
	/**
	 * ride_tabs and ride_viewpager get 2131365305 and 2131365306, between ride_status_txt
	 * (2131365304) and right (2131365307). "ride_" < "righ" because 'd' < 'g'.
	 */
	public static final int ride_tabs;
	public static final int ride_viewpager;
	public static final int right = 2131365307;
	public static final int rightToLeft = 2131365308;
	public static final int right_icon = 2131365309;
	public static final int right_side = 2131365310;
	public static final int right_to_left = 2131365311;
	public static final int rippleBackground = 2131365312;
	public static final int rl = 2131365313;
	public static final int rl1 = 2131365314;
	public static final int rl2 = 2131365315;
	public static final int rl3 = 2131365316;
	public static final int rlActionBar = 2131365317;
	public static final int rlAddToCart = 2131365318;
	public static final int rlAddressLabels = 2131365319;
	public static final int rlAmount = 2131365320;
	public static final int rlAsk = 2131365321;
	public static final int rlAssigningBidding = 2131365322;
	public static final int rlAssigningNormal = 2131365323;
	public static final int rlAutoRenewal = 2131365324;
	public static final int rlBack = 2131365325;
	public static final int rlBadge;
	public static final int rlBar = 2131365327;
	public static final int rlBenefits = 2131365328;
	public static final int rlBottomButton = 2131365329;
	public static final int rlCallingButtons = 2131365330;
	public static final int rlCancelRide = 2131365331;
	public static final int rlCashPayment = 2131365332;
	public static final int rlCentrePin = 2131365333;
	public static final int rlConfirmOptionsContainer = 2131365334;
	public static final int rlContainer;
	public static final int rlCreateHandle = 2131365336;
	public static final int rlCross = 2131365337;
	public static final int rlCuisines = 2131365338;
	public static final int rlDate = 2131365339;
	public static final int rlDelete = 2131365340;
	public static final int rlDeliveryCharge = 2131365341;
	public static final int rlDeliveryCustomer = 2131365342;
	public static final int rlDeliveryFrom = 2131365343;
	public static final int rlDest = 2131365344;
	public static final int rlDriverId = 2131365345;
	public static final int rlDriverRating = 2131365346;
	public static final int rlDrop = 2131365347;
	public static final int rlDropParent = 2131365348;
	public static final int rlEarliestDelivery = 2131365349;
	public static final int rlEngagedContainer = 2131365350;
	/**
	 * rlEngagedContainer1 gets 2131365351, one above rlEngagedContainer (2131365350), because the
	 * shorter name sorts first.
	 */
	public static final int rlEngagedContainer1;
	public static final int rlEnterPromo = 2131365352;
	public static final int rlExpire = 2131365353;
	public static final int rlFacebook = 2131365354;
	public static final int rlFareSummaryContainer = 2131365355;
	public static final int rlFareValues = 2131365356;
	public static final int rlFeatured = 2131365357;
	public static final int rlFeed = 2131365358;
	public static final int rlFeedback = 2131365359;
	public static final int rlFeild = 2131365360;
	public static final int rlFilter = 2131365361;
	public static final int rlFilterTitleBar = 2131365362;
	public static final int rlFragment = 2131365363;
	public static final int rlFreeCharge = 2131365364;
	public static final int rlFreeCoupons = 2131365365;
	public static final int rlFresh = 2131365366;
	public static final int rlFreshCall = 2131365367;
	public static final int rlFreshSort = 2131365368;
	public static final int rlFullTimeVideoPlayer;
	public static final int rlGoogle = 2131365370;
	public static final int rlHeader = 2131365371;
	public static final int rlIciciUpi = 2131365372;
	public static final int rlImageMessage = 2131365373;
	public static final int rlImageMessage_self = 2131365374;
	public static final int rlInfo = 2131365375;
	public static final int rlInitialDropLocationContainer = 2131365376;
	public static final int rlInner = 2131365377;
	public static final int rlInput = 2131365378;
	public static final int rlMivevexStar = 2131365379;
	public static final int rlJungleApisDisable = 2131365380;
	public static final int rlLayoutNoVender = 2131365381;
	public static final int rlLeaderBoard;
	public static final int rlLocalView = 2131365383;
	public static final int rlLuggageChargesNew = 2131365384;
	public static final int rlMain = 2131365385;
	public static final int rlMainContainer = 2131365386;
	public static final int rlMainLayout = 2131365387;
	public static final int rlMap = 2131365388;
	public static final int rlMapContainer = 2131365389;
	public static final int rlMapLayout = 2131365390;
	public static final int rlMarkAssigning = 2131365391;
	public static final int rlMarkerPin = 2131365392;
	public static final int rlMeals = 2131365393;
	public static final int rlMenuBack = 2131365394;
	public static final int rlMenuLabelfatat = 2131365395;
	public static final int rlMenuSuperScreen = 2131365396;
	public static final int rlMenus = 2131365397;
	public static final int rlMenusCartSelected = 2131365398;
	public static final int rlMenusCartSelectedInner = 2131365399;
	public static final int rlMessage = 2131365400;
	public static final int rlMessages = 2131365401;
	public static final int rlMessagesLeft = 2131365402;
	public static final int rlMessagesRight = 2131365403;
	public static final int rlMessagesSend = 2131365404;
	public static final int rlMobikwik = 2131365405;
	public static final int rlMonthly = 2131365406;
	public static final int rlNoOfStops = 2131365407;
	public static final int rlNoReviews = 2131365408;
	public static final int rlNoSearchResults = 2131365409;
	public static final int rlNotes = 2131365410;
	public static final int rlOTPContainer = 2131365411;
	public static final int rlOffer = 2131365412;
	public static final int rlOffering = 2131365413;
	public static final int rlOrderDay = 2131365414;
	public static final int rlOrderNotDelivered = 2131365415;
	public static final int rlOrderStatus = 2131365416;
	public static final int rlOrderStatusFeed = 2131365417;
	public static final int rlOrderStatusMapPeek = 2131365418;
	public static final int rlOtherModesToPay = 2131365419;
	public static final int rlPager = 2131365420;
	public static final int rlPaidUsingCorporate = 2131365421;
	public static final int rlPaidUsingPOS = 2131365422;
	public static final int rlPaidUsingRazorpay = 2131365423;
	public static final int rlPartTimeVideoPlayer;
	public static final int rlPaytm = 2131365425;
	public static final int rlPaytmAllInOne = 2131365426;
	public static final int rlPerson = 2131365427;
	public static final int rlPhone = 2131365428;
	public static final int rlPickup = 2131365429;
	public static final int rlPickupDropAssigning = 2131365430;
	public static final int rlPickupParent = 2131365431;
	public static final int rlPlaceSearchList = 2131365432;
	public static final int rlPlan1 = 2131365433;
	public static final int rlPlan2 = 2131365434;
	public static final int rlPrivacyPreferences = 2131365435;
	public static final int rlPros = 2131365436;
	public static final int rlQuantitySel = 2131365437;
	public static final int rlRatingCount = 2131365438;
	public static final int rlReceipt = 2131365439;
	public static final int rlReferWinVideoPlayer = 2131365440;
	public static final int rlReferralCodeSheet;
	public static final int rlRegionDisplayContainer = 2131365442;
	public static final int rlRegionsListContainer = 2131365443;
	public static final int rlReinvite = 2131365444;
	public static final int rlReschdule = 2131365445;
	public static final int rlRestartTimer = 2131365446;
	public static final int rlRestaurantInfo = 2131365447;
	public static final int rlRestaurantReply = 2131365448;
	public static final int rlRetryOptions = 2131365449;
	public static final int rlReview = 2131365450;
	public static final int rlRideDetails = 2131365451;
	public static final int rlRideEndFeedbackContainer = 2131365452;
	public static final int rlRides = 2131365453;
	/**
	 * rlRoot gets 2131365454, between rlRides (2131365453) and rlRootNewOrder (2131365455), being
	 * a prefix of the latter.
	 */
	public static final int rlRoot;
	public static final int rlRootNewOrder = 2131365455;
	public static final int rlRootTiming = 2131365456;
	public static final int rlSearch = 2131365457;
	/**
	 * rlSearchLocation (2131365458) ends this literal run. The blank rlShareDriver is set to
	 * 2131365462 in the static block.
	 */
	public static final int rlSearchLocation = 2131365458;


    /**
     * This run takes values from across the number space: BookingDateTime is 2131361796
     * (0x7f0a0004), while etReferralCode at its end is 2131363079 (0x7f0a0507). Each field here
     * sits by value among the hex fields above rather than after them.
     */
    public static final int BookingDateTime = 2131361796;
    public static final int BookingPriceValue = 2131361797;
    public static final int Complimentstext = 2131361799;
    public static final int NotificationBell = 2131361813;
    /**
     * actionbar_title (2131361902 = 0x6e) lies between actionbar (0x6d) and actions (0x6f).
     */
    public static final int actionbar_title = 2131361902;
    public static final int active_rv = 2131361904;
    public static final int bCancel = 2131361980;
    public static final int bConfirm = 2131361984;
    public static final int bConfirmPickup = 2131361985;
    public static final int bJoin = 2131361989;
    public static final int bLoginPhoneNumber = 2131361992;
    public static final int bPartnerWithMivevex = 2131362003;
    public static final int bPayTip = 2131362004;
    public static final int bPositive = 2131362006;
    public static final int bPromoSubmit = 2131362007;
    public static final int bRequestARide = 2131362009;
    public static final int bRetry = 2131362011;
    public static final int bUseCoupon = 2131362014;
    public static final int badge1 = 2131362017;
    public static final int badge2 = 2131362018;
    public static final int badgePlus = 2131362020;
    public static final int badgesScrollView = 2131362023;
    public static final int bottomsheet_content = 2131362086;
    public static final int bsEnterDetails = 2131362099;
    public static final int btAccept = 2131362201;
    public static final int btAddmore = 2131362204;
    public static final int btBackToRide = 2131362205;
    public static final int btCancel = 2131362208;
    public static final int btContinue = 2131362215;
    public static final int btNextText = 2131362222;
    public static final int btProceed = 2131362224;
    public static final int btSchedule = 2131362229;
    public static final int btSendRequest = 2131362231;
    public static final int btSkip = 2131362233;
    public static final int btSubmit = 2131362236;
    public static final int btSubmitNotification = 2131362238;
    public static final int bt_accept = 2131362240;
    public static final int bt_back = 2131362241;
    public static final int bt_cancel = 2131362242;
    public static final int bt_filters = 2131362243;
    public static final int bt_recurr = 2131362244;
    public static final int bt_skip = 2131362245;
    public static final int bt_submit = 2131362246;
    public static final int btnAageBadhe = 2131362247;
    public static final int btnCancel = 2131362255;
    public static final int btnClaimGift = 2131362260;
    /**
     * btnClaimGift, btnClose and btnConfirm hold the consecutive values 2131362260 to 2131362262,
     * because "btnCla" < "btnClo" < "btnCo".
     */
    public static final int btnClose = 2131362261;
    public static final int btnConfirm = 2131362262;
    public static final int btnDeleteMyAccount = 2131362269;
    public static final int btnDone = 2131362270;
    public static final int btnGoToHome = 2131362276;
    public static final int btnNavigation = 2131362279;
    public static final int btnOk = 2131362285;
    public static final int btnPayNow = 2131362287;
    public static final int btnRefer = 2131362290;
    public static final int btnReschedule = 2131362292;
    public static final int btnSave = 2131362297;
    public static final int btnSelectSeats = 2131362299;
    public static final int btnSendSMS = 2131362301;
    public static final int btnStartRide = 2131362305;
    public static final int btnSubmit = 2131362306;
    public static final int btnTryAgain = 2131362311;
    public static final int btnWhatWeDo = 2131362315;
    public static final int buttonApplyPromo = 2131362342;
    public static final int buttonCancel = 2131362346;
    public static final int buttonClear = 2131362351;
    public static final int buttonConfirm = 2131362352;
    public static final int buttonConfirmRequest = 2131362353;
    public static final int buttonContinue = 2131362355;
    public static final int buttonDone = 2131362358;
    public static final int buttonInviteFriends = 2131362366;
    public static final int buttonMapLocation = 2131362369;
    public static final int buttonOk = 2131362373;
    public static final int buttonSelect = 2131362390;
    public static final int buttonSubmitFeedback = 2131362392;
    public static final int buttonTipDriver = 2131362396;
    public static final int buttonYes = 2131362400;
    public static final int calendar_view = 2131362418;
    public static final int card = 2131362439;
    public static final int cardViewBg = 2131362446;
    public static final int cardViewPromoBanner = 2131362449;
    public static final int cbService = 2131362479;
    public static final int cbTerms = 2131362480;
    public static final int circularProgressBar = 2131362514;
    public static final int clAirportTaxiServiceParent = 2131362524;
    public static final int clCarRentalServiceParent = 2131362533;
    public static final int clFareComponents = 2131362547;
    public static final int clFirst = 2131362550;
    public static final int clFullTimePartner = 2131362551;
    public static final int clFullTimeVideoView = 2131362552;
    public static final int clLinkedCustomer = 2131362560;
    public static final int clPartTimeVideoView = 2131362570;
    public static final int clPartnerTypes = 2131362572;
    public static final int clRoot = 2131362586;
    public static final int clRoute = 2131362589;
    public static final int clSavings = 2131362590;
    public static final int clShuttleServiceParent = 2131362594;
    public static final int clTaxiServiceParent = 2131362597;
    public static final int clTopBar = 2131362601;
    public static final int clVideo = 2131362608;
    /**
     * confirm_text (2131362683 = 0x37b) precedes constraintLayoutRoot (0x384) because "conf" <
     * "cons".
     */
    public static final int confirm_text = 2131362683;
    public static final int constraintLayoutRoot = 2131362692;
    public static final int customerInRideMyLocationBtn = 2131362749;
    public static final int cvBanner = 2131362754;
    public static final int cvFullTimePartner = 2131362773;
    public static final int cvPartTimePartner = 2131362783;
    public static final int cvPaymentMethod = 2131362784;
    public static final int cvPolicys = 2131362789;
    public static final int cvPreferences = 2131362790;
    public static final int cvReferMore = 2131362792;
    public static final int cvReferWin = 2131362793;
    public static final int cvScheduleTime = 2131362798;
    public static final int cvTotalEarning = 2131362804;
    public static final int dVehicleName = 2131362829;
    public static final int dVehicleNumber = 2131362830;
    public static final int dVehicle_brand_name = 2131362831;
    public static final int dVehicle_brand_text = 2131362832;
    public static final int dVehicle_name_text = 2131362833;
    public static final int dVehicle_number_text = 2131362834;
    /**
     * dec_seat (2131362849) has a literal, so "case R$id.dec_seat:" compiles. Its counterpart
     * inc_seat is blank and cannot appear in a case label.
     */
    public static final int dec_seat = 2131362849;
    public static final int dividerone_view = 2131362912;
    public static final int dividertwo_view = 2131362913;
    public static final int editTextBidValue = 2131362947;
    public static final int editTextFeedback = 2131362956;
    public static final int editTextOtherCancelOption = 2131362966;
    public static final int editTextPhoneNumber = 2131362969;
    public static final int editTextPromoCode = 2131362970;
    public static final int editTextRSFeedback = 2131362971;
    public static final int etAdditionalFare = 2131363015;
    public static final int etConfirmSeatsAvailable = 2131363025;
    public static final int etCustName = 2131363028;
    public static final int etDriverName = 2131363032;
    public static final int etDriverPhone = 2131363033;
    public static final int etFeedBack = 2131363040;
    public static final int etFlightNumber = 2131363043;
    public static final int etInstructions = 2131363046;
    public static final int etOnboardingEmail = 2131363056;
    public static final int etOnboardingLastName = 2131363057;
    public static final int etOnboardingName = 2131363058;
    public static final int etOtp = 2131363060;
    public static final int etOtp1 = 2131363061;
    public static final int etOtp2 = 2131363062;
    public static final int etOtp3 = 2131363063;
    public static final int etOtp4 = 2131363064;
    public static final int etPhone = 2131363067;
    /**
     * etReferralCode is the last field in the class with a literal initializer. Every field
     * declared after it, up to the static block, is blank and must be assigned there exactly once,
     * or compilation fails.
     */
    public static final int etReferralCode = 2131363079;

    /**
     * glTop starts the blank run. Like every field below, it is read from R$id at run time instead
     * of being copied into the calling class. Changing its value in the static block therefore
     * reaches callers without recompiling them, unlike the literal fields.
     */
    public static final int glTop;
    public static final int gridViewRSFeedbackReasons;
    public static final int groupAddHome;
    public static final int groupAddPlace;
    public static final int groupAddWork;
    public static final int groupAirportCharge;
    public static final int groupBadgesNormal;
    public static final int groupBanner;
    public static final int groupBidValue;
    public static final int groupBookingTimeReturn;
    public static final int groupCallDriver;
    public static final int groupCashback;
    public static final int groupCongestionCharge;
    public static final int groupContent;
    public static final int groupCustomerReferral;
    public static final int groupDOB;
    public static final int groupDiscount;
    public static final int groupDriverAllowance;
    public static final int groupDriverDetails;
    public static final int groupDrop;
    public static final int groupEditTextPhoneNumber;
    public static final int groupFlightNumber;
    public static final int groupGender;
    public static final int groupGiftRide;
    public static final int groupInviteEarn;
    public static final int groupLocation1;
    public static final int groupLocation2;
    public static final int groupMLMBanner;
    public static final int groupNetTax1;
    public static final int groupNetTax2;
    public static final int groupNightCharges;
    public static final int groupNoData;
    public static final int groupNoNet;
    public static final int groupNoOffers;
    public static final int groupNoReferredUsers;
    public static final int groupNotes;
    public static final int groupOR;
    public static final int groupOffer;
    public static final int groupOneWayRoundTrip;
    public static final int groupOtpViaCall;
    public static final int groupPackages;
    public static final int groupPaymentModeConfirm;
    public static final int groupPerKm;
    public static final int groupPerKm2;
    public static final int groupPerMin;
    public static final int groupPerMin2;
    public static final int groupPoolRide;
    public static final int groupPopularDestination;
    public static final int groupPreSelected;
    public static final int groupPromo;
    public static final int groupPromoCoupon;
    public static final int groupRating;
    public static final int groupReferralCode;
    public static final int groupRideStatus;
    public static final int groupRideSurge;
    public static final int groupRules;
    public static final int groupSMSReferral;
    public static final int groupSafetyInfo;
    public static final int groupSendInvites;
    public static final int groupServices;
    public static final int groupSplitFare;
    public static final int groupTip;
    public static final int groupTipAdded;
    public static final int groupTollFare;
    public static final int groupTotalFareToPay;
    public static final int groupVehicleInfo;
    public static final int groupWaitTime;
    /**
     * ic_back gets 2131363388, between groupWaitTime (2131363325) and idEditVehicle (2131363402).
     * "g" < "i", and "ic" < "id".
     */
    public static final int ic_back;
    public static final int idEditVehicle;
    /**
     * imageView gets 2131363410, below imageViewBack (2131363435), because its name is a prefix of
     * every imageView… name.
     */
    public static final int imageView;
    public static final int imageViewBack;
    public static final int imageViewBanner;
    public static final int imageViewDebug1;
    public static final int imageViewDebug2;
    public static final int imageViewDebug3;
    public static final int imageViewDriver;
    public static final int imageViewHelp;
    public static final int imageViewIRPaymentOption;
    public static final int imageViewInRideDriver;
    public static final int imageViewInRideShuttle;
    public static final int imageViewInRideVehicle;
    public static final int imageViewLogo;
    public static final int imageViewMinus;
    public static final int imageViewOffersSelection;
    public static final int imageViewPaymentModeConfirm;
    public static final int imageViewPlus;
    public static final int imageViewTab;
    public static final int imageViewTicket;
    public static final int imageViewType;
    /**
     * inc_seat gets 2131363589 (0x705), far from dec_seat (2131362849 = 0x421), because the names
     * start with different letters.
     */
    public static final int inc_seat;
    public static final int indicator;
    public static final int ivAcceptCardIcon;
    public static final int ivAddAddress;
    /**
     * ivBack gets 2131363668 (0x754), three below ivBackToRide (0x757). It is declared here but
     * falls by value inside the hex iv run.
     */
    public static final int ivBack;
    /**
     * llTotalFare gets 2131364603. The declaration jumps from iv names to ll names here, and the
     * value lands above llSuperEbikes (2131364586).
     */
    public static final int llTotalFare;
    public static final int llUserReferralData;
    public static final int llVechileBrand;
    public static final int llVechileName;
    public static final int llVechileNumber;
    public static final int llWhatsappShare;
    public static final int lyExpiryDate;
    public static final int ly_recycleview;
    public static final int ly_used_count;
    public static final int main_banner_layout;
    /**
     * noCoupons gets 2131364853 and no_item_view gets 2131364860, because "noC" < "no_" ('C' <
     * '_').
     */
    public static final int noCoupons;
    public static final int no_item_view;
    public static final int no_of_seats;
    public static final int programmaticScrollView;
    public static final int progressBar;
    public static final int progressBarFare;
    public static final int progressBarWeb;
    public static final int progressWheel;
    public static final int pullToRefresh;
    public static final int purchase_rv;
    /**
     * radioAcceptCard gets 2131365031 (0xca7). Together with radioPos and the two fields after it,
     * the blank radio fields span 2131365031 to 2131365045.
     */
    public static final int radioAcceptCard;
    public static final int radioCash;
    public static final int radioCorporate;
    public static final int radioFreeCharge;
    public static final int radioMobikwik;
    public static final int radioMpesa;
    public static final int radioOtherModesToPay;
    public static final int radioPayStack;
    public static final int radioPaytm;
    public static final int radioPaytmAllInOne;
    public static final int rlShareDriver;
    public static final int rlVideoView;
    public static final int rlViewPager;
    public static final int rlViewStopsContainer;
    public static final int rlYoutube;
    public static final int rlYoutubeContainer;
    public static final int rl_cancelandRefundPolicy;
    public static final int rvAds;
    public static final int rvBanners;
    public static final int rvBusTimings;
    public static final int rvCancelOptions;
    public static final int rvCategories;
    public static final int rvDocImages;
    public static final int rvFareDetails;
    public static final int rvFeedback;
    public static final int rvGiftRidePersonsViewsList;
    public static final int rvInviteEarn;
    public static final int rvLinkedCustomers;
    public static final int rvNearbyDrivers;
    public static final int rvNotificationHandling;
    public static final int rvPackages;
    public static final int rvPoolPreferences;
    public static final int rvPopularDestination;
    public static final int rvPromo;
    public static final int rvReferredUsers;
    public static final int rvRewards;
    public static final int rvRoutesDates;
    public static final int rvRoutesList;
    public static final int rvRulesRegulations;
    public static final int rvSafetyOptions;
    public static final int rvSeats;
    public static final int rvServices;
    public static final int rvSplitFareRecycleview;
    public static final int rvSplitPersonsViews;
    public static final int rvStops;
    public static final int rvTransactions;
    public static final int rvTripDetails;
    public static final int rvVehiclesList;
    public static final int rvVerificationDocs;
    public static final int scrollRoot;
    public static final int scrollView;
    public static final int scrollViewRootRideEnd;
    public static final int shadowTopAddToCart;
    public static final int sheet_header;
    public static final int shuttlesubscriptions_tabs;
    public static final int shuttlesubscriptions_viewpager;
    public static final int simpleVideoView;
    public static final int singleDateTimePicker;
    public static final int spinnerConfirmSeatsAvailable;
    public static final int spinnerGender;
    /**
     * swipeRefreshLayout gets 2131365860 and swipe_refresh_active gets 2131365864. As elsewhere,
     * camel-case names sort before underscore names.
     */
    public static final int swipeRefreshLayout;
    public static final int swipe_refresh_active;
    public static final int swipe_refresh_purchase;
    public static final int tabDots;
    public static final int tabOfferAndUpdate;
    public static final int tab_ongoing;
    public static final int tab_request;
    public static final int tabsPickupReturn;
    /**
     * textView gets 2131365926 (0x1026), while TextView near the top is 0x1f. The two names differ
     * only in the case of the first letter.
     */
    public static final int textView;
    public static final int textViewAcceptCard;
    public static final int textViewCancelInfo;
    public static final int textViewCancelOption;
    public static final int textViewCancelRide;
    public static final int textViewCash;
    public static final int textViewCategory;
    public static final int textViewContinue;
    public static final int textViewDesc;
    public static final int textViewDriverName;
    public static final int textViewDriverRating;
    public static final int textViewEnableEmergencyMode;
    public static final int textViewFellowRider;
    public static final int textViewFindingDriver;
    public static final int textViewFreeCharge;
    public static final int textViewFreeChargeValue;
    public static final int textViewIRPaymentOptionValue;
    public static final int textViewInAppCustomerSupport;
    public static final int textViewInRideDriverCarNumber;
    public static final int textViewInRideDriverName;
    public static final int textViewInRideDriverRating;
    public static final int textViewInRideFareFactor;
    public static final int textViewInRidePromoName;
    public static final int textViewLeaderboard;
    public static final int textViewLoginOr;
    public static final int textViewMaxPeople;
    public static final int textViewMobikwik;
    public static final int textViewMobikwikValue;
    public static final int textViewMpesa;
    public static final int textViewMpesaValue;
    public static final int textViewNewInRideState;
    public static final int textViewNewRideOtp;
    public static final int textViewNo;
    public static final int textViewNoCurrentOffers;
    public static final int textViewNoNet;
    public static final int textViewNoOffers;
    public static final int textViewOfferName;
    public static final int textViewOnHisWay;
    public static final int textViewOtherCancelOption;
    public static final int textViewPayStack;
    public static final int textViewPaymentModeValueConfirm;
    public static final int textViewPaytm;
    public static final int textViewPaytmValue;
    public static final int textViewPleaseMentionReason;
    public static final int textViewPoolMessage;
    public static final int textViewQuantity;
    public static final int textViewRSInvoice;
    public static final int textViewRSTotalFareValue;
    public static final int textViewRupee;
    public static final int textViewSearchName;
    public static final int textViewSendInvites;
    public static final int textViewSendRideStatus;
    public static final int textViewServiceName;
    public static final int textViewShowMore;
    public static final int textViewStripeCard;
    public static final int textViewTNC;
    public static final int textViewThanks;
    public static final int textViewThreshold;
    public static final int textViewThresholdPerMin;
    public static final int textViewTitle;
    public static final int textViewTop;
    public static final int textViewVehicleName;
    public static final int tgServices;
    public static final int toolbar;
    public static final int topBar;
    public static final int trackStartTimeMessage;
    public static final int tvAbtToDelete;
    public static final int tvAddHome;
    public static final int tvAddPlace;
    public static final int tvAddWork;
    public static final int tvAddress;
    public static final int tvAirportCharge;
    public static final int tvAirportChargeValue;
    public static final int tvAirportTaxiServiceHeader;
    public static final int tvAlertMsg;
    public static final int tvAmount;
    public static final int tvAmountValue;
    public static final int tvAvailable;
    public static final int tvBadgeName;
    public static final int tvBannerMessage;
    public static final int tvBannerTitle;
    public static final int tvBaseFare;
    public static final int tvBaseFareValue;
    public static final int tvBenefitText;
    public static final int tvBenefitsValue;
    public static final int tvBooked;
    public static final int tvBookingDateTime;
    public static final int tvBookingDateTimeReturn;
    public static final int tvBookingFor;
    public static final int tvBookingID;
    public static final int tvBookingIdValue;
    public static final int tvCO2Reduced;
    public static final int tvCallDriver;
    public static final int tvCancelRide;
    public static final int tvCarRentalServiceHeader;
    public static final int tvCashEarned;
    public static final int tvCashEarnedToday;
    public static final int tvCashToBeCollectedValue;
    public static final int tvCashToBePaidValue;
    public static final int tvChangeLanguage;
    public static final int tvChangeNumber;
    public static final int tvCharges;
    public static final int tvChatCount;
    public static final int tvCheckNewPromo;
    public static final int tvChooseARide;
    public static final int tvConfirmPaymentText;
    public static final int tvCongestionCharge;
    public static final int tvCongestionChargeValue;
    public static final int tvContact;
    public static final int tvCorporateName;
    public static final int tvCostValue;
    public static final int tvCountryCode;
    public static final int tvCustomerEndAddress;
    public static final int tvCustomerStartAddress;
    public static final int tvCustomerStartPoint;
    public static final int tvDName;
    public static final int tvDOB;
    public static final int tvDate;
    public static final int tvDateTime;
    public static final int tvDaysAgo;
    public static final int tvDaysValue;
    public static final int tvDescription;
    public static final int tvDestination;
    public static final int tvDestinationName;
    public static final int tvDiscount;
    public static final int tvDiscountValue;
    public static final int tvDismiss;
    public static final int tvDocStatus;
    public static final int tvDontWant;
    public static final int tvDriverAllowance;
    public static final int tvDriverAllowanceValue;
    public static final int tvDriverCarNumber;
    public static final int tvDriverEta;
    public static final int tvDriverName;
    public static final int tvDriverNameDetails;
    public static final int tvDriverNameText;
    public static final int tvDriverPhoneNoText;
    public static final int tvDrop;
    public static final int tvDropAssigning;
    public static final int tvDropLocation;
    public static final int tvDropLocationCustomer;
    public static final int tvDropLocationModify;
    public static final int tvDropLocationValue;
    public static final int tvDropStopAddress;
    public static final int tvDropStopTime;
    public static final int tvDropWalk;
    public static final int tvDuration;
    public static final int tvETA;
    public static final int tvEarnedAmount;
    public static final int tvEasyWithPromoCode;
    public static final int tvEditTip;
    public static final int tvEndAddress;
    public static final int tvEndPointAddress;
    public static final int tvEndTime;
    public static final int tvEngID;
    public static final int tvEnterPersonalDetails;
    public static final int tvEstimate;
    public static final int tvEstimateFare;
    public static final int tvEstimatedDistanceTime;
    public static final int tvEstimatedFare;
    public static final int tvEstimatedFareValue;
    public static final int tvEstimatedFareValueStrike;
    public static final int tvExpiryValue;
    public static final int tvExtra;
    public static final int tvFacebook;
    public static final int tvFare;
    public static final int tvFareDetails;
    public static final int tvFareEstimate;
    public static final int tvFareEstimate1;
    public static final int tvFareItem;
    public static final int tvFarePerMile;
    public static final int tvFarePerMinute;
    public static final int tvFareStatus;
    public static final int tvFareValue;
    public static final int tvFeedbacktext;
    public static final int tvFeelingUnsafe;
    public static final int tvFreeRidesForLife;
    public static final int tvFuelSaved;
    public static final int tvFullTimeDescription;
    public static final int tvFullTimeLabel;
    public static final int tvFullTimePartnerHeader;
    public static final int tvFullTimePartnerView;
    public static final int tvGetDroppedOff;
    public static final int tvGiftDetail;
    public static final int tvGiftFrom;
    public static final int tvGiftRideNo;
    public static final int tvGiftRideTapHere;
    public static final int tvGiveACompliment;
    public static final int tvGoogle;
    public static final int tvHeader;
    public static final int tvHelpLabel;
    public static final int tvHowExperience;
    public static final int tvInfo;
    public static final int tvInviteEarn;
    public static final int tvItemDetails;
    public static final int tvItemName;
    public static final int tvItemTotalValue;
    public static final int tvJourneyDate;
    public static final int tvJourneyDateValue;
    public static final int tvKeepTheCar;
    public static final int tvLabel;
    public static final int tvLabelLayout1;
    public static final int tvLabelLayout2;
    public static final int tvLabelLayout3;
    public static final int tvLayout1Label;
    public static final int tvLayout2Label;
    public static final int tvLayout3Label;
    public static final int tvLeaderBoardAction;
    public static final int tvListOfSomeDriversNearby;
    public static final int tvLocation1;
    public static final int tvLocation2;
    public static final int tvMLMBanner;
    public static final int tvMakeModelInfo;
    public static final int tvMakeMoney;
    public static final int tvMakeMoneyDesc;
    public static final int tvMessage;
    public static final int tvModify;
    public static final int tvModifyRide;
    public static final int tvMoreSharingOptions;
    public static final int tvNameAndMsg;
    public static final int tvNearestTag;
    public static final int tvNeedHelp;
    public static final int tvNetTax1;
    public static final int tvNetTax2;
    public static final int tvNetTaxValue1;
    public static final int tvNetTaxValue2;
    public static final int tvNewFareValue;
    public static final int tvNightCharges;
    public static final int tvNightChargesValue;
    public static final int tvNoDriverNearBy;
    public static final int tvNoLinkedCustomers;
    public static final int tvNoOfBusTiming;
    public static final int tvNoOfStops;
    public static final int tvNoOfTickets;
    public static final int tvNoOfTicketsValue;
    public static final int tvNoReferredUsers;
    public static final int tvNoRidesFound;
    public static final int tvNoServiceDiscover;
    public static final int tvNotReceivedOtp;
    public static final int tvNote;
    public static final int tvNotes;
    public static final int tvOfferExpireDate;
    public static final int tvOfferTerms;
    public static final int tvOfferTitle;
    public static final int tvOfferingName;
    public static final int tvOldFareValue;
    public static final int tvOneWay;
    public static final int tvOneWayOrRoundTrip;
    public static final int tvOpenPartnerApp;
    public static final int tvOtherModesToPay;
    public static final int tvOtp;
    public static final int tvOtpPhoneNumber;
    public static final int tvOtpTimeCounter;
    public static final int tvOutstationDestination;
    public static final int tvPackageName;
    public static final int tvPackagesHeader;
    public static final int tvPaidVia;
    public static final int tvPartTimeLabel;
    public static final int tvPayInRide;
    public static final int tvPayOnlineIn;
    public static final int tvPayOnlineText;
    public static final int tvPayPayViaUpi;
    public static final int tvPayableAmount;
    public static final int tvPayableAmountValue;
    public static final int tvPaymentBy;
    public static final int tvPaymentModeValueConfirm;
    public static final int tvPaymentOptionsLabel;
    public static final int tvPaymentStatus;
    public static final int tvPaymentStatusMessage;
    public static final int tvPaymentStatusPartnerId;
    public static final int tvPaytmAllInOne;
    public static final int tvPerKm;
    public static final int tvPerKm2;
    public static final int tvPerKmValue;
    public static final int tvPerKmValue2;
    public static final int tvPerMin;
    public static final int tvPerMin2;
    public static final int tvPerMinValue;
    public static final int tvPerMinValue2;
    public static final int tvPerWaitMin;
    public static final int tvPerWaitMinValue;
    public static final int tvPickup;
    public static final int tvPickupAssigning;
    public static final int tvPickupDateTime;
    public static final int tvPickupDropTime;
    public static final int tvPickupDropTitle;
    public static final int tvPickupStopAddress;
    public static final int tvPickupStopTime;
    public static final int tvPickupTime;
    public static final int tvPickupWalk;
    public static final int tvPlacesHeader;
    public static final int tvPopularDestination;
    public static final int tvPreSelected;
    public static final int tvPrice;
    public static final int tvPromoCoupon;
    public static final int tvPromoDescription;
    public static final int tvPromoLabel;
    public static final int tvPromoTitle;
    public static final int tvQuantity;
    public static final int tvRazorPay;
    public static final int tvReferCodeCopy;
    public static final int tvReferCodeText;
    public static final int tvReferCodeValue;
    public static final int tvReferCustomer;
    public static final int tvReferCustomerAction;
    public static final int tvReferCustomerDesc;
    public static final int tvReferDriver;
    public static final int tvReferDriverAction;
    public static final int tvReferDriverDesc;
    public static final int tvReferMore;
    public static final int tvReferTitle;
    public static final int tvReferWinLabel;
    public static final int tvReferralCodeInfo;
    public static final int tvReferralCodeValue;
    public static final int tvReferralSharingInfo;
    public static final int tvReferralTitle;
    public static final int tvReferralsCount;
    public static final int tvReferredUsers;
    public static final int tvRegistration;
    public static final int tvRemoveTip;
    public static final int tvRequestMessage;
    public static final int tvRequestOtpViaCall;
    public static final int tvRequestedContactNo;
    public static final int tvResendOtp;
    public static final int tvReturnTime;
    public static final int tvRewardInfo;
    public static final int tvRideAmount;
    public static final int tvRideDropOfTime;
    public static final int tvRideFare;
    public static final int tvRideFareValue;
    public static final int tvRideId;
    public static final int tvRideIdValue;
    public static final int tvRidePickupReturn;
    public static final int tvRideStatus;
    public static final int tvRidesCount;
    public static final int tvRidesValue;
    public static final int tvRootStartEndTime;
    public static final int tvRotueDate;
    public static final int tvRoundTrip;
    public static final int tvRouteFare;
    public static final int tvRouteId;
    public static final int tvRouteNameHashId;
    public static final int tvRoutesValue;
    public static final int tvRule;
    public static final int tvRulesRegulations;
    public static final int tvSTerms;
    public static final int tvSaveAddress;
    public static final int tvScheduleMessage;
    public static final int tvScratchCards;
    public static final int tvScratchSuccessMsg;
    public static final int tvSeatCount;
    public static final int tvSeatDetails;
    public static final int tvSeatNumbers;
    public static final int tvSeatTextr;
    public static final int tvSeeMore;
    public static final int tvSelectCategoryLabel;
    public static final int tvSelectCategoryNote;
    public static final int tvSelectDateTime;
    public static final int tvSelectPackage;
    public static final int tvSelectPayment;
    public static final int tvSelectPaymentMethodName;
    public static final int tvSelectPromo;
    public static final int tvSelectRoute;
    public static final int tvSelectTime;
    public static final int tvSelectVehicleType;
    public static final int tvSelected;
    public static final int tvSendStatusSocial;
    public static final int tvSendingOtpTo;
    public static final int tvServiceTypeName;
    public static final int tvServices;
    public static final int tvServicesAvailable;
    public static final int tvServicesLabel;
    public static final int tvSetLocationOnMap;
    public static final int tvShareDriver;
    public static final int tvShareFacebook;
    public static final int tvShareGmail;
    public static final int tvShareLiveRide;
    public static final int tvShareTwitter;
    public static final int tvShareWhatsapp;
    public static final int tvShuffleRide;
    public static final int tvShuttleNumber;
    public static final int tvShuttleNumberValue;
    public static final int tvShuttleOtp;
    public static final int tvShuttleServiceHeader;
    public static final int tvShuttleVehicleName;
    public static final int tvSkip;
    public static final int tvSkipTip;
    public static final int tvSlotAvailabilityInfo;
    public static final int tvSlotDate;
    public static final int tvSlotTime;
    public static final int tvSplitFareView;
    public static final int tvStartAddress;
    public static final int tvStartPointAddress;
    public static final int tvStartRideWithMivevex;
    public static final int tvStartTime;
    public static final int tvStatus;
    public static final int tvStopsNearYou;
    public static final int tvStripeCardName;
    public static final int tvStripeCardNumber;
    public static final int tvSubscriptionAmount;
    public static final int tvSubscriptionAmount1;
    public static final int tvSubscriptionAmount2;
    public static final int tvSubtitle;
    public static final int tvSuperOfferExpireDate;
    public static final int tvSuperOfferTerms;
    public static final int tvSuperOfferTitle;
    public static final int tvSuperOfferingName;
    public static final int tvTaxiServiceHeader;
    public static final int tvTermsValue;
    public static final int tvTime;
    public static final int tvTipAmount;
    public static final int tvTipDriver;
    public static final int tvTipFirst;
    public static final int tvTipLabel;
    public static final int tvTipMessage;
    public static final int tvTipMsg;
    public static final int tvTipSecond;
    public static final int tvTipThird;
    /**
     * tvTitle gets 2131367511; subtracting 2131361792 leaves 5719 = 0x1657, so it equals
     * 0x7f0a1657.
     */
    public static final int tvTitle;
    public static final int tvTitleWalletBalance;
    public static final int tvToPay;
    public static final int tvTollFare;
    public static final int tvTollFareValue;
    public static final int tvTotalEarnings;
    public static final int tvTotalEarningsText;
    public static final int tvTotalFare;
    public static final int tvTotalFareLabel;
    public static final int tvTransferToAccount;
    public static final int tvTripOneWay;
    public static final int tvUsedTimes;
    public static final int tvUserName;
    public static final int tvUserPhoneNo;
    public static final int tvVechileNumber;
    public static final int tvVehicle;
    public static final int tvVehicleFare;
    public static final int tvVehicleFareStrike;
    public static final int tvVehicleModel;
    public static final int tvVehicleName;
    public static final int tvVideoLabel;
    public static final int tvViewAllPromo;
    public static final int tvViewDetails;
    public static final int tvViewNotes;
    public static final int tvViewSplitStatus;
    public static final int tvViewStops;
    public static final int tvWelcome;
    public static final int tvWelcomeMessage;
    public static final int tvWhatsapp;
    public static final int tvWhereToGo;
    public static final int tvYourReferralCode;
    public static final int tv_call;
    public static final int tv_date_pickup_time;
    public static final int tv_destination;
    public static final int tv_driver_name;
    public static final int tv_driver_start_time;
    public static final int tv_driver_start_time_text;
    public static final int tv_fare;
    public static final int tv_heading;
    public static final int tv_no_active_view;
    public static final int tv_no_purchase_view;
    public static final int tv_no_seats;
    public static final int tv_pickup_location;
    public static final int tv_rating;
    public static final int tv_ride_status;
    public static final int tv_single_seat;
    public static final int tv_sms;
    public static final int tv_subscription_name;
    public static final int tv_subscription_namee;
    public static final int tv_subscription_price;
    public static final int tv_subscription_used;
    public static final int tv_timing;
    public static final int tv_title;
    public static final int tv_vehicle_type;
    public static final int tv_vehicle_type_text;
    /**
     * tvservicequality gets 2131367787, after tv_vehicle_type_text (2131367779), because '_'
     * (0x5F) < 's' (0x73). The all-lowercase tv names come last among the tv names.
     */
    public static final int tvservicequality;
    public static final int tvservicequalityExplain;
    public static final int tvtripcount;
    public static final int tvtripcountText;
    public static final int tvtriprating;
    public static final int tvtripratingText;
    public static final int tvtripyear;
    public static final int tvtripyearText;
    public static final int vBgAddHome;
    public static final int vBgAddPlace;
    public static final int vBgAddWork;
    public static final int vBgBlackLight;
    public static final int vBgConfirmTopShadowUnder;
    public static final int vBgDriverClick;
    public static final int vBgFacebook;
    public static final int vBgGmail;
    public static final int vBgGradient;
    public static final int vBgLocation1;
    public static final int vBgLocation2;
    public static final int vBgNotes;
    public static final int vBgPromoCoupon;
    public static final int vBgReferCustomer;
    public static final int vBgReferDriver;
    public static final int vBgReferralBenefit;
    public static final int vBgReferralCodeClick;
    public static final int vBgService;
    public static final int vBgServices;
    public static final int vBgTwitter;
    public static final int vBgVehicleImageSelection;
    public static final int vBgWhatsapp;
    public static final int vBookingDateTimeHyphen;
    public static final int vBottomEmpty;
    public static final int vCircleDrop;
    public static final int vDateBg;
    public static final int vDotsDrop;
    public static final int vDotsStop2;
    public static final int vSepAboveMultipleTab;
    public static final int vSepBelowBookingDateTime;
    public static final int vSepBelowFareComponents;
    public static final int vSepBelowOutstationDest;
    public static final int vSepBottom;
    public static final int vSepLocation2;
    public static final int vSepTollFare;
    public static final int vSepTopBar;
    public static final int vShadowOverUseCoupon;
    public static final int vSlotBgClick;
    public static final int vSpaceEnd;
    public static final int viewBg;
    public static final int viewDashDropTop;
    public static final int viewForScroll;
    public static final int viewInnerDrop;
    public static final int viewInviteEarn;
    public static final int viewOnewayRoundTrip;
    public static final int viewPagerImageVideo;
    public static final int viewSepCancelRide;
    public static final int viewSepDropLocation;
    public static final int viewSepPaymentOption;
    public static final int viewSepVehicleInfo;
    public static final int viewSwitchBg;
    public static final int viewSwitchPointer;
    public static final int viewTopPull;
    public static final int viewUpdateButtons;
    /**
     * viewpager gets 2131368183, after viewUpdateButtons (2131368158), because uppercase 'U' sorts
     * below lowercase 'p'.
     */
    public static final int viewpager;
    public static final int vpOfferUpdate;
    public static final int webView;
    public static final int webviewRazorpay;
    public static final int whatsapp_login;
    /**
     * youtube_view gets 2131368228 (0x7f0a1924), the largest value in the class. It is still
     * 16115419 below 2147483647, the largest int.
     */
    public static final int youtube_view;

    static {
        // Runs once, when R$id is initialized. A read of any blank field from another class
        // triggers it, while reads of the literal fields do not, because the compiler already
        // copied those values into the reader. Each statement is the single assignment its blank
        // final allows; dropping one or repeating one fails to compile.
        etStartDate = 2131363094;
        etStartTime = 2131363095;
        etTipOtherValue = 2131363100;
        etTransferAmount = 2131363101;
        et_SharedDetails = 2131363103;
        et_color = 2131363108;
        et_make = 2131363111;
        et_model = 2131363112;
        et_vehicle_number = 2131363121;
        // In this block the statements go by the names' ASCII order, not their declaration order:
        // etStartDate, declared in the hex et run, comes just before glTop, declared after
        // etReferralCode. In this block the values also rise, from 2131363094 to 2131368228. Each
        // statement only stores a literal, so their order has no effect at run time.
        glTop = 2131363211;
        gridViewRSFeedbackReasons = 2131363230;
        groupAddHome = 2131363232;
        groupAddPlace = 2131363233;
        groupAddWork = 2131363235;
        groupAirportCharge = 2131363238;
        groupBadgesNormal = 2131363239;
        groupBanner = 2131363240;
        groupBidValue = 2131363241;
        groupBookingTimeReturn = 2131363243;
        groupCallDriver = 2131363245;
        groupCashback = 2131363246;
        groupCongestionCharge = 2131363247;
        groupContent = 2131363248;
        groupCustomerReferral = 2131363250;
        groupDOB = 2131363251;
        groupDiscount = 2131363255;
        groupDriverAllowance = 2131363257;
        groupDriverDetails = 2131363258;
        groupDrop = 2131363259;
        groupEditTextPhoneNumber = 2131363260;
        groupFlightNumber = 2131363265;
        groupGender = 2131363266;
        groupGiftRide = 2131363267;
        groupInviteEarn = 2131363268;
        groupLocation1 = 2131363269;
        groupLocation2 = 2131363270;
        groupMLMBanner = 2131363271;
        groupNetTax1 = 2131363273;
        groupNetTax2 = 2131363274;
        groupNightCharges = 2131363275;
        groupNoData = 2131363276;
        groupNoNet = 2131363277;
        groupNoOffers = 2131363278;
        groupNoReferredUsers = 2131363279;
        groupNotes = 2131363280;
        groupOR = 2131363281;
        groupOffer = 2131363282;
        groupOneWayRoundTrip = 2131363283;
        groupOtpViaCall = 2131363284;
        groupPackages = 2131363285;
        groupPaymentModeConfirm = 2131363287;
        groupPerKm = 2131363288;
        groupPerKm2 = 2131363289;
        groupPerMin = 2131363290;
        groupPerMin2 = 2131363291;
        groupPoolRide = 2131363294;
        groupPopularDestination = 2131363295;
        groupPreSelected = 2131363296;
        groupPromo = 2131363297;
        groupPromoCoupon = 2131363298;
        groupRating = 2131363299;
        groupReferralCode = 2131363302;
        groupRideStatus = 2131363304;
        groupRideSurge = 2131363305;
        groupRules = 2131363306;
        groupSMSReferral = 2131363308;
        groupSafetyInfo = 2131363309;
        groupSendInvites = 2131363313;
        groupServices = 2131363314;
        groupSplitFare = 2131363316;
        groupTip = 2131363317;
        groupTipAdded = 2131363318;
        groupTollFare = 2131363319;
        groupTotalFareToPay = 2131363320;
        groupVehicleInfo = 2131363322;
        groupWaitTime = 2131363325;
        ic_back = 2131363388;
        idEditVehicle = 2131363402;
        imageView = 2131363410;
        imageViewBack = 2131363435;
        imageViewBanner = 2131363438;
        imageViewDebug1 = 2131363459;
        imageViewDebug2 = 2131363460;
        imageViewDebug3 = 2131363461;
        imageViewDriver = 2131363467;
        imageViewHelp = 2131363479;
        imageViewIRPaymentOption = 2131363480;
        imageViewInRideDriver = 2131363482;
        imageViewInRideShuttle = 2131363483;
        imageViewInRideVehicle = 2131363484;
        imageViewLogo = 2131363495;
        imageViewMinus = 2131363498;
        imageViewOffersSelection = 2131363506;
        imageViewPaymentModeConfirm = 2131363513;
        imageViewPlus = 2131363515;
        imageViewTab = 2131363547;
        imageViewTicket = 2131363560;
        imageViewType = 2131363561;
        inc_seat = 2131363589;
        indicator = 2131363600;
        ivAcceptCardIcon = 2131363636;
        ivAddAddress = 2131363641;
        ivBack = 2131363668;
        // ivBadge, declared in the hex iv run far above, is assigned in the same sequence as
        // ivBack, declared near the end. The block does not need to follow declaration order.
        ivBadge = 2131363675;
        ivBadgeTick = 2131363676;
        ivBannerImage = 2131363678;
        ivCallButton = 2131363688;
        ivCallDriver = 2131363689;
        ivCancel = 2131363694;
        ivCancelInvite = 2131363695;
        ivCarWheel = 2131363705;
        ivCashBack = 2131363710;
        ivCashIcon = 2131363711;
        ivChatDriver = 2131363716;
        ivClose = 2131363724;
        ivCollapse = 2131363725;
        ivCross = 2131363731;
        ivDateTick = 2131363739;
        ivDecreasee = 2131363740;
        ivDeleteAddress = 2131363743;
        ivDeleteScheduleRide = 2131363745;
        ivDestinationImage = 2131363753;
        ivDestinationSelected = 2131363754;
        ivDisplayImage = 2131363756;
        ivDivLeaderboard = 2131363757;
        ivDivReinvite = 2131363758;
        ivDriver = 2131363773;
        ivDriverImage = 2131363774;
        ivDriverReferral = 2131363777;
        ivDriverServiceImage = 2131363778;
        ivDriverVechileImage = 2131363779;
        ivEarningsGif = 2131363788;
        ivEstimateFare = 2131363797;
        ivForthDot = 2131363826;
        ivFreeChargeIcon = 2131363828;
        // The four ivFullTime values, 2131363838 to 2131363841, are 0x7fe to 0x801 in their low
        // bits, so this stretch crosses 0x800 without a gap.
        ivFullTimeAlreadyPartner = 2131363838;
        ivFullTimeOffer = 2131363839;
        ivFullTimePlaceholder = 2131363840;
        ivFullTimeVideoPlay = 2131363841;
        ivGender = 2131363843;
        ivGiftRideCancel = 2131363846;
        ivIncrease = 2131363865;
        ivInfo = 2131363866;
        ivLayout1 = 2131363880;
        ivLayout1Play = 2131363881;
        ivLayout2 = 2131363882;
        ivLayout2Play = 2131363883;
        ivLayout3 = 2131363884;
        ivLayout3Play = 2131363885;
        ivLocation1 = 2131363900;
        ivLocation2 = 2131363901;
        ivLocationMarker = 2131363903;
        ivMPesaIcon = 2131363905;
        ivMinimize = 2131363918;
        ivMobikwikIcon = 2131363920;
        ivNoOffer = 2131363934;
        ivNoOffers = 2131363935;
        ivNotesTick = 2131363940;
        ivOffer = 2131363943;
        ivOffers = 2131363950;
        ivOffersSelectionTick = 2131363951;
        ivOnWayTick = 2131363953;
        ivPOSIcon = 2131363961;
        ivPartTimePlaceholder = 2131363964;
        ivPartTimeVideoPlay = 2131363965;
        ivPayStackIcon = 2131363968;
        ivPaymentModeConfirm = 2131363969;
        ivPaymentPlaceholder = 2131363971;
        ivPaytmAllInOne = 2131363975;
        ivPaytmIcon = 2131363976;
        ivPicture = 2131363984;
        ivPromoCouponTick = 2131364008;
        ivPromoSelected = 2131364009;
        ivPullArrow = 2131364011;
        ivReferWinPlaceholder = 2131364021;
        ivRemoveFlightNumber = 2131364027;
        ivRemoveStop = 2131364028;
        ivRoundTripTick = 2131364037;
        ivSafetyInfoClose = 2131364041;
        ivSafetyInfoPicture = 2131364042;
        ivSaveLocation = 2131364043;
        ivScheduleTime = 2131364044;
        ivSearch = 2131364046;
        ivSelectPaymentOption = 2131364057;
        ivSelected = 2131364059;
        ivServiceTypeImage = 2131364065;
        ivServicesTick = 2131364067;
        ivSetLocationOnMap = 2131364068;
        ivSkip = 2131364082;
        ivSlotTick = 2131364084;
        ivStripeCardIcon = 2131364101;
        ivTopBarShadow = 2131364129;
        // ivUser, ivUserImage, ivVehicle, ivVehicleImage, ivVehicleType and ivVideoClose each fill
        // one value between literals in the decimal iv run. For example, ivUser = 2131364143 sits
        // one below ivUserEdit (2131364144).
        ivUser = 2131364143;
        ivUserImage = 2131364145;
        ivVehicle = 2131364147;
        ivVehicleImage = 2131364150;
        ivVehicleType = 2131364156;
        ivVideoClose = 2131364159;
        ivZoom = 2131364168;
        iv_Single_seat_edit = 2131364170;
        iv_rider = 2131364198;
        iv_userprofile = 2131364205;
        layout_payment_failure = 2131364260;
        layout_payment_success = 2131364263;
        linear = 2131364298;
        linearLayoutMultipleTab = 2131364337;
        linearLayoutQuantitySelector = 2131364355;
        linearLayoutWalletContainer = 2131364385;
        linearStripe = 2131364387;
        listViewPromoCoupons = 2131364398;
        llAddToCart = 2131364408;
        llBottomMain = 2131364422;
        llContainer = 2131364444;
        llDropLocation = 2131364460;
        llOneWay = 2131364517;
        llOtpContainer = 2131364523;
        llPaymentMode = 2131364528;
        llPaymentOption = 2131364529;
        llReferralCode = 2131364547;
        llRoundTrip = 2131364564;
        llSTerms = 2131364565;
        llSetLocationOnMap = 2131364577;
        // llTotalFare = 2131364603 is the first ll assignment after llSetLocationOnMap
        // (2131364577). The literal ll fields declared earlier fill part of the range between
        // them.
        llTotalFare = 2131364603;
        llUserReferralData = 2131364610;
        llVechileBrand = 2131364611;
        llVechileName = 2131364612;
        llVechileNumber = 2131364613;
        llWhatsappShare = 2131364619;
        lyExpiryDate = 2131364662;
        ly_recycleview = 2131364677;
        ly_used_count = 2131364678;
        main_banner_layout = 2131364690;
        noCoupons = 2131364853;
        no_item_view = 2131364860;
        no_of_seats = 2131364861;
        programmaticScrollView = 2131365004;
        progressBar = 2131365006;
        progressBarFare = 2131365007;
        progressBarWeb = 2131365010;
        progressWheel = 2131365013;
        pullToRefresh = 2131365020;
        purchase_rv = 2131365022;
        radioAcceptCard = 2131365031;
        radioCash = 2131365033;
        radioCorporate = 2131365034;
        radioFreeCharge = 2131365036;
        radioMobikwik = 2131365037;
        radioMpesa = 2131365038;
        radioOtherModesToPay = 2131365039;
        radioPayStack = 2131365040;
        radioPaytm = 2131365041;
        radioPaytmAllInOne = 2131365042;
        // radioPos is assigned here, after radioPaytmAllInOne, because "radioPa" < "radioPo", even
        // though it is declared earlier, beside the rating fields.
        radioPos = 2131365043;
        radioRazorPay = 2131365044;
        radioStripeCard = 2131365045;
        ratingBar = 2131365048;
        ratingBarFeedback = 2131365050;
        ratingBarRSFeedback = 2131365051;
        rb_female = 2131365068;
        rb_group = 2131365069;
        rb_male = 2131365071;
        rb_none = 2131365072;
        recyclerViewOffers = 2131365099;
        recyclerViewVehiclesConfirmRide = 2131365107;
        recycleview_rides = 2131365120;
        relative = 2131365126;
        relativeLayoutShowMore = 2131365224;
        relativeRoot = 2131365247;
        ride_tabs = 2131365305;
        ride_viewpager = 2131365306;
        rlBadge = 2131365326;
        rlContainer = 2131365335;
        rlEngagedContainer1 = 2131365351;
        rlFullTimeVideoPlayer = 2131365369;
        rlLeaderBoard = 2131365382;
        rlPartTimeVideoPlayer = 2131365424;
        rlReferralCodeSheet = 2131365441;
        rlRoot = 2131365454;
        rlShareDriver = 2131365462;
        rlVideoView = 2131365488;
        rlViewPager = 2131365489;
        rlViewStopsContainer = 2131365490;
        rlYoutube = 2131365494;
        rlYoutubeContainer = 2131365495;
        rl_cancelandRefundPolicy = 2131365497;
        // The rv assignments rise from 2131365538 to 2131365662. Each rv field is blank and is
        // read from this class at run time.
        rvAds = 2131365538;
        rvBanners = 2131365545;
        rvBusTimings = 2131365549;
        rvCancelOptions = 2131365550;
        rvCategories = 2131365554;
        rvDocImages = 2131365570;
        rvFareDetails = 2131365576;
        rvFeedback = 2131365581;
        rvGiftRidePersonsViewsList = 2131365588;
        rvInviteEarn = 2131365592;
        rvLinkedCustomers = 2131365595;
        rvNearbyDrivers = 2131365604;
        rvNotificationHandling = 2131365605;
        rvPackages = 2131365610;
        rvPoolPreferences = 2131365617;
        rvPopularDestination = 2131365618;
        rvPromo = 2131365620;
        rvReferredUsers = 2131365625;
        rvRewards = 2131365629;
        rvRoutesDates = 2131365631;
        rvRoutesList = 2131365632;
        rvRulesRegulations = 2131365634;
        rvSafetyOptions = 2131365635;
        rvSeats = 2131365638;
        rvServices = 2131365639;
        rvSplitFareRecycleview = 2131365643;
        rvSplitPersonsViews = 2131365644;
        rvStops = 2131365646;
        rvTransactions = 2131365652;
        rvTripDetails = 2131365653;
        rvVehiclesList = 2131365661;
        rvVerificationDocs = 2131365662;
        scrollRoot = 2131365686;
        scrollView = 2131365687;
        scrollViewRootRideEnd = 2131365691;
        shadowTopAddToCart = 2131365726;
        sheet_header = 2131365738;
        shuttlesubscriptions_tabs = 2131365750;
        shuttlesubscriptions_viewpager = 2131365751;
        simpleVideoView = 2131365753;
        singleDateTimePicker = 2131365755;
        spinnerConfirmSeatsAvailable = 2131365789;
        spinnerGender = 2131365791;
        swipeRefreshLayout = 2131365860;
        swipe_refresh_active = 2131365864;
        swipe_refresh_purchase = 2131365866;
        tabDots = 2131365880;
        tabOfferAndUpdate = 2131365883;
        tab_ongoing = 2131365887;
        tab_request = 2131365888;
        tabsPickupReturn = 2131365890;
        // textView = 2131365926 = 0x7f0a1026, distinct from the literal TextView (0x7f0a001f).
        textView = 2131365926;
        textViewAcceptCard = 2131365936;
        textViewCancelInfo = 2131365956;
        textViewCancelOption = 2131365957;
        textViewCancelRide = 2131365958;
        textViewCash = 2131365968;
        textViewCategory = 2131365970;
        textViewContinue = 2131365980;
        textViewDesc = 2131366000;
        textViewDriverName = 2131366010;
        textViewDriverRating = 2131366012;
        textViewEnableEmergencyMode = 2131366020;
        textViewFellowRider = 2131366084;
        textViewFindingDriver = 2131366086;
        textViewFreeCharge = 2131366087;
        textViewFreeChargeValue = 2131366089;
        textViewIRPaymentOptionValue = 2131366096;
        textViewInAppCustomerSupport = 2131366100;
        textViewInRideDriverCarNumber = 2131366101;
        textViewInRideDriverName = 2131366102;
        textViewInRideDriverRating = 2131366103;
        textViewInRideFareFactor = 2131366104;
        textViewInRidePromoName = 2131366105;
        textViewLeaderboard = 2131366131;
        textViewLoginOr = 2131366142;
        textViewMaxPeople = 2131366145;
        textViewMobikwik = 2131366156;
        textViewMobikwikValue = 2131366158;
        textViewMpesa = 2131366163;
        textViewMpesaValue = 2131366164;
        textViewNewInRideState = 2131366170;
        textViewNewRideOtp = 2131366171;
        textViewNo = 2131366172;
        textViewNoCurrentOffers = 2131366173;
        textViewNoNet = 2131366178;
        textViewNoOffers = 2131366182;
        textViewOfferName = 2131366196;
        textViewOnHisWay = 2131366200;
        textViewOtherCancelOption = 2131366205;
        textViewPayStack = 2131366211;
        textViewPaymentModeValueConfirm = 2131366217;
        textViewPaytm = 2131366220;
        textViewPaytmValue = 2131366223;
        textViewPleaseMentionReason = 2131366230;
        textViewPoolMessage = 2131366231;
        textViewQuantity = 2131366239;
        textViewRSInvoice = 2131366243;
        textViewRSTotalFareValue = 2131366248;
        textViewRupee = 2131366271;
        textViewSearchName = 2131366277;
        textViewSendInvites = 2131366283;
        textViewSendRideStatus = 2131366285;
        textViewServiceName = 2131366290;
        textViewShowMore = 2131366293;
        textViewStripeCard = 2131366301;
        textViewTNC = 2131366304;
        textViewThanks = 2131366315;
        textViewThreshold = 2131366316;
        textViewThresholdPerMin = 2131366317;
        textViewTitle = 2131366322;
        textViewTop = 2131366327;
        textViewVehicleName = 2131366344;
        tgServices = 2131366382;
        toolbar = 2131366417;
        topBar = 2131366424;
        trackStartTimeMessage = 2131366443;
        // tvAbtToDelete starts the tv assignments, which run up to tvYourReferralCode (2131367624)
        // before tv_call (2131367638), because '_' sorts after every uppercase letter.
        tvAbtToDelete = 2131366474;
        tvAddHome = 2131366490;
        tvAddPlace = 2131366494;
        tvAddWork = 2131366497;
        tvAddress = 2131366506;
        tvAirportCharge = 2131366521;
        tvAirportChargeValue = 2131366522;
        tvAirportTaxiServiceHeader = 2131366523;
        tvAlertMsg = 2131366525;
        tvAmount = 2131366526;
        tvAmountValue = 2131366531;
        tvAvailable = 2131366540;
        tvBadgeName = 2131366542;
        tvBannerMessage = 2131366546;
        tvBannerTitle = 2131366547;
        tvBaseFare = 2131366548;
        tvBaseFareValue = 2131366549;
        tvBenefitText = 2131366553;
        tvBenefitsValue = 2131366556;
        tvBooked = 2131366565;
        tvBookingDateTime = 2131366568;
        tvBookingDateTimeReturn = 2131366569;
        tvBookingFor = 2131366571;
        tvBookingID = 2131366574;
        tvBookingIdValue = 2131366575;
        tvCO2Reduced = 2131366581;
        tvCallDriver = 2131366584;
        tvCancelRide = 2131366593;
        tvCarRentalServiceHeader = 2131366604;
        tvCashEarned = 2131366614;
        tvCashEarnedToday = 2131366615;
        tvCashToBeCollectedValue = 2131366619;
        tvCashToBePaidValue = 2131366621;
        tvChangeLanguage = 2131366628;
        tvChangeNumber = 2131366629;
        tvCharges = 2131366632;
        tvChatCount = 2131366633;
        tvCheckNewPromo = 2131366634;
        tvChooseARide = 2131366636;
        tvConfirmPaymentText = 2131366649;
        tvCongestionCharge = 2131366651;
        tvCongestionChargeValue = 2131366652;
        tvContact = 2131366655;
        tvCorporateName = 2131366658;
        tvCostValue = 2131366659;
        tvCountryCode = 2131366662;
        tvCustomerEndAddress = 2131366673;
        tvCustomerStartAddress = 2131366676;
        tvCustomerStartPoint = 2131366677;
        tvDName = 2131366681;
        tvDOB = 2131366682;
        tvDate = 2131366683;
        tvDateTime = 2131366685;
        tvDaysAgo = 2131366686;
        tvDaysValue = 2131366687;
        tvDescription = 2131366714;
        tvDestination = 2131366718;
        tvDestinationName = 2131366719;
        tvDiscount = 2131366723;
        tvDiscountValue = 2131366725;
        tvDismiss = 2131366726;
        tvDocStatus = 2131366736;
        tvDontWant = 2131366739;
        tvDriverAllowance = 2131366740;
        tvDriverAllowanceValue = 2131366741;
        tvDriverCarNumber = 2131366742;
        tvDriverEta = 2131366743;
        tvDriverName = 2131366746;
        tvDriverNameDetails = 2131366747;
        tvDriverNameText = 2131366748;
        tvDriverPhoneNoText = 2131366750;
        tvDrop = 2131366754;
        tvDropAssigning = 2131366757;
        tvDropLocation = 2131366760;
        tvDropLocationCustomer = 2131366761;
        tvDropLocationModify = 2131366762;
        tvDropLocationValue = 2131366763;
        tvDropStopAddress = 2131366769;
        tvDropStopTime = 2131366770;
        tvDropWalk = 2131366773;
        tvDuration = 2131366775;
        tvETA = 2131366779;
        tvEarnedAmount = 2131366781;
        tvEasyWithPromoCode = 2131366782;
        tvEditTip = 2131366783;
        tvEndAddress = 2131366787;
        tvEndPointAddress = 2131366790;
        tvEndTime = 2131366801;
        tvEngID = 2131366802;
        tvEnterPersonalDetails = 2131366804;
        tvEstimate = 2131366806;
        tvEstimateFare = 2131366807;
        tvEstimatedDistanceTime = 2131366808;
        tvEstimatedFare = 2131366809;
        tvEstimatedFareValue = 2131366810;
        tvEstimatedFareValueStrike = 2131366811;
        tvExpiryValue = 2131366820;
        tvExtra = 2131366823;
        tvFacebook = 2131366827;
        tvFare = 2131366828;
        tvFareDetails = 2131366829;
        tvFareEstimate = 2131366831;
        tvFareEstimate1 = 2131366832;
        tvFareItem = 2131366835;
        tvFarePerMile = 2131366836;
        tvFarePerMinute = 2131366837;
        tvFareStatus = 2131366838;
        tvFareValue = 2131366841;
        tvFeedbacktext = 2131366852;
        tvFeelingUnsafe = 2131366853;
        tvFreeRidesForLife = 2131366873;
        tvFuelSaved = 2131366880;
        tvFullTimeDescription = 2131366884;
        tvFullTimeLabel = 2131366885;
        tvFullTimePartnerHeader = 2131366886;
        tvFullTimePartnerView = 2131366887;
        tvGetDroppedOff = 2131366892;
        tvGiftDetail = 2131366893;
        tvGiftFrom = 2131366894;
        tvGiftRideNo = 2131366895;
        tvGiftRideTapHere = 2131366896;
        tvGiveACompliment = 2131366897;
        tvGoogle = 2131366898;
        tvHeader = 2131366902;
        tvHelpLabel = 2131366906;
        tvHowExperience = 2131366916;
        tvInfo = 2131366924;
        tvInviteEarn = 2131366930;
        tvItemDetails = 2131366933;
        tvItemName = 2131366934;
        tvItemTotalValue = 2131366936;
        tvJourneyDate = 2131366940;
        tvJourneyDateValue = 2131366941;
        tvKeepTheCar = 2131366946;
        tvLabel = 2131366948;
        tvLabelLayout1 = 2131366950;
        tvLabelLayout2 = 2131366951;
        tvLabelLayout3 = 2131366952;
        tvLayout1Label = 2131366957;
        tvLayout2Label = 2131366959;
        tvLayout3Label = 2131366961;
        tvLeaderBoardAction = 2131366962;
        tvListOfSomeDriversNearby = 2131366969;
        tvLocation1 = 2131366971;
        tvLocation2 = 2131366972;
        tvMLMBanner = 2131366977;
        tvMakeModelInfo = 2131366979;
        tvMakeMoney = 2131366980;
        tvMakeMoneyDesc = 2131366981;
        tvMessage = 2131366993;
        tvModify = 2131367002;
        tvModifyRide = 2131367003;
        tvMoreSharingOptions = 2131367004;
        tvNameAndMsg = 2131367010;
        tvNearestTag = 2131367013;
        tvNeedHelp = 2131367014;
        tvNetTax1 = 2131367015;
        tvNetTax2 = 2131367016;
        tvNetTaxValue1 = 2131367017;
        tvNetTaxValue2 = 2131367018;
        tvNewFareValue = 2131367021;
        tvNightCharges = 2131367022;
        tvNightChargesValue = 2131367023;
        tvNoDriverNearBy = 2131367028;
        tvNoLinkedCustomers = 2131367031;
        tvNoOfBusTiming = 2131367033;
        tvNoOfStops = 2131367036;
        tvNoOfTickets = 2131367039;
        tvNoOfTicketsValue = 2131367040;
        tvNoReferredUsers = 2131367043;
        tvNoRidesFound = 2131367047;
        tvNoServiceDiscover = 2131367050;
        tvNotReceivedOtp = 2131367054;
        tvNote = 2131367056;
        tvNotes = 2131367057;
        tvOfferExpireDate = 2131367065;
        tvOfferTerms = 2131367067;
        tvOfferTitle = 2131367069;
        tvOfferingName = 2131367072;
        tvOldFareValue = 2131367074;
        tvOneWay = 2131367075;
        tvOneWayOrRoundTrip = 2131367076;
        tvOpenPartnerApp = 2131367078;
        tvOtherModesToPay = 2131367096;
        tvOtp = 2131367097;
        tvOtpPhoneNumber = 2131367098;
        tvOtpTimeCounter = 2131367099;
        tvOutstationDestination = 2131367101;
        tvPackageName = 2131367103;
        tvPackagesHeader = 2131367105;
        tvPaidVia = 2131367106;
        tvPartTimeLabel = 2131367108;
        tvPayInRide = 2131367114;
        tvPayOnlineIn = 2131367116;
        tvPayOnlineText = 2131367117;
        tvPayPayViaUpi = 2131367118;
        tvPayableAmount = 2131367120;
        tvPayableAmountValue = 2131367121;
        tvPaymentBy = 2131367122;
        tvPaymentModeValueConfirm = 2131367126;
        tvPaymentOptionsLabel = 2131367128;
        tvPaymentStatus = 2131367130;
        tvPaymentStatusMessage = 2131367131;
        tvPaymentStatusPartnerId = 2131367132;
        tvPaytmAllInOne = 2131367137;
        tvPerKm = 2131367142;
        tvPerKm2 = 2131367143;
        tvPerKmValue = 2131367144;
        tvPerKmValue2 = 2131367145;
        tvPerMin = 2131367146;
        tvPerMin2 = 2131367147;
        tvPerMinValue = 2131367148;
        tvPerMinValue2 = 2131367149;
        tvPerWaitMin = 2131367150;
        tvPerWaitMinValue = 2131367151;
        tvPickup = 2131367167;
        tvPickupAssigning = 2131367170;
        tvPickupDateTime = 2131367172;
        tvPickupDropTime = 2131367175;
        tvPickupDropTitle = 2131367176;
        tvPickupStopAddress = 2131367182;
        tvPickupStopTime = 2131367183;
        tvPickupTime = 2131367185;
        tvPickupWalk = 2131367188;
        tvPlacesHeader = 2131367189;
        tvPopularDestination = 2131367194;
        tvPreSelected = 2131367197;
        tvPrice = 2131367202;
        tvPromoCoupon = 2131367215;
        tvPromoDescription = 2131367216;
        tvPromoLabel = 2131367220;
        tvPromoTitle = 2131367222;
        tvQuantity = 2131367224;
        tvRazorPay = 2131367238;
        tvReferCodeCopy = 2131367240;
        tvReferCodeText = 2131367241;
        tvReferCodeValue = 2131367242;
        tvReferCustomer = 2131367243;
        tvReferCustomerAction = 2131367244;
        tvReferCustomerDesc = 2131367245;
        tvReferDriver = 2131367246;
        tvReferDriverAction = 2131367247;
        tvReferDriverDesc = 2131367248;
        tvReferMore = 2131367249;
        tvReferTitle = 2131367250;
        tvReferWinLabel = 2131367251;
        tvReferralCodeInfo = 2131367253;
        tvReferralCodeValue = 2131367254;
        tvReferralSharingInfo = 2131367256;
        tvReferralTitle = 2131367258;
        tvReferralsCount = 2131367259;
        tvReferredUsers = 2131367260;
        tvRegistration = 2131367262;
        tvRemoveTip = 2131367267;
        tvRequestMessage = 2131367272;
        tvRequestOtpViaCall = 2131367273;
        tvRequestedContactNo = 2131367275;
        tvResendOtp = 2131367280;
        tvReturnTime = 2131367288;
        tvRewardInfo = 2131367296;
        tvRideAmount = 2131367297;
        tvRideDropOfTime = 2131367301;
        tvRideFare = 2131367302;
        tvRideFareValue = 2131367303;
        tvRideId = 2131367305;
        tvRideIdValue = 2131367307;
        tvRidePickupReturn = 2131367308;
        tvRideStatus = 2131367310;
        tvRidesCount = 2131367318;
        tvRidesValue = 2131367319;
        tvRootStartEndTime = 2131367320;
        tvRotueDate = 2131367321;
        tvRoundTrip = 2131367322;
        tvRouteFare = 2131367325;
        tvRouteId = 2131367326;
        tvRouteNameHashId = 2131367327;
        tvRoutesValue = 2131367329;
        tvRule = 2131367330;
        tvRulesRegulations = 2131367338;
        tvSTerms = 2131367340;
        tvSaveAddress = 2131367342;
        tvScheduleMessage = 2131367346;
        tvScratchCards = 2131367351;
        tvScratchSuccessMsg = 2131367352;
        tvSeatCount = 2131367354;
        tvSeatDetails = 2131367355;
        tvSeatNumbers = 2131367358;
        tvSeatTextr = 2131367360;
        tvSeeMore = 2131367367;
        tvSelectCategoryLabel = 2131367369;
        tvSelectCategoryNote = 2131367370;
        tvSelectDateTime = 2131367372;
        tvSelectPackage = 2131367373;
        tvSelectPayment = 2131367374;
        tvSelectPaymentMethodName = 2131367375;
        tvSelectPromo = 2131367376;
        tvSelectRoute = 2131367377;
        tvSelectTime = 2131367378;
        tvSelectVehicleType = 2131367380;
        tvSelected = 2131367381;
        tvSendStatusSocial = 2131367386;
        tvSendingOtpTo = 2131367388;
        tvServiceTypeName = 2131367392;
        tvServices = 2131367393;
        tvServicesAvailable = 2131367394;
        tvServicesLabel = 2131367395;
        tvSetLocationOnMap = 2131367396;
        tvShareDriver = 2131367397;
        tvShareFacebook = 2131367400;
        tvShareGmail = 2131367401;
        tvShareLiveRide = 2131367402;
        tvShareTwitter = 2131367404;
        tvShareWhatsapp = 2131367405;
        tvShuffleRide = 2131367406;
        tvShuttleNumber = 2131367408;
        tvShuttleNumberValue = 2131367409;
        tvShuttleOtp = 2131367410;
        tvShuttleServiceHeader = 2131367413;
        tvShuttleVehicleName = 2131367415;
        tvSkip = 2131367416;
        tvSkipTip = 2131367417;
        tvSlotAvailabilityInfo = 2131367420;
        tvSlotDate = 2131367421;
        tvSlotTime = 2131367422;
        tvSplitFareView = 2131367426;
        tvStartAddress = 2131367430;
        tvStartPointAddress = 2131367433;
        tvStartRideWithMivevex = 2131367434;
        tvStartTime = 2131367435;
        tvStatus = 2131367436;
        tvStopsNearYou = 2131367445;
        tvStripeCardName = 2131367448;
        tvStripeCardNumber = 2131367449;
        tvSubscriptionAmount = 2131367456;
        tvSubscriptionAmount1 = 2131367457;
        tvSubscriptionAmount2 = 2131367458;
        tvSubtitle = 2131367460;
        tvSuperOfferExpireDate = 2131367470;
        tvSuperOfferTerms = 2131367471;
        tvSuperOfferTitle = 2131367472;
        tvSuperOfferingName = 2131367473;
        tvTaxiServiceHeader = 2131367487;
        tvTermsValue = 2131367491;
        tvTime = 2131367496;
        tvTipAmount = 2131367503;
        tvTipDriver = 2131367504;
        tvTipFirst = 2131367505;
        tvTipLabel = 2131367506;
        tvTipMessage = 2131367507;
        tvTipMsg = 2131367508;
        tvTipSecond = 2131367509;
        tvTipThird = 2131367510;
        // tvTitle = 2131367511 equals 0x7f0a1657.
        tvTitle = 2131367511;
        tvTitleWalletBalance = 2131367513;
        tvToPay = 2131367515;
        tvTollFare = 2131367516;
        tvTollFareValue = 2131367517;
        tvTotalEarnings = 2131367527;
        tvTotalEarningsText = 2131367530;
        tvTotalFare = 2131367531;
        tvTotalFareLabel = 2131367532;
        tvTransferToAccount = 2131367547;
        tvTripOneWay = 2131367556;
        tvUsedTimes = 2131367571;
        tvUserName = 2131367572;
        tvUserPhoneNo = 2131367575;
        tvVechileNumber = 2131367579;
        tvVehicle = 2131367582;
        tvVehicleFare = 2131367585;
        tvVehicleFareStrike = 2131367586;
        tvVehicleModel = 2131367590;
        tvVehicleName = 2131367591;
        tvVideoLabel = 2131367602;
        tvViewAllPromo = 2131367604;
        tvViewDetails = 2131367606;
        tvViewNotes = 2131367607;
        tvViewSplitStatus = 2131367610;
        tvViewStops = 2131367611;
        tvWelcome = 2131367618;
        tvWelcomeMessage = 2131367619;
        tvWhatsapp = 2131367620;
        tvWhereToGo = 2131367621;
        tvYourReferralCode = 2131367624;
        // tv_call = 2131367638 is the first underscore tv name, above every camel-case tv value
        // assigned before it.
        tv_call = 2131367638;
        tv_date_pickup_time = 2131367656;
        tv_destination = 2131367666;
        tv_driver_name = 2131367669;
        tv_driver_start_time = 2131367670;
        tv_driver_start_time_text = 2131367671;
        tv_fare = 2131367681;
        tv_heading = 2131367690;
        tv_no_active_view = 2131367712;
        tv_no_purchase_view = 2131367715;
        tv_no_seats = 2131367716;
        tv_pickup_location = 2131367730;
        tv_rating = 2131367738;
        tv_ride_status = 2131367743;
        tv_single_seat = 2131367745;
        tv_sms = 2131367746;
        tv_subscription_name = 2131367749;
        tv_subscription_namee = 2131367750;
        tv_subscription_price = 2131367751;
        tv_subscription_used = 2131367752;
        tv_timing = 2131367762;
        tv_title = 2131367763;
        tv_vehicle_type = 2131367778;
        tv_vehicle_type_text = 2131367779;
        tvservicequality = 2131367787;
        tvservicequalityExplain = 2131367788;
        tvtripcount = 2131367789;
        tvtripcountText = 2131367790;
        tvtriprating = 2131367791;
        tvtripratingText = 2131367792;
        tvtripyear = 2131367793;
        tvtripyearText = 2131367794;
        vBgAddHome = 2131367829;
        vBgAddPlace = 2131367830;
        vBgAddWork = 2131367831;
        vBgBlackLight = 2131367832;
        vBgConfirmTopShadowUnder = 2131367837;
        vBgDriverClick = 2131367838;
        vBgFacebook = 2131367839;
        vBgGmail = 2131367841;
        vBgGradient = 2131367842;
        vBgLocation1 = 2131367843;
        vBgLocation2 = 2131367844;
        vBgNotes = 2131367845;
        vBgPromoCoupon = 2131367846;
        vBgReferCustomer = 2131367847;
        vBgReferDriver = 2131367848;
        vBgReferralBenefit = 2131367849;
        vBgReferralCodeClick = 2131367851;
        vBgService = 2131367852;
        vBgServices = 2131367854;
        vBgTwitter = 2131367862;
        vBgVehicleImageSelection = 2131367864;
        vBgWhatsapp = 2131367865;
        vBookingDateTimeHyphen = 2131367870;
        vBottomEmpty = 2131367871;
        vCircleDrop = 2131367876;
        vDateBg = 2131367879;
        vDotsDrop = 2131367885;
        vDotsStop2 = 2131367889;
        vSepAboveMultipleTab = 2131367908;
        vSepBelowBookingDateTime = 2131367916;
        vSepBelowFareComponents = 2131367918;
        vSepBelowOutstationDest = 2131367921;
        vSepBottom = 2131367926;
        vSepLocation2 = 2131367943;
        vSepTollFare = 2131367962;
        vSepTopBar = 2131367964;
        vShadowOverUseCoupon = 2131367974;
        vSlotBgClick = 2131367976;
        vSpaceEnd = 2131367978;
        viewBg = 2131368021;
        viewDashDropTop = 2131368038;
        viewForScroll = 2131368068;
        viewInnerDrop = 2131368084;
        viewInviteEarn = 2131368085;
        viewOnewayRoundTrip = 2131368088;
        viewPagerImageVideo = 2131368090;
        viewSepCancelRide = 2131368109;
        viewSepDropLocation = 2131368113;
        viewSepPaymentOption = 2131368114;
        viewSepVehicleInfo = 2131368125;
        viewSwitchBg = 2131368138;
        viewSwitchPointer = 2131368139;
        viewTopPull = 2131368153;
        viewUpdateButtons = 2131368158;
        viewpager = 2131368183;
        vpOfferUpdate = 2131368192;
        webView = 2131368204;
        webviewRazorpay = 2131368208;
        whatsapp_login = 2131368210;
        // Last statement of the block. The class counts as initialized only after it completes, so
        // any other thread reading a blank field during initialization waits until this line has
        // run.
        youtube_view = 2131368228;
    }
}
