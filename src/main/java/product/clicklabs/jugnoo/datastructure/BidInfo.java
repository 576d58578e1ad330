/*
 * Holds one bid as Gson reads it from the server's answer. There is no constructor or setter, so
 * the object is filled only by deserialization and read through the getters.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One driver's bid on a ride request: who bids, the fare asked, how far and how soon, and when
 * the bid was made (UTC "yyyy-MM-dd HH:mm:ss").
 */
public class BidInfo {

	/**
	 * A key missing from the JSON leaves the Java default: 0 for numbers and null for strings.
	 */
	@SerializedName("bid_id")
	@Expose
	private int bidId;
	@SerializedName("driver_name")
	@Expose
	private String driverName;
	@SerializedName("driver_image")
	@Expose
	private String driverImage;
	@SerializedName("rating")
	@Expose
	private double rating;
	@SerializedName("currency")
	@Expose
	private String currency;
	@SerializedName("bid_value")
	@Expose
	private double bidValue;
	/**
	 * eta and distance are kept as strings, not numbers, so any unit or formatting in them comes
	 * from the server.
	 */
	@SerializedName("eta")
	@Expose
	private String eta;
	@SerializedName("distance")
	@Expose
	private String distance;
	@SerializedName("created_at")
	@Expose
	private String createdAt;

	public int getBidId() {
		return bidId;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverImage() {
		return driverImage;
	}

	public double getRating() {
		return rating;
	}

	public String getCurrency() {
		return currency;
	}

	public double getBidValue() {
		return bidValue;
	}

	public String getEta() {
		return eta;
	}

	public String getDistance() {
		return distance;
	}

	public String getCreatedAt() {
		return createdAt;
	}
}
