/*
 * Robolectric tests drive the carpool screen end to end against stub endpoints, each logging in
 * first and reaching the carpool activity through the drawer row or the rides banner. One test
 * plays a driver whose offered ride already has a seat request and accepts it from the requested
 * tab. One recreates the screen before opening the booking sheet. One books another driver's ride
 * for three seats. The pickPlace helper goes through a child search activity and hands its result
 * back to the carpool activity by hand, so its calls must run in that order.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.activities.customer.activities.CustomerCarPoolRequestActivity;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.ongoing.fragment.OnGoingRidesFragment;
import product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.fragment.RequestedRides;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CarpoolEndpoints;
import stubserver.StubServer;

/**
 * A new user opens Carpool from the drawer, finds another driver's ride to a
 * searched place for three seats and books it; a user who offered a ride that a passenger asked
 * to join opens it from the ride home's banner and accepts the request.
 */
@RunWith(RobolectricTestRunner.class)
public class PoolRidesTest {

    /** Taps the place field, searches the place on the search screen it opens and picks the first match. */
    private static void pickPlace(PoolRides pool, View field, String query) throws Exception {
        // The field opens the place search as a child activity, and follow reads the activity
        // started from the carpool screen, so the tap has to come first.
        StartTestSupport.tapShown(field);
        PlaceSearchActivty search = (PlaceSearchActivty) StartTestSupport.follow(pool);
        TextView input = search.findViewById(R.id.tvDrop);
        StartTestSupport.type(input, query);
        // Result rows are matched by the query plus " 1", so searching "Sector 17" picks the row
        // "Sector 17 1", which the later startsWith checks rely on.
        StartTestSupport.tapShown(CarpoolTestSupport.row(search.findViewById(R.id.listViewSearchMain), query + " 1"));
        // Picking a row finishes the search screen; only after that is its result handed back to
        // the carpool activity, which fills the field that opened it.
        StartTestSupport.waitFor("the picked place", StartTestSupport.STEP, search::isFinishing);
        CarpoolTestSupport.returnResult(pool, search);
    }

    @Test
    public void driverAcceptsAPassengersRequest() throws Exception {
        HomeSwitcherActivity switcher = StartTestSupport.logIn("9000003401", "Kiran");
        // The ride is offered and a seat requested on the stub before the rides screen opens, so
        // the banner can already count one request.
        int session = CarpoolEndpoints.offerRide(CarpoolTestSupport.token());
        CarpoolEndpoints.requestSeat(session, CarpoolEndpoints.ASHA);
        // The banner text carries the request count, here one, and tapping it opens the carpool
        // activity that the cast expects.
        PoolRides pool = (PoolRides) CarpoolTestSupport.tapBanner(CarpoolTestSupport.openRides(switcher), "1 carpool requests received");
        RequestedRides requested = CarpoolTestSupport.fragment(pool, RequestedRides.class);
        RecyclerView list = requested.requireView().findViewById(R.id.recycleview_rides);
        View row = CarpoolTestSupport.row(list, "Asha");
        String shown = StartTestSupport.visibleText(row);
        // The row must show both the passenger's place and a Cancel action; the row's whole
        // visible text is the failure message.
        assertTrue(shown, shown.contains("Mohali Phase 7") && shown.contains("Cancel"));

        // Accept is found by its text anywhere in the window, not through the row.
        Taps.tap(pool.getWindow().getDecorView(), "Accept");
        CarpoolTestSupport.dialogWith(pool.getString(R.string.carpool_screen_alert_passenger_request_accepted_successfully));
        // The stub passenger's latest engagement is the last in its list, which is the one the
        // accept must have changed.
        int engagement = CarpoolEndpoints.engagementsOf(CarpoolEndpoints.ASHA).get(CarpoolEndpoints.engagementsOf(CarpoolEndpoints.ASHA).size() - 1);
        assertEquals(CarpoolEndpoints.P_ACCEPTED, CarpoolEndpoints.passengerStatus(engagement));
        // Once accepted, the request leaves the requested list; with no other request left, the
        // empty view shows.
        StartTestSupport.waitFor("the request to leave the list", StartTestSupport.STEP,
                () -> requested.requireView().findViewById(R.id.no_item_view).getVisibility() == View.VISIBLE);
    }

    /** Turned sideways, the carpool screen is made again; asking for a ride still opens the booking sheet, and confirming it shows the ongoing tab. */
    @Test
    public void riderRequestsARideAfterTurningTheScreen() throws Exception {
        PoolRides pool = (PoolRides) Taps.menuRow(StartTestSupport.logIn("9000003302", "Nisha"), "Carpool");
        // recreate destroys this instance and builds a new one, so every later lookup goes through
        // the new activity, not through pool.
        pool.recreate();
        // Polls until the application reports a current activity other than the old instance.
        StartTestSupport.waitFor("the screen made again", StartTestSupport.STEP, () -> MyApplication.getInstance().getCurrentActivity() != pool);
        PoolRides turned = (PoolRides) MyApplication.getInstance().getCurrentActivity();
        StartTestSupport.tapShown(CarpoolTestSupport.fragment(turned, RequestedRides.class).requireView().findViewById(R.id.bRequestARide));
        OnGoingRidesFragment ongoing = CarpoolTestSupport.fragment(turned, OnGoingRidesFragment.class);
        // The booking sheet is found among the ongoing tab's child fragments under that tab's
        // class name, so the button on the requested tab opens a sheet owned by the ongoing tab.
        DialogFragment sheet = (DialogFragment) ongoing.getChildFragmentManager().findFragmentByTag(OnGoingRidesFragment.class.getName());
        assertNotNull("no booking sheet", sheet);
        StartTestSupport.tapShown(sheet.requireView().findViewById(R.id.bConfirm));
        // Confirming the sheet switches the checked tab to ongoing on the new instance.
        StartTestSupport.waitFor("the ongoing tab", StartTestSupport.STEP, () -> ((RadioButton) turned.findViewById(R.id.tab_ongoing)).isChecked());
    }

    @Test
    public void riderFindsARideForThreeSeatsAndBooksIt() throws Exception {
        // The started stub server records the request bodies that the app sends, which the checks
        // below read.
        StubServer server = StubServer.start();
        PoolRides pool = (PoolRides) product.clicklabs.jugnoo.history.Taps.menuRow(StartTestSupport.logIn("9000003301", "Meera"), "Carpool");
        StartTestSupport.tapShown(CarpoolTestSupport.fragment(pool, RequestedRides.class).requireView().findViewById(R.id.bRequestARide));
        StartTestSupport.waitFor("the booking sheet", StartTestSupport.STEP, () -> true);
        OnGoingRidesFragment ongoing = CarpoolTestSupport.fragment(pool, OnGoingRidesFragment.class);
        DialogFragment sheet = (DialogFragment) ongoing.getChildFragmentManager().findFragmentByTag(OnGoingRidesFragment.class.getName());
        View sheetView = sheet.requireView();
        // Two taps take the seat count from 1 to 3, as the next assertion reads.
        StartTestSupport.tapShown(sheetView.findViewById(R.id.inc_seat));
        StartTestSupport.tapShown(sheetView.findViewById(R.id.inc_seat));
        assertEquals("3", ((TextView) sheetView.findViewById(R.id.no_of_seats)).getText().toString());

        pickPlace(pool, sheetView.findViewById(R.id.tvPickup), "Sector 17");
        pickPlace(pool, sheetView.findViewById(R.id.tvDropLocation), "Rose Garden");
        assertTrue(((TextView) sheetView.findViewById(R.id.tvPickup)).getText().toString().startsWith("Sector 17 1"));
        assertTrue(((TextView) sheetView.findViewById(R.id.tvDropLocation)).getText().toString().startsWith("Rose Garden 1"));

        // Clears the requests logged so far, so that the requests checked next come from the
        // confirm and later steps.
        server.clearReceived();
        StartTestSupport.tapShown(sheetView.findViewById(R.id.bConfirm));
        StubServer.Request find = StartTestSupport.waitForRequest(server, "cp/fetch_active_rides");
        // The search body must carry the three seats and the picked drop place.
        assertTrue(find.body, find.body.contains("\"seats_required\":3") && find.body.contains("Rose Garden 1"));
        RecyclerView rides = ongoing.requireView().findViewById(R.id.recycleview_rides);
        CarpoolTestSupport.row(rides, "Rose Garden 1");
        com.mimevo.FoodTestSupport.drawFrames(pool);
        // Filters opens a dialog offering a Female option; going back closes it without changing
        // the list read next.
        Taps.tap(pool.getWindow().getDecorView(), "Filters");
        CarpoolTestSupport.dialogWith("Female").onBackPressed();
        // The other driver's ride is the row that gets booked, and it must show the searched drop
        // place.
        View ride = CarpoolTestSupport.row(rides, "Ravi");
        assertTrue(StartTestSupport.visibleText(ride).contains("Rose Garden 1"));

        StartTestSupport.tapShown(ride);
        // Tapping the ride opens the request activity, which asks the stub for a fare for the same
        // three seats.
        CustomerCarPoolRequestActivity request = (CustomerCarPoolRequestActivity) StartTestSupport.follow(pool);
        StubServer.Request fare = StartTestSupport.waitForRequest(server, "cp/fetch_estimated_fare");
        assertTrue(fare.body, fare.body.contains("\"seats_booked\":3"));
        TextView fareView = request.findViewById(R.id.tvFare);
        StartTestSupport.waitFor("the fare", StartTestSupport.STEP, () -> fareView.getText().length() > 0);
        assertEquals("3", ((TextView) request.findViewById(R.id.tvSeats)).getText().toString());

        StartTestSupport.tapShown(request.findViewById(R.id.btnBookRide));
        StubServer.Request book = StartTestSupport.waitForRequest(server, "cp/book_ride");
        assertTrue(book.body, book.body.contains("\"seats_required\":3"));
        // Booking finishes the request screen with RESULT_OK; handing that result back to the
        // carpool activity makes it finish as well.
        StartTestSupport.waitFor("the booking", StartTestSupport.STEP, request::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(request).getResultCode());
        CarpoolTestSupport.returnResult(pool, request);
        assertTrue(pool.isFinishing());
        // The logged-in user's first engagement is the new booking, which stays in the requested
        // state.
        int booked = CarpoolEndpoints.engagementsOf(CarpoolTestSupport.token()).get(0);
        assertEquals(CarpoolEndpoints.P_REQUESTED, CarpoolEndpoints.passengerStatus(booked));
    }
}
