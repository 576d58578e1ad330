/*
 * Reads one latitude and longitude pair with Gson and turns it into a map LatLng.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * One point of a coupon's drop area, as the server sends it.
 */
public class LatLngCoordinates {

	@SerializedName("latitude")
	private double latitude;
	@SerializedName("longitude")
	private double longitude;

	public LatLngCoordinates(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Builds a new LatLng from the stored pair on each call.
	 */
	public LatLng getLatLng() {
		return new LatLng(latitude, longitude);
	}
}
