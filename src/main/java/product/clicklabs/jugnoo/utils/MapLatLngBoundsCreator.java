package product.clicklabs.jugnoo.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class MapLatLngBoundsCreator {
	
	/**
	 * Expands the builder's bounds by the given distance around their center.
	 *
	 * @param radiusInMeters in meters
	 */
	public static LatLngBounds expandBounds(LatLngBounds.Builder builder, double radiusInMeters){
	    // Offsets the current center by the radius to the north-east and to the south-west and
	    // includes both points. Points already in the builder stay included, so the bounds only
	    // ever grow.
	    LatLngBounds bounds = builder.build();
	    LatLng centerLatLng = bounds.getCenter();
	    LatLng northeastLatLng = offsetLatLng(centerLatLng, radiusInMeters, radiusInMeters);
	    LatLng southwestLatLng = offsetLatLng(centerLatLng, -radiusInMeters, -radiusInMeters);
	    builder.include(southwestLatLng);
	    builder.include(northeastLatLng);
	    return builder.build();
	}

	/**
	 * The builder's bounds, grown around their center until the diagonal is at least
	 * minDiagonalMeters, so a single point or two close points still give an area to zoom to.
	 */
	public static LatLngBounds createBoundsWithMinDiagonal(LatLngBounds.Builder builder, double minDiagonalMeters) {
		LatLngBounds bounds = builder.build();
		float[] diagonal = new float[1];
		android.location.Location.distanceBetween(bounds.southwest.latitude, bounds.southwest.longitude,
				bounds.northeast.latitude, bounds.northeast.longitude, diagonal);
		if (diagonal[0] < minDiagonalMeters) {
			// expandBounds adds center +/- radius north and east: a box whose diagonal is 2*sqrt(2)*radius.
			return expandBounds(builder, minDiagonalMeters / (2d * Math.sqrt(2d)));
		}
		return bounds;
	}

	/** Converts a distance in meters to degrees of longitude at a given latitude. */
	private static double metersToLngDegrees (double meters, double atLatitude) {
	    double radiansLatitude = Math.toRadians(atLatitude);
	    // Scales by cos(latitude): at 60°, cos = 0.5, so the same meters give twice the degrees.
	    // Near ±90° the divisor approaches zero.
	    return Math.toDegrees(meters / ( EARTH_RADIUS * Math.cos(radiansLatitude)));
	}

	/** Returns a new LatLng object offset from an existing LatLng object by a distance. */
	public static LatLng offsetLatLng(LatLng location, double meters_north, double meters_east) {
		double lng_offset = MapLatLngBoundsCreator.metersToLngDegrees(meters_east, location.latitude);
		double lat_offset = MapLatLngBoundsCreator.metersToLatDegrees(meters_north);
		return new LatLng(location.latitude + lat_offset, location.longitude + lng_offset);
	}

	/**
	 * Earth radius in meters. For example, 1000 m / 6366198 m ≈ 1.571e-4 rad ≈ 0.0090° of
	 * latitude.
	 */
	private static final double EARTH_RADIUS = 6366198;
	/** Converts a distance in meters to degrees of latitude. */
	private static double metersToLatDegrees (double meters){
	    return Math.toDegrees(meters / ( EARTH_RADIUS));
	}
}
