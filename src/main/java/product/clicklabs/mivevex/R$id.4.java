package product.clicklabs.mivevex;

/**
 * Holds the integer ids used to look up views by number. Each name maps to its own value, and
 * lookups match on the number, not the name. Each field with a constant initializer is a static
 * final int, so the Java compiler copies that number into every class that reads it. A changed
 * value only takes effect in code that is recompiled against this class. The same rule lets these
 * constants serve as switch case labels.
 */
public final class R$id {
    /**
     * Values follow the Android resource id layout 0xPPTTEEEE: a package byte, then a type byte,
     * then an entry index. For example, 2131364144 is 0x7F0A0930, which gives package 0x7F, type
     * 0x0A and entry 0x0930 (2352). Every value here shares the 0x7F0A prefix, so only the entry
     * part differs between names.
     */
    public final static int ivUserEdit = 2131364144;
    public final static int ivUserProfilePic = 2131364146;
    public final static int ivVehicle;
    public final static int ivVehicleBack = 2131364148;
    public final static int ivVehicleFront = 2131364149;
    public final static int ivVehicleImage;
    public final static int ivVehicleImageAdd = 2131364151;
    public final static int ivVehicleImagePreview = 2131364152;
    public final static int ivVehicleLogo = 2131364153;
    public final static int ivVehicleSeatsImage = 2131364154;
    public final static int ivVehicleSelected = 2131364155;
    public final static int ivVehicleType;
    public final static int ivVertThreeDots = 2131364157;
    public final static int ivVideoBackground = 2131364158;
    public final static int ivVideoClose;
    public final static int ivVideoIcon = 2131364160;
    public final static int ivVideoView = 2131364161;
    public final static int ivViewDetails = 2131364162;
    public final static int ivViewRoot = 2131364163;
    public final static int ivVisaLogo = 2131364164;
    public final static int ivWeightInfo = 2131364165;
    public final static int ivWhatsaap = 2131364166;
    public final static int ivYearDropdown = 2131364167;
    public final static int ivZoom;
    /**
     * ivZoom comes before iv_Single_seat because 'Z' (0x5A) sorts before '_' (0x5F). Within the
     * iv_ names, the capital 'S' sorts before every lower-case letter, so iv_Single_seat takes the
     * first iv_ number, 2131364169.
     */
    public final static int iv_Single_seat = 2131364169;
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
    public final static int iv_rider;
    public final static int iv_rzp_name_logo = 2131364199;
    public final static int iv_selected = 2131364200;
    public final static int iv_switch_category = 2131364201;
    public final static int iv_thumbnail = 2131364202;
    public final static int iv_tut = 2131364203;
    public final static int iv_user_profile_pic = 2131364204;
    public final static int iv_userprofile;
    /**
     * ivseat takes the highest iv number, 2131364206. Its lower-case 's' sorts after '_', so it
     * lands after every iv_ name, even though it is declared next to them.
     */
    public final static int ivseat = 2131364206;
    /**
     * The order of declarations here does not follow the numbers. The numbers rise by one in ASCII
     * order of the names, where upper case sorts before the underscore and the underscore sorts
     * before lower case. For example, ivTransmissionTypeBg (2131364134) through ivUploadImage
     * (2131364142) sit below ivUserEdit (2131364144), even though they are declared after ivseat.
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
    public final static int ivUser;
    public final static int ivUserImage;
    /**
     * mivevex_animation (2131364207) is one more than ivseat (2131364206). This shows the numbering
     * is a single run across all prefixes, not a separate range for each prefix.
     */
    public final static int mivevex_animation = 2131364207;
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
     * layout (2131364227) sorts before layoutContacts (2131364228) because a name that is a prefix
     * of another sorts first.
     */
    public final static int layout = 2131364227;
    public final static int layoutContacts = 2131364228;
    public final static int layoutCustomAction = 2131364229;
    public final static int layoutDots = 2131364230;
    /**
     * layoutDots and layoutDots2 are separate ids. A view tagged with one is not found through the
     * other.
     */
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
    public final static int layout_payment_failure;
    public final static int layout_payment_fragment = 2131364261;
    public final static int layout_payment_status = 2131364262;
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
    /**
     * leftToRight and left_to_right are separate ids with separate values (2131364278 and
     * 2131364279). Code that looks up one will not match a view tagged with the other.
     */
    public final static int leftToRight = 2131364278;
    public final static int left_to_right = 2131364279;
    public final static int leftrootview = 2131364280;
    public final static int legacy = 2131364281;
    /**
     * lg, lgl and lgl2 are three distinct ids that run in order, 2131364282 to 2131364284.
     */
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
    public final static int linear;
    /**
     * linearLayout through linearLayout4 run one apart, 2131364299 to 2131364302. That follows
     * from "linearLayout" being a prefix of the numbered names.
     */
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
    public final static int listViewPromoCoupons;
    public final static int listViewRecentAddresses = 2131364399;
    public final static int listViewSavedLocations = 2131364400;
    public final static int listViewSearch = 2131364401;
    public final static int listViewSearchMain = 2131364402;
    public final static int listViewStripeTxns = 2131364403;
    /**
     * list_item (2131364404) sorts after listViewStripeTxns (2131364403) because '_' sorts after
     * upper-case 'V'. The same holds for list_qr.
     */
    public final static int list_item = 2131364404;
    public final static int list_qr = 2131364405;
    public final static int listingHeader = 2131364406;
    /**
     * The ll names start at 2131364407 with llAccessories and continue in ASCII order. Upper-case
     * letters after "ll" come before any underscore or lower-case suffix.
     */
    public final static int llAccessories = 2131364407;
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
    /**
     * llDownload_self is its own id, one above llDownload (2131364458). The "_self" suffix sorts
     * right after the base name, so each such pair sits next to each other in the numbering.
     */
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
    /**
     * llImageMessage (2131364484) and llImageMessage_self (2131364485) are separate ids. A lookup
     * with one does not match a view tagged with the other.
     */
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
    /**
     * llMessage_doc (2131364508) sorts after every llMessage name with an upper-case continuation,
     * such as llMessageSendBg (2131364507), because '_' sorts after upper case.
     */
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
    /**
     * llRoot, llRootSearchSuggestion, llRootVendorDirectSearch, llRoot_doc and llRoot_self are
     * five distinct ids, 2131364559 to 2131364563. Their order is upper-case continuations first,
     * then the underscore suffixes.
     */
    public final static int llRoot = 2131364559;
    public final static int llRootSearchSuggestion = 2131364560;
    public final static int llRootVendorDirectSearch = 2131364561;
    public final static int llRoot_doc = 2131364562;
    public final static int llRoot_self = 2131364563;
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
     * llSuperEbikes has the highest value shown, 2131364586. All values here are unique within
     * this class.
     */
    public final static int llSuperEbikes = 2131364586;
}
