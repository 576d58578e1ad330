/*
 * Exercises the restaurant list under the Menus and Delivery tiles against the stub server. It
 * covers narrowing the list by cuisine through the filter drawer and opening a restaurant's menu
 * to fill its cart. It also checks that a restaurant reopened later still holds its cart through
 * checkout and the order. The remaining tests cover the back arrows of both search screens, and
 * that the Delivery tile asks for its own client's stores.
 */
package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;


import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** From the switcher's Menus and Delivery tiles: the restaurants near, the filter drawer, a restaurant's menu and its cart. */
@RunWith(RobolectricTestRunner.class)
public class MenusFragmentTest {

    /** A cuisine ticked in the filter drawer narrows the list when the drawer closes; a restaurant's dish goes to the cart, whose checkout lists the offers. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // the 1080 x 1920 screen tapShown lays out, so the drawer slides open within it
    public void cuisineFilterNarrowsTheRestaurantsAndAMenuFillsTheCart() throws Exception {
        // A fresh stub per test keeps each test's recorded requests and orders apart.
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006001", "Nisha", "Menus");
        View root = activity.getWindow().getDecorView();
        assertEquals("mivevex_menus", StartTestSupport.waitForRequest(server, "/menus/nearby_restaurants_v2").param("client_id"));
        StartTestSupport.waitFor("the restaurants", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Pasta Point"));
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Spice Route")
                && FoodTestSupport.text(activity).contains("Dragon Wok"));

        StartTestSupport.tapShown(activity.findViewById(R.id.rlFilter));
        // drawFrames runs enough frames for the drawer's slide to finish, so its views are laid
        // out and shown before they are tapped.
        FoodTestSupport.drawFrames(activity);
        View drawer = activity.findViewById(R.id.flFilterDrawer);
        StartTestSupport.tapShown(drawer.findViewById(R.id.rlCuisines));
        StartTestSupport.waitForRequest(server, "/menus/nearby_cuisines");
        // The cuisines arrive from their own request, so the test waits for the "Chinese" entry
        // before clicking it.
        StartTestSupport.waitFor("the cuisines", StartTestSupport.STEP, () -> FoodTestSupport.firstWithText(drawer, "Chinese") != null);
        FoodTestSupport.click(drawer, "Chinese");
        // The first back leaves the cuisines page and the second closes the drawer, so both taps
        // are needed before the list is refreshed.
        StartTestSupport.tapShown(drawer.findViewById(R.id.ivBack)); // out of the cuisines list
        StartTestSupport.tapShown(drawer.findViewById(R.id.ivBack)); // closes the drawer
        FoodTestSupport.drawFrames(activity);
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.END));
        // The closed drawer must trigger a new restaurant request whose cuisines parameter is
        // "[2]", the id the stub gives Chinese, and the list must then drop "Pasta Point".
        StartTestSupport.waitFor("the filtered list", StartTestSupport.STEP, () -> "[2]".equals(server.last("/menus/nearby_restaurants_v2").param("cuisines"))
                && !FoodTestSupport.text(activity).contains("Pasta Point"));
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Dragon Wok"));

        FoodTestSupport.click(root, "Dragon Wok");
        // Opening "Dragon Wok" must request the menu of restaurant id "3".
        assertEquals("3", StartTestSupport.waitForRequest(server, "/menus/v2/restaurant_menu").param("restaurant_id"));
        StartTestSupport.waitFor("the menu", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Paneer Tikka"));
        StartTestSupport.tapShown(FoodTestSupport.rowOf(root, "Paneer Tikka").findViewById(R.id.imageViewPlus));
        shadowOf(Looper.getMainLooper()).idle();
        String cart = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // One Paneer Tikka from this restaurant shows as one item at 180 on the cart bar.
        assertTrue(cart, cart.contains("Cart items 1") && cart.contains("180"));

        // the restaurant checkout lists the offers its answer brought (kept in the menus cart)
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // The checkout loads its data from user_checkout_data; the "FLAT50" offer comes from that
        // answer, so the wait confirms the answer was shown.
        StartTestSupport.waitForRequest(server, "/menus/user_checkout_data");
        StartTestSupport.waitFor("the offer", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("FLAT50"));
    }

    /** A restaurant left and opened again shows the dishes already added and the cart bar; a dish added then joins them in the checkout and the order. */
    @Test
    public void aRestaurantOpenedAgainKeepsItsCartForTheOrder() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006006", "Nisha", "Menus");
        View root = activity.getWindow().getDecorView();
        StartTestSupport.waitFor("the restaurants", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Spice Route"));
        FoodTestSupport.click(root, "Spice Route");
        StartTestSupport.waitFor("the menu", StartTestSupport.STEP, () -> FoodTestSupport.firstWithText(root, "Dal Makhani") != null);
        // One Dal Makhani goes into the cart before the restaurant is left with the back arrow.
        StartTestSupport.tapShown(FoodTestSupport.rowOf(root, "Dal Makhani").findViewById(R.id.imageViewPlus));
        StartTestSupport.tapShown(activity.getTopBar().backIcon);
        assertTrue(activity.getCurrentFragment() instanceof MenusFragment);

        // Reopening the same restaurant must show the quantity kept from before, not an empty
        // menu.
        FoodTestSupport.click(root, "Spice Route");
        StartTestSupport.waitFor("the menu again", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof VendorMenuFragment
                && FoodTestSupport.firstWithText(root, "Dal Makhani") != null);
        // The quantity and cart bar are updated in queued main-thread work after the menu appears,
        // so the looper is idled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((android.widget.TextView) FoodTestSupport.rowOf(root, "Dal Makhani").findViewById(R.id.textViewQuantity)).getText().toString());
        String cart = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // The kept Dal Makhani still shows as one item at 150.
        assertTrue(cart, cart.contains("Cart items 1") && cart.contains("150"));
        StartTestSupport.tapShown(FoodTestSupport.rowOf(root, "Paneer Tikka").findViewById(R.id.imageViewPlus));
        shadowOf(Looper.getMainLooper()).idle();
        cart = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // Adding Paneer Tikka at 180 gives 2 items and 150 + 180 = 330.
        assertTrue(cart, cart.contains("Cart items 2") && cart.contains("330"));

        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // The checkout is ready once its "Add address" prompt is shown, and it must show the kept
        // dish and the 330 total.
        StartTestSupport.waitFor("the checkout", StartTestSupport.STEP, () -> FoodTestSupport.firstWithText(root, "Add address") != null);
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Dal Makhani") && FoodTestSupport.text(activity).contains("330"));
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutDeliveryAddress));
        FoodTestSupport.pickAddress(activity, "Mall Road");
        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        // Placing the order shows a confirmation dialog; its Ok sends the order.
        FoodTestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        String order = StartTestSupport.waitForRequest(server, "/menus/place_order").param("cart");
        // The cart JSON must hold both dishes, item ids 101 and 102, so the dish added before
        // leaving the restaurant is part of the order.
        assertTrue(order, order.contains("\"item_id\":101") && order.contains("\"item_id\":102"));
    }

    /** The Menus home's search arrow leads back to the home, which searches again; a menu's search arrow leads back to the menu. */
    @Test
    public void searchArrowsLeadBackAndTheHomeSearchesAgain() throws Exception {
        // The stub is started only to answer; this test checks screens, not requests.
        StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006005", "Nisha", "Menus");
        StartTestSupport.waitFor("the restaurants", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Spice Route"));
        // Searching twice shows that the home, once returned to, can open its search again.
        for (int search = 0; search < 2; search++) {
            StartTestSupport.tapShown(activity.getTopBar().searchLayout);
            assertTrue(activity.getCurrentFragment() instanceof TabbedSearchFragment);
            StartTestSupport.tapShown(activity.getTopBar().backIcon);
            // The search box slides out on back, so frames are drawn before the current fragment
            // is checked.
            FoodTestSupport.drawFrames(activity); // the search box slides out
            assertTrue(activity.getCurrentFragment() instanceof MenusFragment);
        }
        FoodTestSupport.click(activity.getWindow().getDecorView(), "Spice Route");
        StartTestSupport.waitFor("the menu", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Dal Makhani"));
        StartTestSupport.tapShown(activity.getTopBar().searchLayout);
        // Inside a restaurant the same top-bar search opens the menu search rather than the tabbed
        // search used on the home.
        assertTrue(activity.getCurrentFragment() instanceof MenusSearchFragment);
        StartTestSupport.tapShown(activity.getTopBar().backIcon);
        assertTrue(activity.getCurrentFragment() instanceof VendorMenuFragment);
    }

    /** The Delivery tile lists the nearby stores of its own client, not the Menus restaurants. */
    @Test
    public void deliveryTileListsItsOwnStores() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006004", "Nisha", "Delivery");
        // The Delivery tile sends the delivery customer client id to the same nearby endpoint that
        // the Menus tile uses.
        assertEquals("mivevex_delivery_customer", StartTestSupport.waitForRequest(server, "/menus/nearby_restaurants_v2").param("client_id"));
        StartTestSupport.waitFor("the stores", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Corner Bakery"));
        // "Spice Route" is a Menus restaurant, so its absence shows the list holds only this
        // client's stores.
        assertFalse(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Spice Route"));
    }
}
