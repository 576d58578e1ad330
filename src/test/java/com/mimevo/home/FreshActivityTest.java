/*
 * Exercises the Fatafat grocery flow and the top bars of the food homes against the stub server. A
 * shared helper logs in through the Fatafat tile and opens a category, checking the client id and
 * category sent to the server. The tests then add a product to the cart, open the drawer from each
 * food home, and take a cart through checkout to a placed order. Every step waits for text or a
 * request before the next tap, since server answers arrive asynchronously. After the order, the
 * home's address picker is reused to show that backing out keeps the place and that a new pick
 * replaces it.
 */
package com.mimevo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.FoodTestSupport;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** From the switcher's Fatafat tile: the grocery lists, the cart bar where items are added, the checkout. */
@RunWith(RobolectricTestRunner.class)
public class FreshActivityTest {

    /** Opens the Fatafat tile and a category; the products of the server's catalogue are listed. */
    private static FreshActivity openCategory(StubServer server, String phoneNo) throws Exception {
        FreshActivity activity = FoodTestSupport.openTile(phoneNo, "Nisha", "Fatafat");
        // Both the category list and the product list must be asked for under the same client id.
        assertEquals("mivevex_fresh", StartTestSupport.waitForRequest(server, "/fresh/get_super_categories").param("client_id"));
        StartTestSupport.waitFor("the categories", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Dairy & Bakery"));
        FoodTestSupport.click(activity.getWindow().getDecorView(), "Dairy & Bakery");
        StubServer.Request products = StartTestSupport.waitForRequest(server, "/fresh/get_all_products");
        // The tapped category reaches the server as super_category_id, and only then are its
        // products fetched.
        assertEquals("2", products.param("super_category_id"));
        assertEquals("mivevex_fresh", products.param("client_id"));
        StartTestSupport.waitFor("the products", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Banana"));
        return activity;
    }

    /** An item put in the cart on a category's product list shows the cart bar there; no empty popup covers the list. */
    @Test
    public void productsOfACategoryGoToTheCartFromTheList() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = openCategory(server, "9000005901");
        // Empty dialog text before any tap shows that no popup is up over the list.
        assertEquals("", FoodTestSupport.dialogText());
        // The plus button is found inside the row holding "Banana", so the right product is added.
        StartTestSupport.tapShown(FoodTestSupport.rowOf(activity.getWindow().getDecorView(), "Banana").findViewById(R.id.imageViewPlus));
        StartTestSupport.waitFor("the cart bar", 2000, () -> activity.findViewById(R.id.relativeLayoutCheckoutBar).isShown());
        String bar = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        assertTrue(bar, bar.contains("Cart items 1") && bar.contains("60"));
    }

    /** Each food home shows the menu in its top bar, which opens the drawer; back closes the home. */
    @Test
    public void eachFoodHomesMenuOpensTheDrawer() throws Exception {
        StubServer.start();
        product.clicklabs.jugnoo.HomeSwitcherActivity home = StartTestSupport.logIn("9000001101", "Nisha");
        // The four food tiles are tried in turn from one login; each pass ends with back, so the
        // next tile is tapped from the switcher.
        for (String tile : new String[]{"Fatafat", "Menus", "Meals", "Get anything delivered from anywhere"}) {
            FreshActivity activity = FoodTestSupport.tapTile(home, tile);
            StartTestSupport.tapShown(activity.getTopBar().menuIcon);
            // The wait blocks until the drawer is open, so a menu icon that opened nothing fails
            // here.
            product.clicklabs.jugnoo.WayInSteps.waitForDrawer(activity, activity.getDrawerLayout());
            activity.onBackPressed();
        }
    }

    /**
     * The cart is checked out to a place picked from the checkout's address row, on a slot, with the offer
     * the server gives; the order goes out with the place's location and the offer, and is placed. The home's Deliver
     * to opens the same picker, which its back arrow leaves with no place taken.
     */
    @Test
    public void cartIsCheckedOutToAPickedPlaceWithTheOfferAndPlaced() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = openCategory(server, "9000006101");
        View root = activity.getWindow().getDecorView();
        StartTestSupport.tapShown(FoodTestSupport.rowOf(root, "Banana").findViewById(R.id.imageViewPlus));
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // The checkout is ready only once both the slot and the offer have come from the server;
        // clicking either earlier would miss.
        StartTestSupport.waitFor("the checkout", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("4-6 PM")
                && FoodTestSupport.text(activity).contains("FLAT50"));
        // With no place picked yet, the address row prompts to add one.
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Add address"));

        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutDeliveryAddress));
        FoodTestSupport.pickAddress(activity, "Mall Road");
        // Picking a place fills the checkout with its full address.
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Mall Road 1, Stand-in City"));
        FoodTestSupport.click(root, "4-6 PM");
        FoodTestSupport.click(root, "FLAT50");
        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        // Placing first shows a confirmation dialog, and its Ok is what sends the order.
        FoodTestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");

        StubServer.Request order = StartTestSupport.waitForRequest(server, "/fresh/place_order");
        assertEquals("12", order.param("delivery_slot_id"));
        assertEquals("31", order.param("account_id"));
        assertEquals("mivevex_fresh", order.param("client_id"));
        // The delivery address must be the picked place's full address, not the prompt shown
        // before.
        assertEquals("Mall Road 1, Stand-in City", order.param("delivery_address"));
        // A latitude other than 0.0 shows that the picked place's location, not an empty one, went
        // with the order.
        assertNotEquals("0.0", order.param("delivery_latitude"));
        // The placed-order dialog names the cart's contents, one banana.
        StartTestSupport.waitFor("the placed order", StartTestSupport.STEP, () -> FoodTestSupport.dialogText().contains("(Banana x 1) is placed"));

        // the home's Deliver to opens the picker; its back arrow leaves it with the place unchanged, and it takes a typed place
        FoodTestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        // That dialog is dismissed first, so the tap reaches the top bar's Deliver to row.
        StartTestSupport.tapShown(activity.getTopBar().getDeliveryAddressLayout());
        StartTestSupport.waitFor("the address picker", StartTestSupport.STEP, () -> activity.getTopBar().deliveryAddressEditText.isShown());
        // Leaving the picker with its back arrow must keep the earlier place.
        StartTestSupport.tapShown(activity.getTopBar().backIcon);
        assertTrue(FoodTestSupport.text(activity), activity.getTopBar().getDeliveryAddressLayout().isShown()
                && FoodTestSupport.text(activity).contains("Mall Road 1, Stand-in City"));
        StartTestSupport.tapShown(activity.getTopBar().getDeliveryAddressLayout());
        // A second pick replaces the place shown on the home.
        FoodTestSupport.pickAddress(activity, "Lake Road");
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Lake Road 1, Stand-in City"));
    }
}
