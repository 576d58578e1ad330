package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.AcceptRequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request.RequestedRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.response.RequestedRideCore;
import stubserver.StubServer;

/** Job 34: the driver sees the passengers' requests and accepts one. */
@RunWith(RobolectricTestRunner.class)
public class RequestedRidesViewModelTest {

    @Test
    public void driverSeesRequestsAndAcceptsOne() {
        StubServer server = CarpoolTestSupport.server();
        RequestedRidesViewModel viewModel = new RequestedRidesViewModel();

        viewModel.loadRequestedRide(new RequestedRideRequest("token-34", "en", 1), false);
        ArrayList<RequestedRideCore> rides = CarpoolTestSupport.await(viewModel.getRequestedRides());

        assertEquals("Asha", rides.get(0).getRequestInfos().get(0).getUserInfo().getName());
        assertTrue(server.last("cp/fetch_scheduled_rides").body.contains("\"show_requested\":1"));

        viewModel.acceptRequestedRide(new AcceptRequestedRideRequest("token-34", rides.get(0).getEngagementId()), false, false);
        CarpoolTestSupport.await(viewModel.getAcceptResponse());

        assertTrue(server.last("cp/accept_request").body.contains("\"engagement_id\":\"701\""));
    }
}
