/*
 * Holds one delivery store of a grocery vendor as Gson reads it, with the charges and minimum
 * amounts for orders from it. setSelected is its only setter, so after parsing only the selection
 * can change.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one store a grocery vendor delivers from, with its delivery terms; isSelected 1 marks the store the server or the user picked.
 */
public class DeliveryStore {

    /**
     * Every field is boxed, so any key the server omits reads back as null and has to be checked
     * before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Read from its own key, separate from id.
     */
    @SerializedName("store_id")
    @Expose
    private Integer storeId;
    @SerializedName("vendor_id")
    @Expose
    private Integer vendorId;
    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    @SerializedName("vendor_address")
    @Expose
    private String vendorAddress;
    @SerializedName("vendor_phone")
    @Expose
    private String vendorPhone;
    @SerializedName("city_id")
    @Expose
    private Integer cityId;
    @SerializedName("delivery_charges")
    @Expose
    private Double deliveryCharges;
    @SerializedName("dynamic_delivery_charges")
    @Expose
    private Integer dynamicDeliveryCharges;
    /**
     * min_amount and minimum_order_amount are two distinct keys, and each is kept in its own
     * field.
     */
    @SerializedName("min_amount")
    @Expose
    private Double minAmount;
    @SerializedName("minimum_order_amount")
    @Expose
    private Double minOrderAmount;
    @SerializedName("is_selected")
    @Expose
    private Integer isSelected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Double getDeliveryCharges() {
        return deliveryCharges;
    }

    public Integer getDynamicDeliveryCharges() {
        return dynamicDeliveryCharges;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public Double getMinOrderAmount() {
        return minOrderAmount;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    /**
     * Takes a plain int, so once this is called the selection is never null.
     */
    public void setSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
