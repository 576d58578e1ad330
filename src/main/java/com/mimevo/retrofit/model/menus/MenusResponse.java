/*
 * Holds a parsed listing reply of vendors, banners, a text strip, categories, sort and filter
 * options and recent orders, mapped from JSON keys by Gson's SerializedName annotations. Most
 * getters hand back stored values, but several replace a null with a default (-1, 0, 0.0 or an
 * empty list) and store it, so later reads see the default too. isBannerShown and getBannerInfos
 * also read the global Data.autoData; when it has safety info, a safety banner is spliced into the
 * stored banner list in place. getVendorsTypeZero and getVendorsTypeOne split the vendor list by
 * restaurant type into new lists that share the same Vendor objects.
 */
package com.mimevo.retrofit.model.menus;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.datastructure.SearchSuggestion;
import com.mimevo.datastructure.VendorDirectSearch;
import com.mimevo.retrofit.model.RecentOrder;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.retrofit.OfferingsVisibilityResponse;
import product.clicklabs.jugnoo.utils.DateOperations;

public class MenusResponse {

    @Expose
    @SerializedName("flag")
    private Integer flag;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Kept as the raw int; isComplete treats only 1 as true, so 0, any other number or a missing
     * key all read as false.
     */
    @SerializedName("is_complete")
    private int complete;
    @SerializedName("service_unavailable")
    private int serviceUnavailable;

    @SerializedName("chat_available")
    private int chatAvailable;

    /**
     * && binds tighter than ||, so this is true when auto data exists and has safety info, or when
     * show_banner is true, either one alone being enough.
     */
    public boolean isBannerShown() {
        return Data.autoData != null && Data.autoData.getSafetyInfo() != null || showBanner;
    }

    @Expose
    @SerializedName("show_banner")
    private boolean showBanner;

    @Expose
    @SerializedName("banner_info")
    private List<BannerInfo> bannerInfos;

    /**
     * Inner class, so each instance is tied to an enclosing MenusResponse; getBannerInfos creates
     * the safety banner through that link.
     */
    public class BannerInfo {
        @Expose
        @SerializedName("banner_id")
        private int bannerId;

        @Expose
        @SerializedName("image_link")
        private String imageLink;

        @Expose
        @SerializedName("restaurant_item_id")
        private int restaurantItemId = -1;

        @Expose
        @SerializedName("view_type")
        private int viewType = -1;

        @Expose
        @SerializedName("is_open_merchant_info")
        private int openMerchantInfo;

        @Expose
        @SerializedName("restaurant_id")
        private Integer restaurantId;

        @Expose
        @SerializedName("deep_index")
        private Integer deepIndex;

        @Expose
        @SerializedName("ext_link")
        private String extLink;

        /**
         * Has no response annotation and no setter here; it starts true, and getBannerInfos uses
         * it to choose which entry the safety banner replaces.
         */
        private boolean visible = true;

        public int getBannerId() {
            return bannerId;
        }

        public int getRestaurantItemId() {
            return restaurantItemId;
        }

        public int getViewType() {
            return viewType;
        }

        public String getImageLink() {
            return imageLink;
        }

        /**
         * Used for the safety banner: only the image is set, so its ids keep their -1 starting
         * values and it carries no links.
         */
        public BannerInfo(String imageLink) {
            this.imageLink = imageLink;
        }

        @Expose
        @SerializedName("webview_link")
        private String webviewLink;

        /**
         * A missing restaurant_id becomes -1 and is stored back, so callers compare with -1
         * instead of checking for null; getDeepIndex works the same way.
         */
        public Integer getRestaurantId() {
            if (null == restaurantId) {
                restaurantId = -1;
            }
            return restaurantId;
        }

        public Integer getDeepIndex() {
            if (null == deepIndex) {
                deepIndex = -1;
            }
            return deepIndex;
        }


        public boolean isVisible() {
            return visible;
        }

    }

    /**
     * Puts the safety banner in place of the first visible banner, or at the front if none is visible.
     */
    public List<BannerInfo> getBannerInfos() {
        // Example: [A hidden, B visible, C] becomes [A, S, C], and an empty or null list becomes
        // [S]. Since the list is changed in place, a later call finds S as the first visible entry
        // (its flag starts true) and swaps in a fresh safety banner instead of adding a second
        // one.
        if (Data.autoData != null && Data.autoData.getSafetyInfo() != null) {
            BannerInfo safetyInfo = new BannerInfo(Data.autoData.getSafetyInfo().getBannerImage());
            if (bannerInfos == null) {
                // The new list is stored in the field, so a response without banners still shows
                // the safety banner and later calls reuse this list.
                bannerInfos = new ArrayList<>();
            }
            int found = -1;
            for (int i = 0; i < bannerInfos.size(); i++) {
                if (bannerInfos.get(i).isVisible()) {
                    found = i;
                    break;
                }
            }
            if (found > -1) {
                bannerInfos.set(found, safetyInfo);
            } else {
                bannerInfos.add(0, safetyInfo);
            }
        }
        return bannerInfos;
    }

    /**
     * Starts empty, but setVendors can replace it with null; the type-split getters then return
     * null.
     */
    @Expose
    @SerializedName("vendors")
    private List<Vendor> vendors = new ArrayList<>();


    @Expose
    @SerializedName("strip_info")
    private StripInfo stripInfo;

    /**
     * Uses the same -1 fallback for missing ids as BannerInfo; isOpenMerchantInfo is true only for
     * the value 1.
     */
    public class StripInfo {
        @Expose
        @SerializedName("text")
        private String text;

        @Expose
        @SerializedName("restaurant_id")
        private Integer restaurantId;

        @Expose
        @SerializedName("deep_index")
        private Integer deepIndex;

        @Expose
        @SerializedName("is_open_merchant_info")
        private int openMerchantInfo;

        public Integer getDeepIndex() {
            if (null == deepIndex) {
                deepIndex = -1;
            }
            return deepIndex;
        }

        public Integer getRestaurantId() {
            if (null == restaurantId) {
                restaurantId = -1;
            }
            return restaurantId;
        }

        public boolean isOpenMerchantInfo() {
            return openMerchantInfo == 1;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Static nested, so Vendor(int) can build one without an enclosing response. Besides parsed
     * fields it keeps local state (outOfRadiusAlerted, pinned, hasRated, reviewEdited) that is
     * changed only through its setters.
     */
    public static class Vendor {

        @Expose
        @SerializedName("restaurant_id")
        private Integer restaurantId;

        @Expose
        @SerializedName("restaurant_type")
        private int restaurantType;

        @Expose
        @SerializedName("activation_status")
        private int activationStatus;

        @Expose
        @SerializedName("display_address")
        private String displayAddress;


        @Expose
        @SerializedName("address")
        private String address;

        @Expose
        @SerializedName("applicable_payment_mode")
        private Integer applicablePaymentMode;

        /**
         * Out-of-radius flag; may arrive as a number or a boolean.
         */
        @SerializedName("out_of_radius")
        private Object outOfRadius;

        /**
         * Has no response annotation; it is read and written only through isOutOfRadiusAlerted and
         * setOutOfRadiusAlerted.
         */
        private boolean outOfRadiusAlerted;

        @SerializedName("out_of_radius_strip")
        private boolean outOfRadiusStrip;

        @Expose
        @SerializedName("close_in_buffer")
        private Long closeInBuffer;

        @Expose
        @SerializedName("close_at")
        private String closeAt;

        @SerializedName("rating_color")
        private String ratingColor;

        @Expose
        @SerializedName("contact_list")
        private String contactList;

        @Expose
        @SerializedName("cuisines")
        private List<String> cuisines = new ArrayList<>();

        /**
         * Starts as an empty CustomParams, so getCustomParams returns an object even when the key
         * is missing from the response.
         */
        @SerializedName("custom_params")
        private CustomParams customParams = new CustomParams();

        @Expose
        @SerializedName("delivery_time_text")
        private String deliveryTimeText;

        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("chat_mode")
        private int chatMode;

        /**
         * Only chat_mode 1 turns chat on; isPayEnabled and isOpenMerchant apply the same equals-1
         * rule to pay_mode and is_open_merchant_info.
         */
        public boolean isChatEnabled() {
            return chatMode == 1;
        }

        @Expose
        @SerializedName("chat_id")
        private String chatId;

        /** The vendor's id in the chat client, used to order through chat. */
        public String getChatId() {
            return chatId;
        }

        @Expose
        @SerializedName("order_mode")
        private int orderMode;

        @Expose
        @SerializedName("pay_mode")
        private int payMode;

        @Expose
        @SerializedName("calling_number")
        private String callingNumber;

        @Expose
        @SerializedName("delivery_amount_threshold")
        private Double deliveryAmountThreshold;

        @Expose
        @SerializedName("show_free_delivery_text")
        private Integer showFreeDeliveryText;

        @Expose
        @SerializedName("min_order_text")
        private String minOrderText;

        @Expose
        @SerializedName("distance")
        private Double distance;

        @SerializedName("distance_text")
        private String distanceText;

        @Expose
        @SerializedName("is_closed")
        private Integer closed;

        @Expose
        @SerializedName("is_available")
        private Integer available;

        @Expose
        @SerializedName("image")
        private String image;

        /**
         * Primitive coordinates read as 0.0 when absent, so getLatLng then gives (0, 0) and never
         * null.
         */
        @Expose
        @SerializedName("latitude")
        private double latitude;

        @Expose
        @SerializedName("longitude")
        private double longitude;

        @Expose
        @SerializedName("min_delivery_time")
        private Integer minDeliveryTime;

        @Expose
        @SerializedName("minimum_order_amount")
        private double minimumOrderAmount;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("next_open_text")
        private String nextOpenText;

        @Expose
        @SerializedName("price_range")
        private Integer priceRange;

        @SerializedName("review_count")
        private long reviewCount;

        @Expose
        @SerializedName("delivery_time")
        private Integer deliveryTime;

        @Expose
        @SerializedName("opens_at")
        private String opensAt;

        /**
         * Gson fills an Object field with a Double for a JSON number and a Boolean for true or
         * false, so both forms end up as an int here: 1.0 gives 1, true gives 1, false gives 0,
         * and null or any other type gives 0.
         */
        public int getOutOfRadiusAsInt() {
            if ((outOfRadius instanceof Double) || (outOfRadius instanceof Integer)) {
                return ((Number) outOfRadius).intValue();
            } else if (outOfRadius instanceof Boolean) {
                return (boolean) outOfRadius ? 1 : 0;
            } else {
                return 0;
            }
        }

        /**
         * A missing pure_veg reads as 0 but, unlike the lazy getters below, is not stored back.
         */
        public Integer getPureVeg() {
            if (pureVeg != null) return pureVeg;
            return 0;
        }

        public String getOpensAt() {
            return opensAt;
        }

        @Expose
        @SerializedName("restaurant_timings")
        private List<RestaurantTiming> restaurantTimings;

        /**
         * Builds one "start - end" line per timing, each time passed through
         * DateOperations.formatTime with true, and joins the lines with newlines.
         */
        public String getTimingsText() {
            StringBuilder text = new StringBuilder();
            if (restaurantTimings != null) {
                for (RestaurantTiming rs : restaurantTimings) {
                    text.append(DateOperations.formatTime(rs.getStartTime(), true));
                    text.append(" - ");
                    text.append(DateOperations.formatTime(rs.getEndTime(), true));
                    text.append("\n");
                }
            }
            // Cuts off the final newline; text of length 0 or 1 comes back unchanged, so a null or
            // empty timings list gives an empty string.
            return text.length() > 1 ? text.toString().substring(0, text.length() - 1) : text.toString();
        }

        @Expose
        @SerializedName("next_slot")
        private String nextSlot;

        @Expose
        @SerializedName("popularity")
        private Integer popularity;

        @Expose
        @SerializedName("service_tax")
        private Double serviceTax;

        @Expose
        @SerializedName("value_added_tax")
        private Double valueAddedTax;

        @Expose
        @SerializedName("packing_charges")
        private Double packingCharges;

        @Expose
        @SerializedName("packing_charges_percent")
        private Double packingChargesPercent;

        @Expose
        @SerializedName("pure_veg")
        private Integer pureVeg;

        @Expose
        @SerializedName("offer_discount")
        private Integer offerDiscount;

        @Expose
        @SerializedName("free_delivery")
        private Integer freeDelivery;

        @SerializedName("offer_text")
        private String offerText;

        @SerializedName("rating")
        private Double rating;

        /**
         * Same response key as the outer openMerchantInfo, parsed separately for each vendor.
         */
        @Expose
        @SerializedName("is_open_merchant_info")
        private int openMerchantFlag;

        /**
         * Local flag with no response annotation, changed through setPinned.
         */
        private boolean pinned;

        public Long getCloseInBuffer() {
            return closeInBuffer;
        }

        @Expose
        @SerializedName("item_inactive_alert_text")
        private String itemInactiveAlertText;

        /**
         * Only the id is set; every other field keeps its starting value, so getRating returns 4.0
         * and getCuisines an empty list.
         */
        public Vendor(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        /**
         * A missing value becomes 0 and is stored, so the result is never null;
         * getDeliveryAmountThreshold does the same with 0.0.
         */
        public Integer getShowFreeDeliveryText() {
            if (showFreeDeliveryText == null) {
                showFreeDeliveryText = 0;
            }
            return showFreeDeliveryText;
        }

        public Double getDeliveryAmountThreshold() {
            if (deliveryAmountThreshold == null) {
                deliveryAmountThreshold = 0D;
            }
            return deliveryAmountThreshold;
        }

        /**
         * The Context is used only when the response had no alert text, to load the app's bundled
         * default message.
         */
        public String getItemInactiveAlertText(Context context) {
            if (itemInactiveAlertText == null) {
                return context.getString(product.clicklabs.jugnoo.white.R.string.marketplace_screen_alert_item_not_available);
            } else {
                return itemInactiveAlertText;
            }
        }

        public String getOfferText() {
            return offerText;
        }

        public boolean isOutOfRadiusStrip() {
            return outOfRadiusStrip;
        }

        public int getOrderMode() {
            return orderMode;
        }

        public void setOutOfRadiusAlerted(boolean outOfRadiusAlerted) {
            this.outOfRadiusAlerted = outOfRadiusAlerted;
        }

        public boolean isOutOfRadiusAlerted() {
            return outOfRadiusAlerted;
        }

        public boolean isPayEnabled() {
            return payMode == 1;
        }

        public boolean isOpenMerchant() {
            return openMerchantFlag == 1;
        }

        public int getActivationStatus() {
            return activationStatus;
        }

        public String getAddress() {
            return address;
        }

        public Integer getApplicablePaymentMode() {
            return applicablePaymentMode;
        }

        public String getCloseAt() {
            return closeAt;
        }

        public String getRatingColor() {
            return ratingColor;
        }

        public String getContactList() {
            return contactList;
        }

        public List<String> getCuisines() {
            return cuisines;
        }

        public CustomParams getCustomParams() {
            return customParams;
        }

        public Integer getDeliveryTime() {
            return deliveryTime;
        }

        public String getDeliveryTimeText() {
            return deliveryTimeText;
        }

        public String getDisplayAddress() {
            return displayAddress;
        }

        public Double getDistance() {
            return distance;
        }

        public String getDistanceText() {
            return distanceText;
        }

        public String getImage() {
            return image;
        }

        public Integer getAvailable() {
            return available;
        }

        public Integer getClosed() {
            return closed;
        }

        /**
         * Builds a new LatLng on every call from the two stored coordinates.
         */
        public LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }

        public Integer getMinDeliveryTime() {
            return minDeliveryTime;
        }

        public String getMinOrderText() {
            return minOrderText;
        }

        public double getMinimumOrderAmount() {
            return minimumOrderAmount;
        }

        public String getName() {
            return name;
        }

        public long getReviewCount() {
            return reviewCount;
        }

        public String getNextOpenText() {
            return nextOpenText;
        }

        public String getNextSlot() {
            return nextSlot;
        }

        /**
         * A missing rating reads as 4.0; otherwise it is rounded to one decimal, e.g. 4.26 gives
         * Math.round(42.6) = 43, then 43 / 10.0 = 4.3.
         */
        public Double getRating() {
            return rating == null ? 4.0 : Math.round(rating * 10.0) / 10.0;
        }

        public int getRestaurantType() {
            return restaurantType;
        }

        public Integer getRestaurantId() {
            return restaurantId;
        }

        public boolean isPinned() {
            return pinned;
        }

        public void setPinned(boolean pinned) {
            this.pinned = pinned;
        }

        public void setClosed(Integer closed) {
            this.closed = closed;
        }

        public void setRating(Double rating) {
            this.rating = rating;
        }

        public void setReviewCount(long reviewCount) {
            this.reviewCount = reviewCount;
        }

        /** Set on this device once the user posts or edits a review of this vendor. */
        private boolean hasRated, reviewEdited;

        public void setHasRated(boolean hasRated) {
            this.hasRated = hasRated;
        }

        public void setReviewEdited(boolean reviewEdited) {
            this.reviewEdited = reviewEdited;
        }

        /** The add-review button hides once the user has a review of this vendor. */
        public boolean isAddReviewHidden() {
            return hasRated || reviewEdited;
        }
    }


    @Expose
    @SerializedName("category_map")
    private List<Category> categoryMap;

    @Expose
    @SerializedName("filters_generic")
    private List<KeyValuePair> filtersGeneric;

    @Expose
    @SerializedName("sort_generic")
    private List<KeyValuePair> sortGeneric;

    @Expose
    @SerializedName("recent_orders")
    private List<RecentOrder> recentOrders = new ArrayList<>();

    /**
     * Replaces a null list, such as one left by a null value in the response, with an empty list
     * and stores it, so callers can iterate without a null check.
     */
    public List<RecentOrder> getRecentOrders() {
        if (recentOrders == null) {
            recentOrders = new ArrayList<>();
        }
        return recentOrders;
    }

    @Expose
    @SerializedName("recent_orders_possible_status")
    private List<String> recentOrdersPossibleStatus = new ArrayList<>();

    public List<String> getRecentOrdersPossibleStatus() {
        return recentOrdersPossibleStatus;
    }

    @Expose
    @SerializedName("recent_orders_possible_meals_status")
    private List<String> recentOrdersPossibleMealsStatus = new ArrayList<>();

    public List<String> getRecentOrdersPossibleMealsStatus() {
        return recentOrdersPossibleMealsStatus;
    }

    @Expose
    @SerializedName("recent_orders_possible_fatafat_status")
    private List<String> recentOrdersPossibleFatafatStatus = new ArrayList<>();

    public List<String> getRecentOrdersPossibleFatafatStatus() {
        return recentOrdersPossibleFatafatStatus;
    }

    @SerializedName("suggestions")
    private List<SearchSuggestion> suggestions;


    @SerializedName("items")
    private List<VendorDirectSearch> directSearchItems;

    @Expose
    @SerializedName("is_open_merchant_info")
    private int openMerchantInfo;

    @Expose
    @SerializedName("support_contact")
    private String supportContact;

    @Expose
    @SerializedName("region_data")
    private OfferingsVisibilityResponse.OfferingsVisibilityData regionData;

    public OfferingsVisibilityResponse.OfferingsVisibilityData getRegionData() {
        return regionData;
    }

    /**
     * Unlike the filter and sort getters below, this can return null when the key is missing.
     */
    public List<Category> getCategoryMap() {
        return categoryMap;
    }

    /**
     * Replaces null with an empty list and stores it, so callers can add to or iterate over the
     * result; getSortGeneric does the same.
     */
    public List<KeyValuePair> getFiltersGeneric() {
        if (filtersGeneric == null) {
            filtersGeneric = new ArrayList<>();
        }
        return filtersGeneric;
    }
    public List<KeyValuePair> getSortGeneric() {
        if (sortGeneric == null) {
            sortGeneric = new ArrayList<>();
        }
        return sortGeneric;
    }

    public int getChatAvailable() {
        return chatAvailable;
    }

    /**
     * Returns null when vendors is null; otherwise a new list of the vendors whose restaurantType
     * is 0, in their original order. The Vendor objects are shared with the stored list, so
     * setters such as setPinned or setClosed called through either list are seen in both.
     */
    public List<Vendor> getVendorsTypeZero() {
        List<Vendor> vendorsType0 = vendors;
        if (vendorsType0 != null) {
            vendorsType0 = new ArrayList<>();
            vendorsType0.clear();
            for (int i = 0; i < vendors.size(); i++) {
                if (vendors.get(i).getRestaurantType() == 0) {
                    vendorsType0.add(vendors.get(i));
                }
            }
        }
        return vendorsType0;
    }

    /**
     * Same as getVendorsTypeZero but for type 1; vendors of any other type appear in neither list.
     */
    public List<Vendor> getVendorsTypeOne() {
        List<Vendor> vendorsType1 = vendors;
        if (vendorsType1 != null) {
            vendorsType1 = new ArrayList<>();
            vendorsType1.clear();
            for (int i = 0; i < vendors.size(); i++) {
                if (vendors.get(i).getRestaurantType() == 1) {
                    vendorsType1.add(vendors.get(i));
                }
            }
        }
        return vendorsType1;
    }

    public Integer getFlag() {
        return flag;
    }

    public boolean isComplete() {
        return complete == 1;
    }

    public StripInfo getStripInfo() {
        return stripInfo;
    }

    public String getMessage() {
        return message;
    }

    public int getServiceUnavailable() {
        return serviceUnavailable;
    }


    /**
     * Key and value strings used for generic and per-category filter and sort options.
     */
    public static class KeyValuePair {
        public KeyValuePair(String key) {
            this.key = key;
        }

        @Expose
        @SerializedName("key")
        private String key;

        @Expose
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            // Only keys are compared, so {key "a", value "x"} equals {key "a", value "y"};
            // List.contains and indexOf therefore match options by key.
            return obj instanceof KeyValuePair && ((KeyValuePair) obj).getKey().equals(this.getKey());
        }
    }


    /**
     * Listing category with its own filter and sort options; the selected flag has no response
     * annotation and is set only by a constructor.
     */
    public static class Category {

        @Expose
        @SerializedName("category")
        private String categoryName;

        @Expose
        @SerializedName("id")
        private int categoryId;


        private boolean selected;

        @Expose
        @SerializedName("count")
        private int count;

        @Expose
        @SerializedName("image")
        private String image;

        @Expose
        @SerializedName("client_id")
        private String clientId;

        @Expose
        @SerializedName("filters")
        private List<KeyValuePair> filters;

        @Expose
        @SerializedName("sorting")
        private List<KeyValuePair> sorting;

        @Expose
        @SerializedName("tags")
        private String tags;

        public Category(int categoryId, String categoryName) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }

        /**
         * The id stays 0, so under equals this matches any other category whose id is 0.
         */
        public Category(boolean selected) {
            this.selected = selected;
        }

        public Category(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryId() {

            return categoryId;
        }

        public String getImage() {
            return image;
        }

        @Override
        public boolean equals(Object obj) {
            // Categories match on id alone; name, count, image and selection are ignored.
            return obj instanceof Category && ((Category) obj).getCategoryId() == this.getCategoryId();
        }

        public String getClientId() {
            return clientId;
        }

        public List<KeyValuePair> getFilters() {
            return filters;
        }

        public List<KeyValuePair> getSorting() {
            return sorting;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public List<SearchSuggestion> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<SearchSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * The new list is what getVendorsTypeZero and getVendorsTypeOne read on their next call.
     */
    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
    }

    /**
     * Opening window whose start and end strings getTimingsText formats into one line.
     */
    public static class RestaurantTiming {
        @Expose
        @SerializedName("start_time")
        private String startTime;

        @Expose
        @SerializedName("end_time")
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    public List<VendorDirectSearch> getDirectSearchItems() {
        return directSearchItems;
    }

    public void setDirectSearchItems(List<VendorDirectSearch> directSearchItems) {
        this.directSearchItems = directSearchItems;
    }
}
