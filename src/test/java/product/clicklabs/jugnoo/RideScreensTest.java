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
 * Jobs 12, 21 and 24 through their screens against the stand-in server: saving home, raising
 * the emergency alert, and the preferred / blocked drivers lists.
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
		assertEquals("home", saved.param("type"));
		assertEquals("12 Lake Road", saved.param("address"));
		StartTestSupport.waitFor("the result", 5000, activity::isFinishing);
		assertTrue(product.clicklabs.jugnoo.utils.Prefs.with(activity).getString("Home", "").contains("12 Lake Road"));
	}

	/** Job 21: opening the emergency screen raises the alert for the ride. */
	@Test
	public void emergencyScreenRaisesAlert() {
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
