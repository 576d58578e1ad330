/*
 * Models a driver entry parsed from JSON: identity, phone, position and bearing, vehicle type,
 * rating, distance, operator, payment method and region ids. Most getters return the parsed value
 * as is, so the boxed ones may be null. Two getters substitute defaults and store them back into
 * the object.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Driver {

	@Expose
	@SerializedName("user_id")
	private Integer userId;

	@Expose
	@SerializedName("user_name")
	private String userName;

	@Expose
	@SerializedName("phone_no")
	private String phoneNo;

	@Expose
	@SerializedName("latitude")
	private Double latitude;

	@Expose
	@SerializedName("longitude")
	private Double longitude;

	@Expose
	@SerializedName("vehicle_type")
	private Integer vehicleType;

	@Expose
	@SerializedName("device_token")
	private String deviceToken;

	@Expose
	@SerializedName("external_id")
	private String externalId;

	@Expose
	@SerializedName("distance")
	private Double distance;

	@Expose
	@SerializedName("rating")
	private Double rating;

	@Expose
	@SerializedName("bearing")
	private Double bearing;

	@Expose
	@SerializedName("audit_status")
	private String auditStatus;

	/**
	 * Primitive, so a missing key leaves 0 rather than null; the same holds for paymentMethod.
	 */
	@Expose
	@SerializedName("operator_id")
	private int operatorId;

	@Expose
	@SerializedName("payment_method")
	private int paymentMethod;

	/**
	 * Starts as an empty list, yet getRegionIds still guards against it being null after parsing.
	 */
	@Expose
	@SerializedName("region_ids")
	private List<Integer> regionIds=new ArrayList<>();

	public String getAuditStatus() {
		// Replaces null with "" and keeps it, so callers can compare the status without a null
		// check.
		if(auditStatus==null) auditStatus = "";
		return auditStatus;
	}

	public List<Integer> getRegionIds() {
		// A null list becomes a new list holding only region 1, stored so later calls return that
		// same list; an empty list is returned unchanged.
		if(regionIds==null) { regionIds = new ArrayList<>(); regionIds.add(1); }
		return regionIds;
	}

	public Double getBearing() {
		return bearing;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getExternalId() {
		return externalId;
	}


	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public int getPaymentMethod() {
		return paymentMethod;
	}
	public String getPhoneNo() {
		return phoneNo;
	}

	public Double getRating() {
		return rating;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}


	public Integer getVehicleType() {
		return vehicleType;
	}
}
