/*
 * Gson fills a package's identity, trip type and fare figures from the region data. Every fare and
 * threshold is boxed, so any of them is null when the server leaves it out, and callers must check
 * before unboxing. getFareFixed and getPackageFare return the same field. getDisplayName is the
 * only method with logic: it prefers the server's name and otherwise builds a label from the
 * distance and time thresholds.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rental / outstation package of a region ("packages"): trip type, fixed and per-unit fares and
 * the thresholds after which the second rates apply.
 */
public class Package {

	@SerializedName("package_id")
	@Expose
	private int packageId;
	@SerializedName("package_name")
	@Expose
	private String packageName;
	/**
	 * tripType and returnTrip are kept as the server's raw numbers, and no meaning is given to
	 * them here.
	 */
	@SerializedName("trip_type")
	@Expose
	private Integer tripType;
	@SerializedName("return_trip")
	@Expose
	private Integer returnTrip;
	@SerializedName("fare_fixed")
	@Expose
	private Double fareFixed;
	@SerializedName("base_fare")
	@Expose
	private Double baseFare;
	@SerializedName("fare_per_km")
	@Expose
	private Double farePerKm;
	@SerializedName("extra_fare_per_km")
	@Expose
	private Double extraFarePerKm;
	@SerializedName("fare_per_min")
	@Expose
	private Double farePerMin;
	@SerializedName("fare_per_min_threshold")
	@Expose
	private Double farePerMinThreshold;
	@SerializedName("fare_per_min_before_threshold")
	@Expose
	private Double farePerMinBeforeThreshold;
	@SerializedName("fare_per_min_after_threshold")
	@Expose
	private Double farePerMinAfterThreshold;
	@SerializedName("fare_per_waiting_min")
	@Expose
	private Double farePerWaitingMin;
	@SerializedName("waiting_threshold_time")
	@Expose
	private Double waitingThresholdTime;
	@SerializedName("threshold_distance")
	@Expose
	private Double thresholdDistance;
	@SerializedName("threshold_time")
	@Expose
	private Double thresholdTime;
	@SerializedName("second_threshold_distance")
	@Expose
	private Double secondThresholdDistance;
	@SerializedName("second_threshold_time")
	@Expose
	private Double secondThresholdTime;
	@SerializedName("second_fare_per_km")
	@Expose
	private Double secondFarePerKm;
	@SerializedName("second_fare_per_min")
	@Expose
	private Double secondFarePerMin;

	public int getPackageId() { return packageId; }
	public String getPackageName() { return packageName; }
	public Integer getTripType() { return tripType; }
	public Integer getReturnTrip() { return returnTrip; }
	public Double getFareFixed() { return fareFixed; }
	/** The package's fixed fare as the schedule list shows it. */
	public Double getPackageFare() { return fareFixed; }
	public Double getBaseFare() { return baseFare; }
	public Double getFarePerKm() { return farePerKm; }
	public Double getExtraFarePerKm() { return extraFarePerKm; }
	public Double getFarePerMin() { return farePerMin; }
	public Double getFarePerMinThreshold() { return farePerMinThreshold; }
	public Double getFarePerMinBeforeThreshold() { return farePerMinBeforeThreshold; }
	public Double getFarePerMinAfterThreshold() { return farePerMinAfterThreshold; }
	public Double getFarePerWaitingMin() { return farePerWaitingMin; }
	public Double getWaitingThresholdTime() { return waitingThresholdTime; }
	public Double getThresholdDistance() { return thresholdDistance; }
	public Double getThresholdTime() { return thresholdTime; }
	public Double getSecondThresholdDistance() { return secondThresholdDistance; }
	public Double getSecondThresholdTime() { return secondThresholdTime; }
	public Double getSecondFarePerKm() { return secondFarePerKm; }
	public Double getSecondFarePerMin() { return secondFarePerMin; }

	/** The package name, or "distance unit / hours" built from its thresholds when it has none. */
	public String getDisplayName(String unitOrLanguage) {
		// A non-empty name always wins, while an empty string falls through just as null does.
		if (packageName != null && !packageName.isEmpty()) {
			return packageName;
		}
		// A null unit becomes empty, which leaves a trailing space at the end of the label.
		String unit = unitOrLanguage == null ? "" : unitOrLanguage;
		// The distance is truncated, not rounded, so 12.9 becomes 12; a null distance becomes 0.
		int dist = thresholdDistance == null ? 0 : thresholdDistance.intValue();
		// thresholdTime is divided by 60 and shown as hours with the remainder dropped: 90 gives
		// 1, 480 gives 8, and null gives 0.
		int hours = thresholdTime == null ? 0 : (int) (thresholdTime / 60);
		// For example, with no name, thresholdTime 480.0, thresholdDistance 80.0 and unit "km",
		// the result is "8 hr 80 km". With both thresholds and the unit null, it is "0 hr 0 ".
		return hours + " hr " + dist + " " + unit;
	}
}
