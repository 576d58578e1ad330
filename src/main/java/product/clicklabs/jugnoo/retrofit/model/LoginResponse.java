/*
 * Holds the login reply as Gson binds it: a top-level object with one nested object per app
 * section, plus the user's account data, each read through a getter. Most section types share
 * FeedbackData, which carries a pending feedback prompt for an order or ride and can move between
 * Android components as a Parcelable. Menus adds coupon and promotion lists that update() merges
 * into a single promo list, and Meals and DeliveryCustomer extend Menus with their own fields.
 * Several getters turn absent values into defaults, such as 0 for missing flags, a 15-second feed
 * polling interval or a default feedback view type, so callers need no null test there.
 */
package product.clicklabs.jugnoo.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.datastructure.FatafatTutorialData;
import com.mimevo.datastructure.SearchSuggestion;
import com.mimevo.retrofit.model.PaymentGatewayModeConfig;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.datastructure.SignupTutorial;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.datastructure.YeloUserData;
import product.clicklabs.jugnoo.home.models.JeanieIntroDialogContent;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.home.models.PartnerData;
import product.clicklabs.jugnoo.home.models.RideEndGoodFeedbackViewType;
import product.clicklabs.jugnoo.home.models.SafetyInfoData;

public class LoginResponse {
	@Expose
	@SerializedName("flag")
	private Integer flag;

	/**
	 * The fresh, grocery and menus keys share the Menus shape, while meals and delivery_customer
	 * use subclasses of Menus that add their own fields.
	 */
	@Expose
	@SerializedName("fresh")
	private Menus fresh;

	@Expose
	@SerializedName("meals")
	private Meals meals;

	@Expose
	@SerializedName("grocery")
	private Menus grocery;

	@Expose
	@SerializedName("menus")
	private Menus menus;

	@Expose
	@SerializedName("delivery_customer")
	private DeliveryCustomer deliveryCustomer;

	@Expose
	@SerializedName("autos")
	private Autos autos;

	@Expose
	@SerializedName("pay")
	private Pay pay;

	@Expose
	@SerializedName("delivery")
	private Delivery delivery;

	@Expose
	@SerializedName("feed")
	private Feed feed;

	@Expose
	@SerializedName("pros")
	private Pros pros;

	@Expose
	@SerializedName("user_data")
	private UserData userData;

	/**
	 * Starts as an empty list when Gson builds the object through the class's default constructor,
	 * so an absent key gives an empty list rather than null; an explicit JSON null still replaces
	 * it with null.
	 */
	@Expose
	@SerializedName("drivers")
	private List<Driver> drivers = new ArrayList<>();
	
	public Autos getAutos() {
		return autos;
	}

	public Delivery getDelivery() {
		return delivery;
	}
	
	public DeliveryCustomer getDeliveryCustomer() {
		return deliveryCustomer;
	}

	public Feed getFeed() {
		return feed;
	}

	public Menus getFresh() {
		return fresh;
	}

	public Menus getGrocery() {
		return grocery;
	}

	public Meals getMeals() {
		return meals;
	}

	public Menus getMenus() {
		return menus;
	}

	public Pay getPay() {
		return pay;
	}

	public Pros getPros() {
		return pros;
	}

	public UserData getUserData() {
		return userData;
	}


	/**
	 * Account-level data for the signed-in user: referral earnings and sharing texts, menu
	 * entries, promotions, coupons and feature switches. Flags are plain ints, so a missing key
	 * reads as 0, the same as an explicit 0.
	 */
	public class UserData {

		@Expose
		@SerializedName("show_home")
		private int showHome;

		@Expose
		@SerializedName("referral_earned_total")
		private double referralEarnedTotal;

		/**
		 * Parsed as a double even though it counts referrals, so a reply value of 3 arrives as
		 * 3.0.
		 */
		@Expose
		@SerializedName("referrals_count")
		private double referralsCount;

		@Expose
		@SerializedName("referral_earned_today")
		private double referralEarnedToday;
		@Expose
		@SerializedName("show_jstar_in_account")
		private int showJstarInAccount;
		@Expose
		@SerializedName("jeanie_intro_dialog_content")
		private JeanieIntroDialogContent jeanieIntroDialogContent;
		public int getShowHome() {
			return showHome;
		}

		@Expose
		@SerializedName("referrer")
		private int referrer;
		/** 1 when the user signed up with someone's referral code already applied. */
		public int getReferrer() {
			return referrer;
		}
		@Expose
		@SerializedName("promo_success")
		private int promoSuccess;

		public int getPromoSuccess() {
			return promoSuccess;
		}

		/**
		 * Null, not empty, when the reply has no menu key, because the field has no initial value.
		 */
		@Expose
		@SerializedName("menu")
		private List<MenuInfo> menu;

		public List<MenuInfo> getMenu() {
			return menu;
		}

		@Expose
		@SerializedName("promotions")
		private List<PromotionInfo> promotions;

		public List<PromotionInfo> getPromotions() {
			return promotions;
		}

		@Expose
		@SerializedName("coupons")
		private List<CouponInfo> coupons;

		public List<CouponInfo> getCoupons() {
			return coupons;
		}

		@Expose
		@SerializedName("city_id")
		private Integer cityId;

		@Expose
		@SerializedName("support_number")
		private String supportNumber;

		/**
		 * The section switches are boxed Integers, so a missing key leaves null here rather than
		 * 0.
		 */
		@Expose
		@SerializedName("meals_enabled")
		private Integer mealsEnabled;

		@Expose
		@SerializedName("fresh_enabled")
		private Integer freshEnabled;

		@Expose
		@SerializedName("delivery_enabled")
		private Integer deliveryEnabled;

		@Expose
		@SerializedName("pros_enabled")
		private Integer prosEnabled;

		@Expose
		@SerializedName("referral_message")
		private String referralMessage;

		@Expose
		@SerializedName("fb_share_caption")
		private String fbShareCaption;

		@Expose
		@SerializedName("fb_share_description")
		private String fbShareDescription;

		@Expose
		@SerializedName("referral_caption")
		private String referralCaption;

		@Expose
		@SerializedName("referral_email_subject")
		private String referralEmailSubject;

		@Expose
		@SerializedName("referral_popup_text")
		private String referralPopupText;

		@Expose
		@SerializedName("invite_earn_short_msg")
		private String inviteEarnShortMsg;

		@Expose
		@SerializedName("invite_earn_more_info")
		private String inviteEarnMoreInfo;

		@Expose
		@SerializedName("referral_sharing_message")
		private String referralSharingMessage;

		/** The user's invite link (their referral code and id), shared after the sharing message. */
		@Expose
		@SerializedName("referral_link")
		private String referralLink;

		@Expose
		@SerializedName("sharing_og_title")
		private String sharingOgTitle;

		@Expose
		@SerializedName("share_ride_status")
		private int shareRideStatus;

		@Expose
		@SerializedName("subscription_data")
		private SubscriptionData subscriptionData;

		public SubscriptionData getSubscriptionData() {
			return subscriptionData;
		}

		@Expose
		@SerializedName("signup_tutorial")
		private SignupTutorial signupTutorial;

		public SignupTutorial getSignupTutorial() {
			return signupTutorial;
		}


		@Expose
		@SerializedName("payment_gateway_mode_config_data")
		private List<PaymentGatewayModeConfig> paymentGatewayModeConfigData;
		public List<PaymentGatewayModeConfig> getPaymentGatewayModeConfigData() {
			return paymentGatewayModeConfigData;
		}


		@Expose
		@SerializedName("expand_jeanie")
		private int expandJeanie;

		@Expose
		@SerializedName("expanded_genie_text")
		private String  expandedGenieText;

		public int getExpandJeanie() {
			return expandJeanie;
		}

		public String getExpandedGenieText() {
			return expandedGenieText;
		}

		public String getSupportNumber() {
			return supportNumber;
		}

		public String getFbShareCaption() {
			return fbShareCaption;
		}

		public String getFbShareDescription() {
			return fbShareDescription;
		}

		public String getInviteEarnMoreInfo() {
			return inviteEarnMoreInfo;
		}

		public String getInviteEarnShortMsg() {
			return inviteEarnShortMsg;
		}

		public String getReferralCaption() {
			return referralCaption;
		}

		public double getReferralEarnedToday() {
			return referralEarnedToday;
		}

		public double getReferralEarnedTotal() {
			return referralEarnedTotal;
		}

		public String getReferralEmailSubject() {
			return referralEmailSubject;
		}

		public String getReferralSharingMessage() {
			return referralSharingMessage;
		}

		public String getReferralLink() {
			return referralLink;
		}

		public double getReferralsCount() {
			return referralsCount;
		}

		public String getSharingOgTitle() {
			return sharingOgTitle;
		}

		public int getShowJstarInAccount() {
			return showJstarInAccount;
		}
		public JeanieIntroDialogContent getJeanieIntroDialogContent() {
			return jeanieIntroDialogContent;
		}
	}


	/**
	 * Ride-booking section: nearby drivers, fares and fare factors, regions, cancellation reasons,
	 * banners, referral media, and distance thresholds for snapping to a recent location.
	 */
	public class Autos{

		@Expose
		@SerializedName("v2_partner_data_new")
		private ArrayList<PartnerData> partnerDataNew;
		@Expose
		@SerializedName("yelo_user_info")
		private YeloUserData yeloUserInfo;

		@Expose
		@SerializedName("customer_safety_checklist")
		private SafetyInfoData customerSafetyChecklist;

		public SafetyInfoData getCustomerSafetyChecklist() {
			return customerSafetyChecklist;
		}

		public ArrayList<ServiceType> getServices() {
			return services;
		}

		@Expose
		@SerializedName("services")
		private ArrayList<ServiceType> services;

		/**
		 * Boxed, so the getter returns null when the reply omits the key. Unlike
		 * useRecentLocAtRequest, no default is substituted for either snap distance.
		 */
		@Expose
		@SerializedName("use_recent_loc_auto_snap_max_distance")
		private Double useRecentLocAutoSnapMaxDistance;

		public int getShowRegionSpecificFare() {
			return showRegionSpecificFare;
		}

		@Expose
		@SerializedName("show_region_specific_fare")
		private int showRegionSpecificFare;

		public Double getUseRecentLocAutoSnapMaxDistance() {
			return useRecentLocAutoSnapMaxDistance;
		}

		public Double getUseRecentLocAutoSnapMinDistance() {
			return useRecentLocAutoSnapMinDistance;
		}

		@Expose
		@SerializedName("use_recent_loc_auto_snap_min_distance")
		private Double useRecentLocAutoSnapMinDistance;

		public YeloUserData getYeloUserInfo() {
			return yeloUserInfo;
		}

		public List<String> getBadRatingReasons() {
			return badRatingReasons;
		}

		@Expose
		@SerializedName("bad_rating_reasons")
		private List<String> badRatingReasons;
		@SerializedName("bottom_request_ui_enabled_v2")
		private Integer bottomRequestUiEnabled;

		@Expose
		@SerializedName("cancellation")
		private Cancellation cancellation;

		@Expose
		@SerializedName("city_id")
		private Integer cityId;

		@Expose
		@SerializedName("coupons")
		private List<CouponInfo> coupons;
		@Expose
		@SerializedName("currency")
		private String currency;

		/**
		 * Maps a missing or null value to 0, so a caller can compare the result with an int
		 * without unboxing a null.
		 */
		public Integer getUseRecentLocAtRequest() {
			return useRecentLocAtRequest == null ? 0 : useRecentLocAtRequest;
		}

		@Expose
		@SerializedName("use_recent_loc_at_request")
		private Integer useRecentLocAtRequest;
		@Expose
		@SerializedName("current_user_status")
		private Integer currentUserStatus;

		@Expose
		@SerializedName("customer_banners")
		private ArrayList<CustomerBanners> customerBanners;

		@Expose
		@SerializedName("distance_unit")
		private String distanceUnit;
		@Expose
		@SerializedName("driver_fare_factor")
		private Double driverFareFactor;

		@Expose
		@SerializedName("drivers")
		private List<Driver> drivers;
		@Expose
		@SerializedName("far_away_city")
		private String farAwayCity;
		@Expose
		@SerializedName("fare_factor")
		private Double fareFactor;
		/**
		 * The JSON key is camel case, unlike the snake-case keys around it. A reply that used
		 * nearby_pickup_regions would leave this field null.
		 */
		@Expose
		@SerializedName("nearbyPickupRegions")
		private NearbyPickupRegions nearbyPickupRegions;

		@Expose
		@SerializedName("fare_structure")
		private List<FareStructure> fareStructure;
		@Expose
		@SerializedName("fault_conditions")
		private List<String> faultConditions;
		@Expose
		@SerializedName("is_verified_partner")
		private int verifiedPartner;
		@Expose
		@SerializedName("multi_level_referral_enabled_v2")
		private int multiLevelReferralEnabled;
		@Expose
		@SerializedName("priority_tip_category")
		private Integer priorityTipCategory;
		/**
		 * A single partner object under its own key, while partnerDataNew holds a list under a
		 * different key. Gson binds the two separately.
		 */
		@Expose
		@SerializedName("v2_partner_data")
		private PartnerData partnerData;
		public ArrayList<PartnerData> getPartnerDataNew() {
			return partnerDataNew;
		}
		/**
		 * Reuses the address shape from FetchUserAddressResponse, so a point of interest binds
		 * with the same fields as a saved user address.
		 */
		@Expose
		@SerializedName("points_of_interest")
		private List<FetchUserAddressResponse.Address> pointsOfInterest;
		@Expose
		@SerializedName("outstation_destinations")
		private ArrayList<PopularDestination> outstationDestinations;
		@Expose
		@SerializedName("promotions")
		private List<PromotionInfo> promotions;
		@Expose
		@SerializedName("referral_images_v2")
		private ArrayList<MediaInfo> referralImages;
		@Expose
		@SerializedName("referral_popup_content")
		private PlaceOrderResponse.ReferralPopupContent referralPopupContent;
		@Expose
		@SerializedName("regions")
		private List<product.clicklabs.jugnoo.home.models.Region> regions;

		public Integer getBottomRequestUiEnabled() {
			return bottomRequestUiEnabled;
		}

		public Cancellation getCancellation() {
			return cancellation;
		}

		public Integer getCityId() {
			return cityId;
		}

		public List<CouponInfo> getCoupons() {
			return coupons;
		}

		public String getCurrency() {
			return currency;
		}

		public Integer getCurrentUserStatus() {
			return currentUserStatus;
		}

		public ArrayList<CustomerBanners> getCustomerBanners() {
			return customerBanners;
		}

		public String getDistanceUnit() {
			return distanceUnit;
		}

		public Double getDriverFareFactor() {
			return driverFareFactor;
		}

		public List<Driver> getDrivers() {
			return drivers;
		}

		public String getFarAwayCity() {
			return farAwayCity;
		}

		public Double getFareFactor() {
			return fareFactor;
		}

		public List<FareStructure> getFareStructure() {
			return fareStructure;
		}

		public List<String> getFaultConditions() {
			return faultConditions;
		}



		/**
		 * Returns the raw int flag, not a boolean, so callers compare it with a value rather than
		 * testing it directly.
		 */
		public int isVerifiedPartner() {
			return verifiedPartner;
		}


		public int getMultiLevelReferralEnabled() {
			return multiLevelReferralEnabled;
		}

		public NearbyPickupRegions getNearbyPickupRegions() {
			return nearbyPickupRegions;
		}

		public PartnerData getPartnerData() {
			return partnerData;
		}

		public List<FetchUserAddressResponse.Address> getPointsOfInterest() {
			return pointsOfInterest;
		}

		public ArrayList<PopularDestination> getOutstationDestinations() {
			return outstationDestinations;
		}

		public List<PromotionInfo> getPromotions() {
			return promotions;
		}

		public ArrayList<MediaInfo> getReferralImages() {
			return referralImages;
		}

		public PlaceOrderResponse.ReferralPopupContent getReferralPopupContent() {
			return referralPopupContent;
		}

		public List<product.clicklabs.jugnoo.home.models.Region> getRegions() {
			return regions;
		}
	}

	/**
	 * Section data for the menu-style sections. It adds coupons, promotions, stores and display
	 * flags to the fields inherited from FeedbackData. Gson binds coupons and promotions
	 * separately. getPromoCoupons returns null until update() or setPromoCoupons has run, unless
	 * the JSON carries a promoCoupons key, which Gson maps by the field name.
	 */
	public class Menus extends FeedbackData {

		@Expose
		@SerializedName("promotions")
		private List<PromotionInfo> promotions;

		public List<CouponInfo> getCoupons() {
			return coupons;
		}

		@Expose
		@SerializedName("coupons")
		private List<CouponInfo> coupons;

		public int getFatafatEnabled() {
			return fatafatEnabled;
		}

		public void setFatafatEnabled(int fatafatEnabled) {
			this.fatafatEnabled = fatafatEnabled;
		}

		@SerializedName("fatafat_enabled")
		int fatafatEnabled;
		/**
		 * Elements are bound as raw Object, so Gson yields maps, lists, strings, Double numbers or
		 * booleans rather than typed store objects.
		 */
		@SerializedName("stores")
		private ArrayList<Object> stores;

		public List<PromotionInfo> getPromotions() {
			return promotions;
		}
		private ArrayList<PromoCoupon> promoCoupons;

		public ArrayList<PromoCoupon> getPromoCoupons() {
			return promoCoupons;
		}

		public void setPromoCoupons(ArrayList<PromoCoupon> promoCoupons) {
			this.promoCoupons = promoCoupons;
		}

		/** 0 while the order-complete dialog is still to be shown for this section. */
		@SerializedName("show_order_complete")
		private int showOrderComplete;

		public int getShowOrderComplete() {
			return showOrderComplete;
		}

		public void setShowOrderComplete(int showOrderComplete) {
			this.showOrderComplete = showOrderComplete;
		}

		/** Rebuilds the promo coupon list from the section's coupons and promotions. */
		public void update() {
			ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
			// Coupons go in before promotions. With 2 coupons and 1 promotion, the coupons sit at
			// indexes 0 and 1 and the promotion at index 2. CouponInfo and PromotionInfo must both
			// be PromoCoupon types for addAll to compile.
			if (coupons != null) promoCoupons.addAll(coupons);
			if (promotions != null) promoCoupons.addAll(promotions);
			// Replaces the previous list instead of appending, so calling update() twice does not
			// duplicate entries. When both sources are null, the result is an empty list, not
			// null.
			setPromoCoupons(promoCoupons);
		}

	}


	/**
	 * Meals section: Menus plus an offer strip, the order items for feedback, and a switch for the
	 * favourites feature.
	 */
	public class Meals extends Menus{
		public OfferStripMeals getOffersStripMeals() {
			return offersStripMeals;
		}

		@SerializedName("offers_strip_meals")
		private OfferStripMeals offersStripMeals;

		@SerializedName("feedback_order_items")
		private String feedbackOrderItems;

		@SerializedName("meals_favorite_feature")
		private MealsFavouriteFeature mealsFavouriteFeature;

		/**
		 * False when the feature block is absent. Otherwise any positive is_enabled value, such as
		 * 1 or 2, counts as on, while 0 or a negative value does not.
		 */
		public boolean isMealsFavouriteFeatureEnabled(){
			return mealsFavouriteFeature != null && mealsFavouriteFeature.isEnabled();
		}

		/**
		 * A message paired with a deepindex string. Feed reuses this type for its bottom strip.
		 */
		public class OfferStripMeals {
			@SerializedName("message")
			private String message;
			@SerializedName("deepindex")
			private String deepIndex;

			public String getDeepIndex() {
				return deepIndex;
			}

			public String getMessage() {
				return message;
			}
		}

		public class MealsFavouriteFeature{
			@SerializedName("is_enabled")
			private int enabled;

			public boolean isEnabled() {
				return enabled > 0;
			}
		}

	}

	public class Delivery{
		@Expose
		@SerializedName("promotions")
		private List<PromotionInfo> promotions;
		@Expose
		@SerializedName("coupons")
		private List<CouponInfo> coupons;
	}

	/**
	 * Customer delivery section: Menus plus search suggestions, a limit on store images, the
	 * merchant category and its list, and the add-store switch.
	 */
	public class DeliveryCustomer extends Menus{
		public ArrayList<SearchSuggestion> getSuggestions() {
			return suggestions;
		}

		@SerializedName("suggestions")
		private ArrayList<SearchSuggestion> suggestions;


		public int getAddStoreImagesLimit() {
			return addStoreImagesLimit;
		}

		@SerializedName("add_store_images_limit")
		private int addStoreImagesLimit;


		public int getMerchantCategoryId() {
			return merchantCategoryId;
		}

		@SerializedName("merchant_category_id")
		private int merchantCategoryId;

		public ArrayList<MenusResponse.Category> getMerchantCategories() {
			return merchantCategories;
		}

		/**
		 * Only exactly 1 turns this on; a value of 2 reads as false. Meals' favourite flag, by
		 * contrast, accepts any positive number.
		 */
		public boolean isShowAddStore() {
			return showAddStore == 1 ;
		}

		@SerializedName("merchant_categories")
		private ArrayList<MenusResponse.Category> merchantCategories;

		@SerializedName("show_add_store")
		private int showAddStore;

	}





	/**
	 * Payment section: whether a VPA exists, the module switch, coupons and promotions, the mid,
	 * mkey and token strings, and help link texts.
	 */
	public class Pay {
		@Expose
		@SerializedName("has_vpa")
		private Integer hasVpa;
		@Expose
		@SerializedName("enabled")
		private Integer enabled;

		/** Whether the pay module is switched on for the user; absent reads as 0. */
		public int getEnabled() {
			return enabled == null ? 0 : enabled;
		}
		@Expose
		@SerializedName("coupons")
		private List<CouponInfo> coupons;
		@Expose
		@SerializedName("mid")
		private String mid;
		@Expose
		@SerializedName("mkey")
		private String mkey;
		@Expose
		@SerializedName("promotions")
		private List<PromotionInfo> promotions;
		@Expose
		@SerializedName("token")
		private String token;
		@Expose
		@SerializedName("faq_link")
		private String faqLink;
		@Expose
		@SerializedName("support_link")
		private String supportLink;
		@Expose
		@SerializedName("about_us")
		private String aboutUs;

		/**
		 * Null becomes 0, so the result is never null. setHasVpa accepts null, and this getter
		 * then maps it back to 0.
		 */
		public Integer getHasVpa() {
			return hasVpa == null ? 0 : hasVpa;
		}

		public List<CouponInfo> getCoupons() {
			return coupons;
		}

		public String getMid() {
			return mid;
		}

		public String getMkey() {
			return mkey;
		}

		public List<PromotionInfo> getPromotions() {
			return promotions;
		}

		public String getToken() {
			return token;
		}

		public void setHasVpa(Integer hasVpa) {
			this.hasVpa = hasVpa;
		}
	}


	/**
	 * Feed section, on top of FeedbackData: posting placeholders, upload limits, handle state,
	 * early-access share texts, a how-it-works tutorial, and the polling interval for notification
	 * counts.
	 */
	public class Feed extends FeedbackData{
		public int getNotificationPollingInterval() {
			// The interval arrives in seconds. A missing value is stored back as 15 so later calls
			// see it, and the result is returned in milliseconds: 15 gives 15000, and 30 gives
			// 30000.
			if(countNotificationPollingInterval == null){
				countNotificationPollingInterval = 15; // default
			}
			return countNotificationPollingInterval * 1000; // in milliseconds
		}

		@Expose
		@SerializedName("ask_something_placeholder")
		private String askSomethingPlaceholder;

		public Integer getMaxUploadImages() {
			return maxUploadImages;
		}

		@Expose
		@SerializedName("max_upload_images")
		private Integer maxUploadImages;

		@Expose
		@SerializedName("count_notification_polling_interval")
		private Integer countNotificationPollingInterval;

		@Expose
		@SerializedName("contacts_synced")
		private Integer contactsSynced;


		@Expose
		@SerializedName("review_placeholder")
		private String reviewPlaceholder;

		@Expose
		@SerializedName("feed_reg_string")
		private String feedRegString;

		@Expose
		@SerializedName("feed_active")
		private int feedActive;

		/**
		 * Lets code replace the rank after parsing. feedRank is a boxed Long, so getFeedRank
		 * returns null when neither the reply nor this setter supplied one.
		 */
		public void setFeedRank(Long feedRank) {
			this.feedRank = feedRank;
		}

		@Expose
		@SerializedName("feed_rank")
		private Long feedRank;

		@Expose
		@SerializedName("user_count")
		private long userCount;

		@Expose
		@SerializedName("early_access_text")
		private String earlyAccessText;

		@SerializedName("has_handle")
		private int hasHandle;

		@SerializedName("handle_name")
		private String handleName;

		@Expose
		@SerializedName("show_create_handle")
		private int showCreateHandle;

		@Expose
		@SerializedName("early_access_share_title")
		private String earlyAccessShareTitle;

		@Expose
		@SerializedName("early_access_share_desc")
		private String earlyAccessShareDesc;

		@Expose
		@SerializedName("early_access_share_image")
		private String earlyAccessShareImage;

		@Expose
		@SerializedName("anonymous_functionality_enabled")
		private int anonymousFunctionalityEnabled;

		@SerializedName("max_deliveries")
		private int maxDeliveries;

		@Expose
		@SerializedName("feed_name")
		private String feedName;

		public String getFeedName() {
			// Falls back to the text AskLocal when the reply omits feed_name and stores that
			// value, so the field is non-null after the first call.
			if(feedName == null){
				feedName = "AskLocal";
			}
			return feedName;
		}


		public int getAnonymousFunctionalityEnabled() {
			return anonymousFunctionalityEnabled;
		}

		public Meals.OfferStripMeals getBottomStrip() {
			return bottomStrip;
		}

		@SerializedName("bottom_strip")
		private Meals.OfferStripMeals bottomStrip;

		@SerializedName("show_promo_box")
		private int showPromoBox;

		@SerializedName("vehicle_type")
		private HashMap<String, Integer> vehicleType;

		public String getEarlyAccessShareDesc() {
			return earlyAccessShareDesc;
		}

		public String getEarlyAccessShareImage() {
			return earlyAccessShareImage;
		}

		public String getEarlyAccessShareTitle() {
			return earlyAccessShareTitle;
		}

		public String getEarlyAccessText() {
			return earlyAccessText;
		}

		public ArrayList<FatafatTutorialData> getHowItWorks() {
			return howItWorks;
		}

		@SerializedName("how_it_works")
		private ArrayList<FatafatTutorialData> howItWorks;

		public FatafatUploadImageInfo getUploadImageInfo() {
			return uploadImageInfo;
		}

		@SerializedName("upload_image_info")
		private FatafatUploadImageInfo uploadImageInfo;

		public String getAskSomethingPlaceholder() {
			return askSomethingPlaceholder;
		}

		public String getReviewPlaceholder() {
			return reviewPlaceholder;
		}

		public String getFeedRegString() {
			return feedRegString;
		}

		public Long getFeedRank() {
			return feedRank;
		}

		public String getHandleName() {
			return handleName;
		}

		public int getMaxDeliveries() {
			return maxDeliveries;
		}

		public long getUserCount() {
			return userCount;
		}

		public void setHandleName(String handleName) {
			this.handleName = handleName;
		}

		public void setHasHandle(int hasHandle) {
			this.hasHandle = hasHandle;
		}

		/**
		 * Both this check and isShowPromoBox treat only the value 1 as true; any other number
		 * reads as false.
		 */
		public boolean isShowCreateHandle() {
			return showCreateHandle == 1;
		}

		public boolean isShowPromoBox() {
			return showPromoBox == 1;
		}

	}

	/**
	 * Holds the pros job id, which code can overwrite through setJobId after parsing.
	 */
	public class Pros {
		@Expose
		@SerializedName("job_id")
		private int jobId;

		public int getJobId() {
			return jobId;
		}

		public void setJobId(int jobId) {
			this.jobId = jobId;
		}
	}

	/**
	 * Content for the cancellation screen: a message, a list of reason strings and one additional
	 * reason.
	 */
	public class Cancellation {

		@Expose
		@SerializedName("addn_reason")
		private String addnReason;

		@Expose
		@SerializedName("message")
		private String message;

		@Expose
		@SerializedName("reasons")
		private List<String> reasons;
		public String getAddnReason() { return addnReason;}

		public String getMessage() {
			return message;
		}

		public List<String> getReasons() {
			return reasons;
		}
	}

	/**
	 * Static, unlike the other nested types, so it can be built without a LoginResponse instance,
	 * which its static CREATOR requires. It carries a pending feedback prompt: order id,
	 * restaurant or driver name, amount and currency, the question, feedback reasons, and
	 * payment-option and tip flags.
	 */
	public static class FeedbackData implements Parcelable {

		public String getRideEndGoodFeedbackText() {
			return rideEndGoodFeedbackText;
		}


		public void setDriverName(String driverName){
			this.driverName = driverName;
		}

		public int getPendingFeedback() {
			return pendingFeedback;
		}

		public void setPendingFeedback(int pendingFeedback) {
			this.pendingFeedback = pendingFeedback;
		}

		/**
		 * This empty-string default, like those on restaurantName, deliveryDate and orderId, holds
		 * when the object comes from a constructor and the key is absent. An explicit JSON null
		 * still sets null.
		 */
		@SerializedName("question")
		private String question = "";

		public String getQuestion() {
			return question;
		}

		public void setRestaurantName(String restaurantName) {
			this.restaurantName = restaurantName;
		}

		@SerializedName("restaurant_name")
		private String restaurantName = "";

		public String getRestaurantName() {
			return restaurantName;
		}

		/**
		 * Gson fills this field from either feedback_delivery_date or delivery_date, so replies
		 * that use either key share it.
		 */
		@SerializedName(value = "feedback_delivery_date", alternate = "delivery_date")
		private String deliveryDate = "";

		public double getOrderAmount() {
			return orderAmount;
		}

		public void setOrderAmount(double orderAmount) {
			this.orderAmount = orderAmount;
		}

		@SerializedName("pending_feedback")
		private int pendingFeedback;

		@SerializedName("feedback_order_amount")
		private double orderAmount;

		public void setOrderCurrency(String orderCurrency) {
			this.orderCurrency = orderCurrency;
		}

		public void setOrderCurrencyCode(String orderCurrencyCode) {
			this.orderCurrencyCode = orderCurrencyCode;
		}

		@SerializedName("feedback_order_currency")
		private String orderCurrency;

		@SerializedName("driver_name")
		private String driverName;

		@SerializedName("feedback_order_currency_code")
		private String orderCurrencyCode;


		@SerializedName("question_type")
		private int questionType;

		public void setFeedbackViewType(Integer feedbackViewType) {
			this.feedbackViewType = feedbackViewType;
		}

		public ArrayList<String> getNegativeFeedbackReasons() {
			return negativeFeedbackReasons;
		}


		public ArrayList<String> getPositiveFeedbackReasons() {
			return positiveFeedbackReasons;
		}

		@SerializedName("negative_feedback_reasons")
		ArrayList<String> negativeFeedbackReasons;

		@SerializedName("positive_feedback_reasons")
		ArrayList<String> positiveFeedbackReasons;

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		@SerializedName("feedback_order_id")
		private String orderId = "";

		@SerializedName("show_payment_options")
		private int showPaymentOptions = 0;

		@SerializedName("payment_option")
		private int paymentOption = 0;

		@SerializedName("to_pay")
		private double toPay = 0.0;

		/**
		 * Public no-argument constructor, which Gson can use so the field initializers run.
		 */
		public FeedbackData() {
		}

		@Override
		public int describeContents() {
			// Returns 0 because no file descriptors are written to the parcel.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The field order here is the wire format. The Parcel constructor must read the same
			// eleven values in the same order, or every later field is read from the wrong
			// position. The currency fields, driverName, showPaymentOptions, paymentOption, toPay
			// and driverTipAllowed are not written, so after a round trip they hold null or their
			// initial values.
			dest.writeString(this.orderId);
			dest.writeString(this.restaurantName);
			dest.writeString(this.question);
			dest.writeInt(this.questionType);
			dest.writeInt(this.pendingFeedback);
			dest.writeDouble(this.orderAmount);
			dest.writeString(this.deliveryDate);
			// writeValue tags the value with its type and accepts null, so a missing view type
			// survives the trip as null, and getFeedbackViewType still supplies its default.
			dest.writeValue(this.feedbackViewType);
			dest.writeString(this.rideEndGoodFeedbackText);
			// A null list is written as a marker that createStringArrayList reads back as null,
			// not as an empty list.
			dest.writeStringList(this.negativeFeedbackReasons);
			dest.writeStringList(this.positiveFeedbackReasons);
		}

		protected FeedbackData(Parcel in) {
			// Field initializers run before these reads, so fields the parcel does not carry keep
			// their initial values.
			this.orderId = in.readString();
			this.restaurantName = in.readString();
			this.question = in.readString();
			this.questionType = in.readInt();
			this.pendingFeedback = in.readInt();
			this.orderAmount = in.readDouble();
			this.deliveryDate = in.readString();
			// readValue returns Object, hence the cast. Integer's class loader is enough to
			// rebuild a boxed number.
			this.feedbackViewType = (Integer) in.readValue(Integer.class.getClassLoader());
			this.rideEndGoodFeedbackText = in.readString();
			this.negativeFeedbackReasons = in.createStringArrayList();
			this.positiveFeedbackReasons = in.createStringArrayList();
		}

		public String getOrderCurrency() {
			return orderCurrency;
		}

		public String getOrderCurrencyCode() {
			return orderCurrencyCode;
		}


		public String getDeliveryDate() {
			return deliveryDate;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setShowPaymentOptions(int showPaymentOptions) {
			this.showPaymentOptions = showPaymentOptions;
		}

		public int getShowPaymentOptions() {
			return showPaymentOptions;
		}

		/**
		 * createFromParcel builds a plain FeedbackData, and no subclass overrides writeToParcel. A
		 * Menus, Meals or Feed object sent through a parcel therefore comes back as the base type,
		 * without its subclass fields.
		 */
		public static final Parcelable.Creator<FeedbackData> CREATOR = new Parcelable.Creator<FeedbackData>() {
			@Override
			public FeedbackData createFromParcel(Parcel source) {
				return new FeedbackData(source);
			}

			@Override
			public FeedbackData[] newArray(int size) {
				return new FeedbackData[size];
			}
		};

		@SerializedName("driver_tip_allowed")
		private int driverTipAllowed = 0;


		@SerializedName("feedback_view_type")
		private Integer feedbackViewType;

		@SerializedName("ride_end_good_feedback_text")
		private String rideEndGoodFeedbackText;

		public Integer getFeedbackViewType() {
			// A null view type falls back to the value getOrdinal() gives for RIDE_END_IMAGE_1, so
			// callers get a non-null Integer.
			return feedbackViewType == null ? RideEndGoodFeedbackViewType.RIDE_END_IMAGE_1.getOrdinal() : feedbackViewType;
		}

		public void setPaymentOption(int paymentOption) {
			this.paymentOption = paymentOption;
		}
	}
}
