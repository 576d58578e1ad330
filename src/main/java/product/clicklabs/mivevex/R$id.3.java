package product.clicklabs.mivevex;

/**
 * Each constant packs a resource id into one int as 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value shown shares the prefix 0x7f0a, so only the low 16 bits tell the
 * entries apart. Because the top byte is 0x7f, the sign bit is clear and every id here is a
 * positive int. Views are looked up by these values at run time, so callers should refer to the
 * field names and never copy the hex literals. The entry indexes follow the field names in sorted
 * order, so adding or removing a name shifts the value of every name after it.
 */
public final class R$id {
    /**
     * This is the lowest entry shown: 0x0757 is 1792 + 80 + 7 = 1879. The other values count up by
     * one from here, field by field, in declaration order.
     */
    public static final int ivBackToRide = 0x7f0a0757;
    public static final int ivBackground = 0x7f0a0758;
    public static final int ivBackgroundLocationPermission = 0x7f0a0759;
    public static final int ivBackgroundMarkerIcon = 0x7f0a075a;
    public static final int ivBadge;
    public static final int ivBadgeTick;
    public static final int ivBannerArrow = 0x7f0a075d;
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
    public static final int ivCallButton;
    public static final int ivCallDriver;
    public static final int ivCallIcon = 0x7f0a076a;
    public static final int ivCallOwner = 0x7f0a076b;
    public static final int ivCalledPersonImage = 0x7f0a076c;
    public static final int ivCamera = 0x7f0a076d;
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
     * The sort compares characters by code, so an uppercase letter comes before any lowercase one.
     * That is why ivCarWheel ('W') sits before ivCardIcon ('d'), and ivCarWheel takes the slot
     * 0x7f0a0779 between 0x0778 and 0x077a.
     */
    public static final int ivCarWheel;
    public static final int ivCardIcon = 0x7f0a077a;
    public static final int ivCarpool = 0x7f0a077b;
    public static final int ivCarpoolService = 0x7f0a077c;
    public static final int ivCarpoolServiceNext = 0x7f0a077d;
    public static final int ivCashBack;
    public static final int ivCashIcon;
    public static final int ivCashPayment = 0x7f0a0780;
    public static final int ivCategory = 0x7f0a0781;
    public static final int ivChangeLocation = 0x7f0a0782;
    public static final int ivChannelIcon = 0x7f0a0783;
    public static final int ivChatDriver;
    public static final int ivChatNow = 0x7f0a0785;
    public static final int ivChatOwner = 0x7f0a0786;
    public static final int ivCheck = 0x7f0a0787;
    public static final int ivCircle = 0x7f0a0788;
    public static final int ivCircleDropStop = 0x7f0a0789;
    public static final int ivCityDropdown = 0x7f0a078a;
    public static final int ivClearEndDate = 0x7f0a078b;
    public static final int ivClose;
    public static final int ivCollapse;
    public static final int ivConfirmSign = 0x7f0a078e;
    public static final int ivConfirmed = 0x7f0a078f;
    public static final int ivContactSync = 0x7f0a0790;
    public static final int ivContactSyncImg = 0x7f0a0791;
    public static final int ivContacts = 0x7f0a0792;
    public static final int ivCross;
    public static final int ivCrossGradient = 0x7f0a0794;
    public static final int ivCrossTutorialBanner = 0x7f0a0795;
    public static final int ivCurvLeft = 0x7f0a0796;
    public static final int ivCurvRight = 0x7f0a0797;
    public static final int ivCustomizeOptionItem = 0x7f0a0798;
    /**
     * The same character ordering places ivDOBChevron ('O') before ivDataStatus ('a'). The entry
     * indexes step from 0x0799 to 0x079a across that boundary.
     */
    public static final int ivDOBChevron = 0x7f0a0799;
    public static final int ivDataStatus = 0x7f0a079a;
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
    /**
     * ivDocImage1 is the only numbered doc image in this class. A second numbered name would get
     * the next entry index and push every later id up by one.
     */
    public static final int ivDocImage1 = 0x7f0a07b0;
    public static final int ivDocStatus = 0x7f0a07b1;
    public static final int ivDocumentImage = 0x7f0a07b2;
    /**
     * Digits sort before letters, so ivDot1 through ivDot3 take 0x07b3 to 0x07b5 ahead of ivDotted
     * at 0x07b6.
     */
    public static final int ivDot1 = 0x7f0a07b3;
    public static final int ivDot2 = 0x7f0a07b4;
    public static final int ivDot3 = 0x7f0a07b5;
    public static final int ivDotted = 0x7f0a07b6;
    public static final int ivDottedLine = 0x7f0a07b7;
    public static final int ivDottedLineBottom = 0x7f0a07b8;
    public static final int ivDottedLineUpper = 0x7f0a07b9;
    public static final int ivDownload = 0x7f0a07ba;
    /**
     * An underscore sorts after the uppercase letters but before the lowercase ones. A name that
     * is a prefix of another sorts first, so ivDownload (0x07ba) comes before ivDownload_self
     * (0x07bb). ivFileDownload and ivFileDownload_doc follow the same rule at 0x07e5 and 0x07e6.
     */
    public static final int ivDownload_self = 0x7f0a07bb;
    public static final int ivDragger = 0x7f0a07bc;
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
    public static final int ivEstimateFare;
    public static final int ivExpireWarning = 0x7f0a07d6;
    /**
     * ivFACIcon and ivFACLogo sort before ivFakeCross because the uppercase 'A' in "FAC" precedes
     * the lowercase 'a' in "Fake". That gives 0x07d7, 0x07d8 and then 0x07d9.
     */
    public static final int ivFACIcon = 0x7f0a07d7;
    /**
     * Names spelled oddly, such as ivFotter, ivDecreasee and ivOfferring, keep their slots by
     * their exact spelling. Correcting one would change both its sort position and the values of
     * the names after it.
     */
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
    /**
     * The _doc and plain variants of the file controls alternate pairwise: Download, Image, Play
     * and Upload each get two consecutive entries. Renaming one suffix would move it out of this
     * interleaving and shift the neighbouring values.
     */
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
     * The layout and play names interleave (ivLayout1, ivLayout1Play, ivLayout2, and so on)
     * because "Play" sorts after the digit is matched. Their slots fall between 0x0827 and 0x082e,
     * six entries for six names.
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
    /**
     * The three message-state variants form one run: the plain name at 0x084b, then _doc at
     * 0x084c, then _self at 0x084d. The run is ordered by the suffix's characters, not by when
     * each variant was added.
     */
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
    /**
     * The six progress-step ids are consecutive, from 0x089f to 0x08a4. Code may step through them
     * by index only while no name sorts between ivProgressStep1 and ivProgressStep6.
     */
    public static final int ivProgressStep1 = 0x7f0a089f;
    public static final int ivProgressStep2 = 0x7f0a08a0;
    public static final int ivProgressStep3 = 0x7f0a08a1;
    public static final int ivProgressStep4 = 0x7f0a08a2;
    public static final int ivProgressStep5 = 0x7f0a08a3;
    public static final int ivProgressStep6 = 0x7f0a08a4;
    public static final int ivPromo = 0x7f0a08a5;
    public static final int ivPromoBg = 0x7f0a08a6;
    public static final int ivPromoCouponDropDown = 0x7f0a08a7;
    public static final int ivPromoCouponTick;
    public static final int ivPromoSelected;
    public static final int ivProsRadio = 0x7f0a08aa;
    public static final int ivPullArrow;
    public static final int ivRadio = 0x7f0a08ac;
    public static final int ivRadio1 = 0x7f0a08ad;
    public static final int ivRadio2 = 0x7f0a08ae;
    /**
     * ivRadioIciciUpi follows ivRadio1 and ivRadio2 because digits sort before uppercase letters.
     * This places it at 0x08af.
     */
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
    public static final int ivRoundTripTick;
    public static final int ivRule = 0x7f0a08c6;
    public static final int ivRuleBg = 0x7f0a08c7;
    public static final int ivSOS = 0x7f0a08c8;
    public static final int ivSafetyInfoClose;
    public static final int ivSafetyInfoPicture;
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
    public static final int ivSkip;
    public static final int ivSlide = 0x7f0a08f3;
    public static final int ivSlotTick;
    /**
     * The three small-background ids are consecutive, from 0x08f5 to 0x08f7. The same adjacency
     * caveat applies as for the progress steps: any name sorting inside this run breaks the stride
     * of one.
     */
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
    /**
     * ivStatus (0x08ff) is a prefix of ivStatus0, so it takes the earlier slot. ivStatus0 to
     * ivStatus3 then run from 0x0900 to 0x0903. Here the entry index crosses from 0x08xx to
     * 0x09xx, with no gap in the count.
     */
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
    public static final int ivTopBarShadow;
    public static final int ivTopShadow = 0x7f0a0922;
    public static final int ivTransCompleted = 0x7f0a0923;
    public static final int ivTransmissionDropdown = 0x7f0a0924;
    /**
     * This is the highest entry shown: 0x0925 is 2304 + 32 + 5 = 2341. So 2341 - 1879 + 1 = 463
     * slots run from ivBackToRide to here, which is exactly one per field declared in this class.
     * No two fields share a value, and none of the range is left unused.
     */
    public static final int ivTransmissionType = 0x7f0a0925;
}
