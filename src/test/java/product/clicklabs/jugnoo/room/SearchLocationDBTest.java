/*
 * Picks a drop place through the search, then picks it again from the recent list. The requests
 * received show that the second time only the fare estimate goes out. The first pick must call
 * directions, so the later null checks show a real difference. Clearing the server's record
 * between the picks makes those nulls mean that no new place-details or directions call was made.
 */
package product.clicklabs.jugnoo.room;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * A place picked in the ride search is kept (SearchLocationDao) and listed as a recent
 * place, and its route is kept (DirectionsPathDao): picked again, place and route come from the
 * device's databases and only the fare is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationDBTest {

    @Test
    public void aPickedPlaceIsRecentAndItsRouteIsCached() throws Exception {
        HomeActivity home = RideTestSupport.openRides("9000000069", "Ira");
        StubServer server = StubServer.start();
        RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Elante Mall");
        StartTestSupport.waitForRequest(server, "/fare_estimate");
        assertNotNull(server.last("/google/maps/api/directions/json"));

        StartTestSupport.tapShown(home.findViewById(R.id.textViewDrop));
        View search = home.findViewById(R.id.containerSearch);
        // Waits until the recent list shows the saved entry, whose label is what the second tap
        // targets.
        Taps.waitForText(search.findViewById(R.id.rvRecentSavedLocations), "Elante Mall 1");
        server.clearReceived();
        Taps.tap(search, "Elante Mall 1");
        StartTestSupport.waitForRequest(server, "/fare_estimate");
        assertNull(server.last("/google/maps/api/place/details/json"));
        assertNull(server.last("/google/maps/api/directions/json"));
    }
}
