/*
 * Gson-mapped summary of one recent order as listed to the user: restaurant, amount, status texts
 * and colour, delivery and pickup coordinates, tracking flags and delivery confirmation state. It
 * implements Serializable, so an instance can be written with Java serialization. Most members are
 * plain accessors. getAdditionalInfo turns a loosely typed field into CustomParams, and a few
 * getters replace null with 0.
 */
package com.mimevo.retrofit.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.retrofit.model.menus.CustomParams;

import java.io.Serializable;
import java.util.Map;

public class RecentOrder implements Serializable {

	@Expose
	@SerializedName("end_time")
	private String endTime;
	@Expose
	@SerializedName("restaurant_name")
	private String restaurantName;
	@Expose
	@SerializedName("restaurant_number")
	private String restaurantNumber;

	/**
	 * Product type code as a primitive. A missing key leaves it at 0.
	 */
	@Expose
	@SerializedName("product_type")
	private int productType;

	@Expose
	@SerializedName("support_category")
	private int supportCategory;


	@Expose
	@SerializedName("delivery_not_done")
	private boolean deliveryNotDone;

	@Expose
	@SerializedName("delivery_not_done_msg")
	private String deliveryNotDoneMsg;

	/**
	 * Raw int flag with no getter in this class.
	 */
	@Expose
	@SerializedName("show_delivery_route")
	private int showDeliveryRoute;

	@Expose
	@SerializedName("order_id")
	private Integer orderId;
	@Expose
	@SerializedName("delivery_id")
	private Integer deliveryId;
	@Expose
	@SerializedName("show_live_tracking")
	private Integer showLiveTracking;
	@Expose
	@SerializedName("status")
	private Integer status;
	@Expose
	@SerializedName("order_amount")
	private Double orderAmount;
	@Expose
	@SerializedName("delivery_time")
	private String deliveryTime;
	@Expose
	@SerializedName("expected_delivery_date")
	private String expectedDeliveryDate;
	@Expose
	@SerializedName("driver_phone_no")
	private String driverPhoneNo;

	@Expose
	@SerializedName("track_delivery_message")
	private String trackDeliveryMessage;

	@Expose
	@SerializedName("delivery_longitude")
	private Double deliveryLongitude;

	@Expose
	@SerializedName("delivery_latitude")
	private Double deliveryLatitude;

	@Expose
	@SerializedName("pickup_longitude")
	private Double pickupLongitude;

	@Expose
	@SerializedName("pickup_latitude")
	private Double pickupLatitude;

	@SerializedName("line1_start")
	private String line1Start;

	@SerializedName("line1_end")
	private String line1End;

	@SerializedName("line2")
	private String line2;

	@Expose
	@SerializedName("order_status_text")
	private String orderStatusText;

	@SerializedName("order_status_color")
	private String orderStatusColor;

	@SerializedName("delivery_time_text")
	private String deliveryTimeText;

	@SerializedName("is_immediate")
	private int isImmediate;

	@SerializedName("currency_code")
	private String currencyCode;

	@SerializedName("currency")
	private String currency;

	/**
	 * Declared as Object because Gson gives a JSON string as a String and a JSON object as a Map.
	 * getAdditionalInfo converts either form.
	 */
	@SerializedName("additional_info")
	private Object additionalInfo;


	@Expose
	@SerializedName("delivery_confirmation_msg")
	private String deliveryConfirmationMsg;

	@Expose
	@SerializedName("delivery_confirmation")
	private int deliveryConfirmation = -1;

	public CustomParams getAdditionalInfo() {

		// A JSON string is parsed once and the result is stored back in the field, so later calls
		// take the CustomParams branch. A string that is not valid JSON makes Gson throw here.
		if(additionalInfo instanceof String) {
			additionalInfo = new Gson().fromJson((String) additionalInfo, CustomParams.class);
			return (CustomParams) additionalInfo;
		}else if(additionalInfo instanceof CustomParams){
			return (CustomParams) additionalInfo;
		}else if(additionalInfo instanceof Map){
			Gson gson = new Gson();
			return gson.fromJson(gson.toJsonTree(additionalInfo), CustomParams.class);
		}
		// Null and any other type give a new empty CustomParams, so this path never returns null.
		return new CustomParams();
	}

	public Integer getDeliveryId() {
		// A missing id is stored back as 0, so this getter never returns null.
		if (deliveryId == null)
			deliveryId = 0;
		return deliveryId;
	}

	public Integer getShowLiveTracking() {
		// Same defaulting: a missing value becomes 0 and stays 0 in the field.
		if (showLiveTracking == null)
			showLiveTracking = 0;
		return showLiveTracking;
	}

	public Integer getStatus() {
		return status;
	}

	public int getSupportCategory() {
		return supportCategory;
	}

	public String getTrackDeliveryMessage() {
		return trackDeliveryMessage;
	}

	public boolean isDeliveryNotDone() {
		return deliveryNotDone;
	}

	public void setDeliveryConfirmation(int deliveryConfirmation) {
		this.deliveryConfirmation = deliveryConfirmation;
	}

	public void setDeliveryConfirmationMsg(String deliveryConfirmationMsg) {
		this.deliveryConfirmationMsg = deliveryConfirmationMsg;
	}

	/**
	 * Still -1 when neither the response nor setDeliveryConfirmation supplied a value.
	 */
	public int getDeliveryConfirmation() {
		return deliveryConfirmation;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getDeliveryTimeText() {
		return deliveryTimeText;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getExpectedDeliveryDate() {
		return expectedDeliveryDate;
	}

	/**
	 * Returned as the raw int with no boolean conversion. Callers compare the value themselves.
	 */
	public int getIsImmediate() {
		return isImmediate;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public Double getOrderAmount() {
		return orderAmount;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public String getLine1End() {
		return line1End;
	}

	public String getLine1Start() {
		return line1Start;
	}

	public String getLine2() {
		return line2;
	}

	public String getOrderStatusColor() {
		return orderStatusColor;
	}

	public String getOrderStatusText() {
		return orderStatusText;
	}

	public Double getPickupLatitude() {
		return pickupLatitude;
	}

	public Double getPickupLongitude() {
		return pickupLongitude;
	}

	public int getProductType() {
		return productType;
	}

	public String getRestaurantNumber() {
		return restaurantNumber;
	}
}
