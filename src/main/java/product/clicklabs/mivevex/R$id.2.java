package product.clicklabs.mivevex;

/**
 * Each constant is an Android view ID. Layouts and code use it to find a view by equality, so a
 * value here has to match the ID the app's resource table gives the same name. Editing a number by
 * hand makes lookups return another view or none. Every initialized field is a static final int
 * set from a literal, so it is a compile-time constant. Java copies such values into every class
 * that reads them, and any class built against an old value keeps it until it is recompiled. Being
 * constants, they can also serve as switch case labels on a view's ID.
 */
public final class R$id
{
	/**
	 * Values rise by one per name, in byte-wise name order. For example,
	 * coordinatorLayoutContainer is 0x7f0a039a and coordinator_layout is 0x7f0a039b. Code should
	 * treat each value only as an opaque key and never do arithmetic on it or rely on two IDs
	 * being adjacent.
	 */
	public static final int coordinatorLayoutContainer = 0x7f0a039a;
	/**
	 * This is a separate ID from coordinatorLayoutContainer above (0x7f0a039b against 0x7f0a039a).
	 * Using the wrong one finds a different view, or null if the layout holds only the other.
	 */
	public static final int coordinator_layout = 0x7f0a039b;
	public static final int copy = 0x7f0a039c;
	public static final int copyTxt = 0x7f0a039d;
	public static final int corner = 0x7f0a039e;
	public static final int cos = 0x7f0a039f;
	/**
	 * The values are hexadecimal, so the value after cos (0x7f0a039f) is 0x7f0a03a0, not
	 * 0x7f0a0400.
	 */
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
	public static final int custom_view = 0x7f0a03bc;
	public static final int customerInRideMyLocationBtn;
	public static final int customerLocation = 0x7f0a03be;
	public static final int customerName = 0x7f0a03bf;
	public static final int cut = 0x7f0a03c0;
	public static final int cvAddPromo = 0x7f0a03c1;
	public static final int cvBanner;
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
	public static final int cvFavouriteDriver = 0x7f0a03d4;
	public static final int cvFullTimePartner;
	public static final int cvHistory = 0x7f0a03d6;
	public static final int cvImages = 0x7f0a03d7;
	public static final int cvLayout1 = 0x7f0a03d8;
	public static final int cvLayout2 = 0x7f0a03d9;
	public static final int cvLayout3 = 0x7f0a03da;
	public static final int cvNoServiceView1 = 0x7f0a03db;
	public static final int cvNotes = 0x7f0a03dc;
	public static final int cvOffersAvailable = 0x7f0a03dd;
	public static final int cvOrderStatus = 0x7f0a03de;
	public static final int cvPartTimePartner;
	public static final int cvPaymentMethod;
	public static final int cvPaymentMethodContainer = 0x7f0a03e1;
	public static final int cvPaymentMethodFeed = 0x7f0a03e2;
	public static final int cvPaymentOption = 0x7f0a03e3;
	public static final int cvPaymentTimerContainer = 0x7f0a03e4;
	public static final int cvPolicys;
	public static final int cvPreferences;
	public static final int cvPromo = 0x7f0a03e7;
	public static final int cvReferMore;
	public static final int cvReferWin;
	public static final int cvReferralImageVideo = 0x7f0a03ea;
	public static final int cvRefundStatus = 0x7f0a03eb;
	public static final int cvRides = 0x7f0a03ec;
	public static final int cvRoot = 0x7f0a03ed;
	public static final int cvScheduleTime;
	public static final int cvSelf = 0x7f0a03ef;
	public static final int cvShuttle = 0x7f0a03f0;
	public static final int cvStarPlans = 0x7f0a03f1;
	public static final int cvStarSavings = 0x7f0a03f2;
	public static final int cvSuperMarket = 0x7f0a03f3;
	public static final int cvTotalEarning;
	public static final int cvTotalEarnings = 0x7f0a03f5;
	public static final int cvTutorialBanner = 0x7f0a03f6;
	public static final int cvTypeMessage = 0x7f0a03f7;
	public static final int cvUploadImages = 0x7f0a03f8;
	public static final int cvVehicleDetails = 0x7f0a03f9;
	public static final int cvVehicles = 0x7f0a03fa;
	/**
	 * In byte order, capitals sort before the underscore and the underscore before lowercase
	 * letters. That puts cvVehicles (0x7f0a03fa) before cv_delivery_address (0x7f0a03fb) and
	 * cv_view_invoice (0x7f0a0400) before cvc_edit_text (0x7f0a0401).
	 */
	public static final int cv_delivery_address = 0x7f0a03fb;
	public static final int cv_delivery_charges = 0x7f0a03fc;
	public static final int cv_pickup = 0x7f0a03fd;
	public static final int cv_pickup_address = 0x7f0a03fe;
	/**
	 * cv_promo (0x7f0a03ff) and cvPromo (0x7f0a03e7) differ only in spelling but are two IDs. A
	 * lookup finds only the view whose layout uses the same spelling.
	 */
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
	 * A capital sorts before any lowercase letter, so dDriver_phone_text (0x7f0a040c) comes ahead
	 * of damage_image (0x7f0a0413) even though it reads later by eye.
	 */
	public static final int dDriver_phone_text = 0x7f0a040c;
	public static final int dVehicleName;
	public static final int dVehicleNumber;
	public static final int dVehicle_brand_name;
	public static final int dVehicle_brand_text;
	public static final int dVehicle_name_text;
	public static final int dVehicle_number_text;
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
	public static final int daysPicker = 0x7f0a0420;
	public static final int dec_seat;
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
	/**
	 * divider, divider0 to divider3 and dividerView are all distinct IDs. Several layouts may
	 * reuse one of these names, and a lookup searches only the hierarchy it is called on. The same
	 * ID in two inflated layouts returns the first match found in that hierarchy.
	 */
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
	public static final int divider_time = 0x7f0a045f;
	public static final int dividerone_view;
	public static final int dividertwo_view;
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
	/**
	 * drawer_layout (0x7f0a0474) is a separate ID from drawerLayout just above (0x7f0a0473). A
	 * lookup with the name the layout does not use returns null.
	 */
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
	public static final int editTextAmount = 0x7f0a0482;
	public static final int editTextBidValue;
	public static final int editTextCustom = 0x7f0a0484;
	public static final int editTextCustomFatafat = 0x7f0a0485;
	public static final int editTextCustomFresh = 0x7f0a0486;
	public static final int editTextCustomMenus = 0x7f0a0487;
	public static final int editTextDeliveryAddress = 0x7f0a0488;
	public static final int editTextDeliveryInstructions = 0x7f0a0489;
	/**
	 * editTextEmail, etEmail, email and email_edit_text are four separate IDs (0x7f0a048a,
	 * 0x7f0a04da, 0x7f0a04b8, 0x7f0a04b9). Each reaches only the field declared under that exact
	 * name.
	 */
	public static final int editTextEmail = 0x7f0a048a;
	public static final int editTextEngagementId = 0x7f0a048b;
	public static final int editTextFeedback;
	public static final int editTextFlatNumber = 0x7f0a048d;
	public static final int editTextLabel = 0x7f0a048e;
	public static final int editTextLandmark = 0x7f0a048f;
	public static final int editTextLocation = 0x7f0a0490;
	public static final int editTextMessage = 0x7f0a0491;
	public static final int editTextName = 0x7f0a0492;
	public static final int editTextNewPassword = 0x7f0a0493;
	public static final int editTextOTP = 0x7f0a0494;
	public static final int editTextOldPassword = 0x7f0a0495;
	public static final int editTextOtherCancelOption;
	public static final int editTextPhone = 0x7f0a0497;
	public static final int editTextPhoneContacts = 0x7f0a0498;
	public static final int editTextPhoneNumber;
	public static final int editTextPromoCode;
	public static final int editTextRSFeedback;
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
	/**
	 * end, endToStart and end_padder are unrelated IDs despite the shared prefix, and nothing ties
	 * their values together beyond name order.
	 */
	public static final int end = 0x7f0a04bd;
	public static final int endToStart = 0x7f0a04be;
	public static final int endTripRental = 0x7f0a04bf;
	public static final int endTripRental_to_homeCarRental = 0x7f0a04c0;
	public static final int end_padder = 0x7f0a04c1;
	public static final int enterAlways = 0x7f0a04c2;
	public static final int enterAlwaysCollapsed = 0x7f0a04c3;
	public static final int enter_number_button = 0x7f0a04c4;
	public static final int errors = 0x7f0a04c5;
	public static final int etAddLocation = 0x7f0a04c6;
	public static final int etAdditionalFare;
	public static final int etAdditionalInformation = 0x7f0a04c8;
	public static final int etAmount = 0x7f0a04c9;
	public static final int etAmountFlat = 0x7f0a04ca;
	public static final int etAmountPerDay = 0x7f0a04cb;
	public static final int etAmountPerTrip = 0x7f0a04cc;
	public static final int etAmountPercentage = 0x7f0a04cd;
	public static final int etBasePrice = 0x7f0a04ce;
	public static final int etCarLocation = 0x7f0a04cf;
	public static final int etCode = 0x7f0a04d0;
	public static final int etConfirmSeatsAvailable;
	public static final int etContent = 0x7f0a04d2;
	public static final int etCreateHandle = 0x7f0a04d3;
	public static final int etCustName;
	public static final int etDOB = 0x7f0a04d5;
	public static final int etDescription = 0x7f0a04d6;
	public static final int etDetails = 0x7f0a04d7;
	public static final int etDriverName;
	public static final int etDriverPhone;
	public static final int etEmail = 0x7f0a04da;
	public static final int etEndDate = 0x7f0a04db;
	public static final int etEnterDescription = 0x7f0a04dc;
	public static final int etEstimatedWeight = 0x7f0a04dd;
	public static final int etFeatureDescription = 0x7f0a04de;
	public static final int etFeatureName = 0x7f0a04df;
	public static final int etFeedBack;
	/**
	 * etFeedback (0x7f0a04e1) and etFeedbackText (0x7f0a04e2) are adjacent only because of name
	 * order. Neither value says the two views are related.
	 */
	public static final int etFeedback = 0x7f0a04e1;
	public static final int etFeedbackText = 0x7f0a04e2;
	public static final int etFlightNumber;
	public static final int etFuelAvailable = 0x7f0a04e4;
	public static final int etInputData = 0x7f0a04e5;
	public static final int etInstructions;
	public static final int etKmsTravelled = 0x7f0a04e7;
	public static final int etLicensePlate = 0x7f0a04e8;
	public static final int etLocality = 0x7f0a04e9;
	public static final int etLocation = 0x7f0a04ea;
	public static final int etMaxKms = 0x7f0a04eb;
	public static final int etMessage = 0x7f0a04ec;
	public static final int etMsg = 0x7f0a04ed;
	public static final int etName = 0x7f0a04ee;
	public static final int etNotes = 0x7f0a04ef;
	public static final int etOnboardingEmail;
	public static final int etOnboardingLastName;
	public static final int etOnboardingName;
	public static final int etOperatorCode = 0x7f0a04f3;
	public static final int etOtp;
	public static final int etOtp1;
	public static final int etOtp2;
	public static final int etOtp3;
	public static final int etOtp4;
	public static final int etPaymentAddress = 0x7f0a04f9;
	public static final int etPerKmPrice = 0x7f0a04fa;
	public static final int etPhone;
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
	public static final int etReferralCode;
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
	public static final int etStartDate;
	public static final int etStartTime;
	public static final int etSubject = 0x7f0a0518;
	public static final int etTariff = 0x7f0a0519;
	public static final int etTelephone = 0x7f0a051a;
	public static final int etTipAmount = 0x7f0a051b;
	public static final int etTipOtherValue;
	public static final int etTransferAmount;
	public static final int etVehicleNumber = 0x7f0a051e;
	public static final int et_SharedDetails;
	public static final int et_address_line_one_aaw = 0x7f0a0520;
	public static final int et_address_line_two_aaw = 0x7f0a0521;
	public static final int et_card_number = 0x7f0a0522;
	public static final int et_city_aaw = 0x7f0a0523;
	public static final int et_color;
	public static final int et_cvc = 0x7f0a0525;
	public static final int et_expiry = 0x7f0a0526;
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
	/**
	 * These IDs identify views only within whatever hierarchy they are looked up in. Two layouts
	 * may use the same name, so callers must search the right root view.
	 */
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
	/**
	 * fragment_container and fragment_container_parent (0x7f0a0577 and 0x7f0a0578) are two IDs. A
	 * fragment placed with one will not be found by a container lookup that uses the other.
	 */
	public static final int fragment_container = 0x7f0a0577;
	public static final int fragment_container_parent = 0x7f0a0578;
	public static final int fragment_container_view_tag = 0x7f0a0579;
	public static final int fragment_tracking_rental_pickup = 0x7f0a057a;
	public static final int fromBottom = 0x7f0a057b;
	public static final int frost = 0x7f0a057c;
	public static final int fullscreen_header = 0x7f0a057d;
	public static final int ghost_view = 0x7f0a057e;
}
