/*
 * Requests a ride, then sets the stub server's status for this user's ride to 1, 2 and 3 in turn.
 * Each time it checks that the ride home asks for the driver's current location with the current
 * engagement id and moves its driver marker to match. Marker positions are compared in degrees,
 * with a 1e-6 tolerance for exact points.
 */
package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import stubserver.RideEndpoints;
import stubserver.StubServer;

/**
 * Once a driver accepts, the ride home streams the driver's place (StreamClient) and moves
 * the driver on the map; the stream starts again at each later state of the ride.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamClientTest {

	@Test
	public void acceptedRideStreamsTheDriversPlace() throws Exception {
		StubServer server = StubServer.start();
		HomeActivity home = RideTestSupport.openRides("9000004301", "Nina");
		RideTestSupport.requestRide(home);
		// The token is taken from the ride request the app sent, so the status changes apply to
		// this user's ride.
		String token = server.last("/request_ride").param("access_token");
		RideEndpoints.setRideStatus(token, 1);
		StubServer.Request stream = StartTestSupport.waitForRequest(server, "/v2/get_driver_current_location");
		assertEquals(Data.autoData.getcEngagementId(), stream.param("engagement_id"));
		// the stand-in's driver, 200 m from the pickup, comes closer fix by fix; the last fix is where the marker stands
		StartTestSupport.waitFor("the driver on the map", StartTestSupport.STEP, () -> home.driverMarker != null
				&& Math.abs(home.driverMarker.getPosition().latitude - 30.7353) < 1e-6);
		assertEquals(76.7814, home.driverMarker.getPosition().longitude, 1e-6);

		// the driver arrives at the pickup, then drives to the drop: each state streams anew
		RideEndpoints.setRideStatus(token, 2);
		// At status 2 the marker must reach latitude 30.7333, the device's own point, where the
		// ride was picked up.
		StartTestSupport.waitFor("the driver at the pickup", StartTestSupport.STEP, () -> home.driverMarker != null && Math.abs(home.driverMarker.getPosition().latitude - 30.7333) < 1e-6);
		// Clearing the received requests makes the next wait match only a location request sent
		// after status 3, not the one from status 1.
		server.clearReceived();
		RideEndpoints.setRideStatus(token, 3);
		StubServer.Request inRide = StartTestSupport.waitForRequest(server, "/v2/get_driver_current_location");
		assertEquals(Data.autoData.getcEngagementId(), inRide.param("engagement_id"));
		// Being more than 1e-3 degrees of latitude from the pickup shows that the marker has moved
		// on toward the drop.
		StartTestSupport.waitFor("the driver at the drop", StartTestSupport.STEP, () -> home.driverMarker != null && Math.abs(home.driverMarker.getPosition().latitude - 30.7333) > 1e-3);
	}
}
