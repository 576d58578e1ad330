/*
 * UI-thread step that the outer runnable posts on every run. It either fits the camera or animates
 * the driver marker. With no driver marker, or with fewer than two outer route points, it clears
 * marker animation. Then, only if fitBounds is set, it zooms to the driver's location plus the
 * collected points. Otherwise it stops any running animation and moves the marker along the outer
 * runnable's route points.
 */
package product.clicklabs.jugnoo.home;

import android.graphics.Color;

import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.LatLngInterpolator;
import product.clicklabs.jugnoo.utils.MarkerAnimation;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

        class HomeActivity$66$2 implements Runnable {
            final HomeActivity$66 outer;
            final List allPoints;
            final List pathPoints;

            @Override
            public void run() {
                try {
                    // Any of the three conditions leads to the zoom-only path; a single route
                    // point is not enough to animate along.
                    if (this.outer.homeActivity.driverMarker == null || this.outer.routePoints == null || this.outer.routePoints.size() <= 1) {
                        MarkerAnimation.clearAnimation();

                        if (this.outer.fitBounds) {
                            if (this.outer.routePoints != null) {
                                // allPoints may already hold points added by the route-drawing
                                // step, so some appear twice, which doesn't change the bounds.
                                allPoints.addAll(this.outer.routePoints);
                            }
                            if (pathPoints != null) {
                                allPoints.addAll(pathPoints);
                            }

                            // Only a visible driver path adds its points to the bounds.
                            if (this.outer.homeActivity.driverPathPolyline != null && this.outer.homeActivity.driverPathPolyline.isVisible()) {
                                allPoints.addAll(this.outer.homeActivity.driverPathPolyline.getPoints());
                            }
                            HomeActivity.zoomToPoints(this.outer.homeActivity, Data.autoData.getDriverInfo().location, allPoints, 0);
                        }
                        return;
                    }

                    // Stays 0 when no pickup point is stored; otherwise it takes the path polyline
                    // color resource.
                    int color = 0;
                    if(Data.autoData.getPickupLatLng() != null) {
                        color = this.outer.homeActivity.getResources().getColor(R.color.google_path_polyline_color);
                    }
                    // Any running animation is stopped before a new one starts along the latest
                    // route.
                    MarkerAnimation.stopAnimation();
                    // Only a stored value of exactly 1 turns on the covered path; the default 0
                    // covers a missing preference.
                    boolean showCoveredPath = Prefs.with(this.outer.homeActivity).getInt("show_ride_covered_path", 0) == 1;
                    // Red and the color above are passed with a width of 5 times the screen ratio,
                    // along with the activity's animation time and callback.
                    MarkerAnimation.animateMarkerAlongPath(this.outer.homeActivity.driverMarker, this.outer.routePoints, new LatLngInterpolator.LinearFixed(),
                            showCoveredPath, this.outer.homeActivity.map,
                            Color.RED, color, 5 * ASSL.minRatio(), HomeActivity.getMarkerAnimationTime(this.outer.homeActivity), false,
                            HomeActivity.getMarkerAnimationCallback(this.outer.homeActivity));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            HomeActivity$66$2(HomeActivity$66 outer, List allPoints, List pathPoints) {
                this.outer = outer;
                this.allPoints = allPoints;
                this.pathPoints = pathPoints;
            }
        }
