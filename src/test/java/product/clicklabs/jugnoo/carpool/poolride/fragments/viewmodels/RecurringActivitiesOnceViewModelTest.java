package product.clicklabs.jugnoo.carpool.poolride.fragments.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.RecurringOnceRequest;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.ReccuringOnceResponse;
import stubserver.StubServer;

/** Job 38: the driver repeats a carpool ride on picked dates. */
@RunWith(RobolectricTestRunner.class)
public class RecurringActivitiesOnceViewModelTest {

    @Test
    public void pickedDatesAreSentAndTheScheduleIsPosted() {
        StubServer server = CarpoolTestSupport.server();
        RecurringActivitiesOnceViewModel viewModel = new RecurringActivitiesOnceViewModel();

        viewModel.setRecurringOnce(new RecurringOnceRequest("38",
                new ArrayList<>(Arrays.asList("2026-12-20 09:00", "2026-12-21 09:00"))), false);
        ReccuringOnceResponse response = CarpoolTestSupport.await(viewModel.getOnceResponse());

        assertTrue(server.last("cp/create_recurring_ride").body.contains("\"session_id\":\"38\""));
        assertEquals("Ride scheduled on 2 dates", response.getMessage());
    }
}
