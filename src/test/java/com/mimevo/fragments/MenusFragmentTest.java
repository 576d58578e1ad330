package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 60: the restaurants offering's home lists the restaurants near the location; a tap opens one's menu. */
@RunWith(RobolectricTestRunner.class)
public class MenusFragmentTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000006001", "Nisha");
    }

    private static String text(FreshActivity activity) {
        return StartTestSupport.visibleText(activity.getWindow().getDecorView());
    }

    @Test
    public void nearbyRestaurantsListedAndTapOpensMenu() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getMenusClientId());
        StubServer.Request nearby = StartTestSupport.waitForRequest(server, "/menus/nearby_restaurants_v2");
        assertEquals(user.accessToken, nearby.param("access_token"));
        assertEquals("30.7333", nearby.param("latitude"));
        assertEquals("76.7794", nearby.param("longitude"));
        StartTestSupport.waitFor("the restaurants", 5000, () -> text(activity).contains("Spice Route"));

        RecyclerView list = activity.getMenusFragment().getView().findViewById(R.id.recyclerViewRestaurant);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the title
        shadowOf(Looper.getMainLooper()).idle();
        VendorMenuFragment menu = activity.getVendorMenuFragment();
        assertEquals(1, menu.getArguments().getInt("restaurant_id"));
        assertEquals("Spice Route", activity.getSelectedVendor().getName());
    }
}
