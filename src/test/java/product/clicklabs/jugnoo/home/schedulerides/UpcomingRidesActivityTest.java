package product.clicklabs.jugnoo.home.schedulerides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 26: the scheduled rides of the menu are listed, and one is cancelled after confirming. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingRidesActivityTest {

    @Test
    public void scheduledRideIsListedAndCancelled() throws Exception {
        product.clicklabs.jugnoo.HomeSwitcherActivity home = StartTestSupport.logIn("9000000026", "Early Bird");
        StubServer server = StubServer.start();
        String token = product.clicklabs.jugnoo.Data.userData.accessToken;
        int pickupId = HistoryEndpoints.addScheduledRide(token, "Rose Garden", "Bus Stand", "2026-12-20 04:30:00");

        Activity rides = Taps.menuRow(home, "Scheduled rides");
        assertTrue(rides instanceof UpcomingRidesActivity);
        RecyclerView list = rides.findViewById(R.id.recyclerView);
        Taps.waitForText(list, "Rose Garden");

        // the row's cancel icon
        ((product.clicklabs.jugnoo.databinding.ListItemUpcomingRideBinding) androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0)))
                .rideIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        StubServer.Request cancel = StartTestSupport.waitForRequest(server, "/delete_schedule_ride");
        assertEquals(String.valueOf(pickupId), cancel.param("pickup_id"));
        StartTestSupport.waitFor("the row to go", StartTestSupport.STEP, () -> !Taps.shows(list, "Rose Garden"));
        assertTrue(HistoryEndpoints.scheduledRides(token).isEmpty());
    }
}
