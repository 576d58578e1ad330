/*
 * Ends a ride on the stub server and checks its summary as opened from the menu's History list.
 * The ride is requested from the ride home, its status is set on the server through RideEndpoints,
 * and the ended screen is dismissed. The summary's distance, time and total are then compared with
 * the server's stored data for the same engagement id, formatted the same way. Finally the invoice
 * request carries that id, and the reply dialog names it.
 */
package product.clicklabs.jugnoo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.RideEndpoints;
import stubserver.StubServer;

/** A ride the user took shows in History; its summary has the ride's drop, distance, time and fare, and its invoice is e-mailed on request. */
@RunWith(RobolectricTestRunner.class)
public class RideSummaryFragmentTest {

	@Test
	public void endedRideSummaryFromHistoryEmailsItsInvoice() throws Exception {
		StubServer server = StubServer.start();
		HomeActivity home = RideTestSupport.openRides("9000002301", "Kiran");
		RideTestSupport.requestRide(home);
		// The ride is found on the server by the access token of the ride request the app sent; it
		// then gets status 4, whose end the wait below sees as the home's Fare text.
		RideEndpoints.setRideStatus(server.last("/request_ride").param("access_token"), 4);
		StartTestSupport.waitFor("the ride's end", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Fare ₹"));
		// Done in the engaged container dismisses the ended ride before History is opened.
		RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Done");

		Activity history = product.clicklabs.jugnoo.history.Taps.menuRow(RideTestSupport.switcher, "History");
		RecyclerView list = history.findViewById(R.id.recyclerViewRideTransactions);
		StartTestSupport.waitFor("the ride in history", StartTestSupport.STEP, () -> {
			// The whole window is laid out on every poll, so rows bound after the list loads get
			// sizes and their text counts as visible.
			product.clicklabs.jugnoo.history.Taps.layOut(list.getRootView());
			return StartTestSupport.visibleText(list).contains("Elante Mall");
		});
		// Cleared so that the wait below reads the summary request that this tap sends.
		server.clearReceived();
		StartTestSupport.tapShown(list.getChildAt(0).findViewById(R.id.linearLayoutMain));
		// The engagement id from that request keys the server's ride data and is checked again on
		// the invoice request.
		String engagementId = StartTestSupport.waitForRequest(server, "/get_ride_summary").param("engagement_id");
		View root = history.getWindow().getDecorView();
		StartTestSupport.waitFor("the summary", StartTestSupport.STEP, () -> history.findViewById(R.id.textViewEndRideEndLocationValue) != null
				&& ((TextView) history.findViewById(R.id.textViewEndRideEndLocationValue)).getText().toString().contains("Elante Mall"));
		// the route and fare of the ride as it ended
		java.util.Map<String, Object> ended = RideEndpoints.rideData(engagementId);
		String distance = ((TextView) history.findViewById(R.id.textViewEndRideDistanceValue)).getText().toString();
		// DecimalFormat with #.## keeps up to two decimals and drops trailing zeros, so 5.5 gives
		// 5.5 and 5.0 gives 5. The shown distance must start with that value plus a space and end
		// in km.
		assertTrue(distance, distance.startsWith(new java.text.DecimalFormat("#.##").format(ended.get("distance")) + " ") && distance.endsWith("km"));
		assertEquals(ended.get("ride_time") + " Min", ((TextView) history.findViewById(R.id.textViewEndRideTimeValue)).getText().toString());
		// The total must end with the server's final fare in the same format; for example, 145.0
		// must end in 145.
		assertTrue(((TextView) history.findViewById(R.id.tvTotalAmount)).getText().toString()
				.endsWith(new java.text.DecimalFormat("#.##").format(ended.get("final_fare"))));
		RideTestSupport.tap(root, "E-mail invoice");
		assertEquals(engagementId, StartTestSupport.waitForRequest(server, "/send_email_invoice").param("engagement_id"));
		// The server's reply is read from the dialog on top, and it names this engagement id.
		StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop())
				.contains("Invoice of ride " + engagementId + " sent to your e-mail"));
	}
}
