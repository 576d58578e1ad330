/*
 * Holds the logged-in user's profile, counters, offering switches and wallet state in one object.
 * From that state it derives wallet totals, balance texts and colours, coupon lists and service
 * checks for the screens. The service checks and most coupon queries also read the static holders
 * on Data, so they need autoData and the offering data loaded before they are called. The three
 * external wallet balances use -1 as an unknown marker, and each of their setters also saves the
 * value in Prefs; updateBalancesFromJson reads that saved value back as its fallback. Coupons come
 * from the offering holders and this object's own list, are partitioned, sorted and filtered by
 * getAvailableCoupons, and then findApplicableCoupon picks the first selected coupon that fits the
 * ride.
 */
package product.clicklabs.jugnoo.datastructure;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.history.model.HistoryOfferingsModel;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.models.JeanieIntroDialogContent;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.home.models.RateAppDialogContent;
import product.clicklabs.jugnoo.retrofit.model.CouponType;
import product.clicklabs.jugnoo.retrofit.model.FetchUserAddressResponse;
import product.clicklabs.jugnoo.retrofit.model.ServiceType;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;

/**
 * User data class which is common across the application once the user has logged in
 */
public class UserData {
	/**
	 * mivevexBalance is the amount usableWalletBalance adds for the cash payment option. It may be
	 * negative, which getMivevexBalanceColor shows in red.
	 */
	private double walletAdjustment=0, mivevexBalance;
	private PaytmRechargeInfo paytmRechargeInfo = null;
	/**
	 * -1 means the external wallet balance is unknown. usableWalletBalance skips any value of -1
	 * or below, and the balance text getters show "--" for any negative value.
	 */
	private double paytmBalance = -1, mobikwikBalance  = -1, freechargeBalance  = -1;

	/**
	 * Each flag counts as on only when it equals exactly 1. The external wallet flags gate both
	 * the balance texts and the usable total.
	 */
	private int paytmEnabled, mobikwikEnabled, freechargeEnabled, cashEnabled;

	private double creditBalance = 0;
	private int tripCount = 0;
	/**
	 * Starts empty, but setEmergencyContacts can replace it with any list the caller passes, null
	 * included.
	 */
	private ArrayList<EmergencyContact> emergencyContacts = new ArrayList<>();
	private JeanieIntroDialogContent jeanieIntroDialog;
	private int loyaltyTier = 1;


    /**
     * Created on first read by getSubscriptionData. isSubscriptionActive reads the field directly
     * instead, so that check never creates an instance.
     */
    private SubscriptionData subscriptionData;
    /**
     * The user's own coupons. countAvailableCoupons adds all of them, while getAvailableCoupons
     * keeps only those whose flag for the asked product type is 1.
     */
    private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
    private ArrayList<MenuInfo> menuItems = new ArrayList<>();


    public String userToken, userName, userEmail, userPhone, userGender;
    /** The session's access token (the login answer's user_data.access_token). */
    public String accessToken = "";
    /** Offering switches of the login answer's user_data (1 = on). */
    private int mealsEnabled, freshEnabled, menusEnabled, deliveryEnabled, feedEnabled;
    private int groceryEnabled, deliveryCustomerEnabled, payEnabled, prosEnabled, integratedMivevexEnabled, shuttleEnabled;
    /** 1 once a referral code is applied to the account. */
    private int referralCodeApplied;
    public int userAge;
    public String profileImage, locality, referralCode;
    private String name;
    public String countryCode;
    private int rating;
    private String cityName;
    public int userStatus;
    public int loginState, ridesCount, mealsCount, groceryCount, menusCount, feedCount, prosCount, deliveryCount, freshCount; // usage counts of the login answer (history drawer, get-ride button)
    public int deliveryIconEnabled; public boolean isDeliveryIconEnabled() { return deliveryIconEnabled == 1; } // "delivery_icon_enabled" of the login answer
    private String city, locality2;
    private String street;
    private String pincode;
    private String state;
    private String landmark;
    private int vehicleCount;
    private String vehicleNumber;
    private String licenseNumber;
    private int tripStatus;
    private String accountNumber;
    private String bankAccount;
    private String ifscCode;
    private int kycStatus;
    private String panNumber;
    private String documentImage, documentType, documentStatus;
    private int verificationStatus;
    private String referrer;
    private String otp;
    private int approvalStatus;
    private int subscriptionStatus;
    private String deviceToken;
    private ReferralMessages referralMessages;
    private String authKey, sessionToken, signupSource;
    private String phone;
    private YeloUserData yeloUser;
    /**
     * -1 is only the field default; the constructor always overwrites it with its last argument.
     */
    private int activeIndex = -1;
    private int paymentStatus;
    private int rideCount;
    private SignupTutorial signupTutorial;
    private RateAppDialogContent rateAppDialog;

    private int inviteCount = 0;
    /**
     * These lists start empty, and the getters hand out the live lists, so a caller that adds to a
     * returned list changes this object's state.
     */
    private ArrayList<SearchResult> recentSearches = new ArrayList<>();
    private ArrayList<SearchResult> savedSearches = new ArrayList<>();
    private ArrayList<SearchResult> favouriteSearches = new ArrayList<>();
    private ArrayList<FetchUserAddressResponse.Address> savedAddresses = new ArrayList<>();
    private int couponSortMode = 4;

    /**
     * Copies every argument into its field in one call. Many neighbouring parameters share the
     * type int or String, so passing two arguments in the wrong order still compiles and silently
     * swaps the values. The profile image is cleaned up as soon as it is assigned.
     */
    public UserData(String userToken, String userName, String userEmail, String userPhone, String userGender, int userAge,
                    String profileImage, String locality, String referralCode, double mivevexBalance, String countryCode, int rating,
                    String cityName, int userStatus, String city, String locality2, String street, String pincode, String state,
                    String landmark, int vehicleCount, String vehicleNumber, String licenseNumber, int tripStatus, String accountNumber,
                    String bankAccount, String ifscCode, int kycStatus, String panNumber, String documentImage, String documentType,
                    String documentStatus, int verificationStatus, String referrer, String otp, int approvalStatus, int subscriptionStatus, String deviceToken,
                    int paytmEnabled, int mobikwikEnabled, int freechargeEnabled, int cashEnabled, int tripCount, int cashbackPoints, int pendingOrders, int cancelledRides, int ratingCount,
                    int completedRides, int activeRides, int declinedRides, int pendingRides, int reviewCount, int totalTrips, String sourceTag,
                    int referralCredit, int walletCredit, int maxDiscount, int tripsPending, int autoAssignments, int estimatedCount, int totalSpent,
                    int bookingCount, int cityCode, int cancellationCount, String name, int refundCount, int favouriteCount, int activeIndex) {
        this.userToken = userToken;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.userGender = userGender;
        this.userAge = userAge;
        this.profileImage = profileImage;
        this.locality = locality;
        this.referralCode = referralCode;
        this.name=name;
		this.mivevexBalance = mivevexBalance;
		this.countryCode = countryCode;
        this.rating = rating;
        this.cityName = cityName;
        this.userStatus = userStatus;
        this.city = city;
        this.locality2 = locality2;
        this.street = street;
        this.pincode = pincode;
        this.state = state;
        this.landmark = landmark;
        this.vehicleCount = vehicleCount;
        this.vehicleNumber = vehicleNumber;
        this.licenseNumber = licenseNumber;
        this.tripStatus = tripStatus;
        this.accountNumber = accountNumber;
        this.bankAccount = bankAccount;
        this.ifscCode = ifscCode;
        this.kycStatus = kycStatus;
        this.panNumber = panNumber;
        this.documentImage = documentImage;
        this.documentType = documentType;
        this.documentStatus = documentStatus;
        this.verificationStatus = verificationStatus;
        this.referrer = referrer;
        this.otp = otp;
        this.approvalStatus = approvalStatus;
		this.subscriptionStatus = subscriptionStatus;
        this.deviceToken = deviceToken;
        this.tripCount = tripCount;
        // Must run after profileImage is assigned above; the helper reads and rewrites the field,
        // not the argument.
        normalizeProfileImage();

        this.paytmEnabled = paytmEnabled;
		this.mobikwikEnabled = mobikwikEnabled;
		this.freechargeEnabled = freechargeEnabled;
		this.cashEnabled = cashEnabled;

        // These counters are declared near the end of the class. Field position has no effect on
        // when they can be assigned.
        this.cancellationCount = cancellationCount;
        this.cashbackPoints = cashbackPoints;
        this.pendingOrders = pendingOrders;
        this.ratingCount = ratingCount;
        this.completedRides = completedRides;
        this.activeRides = activeRides;
        this.cancelledRides = cancelledRides;
        this.declinedRides = declinedRides;
        this.pendingRides = pendingRides;
        this.reviewCount = reviewCount;
        this.totalTrips = totalTrips;
        this.sourceTag = sourceTag;
        this.referralCredit = referralCredit;
        this.walletCredit = walletCredit;
        this.maxDiscount = maxDiscount;
        this.tripsPending = tripsPending;
        this.autoAssignments = autoAssignments;
        this.estimatedCount = estimatedCount;
        this.totalSpent = totalSpent;
        this.bookingCount = bookingCount;
        this.cityCode = cityCode;
        this.refundCount = refundCount;
        this.favouriteCount = favouriteCount;
        this.activeIndex = activeIndex;
    }

    /**
     * Turns a null image, or any image whose path contains the literal brand_images fragment, into
     * "" so later code can call string methods on it. It then switches the one http host prefix
     * named in the code to https, leaving the rest of the address unchanged.
     */
    private void normalizeProfileImage() {
        if(profileImage == null || profileImage.contains("brand_images/user.png"))
            profileImage = "";

        // On "" the replace returns "" again, so an empty image stays empty.
        profileImage = profileImage.replace("http://graph.facebook","https://graph.facebook");
    }

    /**
     * Adds the size of this object's own coupon list to the size of each offering holder's coupon
     * list, skipping any holder or list that is null. For example, 2 own coupons, 3 on autoData
     * and a null meals holder give 5. Validity, vehicle and scratch checks are not applied, so
     * this count can differ from the length of a getAvailableCoupons list.
     */
    public int countAvailableCoupons(){
        int couponsCount = 0;
		try {
			// setPromoCoupons may store null, so a null list counts as 0 here.
			couponsCount = promoCoupons!=null?promoCoupons.size():0;
			if(Data.autoData != null && Data.autoData.getPromoCoupons() != null){
				couponsCount+=Data.autoData.getPromoCoupons().size();
			}
			if(Data.getMenus() != null && Data.getMenus().getPromoCoupons() != null){
				couponsCount+=Data.getMenus().getPromoCoupons().size();
			}
			if(Data.getMeals() != null && Data.getMeals().getPromoCoupons() != null){
				couponsCount+=Data.getMeals().getPromoCoupons().size();
			}
			Data.getDeliveryData();
			if(Data.getMenusCheckout() != null && Data.getMenusCheckout().getPromoCoupons() != null){
				couponsCount+=Data.getMenusCheckout().getPromoCoupons().size();
			}
			if(Data.getMenusCart() != null && Data.getMenusCart().getPromoCoupons() != null){
				couponsCount+=Data.getMenusCart().getPromoCoupons().size();
			}
			if(Data.getDeliveryCustomer() != null && Data.getDeliveryCustomer().getPromoCoupons() != null){
				couponsCount+=Data.getDeliveryCustomer().getPromoCoupons().size();
			}
			if(Data.getPayData() != null && Data.getPayData().getPromoCoupons() != null){
				couponsCount+=Data.getPayData().getPromoCoupons().size();
			}
		} catch (Exception e) {
			// An exception part way through returns whatever sum had been reached before the
			// throw.
			e.printStackTrace();
		}
        return couponsCount;
    }

	/**
	 * Adds up the balances of the payment modes that the wallet config enables. A third-party
	 * wallet counts only when its enabled flag is 1 and its balance is not the -1 unknown marker.
	 * For example, Paytm at 100 plus Mobikwik at -1 gives 100. Cash mode contributes mivevexBalance
	 * whatever its sign.
	 */
	public double usableWalletBalance(){
		double usableWalletBalance = 0;
		// Walks the wallet core's payment mode configs in their list order. A config that is not
		// enabled adds nothing, even when this user's own flag for that wallet is 1.
		for(PaymentModeConfigData paymentModeConfigData : MyApplication.getInstance().getWalletCore().getPaymentModeConfigs()){
			if(paymentModeConfigData.getEnabled() == 1){
				if(paymentModeConfigData.getPaymentOption() == PaymentOption.PAYTM.getOrdinal()
						&& paytmEnabled == 1 && paytmBalance > -1){
					usableWalletBalance += paytmBalance;
				} else if(paymentModeConfigData.getPaymentOption() == PaymentOption.MOBIKWIK.getOrdinal()
						&& mobikwikEnabled == 1 && mobikwikBalance > -1){
					usableWalletBalance += mobikwikBalance;
				} else if(paymentModeConfigData.getPaymentOption() == PaymentOption.FREECHARGE.getOrdinal()
						&& freechargeEnabled == 1 && freechargeBalance > -1){
					usableWalletBalance += freechargeBalance;
				} else if(paymentModeConfigData.getPaymentOption() == PaymentOption.CASH.getOrdinal()){
					// The cash option needs only its config to be enabled; no user flag or sign
					// check applies.
					usableWalletBalance += mivevexBalance;
				}
			}
		}
		return usableWalletBalance;
	}

    /**
     * Returns 1 whatever state the object is in.
     */
    public int getDefaultMode(){
		return 1;
	}
	
	/**
	 * Returns true at the first service type that is on demand, rental, intercity or shuttle. An
	 * empty service list gives false. The list comes from Data.autoData, so that holder must be
	 * loaded first.
	 */
	public boolean hasEnabledService() {
        for (ServiceType vt : Data.autoData.getServiceTypes()) {
            if (vt.isOnDemand() || vt.isRental() || vt.isInterCity() || vt.isShuttle()) {
                return true;
			}
		}
		return false;
	}

	/**
	 * Tests isCarRental, which is a separate check from the isRental test in hasEnabledService.
	 */
	public boolean hasRentalService() {
        for (ServiceType vt : Data.autoData.getServiceTypes()) {
            if (vt.isCarRental()) {
                return true;
            }
        }
        return false;
    }

	/**
	 * The size test runs first and short-circuits, so an empty list returns false before get(0)
	 * can run.
	 */
	public boolean hasOnlyCarRentalService() {
        return Data.autoData.getServiceTypes().size() == 1 && Data.autoData.getServiceTypes().get(0).isCarRental();
    }
	
	public boolean hasShuttleService() {
        for (ServiceType vt : Data.autoData.getServiceTypes()) {
			if(vt.isShuttle()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when a courier type is present and no marketplace or delivery-customer type is. Other
	 * types are ignored, so a list of courier plus shuttle also gives true.
	 */
	public boolean hasOnlyOneService() {
        boolean hasS = false, hasP = false, hasQ = false;
        for (ServiceType vt : Data.autoData.getServiceTypes()) {
            if (vt.isMarketplace()) {
                hasS = true;
            }
            if (vt.isDeliveryCustomer()) {
                hasQ = true;
            }
            if (vt.isCourier()) {
                hasP = true;
            }
        }
		// hasP marks courier, hasS marketplace and hasQ delivery customer, as set in the loop
		// above.
		return (hasP && !hasS && !hasQ);
	}

	/**
	 * Needs exactly two entries, each either marketplace or courier. Two marketplace entries with
	 * no courier also pass.
	 */
	public boolean hasTwoServices() {
        return Data.autoData.getServiceTypes().size() == 2
                && (Data.autoData.getServiceTypes().get(0).isMarketplace() || Data.autoData.getServiceTypes().get(0).isCourier())
                && (Data.autoData.getServiceTypes().get(1).isMarketplace() || Data.autoData.getServiceTypes().get(1).isCourier());
    }

	/**
	 * Exactly one service type, and it is delivery customer; the size test guards get(0).
	 */
	public boolean hasOnlyDeliveryCustomerService() {
        return Data.autoData.getServiceTypes().size() == 1 && Data.autoData.getServiceTypes().get(0).isDeliveryCustomer();
    }

	/**
	 * Exactly one service type, and it is courier.
	 */
	public boolean hasOnlyCourierService() {
        return Data.autoData.getServiceTypes().size() == 1 && Data.autoData.getServiceTypes().get(0).isCourier();
    }

	/**
	 * Exactly one service type, and it is marketplace.
	 */
	public boolean hasOnlyMarketplaceService() {
        return Data.autoData.getServiceTypes().size() == 1 && Data.autoData.getServiceTypes().get(0).isMarketplace();
    }
	
	/**
	 * True as soon as any type is marketplace, courier or delivery customer; an empty list gives
	 * false.
	 */
	public boolean hasSpecialService() {
        for (ServiceType vt : Data.autoData.getServiceTypes()) {
            if (vt.isMarketplace() || vt.isCourier() || vt.isDeliveryCustomer()) {
                return true;
			}
		}
		return false;
	}

	/**
	 * Reads the counters from the global Data.userData, not from this instance, so calling it on
	 * another UserData still reports the global user. Each counter must equal exactly 1; a value
	 * of 2 does not count. If none match, it falls back to hasEnabledService.
	 */
	public boolean hasAnyWalletEnabled(){
		return Data.userData.getCashbackPoints()==1 || Data.userData.getPendingOrders()==1 || Data.userData.getCompletedRides()==1
				|| Data.userData.getDeclinedRides()==1 || Data.userData.getReviewCount()==1 || Data.userData.getPendingRides()==1
				|| hasEnabledService();
	}

	/**
	 * A review count of exactly 1 enables reviews; 0 or 2 gives false.
	 */
	public boolean isReviewEnabled() {
		return getReviewCount() == 1;
	}

	/**
	 * Negative balances get the red theme colour; zero and positive balances get green.
	 */
	public int getMivevexBalanceColor(Context context){
		if(mivevexBalance < 0){
			return context.getResources().getColor(R.color.theme_red_color);
		} else{
			return context.getResources().getColor(R.color.theme_green_color);
		}
	}

	/**
	 * The -1 unknown marker is negative, so an unknown balance is also shown in red.
	 */
	public int getPaytmBalanceColor(Context context){
		if(paytmBalance < 0){
			return context.getResources().getColor(R.color.theme_red_color);
		} else{
			return context.getResources().getColor(R.color.theme_green_color);
		}
	}

	public int getMobikwikBalanceColor(Context context){
		if(mobikwikBalance < 0){
			return context.getResources().getColor(R.color.theme_red_color);
		} else{
			return context.getResources().getColor(R.color.theme_green_color);
		}
	}

	public int getFreechargeBalanceColor(Context context){
		if(freechargeBalance < 0){
			return context.getResources().getColor(R.color.theme_red_color);
		} else{
			return context.getResources().getColor(R.color.theme_green_color);
		}
	}

	/**
	 * Shows "--" when the wallet is off or the balance is negative, the -1 marker included. A
	 * balance of 0 on an enabled wallet is formatted as a money amount.
	 */
	public String getPaytmBalanceText(){
		if(paytmEnabled == 1 && !(paytmBalance < 0)){
			return Utils.getMoneyDecimalFormat().format(paytmBalance);
		} else{
			return "--";
		}
	}

	public String getMobikwikBalanceText(){
		if(mobikwikEnabled == 1 && !(mobikwikBalance < 0)){
			return Utils.getMoneyDecimalFormat().format(mobikwikBalance);
		} else{
			return "--";
		}
	}

	public String getFreechargeBalanceText(){
		if(freechargeEnabled == 1 && !(freechargeBalance < 0)){
			return Utils.getMoneyDecimalFormat().format(freechargeBalance);
		} else{
			return "--";
		}
	}

	/**
	 * For each external wallet key present in the JSON, it takes the new value when it is above -1
	 * and otherwise the balance last saved in Prefs. The wallet is switched on when the resulting
	 * balance is positive or resetNotFoundBalance is true. A missing key resets the wallet only
	 * when resetNotFoundBalance is true; otherwise it stays untouched. Any exception is printed
	 * and stops the wallets not yet reached.
	 */
	public void updateBalancesFromJson(final JSONObject jObj, boolean resetNotFoundBalance){
		try {
			// A missing or non-numeric mivevex_balance keeps the current balance instead of zeroing
			// it.
			setMivevexBalance(jObj.optDouble("mivevex_balance", getMivevexBalance()));
			if(jObj.has("paytm_balance")){
				// This key is written with String.valueOf(double) by the balance setter below, so
				// a saved -1 reads back as "-1.0" and parses. The default "-1" covers a device
				// that has not saved a balance yet.
				String oldPaytmBalStr = Prefs.with(MyApplication.getInstance()).getString("sp_paytm_last_balance", "-1");
				Double bal = Double.parseDouble(oldPaytmBalStr);
				double newVal = jObj.optDouble("paytm_balance", getPaytmBalance());
				// Example: JSON -1 and saved 250.0 give 250.0, while JSON 80 gives 80. A
				// non-numeric JSON value falls back to the current balance; if that is -1, the
				// saved value is used instead.
				setPaytmBalance(newVal > -1 ? newVal : bal);
				// The balance is read back after the setter so the test sees the chosen value. A
				// balance of 0 with resetNotFoundBalance false leaves the enabled flag as it was.
				if(getPaytmBalance() > 0 || resetNotFoundBalance){
					setPaytmEnabled(1);
				}
			} else if(resetNotFoundBalance){
				resetPaytmBalance();
			}

			if(jObj.has("mobikwik_balance")){
				// Same steps as the first wallet, using this wallet's own Prefs key and fields.
				String oldMobikwikBalStr = Prefs.with(MyApplication.getInstance()).getString("sp_mobikwik_last_balance", "-1");
				Double bal = Double.parseDouble(oldMobikwikBalStr);
				double newVal = jObj.optDouble("mobikwik_balance", getMobikwikBalance());
				setMobikwikBalance(newVal > -1 ? newVal : bal);
				if(getMobikwikBalance() > 0 || resetNotFoundBalance){
					setMobikwikEnabled(1);
				}
			} else if(resetNotFoundBalance){
				resetMobikwikBalance();
			}

			if(jObj.has("freecharge_balance")){
				// Same steps again for the third wallet. Its Prefs key is written by
				// setFreechargeBalance.
				String oldFreeChargeBalStr = Prefs.with(MyApplication.getInstance()).getString("sp_freecharge_last_balance", "-1");
				Double bal = Double.parseDouble(oldFreeChargeBalStr);
				double newVal = jObj.optDouble("freecharge_balance", getFreechargeBalance());
				setFreechargeBalance(newVal > -1 ? newVal : bal);
				if(getFreechargeBalance() > 0 || resetNotFoundBalance){
					setFreechargeEnabled(1);
				}
			} else if(resetNotFoundBalance){
				resetFreechargeBalance();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    public void setRideCount(int rideCount) {
        this.rideCount = rideCount;
    }

    public int getRideCount() {
        return rideCount;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSignupTutorial(SignupTutorial signupTutorial) {
        this.signupTutorial = signupTutorial;
    }

    public SignupTutorial getSignupTutorial() {
        return signupTutorial;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    /**
     * Turns the wallet off and stores the -1 marker. Going through the setter also saves -1 to
     * Prefs, so the next JSON update has no older balance to fall back on.
     */
    public void resetPaytmBalance(){
		paytmEnabled = 0;
		setPaytmBalance(-1);
	}

	public void resetMobikwikBalance(){
		mobikwikEnabled = 0;
		setMobikwikBalance(-1);
	}

	public void resetFreechargeBalance(){
		freechargeEnabled = 0;
		setFreechargeBalance(-1);

	}

    public void setPaytmEnabled(int paytmEnabled) {
        this.paytmEnabled = paytmEnabled;
    }

    public void setMobikwikEnabled(int mobikwikEnabled) {
        this.mobikwikEnabled = mobikwikEnabled;
    }

    public void setFreechargeEnabled(int freechargeEnabled) {
        this.freechargeEnabled = freechargeEnabled;
    }

    public int getPaytmEnabled() {
        return paytmEnabled;
    }

    public int getMobikwikEnabled() {
        return mobikwikEnabled;
    }

    public int getFreechargeEnabled() {
        return freechargeEnabled;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getWalletCredit() {
        return walletCredit;
    }

    /**
     * Every write is also saved in Prefs, where updateBalancesFromJson reads it as the last known
     * balance.
     */
    public void setPaytmBalance(double paytmBalance) {
        this.paytmBalance = paytmBalance;
		Prefs.with(MyApplication.getInstance()).save("sp_paytm_last_balance", String.valueOf(paytmBalance));
    }

    public void setMobikwikBalance(double mobikwikBalance) {
        this.mobikwikBalance = mobikwikBalance;
        Prefs.with(MyApplication.getInstance()).save("sp_mobikwik_last_balance", String.valueOf(mobikwikBalance));
    }

    public void setFreechargeBalance(double freechargeBalance) {
        this.freechargeBalance = freechargeBalance;
        Prefs.with(MyApplication.getInstance()).save("sp_freecharge_last_balance", String.valueOf(freechargeBalance));
    }

    public double getPaytmBalance() {
        return paytmBalance;
    }

    public double getMobikwikBalance() {
        return mobikwikBalance;
    }

    public double getFreechargeBalance() {
        return freechargeBalance;
    }

    public double getMivevexBalance() {
        return mivevexBalance;
    }

    /**
     * Unlike the external wallet setters, this setter does not save anything to Prefs.
     */
    public void setMivevexBalance(double mivevexBalance) {
        this.mivevexBalance = mivevexBalance;
    }

	/**
	 * Takes the chosen product type's coupons from its Data holder and splits them into valid
	 * (getValid() == 1) and other. Adds the user's own coupons flagged for that type, sorts by
	 * promo id, drops scratch cards not yet scratched, and appends the non-valid coupons last. A
	 * product type outside the seven branches gets neither holder coupons nor own coupons, so the
	 * result is empty.
	 */
	public ArrayList<PromoCoupon> getAvailableCoupons(ProductType productType, Activity activity, boolean showAllCoupons) {
		final ArrayList<PromoCoupon> allCoupons = new ArrayList<>();

		if(productType == ProductType.AUTO){
			if(Data.autoData != null){
				allCoupons.addAll(Data.autoData.getPromoCoupons());
			}
		} else if(productType == ProductType.FRESH){
			if(Data.getMenus() != null){
				allCoupons.addAll(Data.getMenus().getPromoCoupons());
			}
		} else if(productType == ProductType.MEALS){
			if(Data.getMeals() != null){
				allCoupons.addAll(Data.getMeals().getPromoCoupons());
			}
		} else if(productType == ProductType.GROCERY){
			if(Data.getMenusCheckout() != null){
				allCoupons.addAll(Data.getMenusCheckout().getPromoCoupons());
			}
		} else if(productType == ProductType.MENUS){
			if(Data.getMenusCart() != null){
				allCoupons.addAll(Data.getMenusCart().getPromoCoupons());
			}
		} else if(productType == ProductType.DELIVERY_CUSTOMER){
			if(Data.getDeliveryCustomer() != null){
				allCoupons.addAll(Data.getDeliveryCustomer().getPromoCoupons());
			}
		} else if(productType == ProductType.PAY) {
			if (Data.getPayData() != null) {
				allCoupons.addAll(Data.getPayData().getPromoCoupons());
			}
		}

			ArrayList<PromoCoupon> validCoupons = new ArrayList<>();
			ArrayList<PromoCoupon> noValidCoupons = new ArrayList<>();
			// The vehicle filter applies only when not showing all coupons and only when called
			// from HomeActivity; every other caller just gets the valid/other split.
			if (!showAllCoupons && activity instanceof HomeActivity) {
				HomeActivity homeActivity = (HomeActivity) activity;
				int validServiceId = homeActivity.getSelectedVehicleType();
				homeActivity.getSelectedRegion();
				for (PromoCoupon coupon : allCoupons) {
					// An empty allowed-vehicles list means any vehicle. Example: allowed [1, 3]
					// with selected type 2 drops the coupon; allowed [] keeps it.
					if (coupon.getAllowedVehicles().size() > 0 && !coupon.getAllowedVehicles().contains(validServiceId)) {
						continue;
					} else {
						if (coupon.getValid() == 1) {
							validCoupons.add(coupon);
						} else {
							noValidCoupons.add(coupon);
						}
					}
				}
			} else {
				for (PromoCoupon coupon : allCoupons) {
					if (coupon.getValid() == 1) {
						validCoupons.add(coupon);
					} else {
						noValidCoupons.add(coupon);
					}
				}
			}

			// allCoupons is refilled in place with only the valid coupons; the non-valid ones wait
			// in noValidCoupons until the end.
			allCoupons.clear();
			allCoupons.addAll(validCoupons);

			// Own coupons skip the validity and vehicle checks. A null flag getter throws on
			// equals; that exception is caught, printed, and only that coupon is skipped.
			for (int i=0; i<promoCoupons.size(); i++) {
				PromoCoupon promoCoupon = promoCoupons.get(i);
				try {
					if ((productType == ProductType.AUTO && promoCoupon.getAutos().equals(1))
							|| (productType == ProductType.FRESH && promoCoupon.getFresh().equals(1))
							|| (productType == ProductType.MEALS && promoCoupon.getMeals().equals(1))
							|| (productType == ProductType.GROCERY && promoCoupon.getGrocery().equals(1))
							|| (productType == ProductType.MENUS && promoCoupon.getMenus().equals(1))
							|| (productType == ProductType.DELIVERY_CUSTOMER && promoCoupon.getDeliveryCustomer().equals(1))
							|| (productType == ProductType.PAY && promoCoupon.getPay().equals(1))
					) {
						allCoupons.add(promoCoupon);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


            // Sort according to promo Id, highest first
            Collections.sort(allCoupons, (o1, o2) -> compareByPriority(o1, o2));

            // Don't show scratchable coupons before they are scratched
            ArrayList<PromoCoupon> sourceCouponList = new ArrayList<>(allCoupons);
            // The snapshot is taken first so the filter reads the sorted list while allCoupons is
            // rebuilt. Card type 0 is always kept, card type 1 only once scratched, and any other
            // card type value is dropped.
            allCoupons.clear();
            for (int i = 0; i < sourceCouponList.size(); i++) {
                if ((sourceCouponList.get(i).getCouponCardType() ==  1
                        && sourceCouponList.get(i).isScratched())
                        || sourceCouponList.get(i).getCouponCardType() ==  0)
                    allCoupons.add(sourceCouponList.get(i));
            }
			// Non-valid coupons come last, in their holder order, without the sort or the scratch
			// filter.
			allCoupons.addAll(noValidCoupons);
        return allCoupons;
    }

	/**
	 * Sorts in descending promo id order. For example, o1 = 5 and o2 = 9 gives 4, a positive
	 * value, so promo 9 comes before promo 5.
	 */
	private static int compareByPriority(PromoCoupon o1, PromoCoupon o2) {
		return o2.getPromoId() - o1.getPromoId();
	}

	/**
	 * Tries three passes over the AUTO coupon list and returns the first hit. Pass one takes a
	 * selected, usable coupon that applies to vehicleIconSet; pass two does the same for each
	 * additional icon set in list order; pass three, only when showAll is true, takes any selected
	 * usable coupon whatever the icon set. Because of the list order, valid coupons and higher
	 * promo ids win first.
	 */
	public PromoCoupon findApplicableCoupon(int vehicleIconSet, int isPooled, HomeActivity activity,
											boolean showAll,
											boolean applyAdditionalIds,
											ArrayList<Integer> additionalIdsList) {
        ArrayList<PromoCoupon> coupons = getAvailableCoupons(ProductType.AUTO, activity, showAll);
        // getAvailableCoupons always returns a new list, so this test always passes.
        if(coupons != null){
			// If same icon set present in applied coupon, return
			for(PromoCoupon coupon : coupons){
				if (coupon.getSelected() ==  1
						&& coupon.isApplicable(vehicleIconSet, isPooled)
						&& HomeActivity.isCouponUsable(coupon)){
                    // A drop-based coupon with a positive radius needs at least one of its
                    // coordinates within that many metres of the pickup point held on autoData.
                    // For example, with a 500 m radius, a point 300 m away accepts the coupon.
                    // With no radius or no known pickup point, the coupon is accepted without the
                    // distance check.
                    if (coupon.getPromoType() == CouponType.DROP_BASED.getType() || coupon.getPromoType() == CouponType.PICKUP_DROP_BASED.getType()) {
                        if (coupon.getDropRadius() > 0 && Data.autoData != null && Data.autoData.getPickupLatLng() != null) {
                            boolean inRange = false;
                            for (LatLngCoordinates latLng : coupon.getDropLocationCoordinates()) {
                                if (MapUtils.distanceMeters(latLng.getLatLng(), Data.autoData.getPickupLatLng()) <= coupon.getDropRadius()) {
                                    inRange = true;
                                    break;
                                }
                            }
                            if (inRange) {
                                return coupon;
                            } else {
                                // An out-of-range coupon moves on to the next coupon in the same
                                // pass; it does not end the search.
                                continue;
                            }
                        } else {
                            return coupon;
                        }
                    } else {
                        return coupon;
                    }
				}
			}

			// Icon set ids are tried in list order, so a coupon matching the first id wins over
			// one matching a later id.
			if(applyAdditionalIds && additionalIdsList!=null
					&& additionalIdsList.size() > 0){
				for(Integer iconSetId : additionalIdsList) {
					for (PromoCoupon coupon : coupons) {
						if (coupon.getSelected() == 1
								&& coupon.isApplicable(iconSetId, isPooled)
								&& HomeActivity.isCouponUsable(coupon)) {
                            if (coupon.getPromoType() == CouponType.DROP_BASED.getType() || coupon.getPromoType() == CouponType.PICKUP_DROP_BASED.getType()) {
                                if (coupon.getDropRadius() > 0 && Data.autoData != null && Data.autoData.getPickupLatLng() != null) {
                                    boolean inRange = false;
                                    for (LatLngCoordinates latLng : coupon.getDropLocationCoordinates()) {
                                        if (MapUtils.distanceMeters(latLng.getLatLng(), Data.autoData.getPickupLatLng()) <= coupon.getDropRadius()) {
                                            inRange = true;
                                            break;
                                        }
                                    }
                                    if (inRange) {
                                        return coupon;
                                    } else {
                                        continue;
                                    }
                                } else {
                                    return coupon;
                                }
                            } else {
                                return coupon;
                            }
						}
					}
				}
			}

			// This last pass drops the isApplicable test but keeps the selected, usable and
			// drop-radius checks.
			if (showAll) {
                for(PromoCoupon coupon : coupons){
                    if (coupon.getSelected() ==  1
                            && HomeActivity.isCouponUsable(coupon)){
                        if (coupon.getPromoType() == CouponType.DROP_BASED.getType() || coupon.getPromoType() == CouponType.PICKUP_DROP_BASED.getType()) {
                            if (coupon.getDropRadius() > 0 && Data.autoData != null && Data.autoData.getPickupLatLng() != null) {
                                boolean inRange = false;
                                for (LatLngCoordinates latLng : coupon.getDropLocationCoordinates()) {
                                    if (MapUtils.distanceMeters(latLng.getLatLng(), Data.autoData.getPickupLatLng()) <= coupon.getDropRadius()) {
                                        inRange = true;
                                        break;
                                    }
                                }
                                if (inRange) {
                                    return coupon;
                                } else {
                                    continue;
                                }
                            } else {
                                return coupon;
                            }
                        } else {
                            return coupon;
                        }
                    }
                }
            }
		}
		// Null when no pass finds a coupon, including when the list is empty.
		return null;
	}

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setRateAppDialog(RateAppDialogContent rateAppDialog) {
        this.rateAppDialog = rateAppDialog;
    }

    public RateAppDialogContent getRateAppDialog() {
        return rateAppDialog;
    }

    public void setJeanieIntroDialog(JeanieIntroDialogContent jeanieIntroDialog) {
        this.jeanieIntroDialog = jeanieIntroDialog;
    }

	// ---------------------------------------------- Setters and Getters ------------------------------------------------------------

    public SubscriptionData getSubscriptionData() {
        // Created on first use so callers always get an instance. After setSubscriptionData(null),
        // the next call creates a fresh empty one.
        if (subscriptionData == null) {
            subscriptionData = new SubscriptionData();
        }
        return subscriptionData;
    }

    public void setSubscriptionData(SubscriptionData subscriptionData) {
        this.subscriptionData = subscriptionData;
    }

    /**
     * Same test as isSubscriptionActive, but it goes through the getter and so may create an empty
     * SubscriptionData.
     */
    public boolean hasSubscriptionItems() {
        return ((getSubscriptionData().getUserSubscriptions() != null) &&
                (getSubscriptionData().getUserSubscriptions().size() > 0));
    }


    public ArrayList<PromoCoupon> getPromoCoupons() {
        return promoCoupons;
    }

    public void setPromoCoupons(ArrayList<PromoCoupon> promoCoupons) {
        this.promoCoupons = promoCoupons;
    }

    public ArrayList<MenuInfo> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ArrayList<MenuInfo> menuItems) {
        this.menuItems = menuItems;
    }

	public String getLicenseNumber() {
		return licenseNumber;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getIfscCode() {
		return ifscCode;
	}

	public int getKycStatus() {
		return kycStatus;
	}

	public String getPanNumber() {
		return panNumber;
	}

	public String getDocumentImage() {
		return documentImage;
	}

	public String getDocumentType() {
		return documentType;
	}

	public String getDocumentStatus() {
		return documentStatus;
	}

	public int getVerificationStatus() {
		return verificationStatus;
	}

	public String getReferrer() {
		return referrer;
	}

	public int getApprovalStatus() {
		return approvalStatus;
	}

	public int getSubscriptionStatus() {
		return subscriptionStatus;
	}

    public YeloUserData getYeloUser() {
        return yeloUser;
    }

    public void setYeloUser(YeloUserData yeloUser) {
        this.yeloUser = yeloUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getState() {
        return state;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        // The literal text "null", in any letter case, is replaced with "" and stored in the
        // field. A real null is returned unchanged.
        if(this.phone != null && this.phone.equalsIgnoreCase("null")){
            this.phone = "";
        }
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getLocality2() {
        return locality2;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPincode() {
        return pincode;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getStreet() {
        return street;
    }

    public void setCashbackPoints(int cashbackPoints) {
        this.cashbackPoints = cashbackPoints;
    }

    public int getCashbackPoints() {
        return cashbackPoints;
    }

    public void setReferralMessages(ReferralMessages referralMessages) {
        this.referralMessages = referralMessages;
    }

    public ReferralMessages getReferralMessages() {
        return referralMessages;
    }

    public void setEmergencyContacts(ArrayList<EmergencyContact> emergencyContacts) {
        this.emergencyContacts = emergencyContacts;
    }

    public ArrayList<EmergencyContact> getEmergencyContacts() {
        return emergencyContacts;
    }

    public void setReferralCount(int referralCount) {
        this.referralCount = referralCount;
    }

    public int getReferralCount() {
        return referralCount;
    }

    public void setReferralCredit(int referralCredit) {
        this.referralCredit = referralCredit;
    }

    public void setSignupSource(String signupSource) {
        this.signupSource = signupSource;
    }

    public void setWalletCredit(int walletCredit) {
        this.walletCredit = walletCredit;
    }

    public int getTripCount() {
        return tripCount;
    }

    public void setWalletAdjustment(double walletAdjustment) {
        this.walletAdjustment = walletAdjustment;
    }

    public double getWalletAdjustment() {
        return walletAdjustment;
    }

	public void setPaytmRechargeInfo(PaytmRechargeInfo paytmRechargeInfo) {
		this.paytmRechargeInfo = paytmRechargeInfo;
	}
	
	public PaytmRechargeInfo getPaytmRechargeInfo() {
		return paytmRechargeInfo;
	}

	public void setPanNumber(String panNumber) {
		this.panNumber = panNumber;
	}

	public int getTripStatus() {
		return tripStatus;
	}

	public int getCancellationCount() {
		return cancellationCount;
	}

	public void setCancellationCount(Integer cancellationCount) {
		this.cancellationCount = cancellationCount;
	}

	public int getPendingOrders() {
		return pendingOrders;
	}

	public void setPendingOrders(int pendingOrders) {
		this.pendingOrders = pendingOrders;
	}

	public int getCompletedRides() {
		return completedRides;
	}

	public void setCompletedRides(int completedRides) {
		this.completedRides = completedRides;
	}

	public int getActiveRides() {
		return activeRides;
	}

	public void setActiveRides(int activeRides) {
		this.activeRides = activeRides;
	}

	public int getCancelledRides() {
		return cancelledRides;
	}

	public void setCancelledRides(int cancelledRides) {
		this.cancelledRides = cancelledRides;
	}

	public int getDeclinedRides() {
		return declinedRides;
	}

	public void setDeclinedRides(int declinedRides) {
		this.declinedRides = declinedRides;
	}

	public int getPendingRides() {
		return pendingRides;
	}

	public void setPendingRides(int pendingRides) {
		this.pendingRides = pendingRides;
	}

	public int getTripsPending() {
		return tripsPending;
	}

	public int getAutoAssignments() {
		return autoAssignments;
	}

	public void setBookingCount(int bookingCount) {
		this.bookingCount = bookingCount;
	}

	public int getRefundCount() {
		return refundCount;
	}

	public void setFavouriteCount(int favouriteCount) {
		this.favouriteCount = favouriteCount;
	}

	public int getFavouriteCount() {
		return favouriteCount;
	}

	public int getActiveIndex() {
		return activeIndex;
	}

	public void setLoyaltyTier(int loyaltyTier) {
		this.loyaltyTier = loyaltyTier;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}

	public int getInviteCount() {
		return inviteCount;
	}

	public ArrayList<SearchResult> getRecentSearches() {
		return recentSearches;
	}

	public ArrayList<SearchResult> getSavedSearches() {
		return savedSearches;
	}

	public ArrayList<SearchResult> getFavouriteSearches() {
		return favouriteSearches;
	}

	public ArrayList<FetchUserAddressResponse.Address> getSavedAddresses() {
		return savedAddresses;
	}

	public void setCouponSortMode(int couponSortMode) {
		this.couponSortMode = couponSortMode;
	}

	public int getCouponSortMode() {
		return couponSortMode;
	}

	// ---------------------------------------------- Getters/Setters End ------------------------------------------------------------

    private int cancellationCount, cashbackPoints, pendingOrders, ratingCount, completedRides, activeRides,
            cancelledRides, declinedRides, pendingRides, reviewCount, totalTrips, tripsPending, autoAssignments, estimatedCount,
            totalSpent, bookingCount, cityCode, refundCount, favouriteCount;
    private String sourceTag;
    /**
     * The constructor does not set this; it is 0 until setReferralCount is called.
     */
    private int referralCount;
    private int referralCredit;
    private int walletCredit;
    private int maxDiscount;

    public int getMealsEnabled() {
        return mealsEnabled;
    }

    public void setMealsEnabled(int mealsEnabled) {
        this.mealsEnabled = mealsEnabled;
    }

    public int getFreshEnabled() {
        return freshEnabled;
    }

    public void setFreshEnabled(int freshEnabled) {
        this.freshEnabled = freshEnabled;
    }

    public int getMenusEnabled() {
        return menusEnabled;
    }

    public void setMenusEnabled(int menusEnabled) {
        this.menusEnabled = menusEnabled;
    }

    public int getDeliveryEnabled() {
        return deliveryEnabled;
    }

    public void setDeliveryEnabled(int deliveryEnabled) {
        this.deliveryEnabled = deliveryEnabled;
    }

    public int getFeedEnabled() {
        return feedEnabled;
    }

    public void setFeedEnabled(int feedEnabled) {
        this.feedEnabled = feedEnabled;
    }

    public int getReferralCodeApplied() {
        return referralCodeApplied;
    }

    public void setReferralCodeApplied(int referralCodeApplied) {
        this.referralCodeApplied = referralCodeApplied;
    }

    public int getGroceryEnabled() {
        return groceryEnabled;
    }

    public void setGroceryEnabled(int groceryEnabled) {
        this.groceryEnabled = groceryEnabled;
    }

    public int getDeliveryCustomerEnabled() {
        return deliveryCustomerEnabled;
    }

    public void setDeliveryCustomerEnabled(int deliveryCustomerEnabled) {
        this.deliveryCustomerEnabled = deliveryCustomerEnabled;
    }

    public int getPayEnabled() {
        return payEnabled;
    }

    public void setPayEnabled(int payEnabled) {
        this.payEnabled = payEnabled;
    }

    public int getProsEnabled() {
        return prosEnabled;
    }

    public void setProsEnabled(int prosEnabled) {
        this.prosEnabled = prosEnabled;
    }

    /** The menus cart switch of the user ("menus_cart" of login); 1 also lets a game notification open the game. */
    private int menusCart;

    public int getMenusCart() {
        return menusCart;
    }

    public void setMenusCart(int menusCart) {
        this.menusCart = menusCart;
    }

    /** Every offering is on for this user (the integrated app), whatever the single switches say. */
    public boolean isAllOfferingsEnabled() {
        return integratedMivevexEnabled == 1;
    }

    public void setIntegratedMivevexEnabled(int integratedMivevexEnabled) {
        this.integratedMivevexEnabled = integratedMivevexEnabled;
    }

    public boolean isShuttleEnabled() {
        return shuttleEnabled == 1;
    }

    public void setShuttleEnabled(int shuttleEnabled) {
        this.shuttleEnabled = shuttleEnabled;
    }

    // ---- history members: offerings shown on the history screen, booking tabs ----
    /** Offerings whose history the history screen lists (login "history_enabled_offerings"); the first is shown first. */
    public ArrayList<product.clicklabs.jugnoo.history.model.HistoryOfferingsModel> historyEnabledOfferings = new ArrayList<>();

    /** What the app opens on after login: 0 the offerings home, otherwise straight into an offering. */
    private int homeScreenMode;

    public int getHomeScreenMode() {
        return homeScreenMode;
    }

    public void setHomeScreenMode(int homeScreenMode) {
        this.homeScreenMode = homeScreenMode;
    }

	// ---- wallet members: cash top-up switch and message, payment gateway name, UPI handle ----
	private int cashTopupEnabled;
	/**
	 * These start as "" so the getters return non-null until a setter is given null.
	 */
	private String cashTopupMessage = "";
	private String paymentGatewayName = "";
	private String upiHandle = "";

	public int getCashTopupEnabled() {
		return cashTopupEnabled;
	}

	public void setCashTopupEnabled(int cashTopupEnabled) {
		this.cashTopupEnabled = cashTopupEnabled;
	}

	public String getCashTopupMessage() {
		return cashTopupMessage;
	}

	public void setCashTopupMessage(String cashTopupMessage) {
		this.cashTopupMessage = cashTopupMessage;
	}

	public String getPaymentGatewayName() {
		return paymentGatewayName;
	}

	public void setPaymentGatewayName(String paymentGatewayName) {
		this.paymentGatewayName = paymentGatewayName;
	}

	public String getUpiHandle() {
		return upiHandle;
	}

	public void setUpiHandle(String upiHandle) {
		this.upiHandle = upiHandle;
	}

    // ---- read by the wallet, checkout, menu and place screens

    private String currency;
    private int notificationPreferenceEnabled;
    /**
     * setLoginSettings does not touch this flag; it starts at 0 and changes only through
     * setPromoPopupFlag.
     */
    private int promoPopupFlag;
    private String promoPopupText;
    private int sliderMode;
    private int subscriptionEnabled;
    private String userIdentifier;

    /** The settings of the login answer read by the wallet, checkout, menu and place screens. */
    public void setLoginSettings(String currency, int notificationPreferenceEnabled, String promoPopupText, int sliderMode,
                                 int subscriptionEnabled, String userIdentifier) {
        // Overwrites all six values together, so a caller that wants to change one must pass the
        // current values of the other five.
        this.currency = currency;
        this.notificationPreferenceEnabled = notificationPreferenceEnabled;
        this.promoPopupText = promoPopupText;
        this.sliderMode = sliderMode;
        this.subscriptionEnabled = subscriptionEnabled;
        this.userIdentifier = userIdentifier;
    }

    public String getCurrency() {
        return currency;
    }

    /** 1 when the user may change notification preferences. */
    public int getNotificationPreferenceEnabled() {
        return notificationPreferenceEnabled;
    }

    /** 0 until the promotion popup has been shown, then 1. */
    public int getPromoPopupFlag() {
        return promoPopupFlag;
    }

    public void setPromoPopupFlag(int promoPopupFlag) {
        this.promoPopupFlag = promoPopupFlag;
    }

    public String getPromoPopupText() {
        return promoPopupText;
    }

    /** 1 when checkout pays with the slider instead of a button. */
    public int getSliderMode() {
        return sliderMode;
    }

    /** 1 when memberships can be bought. */
    public int getSubscriptionEnabled() {
        return subscriptionEnabled;
    }

    /** The name the user is known by to the support chat. */
    public String getUserIdentifier() {
        return userIdentifier;
    }

    /** Saved places first, then recent searches. */
    public ArrayList<SearchResult> getSearchResults() {
        // Builds a new list on every call; changing it does not affect the stored lists. Entries
        // that appear in both lists are kept twice. Example: 2 saved and 3 recent give 5 entries,
        // with the saved ones at indexes 0 and 1.
        ArrayList<SearchResult> results = new ArrayList<>();
        if (savedSearches != null) {
            results.addAll(savedSearches);
        }
        if (recentSearches != null) {
            results.addAll(recentSearches);
        }
        return results;
    }

    /** True while the user holds a membership. */
    public boolean isSubscriptionActive() {
        // Reads the field directly, so unlike hasSubscriptionItems this check never creates a
        // SubscriptionData.
        return subscriptionData != null && subscriptionData.getUserSubscriptions() != null
                && !subscriptionData.getUserSubscriptions().isEmpty();
    }

	// ---- read by the ride screens

	private String userId = "";
	/**
	 * Starts at 0 until setUserDebt stores the amount owed.
	 */
	private double userDebt;
	private String noOffersImageUrl = "";
	/**
	 * Starts with a non-null holder whose message is "", so getNoOffersInfo().getMessage() needs
	 * no null check.
	 */
	private NoOffersInfo noOffersInfo = new NoOffersInfo();

	/** The text shown when there are no offers. */
	public static class NoOffersInfo {
		private String message = "";

		public String getMessage() {
			return message;
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** What the user owes from earlier rides; requests are held until it is settled. */
	public double getUserDebt() {
		return userDebt;
	}

	public void setUserDebt(double userDebt) {
		this.userDebt = userDebt;
	}

	/** Picture and text shown when there are no offers. */
	public String getNoOffersImageUrl() {
		return noOffersImageUrl;
	}

	public NoOffersInfo getNoOffersInfo() {
		return noOffersInfo;
	}

	/**
	 * Takes up the session token saved on this device (AccessTokenGenerator) before a request, so a
	 * token renewed by another screen is the one sent; nothing saved keeps the current one.
	 */
	public void refreshSession() {
		android.util.Pair<String, Integer> saved = product.clicklabs.jugnoo.AccessTokenGenerator.getAccessTokenPair(MyApplication.getInstance());
		// Only a flag of exactly 1 replaces accessToken; any other value leaves the current token
		// in place.
		if (saved.second == 1) {
			accessToken = saved.first;
		}
	}
}
