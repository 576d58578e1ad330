package product.clicklabs.jugnoo.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 25: the history of the first enabled offering lists the user's past rides. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	@Test
	public void pastRidesOfTheOfferingAreListed() throws Exception {
		StubServer server = StubServer.start();
		JSONObject login = new JSONObject("{\"user_data\":{\"history_enabled_offerings\":[{\"service_id\":1,\"service_type\":\"Rides\"}]}}");
		CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000025", "Asha", login);
		HistoryEndpoints.addRide(user.accessToken, "Lake Road", "Mall Street", 145.0);

		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().visible().get();
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/get_recent_rides");
		assertEquals("1", request.param("selected_service"));
		assertEquals("0", request.param("start_from"));
		RecyclerView list = activity.findViewById(R.id.recyclerViewRideTransactions);
		StartTestSupport.waitFor("the past ride", 10000, () -> {
			list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 1920);
			return list.getChildCount() > 0;
		});
		String text = StartTestSupport.visibleText(list);
		assertTrue(text, text.contains("Lake Road"));
	}
}
