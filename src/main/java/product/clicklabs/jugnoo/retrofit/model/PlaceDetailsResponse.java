/*
 * Mirrors a place details JSON answer through public fields that Gson fills directly: a status
 * string and a list of results, each with a nested geometry and location. Result.getLatLng turns
 * the nested coordinates into a maps LatLng.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A place details answer: the place's name, address and location. */
public class PlaceDetailsResponse {

	@SerializedName("results")
	public List<Result> results;

	@SerializedName("status")
	public String status;

	public static class Result {
		@SerializedName("place_id")
		public String placeId;
		@SerializedName("name")
		public String name;
		@SerializedName("formatted_address")
		public String formattedAddress;
		@SerializedName("geometry")
		public Geometry geometry;

		public LatLng getLatLng() {
			// Returns null when geometry or location is missing. lat and lng are primitives, so a
			// location that lacks them gives 0.
			return geometry == null || geometry.location == null ? null : new LatLng(geometry.location.lat, geometry.location.lng);
		}
	}

	public static class Geometry {
		@SerializedName("location")
		public Location location;
	}

	public static class Location {
		@SerializedName("lat")
		public double lat;
		@SerializedName("lng")
		public double lng;
	}
}
