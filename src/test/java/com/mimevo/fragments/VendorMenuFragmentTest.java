/*
 * Checks restaurant search on the Menus home and the restaurant menu reached from its results. The
 * typed text is sent to the server's search endpoint, and the results screen shows only what the
 * server returns; a trailing space is searched once and then nothing more is sent. A restaurant
 * opened from the results is checked for its menu, its own menu search and Back navigation.
 * Reopening it shows that the item added to the cart on the first visit is still there. Waits are
 * needed throughout, because searches and menus come back from the stub server asynchronously.
 */
package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** The Menus home's search asks the server for the typed text; only the restaurants of its catalogue that match come back;
 * one opened from them searches its own menu from the top bar, Back leads to them again, and opened again it keeps its cart. */
@RunWith(RobolectricTestRunner.class)
public class VendorMenuFragmentTest {

    @Test
    public void searchListsTheMatchingRestaurantOnlyAndOpensItsMenu() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006002", "Nisha", "Menus");
        StartTestSupport.waitFor("the restaurants", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Spice Route"));
        StartTestSupport.tapShown(activity.getTopBar().searchLayout);
        // Tapping the search row swaps in the tabbed search fragment; typing before it appears
        // would not reach the search.
        StartTestSupport.waitFor("the search screen", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof TabbedSearchFragment);

        activity.getTopBar().searchEditText.setText("Sushi");
        // The wait needs both the request and its search_text, since an earlier search alone would
        // satisfy the first check; the server has nothing for this text, so neither restaurant may
        // show.
        StartTestSupport.waitFor("the empty search", StartTestSupport.STEP, () -> server.last("/menus/fetch_restaurant_via_search_v2") != null
                && "Sushi".equals(server.last("/menus/fetch_restaurant_via_search_v2").param("search_text")));
        String none = StartTestSupport.visibleText(activity.getCurrentFragment().getView());
        assertFalse(none, none.contains("Sushi Kitchen") || none.contains("Spice Route"));

        activity.getTopBar().searchEditText.setText("Spice");
        // Text is read from the search fragment's view, so names on the home behind it don't
        // count.
        StartTestSupport.waitFor("the restaurant", StartTestSupport.STEP, () -> StartTestSupport.visibleText(activity.getCurrentFragment().getView()).contains("Spice Route"));
        // A restaurant that exists but doesn't match must be absent, which shows the list is
        // filtered.
        assertFalse(StartTestSupport.visibleText(activity.getCurrentFragment().getView()).contains("Pasta Point"));

        // a space typed after the word is searched once, not again and again
        StartTestSupport.type(activity.getTopBar().searchEditText, "Spice ");
        StartTestSupport.waitFor("the spaced search", StartTestSupport.STEP, () -> server.last("/menus/fetch_restaurant_via_search_v2") != null
                && "Spice ".equals(server.last("/menus/fetch_restaurant_via_search_v2").param("search_text")));
        // With the received list cleared, any repeated search during the next 1.5 seconds would
        // make server.last non-null.
        server.clearReceived();
        // The deadline is wall-clock time; waitFor keeps polling until it passes, giving any
        // further search time to reach the server.
        long quiet = System.currentTimeMillis() + 1500;
        StartTestSupport.waitFor("a quiet moment", StartTestSupport.STEP, () -> System.currentTimeMillis() > quiet);
        // No request came in that window, so the spaced text was searched just once.
        assertNull(server.last("/menus/fetch_restaurant_via_search_v2"));
        assertTrue(StartTestSupport.visibleText(activity.getCurrentFragment().getView()).contains("Spice Route"));
        FoodTestSupport.drawFrames(activity); // the restaurants' tab slides in
        FoodTestSupport.click(activity.getCurrentFragment().getView(), "Spice Route");
        // Tapping the result loads that restaurant's menu, requested with its id.
        assertEquals("1", StartTestSupport.waitForRequest(server, "/menus/v2/restaurant_menu").param("restaurant_id"));
        StartTestSupport.waitFor("the menu", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Mains")
                && FoodTestSupport.text(activity).contains("Dal Makhani"));
        assertTrue(activity.getCurrentFragment() instanceof VendorMenuFragment);

        // a dish goes to the cart; the restaurant's bar shows its title, and its search icon opens its menu search; Back leads to the results
        FoodTestSupport.drawFrames(activity); // the search box slides out
        // The dish added here is what the cart check at the end depends on.
        StartTestSupport.tapShown(FoodTestSupport.rowOf(activity.getWindow().getDecorView(), "Dal Makhani").findViewById(R.id.imageViewPlus));
        StartTestSupport.assertShownWithSize(activity.getTopBar().title);
        // Inside a restaurant, the same search row opens the menu search rather than the
        // restaurant search.
        StartTestSupport.tapShown(activity.getTopBar().searchLayout);
        StartTestSupport.waitFor("the menu search", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof MenusSearchFragment);
        StartTestSupport.type(activity.getTopBar().searchEditText, "Dal");
        StartTestSupport.waitFor("the item", StartTestSupport.STEP, () -> StartTestSupport.visibleText(activity.getCurrentFragment().getView()).contains("Dal Makhani"));
        StartTestSupport.tapShown(activity.getTopBar().backIcon);
        // The first Back leaves the menu search and the second leaves the restaurant's menu,
        // landing on the results that opened it.
        StartTestSupport.tapShown(activity.getTopBar().backIcon);
        assertTrue(activity.getCurrentFragment() instanceof TabbedSearchFragment);
        assertTrue(StartTestSupport.visibleText(activity.getCurrentFragment().getView()).contains("Spice Route"));

        // opened again from the results, it shows the dish in its cart bar
        FoodTestSupport.click(activity.getCurrentFragment().getView(), "Spice Route");
        // Reopening goes through the results again, so "Cart items 1" shows that the first visit's
        // cart was kept.
        StartTestSupport.waitFor("the cart bar", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof VendorMenuFragment
                && StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar)).contains("Cart items 1"));
    }
}
