package product.clicklabs.jugnoo.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.directions.JungleApisImpl;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.retrofit.model.Package;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Job 19: a return-trip package gets its fare for the doubled route; the way back then searches
 * drivers with the trip's pickup and drop swapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiReturnTripFareEstimateTest {

	@Test
	public void returnTripFareThenDriversForTheWayBack() throws Exception {
		StubServer server = StubServer.start();
		server.clearReceived();
		CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000019", "Tara");
		Region auto = new Gson().fromJson("{\"region_id\":1,\"region_name\":\"Auto\",\"vehicle_type\":1,\"ride_type\":0}", Region.class);
		Data.autoData.getRegions().add(auto);
		Package returnPackage = new Gson().fromJson("{\"package_id\":7,\"return_trip\":1}", Package.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Answers answers = new Answers();
		ApiReturnTripFareEstimate api = new ApiReturnTripFareEstimate(activity, answers);
		LatLng pickup = new LatLng(30.7333, 76.7794), drop = new LatLng(30.7500, 76.8000);

		api.getFareEstimate(null, pickup, drop, null, true, auto, null, returnPackage, "test", false, true);
		StubServer.Request fare = StartTestSupport.waitForRequest(server, "/fare_estimate");
		StartTestSupport.waitFor("the fare range", 10000, () -> answers.maxFare != null);
		assertEquals("7", fare.param("package_id"));
		assertEquals("1", fare.param("return_trip"));
		assertEquals(user.accessToken, fare.param("access_token"));
		assertEquals(answers.estimatedDistance / 1000, Double.parseDouble(fare.param("ride_distance")), 1e-6);
		assertEquals(answers.formattedDistance, new java.text.DecimalFormat("#.##").format(answers.estimatedDistance / 1000) + " km");
		assertTrue(auto.getFareAmount() > 0);

		HashMap<String, String> request = new HashMap<>();
		request.put("access_token", user.accessToken);
		request.put("pickup_location_address", "Home");
		request.put("drop_location_address", "Office");
		api.getFareEstimate(request, pickup, drop, null, false, auto, null, null, "test", false, false);
		StubServer.Request drivers = StartTestSupport.waitForRequest(server, "/find_drivers");
		StartTestSupport.waitFor("the driver search", 10000, () -> answers.driversFound);
		assertEquals("Office", drivers.param("pickup_location_address"));
		assertEquals("Home", drivers.param("drop_location_address"));
		// The package doubled the route of the fare request; the way back asks for the single route.
		assertEquals(Double.parseDouble(fare.param("ride_distance")) / 2, Double.parseDouble(drivers.param("ride_distance")), 1e-6);
	}

	private static final class Answers implements ApiReturnTripFareEstimate.Callback {
		String formattedDistance;
		double estimatedDistance;
		String maxFare;
		boolean driversFound;

		@Override
		public void onEstimateError() {
		}

		@Override
		public void onFareEstimateReady(ArrayList<JungleApisImpl.DirectionsResult> results, String formatDistance, String formatTime,
				double estimatedDistance, double estimatedDuration, PromoCoupon promoCoupon, boolean isRoundTrip) {
			if (isRoundTrip) {
				this.formattedDistance = formatDistance;
				this.estimatedDistance = estimatedDistance;
			}
		}

		@Override
		public void onRangeFareReceived(String currency, String minFare, String maxFare, double convenienceCharge, double tollCharge) {
			this.maxFare = maxFare;
		}

		@Override
		public void onPoolFareReceived(String currency, double fare, double rideDistance, String rideDistanceUnit, double rideTime,
				String rideTimeUnit, int poolFareId, double convenienceCharge, String perKmText, double tollCharge) {
		}

		@Override
		public void onRequestFinished() {
		}

		@Override
		public void onRetry() {
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onDriverSearchFailed() {
		}

		@Override
		public void onDriverSearchSucceeded() {
			driversFound = true;
		}
	}
}
