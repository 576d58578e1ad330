package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import stubserver.StubServer;

/** Job 43: the driver's live location stream, line by line from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StreamClientTest {

    @Test
    public void streamsTheDriversLocationLines() {
        StubServer server = StubServer.start();
        final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
        final HashMap<String, String> params = new HashMap<>();
        params.put("engagement_id", "4711");
        params.put("driver_id", "88");

        new StreamClient().startLocationStream(params, new StreamClient.LocationStreamCallback() {
            @Override
            public HashMap<String, String> getParams() {
                return params;
            }

            @Override
            public void onResponse(String response) {
                lines.add(response);
            }
        });

        StartTestSupport.waitFor("three location lines", 15000, () -> lines.size() >= 3);
        assertEquals("4711", server.last("/v2/get_driver_current_location").param("engagement_id"));
        assertTrue(lines.get(0), lines.get(0).contains("\"engagement_id\":\"4711\""));
        assertTrue(lines.get(2), lines.get(2).contains("\"latitude\""));
    }
}
