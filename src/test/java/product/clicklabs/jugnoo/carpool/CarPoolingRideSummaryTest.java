/*
 * Builds carpool rides directly in CarpoolEndpoints' state, then walks the
 * RideTransactionsActivity history to check what its rows, their overflow menus and the ride
 * summary do with those rides. Each test logs in before touching the endpoints, because
 * CarpoolTestSupport.token() reads the token of the logged-in user. The rides are set up before
 * History is opened. Menu choices are made by calling the popup's click listener through
 * Robolectric's ShadowPopupMenu. Outcomes are read both from endpoint state (statuses, ride
 * counts, ratings) and from the list's visible text.
 */
package product.clicklabs.jugnoo.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolFeedbackActivity;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.support.SupportMailActivity;
import product.clicklabs.jugnoo.utils.CarPoolingStatusUtils;
import product.clicklabs.jugnoo.white.R;
import stubserver.CarpoolEndpoints;
import stubserver.StubServer;

/**
 * From the carpool rows of the history: the ride summary lists a driver's
 * stops, and after the ride he rates his passenger there and asks for help; a driver cancels his
 * scheduled ride on its summary and schedules the return trip from the row's menu; his scheduled
 * ride is repeated once on a picked date from the row's menu, twice, and each new ride joins the
 * list; a passenger cancels her requested ride from the row's menu (the home banner takes her to
 * the history).
 */
@RunWith(RobolectricTestRunner.class)
public class CarPoolingRideSummaryTest {

    /**
     * The list is looked up on every call, so the conditions inside waits read whatever list view
     * the history holds at that moment.
     */
    private static RecyclerView rides(RideTransactionsActivity history) {
        return history.findViewById(R.id.recyclerViewRideTransactions);
    }

    @Test
    public void driverRatesHisPassengerFromTheRideSummary() throws Exception {
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003601", "Vikram");
        int session = CarpoolEndpoints.offerRide(CarpoolTestSupport.token());
        // requestSeat returns the engagement id, which is used both to end this passenger's ride
        // and later to read the rating she was given.
        int asha = CarpoolEndpoints.requestSeat(session, CarpoolEndpoints.ASHA);
        CarpoolEndpoints.setPassengerStatus(asha, CarpoolEndpoints.P_ENDED);
        // Both the passenger and the session are ended before History opens, so the summary shows
        // a finished ride with its add-feedback link.
        CarpoolEndpoints.setRideStatus(session, CarpoolEndpoints.RIDE_ENDED);
        RideTransactionsActivity history = (RideTransactionsActivity) product.clicklabs.jugnoo.history.Taps.menuRow(switcher, "History");
        StartTestSupport.tapShown(CarpoolTestSupport.row(rides(history), "Panchkula").findViewById(R.id.linearLayoutMain));

        // The summary opens inside the same history activity, so its stop list is found on that
        // activity once it has been inflated.
        StartTestSupport.waitFor("the ride summary", StartTestSupport.STEP, () -> history.findViewById(R.id.rvStops) != null);
        RecyclerView stops = history.findViewById(R.id.rvStops);
        // The drop stop is taken to be the row that carries the add-feedback label; its
        // tvAddFeedback is tapped below.
        View drop = CarpoolTestSupport.row(stops, history.getString(R.string.carpool_ride_summary_screen_tv_add_a_feedback));
        assertTrue(StartTestSupport.visibleText(stops).contains("Asha"));
        // Checks that the texts in the stop rows do not overlap each other once laid out.
        Taps.assertNoTextsOverlap(stops);
        StartTestSupport.tapShown(drop.findViewById(R.id.tvAddFeedback));
        CustomerCarPoolFeedbackActivity feedback = (CustomerCarPoolFeedbackActivity) StartTestSupport.follow(history);
        // Child 3 of the rating bar is the fourth star, so the endpoint must record a rating of
        // 4.0.
        StartTestSupport.tapShown(((ViewGroup) feedback.findViewById(R.id.ratingBarRSFeedback)).getChildAt(3));
        StartTestSupport.tapShown(feedback.findViewById(R.id.buttonSubmitFeedback));
        StartTestSupport.waitFor("the rating", StartTestSupport.STEP, () -> CarpoolEndpoints.passengerRated(asha) == 4.0);

        // On an ended ride's summary the btnStartRide view carries the need-help label, which is
        // checked before tapping it opens SupportMailActivity.
        TextView help = history.findViewById(R.id.btnStartRide);
        assertEquals(history.getString(R.string.carpool_ride_summary_screen_tv_need_help), help.getText().toString());
        StartTestSupport.tapShown(help);
        assertEquals(SupportMailActivity.class, StartTestSupport.follow(history).getClass());
    }

    @Test
    public void driverCancelsHisRideOnItsSummaryAndSchedulesTheReturn() throws Exception {
        // Sets the device location before login, ahead of the ride home that this test opens at
        // its end.
        RideTestSupport.deviceAt(30.7046, 76.7179);
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003603", "Karan");
        int session = CarpoolEndpoints.offerRide(CarpoolTestSupport.token());
        RideTransactionsActivity history = (RideTransactionsActivity) product.clicklabs.jugnoo.history.Taps.menuRow(switcher, "History");
        StartTestSupport.tapShown(CarpoolTestSupport.row(rides(history), "Panchkula").findViewById(R.id.linearLayoutMain));
        // Waits until the summary shows this session's id after a '#', so the Cancel tapped next
        // belongs to this ride.
        StartTestSupport.waitFor("the ride summary", StartTestSupport.STEP, () -> history.findViewById(R.id.tvRideId) != null
                && ((TextView) history.findViewById(R.id.tvRideId)).getText().toString().contains("#" + session));
        // Cancel is found by its text anywhere in the window rather than by an id.
        Taps.tap(history.getWindow().getDecorView(), "Cancel");
        StartTestSupport.waitFor("the cancellation", StartTestSupport.STEP, () -> CarpoolEndpoints.rideStatus(session) == CarpoolEndpoints.RIDE_CANCELLED);
        // The expected label comes from the app's own CarPoolingStatusUtils for RIDE_CANCELLED, so
        // the check follows the app's wording.
        String cancelled = CarPoolingStatusUtils.getRideStatus(CarpoolEndpoints.RIDE_CANCELLED, history);
        // lay always returns true; it is chained first only to force fresh rows before the row's
        // text is read.
        StartTestSupport.waitFor("the cancelled ride in the list", StartTestSupport.STEP, () -> CarpoolTestSupport.lay(rides(history))
                && StartTestSupport.visibleText(CarpoolTestSupport.row(rides(history), "Panchkula")).contains(cancelled));

        StartTestSupport.tapShown(CarpoolTestSupport.row(rides(history), "Panchkula").findViewById(R.id.iv_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The schedule-return item is handed straight to the popup's listener, which stands for
        // the user choosing it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_schedule_return_ride));
        HomeActivity home = (HomeActivity) CarpoolTestSupport.follow(history);
        StartTestSupport.waitFor("the home to settle", 2000, () -> true);
        // The home reached through the return-trip choice must have its pickup and drop fields
        // filled as asserted.
        assertEquals("Sector 17", ((TextView) home.findViewById(R.id.textViewPickup)).getText().toString());
        assertEquals("Panchkula", ((TextView) home.findViewById(R.id.textViewDrop)).getText().toString());
    }

    @Test
    public void driverRepeatsHisRideOnAPickedDate() throws Exception {
        // The server is started so the create_recurring_ride body can be inspected after each
        // submit.
        StubServer server = StubServer.start();
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003801", "Rohan");
        CarpoolEndpoints.offerRide(CarpoolTestSupport.token());
        RideTransactionsActivity history = (RideTransactionsActivity) product.clicklabs.jugnoo.history.Taps.menuRow(switcher, "History");
        // There are two rounds: after round 1 two rides must exist and after round 2 three, one
        // more for each repeat.
        for (int round = 1; round <= 2; round++) {
            // This is copied into an effectively final local because the lambdas below cannot
            // capture the changing loop variable.
            int repeats = round;
            StartTestSupport.tapShown(CarpoolTestSupport.row(rides(history), "Panchkula").findViewById(R.id.iv_more));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_repeat_once));
            StartTestSupport.waitFor("the repeat dialog", StartTestSupport.STEP, () -> true);

            Dialog repeat = CarpoolTestSupport.dialogWith("Panchkula");
            Calendar day = Calendar.getInstance();
            // Round 1 picks the day after tomorrow and round 2 the day after that, so each repeat
            // gets its own date.
            day.add(Calendar.DAY_OF_MONTH, 1 + round);
            assertEquals("Start date", String.valueOf(((TextView) repeat.findViewById(R.id.etStartDate)).getHint()));
            assertEquals("Start time", String.valueOf(((TextView) repeat.findViewById(R.id.etStartTime)).getHint()));
            StartTestSupport.tapShown(repeat.findViewById(R.id.etStartDate));
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // updateDate sets the picker directly; tapping its positive button then hands the date
            // to the dialog's field.
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            StartTestSupport.tapShown(date.getButton(DialogInterface.BUTTON_POSITIVE));
            TextView startDate = repeat.findViewById(R.id.etStartDate);
            StartTestSupport.waitFor("the picked date", StartTestSupport.STEP, () -> startDate.getText().length() > 0);
            StartTestSupport.tapShown(repeat.findViewById(R.id.etStartTime));
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Both rounds use the same time, 10:30; only the dates differ between them.
            time.updateTime(10, 30);
            StartTestSupport.tapShown(time.getButton(DialogInterface.BUTTON_POSITIVE));
            TextView startTime = repeat.findViewById(R.id.etStartTime);
            StartTestSupport.waitFor("the picked time", StartTestSupport.STEP, () -> startTime.getText().length() > 0);
            assertTrue("the dialog of repeat " + round + " is open", repeat.isShowing());
            Taps.tap(repeat.getWindow().getDecorView(), "Submit");
            // The count includes the original ride, so it is 1 + repeats: 2 after the first submit
            // and 3 after the second.
            StartTestSupport.waitFor("the repeated ride", StartTestSupport.STEP, () -> CarpoolEndpoints.ridesOf(CarpoolTestSupport.token()).size() == 1 + repeats);
            // Only the newest create_recurring_ride request is checked, for the
            // scheduled_timestamps key in its body.
            assertTrue(server.last("cp/create_recurring_ride").body.contains("scheduled_timestamps"));
            StartTestSupport.waitFor("the dialog to close", StartTestSupport.STEP, () -> !repeat.isShowing());
            // Splitting on the place with limit -1 yields one more piece than there are matches,
            // even when a match ends the text. So 2 + repeats pieces means 1 + repeats rows
            // mention it, for example 4 pieces for 3 rides in round 2.
            StartTestSupport.waitFor("the repeated ride in the list", StartTestSupport.STEP, () -> CarpoolTestSupport.lay(rides(history))
                    && StartTestSupport.visibleText(rides(history)).split("Panchkula", -1).length == 2 + repeats);
        }
    }

    @Test
    public void passengerCancelsHerRequestFromTheHistory() throws Exception {
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003602", "Divya");
        // Another driver's ride is offered and this user's token requests a seat on it; the
        // returned engagement id is what the cancellation is checked against.
        int engagement = CarpoolEndpoints.requestSeat(CarpoolEndpoints.offerRide(CarpoolEndpoints.RAVI), CarpoolTestSupport.token());
        // Here the history is reached through the ride home's carpool banner rather than through a
        // drawer row.
        RideTransactionsActivity history = (RideTransactionsActivity) CarpoolTestSupport.tapBanner(
                CarpoolTestSupport.openRides(switcher), "Carpool ride requested");
        View row = CarpoolTestSupport.row(rides(history), "Mohali Phase 7");
        StartTestSupport.tapShown(row.findViewById(R.id.iv_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_cancel));
        StartTestSupport.waitFor("the cancellation", StartTestSupport.STEP,
                () -> CarpoolEndpoints.passengerStatus(engagement) == CarpoolEndpoints.P_CANCELLED);
        // Passenger rows use the engagement-status wording, not the ride-status wording used for
        // the driver's cancellation.
        String cancelled = CarPoolingStatusUtils.getEngagementStatus(
                CarpoolEndpoints.P_CANCELLED, history);
        StartTestSupport.waitFor("the cancelled status in the list", StartTestSupport.STEP, () -> CarpoolTestSupport.lay(rides(history))
                && StartTestSupport.visibleText(CarpoolTestSupport.row(rides(history), "Mohali Phase 7")).contains(cancelled));
    }
}
