/*
 * Sends the user's location to the offering visibility API and passes the result to the host
 * screen, with at most one request running at a time. updateLocation records each new location but
 * only starts a call when none is running; when a call succeeds, it compares the location it asked
 * for with the latest one and asks again if they differ. A FreshActivity host gets the data
 * directly, while other hosts pass it to the offerings button and then refresh the menu bar.
 */
package com.mimevo.home;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.HashMap;

import product.clicklabs.jugnoo.home.FABViewTest;
import product.clicklabs.jugnoo.home.MenuBar;
import product.clicklabs.jugnoo.retrofit.OfferingsVisibilityResponse;

/**
 * Triggers the "offering visibility" API
 */
public class OfferingsVisibilityController {


    private Activity activity;
    /**
     * Reused for every request; only latitude and longitude are overwritten each time.
     */
    private HashMap<String, String> params;

    /**
     * Set when a call starts and cleared in onSuccess and each failure callback, so updateLocation
     * returns early while a call is pending.
     */
    private boolean requestInFlight;
    /**
     * Location of the last answered request; after a success it is compared with lastLocation to
     * spot moves made in the meantime.
     */
    private LatLng pendingLocation;
    /**
     * Most recent location passed to updateLocation, including ones that arrived while a call was
     * running.
     */
    private LatLng lastLocation;

    private FABViewTest fabView;
    private MenuBar menuBar;

    public OfferingsVisibilityController(Activity activity, LatLng pendingLocation,
                                         FABViewTest fabView, MenuBar menuBar) {
        this.activity = activity;
        this.fabView = fabView;
        this.pendingLocation = pendingLocation;
        this.menuBar = menuBar;
        params = new HashMap<>();
    }

    public void updateLocation(final LatLng location){
        if(location == null){
            return;
        }
        lastLocation = location;
        if(requestInFlight){
            return;
        }
        params.put("latitude", String.valueOf(location.latitude));
        params.put("longitude", String.valueOf(location.longitude));
        requestInFlight = true;
        // asked in the background as the location moves: no loader over the host's screen
        new ApiCommon<OfferingsVisibilityResponse>(activity).showLoader(false).execute(params, ApiName.OFFERING_VISBILITY_API, new APICommonCallback<OfferingsVisibilityResponse>() {
            @Override
            public void onSuccess(OfferingsVisibilityResponse data, String message, int flag) {
                requestInFlight = false;
                pendingLocation = location;
                if(activity instanceof FreshActivity) {
                    ((FreshActivity)activity).updateOfferingsVisibility(data.getData());
                } else if (fabView != null && fabView.onOfferingsChanged(data.getData()) && menuBar != null) {
                    // the host's offerings button took the new offerings; its menu follows
                    menuBar.refreshMenu();
                }
                // the location changed while the request was running, so ask again for the latest one
                if(!pendingLocation.equals(lastLocation)){
                    updateLocation(lastLocation);
                }
            }

            @Override
            public boolean onError(OfferingsVisibilityResponse offeringsVisibilityResponse, String message, int flag) {
                // Failure paths only clear the flag and do not ask again, so a location received
                // during a failed call is sent on the next updateLocation.
                requestInFlight = false;
                return true;
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onException(Exception exception) {
                requestInFlight = false;
                return true;
            }

            @Override
            public boolean onFailure(Exception exception) {
                requestInFlight = false;
                return true;
            }

            @Override
            public boolean onNotConnected() {
                requestInFlight = false;
                return true;
            }
        });
    }





}
