package product.clicklabs.jugnoo.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Spherical geometry on map positions: the heading from one point to another.
 */
public final class SphericalUtil {

	private SphericalUtil() {
	}

	/** Initial great-circle heading from one point to another, in degrees clockwise from north, in [-180, 180). */
	public static double computeHeading(LatLng from, LatLng to) {
		double fromLat = Math.toRadians(from.latitude);
		double toLat = Math.toRadians(to.latitude);
		double dLng = Math.toRadians(to.longitude - from.longitude);
		double heading = Math.atan2(Math.sin(dLng) * Math.cos(toLat),
				Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng));
		double degrees = Math.toDegrees(heading);
		return ((degrees + 180) % 360 + 360) % 360 - 180;
	}
}
