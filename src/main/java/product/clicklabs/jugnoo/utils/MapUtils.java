/*
 * Static map helpers: distance and bearing between LatLng points through android Location, coarse
 * compass labels, an address string built from a geocode response, animated marker rotation,
 * polyline decoding, and parsing of two route JSON shapes into DirectionsResult lists. Both route
 * parsers decode each polyline with decodePolyline and wrap distance and time in a Path. When
 * multi-route suggestions are enabled, they hand the list to sortAndTrimRoutes.
 * animateMarkerRotation converts both angles, takes the shortest delta and wraps each frame's
 * angle, sharing one static animator so each call cancels the one still running. The distance,
 * bearing, geocode and route parsing methods catch exceptions and return a fallback (0.0, an
 * "Unnamed" address, or the list built so far).
 */
package product.clicklabs.jugnoo.utils;

import android.animation.ValueAnimator;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.mimevo.datastructure.GoogleGeocodeResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.GAPIAddress;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.directions.room.model.Path;
import product.clicklabs.jugnoo.white.R;

public class MapUtils {

    /**
     * Single animator shared by every marker; only one rotation animation can run at a time across
     * the whole app.
     */
    private static ValueAnimator rotationAnimator;

    public static double distanceMeters(LatLng latLng1, LatLng latLng2) {
        try {
            Location startPoint = new Location("locationA");
            startPoint.setLatitude(latLng1.latitude);
            startPoint.setLongitude(latLng1.longitude);

            Location endPoint = new Location("locationA");
            endPoint.setLatitude(latLng2.latitude);
            endPoint.setLongitude(latLng2.longitude);

            // Location.distanceTo gives the surface distance in meters as a float.
            double distance = startPoint.distanceTo(endPoint);

            // Rounds to one decimal, e.g. 1234.567 becomes 1234.6; English symbols keep the
            // decimal point a '.' so parseDouble accepts the text in any device locale.
            return Double.parseDouble(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH)).format(distance));
        } catch (Exception e) {
            e.printStackTrace();
            // A null argument or any other failure yields 0.0, which callers cannot tell apart
            // from identical points.
            return 0.0;
        }
    }

    public static double bearingBetween(LatLng latLng1, LatLng latLng2) {
        try {
            Location startPoint = new Location("locationA");
            startPoint.setLatitude(latLng1.latitude);
            startPoint.setLongitude(latLng1.longitude);

            Location endPoint = new Location("locationA");
            endPoint.setLatitude(latLng2.latitude);
            endPoint.setLongitude(latLng2.longitude);

            // Location.bearingTo returns degrees east of true north, negative for westward
            // headings, so the result is not in [0, 360).
            float bearing = startPoint.bearingTo(endPoint);
            return bearing;

        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }


    public static LocationDirection getNorthSouthDirection(LatLng source, LatLng destination) {

        // Points closer than 10 meters give no direction, since a heading between near-identical
        // points says little.
        if (distanceMeters(source, destination) < 10) {
            return LocationDirection.UNKNOWN;
        }
        LocationDirection locationDirection = LocationDirection.UNKNOWN;
        final double bearing = SphericalUtil.computeHeading(source, destination);

        // Headings strictly between -90 and 90 count as north, plus -90 itself; e.g. 45 or -60
        // gives NORTH, 90, 120 or -150 gives SOUTH. A NaN heading matches neither branch and stays
        // UNKNOWN.
        if ((bearing >= 0 && bearing < 90) || (bearing < 0 && bearing >= -90)) {
            locationDirection = LocationDirection.NORTH;
        } else if (bearing >= 90 || bearing <= -90) {
            locationDirection = LocationDirection.SOUTH;
        }
        return locationDirection;
    }

    public static LocationDirection getEastWestDirection(LatLng source, LatLng destination) {

        if (distanceMeters(source, destination) < 10) {
            return LocationDirection.UNKNOWN;
        }
        LocationDirection locationDirection = LocationDirection.UNKNOWN;
        final double bearing = SphericalUtil.computeHeading(source, destination);

        // Headings in [0, 180) are EAST and [-180, 0) are WEST; e.g. 0 gives EAST and -1 gives
        // WEST, while anything outside both ranges, such as NaN, stays UNKNOWN.
        if ((bearing >= 0 && bearing < 180)) {
            locationDirection = LocationDirection.EAST;
        } else if ((bearing >= -180 && bearing < 0)) {
            locationDirection = LocationDirection.WEST;
        }
        return locationDirection;
    }


    public static GAPIAddress buildAddressFromGeocode(GoogleGeocodeResponse response) {
        String address = "";
        // Fallback result when the response is unusable or any step below throws.
        GAPIAddress gapiAddress = new GAPIAddress("Unnamed");

        try {
            String addressFormat = MyApplication.getInstance().getString(R.string.geocode_address_format);
            StringBuilder addressSB = new StringBuilder();
            // Either test is enough, so an OK status with an empty results list still enters and
            // throws on get(0), leaving the "Unnamed" fallback.
            if (
                    (response.getStatus() != null && response.getStatus().equalsIgnoreCase("OK"))
                            || (response.results != null && response.results.size() > 0)
            ) {
                String name = null;
                //length-1 because we start from behind
                String addressSoFar = "";
                // Walks the first result's components from last to first; a component whose long
                // name already appears as a substring of a later one's name is marked selected and
                // skipped in the formatting below.
                for (int i = response.results.get(0).addressComponents.size() - 1; i >= 0; i--) {
                    GoogleGeocodeResponse.AddressComponent component = response.results.get(0).addressComponents.get(i);
                    if (addressSoFar.contains(component.longName)) {
                        component.selected = true;
                    } else {
                        addressSoFar += component.longName + ",";
                    }
                }

                Log.d("MapUtils", "getPlaceById from poi response=" + response.results.get(0).getDisplayName());
                // The display name, when present, always leads the address, followed by ", ".
                if(!TextUtils.isEmpty(response.results.get(0).getDisplayName())){
                    addressSB.append(response.results.get(0).getDisplayName());
                    addressSB.append(", ");
                }

                if(!TextUtils.isEmpty(addressFormat) && addressFormat.contains(",")) {
                    // The comma-separated format resource sets the output order: for each tag in
                    // turn, every unselected component with a type containing that tag is appended
                    // once, and its name is skipped if it already occurs anywhere in the builder.
                    for (String tag : addressFormat.split(",")) {
                        for (GoogleGeocodeResponse.AddressComponent component : response.results.get(0).addressComponents) {
                            if (component.selected) continue;
                            for (String type : component.types) {
                                if (type.contains(tag)) {
                                    if (!addressSB.toString().contains(component.longName)) {
                                        name = component.longName;
                                        addressSB.append(name);
                                        addressSB.append(", ");
                                        // Leaves only the type loop, so one component is appended
                                        // at most once per tag while later components are still
                                        // checked.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The trailing ", " is dropped, but the built text is used only when the first
                    // result has more than four components; otherwise, or when the format has no
                    // comma, the formatted address is used instead.
                    if(addressSB.length() > 2 && response.results.get(0).addressComponents.size() > 4){
                        address = addressSB.toString().substring(0, addressSB.length() - 2);
                    }
                }
                if(TextUtils.isEmpty(address)){
                    address = response.results.get(0).formattedAddress;
                }
                Log.d("addressSB", "====" + address);

                gapiAddress = new GAPIAddress(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gapiAddress;
    }

    /**
     * Animate the marker rotation between its current rotation and the new rotation using the
     * shortest path. The marker's rotation will be in [0, 360].
     *
     * @param marker   Marker that will be rotated.
     * @param rotation Rotation in relation to the north.
     */
    public static void animateMarkerRotation(final Marker marker, float rotation) {
        if (marker != null) {
            // Cancelling first stops an older animation from fighting the new one over the same or
            // another marker.
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            rotationAnimator = new ValueAnimator();
            final float currentRotation = toSignedAngle(marker.getRotation());
            final float targetRotation = toSignedAngle(rotation);

            // Compute the signed rotation delta in [-180, 180].
            final float deltaRotation = shortestRotationDelta(currentRotation, targetRotation);
            rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        if (marker == null) {
                            return;
                        }
                        final float animationFraction = animation.getAnimatedFraction();
                        // Interpolates linearly from the start angle; e.g. at fraction 0.5 with
                        // start 350 and delta 20 this is 360, and at fraction 1 it is 370, which
                        // the next line wraps to 10.
                        final float newRotation = currentRotation + animationFraction * deltaRotation;
                        final float normalizedRotation = normalizeAngle(newRotation);
                        marker.setRotation(normalizedRotation);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Animating 0 to 1 over 600 ms only supplies the fraction; the actual angle is
            // computed in the listener.
            rotationAnimator.setFloatValues(0f, 1f);
            rotationAnimator.setDuration(600L);
            rotationAnimator.start();
        }
    }

    // Normalize an angle into [0, 360].
    static float normalizeAngle(float angle) {
        return wrapTo360(angle);
    }

    // Converts a negative angle into its positive equivalent by adding 360.
    private static float toSignedAngle(float angle) {
        // Only inputs in (-360, 0) land in [0, 360); e.g. -90 becomes 270, and non-negative angles
        // pass through unchanged.
        return angle < 0 ? -(-180 - (angle + 180)) : angle;
    }

    // Computes the signed delta (in [-180, 180]) from now to then.
    private static float shortestRotationDelta(float now, float then) {
        // Shifting then up by 360 makes then - now fall in [0, 360) for inputs in [0, 360).
        if (now > then) {
            then += 360;
        }
        float delta = then - now;
        if (delta > 180) {
            // Equivalent to delta - 360: a clockwise turn over 180 becomes the shorter
            // counter-clockwise one, e.g. 340 becomes -20.
            delta = -(180 - (delta - 180));
        }
        return delta;
    }

    /**
     * @param angle An angle in [0, +inf).
     * @return An angle in [0, 360].
     */
    private static float wrapTo360(float angle) {
        if (angle > 360) {
            // Subtracts whole turns, e.g. 370 becomes 10 and 725 becomes 5; exactly 360 is not
            // greater than 360 and is returned as 360.
            return angle - 360 * ((int)(angle / 360));
        }
        return angle;
    }


    /**
     * Decodes the well-known encoded polyline format: each point is a pair of zigzag-encoded
     * deltas from the previous point, scaled by 1e5. An empty string gives an empty list, and "??"
     * decodes to one point at (0.0, 0.0). A null or truncated string throws, since nothing here
     * catches.
     */
    public static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> datum = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 is a 6-bit chunk: the low 5 bits are payload, added
                // least significant first, and bit 0x20 means another chunk follows.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit carries the sign: odd values decode to ~(result >> 1), so 1 becomes
            // -1 and 2 becomes 1.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            // Coordinates are running sums of the deltas, so points must be decoded in order from
            // the start of the string.
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            // Integer totals are in units of 1e-5 degrees; e.g. 3850000 becomes 38.5.
            datum.add(new LatLng(
                    (double) lat / 100000d,
                    (double) lng / 100000d
            ));
        }
        return datum;
    }

    public static ArrayList<JungleApisImpl.DirectionsResult> parseDirectionsRoutes(String routeResponse, double srcLat, double srcLong, double endLat, double endLong,
                                                               long sdkLatency) {
        ArrayList<JungleApisImpl.DirectionsResult> results = new ArrayList<>();
        try {
            JSONObject overallObject = new JSONObject(routeResponse);
            JSONArray routes = overallObject.getJSONArray("routes");
            Log.i("routeSize", new Gson().toJson(routes.length()));
            // With suggestions enabled, every route is parsed and its position in the response
            // becomes its index; otherwise only the first route is read.
            if(Data.getMultiRouteSuggestions(MyApplication.getInstance().uploadReceiver) > 0) {
                for (int i = 0; i < routes.length(); i++) {
                    JSONObject route = routes.getJSONObject(i);
                    JSONObject poly = route.getJSONObject("overview_polyline");
                    String polyline = poly.getString("points");
                    List<LatLng> decodedPath = MapUtils.decodePolyline(polyline);
                    // Only the first leg's distance and duration values go into the Path, so a
                    // route with several legs keeps just that leg's figures.
                    double distance = route.getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getDouble("value");
                    double time = route.getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getDouble("value");
                    Path path = new Path(srcLat, srcLong, endLat, endLong, distance, time, sdkLatency);
                    results.add(new JungleApisImpl.DirectionsResult(i, decodedPath, path, polyline));
                }
                sortAndTrimRoutes(results);
            }else {
                JSONObject route = routes.getJSONObject(0);
                JSONObject poly = route.getJSONObject("overview_polyline");
                String polyline = poly.getString("points");
                List<LatLng> decodedPath = MapUtils.decodePolyline(polyline);
                double distance = route.getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getDouble("value");
                double time = route.getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getDouble("value");
                Path path = new Path(srcLat, srcLong, endLat, endLong, distance, time, sdkLatency);
                results.add(new JungleApisImpl.DirectionsResult(0, decodedPath, path, polyline));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    public static ArrayList<JungleApisImpl.DirectionsResult> parsePathsRoutes(String routeResponse, double srcLat, double srcLong, double endLat, double endLong,
                                                               long sdkLatency) {
        ArrayList<JungleApisImpl.DirectionsResult> results = new ArrayList<>();
        try {
            JSONObject overallObject = new JSONObject(routeResponse);
            // Paths sit under data.paths, each with points, distance and time at the top level
            // instead of nested objects.
            JSONArray routes = overallObject.getJSONObject("data").getJSONArray("paths");
            Log.i("routeSize", new Gson().toJson(routes.length()));
            if(Data.getMultiRouteSuggestions(MyApplication.getInstance().uploadReceiver) > 0) {
                for (int i = 0; i < routes.length(); i++) {
                    JSONObject route = routes.getJSONObject(i);
                    String polyline = route.getString("points");
                    List<LatLng> decodedPath = MapUtils.decodePolyline(polyline);
                    double distance = route.getDouble("distance");
                    // Time is divided by 1000 before it reaches Path, e.g. 90000 becomes 90.0.
                    double time = route.getDouble("time") / 1000d;
                    Path path = new Path(srcLat, srcLong, endLat, endLong, distance, time, sdkLatency);
                    results.add(new JungleApisImpl.DirectionsResult(i, decodedPath, path, polyline));
                }
                sortAndTrimRoutes(results);
            } else {
                JSONObject route = routes.getJSONObject(0);
                String polyline = route.getString("points");
                List<LatLng> decodedPath = MapUtils.decodePolyline(polyline);
                double distance = route.getDouble("distance");
                double time = route.getDouble("time") / 1000d;
                Path path = new Path(srcLat, srcLong, endLat, endLong, distance, time, sdkLatency);
                results.add(new JungleApisImpl.DirectionsResult(0, decodedPath, path, polyline));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    private static void sortAndTrimRoutes(ArrayList<JungleApisImpl.DirectionsResult> results){
        int sortType = Data.getMultiRouteSortType(MyApplication.getInstance().uploadReceiver);
        int suggestions = Data.getMultiRouteSuggestions(MyApplication.getInstance().uploadReceiver);
        // Sort type 1 orders ascending by distance and 2 by time; any other value keeps the
        // response order.
        if(sortType == 1 || sortType == 2) {
            Collections.sort(results, new Comparator<JungleApisImpl.DirectionsResult>() {
                @Override
                public int compare(JungleApisImpl.DirectionsResult directionsResult, JungleApisImpl.DirectionsResult t1) {
                    double val1 = sortType == 1 ? directionsResult.getPath().getDistance() : directionsResult.getPath().getTime(),
                            val2 = sortType == 1 ? t1.getPath().getDistance() : t1.getPath().getTime();
                    // Casting the difference to int makes values less than 1 apart compare equal,
                    // e.g. 100.4 against 100.9 gives 0; Collections.sort is stable, so such ties
                    // keep their parsed order.
                    return (int) (val1 - val2);
                }
            });
        }
        if(suggestions > 0){
            int min = Math.min(suggestions, results.size());
            if(min < results.size()){
                // The size is captured before removing, because each removal shrinks the list;
                // e.g. 5 routes with 2 suggestions remove the last 3, leaving the first 2.
                int forLoop = results.size();
                for(int i=min; i<forLoop; i++){
                    results.remove(results.size() - 1);
                }
            }
        }
    }


    /**
     * The methods in this class return only UNKNOWN, NORTH, SOUTH, EAST or WEST; the diagonal
     * values are never produced here.
     */
    public enum LocationDirection {
        UNKNOWN,
        NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST
    }
}
