package product.clicklabs.jugnoo.home.schedulerides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.databinding.ListItemUpcomingRideBinding;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 26: the scheduled rides are listed, and one is cancelled after confirming. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingRidesActivityTest {

    @Test
    public void scheduledRideIsListedAndCancelled() throws Exception {
        StubServer server = StubServer.start();
        CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000026", "Early Bird");
        int pickupId = HistoryEndpoints.addScheduledRide(user.accessToken, "Rose Garden", "Bus Stand", "2026-12-20 04:30:00");

        UpcomingRidesActivity activity = Robolectric.buildActivity(UpcomingRidesActivity.class).setup().get();
        StartTestSupport.waitForRequest(server, "/get_scheduled_rides");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StartTestSupport.waitFor("the scheduled row", 10000, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        assertTrue(StartTestSupport.visibleText(list).contains("Rose Garden"));

        ListItemUpcomingRideBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        row.rideIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        StubServer.Request cancel = StartTestSupport.waitForRequest(server, "/delete_schedule_ride");
        assertEquals(String.valueOf(pickupId), cancel.param("pickup_id"));
        assertTrue(HistoryEndpoints.scheduledRides(user.accessToken).isEmpty());
    }
}
