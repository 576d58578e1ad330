/*
 * Maps a Gson response onto fields named by SerializedName, adding to the fields inherited from
 * OfferingsVisibilityData. The added fields are a driver list, menu and service entries, fare
 * factors, regions, banners, many promotion and coupon lists, destinations, points of interest and
 * several integer flags. Gson fills the fields, and callers then read them through getters. Only
 * the Razorpay flag and the RequestLevels entries have setters to change them afterwards. How an
 * absent key reads depends on each field's declaration: initialized lists stay empty, other
 * objects and boxed numbers are null, and primitive ints are 0.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.CouponInfo;
import product.clicklabs.jugnoo.datastructure.PromotionInfo;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.retrofit.OfferingsVisibilityResponse;

@SuppressWarnings("unused")
public class FindADriverResponse extends OfferingsVisibilityResponse.OfferingsVisibilityData {

    /**
     * No initializer here, so an absent menu or services key leaves null. getMenu passes that null
     * on, while getServices replaces it.
     */
    @Expose
    @SerializedName("menu")
    private List<MenuInfo> menu;

    @Expose
    @SerializedName("services")
    private ArrayList<ServiceType> services;

    /**
     * The list fields below start empty so a missing key leaves an empty list, though an explicit
     * JSON null still sets them to null.
     */
    @Expose
    @SerializedName("drivers")
    private List<Driver> drivers = new ArrayList<>();

    @Expose
    @SerializedName("coupons")
    private List<CouponInfo> coupons = new ArrayList<>();

    @Expose
    @SerializedName("promotions")
    private List<PromotionInfo> promotions = new ArrayList<>();

    @Expose
    @SerializedName("fare_structure")
    private List<FareStructure> fareStructure = new ArrayList<>();

    /**
     * Boxed Integer, so an absent flag stays null rather than 0.
     */
    @Expose
    @SerializedName("flag")
    private Integer flag;

    @Expose
    @SerializedName("regions")
    private List<product.clicklabs.jugnoo.home.models.Region> regions = new ArrayList<>();

    /**
     * Both fare factors are boxed Doubles that are null when their keys are absent. Auto-unboxing
     * one, as in arithmetic with a double, then throws NullPointerException.
     */
    @Expose
    @SerializedName("fare_factor")
    private Double fareFactor;

    @Expose
    @SerializedName("driver_fare_factor")
    private Double driverFareFactor;

    /**
     * Null when absent, with no empty-string default like gamePredictUrl below.
     */
    @Expose
    @SerializedName("far_away_city")
    private String farAwayCity;

    /**
     * Starts as an empty string, so getGamePredictUrl gives a non-null value when the key is
     * missing. An explicit JSON null still overwrites it.
     */
    @Expose
    @SerializedName("game_predict_url")
    private String gamePredictUrl = "";

    /**
     * Unlike the promotion and coupon lists, this has no initializer and reads as null when
     * absent.
     */
    @Expose
    @SerializedName("customer_banners")
    private ArrayList<CustomerBanners> customerBanners;

    /**
     * The common, autos, fresh, meals, delivery, grocery, menus, fatafat, delivery_customer and
     * pay lists are parsed independently. Nothing here merges them or removes duplicates across
     * them.
     */
    @Expose
    @SerializedName("common_promotions")
    private List<PromotionInfo> commonPromotions = new ArrayList<>();

    @Expose
    @SerializedName("common_coupons")
    private List<CouponInfo> commonCoupons = new ArrayList<>();

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("autos_promotions")
    private List<PromotionInfo> autosPromotions = new ArrayList<>();

    @Expose
    @SerializedName("autos_coupons")
    private List<CouponInfo> autosCoupons = new ArrayList<>();

    @Expose
    @SerializedName("fresh_promotions")
    private List<PromotionInfo> freshPromotions = new ArrayList<>();

    @Expose
    @SerializedName("fresh_coupons")
    private List<CouponInfo> freshCoupons = new ArrayList<>();


    @Expose
    @SerializedName("meals_promotions")
    private List<PromotionInfo> mealsPromotions = new ArrayList<>();

    @Expose
    @SerializedName("meals_coupons")
    private List<CouponInfo> mealsCoupons = new ArrayList<>();

    @Expose
    @SerializedName("delivery_promotions")
    private List<PromotionInfo> deliveryPromotions = new ArrayList<>();

    @Expose
    @SerializedName("delivery_coupons")
    private List<CouponInfo> deliveryCoupons = new ArrayList<>();

    @Expose
    @SerializedName("grocery_promotions")
    private List<PromotionInfo> groceryPromotions = new ArrayList<>();

    @Expose
    @SerializedName("grocery_coupons")
    private List<CouponInfo> groceryCoupons = new ArrayList<>();

    @Expose
    @SerializedName("menus_promotions")
    private List<PromotionInfo> menusPromotions = new ArrayList<>();

    @Expose
    @SerializedName("menus_coupons")
    private List<CouponInfo> menusCoupons = new ArrayList<>();

    @Expose
    @SerializedName("fatafat_promotions")
    private List<PromotionInfo> fatafatPromotions = new ArrayList<>();

    @Expose
    @SerializedName("priority_tip_category")
    private Integer priorityTipCategory;

    @Expose
    @SerializedName("fatafat_coupons")
    private List<CouponInfo> fatafatCoupons = new ArrayList<>();

    /**
     * Null when absent; no unit is assumed here.
     */
    @Expose
    @SerializedName("distance_unit")
    private String distanceUnit;

    @Expose
    @SerializedName("delivery_customer_promotions")
    private List<PromotionInfo> deliveryCustomerPromotions = new ArrayList<>();

    @Expose
    @SerializedName("delivery_customer_coupons")
    private List<CouponInfo> deliveryCustomerCoupons = new ArrayList<>();

    @Expose
    @SerializedName("pay_promotions")
    private List<PromotionInfo> payPromotions = new ArrayList<>();

    @Expose
    @SerializedName("pay_coupons")
    private List<CouponInfo> payCoupons = new ArrayList<>();

    /**
     * Has no Expose annotation, so a Gson instance that excludes fields without Expose never fills
     * this field and leaves it null.
     */
    @SerializedName("bottom_request_ui_enabled_v2")
    private Integer bottomRequestUiEnabledV2;

    /**
     * Primitive with no Expose; when it is skipped or absent it reads as 0 instead of null.
     */
    @SerializedName("is_inter_city_request")
    private int isInterCityRequest;

    /**
     * No initializer, so null when absent, unlike pointsOfInterest just below.
     */
    @Expose
    @SerializedName("outstation_destinations")
    private ArrayList<PopularDestination> outstationDestinations;

    /**
     * Reuses the address entry type, so each point gets its getters: id and confirmation fall back
     * to 0 and strings to empty, while coordinates may be null.
     */
    @Expose
    @SerializedName("points_of_interest")
    private List<FetchUserAddressResponse.Address> pointsOfInterest = new ArrayList<>();


    /**
     * The JSON key is camelCase, unlike the snake_case keys around it, and must match the payload
     * spelling exactly.
     */
    @Expose
    @SerializedName("nearbyPickupRegions")
    private NearbyPickupRegions nearbyPickupRegions;

    /**
     * Boxed, so null when the key is absent.
     */
    @Expose
    @SerializedName("city_id")
    private Integer cityId;

    /**
     * Primitive int, so an absent key reads as 0; there is no null to tell a missing flag from an
     * off flag.
     */
    @Expose
    @SerializedName("is_razorpay_enabled")
    private int isRazorpayEnabled;

    /**
     * Primitive, so 0 when absent, the same reading as an explicit 0.
     */
    @Expose
    @SerializedName("show_region_specific_fare")
    private int showRegionSpecificFare;

    /**
     * Boxed, unlike the Razorpay flag above, so this one can be null and must be checked before
     * unboxing.
     */
    @Expose
    @SerializedName("topup_card_enabled")
    private Integer topupCardEnabled;

    /**
     * Has no Expose annotation, so it stays null under an Expose-only Gson instance; callers must
     * check for null.
     */
    @SerializedName("request_levels")
    private ArrayList<RequestLevels> requestLevels;


    /**
     * The only getter in this class that replaces null; every other getter returns its field as
     * stored.
     */
    public ArrayList<ServiceType> getServices() {
        // Replaces a null with a new empty list and stores it, so later calls return the same
        // instance and edits to it persist.
        return services == null ? services = new ArrayList<>() : services;
    }

    /**
     * List getters return the stored list itself, not a copy. A caller that adds or removes items
     * changes what other readers of this response see.
     */
    public List<FareStructure> getFareStructure() {
        return fareStructure;
    }

    public List<CouponInfo> getFatafatCoupons() {
        return fatafatCoupons;
    }

    public List<PromotionInfo> getFatafatPromotions() {
        return fatafatPromotions;
    }

    public List<CouponInfo> getFreshCoupons() {
        return freshCoupons;
    }

    public List<PromotionInfo> getFreshPromotions() {
        return freshPromotions;
    }

    public String getGamePredictUrl() {
        return gamePredictUrl;
    }

    public List<CouponInfo> getGroceryCoupons() {
        return groceryCoupons;
    }

    public List<PromotionInfo> getGroceryPromotions() {
        return groceryPromotions;
    }

    public int getIsInterCityRequest() {
        return isInterCityRequest;
    }

    public int getIsRazorpayEnabled() {
        return isRazorpayEnabled;
    }

    public List<CouponInfo> getMealsCoupons() {
        return mealsCoupons;
    }

    public List<PromotionInfo> getMealsPromotions() {
        return mealsPromotions;
    }

    /**
     * Can return null, since menu has no initializer.
     */
    public List<MenuInfo> getMenu() {
        return menu;
    }

    public List<CouponInfo> getMenusCoupons() {
        return menusCoupons;
    }

    public List<PromotionInfo> getMenusPromotions() {
        return menusPromotions;
    }

    public NearbyPickupRegions getNearbyPickupRegions() {
        return nearbyPickupRegions;
    }

    public List<CouponInfo> getPayCoupons() {
        return payCoupons;
    }

    public List<PromotionInfo> getPayPromotions() {
        return payPromotions;
    }

    public List<FetchUserAddressResponse.Address> getPointsOfInterest() {
        return pointsOfInterest;
    }

    /**
     * Can return null when the key was absent.
     */
    public ArrayList<PopularDestination> getOutstationDestinations() {
        return outstationDestinations;
    }

    public List<product.clicklabs.jugnoo.home.models.Region> getRegions() {
        return regions;
    }

    public ArrayList<RequestLevels> getRequestLevels() {
        return requestLevels;
    }

    public int getShowRegionSpecificFare() {
        return showRegionSpecificFare;
    }

    /**
     * Returns null when absent, so compare it as a boxed value or check for null before unboxing.
     */
    public Integer getTopupCardEnabled() {
        return topupCardEnabled;
    }

    /**
     * The only setter on the outer class, so this flag can be changed locally after parsing.
     */
    public void setIsRazorpayEnabled(int isRazorpayEnabled) {
        this.isRazorpayEnabled = isRazorpayEnabled;
    }

    public List<CouponInfo> getAutosCoupons() {
        return autosCoupons;
    }

    public List<PromotionInfo> getAutosPromotions() {
        return autosPromotions;
    }

    public Integer getBottomRequestUiEnabledV2() {
        return bottomRequestUiEnabledV2;
    }

    public Integer getCityId() {
        return cityId;
    }

    public List<CouponInfo> getCommonCoupons() {
        return commonCoupons;
    }

    public List<PromotionInfo> getCommonPromotions() {
        return commonPromotions;
    }

    public String getCurrency() {
        return currency;
    }

    public ArrayList<CustomerBanners> getCustomerBanners() {
        return customerBanners;
    }

    public List<CouponInfo> getDeliveryCustomerCoupons() {
        return deliveryCustomerCoupons;
    }

    public List<PromotionInfo> getDeliveryCustomerPromotions() {
        return deliveryCustomerPromotions;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public Double getDriverFareFactor() {
        return driverFareFactor;
    }

    /**
     * Returns the initial empty list when the key is missing, and null only if the payload sent an
     * explicit null.
     */
    public List<Driver> getDrivers() {
        return drivers;
    }

    public String getFarAwayCity() {
        return farAwayCity;
    }

    public Double getFareFactor() {
        return fareFactor;
    }

    /**
     * Non-static inner class; Gson fills it through reflection. Only level carries Expose, so
     * under an Expose-only Gson instance enabled and tipEnabled stay 0.
     */
    public class RequestLevels {

        @Expose
        @SerializedName("level")
        private int level;

        @SerializedName("enabled")
        private int enabled;

        @SerializedName("tip_enabled")
        private int tipEnabled;


        /**
         * Returns 0 both for a disabled level and for a value Gson did not fill.
         */
        public int getEnabled() {
            return enabled;
        }

        public int getLevel() {
            return level;
        }

        public int getTipEnabled() {
            return tipEnabled;
        }

        /**
         * These setters change the entry in place. Since getRequestLevels returns the stored list,
         * the change is visible to every reader of this response.
         */
        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTipEnabled(int tipEnabled) {
            this.tipEnabled = tipEnabled;
        }
    }
}
