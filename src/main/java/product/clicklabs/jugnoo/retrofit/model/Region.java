/*
 * Gson fills the region name, the vehicle name and the nested FareStructure of one vehicle. The
 * object is read-only, and fare is null when the answer has no "fare" object.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One vehicle of the fare card (fare details answer): its region, vehicle name and fares. */
public class Region {

	@Expose
	@SerializedName("region_name")
	private String regionName;
	@Expose
	@SerializedName("vehicle_name")
	private String vehicleName;
	@Expose
	@SerializedName("fare")
	private FareStructure fare;

	public String getRegionName() {
		return regionName;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public FareStructure getFare() {
		return fare;
	}
}
