/*
 * Tests the menu's ways to a user's rides on the stub server. My rides (HistoryActivity) requests
 * recent rides per selected offering, and the History row opens RideTransactionsActivity. An
 * upcoming scheduled ride can have its drop changed through the location picker and can be
 * deleted. Rides are seeded in HistoryEndpoints under the logged-in user's access token before a
 * screen opens. Each step then waits for the request the app sends and for the text it brings.
 */
package product.clicklabs.jugnoo.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideModifyLocation;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** The user's past rides, by offering ("My rides") and in the History list of the menu. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	@Test
	public void myRidesListsThePastRidesOfTheChosenOffering() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000025", "Asha");
		StubServer server = StubServer.start();
		// Seeded before My rides opens, so the first load of the list already contains it.
		HistoryEndpoints.addRide(product.clicklabs.jugnoo.Data.userData.accessToken, "Lake Road", "Mall Street", 145.0);

		Activity myRides = Taps.menuRow(home, "My rides");
		assertTrue(myRides instanceof HistoryActivity);
		// My rides first loads the offering with selected_service 1.
		assertEquals("1", StartTestSupport.waitForRequest(server, "/get_recent_rides").param("selected_service"));
		View list = myRides.findViewById(R.id.recyclerViewRideTransactions);
		Taps.waitForText(list, "Lake Road");

		// The login answer's second offering lists only its own orders: none.
		server.clearReceived();
		// Tapping the login answer's second offering sends a new request with selected_service 2;
		// the clear just above makes the wait read this one and not the first load.
		Taps.tap(myRides.findViewById(R.id.rvOfferingsHistory), "Meals");
		assertEquals("2", StartTestSupport.waitForRequest(server, "/get_recent_rides").param("selected_service"));
		// The list keeps the old rows until that answer replaces them with none.
		StartTestSupport.waitFor("the list to empty", StartTestSupport.STEP, () -> !Taps.shows(list, "Lake Road"));
	}

	@Test
	public void historyRowListsPastRides() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000125", "Ravi");
		StubServer server = StubServer.start();
		HistoryEndpoints.addRide(product.clicklabs.jugnoo.Data.userData.accessToken, "Hill Top", "Bus Stand", 90.0);

		Activity history = Taps.menuRow(home, "History");
		assertTrue(history instanceof RideTransactionsActivity);
		// History loads the same recent rides, and the seeded ride shows in its recycler.
		StartTestSupport.waitForRequest(server, "/get_recent_rides");
		Taps.waitForText(history.findViewById(R.id.recyclerViewRideTransactions), "Hill Top");
	}

	@Test
	public void upcomingRidesDropIsChangedFromMyRides() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000225", "Mira");
		StubServer server = StubServer.start();
		// The returned id is matched with the pickup_id of the modify and delete requests.
		int pickupId = HistoryEndpoints.addScheduledRide(product.clicklabs.jugnoo.Data.userData.accessToken, "Rose Garden", "Bus Stand", "2026-12-20 04:30:00");

		HistoryActivity myRides = (HistoryActivity) Taps.menuRow(home, "My rides");
		// The filter popup switches My rides to upcoming rides, where the seeded scheduled ride
		// shows.
		StartTestSupport.tapShown(myRides.findViewById(R.id.ivFilterHistory));
		View filter = myRides.getPopupWindow().getContentView();
		StartTestSupport.tapShown(filter.findViewById(R.id.clUpcoming));
		StartTestSupport.tapShown(filter.findViewById(R.id.btHistoryFilterApply));
		View list = myRides.findViewById(R.id.recyclerViewRideTransactions);
		Taps.waitForText(list, "Bus Stand");
		Taps.assertNoTextsOverlap(Taps.screen(myRides));
		// Modify on the row opens the location picker.
		StartTestSupport.tapShown(list.findViewById(R.id.tvModify));

		UpcomingRideModifyLocation picker = (UpcomingRideModifyLocation) StartTestSupport.follow(myRides);
		// Typing into the picker's address field brings up place predictions from the server.
		picker.getAddressEditText().setText("Rose Park");
		ListView predictions = picker.findViewById(R.id.listViewSearch);
		Taps.waitForText(predictions, "Rose Park 1, Stand-in City");
		StartTestSupport.tapShown(predictions.getChildAt(0));
		StartTestSupport.waitFor("the picker's result", StartTestSupport.STEP, picker::isFinishing);
		// Robolectric does not deliver an activity result by itself. Once the picker finishes, its
		// result intent is handed back to My rides by hand.
		shadowOf(myRides).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		// The new drop is priced; confirming it changes the scheduled ride.
		StartTestSupport.waitFor("the confirm dialog", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tvEditDropConfirm) != null);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(Taps.shows(confirm.getWindow().getDecorView(), "Rose Park 1, Stand-in City"));
		// Confirming the priced drop sends the modify request.
		StartTestSupport.tapShown(confirm.findViewById(R.id.tvEditDropConfirm));
		StubServer.Request modify = StartTestSupport.waitForRequest(server, "/modify_pickup_schedule");
		assertEquals(String.valueOf(pickupId), modify.param("pickup_id"));
		assertEquals("Rose Park 1, Stand-in City", modify.param("drop_address"));

		// The row's delete icon, then the confirmation's OK, cancels the ride.
		Taps.waitForText(list, "Rose Park");
		// The row's delete icon is found once the row shows the new drop.
		View delete = list.findViewById(R.id.ivDeleteScheduleRide);
		StartTestSupport.tapShown(delete);
		Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
		assertEquals(String.valueOf(pickupId), StartTestSupport.waitForRequest(server, "/delete_schedule_ride").param("pickup_id"));
		StartTestSupport.waitFor("the row to go", StartTestSupport.STEP, () -> !Taps.shows(list, "Rose Park"));
		// After the delete, the server keeps no scheduled ride for this user.
		assertTrue(HistoryEndpoints.scheduledRides(product.clicklabs.jugnoo.Data.userData.accessToken).isEmpty());
	}
}
