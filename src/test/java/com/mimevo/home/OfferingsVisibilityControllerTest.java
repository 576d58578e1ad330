package com.mimevo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * Job 10: on the rides home the offerings the user may see are asked for where the device is,
 * and again when it moves; away from a served city the food offerings go.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferingsVisibilityControllerTest {

    @Test
    public void offeringsFollowTheRiderAcrossCities() throws Exception {
        StubServer server = StubServer.start();
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(device).simulateLocation(fix(30.7333, 76.7794));
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000062", "Ira");
        RecyclerView tiles = home.findViewById(R.id.rvOfferings);
        StartTestSupport.waitFor("the tiles", StartTestSupport.STEP, () -> tiles.findViewHolderForAdapterPosition(0) != null);
        StartTestSupport.tapShown(tiles.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(HomeActivity.class, StartTestSupport.follow(home).getClass());
        StartTestSupport.waitFor("the visibility here", StartTestSupport.STEP, () -> asked(server, "30.7333"));
        StartTestSupport.waitFor("the offerings here", StartTestSupport.STEP, () -> Data.userData.getMealsEnabled() == 1);

        shadowOf(device).simulateLocation(fix(19.076, 72.8777)); // a city without the food offerings
        StartTestSupport.waitFor("the visibility there", StartTestSupport.STEP, () -> asked(server, "19.076"));
        StartTestSupport.waitFor("the offerings to follow", StartTestSupport.STEP, () -> Data.userData.getMealsEnabled() == 0);
        assertEquals(0, Data.userData.getFreshEnabled());
    }

    private static boolean asked(StubServer server, String latitude) {
        return server.received().stream().anyMatch(r -> r.path.equals("/offering_visibility") && latitude.equals(r.param("latitude")));
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
