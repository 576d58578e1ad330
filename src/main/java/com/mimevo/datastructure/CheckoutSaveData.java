/*
 * Holds checkout choices as a Gson-serializable object: payment mode, special instructions,
 * delivery address with coordinates, address id and type, and restaurant id. The @SerializedName
 * values set the JSON keys. The no-argument constructor fills defaults from the wallet's default
 * payment option and the app-wide Data coordinates, and marks the record isDefault. The full
 * constructor copies explicit values and marks it not default.
 */
package com.mimevo.datastructure;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;

public class CheckoutSaveData {

	@Expose
	@SerializedName("paymentMode")
	private Integer paymentMode;
	@Expose
	@SerializedName("specialInstructions")
	private String specialInstructions;
	@Expose
	@SerializedName("address")
	private String address;
	@Expose
	@SerializedName("latitude")
	private Double latitude;
	@Expose
	@SerializedName("longitude")
	private Double longitude;
	@Expose
	@SerializedName("addressId")
	private Integer addressId;
	@Expose
	@SerializedName("addressType")
	private String addressType;
	@Expose
	@SerializedName("isDefault")
	private Boolean isDefault;

	/**
	 * A primitive int that neither constructor sets, so it stays 0 until setRestaurantId is
	 * called.
	 */
	@Expose
	@SerializedName("restaurant_id")
	private int restaurantId;

	/**
	 * latLng must be non-null; its latitude and longitude are boxed into the Double fields.
	 */
	public CheckoutSaveData(Integer paymentMode, String specialInstructions, String address,
							LatLng latLng, Integer addressId, String addressType) {
		this.paymentMode = paymentMode;
		this.specialInstructions = specialInstructions;
		this.address = address;
		this.latitude = latLng.latitude;
		this.longitude = latLng.longitude;
		this.addressId = addressId;
		this.addressType = addressType;
		this.isDefault = false;
	}

	public CheckoutSaveData() {
		// Stores the ordinal of the wallet's default payment option, so paymentMode is an int
		// code, not the option object.
		this.paymentMode = MyApplication.getInstance().getWalletCore().getDefaultPaymentOption().getOrdinal();
		this.specialInstructions = "";
		this.address = "";
		this.latitude = Data.latitude;
		this.longitude = Data.longitude;
		this.addressId = 0;
		this.addressType = "";
		this.isDefault = true;
	}

	public int getRestaurantId() {
		return restaurantId;
	}

	public String getSpecialInstructions() {
		return specialInstructions;
	}

	public void setRestaurantId(int restaurantId) {
		this.restaurantId = restaurantId;
	}

	public void setSpecialInstructions(String specialInstructions) {
		this.specialInstructions = specialInstructions;
	}


}
