package product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerFeedbackRequest;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.response.CustomerFeedbackResponse;
import stubserver.StubServer;

/** Job 37: the passenger rates the carpool driver. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCarPoolFeedbackViewModelTest {

    @Test
    public void ratingReachesTheServerAndTheReplyIsPosted() {
        StubServer server = CarpoolTestSupport.server();
        CustomerCarPoolFeedbackViewModel viewModel = new CustomerCarPoolFeedbackViewModel();

        viewModel.submitFeedback(new CustomerFeedbackRequest("737", 4, "Smooth ride", ""), false);
        CustomerFeedbackResponse response = CarpoolTestSupport.await(viewModel.getFeedbackResponse());

        String body = server.last("cp/rate_driver").body;
        assertTrue(body.contains("\"rating\":4"));
        assertTrue(body.contains("\"feedback\":\"Smooth ride\""));
        assertEquals("Rated 4 stars", response.getMessage());
    }
}
