package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.RideEndpoints;
import stubserver.StubServer;

/**
 * Jobs 12, 13, 14, 18 and 20 on the ride screen against the stand-in server: the regions around
 * the pickup, a drop picked in the place search with its fare, the ride request, a ride scheduled
 * for later, and the engaged screen once a driver accepts, where the drop is changed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private StubServer server;
	private CoreEndpoints.User user;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000121", "Ravi", new JSONObject());
		HomeActivity.passengerScreenMode = PassengerScreenMode.P_INITIAL;
		HomeActivity.myLocation = new Location("test");
		HomeActivity.myLocation.setLatitude(30.7333);
		HomeActivity.myLocation.setLongitude(76.7794);
	}

	private HomeActivity startHome() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
		StartTestSupport.waitForRequest(server, "/find_drivers");
		StartTestSupport.waitFor("the regions", 5000, () -> Data.autoData.getRegionsForTripMode().size() == 2);
		return activity;
	}

	/**
	 * Jobs 12 and 13: the vehicles around the pickup are listed; a drop from the place search gets
	 * a route and the fare of the selected vehicle, and picking another vehicle asks its fare.
	 */
	@Test
	public void dropFromPlaceSearchGetsRouteAndFareOfSelectedRegion() {
		HomeActivity activity = startHome();
		assertEquals("30.7333", server.last("/find_drivers").param("latitude"));
		RecyclerView list = activity.findViewById(R.id.recyclerViewVehiclesConfirmRide);
		StartTestSupport.waitFor("the region rows", 5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
		String text = StartTestSupport.visibleText(list);
		assertTrue(text, text.contains("Auto") && text.contains("Sedan"));

		activity.onPlaceClick(new SearchResult("Mall", "Mall Road", "place:Mall", 30.75, 76.80),
				PlaceSearchListFragment.PlaceSearchMode.DROP);
		StubServer.Request fare = StartTestSupport.waitForRequest(server, "/fare_estimate");
		assertNotNull(server.last("/google/maps/api/directions/json"));
		assertEquals("30.75", fare.param("drop_latitude"));
		assertEquals("1", fare.param("region_id"));
		assertEquals("Mall Road", ((android.widget.TextView) activity.findViewById(R.id.textViewDrop)).getText().toString());

		activity.selectRegion(Data.autoData.getRegionsForTripMode().get(1), false, false);
		StartTestSupport.waitFor("the sedan fare", 5000, () -> "2".equals(server.last("/fare_estimate").param("region_id"))
				&& activity.getSelectedRegion().getRegionFare() != null);
		assertEquals(Integer.valueOf(2), activity.getSelectedRegion().getRegionId());
		assertTrue(activity.getSelectedRegion().getRegionFare().getFare() > 50);
	}

	/** Jobs 14 and 20: the request reaches the server; an accepted ride shows the engaged screen, whose drop can be changed. */
	@Test
	public void requestedRideTurnsEngagedWhenDriverAccepts() {
		HomeActivity activity = startHome();
		activity.onPlaceClick(new SearchResult("Mall", "Mall Road", "place:Mall", 30.75, 76.80),
				PlaceSearchListFragment.PlaceSearchMode.DROP);
		StartTestSupport.waitForRequest(server, "/fare_estimate");
		activity.confirmRideRequest();
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
		assertEquals(String.valueOf(activity.getSelectedRegion().getRegionId()), request.param("region_id"));
		StartTestSupport.waitFor("assigning", 5000, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING);

		RideEndpoints.setRideStatus(user.accessToken, 1);
		activity.callGetUserStatus(false);
		StartTestSupport.waitFor("the engaged screen", 10000, () -> activity.getEngagedLayoutFragment() != null);
		assertEquals(PassengerScreenMode.P_REQUEST_FINAL, HomeActivity.passengerScreenMode);
		assertEquals("Driver One", Data.autoData.getDriverInfo().name);
		assertNotNull(activity.getEngagedLayoutFragment().getView());

		activity.onPlaceClick(new SearchResult("Lake", "Lake Road", "place:Lake", 30.74, 76.81),
				PlaceSearchListFragment.PlaceSearchMode.DROP);
		StubServer.Request newDrop = StartTestSupport.waitForRequest(server, "/add_drop_location");
		assertEquals("Lake Road", newDrop.param("drop_location_address"));
		assertEquals(Data.autoData.getcEngagementId(), newDrop.param("engagement_id"));
	}

	/** Job 18: a ride with a chosen pickup time is requested for that time and not assigned now. */
	@Test
	public void scheduledRideCarriesPickupTime() {
		HomeActivity activity = startHome();
		activity.onPlaceClick(new SearchResult("Mall", "Mall Road", "place:Mall", 30.75, 76.80),
				PlaceSearchListFragment.PlaceSearchMode.DROP);
		java.util.Calendar later = java.util.Calendar.getInstance();
		later.add(java.util.Calendar.HOUR_OF_DAY, 3);
		activity.onTimeSelected(later.getTime());
		activity.confirmRideRequest();
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
		assertNotNull(request.param("pickup_time"));
		StartTestSupport.waitFor("back to booking", 5000, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL
				&& activity.getScheduledDate() == null);
	}
}
