package com.mimevo.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import stubserver.StubServer;

/**
 * Job 10: the visibility call goes out for a location; a location that arrives while it runs is
 * asked for once the answer is in, not in parallel.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferingsVisibilityControllerTest {

    @Test
    public void newerLocationIsAskedAfterTheRunningCall() {
        StubServer server = StubServer.start();
        server.clearReceived();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OfferingsVisibilityController controller = new OfferingsVisibilityController(activity, null, null, null);
        controller.updateLocation(new LatLng(30.7, 76.7));
        controller.updateLocation(new LatLng(28.6, 77.2));
        StartTestSupport.waitFor("both calls", 15000, () -> count(server) == 2);

        assertEquals("30.7", server.received().stream().filter(r -> r.path.equals("/offering_visibility"))
                .findFirst().get().param("latitude"));
        assertEquals("28.6", server.last("/offering_visibility").param("latitude"));
    }

    private static long count(StubServer server) {
        return server.received().stream().filter(r -> r.path.equals("/offering_visibility")).count();
    }
}
