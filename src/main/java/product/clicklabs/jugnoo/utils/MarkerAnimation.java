/*
 * Drives a marker with one ValueAnimator from 0 to 1. Every public entry point builds a list of
 * points and passes it to run(), which precomputes cumulative distances and draws optional
 * polylines. On each frame, run() maps the elapsed fraction to a distance along the path, finds
 * the segment holding it and interpolates inside that segment, so the marker moves at constant
 * ground speed whatever the spacing of the points. State is static and shared by all markers: the
 * running animator and every polyline drawn so far. It is touched without locks, so all calls
 * belong on the main thread, where Marker updates are made.
 */
package product.clicklabs.jugnoo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a map marker smoothly to a new position, or along a list of points, turning it to face
 * the way it moves. Along a path, the part still to go can be drawn in one colour and, when asked,
 * the covered part in another. One animation runs at a time: a new one, stopAnimation() or
 * clearAnimation() ends the running one.
 */
public class MarkerAnimation {

	/** Events of an animation; positions are reported as the marker moves. */
	public interface CallbackAnim {
		void onPathFound(List<LatLng> latLngs);

		void onAnimationStart();

		void onAnimationEnd();

		void onAnimationUpdate(LatLng latLng, double rotation);
	}

	/**
	 * The one animator allowed to run; run() sets it just before start, and it is cleared on stop
	 * or end.
	 */
	private static ValueAnimator running;
	/**
	 * Every line drawn by any run is kept here until clearAnimation(); stopAnimation() and new
	 * runs leave old lines on the map.
	 */
	private static final List<Polyline> drawnLines = new ArrayList<>();

	/** Ends the running animation where it is. */
	public static void stopAnimation() {
		if (running != null) {
			// running is cleared before cancel(), because cancel() fires onAnimationEnd at once,
			// so the caller's onAnimationEnd also runs for a stopped animation.
			ValueAnimator animator = running;
			running = null;
			animator.cancel();
		}
	}

	/** Ends the running animation and removes the lines it drew. */
	public static void clearAnimation() {
		stopAnimation();
		for (Polyline line : drawnLines) {
			line.remove();
		}
		drawnLines.clear();
	}

	public static void animateMarker(String id, Marker marker, LatLng finalPosition, LatLngInterpolator interpolator,
									 CallbackAnim callback, boolean drawPath, long duration) {
		// With no map passed, no line is drawn whatever drawPath says, and rotation is on.
		animateMarker(id, marker, finalPosition, interpolator, callback, drawPath, null, 0, 0, 0f, true, duration);
	}

	/**
	 * Moves marker to finalPosition in duration ms. With drawPath and a map, the segment is drawn
	 * as a line (routeColor, width) that the marker then travels. rotate turns the marker to
	 * face its heading. id names the moving object (kept for the caller's logs).
	 */
	public static void animateMarker(String id, Marker marker, LatLng finalPosition, LatLngInterpolator interpolator,
									 CallbackAnim callback, boolean drawPath, GoogleMap map, int coveredColor,
									 int routeColor, float width, boolean rotate, long duration) {
		if (marker == null || finalPosition == null) {
			return;
		}
		List<LatLng> path = new ArrayList<>();
		// A marker with no position starts at finalPosition, giving a zero-length path that just
		// places it.
		path.add(marker.getPosition() == null ? finalPosition : marker.getPosition());
		path.add(finalPosition);
		run(marker, path, interpolator, drawPath, map, coveredColor, routeColor, width, rotate, duration, callback);
	}

	public static void animateMarkerAlongPath(Marker marker, List<LatLng> path, LatLngInterpolator interpolator,
											  boolean showCoveredPath, GoogleMap map, int coveredColor, int routeColor,
											  float width, long duration, boolean straightLine, CallbackAnim callback) {
		// straightLine keeps only the marker's position and the last point, skipping every bend.
		run(marker, straightLine ? endsOf(marker, path) : path, interpolator, showCoveredPath, map, coveredColor,
				routeColor, width, true, duration, callback);
	}

	public static void animateMarkerOnList(Marker marker, List<LatLng> path, LatLngInterpolator interpolator,
										   boolean showCoveredPath, GoogleMap map, int coveredColor, int routeColor,
										   float width, CallbackAnim callback, boolean straightLine, long duration) {
		animateMarkerAlongPath(marker, path, interpolator, showCoveredPath, map, coveredColor, routeColor, width,
				duration, straightLine, callback);
	}

	private static double distance(LatLng a, LatLng b) {
		float[] result = new float[1];
		android.location.Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
		return result[0];
	}

	/** Heading from a to b in degrees clockwise from north. */
	private static double bearing(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double y = Math.sin(dLng) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
		// atan2 gives -180..180; adding 360 and taking the remainder maps due west, -90, to 270.
		return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
	}

	private static List<LatLng> endsOf(Marker marker, List<LatLng> path) {
		List<LatLng> ends = new ArrayList<>();
		if (path == null || path.isEmpty()) {
			return ends;
		}
		ends.add(marker != null && marker.getPosition() != null ? marker.getPosition() : path.get(0));
		ends.add(path.get(path.size() - 1));
		return ends;
	}

	private static void run(final Marker marker, final List<LatLng> path, final LatLngInterpolator interpolator,
							final boolean showCovered, final GoogleMap map, final int coveredColor, final int routeColor,
							final float width, final boolean rotate, long duration, final CallbackAnim callback) {
		// Stopped first, so even a call rejected just below still ends the previous animation.
		stopAnimation();
		if (marker == null || path == null || path.size() < 2) {
			return;
		}
		if (callback != null) {
			callback.onPathFound(path);
		}
		// cumulative[i] is the ground distance from the first point to point i: legs of 100 m and
		// 300 m give [0, 100, 400] and a total of 400.
		final double[] cumulative = new double[path.size()];
		for (int i = 1; i < path.size(); i++) {
			cumulative[i] = cumulative[i - 1] + distance(path.get(i - 1), path.get(i));
		}
		final double total = cumulative[path.size() - 1];
		// A routeColor of 0 means no route line; otherwise the whole path is drawn once and is not
		// shortened as the marker moves.
		final Polyline routeLine = map != null && routeColor != 0
				? map.addPolyline(new PolylineOptions().addAll(path).color(routeColor).width(width)) : null;
		// Starts as the first point alone and is rebuilt on every frame.
		final Polyline coveredLine = map != null && showCovered
				? map.addPolyline(new PolylineOptions().add(path.get(0)).color(coveredColor).width(width)) : null;
		if (routeLine != null) {
			drawnLines.add(routeLine);
		}
		if (coveredLine != null) {
			drawnLines.add(coveredLine);
		}
		final LatLngInterpolator interp = interpolator != null ? interpolator : new LatLngInterpolator.LinearFixed();
		final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		// Negative durations become 0, and the linear interpolator keeps distance proportional to
		// elapsed time.
		animator.setDuration(Math.max(duration, 0L));
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// At fraction 0.5 on the path above, travelled is 200. The loop passes point 1
				// (100 < 200) and stops at seg 2, so f = (200 - 100) / 300, about 0.33.
				double travelled = total * animation.getAnimatedFraction();
				int seg = 1;
				// The bound keeps seg on the last segment even if rounding puts travelled past
				// total.
				while (seg < path.size() - 1 && cumulative[seg] < travelled) {
					seg++;
				}
				LatLng from = path.get(seg - 1);
				LatLng to = path.get(seg);
				double segLength = cumulative[seg] - cumulative[seg - 1];
				// A zero-length leg from repeated points gives f = 1 instead of dividing by zero,
				// and f is then clamped to 0..1.
				float f = segLength <= 0 ? 1f : (float) ((travelled - cumulative[seg - 1]) / segLength);
				LatLng position = interp.interpolate(Math.min(Math.max(f, 0f), 1f), from, to);
				double bearing = bearing(from, to);
				marker.setPosition(position);
				// Skipped on zero-length legs, where bearing() would report 0 and swing the marker
				// to face north.
				if (rotate && segLength > 0) {
					marker.setRotation((float) bearing);
				}
				if (coveredLine != null) {
					// The points before the current leg, plus the marker's current position.
					List<LatLng> covered = new ArrayList<>(path.subList(0, seg));
					covered.add(position);
					coveredLine.setPoints(covered);
				}
				if (callback != null) {
					callback.onAnimationUpdate(position, bearing);
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (callback != null) {
					callback.onAnimationStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Clears only its own entry, so a newer animation that has already replaced it
				// stays registered.
				if (running == animator) {
					running = null;
				}
				if (callback != null) {
					callback.onAnimationEnd();
				}
			}
		});
		running = animator;
		animator.start();
	}
}
