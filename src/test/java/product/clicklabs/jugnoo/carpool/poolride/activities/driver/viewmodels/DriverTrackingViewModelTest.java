package product.clicklabs.jugnoo.carpool.poolride.activities.driver.viewmodels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary;
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.CustomerStartRideRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverHistoryRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request.DriverStartRideRequest;
import product.clicklabs.jugnoo.utils.CustomerCarPoolStatus;
import product.clicklabs.jugnoo.utils.DriverCarPoolStatus;

/** Job 35: the driver starts the carpool ride and picks up a passenger; the ride then reads started. */
@RunWith(RobolectricTestRunner.class)
public class DriverTrackingViewModelTest {

    @Test
    public void startingTheRideAndThePassengerShowsInTheRide() {
        CarpoolTestSupport.server();
        DriverTrackingViewModel viewModel = new DriverTrackingViewModel();
        UserLocations here = new UserLocations(30.70, 76.80, "");

        viewModel.requestDriverStartRide(new DriverStartRideRequest("35", here), false);
        CarpoolTestSupport.await(viewModel.getDriverStartRideResponse());
        viewModel.requestCustomerStartRide(new CustomerStartRideRequest("702", here), false);
        CarpoolTestSupport.await(viewModel.getCustomerStartRideResponse());
        viewModel.requestDriverHistory(new DriverHistoryRequest("35"), false);
        CarPoolingRideSummary summary = CarpoolTestSupport.await(viewModel.getRideSummary());

        assertEquals(35, summary.getScheduledRides().get(0).getSessionId());
        assertEquals(DriverCarPoolStatus.STARTED.getType(), summary.getScheduledRides().get(0).getStatus());
        assertEquals(CustomerCarPoolStatus.STARTED.getType(),
                summary.getScheduledRides().get(0).getActiveRequests().get(0).getEngagementInfo().getStatus());
    }
}
