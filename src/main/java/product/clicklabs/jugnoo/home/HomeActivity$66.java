/*
 * Background runnable that fetches a road route from the given driver position to the stored
 * pickup point and hands the drawing to two UI-thread steps. The fetch runs only when the app is
 * online, a pickup point and a position exist, and the activity wants the driver path. If there
 * are way points, it uses the waypoint variant instead. A non-empty result marks the driver path
 * as fetched and posts the ETA and polyline step. After that the marker and camera step is posted,
 * with both steps sharing allPoints.
 */
package product.clicklabs.jugnoo.home;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.directions.JungleApisImpl;

        class HomeActivity$66 implements Runnable {
            final HomeActivity homeActivity;
            final LatLng latLng;
            final List routePoints;
            final boolean fitBounds;

            @Override
            public void run() {
                try {
                    // Stays null when the fetch is skipped or returns nothing; the marker step
                    // checks for null before using it.
                    List pathPoints = null;
                    List allPoints = new ArrayList();
                    if (MyApplication.getInstance().isOnline()
                            && Data.autoData.getPickupLatLng() != null
                            && this.latLng != null
                            && this.homeActivity.shouldShowDriverPath()) {

                        List<List<HashMap<String, String>>> groutes = new ArrayList<>();
                        ArrayList<LatLng> wayPoints = this.homeActivity.getWayPoints(true);
                        ArrayList<JungleApisImpl.DirectionsResult> results = null;
                        // Any way point switches to the waypoint request; otherwise a plain
                        // request with null for the third argument is made.
                        if(!wayPoints.isEmpty()){
                            results = JungleApisImpl.INSTANCE.getDirectionsWithWaypoints(this.latLng, Data.autoData.getPickupLatLng(), wayPoints,
                                            Data.autoData.getUnitSystem(), "c_dr2d", false, false, false);
                        } else{
                            results = JungleApisImpl.INSTANCE.getDirections(this.latLng, Data.autoData.getPickupLatLng(), null,
                                            Data.autoData.getUnitSystem(), "c_dr2d", false, false, false);
                        }

                        // A null or empty result draws nothing and leaves the path unmarked as
                        // fetched.
                        if(results != null && results.size() > 0) {

                            pathPoints = results.get(0).getLatLngs();
                            // Marked as fetched even if the first result turns out to have no
                            // points.
                            HomeActivity.setDriverPathFetched(this.homeActivity, true);

                            if (pathPoints.size() > 0) {
                                // Posted before the marker step, so the UI thread runs it first
                                // and allPoints is filled by the time the marker step reads it.
                                this.homeActivity.runOnUiThread(new HomeActivity$66$1(this, results, pathPoints, allPoints));
                            }
                        }
                    }
                    // Posted whether or not a route was fetched, so the marker or camera still
                    // updates offline.
                    this.homeActivity.runOnUiThread(new HomeActivity$66$2(this, allPoints, pathPoints));
                } catch (Exception e) {
                    // An exception above, including one from the fetch, also skips posting the
                    // marker step.
                    e.printStackTrace();
                }
            }

            HomeActivity$66(HomeActivity homeActivity, LatLng latLng, List routePoints, boolean fitBounds) {
                this.homeActivity = homeActivity;
                this.latLng = latLng;
                this.routePoints = routePoints;
                this.fitBounds = fitBounds;
            }
        }
