/*
 * Drives the ride home to a drop outside the city and opens the outstation car's fare sheet. It
 * then switches to a round trip and checks the fare_estimate and request_ride calls that the stub
 * server records. The one-way estimate, captured first, sets the baseline distance. The round-trip
 * estimate must carry return_trip=1, package 22 and about twice that distance, and the booking
 * must repeat the package and return_trip. The sheet is closed by tapping its fare before Round
 * trip is tapped in the bottom container.
 */
package product.clicklabs.jugnoo.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * Outside the city the ride home offers the outstation car one way or as a round trip; its
 * sheet shows the car's fare; the round trip asks the fare of its return-trip package for the
 * route there and back, and is booked as that round trip.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiReturnTripFareEstimateTest {

	@Test
	public void roundTripAsksTheReturnTripFare() throws Exception {
		StubServer server = StubServer.start();
		HomeActivity home = RideTestSupport.openRides("9000001901", "Tara", 31.1048, 77.1734);
		RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Chandigarh Airport");
		// The one-way request is kept here because later estimates become server.last, so this
		// copy is the only baseline for the distance check.
		StubServer.Request oneWay = StartTestSupport.waitForRequest(server, "/fare_estimate");

		// the car's sheet: its fare for the one-way package, and back to confirm with a tap on it
		RideTestSupport.tap(home.findViewById(R.id.recyclerViewVehiclesConfirmRide), "Outstation Sedan");
		android.view.View fare = home.findViewById(R.id.tvVehicleFare);
		StartTestSupport.waitFor("the car's fare on its sheet", StartTestSupport.STEP, () -> fare != null && fare.isShown()
				&& StartTestSupport.visibleText(home.findViewById(R.id.containerConfirm)).contains("₹"));
		StartTestSupport.tapShown(fare);
		StartTestSupport.waitFor("the confirm options again", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Review request"));

		RideTestSupport.tap(home.findViewById(R.id.containerBottom), "Round trip");
		// The wait is on the newest estimate because the one-way request is already recorded; only
		// a request with return_trip=1 shows that the toggle asked for a fare again.
		StartTestSupport.waitFor("the round trip's fare", StartTestSupport.STEP, () -> "1".equals(server.last("/fare_estimate").param("return_trip")));
		StubServer.Request roundTrip = server.last("/fare_estimate");
		assertEquals("22", roundTrip.param("package_id"));
		// The round trip must send twice the one-way distance within 0.2: with a one-way
		// ride_distance of 50, anything from 99.8 to 100.2 passes.
		assertEquals(2 * Double.parseDouble(oneWay.param("ride_distance")), Double.parseDouble(roundTrip.param("ride_distance")), 0.2);
		StartTestSupport.waitFor("the fare shown", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("₹"));
		assertTrue(home.isRoundTrip());

		// The booking is read from the first request_ride, which must still carry the round trip's
		// package and return_trip flag.
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Review request");
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
		assertEquals("22", request.param("package_id"));
		assertEquals("1", request.param("return_trip"));
	}
}
