/*
 * Computes a driving route through an ordered list of points and passes the result to the result's
 * own callback. prepareRoute must run first. It may reorder the points, then stores the start, the
 * destination and the via points in fields. fetchDirections reads those fields and chooses the
 * waypoints request or the plain request. It runs either off the main thread through execute, with
 * onPostExecute notifying the result, or on the caller's thread through getDirections.
 */
package product.clicklabs.jugnoo.apis;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.Prefs;

public class ApiGoogleDirectionWaypoints extends AsyncTask<String, Integer, JungleApisImpl.DirectionsResult> {

    private ArrayList<LatLng> viaPoints;

    private LatLng startLatLng, destinationLatLng;

    private String originString = "";
    private String destinationString = "";
    /**
     * Only its emptiness is read. A non-empty string selects the waypoints request, including when
     * it holds just the optimize prefix and viaPoints is empty.
     */
    private String waypointsString = "";

    private JungleApisImpl.DirectionsResult fetchDirections() {
        try {
            ArrayList<JungleApisImpl.DirectionsResult> interResults;
            if (!TextUtils.isEmpty(waypointsString)) {
                interResults = JungleApisImpl.getDirectionsWithWaypoints(startLatLng, destinationLatLng,
                        viaPoints, Data.autoData.getUnitSystem(), "c_dr2d", true,true,false);
            } else {
                interResults = JungleApisImpl.getDirections(startLatLng, destinationLatLng, null,
                        Data.autoData.getUnitSystem(), "c_dr2d", true,true,false);
            }
            // Only the first result is kept. An empty list throws inside the try and ends as null,
            // as does any exception from the request.
            return interResults != null ? interResults.get(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JungleApisImpl.DirectionsResult session) {
        super.onPostExecute(session);
        // A null result notifies nothing, so callers get no call when the request fails.
        if (session != null) {
            session.notifyCallback();
        }
    }

    /**
     * Reorders allLatLng in place when hasOptimize is set. The caller's list is changed by this
     * method. The list needs at least two points. With one point, the origin and the destination
     * are the same removed element, and allLatLng.get(0) on an empty list throws.
     */
    public ApiGoogleDirectionWaypoints prepareRoute(ArrayList<LatLng> allLatLng, boolean hasOptimize) {
        StringBuilder wayPointsLatLng = new StringBuilder();
        Prefs prefs = Prefs.with(MyApplication.getInstance());
        // When the pref is 1, the waypoint string also gets the "optimize:true" prefix. The
        // directions call takes only the points, not that string, so the points are ordered here
        // in either case.
        if (prefs.getInt("customer_car_pool_google_route_optimize", 0) == 1 && hasOptimize) {
            wayPointsLatLng.append("optimize:true%7C");
        }
        if (hasOptimize) {
            // keep first and last point, order the points between by nearest neighbour
            ArrayList<LatLng> newLatLongs = new ArrayList<>();
            newLatLongs.addAll(allLatLng);
            allLatLng.clear();
            allLatLng.add(newLatLongs.remove(0));
            LatLng destinationLatLng = newLatLongs.remove(newLatLongs.size() - 1);

            if(newLatLongs.size() > 0) {
                // The bound grows as points are appended, so each pass starts from the point added
                // last. With A first and B, C between, where C is nearest A and B is nearest C,
                // the passes give [A, C] and then [A, C, B]. The third pass finds nothing left,
                // index stays -1, and the loop ends.
                for (int i = 0; i < allLatLng.size(); i++) {
                    int index = -1;
                    double minDistance = Double.MAX_VALUE;
                    for (int j = 0; j < newLatLongs.size(); j++) {
                        double distance = MapUtils.distanceMeters(allLatLng.get(i), newLatLongs.get(j));
                        if (distance < minDistance) {
                            minDistance = distance;
                            index = j;
                        }
                    }
                    if (index > -1) {
                        allLatLng.add(newLatLongs.remove(index));
                    }
                }
            }

            allLatLng.add(destinationLatLng);
        }

        // After the optional reorder, index 0 is the start and the last index is the destination.
        // Every point between goes to viaPoints in list order.
        startLatLng = allLatLng.get(0);

        viaPoints = new ArrayList<>();
        for (int i = 0; i < allLatLng.size(); i++) {
            if (i == 0) {
                originString = allLatLng.get(i).latitude + "," + allLatLng.get(i).longitude;
            } else if (i == allLatLng.size() - 1) {
                destinationString = allLatLng.get(i).latitude + "," + allLatLng.get(i).longitude;
                // This sets the field, not the same-named local from the optimize block, which is
                // out of scope here.
                destinationLatLng = allLatLng.get(i);
            } else {
                // Each via point is written as "via:lat%2Clng%7C", using the URL-encoded forms of
                // a comma and a pipe.
                wayPointsLatLng.append("via:").
                        append(allLatLng.get(i).latitude).
                        append("%2C").
                        append(allLatLng.get(i).longitude).append("%7C");
                viaPoints.add(allLatLng.get(i));

            }
        }

        waypointsString = wayPointsLatLng.toString();

        return this;
    }

    /**
     * Returns the result directly, with no onPostExecute notification.
     */
    public JungleApisImpl.DirectionsResult getDirections() {
        try {
            return fetchDirections();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected JungleApisImpl.DirectionsResult doInBackground(String... strings) {
        return fetchDirections();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
