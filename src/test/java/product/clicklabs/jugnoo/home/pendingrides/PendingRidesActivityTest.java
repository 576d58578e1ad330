package product.clicklabs.jugnoo.home.pendingrides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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

/** Job 27: the pending (no-dispatch) requests of the menu are listed at once, and one is deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
public class PendingRidesActivityTest {

    @Test
    public void pendingRequestsAreListedAndOneDeleted() throws Exception {
        product.clicklabs.jugnoo.HomeSwitcherActivity home = StartTestSupport.logIn("9000000027", "Pending Rider");
        StubServer server = StubServer.start();
        String token = product.clicklabs.jugnoo.Data.userData.accessToken;
        int id = HistoryEndpoints.addPendingRide(token, "Sector 17 Plaza", "City Airport");
        HistoryEndpoints.addPendingRide(token, "Rail Station", "Tech Park");

        Activity pending = Taps.menuRow(home, "Pending rides");
        assertTrue(pending instanceof PendingRidesActivity);
        StartTestSupport.waitForRequest(server, "/get_pending_rides");
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        // The first load shows the list, not the "no pending rides" message.
        Taps.waitForText(list, "Rail Station");
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Sector 17 Plaza", ((TextView) row.findViewById(R.id.pickupAddress)).getText().toString());

        row.findViewById(R.id.statusIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        StubServer.Request delete = StartTestSupport.waitForRequest(server, "/delete_pending_ride");
        assertEquals(String.valueOf(id), delete.param("pending_request_id"));
        StartTestSupport.waitFor("the row to go", 10000, () -> !Taps.shows(list, "Sector 17 Plaza"));
        assertEquals(1, HistoryEndpoints.pendingRides(token).size());
    }
}
