/*
 * MarkerAnimation calls interpolate once per frame with the fraction inside the current segment of
 * the path.
 */
package product.clicklabs.jugnoo.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * The position of a moving marker at a fraction (0..1) of the way from one point to another.
 */
public interface LatLngInterpolator {

	LatLng interpolate(float fraction, LatLng from, LatLng to);

	/** Straight-line interpolation; the longitude takes the short way across the 180° line. */
	class LinearFixed implements LatLngInterpolator {
		@Override
		public LatLng interpolate(float fraction, LatLng from, LatLng to) {
			double lat = (to.latitude - from.latitude) * fraction + from.latitude;
			double lngDelta = to.longitude - from.longitude;
			// From 179 to -179 the raw difference of -358 becomes +2, so the halfway point is 180
			// rather than 0.
			if (Math.abs(lngDelta) > 180) {
				lngDelta -= Math.signum(lngDelta) * 360;
			}
			double lng = lngDelta * fraction + from.longitude;
			return new LatLng(lat, lng);
		}
	}
}
