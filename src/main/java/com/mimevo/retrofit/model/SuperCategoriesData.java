/*
 * Gson model for a response listing super categories, with a flag, message texts, support contact
 * and delivery info alongside. The super_categories and ads keys both map to SuperCategory, so
 * regular entries and ads share one shape, each holding its categories, an optional banner and
 * flags kept as integers. copyDeliveryStore lets the caller replace deliveryInfo with values taken
 * from a DeliveryStore, overwriting whatever was deserialized.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuperCategoriesData {

    @Expose
    @SerializedName("flag")
    private Integer flag;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("support_contact")
    private String supportContact;
    @Expose
    @SerializedName("show_message")
    private Integer showMessage;
    @Expose
    @SerializedName("subscription_message")
    private String subscriptionMessage;
    @Expose
    @SerializedName("delivery_info")
    private DeliveryInfo deliveryInfo;
    /**
     * Starts null, so getSuperCategories returns null unless the key is filled, whereas ads starts
     * as an empty list.
     */
    @Expose
    @SerializedName("super_categories")
    private List<SuperCategory> superCategories = null;
    @Expose
    @SerializedName("ads")
    private List<SuperCategory> ads = new ArrayList<>();


    /**
     * Always builds a new DeliveryInfo, discarding the old object, then copies the nine store
     * fields one by one; a field added to DeliveryStore is dropped unless copied here. A null
     * deliveryStore throws NullPointerException on the first getter, after deliveryInfo has
     * already been replaced by an empty instance.
     */
    public void copyDeliveryStore(DeliveryStore deliveryStore){
        deliveryInfo = new DeliveryInfo();
        deliveryInfo.setCityId(deliveryStore.getCityId());
        deliveryInfo.setDeliveryCharges(deliveryStore.getDeliveryCharges());
        deliveryInfo.setDynamicDeliveryCharges(deliveryStore.getDynamicDeliveryCharges());
        deliveryInfo.setMinAmount(deliveryStore.getMinAmount());
        deliveryInfo.setStoreId(deliveryStore.getStoreId());
        deliveryInfo.setVendorAddress(deliveryStore.getVendorAddress());
        deliveryInfo.setVendorId(deliveryStore.getVendorId());
        deliveryInfo.setVendorName(deliveryStore.getVendorName());
        deliveryInfo.setVendorPhone(deliveryStore.getVendorPhone());
    }

    public List<SuperCategory> getAds() {
        return ads;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }


    public String getSubscriptionMessage() {
        return subscriptionMessage;
    }

    public List<SuperCategory> getSuperCategories() {
        return superCategories;
    }


    /**
     * Nested non-static type used for both lists; isAd, imageUrl and vendorId sit beside the
     * category fields, and Integer flags such as isEnabled stay null when absent.
     */
    public class SuperCategory implements Serializable{

        @Expose
        @SerializedName("super_category_id")
        private Integer superCategoryId;
        @Expose
        @SerializedName("super_category_name")
        private String superCategoryName;

        @Expose
        @SerializedName("is_ad")
        private Integer isAd;
        @Expose
        @SerializedName("image_url")
        private String imageUrl;
        @Expose
        @SerializedName("priority_id")
        private Integer priorityId;
        @Expose
        @SerializedName("super_category_image")
        private String superCategoryImage;

        @Expose
        @SerializedName("show_category_banner")
        private Integer showCategoryBanner;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("description")
        private String description;

        @SerializedName("is_bulk_order")
        private int isBulkOrder;

        @SerializedName("bulk_order_cell_number")
        private String bulkOrderCellNumber;

        @Expose
        @SerializedName("super_category_banner")
        private SuperCategoryBanner superCategoryBanner;

        @Expose
        @SerializedName("categories")
        private List<Category> categories;
        @Expose
        @SerializedName("is_enabled")
        private Integer isEnabled;

        public String getBulkOrderCellNumber() {
            return bulkOrderCellNumber;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getIsAd() {
            return isAd;
        }

        /**
         * Any positive value counts as a bulk order, e.g. 1 gives true; 0, including the unset
         * default, gives false.
         */
        public boolean isBulkOrder() {
            return isBulkOrder > 0;
        }

        public Integer getIsEnabled() {
            return isEnabled;
        }

        public SuperCategoryBanner getSuperCategoryBanner() {
            return superCategoryBanner;
        }

        public Integer getSuperCategoryId() {
            return superCategoryId;
        }

        public String getSuperCategoryImage() {
            return superCategoryImage;
        }

        public String getSuperCategoryName() {
            return superCategoryName;
        }

        public Integer getVendorId() {
            return vendorId;
        }

        @Expose
        @SerializedName("vendor_id")
        private Integer vendorId;

    }

    /**
     * largeImage, smallImage and description are typed Object, so Gson stores whatever JSON type
     * arrives, such as a String, Double or map, and no getter exposes them; only the three colour
     * and text strings are readable.
     */
    public class SuperCategoryBanner {

        @Expose
        @SerializedName("large_image")
        private Object largeImage;

        @Expose
        @SerializedName("small_image")
        private Object smallImage;

        @Expose
        @SerializedName("description")
        private Object description;

        @Expose
        @SerializedName("banner_text_color")
        private String bannerTextColor;

        @Expose
        @SerializedName("banner_text")
        private String bannerText;

        @Expose
        @SerializedName("banner_color")
        private String bannerColor;

        public String getBannerColor() {
            return bannerColor;
        }

        public String getBannerText() {
            return bannerText;
        }

        public String getBannerTextColor() {
            return bannerTextColor;
        }
    }

}
