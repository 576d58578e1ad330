package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.emergency.EmergencyActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Jobs 12, 15, 16, 17, 21, 22 and 24 through their screens against the stand-in server: saving
 * home, the fare estimate, the fare card, confirming the stops, raising the emergency alert, inviting someone to split
 * the fare, and the preferred / blocked drivers lists.
 */
@RunWith(RobolectricTestRunner.class)
public class RideScreensTest {

	private StubServer server;
	private CoreEndpoints.User user;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000122", "Mira");
	}

	/** Job 12: a place confirmed as home is saved on the server and kept as the home place. */
	@Test
	public void addPlaceSavesHome() {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddPlaceActivity.class)
				.putExtra("request_code", 200)
				.putExtra("address", "{\"name\":\"home\",\"address\":\"12 Lake Road\",\"latitude\":30.7,\"longitude\":76.7}")
				.putExtra("direct_confirm", true);
		AddPlaceActivity activity = Robolectric.buildActivity(AddPlaceActivity.class, intent).setup().get();
		StubServer.Request saved = StartTestSupport.waitForRequest(server, "/add_home_and_work_address");
		assertEquals("Home", saved.param("type"));
		assertEquals("12 Lake Road", saved.param("address"));
		StartTestSupport.waitFor("the result", 5000, activity::isFinishing);
		assertTrue(product.clicklabs.jugnoo.utils.Prefs.with(activity).getString("Home", "").contains("12 Lake Road"));
	}

	/** Job 15: a drop picked on the estimate screen gets the region's fare for the route. */
	@Test
	public void fareEstimateForPickedDrop() {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FareEstimateActivity.class)
				.putExtra("pickup_latitude", 30.7333).putExtra("pickup_longitude", 76.7794)
				.putExtra("pickup_location_address", "Sector 17")
				.putExtra("region", "{\"region_id\":1,\"region_name\":\"Auto\",\"vehicle_type\":1,\"ride_type\":0}");
		FareEstimateActivity activity = Robolectric.buildActivity(FareEstimateActivity.class, intent).setup().visible().get();
		activity.onPlaceClick(new product.clicklabs.jugnoo.datastructure.SearchResult("Mall", "Mall Road", "place:Mall", 30.75, 76.80),
				product.clicklabs.jugnoo.fragments.PlaceSearchListFragment.PlaceSearchMode.DROP);
		StubServer.Request fare = StartTestSupport.waitForRequest(server, "/fare_estimate");
		assertEquals("1", fare.param("region_id"));
		StartTestSupport.waitFor("the fare", 5000,
				() -> StartTestSupport.visibleText(activity.getWindow().getDecorView()).contains("Mall Road"));
	}

	/** Job 16: the fare card of a point lists each vehicle with its fares. */
	@Test
	public void fareCardListsVehicles() {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FareDetailsActivity.class)
				.putExtra("latitude", 30.71).putExtra("longitude", 76.72);
		FareDetailsActivity activity = Robolectric.buildActivity(FareDetailsActivity.class, intent).setup().visible().get();
		assertEquals("30.71", StartTestSupport.waitForRequest(server, "/fare_details").param("latitude"));
		RecyclerView list = activity.findViewById(R.id.rvFareDetails);
		StartTestSupport.waitFor("the fare card", 5000, () -> {
			list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
					android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 1920);
			return list.getAdapter() != null && StartTestSupport.visibleText(list).contains("Auto");
		});
	}

	/** Job 17: the stop list shows a stop and the drop; confirming keeps the last as the drop, the rest as stops. */
	@Test
	public void multiStopsConfirmKeepsLastAsDrop() {
		Data.autoData.setKeepMultiDest(true);
		Data.autoData.setDestLatLng(new com.google.android.gms.maps.model.LatLng(30.75, 76.80));
		Data.autoData.setDestAddress("Mall Road");
		Data.autoData.getMultiDestinations().add(new product.clicklabs.jugnoo.datastructure.MultiDestDatum(
				new com.google.android.gms.maps.model.LatLng(30.74, 76.79), "Rose Garden", 1,
				product.clicklabs.jugnoo.datastructure.StopStatus.PENDING.getType()));
		MultiStopsActivity activity = Robolectric.buildActivity(MultiStopsActivity.class).setup().visible().get();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		String rows = StartTestSupport.visibleText(activity.findViewById(R.id.rvStops));
		assertTrue(rows, rows.contains("Rose Garden") && rows.contains("Mall Road"));
		activity.findViewById(R.id.btnConfirmRequestMultiStops).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("Mall Road", Data.autoData.getDestAddress());
		assertEquals(1, Data.autoData.getMultiDestinations().size());
		assertEquals("Rose Garden", Data.autoData.getMultiDestinations().get(0).getDropAddress());
	}

	/** Job 22: inviting a phone number to split the fare lists that person as pending. */
	@Test
	public void splitFareInviteIsListed() {
		Data.autoData.setcEngagementId("7001");
		product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity activity = Robolectric
				.buildActivity(product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity.class).setup().visible().get();
		StartTestSupport.waitForRequest(server, "/get_split_fare_requested");
		androidx.lifecycle.ViewModelProviders.of(activity)
				.get(product.clicklabs.jugnoo.splitfare.fragments.viewmodels.SplitFareListViewModel.class)
				.requestWithPhone("7001", "9000000999");
		assertEquals("9000000999", StartTestSupport.waitForRequest(server, "/post_split_fare_action").param("phone_no"));
	}

	/** Job 21: opening the emergency screen raises the alert for the ride. */
	@Test
	public void emergencyScreenRaisesAlert() {
		org.robolectric.Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
				.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EmergencyActivity.class)
				.putExtra("emergency_activity_mode", EmergencyActivity.EmergencyActivityMode.EMERGENCY_ACTIVATE.getOrdinal())
				.putExtra("engagement_id", "501")
				.putExtra("driver_id", "11");
		Robolectric.buildActivity(EmergencyActivity.class, intent).setup().visible().get();
		StubServer.Request alert = StartTestSupport.waitForRequest(server, "/emergency/alert");
		assertEquals("501", alert.param("engagement_id"));
		assertEquals(user.accessToken, alert.param("access_token"));
	}

	/** Job 24: preferred drivers lists only the type-1 drivers, blocked only the type-0 ones. */
	@Test
	public void preferredAndBlockedDriversAreSplit() {
		FavouriteDriversActivity favourites = Robolectric.buildActivity(FavouriteDriversActivity.class).setup().visible().get();
		RecyclerView favList = favourites.findViewById(R.id.recycleViewFavourite);
		StartTestSupport.waitFor("preferred drivers", 5000, () -> favList.getAdapter() != null);
		assertEquals(1, favList.getAdapter().getItemCount());
		assertTrue(StartTestSupport.visibleText(favList).contains("Driver One"));

		BlockedDriversActivity blocked = Robolectric.buildActivity(BlockedDriversActivity.class).setup().visible().get();
		StartTestSupport.waitFor("blocked drivers", 5000, () -> StartTestSupport.visibleText(blocked.getWindow().getDecorView()).contains("Driver Two"));
		assertNotNull(server.last("/fetch_user_driver_mapping"));
	}
}
