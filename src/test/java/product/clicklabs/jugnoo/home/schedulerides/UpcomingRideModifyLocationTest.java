package product.clicklabs.jugnoo.home.schedulerides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 26: modify a scheduled ride's drop: the picker lists the typed place, and the pick goes back to the rides screen. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingRideModifyLocationTest {

    @Test
    public void typedPlaceBecomesTheNewDrop() throws Exception {
        StubServer server = StubServer.start();
        server.clearReceived();
        CoreEndpoints.User user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000126", "Late Riser");
        HistoryEndpoints.addScheduledRide(user.accessToken, "Rose Garden", "Bus Stand", "2026-12-20 04:30:00");

        UpcomingRidesActivity rides = Robolectric.buildActivity(UpcomingRidesActivity.class).setup().get();
        RecyclerView list = rides.findViewById(R.id.recyclerView);
        StartTestSupport.waitFor("the scheduled row", 10000, () -> layout(list) && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tvModify).performClick();
        Intent modify = StartTestSupport.nextStarted(rides);

        UpcomingRideModifyLocation picker = Robolectric.buildActivity(UpcomingRideModifyLocation.class, modify).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        picker.getAddressEditText().setText("Rose Park");
        StartTestSupport.waitForRequest(server, "/google/maps/api/place/autocomplete/json");
        ListView predictions = picker.findViewById(R.id.listViewSearch);
        StartTestSupport.waitFor("the predictions", 10000, () -> layout(predictions) && predictions.getChildCount() == 2);
        assertTrue(StartTestSupport.visibleText(predictions).contains("Rose Park 1, Stand-in City"));

        predictions.getChildAt(0).performClick();
        StartTestSupport.waitFor("the picker's result", 10000, picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("place:Rose Park 1", server.last("/google/maps/api/place/details/json").param("place_id"));
        JSONObject place = details(server, "place:Rose Park 1");
        assertEquals(place.getDouble("lat"), result.getDoubleExtra("current_latitude", 0), 1e-9);
        assertEquals(place.getDouble("lng"), result.getDoubleExtra("current_longitude", 0), 1e-9);
        assertEquals("Rose Park 1, Stand-in City", result.getStringExtra("current_route"));

        // The rides screen prices the ride to the new drop.
        shadowOf(rides).receiveResult(modify, Activity.RESULT_OK, result);
        StubServer.Request fare = StartTestSupport.waitForRequest(server, "/fare_estimate");
        assertEquals(place.getDouble("lat"), Double.parseDouble(fare.param("drop_latitude")), 1e-9);
        assertEquals(place.getDouble("lng"), Double.parseDouble(fare.param("drop_longitude")), 1e-9);
    }

    private static boolean layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The stand-in's location of a place id. */
    private static JSONObject details(StubServer server, String placeId) throws Exception {
        try (InputStream in = new URL(server.url() + "/google/maps/api/place/details/json?place_id="
                + URLEncoder.encode(placeId, "UTF-8")).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("results").getJSONObject(0)
                    .getJSONObject("geometry").getJSONObject("location");
        }
    }
}
