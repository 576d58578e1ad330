/*
 * Follows the offerings shown on the rides home as the device location changes. Locations are fed
 * through Robolectric's shadow LocationManager, and the main looper is idled so that time passes
 * between fixes. After each move the test waits for an offering_visibility request carrying the
 * new latitude, then checks the meals and fresh flags in Data.userData and whether the offerings
 * button is shown. The helpers build complete GPS fixes, move the pickup on the search's map, and
 * search the stub server's received requests by path and latitude.
 */
package com.mimevo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * On the rides home the offerings the user may see are asked for where the device is,
 * and again when it moves; away from a served city the food offerings go, and the offerings
 * button follows each answer, even when the vehicles of that place (whose answer carries its
 * offerings too) came first.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferingsVisibilityControllerTest {

    @Test
    public void offeringsFollowTheRiderAcrossCities() throws Exception {
        StubServer server = StubServer.start();
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The first fix is set before login, so the rides home has a location as soon as it opens.
        shadowOf(device).simulateLocation(fix(30.7333, 76.7794));
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000062", "Ira");
        RecyclerView tiles = home.findViewById(R.id.rvOfferings);
        // The tile list fills in asynchronously, so position 0 has no view holder until it is
        // first laid out.
        StartTestSupport.waitFor("the tiles", StartTestSupport.STEP, () -> tiles.findViewHolderForAdapterPosition(0) != null);
        StartTestSupport.tapShown(tiles.findViewHolderForAdapterPosition(0).itemView);
        // The tile starts a new activity; follow returns it, and here it is the rides home.
        HomeActivity rides = (HomeActivity) StartTestSupport.follow(home);
        // The first visibility request must carry the starting latitude exactly as sent,
        // "30.7333".
        StartTestSupport.waitFor("the visibility here", StartTestSupport.STEP, () -> asked(server, "/offering_visibility", "30.7333"));
        StartTestSupport.waitFor("the offerings here", StartTestSupport.STEP, () -> Data.userData.getMealsEnabled() == 1);
        View button = rides.findViewById(R.id.relativeLayoutFABTest);
        StartTestSupport.waitFor("the offerings button", StartTestSupport.STEP, button::isShown);

        // with a drop picked, the pickup set on the map in a city without the food offerings: the vehicles there are asked for first
        RideTestSupport.searchAndPick(rides, R.id.textViewDrop, "Elante Mall");
        // The pickup is moved to another city while the device stays put, so the vehicle answer
        // for that place arrives before any visibility request for it.
        pickupOnMap(rides, new LatLng(19.076, 72.8777));
        StartTestSupport.waitFor("no rides there", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop())
                .contains(rides.getString(R.string.home_screen_alert_no_rides_here)));
        // The no-rides alert is dismissed so the later location changes act on the home itself.
        RideTestSupport.tap(RideTestSupport.dialogOnTop(), "OK");

        // Time must pass before each new fix, or it is not taken up.
        travel();
        shadowOf(device).simulateLocation(fix(19.076, 72.8777)); // then the rider is there
        // The move counts only once a visibility request carries the new latitude;
        // String.valueOf(19.076) is "19.076".
        StartTestSupport.waitFor("the visibility there", StartTestSupport.STEP, () -> asked(server, "/offering_visibility", "19.076"));
        StartTestSupport.waitFor("the button to follow", StartTestSupport.STEP, () -> !button.isShown());
        // Both food flags drop to 0 along with the hidden button.
        assertEquals(0, Data.userData.getMealsEnabled());
        assertEquals(0, Data.userData.getFreshEnabled());

        travel();
        shadowOf(device).simulateLocation(fix(28.6139, 77.2090)); // Delhi has them
        StartTestSupport.waitFor("the button back", StartTestSupport.STEP, button::isShown);
        // The third place turns meals back on and brings the button back, so the button follows
        // every answer, not just the first.
        assertEquals(1, Data.userData.getMealsEnabled());
    }

    /** The user opens the pickup's search, sets the location on the map, moves the map there and takes its address. */
    private static void pickupOnMap(HomeActivity rides, LatLng place) {
        StartTestSupport.tapShown(rides.findViewById(R.id.textViewPickup));
        View search = rides.findViewById(R.id.containerSearch);
        RecyclerView rows = search.findViewById(R.id.rvRecentSavedLocations);
        StartTestSupport.waitFor("the map row", StartTestSupport.STEP, () -> StartTestSupport.visibleText(rows).contains("Set location on map"));
        RideTestSupport.tap(rows, "Set location on map");
        SupportMapFragment map = (SupportMapFragment) rides.getSupportFragmentManager().findFragmentById(R.id.containerSearch)
                .getChildFragmentManager().findFragmentById(R.id.googleMap);
        // One idle second lets the map settle on the user before the camera is moved, so the move
        // below is the last one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the map centred on the user
        // The camera is moved inside getMapAsync, which hands over the map once it is ready; the
        // idle that follows runs that callback.
        map.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 14f)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first Next takes the map's centre as the pickup; the second below confirms the
        // address shown for it.
        RideTestSupport.tap(search, "Next");
        android.widget.TextView pinAddress = search.findViewById(R.id.etPreAddress);
        StartTestSupport.waitFor("the pin's address", StartTestSupport.STEP, () -> pinAddress.isShown()
                && pinAddress.getText().toString().contains(String.format(java.util.Locale.ENGLISH, "Street at %.4f", place.latitude)));
        RideTestSupport.tap(search, "Next");
        // The helper returns only once the driver search has gone out with the pickup's latitude.
        StartTestSupport.waitFor("the vehicles there", StartTestSupport.STEP, () -> asked(StubServer.start(), "/find_drivers", String.valueOf(place.latitude)));
    }

    /** Time passes as the rider travels (the location comes every 10 s at most). */
    private static void travel() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
    }

    private static boolean asked(StubServer server, String path, String latitude) {
        // The latitude is matched as an exact string, so "19.076" and "19.0760" differ; any
        // received request on the path counts, not only the latest.
        return server.received().stream().anyMatch(r -> r.path.equals(path) && latitude.equals(r.param("latitude")));
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Both the wall-clock time and the elapsed-realtime nanos are set, because Android treats
        // a Location lacking either as incomplete.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
