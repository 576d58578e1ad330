/*
 * Holds one sub item as Gson reads it from snake_case JSON keys: identity, vendor, price and
 * stock, ordering window, veg flag, descriptions and banner styling. Most getters return the
 * stored value as is, but a few substitute defaults: getPrice writes 0.0 into the field the first
 * time it finds none, while getIsVeg and getSubItemQuantitySelected return 1 and 0 without storing
 * anything. The like state is kept as an int flag and a double count and exposed as boolean and
 * int. The comparators in this package compare items by getSubItemName and getPrice, and clone
 * gives a shallow field copy.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubItem implements Serializable, Cloneable{

    @Expose
    @SerializedName("sub_item_id")
    private Integer subItemId;
    @Expose
    @SerializedName("sub_item_name")
    private String subItemName;
    @Expose
    @SerializedName("sub_item_image")
    private String subItemImage;
    @Expose
    @SerializedName("sub_item_desc")
    private String subItemDesc = "";
    @Expose
    @SerializedName("base_unit")
    private String baseUnit;
    @Expose
    @SerializedName("vendor_name")
    private String vendorName;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("vendor_phone")
    private String vendorPhone;
    @Expose
    @SerializedName("actual_price")
    private Double actualPrice;
    @Expose
    @SerializedName("can_order")
    private Integer canOrder;
    @Expose
    @SerializedName("subItemQuantitySelected")
    private Integer subItemQuantitySelected;
    @Expose
    @SerializedName("earliest_delivery_message")
    private String earliestDeliveryMessage;
    @Expose
    @SerializedName("like_count")
    private double likeCount;
    @Expose
    @SerializedName("is_liked_by_user")
    private int isLikedByUser;
    private boolean liked;


    @Expose
    @SerializedName("old_price")
    private String oldPrice;
    @Expose
    @SerializedName("stock")
    private Integer stock;
    @Expose
    @SerializedName("priority_id")
    private Integer priorityId;
    @Expose
    @SerializedName("vendor_id")
    private Integer vendorId;



    @Expose
    @SerializedName("group_id")
    private Integer groupId;
    @Expose
    @SerializedName("order_start")
    private String orderStart;
    @Expose
    @SerializedName("order_end")
    private String orderEnd;

    @Expose
    @SerializedName("delivery_time_text")
    private String deliveryTimeText;


    @Expose
    @SerializedName("is_veg")
    private Integer isVeg;

    @Expose
    @SerializedName("item_large_desc")
    private String itemLargeDesc;

    @Expose
    @SerializedName("item_short_desc")
    private String itemShortDesc;

    @Expose
    @SerializedName("offer_text")
    private String offerText;

    @Expose
    @SerializedName("banner_color")
    private String bannerColor;

    @Expose
    @SerializedName("banner_text_color")
    private String bannerTextColor;

    @Expose
    @SerializedName("banner_text")
    private String bannerText;

    public Integer getIsVeg() {
        if(isVeg == null){
            return 1;
        }
        return isVeg;
    }

    /**
     * Side effect: a null price is replaced in the field by 0.0, so later reads, clones and
     * serialized output all show 0.0 instead of null.
     */
    public Double getPrice() {
        if(price == null){
            price = 0.0d;
        }
        return price;
    }

    public String getSubItemDesc() {
        return subItemDesc;
    }

    public Integer getSubItemId() {
        return subItemId;
    }

    public String getSubItemImage() {
        return subItemImage;
    }

    public String getSubItemName() {
        return subItemName;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Integer getCanOrder() {
        return canOrder;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Maps the boolean to the stored int, true to 1 and false to 0.
     */
    public void setIsLikedByUser(boolean isLikedByUser) {
        this.isLikedByUser = isLikedByUser ? 1 : 0;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikeCount(int likeCount){
        this.likeCount = likeCount;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setSubItemImage(String subItemImage) {
        this.subItemImage = subItemImage;
    }

    public void setSubItemName(String subItemName) {
        this.subItemName = subItemName;
    }

    public void setSubItemQuantitySelected(Integer subItemQuantitySelected) {
        this.subItemQuantitySelected = subItemQuantitySelected;
    }


    public Integer getSubItemQuantitySelected() {
        if(subItemQuantitySelected == null){
            return 0;
        }
        return subItemQuantitySelected;
    }

    public Double getActualPrice() {
        return actualPrice;
    }

    public String getBannerColor() {
        return bannerColor;
    }

    /**
     * Uses Object.clone, so primitives and references are copied as is; the copy shares the same
     * String, Integer and Double objects, which cannot change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getBannerTextColor() {
        return bannerTextColor;
    }

    public String getBaseUnit() {
        return baseUnit;
    }

    public String getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public String getEarliestDeliveryMessage() {
        return earliestDeliveryMessage;
    }

    public Integer getGroupId() {
        return groupId;
    }

    /**
     * Any positive stored value counts as liked, e.g. 2 gives true; 0 or a negative value gives
     * false.
     */
    public boolean isLikedByUser() {
        return isLikedByUser > 0;
    }

    public String getItemLargeDesc() {
        return itemLargeDesc;
    }

    public int getLikeCount() {
        return (int)likeCount;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getOrderEnd() {
        return orderEnd;
    }

    public String getOrderStart() {
        return orderStart;
    }

    public Integer getPriorityId() {
        return priorityId;
    }

    public Integer getStock() {
        return stock;
    }
}
