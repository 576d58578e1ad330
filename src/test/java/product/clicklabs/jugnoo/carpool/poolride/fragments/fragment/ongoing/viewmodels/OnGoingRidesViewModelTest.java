package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.BookOnGoingRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.request.OnGoingRidesRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.models.response.OnGoingRideCore;
import stubserver.StubServer;

/** Job 33: the rider searches carpool rides towards a destination and books one. */
@RunWith(RobolectricTestRunner.class)
public class OnGoingRidesViewModelTest {

    @Test
    public void searchShowsRidesToTheDestinationAndBookingRefetchesThem() {
        StubServer server = CarpoolTestSupport.server();
        OnGoingRidesViewModel viewModel = new OnGoingRidesViewModel();
        UserLocations destination = new UserLocations(30.7410, 76.7680, "Rose Garden");
        OnGoingRidesRequest search = new OnGoingRidesRequest("token-33", null, destination, 2, null, 0, null);

        viewModel.loadOnGoingRides(search, false);
        ArrayList<OnGoingRideCore> rides = CarpoolTestSupport.await(viewModel.getOngoingRides());

        assertEquals("Rose Garden", rides.get(0).getDestination().getAddress());
        assertTrue(server.last("cp/fetch_active_rides").body.contains("\"seats_required\":2"));

        viewModel.getOngoingRides().setValue(null);
        viewModel.bookRide(new BookOnGoingRideRequest("token-33", null, destination, 2, null, 0, null,
                rides.get(0).getRouteId()), false);
        CarpoolTestSupport.await(viewModel.getOngoingRides());

        assertTrue(server.last("cp/book_ride").body.contains("\"route_id\":11"));
        assertEquals(2, countPath(server, "cp/fetch_active_rides"));
    }

    private static int countPath(StubServer server, String path) {
        int n = 0;
        for (StubServer.Request r : server.received()) {
            if (r.path.equals("/" + path)) n++;
        }
        return n;
    }
}
