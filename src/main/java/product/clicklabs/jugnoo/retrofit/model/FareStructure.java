/*
 * Gson copies one fare rule from JSON into these fields, and each getter returns its field
 * unchanged; nothing here computes a fare, so combining the fixed, distance, time and waiting
 * rates is left to callers.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fare rules for one vehicle type and ride type. Per-km and per-minute rates have separate values
 * before and after their thresholds, plus a waiting charge. Boxed fields are null when absent.
 */
public class FareStructure {

	@Expose
	@SerializedName("fare_fixed")
	private Double fareFixed;

	/**
	 * Each boxed Double stays null when its key is absent, so a caller doing arithmetic must
	 * null-check before unboxing or it gets a NullPointerException.
	 */
	@Expose
	@SerializedName("fare_per_km")
	private Double farePerKm;

	@Expose
	@SerializedName("fare_threshold_distance")
	private Double fareThresholdDistance;

	@Expose
	@SerializedName("fare_per_km_threshold_distance")
	private Double farePerKmThresholdDistance;

	@Expose
	@SerializedName("fare_per_km_after_threshold")
	private Double farePerKmAfterThreshold;

	@Expose
	@SerializedName("fare_per_min")
	private Double farePerMin;

	@Expose
	@SerializedName("fare_threshold_time")
	private Double fareThresholdTime;

	@Expose
	@SerializedName("fare_per_min_threshold_time")
	private Double farePerMinThresholdTime;

	@Expose
	@SerializedName("fare_per_min_after_threshold")
	private Double farePerMinAfterThreshold;

	@Expose
	@SerializedName("fare_per_waiting_min")
	private Double farePerWaitingMin;

	@Expose
	@SerializedName("fare_threshold_waiting_time")
	private Double fareThresholdWaitingTime;

	/**
	 * Start and end times are kept as the raw strings the server sends; nothing here parses them
	 * or checks their format.
	 */
	@Expose
	@SerializedName("start_time")
	private String startTime;

	@Expose
	@SerializedName("end_time")
	private String endTime;

	@Expose
	@SerializedName("convenience_charge")
	private Double convenienceCharge;

	/**
	 * Compare boxed ids with equals, or unbox after a null check, since == between two Integer
	 * objects compares references rather than values.
	 */
	@Expose
	@SerializedName("vehicle_type")
	private Integer vehicleType;

	@Expose
	@SerializedName("ride_type")
	private Integer rideType;

	/**
	 * Display strings are shown as sent; nothing in this class builds them from the numeric
	 * fields.
	 */
	@SerializedName("display_base_fare")
	@Expose
	private
    String displayBaseFare;

	@SerializedName("display_fare_text")
	@Expose
	private
    String displayFareText;

	/**
	 * Primitive ints, so missing operator or region ids read as 0.
	 */
	@Expose
	@SerializedName("operator_id")
	private int operatorId;

	@Expose
	@SerializedName("region_id")
	private int regionId;

	/**
	 * Primitive, so a missing tax_percentage reads as 0.0 rather than null.
	 */
	@Expose
	@SerializedName("tax_percentage")
	private double taxPercentage;


	/**
	 * May return null, for example when the server leaves convenience_charge out of the JSON.
	 */
	public Double getConvenienceCharge() {
		return convenienceCharge;
	}

	public String getDisplayBaseFare() {
		return displayBaseFare;
	}

	public String getDisplayFareText() {
		return displayFareText;
	}

	public String getEndTime() {
		return endTime;
	}

	public Double getFareFixed() {
		return fareFixed;
	}


	public Double getFarePerKm() {
		return farePerKm;
	}

	public Double getFarePerKmAfterThreshold() {
		return farePerKmAfterThreshold;
	}

	public Double getFarePerKmThresholdDistance() {
		return farePerKmThresholdDistance;
	}

	public Double getFarePerMin() {
		return farePerMin;
	}

	public Double getFarePerMinAfterThreshold() {
		return farePerMinAfterThreshold;
	}

	public Double getFarePerMinThresholdTime() {
		return farePerMinThresholdTime;
	}

	public Double getFarePerWaitingMin() {
		return farePerWaitingMin;
	}

	public Double getFareThresholdDistance() {
		return fareThresholdDistance;
	}

	public Double getFareThresholdTime() {
		return fareThresholdTime;
	}

	public Double getFareThresholdWaitingTime() {
		return fareThresholdWaitingTime;
	}

	public int getOperatorId() {
		return operatorId;
	}

	/**
	 * A 0 here can mean either a missing region_id or a real region 0, and callers cannot tell the
	 * two apart.
	 */
	public int getRegionId() {
		return regionId;
	}

	public Integer getRideType() {
		return rideType;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Returns 0.0 for a missing key, which callers cannot tell apart from a real zero rate.
	 */
	public double getTaxPercentage() {
		return taxPercentage;
	}

	public Integer getVehicleType() {
		return vehicleType;
	}
}
