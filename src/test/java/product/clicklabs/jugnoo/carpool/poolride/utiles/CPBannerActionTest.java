package product.clicklabs.jugnoo.carpool.poolride.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.CarPoolingRideSummary;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.fragment.viewmodels.CustomerTrackingFragmentViewModels;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.models.request.CustomerHistoryRequest;
import stubserver.StubServer;

/** Job 36: the passenger's carpool ride summary read from the server drives the home banner. */
@RunWith(RobolectricTestRunner.class)
public class CPBannerActionTest {

    @Test
    public void acceptedRequestShowsTheAcceptedBanner() {
        StubServer server = CarpoolTestSupport.server();
        CustomerTrackingFragmentViewModels viewModel = new CustomerTrackingFragmentViewModels();
        viewModel.fetchHistory(new CustomerHistoryRequest("736"), false);
        CarPoolingRideSummary summary = CarpoolTestSupport.await(viewModel.getRideSummary());
        assertTrue(server.last("cp/passenger_history").body.contains("\"engagement_id\":\"736\""));

        Activity activity = Robolectric.setupActivity(Activity.class);
        CardView card = new CardView(activity);
        TextView text = new TextView(activity);
        card.setVisibility(View.GONE);
        CPBannerAction.INSTANCE.updateBanner(activity, card, text, summary.getScheduledRides().get(0));

        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(activity.getString(product.clicklabs.jugnoo.white.R.string.carpool_screen_tv_cp_request_accepted),
                text.getText().toString());
    }
}
