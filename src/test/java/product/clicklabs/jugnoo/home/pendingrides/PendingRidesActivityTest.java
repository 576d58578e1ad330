/*
 * With the account's ride dispatcher turned off on the stub server, asks for a ride from the rides
 * home and reads the pickup address the app shows. It then checks that the server's dialog says
 * the ride from that pickup is pending and that exactly one pending ride is stored. The pending
 * rides are then opened from the switcher's menu, the row's pickup is compared with the one read
 * before, and the ride is deleted through the row's status icon and the confirm dialog. Finally it
 * checks the id sent, the row's removal and the server's empty list.
 */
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

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.WayInSteps;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/**
 * With the dispatcher off for the account, a ride asked for in the ride home waits as a pending ride; the
 * pending rides of the menu list it at once, and it is deleted after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingRidesActivityTest {

    @Test
    public void requestWithTheDispatcherOffIsListedAndDeleted() throws Exception {
        StubServer server = StubServer.start();
        // Set before openRides logs in, so the account carries it from its first answer.
        WayInSteps.account("9000000027").rideDispatcherDisabled = true;
        HomeActivity rides = RideTestSupport.openRides("9000000027", "Pending Rider");
        RideTestSupport.searchAndPick(rides, R.id.textViewDrop, "Elante Mall");
        TextView pickupLine = rides.findViewById(R.id.textViewPickup);
        // The pickup line fills in later; waiting for its text keeps a placeholder from being read
        // as the pickup.
        StartTestSupport.waitFor("the pickup's address", StartTestSupport.STEP, () -> pickupLine.getText().toString().startsWith("Street at"));
        String pickup = pickupLine.getText().toString();
        RideTestSupport.tap(rides.findViewById(R.id.containerConfirm), "Confirm request");
        StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
        assertTrue(request.param("sub_region_id") != null);
        // The dialog's text must name the exact pickup read from the line above.
        StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop()).contains("from " + pickup + " is pending"));
        String token = Data.userData.accessToken;
        assertEquals(1, HistoryEndpoints.pendingRides(token).size());
        // The server's id for the pending ride, compared later with the id the delete request
        // sends.
        Object id = HistoryEndpoints.pendingRides(token).get(0).get("id");

        // The menu is reached through the switcher, which is still open under the rides home.
        Activity pending = product.clicklabs.jugnoo.history.Taps.menuRow(RideTestSupport.switcher, "Pending rides");
        assertTrue(pending instanceof PendingRidesActivity);
        StartTestSupport.waitForRequest(server, "/get_pending_rides");
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        // The first load shows the list, not the "no pending rides" message.
        Taps.waitForText(list, "Elante Mall");
        assertEquals(View.VISIBLE, list.getVisibility());
        // The server holds exactly one pending ride, so child 0 is its row.
        View row = list.getChildAt(0);
        assertEquals(pickup, ((TextView) row.findViewById(R.id.pickupAddress)).getText().toString());

        StartTestSupport.tapShown(row.findViewById(R.id.statusIcon));
        // The latest dialog is the confirmation the status icon just opened.
        StartTestSupport.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        StubServer.Request delete = StartTestSupport.waitForRequest(server, "/delete_pending_ride");
        // The id is held as an Object, so it is turned into a string to compare with the request
        // parameter.
        assertEquals(String.valueOf(id), delete.param("pending_request_id"));
        StartTestSupport.waitFor("the row to go", StartTestSupport.STEP, () -> !Taps.shows(list, "Elante Mall"));
        assertTrue(HistoryEndpoints.pendingRides(token).isEmpty());
    }
}
