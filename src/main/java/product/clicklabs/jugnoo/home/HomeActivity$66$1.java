/*
 * UI-thread step that shows the ETA and draws the driver's route from the first directions result.
 * It divides the result's route duration by 60, sends it to the engaged layout fragment and stores
 * it in auto data. If the activity wants the driver path, it rebuilds the driver path options and
 * sometimes first draws a separate route decoded from a stored string. It then adds the points,
 * copies them into the shared allPoints list and swaps the old driver path polyline for the new
 * one. The outer runnable posts this step before its marker step, so the marker step can use
 * allPoints when zooming to bounds.
 */
package product.clicklabs.jugnoo.home;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.home.fragments.EngagedLayoutFragment;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.white.R;

        class HomeActivity$66$1 implements Runnable {
            final HomeActivity$66 outer;
            /**
             * Holds the directions path points passed in by the outer runnable, not the outer's
             * own routePoints field, which the code below also reads.
             */
            final List routePoints;
            final ArrayList results;
            final List allPoints;

            @Override
            public void run() {
                try {
                    EngagedLayoutFragment engagedLayoutFragment = this.outer.homeActivity.getEngagedLayoutFragment();
                    if (engagedLayoutFragment != null) {
                        if (((JungleApisImpl.DirectionsResult) results.get(0)).getRouteInfo() != null) {
                            // The duration is divided by 60.0 and truncated toward zero: a
                            // duration of 425 gives 7.08, cast to 7, text "7".
                            String time = "" + ((int) (((JungleApisImpl.DirectionsResult) results.get(0)).getRouteInfo().getDuration() / 60.0));
                            engagedLayoutFragment.updateEtaText(HomeActivity.passengerScreenMode, time);
                            if (Data.autoData != null) {
                                // The same minute text is kept in auto data through
                                // setVehicleName.
                                Data.autoData.setVehicleName(time);
                            }
                        }
                    }

                    if (this.outer.homeActivity.shouldShowDriverPath()) {
                        // A fresh options object each run, so points from an earlier run are not
                        // carried over.
                        this.outer.homeActivity.driverPathOptions = new PolylineOptions();
                        // Two-layer branch: taken only when ride path mode is positive, the city
                        // name string is non-empty and there are no multi-destinations; that
                        // string is decoded below as an encoded polyline.
                        if (Data.getRidePathMode(this.outer.homeActivity) > 0 && Data.autoData.getCityName() != null
                                && !Data.autoData.getCityName().isEmpty()
                                && Data.autoData.getMultiDestinations().size() <= 0) {
                            // The earlier route polyline is removed first, so repeated runs don't
                            // stack copies on the map.
                            if (HomeActivity.getRoutePolyline(this.outer.homeActivity) != null) {
                                HomeActivity.getRoutePolyline(this.outer.homeActivity).remove();
                            }

                            // In this branch the driver path gets the green color and a fixed
                            // z-index of 10, while the decoded route below uses the activity's
                            // path z-index.
                            this.outer.homeActivity.driverPathOptions.width(8 * ASSL.minRatio()).color(
                                            ContextCompat.getColor(this.outer.homeActivity, R.color.google_path_polyline_color_green))
                                    .geodesic(true)
                                    .zIndex(10);


                            PolylineOptions options = new PolylineOptions();
                            options.width(8 * ASSL.minRatio()).color(
                                            ContextCompat.getColor(this.outer.homeActivity, R.color.google_path_polyline_color))
                                    .geodesic(true)
                                    .zIndex(HomeActivity.getPathZIndex(this.outer.homeActivity));

                            options.addAll(MapUtils.decodePolyline(Data.autoData.getCityName()));
                            // The new polyline is stored back on the activity so the next run can
                            // remove it.
                            HomeActivity.setRoutePolyline(this.outer.homeActivity, this.outer.homeActivity.map.addPolyline(options));
                        } else {
                            this.outer.homeActivity.driverPathOptions.width(8 * ASSL.minRatio()).color(
                                            ContextCompat.getColor(this.outer.homeActivity, R.color.google_path_polyline_color))
                                    .geodesic(true)
                                    .zIndex(HomeActivity.getPathZIndex(this.outer.homeActivity));
                        }
                        // With two or more outer route points, the last one is added first, so the
                        // path starts at it and then runs through the directions points; for an
                        // outer route of 3 points, index 2 is added.
                        if (this.outer.routePoints != null && this.outer.routePoints.size() > 1) {
                            this.outer.homeActivity.driverPathOptions.add(
                                    (LatLng) this.outer.routePoints.get(this.outer.routePoints.size() - 1));
                        }
                        // Each point goes both into the polyline options and into allPoints, which
                        // the marker step later uses for zoom bounds.
                        for (LatLng latLng : (List<LatLng>) routePoints) {
                            this.outer.homeActivity.driverPathOptions.add(latLng);
                            allPoints.add(latLng);
                        }

                        // The previous driver path is removed before adding the new one, so only
                        // one is shown.
                        if (this.outer.homeActivity.driverPathPolyline != null) {
                            this.outer.homeActivity.driverPathPolyline.remove();
                        }
                        this.outer.homeActivity.driverPathPolyline = this.outer.homeActivity.map.addPolyline(this.outer.homeActivity.driverPathOptions);
                    }

                } catch (Exception e) {
                    // Any exception stops the rest of the drawing and is only printed.
                    e.printStackTrace();
                }
            }

            /**
             * Argument order differs from field order, and the outer runnable passes its fetched
             * path points as routePoints here.
             */
            HomeActivity$66$1(HomeActivity$66 outer, ArrayList results, List routePoints, List allPoints) {
                this.outer = outer;
                this.results = results;
                this.routePoints = routePoints;
                this.allPoints = allPoints;
            }
        }
