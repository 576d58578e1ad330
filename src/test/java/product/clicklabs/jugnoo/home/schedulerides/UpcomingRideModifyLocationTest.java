package product.clicklabs.jugnoo.home.schedulerides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.dialogs.EditDropDialog;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 26: a scheduled ride's drop is changed from the drawer's scheduled rides: the typed place is picked, priced, confirmed, and the list shows the new drop. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingRideModifyLocationTest {

    @Test
    public void typedPlaceBecomesTheNewDrop() throws Exception {
        product.clicklabs.jugnoo.HomeSwitcherActivity home = StartTestSupport.logIn("9000000126", "Late Riser");
        StubServer server = StubServer.start();
        String token = product.clicklabs.jugnoo.Data.userData.accessToken;
        int pickupId = HistoryEndpoints.addScheduledRide(token, "Rose Garden", "Bus Stand", "2026-12-20 04:30:00");

        UpcomingRidesActivity rides = (UpcomingRidesActivity) Taps.menuRow(home, "Scheduled rides");
        RecyclerView list = rides.findViewById(R.id.recyclerView);
        Taps.waitForText(list, "Rose Garden");
        list.getChildAt(0).findViewById(R.id.tvModify).performClick();

        UpcomingRideModifyLocation picker = (UpcomingRideModifyLocation) StartTestSupport.follow(rides);
        assertTrue(StartTestSupport.visibleText(Taps.screen(picker)), Taps.shows(Taps.screen(picker), "Edit Home"));
        picker.getAddressEditText().setText("Rose Park");
        StartTestSupport.waitForRequest(server, "/google/maps/api/place/autocomplete/json");
        ListView predictions = picker.findViewById(R.id.listViewSearch);
        Taps.waitForText(predictions, "Rose Park 1, Stand-in City");
        predictions.getChildAt(0).performClick();
        StartTestSupport.waitFor("the picker's result", StartTestSupport.STEP, picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Back on the rides screen the new drop is priced and the change confirmed.
        shadowOf(rides).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        StartTestSupport.waitForRequest(server, "/fare_estimate");
        StartTestSupport.waitFor("the confirm dialog", StartTestSupport.STEP, () -> confirmDialog(rides) != null);
        DialogFragment dialog = confirmDialog(rides);
        assertTrue(Taps.shows(dialog.getView(), "Rose Park 1, Stand-in City"));
        // the estimate for the new drop
        String fare = ((android.widget.TextView) dialog.getView().findViewById(R.id.tvEditDropNewFare)).getText().toString();
        assertTrue(fare, fare.matches(".*\\d.*"));
        server.clearReceived();
        dialog.getView().findViewById(R.id.tvEditDropConfirm).performClick();

        StubServer.Request modify = StartTestSupport.waitForRequest(server, "/modify_pickup_schedule");
        assertEquals(String.valueOf(pickupId), modify.param("pickup_id"));
        // The list is fetched again and the ride now goes to the new drop.
        StartTestSupport.waitForRequest(server, "/get_scheduled_rides");
        Taps.waitForText(list, "Rose Park 1, Stand-in City");
        assertTrue(!Taps.shows(list, "Bus Stand"));
    }

    private static DialogFragment confirmDialog(UpcomingRidesActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(EditDropDialog.class.getSimpleName());
        return f != null && f.getView() != null ? (DialogFragment) f : null;
    }
}
