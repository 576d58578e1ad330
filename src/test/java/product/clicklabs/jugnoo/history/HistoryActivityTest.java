package product.clicklabs.jugnoo.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 25: the user's past rides, by offering ("My rides") and in the History list of the menu. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	@Test
	public void myRidesListsThePastRidesOfTheChosenOffering() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000025", "Asha");
		StubServer server = StubServer.start();
		HistoryEndpoints.addRide(product.clicklabs.jugnoo.Data.userData.accessToken, "Lake Road", "Mall Street", 145.0);

		Activity myRides = Taps.menuRow(home, "My rides");
		assertTrue(myRides instanceof HistoryActivity);
		assertEquals("1", StartTestSupport.waitForRequest(server, "/get_recent_rides").param("selected_service"));
		View list = myRides.findViewById(R.id.recyclerViewRideTransactions);
		Taps.waitForText(list, "Lake Road");

		// The login answer's second offering lists only its own orders: none.
		server.clearReceived();
		Taps.tap(myRides.findViewById(R.id.rvOfferingsHistory), "Meals");
		assertEquals("2", StartTestSupport.waitForRequest(server, "/get_recent_rides").param("selected_service"));
		StartTestSupport.waitFor("the list to empty", 10000, () -> !Taps.shows(list, "Lake Road"));
	}

	@Test
	public void historyRowListsPastRides() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000125", "Ravi");
		StubServer server = StubServer.start();
		HistoryEndpoints.addRide(product.clicklabs.jugnoo.Data.userData.accessToken, "Hill Top", "Bus Stand", 90.0);

		Activity history = Taps.menuRow(home, "History");
		assertTrue(history instanceof RideTransactionsActivity);
		StartTestSupport.waitForRequest(server, "/get_recent_rides");
		Taps.waitForText(history.findViewById(R.id.recyclerViewRideTransactions), "Hill Top");
	}
}
