package product.clicklabs.jugnoo.home.pendingrides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 27: the pending (no-dispatch) requests are listed, and one can be deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
public class PendingRidesActivityTest {

    @Test
    public void pendingRequestIsListedAndDeleted() throws Exception {
        StubServer server = StubServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        CoreEndpoints.User user = StartTestSupport.session(context, "9000000027", "Pending Rider");
        int id = HistoryEndpoints.addPendingRide(user.accessToken, "Sector 17 Plaza", "City Airport");

        PendingRidesActivity activity = Robolectric.buildActivity(PendingRidesActivity.class).setup().get();
        StartTestSupport.waitForRequest(server, "/get_pending_rides");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StartTestSupport.waitFor("the pending row", 10000, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("Sector 17 Plaza", ((TextView) row.findViewById(R.id.pickupAddress)).getText().toString());
        assertEquals("City Airport", ((TextView) row.findViewById(R.id.dropAddress)).getText().toString());

        row.findViewById(R.id.statusIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        StubServer.Request delete = StartTestSupport.waitForRequest(server, "/delete_pending_ride");
        assertEquals(String.valueOf(id), delete.param("pending_request_id"));
        assertEquals("-1", delete.param("status"));
        assertTrue(HistoryEndpoints.pendingRides(user.accessToken).isEmpty());
    }
}
