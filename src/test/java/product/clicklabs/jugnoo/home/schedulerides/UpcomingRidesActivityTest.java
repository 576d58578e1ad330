/*
 * Runs the same round twice with a different drop: schedule a ride from the rides home, open it in
 * the switcher's scheduled rides, change its drop, and cancel it. The drop is changed through the
 * modify picker, and the new drop is priced in a confirm dialog. The second round shows that
 * scheduling works again after the first ride was cancelled and its list closed. The picker's
 * result is handed to the list screen with receiveResult. The server's received requests are
 * cleared first, so the wait for the modify request cannot match an earlier one.
 */
package product.clicklabs.jugnoo.home.schedulerides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.home.dialogs.EditDropDialog;
import product.clicklabs.jugnoo.white.R;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/**
 * A ride scheduled from the ride home shows in the drawer's scheduled rides; its drop is changed to a typed
 * place, priced and confirmed, then the ride is cancelled; twice in a row.
 */
@RunWith(RobolectricTestRunner.class)
public class UpcomingRidesActivityTest {

    @Test
    public void rideScheduledFromTheRideHomeIsModifiedAndCancelled() throws Exception {
        StubServer server = StubServer.start();
        HomeActivity home = RideTestSupport.openRides("9000000026", "Early Bird");
        String token = product.clicklabs.jugnoo.Data.userData.accessToken;
        for (String drop : new String[]{"Rock Garden", "Sukhna Lake"}) {
            // Tapping Now in the search and Continue in its dialog sets a scheduled time; back
            // then leaves the search so searchAndPick can open it again from the drop line.
            StartTestSupport.tapShown(home.findViewById(R.id.textViewDrop));
            RideTestSupport.tap(home.findViewById(R.id.containerSearch), "Now");
            RideTestSupport.tap(RideTestSupport.dialogOnTop(), "Continue");
            home.onBackPressed();
            RideTestSupport.searchAndPick(home, R.id.textViewDrop, drop);
            // The fare must be known before the confirm button offers scheduling; its label is the
            // text and the formatted scheduled date on two lines, matched whole.
            StartTestSupport.waitFor("the fare", StartTestSupport.STEP, () -> home.getSelectedRegion().getRegionFare() != null);
            RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Schedule ride\n" + home.getDateFormat().format(home.getScheduledDate()));
            StartTestSupport.waitFor("the confirmation", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop())
                    .contains("Ride scheduled for"));
            RideTestSupport.tap(RideTestSupport.dialogOnTop(), "OK");

            UpcomingRidesActivity rides = (UpcomingRidesActivity) product.clicklabs.jugnoo.history.Taps.menuRow(RideTestSupport.switcher, "Scheduled rides");
            RecyclerView list = rides.findViewById(R.id.recyclerView);
            // The row shows the drop as the server builds the address, with its suffix.
            Taps.waitForText(list, drop + " 1, Stand-in City");
            Taps.assertNoTextsOverlap(Taps.screen(rides));
            // The first picker is closed by its back view to check that it finishes; a second one
            // is then opened for the change.
            Taps.tap(list, "Modify");
            UpcomingRideModifyLocation left = (UpcomingRideModifyLocation) StartTestSupport.follow(rides);
            StartTestSupport.tapShown(left.findViewById(R.id.imageViewBack));
            assertTrue("the picker's back closes it", left.isFinishing());
            Taps.tap(list, "Modify");
            UpcomingRideModifyLocation picker = (UpcomingRideModifyLocation) StartTestSupport.follow(rides);
            assertTrue(StartTestSupport.visibleText(Taps.screen(picker)), Taps.shows(Taps.screen(picker), "Edit Home"));
            picker.getAddressEditText().setText("Rose Park");
            ListView predictions = picker.findViewById(R.id.listViewSearch);
            Taps.waitForText(predictions, "Rose Park 1, Stand-in City");
            // The first prediction is the typed place, as the wait above shows.
            StartTestSupport.tapShown(predictions.getChildAt(0));
            StartTestSupport.waitFor("the picker's result", StartTestSupport.STEP, picker::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            // Back on the rides screen the new drop is priced and the change confirmed.
            server.clearReceived();
            // The picker's own intent serves as the request, and its result intent carries the
            // chosen place to the list screen.
            shadowOf(rides).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            StartTestSupport.waitFor("the confirm dialog", StartTestSupport.STEP, () -> rides.getSupportFragmentManager()
                    .findFragmentByTag(EditDropDialog.class.getSimpleName()) != null);
            View confirm = ((DialogFragment) rides.getSupportFragmentManager().findFragmentByTag(EditDropDialog.class.getSimpleName())).getView();
            String fare = ((android.widget.TextView) confirm.findViewById(R.id.tvEditDropNewFare)).getText().toString();
            // Any digit counts as a priced fare, since its exact amount is not fixed here.
            assertTrue(fare, fare.matches(".*\\d.*"));
            // The confirm is tapped by its own shown text, so the check does not depend on its
            // label.
            Taps.tap(confirm, StartTestSupport.visibleText(confirm.findViewById(R.id.tvEditDropConfirm)).trim());
            assertEquals("Rose Park 1, Stand-in City", StartTestSupport.waitForRequest(server, "/modify_pickup_schedule").param("drop_address"));
            Taps.waitForText(list, "Rose Park 1, Stand-in City");

            // the row's cancel icon, then the confirmation's OK
            View cancel = ((product.clicklabs.jugnoo.databinding.ListItemUpcomingRideBinding) androidx.databinding.DataBindingUtil
                    .getBinding(list.getChildAt(0))).rideIcon;
            StartTestSupport.tapShown(cancel);
            RideTestSupport.tap(RideTestSupport.dialogOnTop(), "OK");
            StartTestSupport.waitForRequest(server, "/delete_schedule_ride");
            StartTestSupport.waitFor("the row to go", StartTestSupport.STEP, () -> !Taps.shows(list, "Rose Park"));
            // The server keeps no scheduled ride once the row is gone.
            assertTrue(HistoryEndpoints.scheduledRides(token).isEmpty());
            View back = rides.findViewById(R.id.ivBack);
            StartTestSupport.tapShown(back);
            // The list screen finishes here, and the next round opens a new one through the menu.
            assertTrue(rides.isFinishing());
        }
    }
}
