/*
 * Gson-mapped delivery terms for one store or vendor: charges, an amount threshold, minimum order
 * amounts and vendor contact details. deliveryChargeFor combines the charge fields and the
 * threshold into the fee for a given product type and order amount. The other members are plain
 * accessors, and getDynamicDeliveryCharges turns a missing value into 0.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryInfo{

	@SerializedName("cityId")
	@Expose
	private Integer cityId;

	@SerializedName("delivery_charges")
	@Expose
	private Double deliveryCharges;

	/**
	 * deliveryChargeFor returns this unchanged, so it is null when the response lacks the key.
	 */
	@SerializedName("delivery_charges_before_threshold")
	@Expose
	private Double deliveryChargesBeforeThreshold;


	/**
	 * The order amount below which deliveryCharges applies. It is separate from
	 * minimumOrderAmount, which no method here reads.
	 */
	@SerializedName("min_amount")
	@Expose
	private Double minAmount;

	@SerializedName("minimum_order_amount")
	@Expose
	private Double minimumOrderAmount;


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

    @SerializedName("dynamic_delivery_charges")
    @Expose
    private Integer dynamicDeliveryCharges;


	// product types 4 and 8 always pay the before-threshold charge
	public Double deliveryChargeFor(int productType, double amount){
		// For all other product types the fee is deliveryCharges only when minAmount is set and
		// the amount is strictly below it, and 0 otherwise. With minAmount 200 and charges 30, an
		// amount of 150 gives 30, 200 gives 0, and a null minAmount gives 0.0 for any amount. The
		// Double returned is null if the chosen charge field is absent.
		return (productType == 4 || productType == 8)?getDeliveryChargesBeforeThreshold(): (( getMinAmount() != null && amount<getMinAmount())?getDeliveryCharges():Double.valueOf(0));
	}

	public Integer getDynamicDeliveryCharges() {
		// The default is written back into the field, so later reads and serialization see 0
		// instead of null.
		if(dynamicDeliveryCharges == null)
			dynamicDeliveryCharges = 0;
		return dynamicDeliveryCharges;
	}

	public Integer getCityId() {
        return cityId;
    }

    public Double getDeliveryCharges() {
        return deliveryCharges;
    }

    public Double getDeliveryChargesBeforeThreshold() {
        return deliveryChargesBeforeThreshold;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDeliveryCharges(Double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public void setDynamicDeliveryCharges(Integer dynamicDeliveryCharges) {
        this.dynamicDeliveryCharges = dynamicDeliveryCharges;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setVendorAddress(String vendorAddress) {
		this.vendorAddress = vendorAddress;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public void setVendorPhone(String vendorPhone) {
		this.vendorPhone = vendorPhone;
	}
}
