package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
import stubserver.StubServer;

/** Job 60: a restaurant found through the top bar search opens its menu; an item of it goes into the cart. */
@RunWith(RobolectricTestRunner.class)
public class VendorMenuFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000006001", "Nisha");
    }

    private static String text(FreshActivity activity) {
        return StartTestSupport.visibleText(activity.getWindow().getDecorView());
    }

    @Test
    public void restaurantMenuShowsAndItemGoesToCart() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getMenusClientId());
        activity.getTopBar().searchLayout.performClick();
        StartTestSupport.waitFor("the search screen", 5000, () -> activity.getCurrentFragment() instanceof TabbedSearchFragment);
        activity.getTopBar().searchEditText.setText("Spice");
        StartTestSupport.waitFor("the restaurant", 5000, () -> text(activity).contains("Spice Route"));

        rowOf(activity, "Spice Route").performClick();
        StubServer.Request menu = StartTestSupport.waitForRequest(server, "/menus/v2/restaurant_menu");
        assertEquals("1", menu.param("restaurant_id"));
        StartTestSupport.waitFor("the menu", 5000, () -> text(activity).contains("Mains") && text(activity).contains("Paneer Tikka"));

        rowOf(activity, "Paneer Tikka").findViewById(R.id.imageViewPlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String cart = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        assertTrue(cart, cart.contains("Cart items 1") && cart.contains("180"));
    }

    /** The row of a list that shows the text. */
    private static View rowOf(FreshActivity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text(activity), !found.isEmpty());
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
