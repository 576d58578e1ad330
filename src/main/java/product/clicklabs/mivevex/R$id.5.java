package product.clicklabs.mivevex;

/**
 * Holds integer resource ids for views and other entries, read through static fields such as
 * R$id.recyclerView. The class is final and has only static constants, so it is never subclassed
 * and never needs an instance.
 */
public final class R$id {
	/**
	 * Two rules hold for every entry in this class. Names are sorted by character code, and each
	 * value is exactly one more than the value above it. For example, radioPos is 2131365043,
	 * radioRazorPay is 2131365044 and radioStripeCard is 2131365045.
	 */
	public static final int radioPos = 2131365043;
	public static final int radioRazorPay = 2131365044;
	public static final int radioStripeCard = 2131365045;
	public static final int random = 2131365046;
	public static final int rating = 2131365047;
	public static final int ratingBar = 2131365048;
	public static final int ratingBar2 = 2131365049;
	public static final int ratingBarFeedback = 2131365050;
	public static final int ratingBarRSFeedback = 2131365051;
	public static final int ratingBarReview = 2131365052;
	public static final int ratingView = 2131365053;
	public static final int ratingView1 = 2131365054;
	public static final int ratingView2 = 2131365055;
	/**
	 * Sorting follows character codes, not dictionary order. The underscore (95) comes after every
	 * uppercase letter, so rating_bar (2131365056) follows ratingView2 (2131365055) instead of
	 * sitting next to rating.
	 */
	public static final int rating_bar = 2131365056;
	public static final int rating_bar_add_post = 2131365057;
	/**
	 * ratio comes after rating_bar_add_post because at the fifth character 'o' (111) sorts after
	 * 'n' (110). The value only goes up by one, from 2131365057 to 2131365058.
	 */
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
	public static final int rb_female = 2131365068;
	public static final int rb_group = 2131365069;
	public static final int rb_item_view = 2131365070;
	public static final int rb_male = 2131365071;
	public static final int rb_none = 2131365072;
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
	public static final int recyclerViewOffers = 2131365099;
	public static final int recyclerViewPendingPayments = 2131365100;
	public static final int recyclerViewPhoneContacts = 2131365101;
	public static final int recyclerViewRestaurant = 2131365102;
	public static final int recyclerViewReviews = 2131365103;
	public static final int recyclerViewRideTransactions = 2131365104;
	public static final int recyclerViewSchedule = 2131365105;
	public static final int recyclerViewSupportFaq = 2131365106;
	public static final int recyclerViewVehiclesConfirmRide = 2131365107;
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
	public static final int recycleview_rides = 2131365120;
	public static final int regular = 2131365121;
	/**
	 * The four reject_call_arrow_up_* ids are ordered by their spelled-out suffix, not by the
	 * number it names. "four" gets the lowest value, 2131365122, then one, three and two. Code
	 * that loops over these ids assuming one, two, three, four order would visit them in the wrong
	 * sequence.
	 */
	public static final int reject_call_arrow_up_four = 2131365122;
	public static final int reject_call_arrow_up_one = 2131365123;
	public static final int reject_call_arrow_up_three = 2131365124;
	public static final int reject_call_arrow_up_two = 2131365125;
	public static final int relative = 2131365126;
	/**
	 * Uppercase letters sort before lowercase. That is why relativeAddPayStackCard and relativeIn
	 * come before relativeInfo, and why the long relativeLayout* run starts only at relativeLayout
	 * (2131365131).
	 */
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
	public static final int relativeLayoutShowMore = 2131365224;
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
	 * relativeRoot (2131365247) follows the last relativeLayout* entry because 'R' (82) sorts
	 * after 'L' (76) at the ninth character.
	 */
	public static final int relativeRoot = 2131365247;
	public static final int relativeStatusBar = 2131365248;
	/**
	 * relativeslot sorts after relativeStatusBar because lowercase 's' (115) comes after uppercase
	 * 'S' (83). It gets 2131365249, one more than 2131365248.
	 */
	public static final int relativeslot = 2131365249;
	public static final int rentalAdditionalInformation = 2131365250;
	/**
	 * These names contain "_to_" but share the same number sequence as the plain names around
	 * them. Their values must never equal any other id in this class, or a lookup by id cannot
	 * tell the two apart.
	 */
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
	/**
	 * Like the reject_call set, the reply_call_arrow_up_* ids run four, one, three, two. "four"
	 * has the lowest value, 2131365281, and "two" the highest, 2131365284.
	 */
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
	/**
	 * The name is just an identifier here. Its value, 2131365294, is simply the next number in the
	 * sequence and carries no other meaning.
	 */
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
	public static final int ride_tabs = 2131365305;
	public static final int ride_viewpager = 2131365306;
	public static final int right = 2131365307;
	public static final int rightToLeft = 2131365308;
	public static final int right_icon = 2131365309;
	public static final int right_side = 2131365310;
	public static final int right_to_left = 2131365311;
	public static final int rippleBackground = 2131365312;
	/**
	 * rl is followed by rl1, rl2 and rl3 (2131365313 to 2131365316). Digits (48 to 57) sort before
	 * every letter, so all the rlA… names come after them.
	 */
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
	public static final int rlBadge = 2131365326;
	public static final int rlBar = 2131365327;
	public static final int rlBenefits = 2131365328;
	public static final int rlBottomButton = 2131365329;
	public static final int rlCallingButtons = 2131365330;
	public static final int rlCancelRide = 2131365331;
	public static final int rlCashPayment = 2131365332;
	public static final int rlCentrePin = 2131365333;
	public static final int rlConfirmOptionsContainer = 2131365334;
	public static final int rlContainer = 2131365335;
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
	public static final int rlEngagedContainer1 = 2131365351;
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
	public static final int rlFullTimeVideoPlayer = 2131365369;
	public static final int rlGoogle = 2131365370;
	public static final int rlHeader = 2131365371;
	public static final int rlIciciUpi = 2131365372;
	public static final int rlImageMessage = 2131365373;
	/**
	 * rlImageMessage_self (2131365374) directly follows rlImageMessage (2131365373). A name that
	 * is a prefix of another always sorts first, and the two still get separate ids.
	 */
	public static final int rlImageMessage_self = 2131365374;
	public static final int rlInfo = 2131365375;
	public static final int rlInitialDropLocationContainer = 2131365376;
	public static final int rlInner = 2131365377;
	public static final int rlInput = 2131365378;
	public static final int rlMivevexStar = 2131365379;
	public static final int rlJungleApisDisable = 2131365380;
	public static final int rlLayoutNoVender = 2131365381;
	public static final int rlLeaderBoard = 2131365382;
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
	/**
	 * rlMenuSuperScreen sorts before rlMenus because 'S' (83) comes before 's' (115) at the
	 * seventh character.
	 */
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
	public static final int rlPartTimeVideoPlayer = 2131365424;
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
	public static final int rlReferralCodeSheet = 2131365441;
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
	public static final int rlRoot = 2131365454;
	public static final int rlRootNewOrder = 2131365455;
	public static final int rlRootTiming = 2131365456;
	public static final int rlSearch = 2131365457;
	/**
	 * rlSearchLocation, at 2131365458, is the highest value in this class. Each constant is a
	 * separate id, so two names never share a number even when they look alike, as with
	 * ratingView1 and ratingView2.
	 */
	public static final int rlSearchLocation = 2131365458;
}
