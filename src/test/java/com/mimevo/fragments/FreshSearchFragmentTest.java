/*
 * Checks the grocery home's top bar and its item search against the stub server. The test waits
 * for the categories, then enters search from the top bar. It types a query and checks the
 * request's text and client, and that only matching items are listed. It then adds one item to the
 * cart and uses the back arrow to return to the grocery home.
 */
package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** The grocery home's top bar is shown; its search asks the server for the typed text, lists the matches, + puts one in the cart, and its arrow leads back. */
@RunWith(RobolectricTestRunner.class)
public class FreshSearchFragmentTest {

    @Test
    public void typedTextListsMatchingItemsAndPlusAddsToCart() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000005902", "Nisha", "Fatafat");
        // Waiting for a known category name ensures the home has loaded before the top bar is
        // checked.
        StartTestSupport.waitFor("the categories", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Dairy & Bakery"));
        // the grocery home keeps its top bar: the menu, the delivery place and search are on screen
        assertTrue(activity.getTopBar().menuIcon.isShown() && activity.getTopBar().getDeliveryAddressLayout().isShown()
                && activity.getTopBar().searchLayout.isShown());
        StartTestSupport.tapShown(activity.getTopBar().searchLayout);
        StartTestSupport.waitFor("the search screen", StartTestSupport.STEP, () -> activity.getCurrentFragment() instanceof FreshSearchFragment);

        // No search button is pressed: setting the text alone must send the query, so the request
        // wait below would time out if typing did not trigger it.
        activity.getTopBar().searchEditText.setText("pot");
        StubServer.Request search = StartTestSupport.waitForRequest(server, "/fresh/get_item_search");
        assertEquals("pot", search.param("search_text"));
        // The search is sent under the grocery client id, which is how the stub tells grocery
        // queries from other tiles.
        assertEquals("mivevex_fresh", search.param("client_id"));
        StartTestSupport.waitFor("the item", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Potato"));
        // "Tomato" is also a stub item, so its absence shows the list holds only the matches for
        // "pot".
        assertTrue(FoodTestSupport.text(activity), !FoodTestSupport.text(activity).contains("Tomato"));

        // The plus is found inside the row holding "Potato", so the count must reach the cart bar
        // from the search screen itself.
        StartTestSupport.tapShown(FoodTestSupport.rowOf(activity.getFreshSearchFragment().getView(), "Potato").findViewById(R.id.imageViewPlus));
        shadowOf(Looper.getMainLooper()).idle();
        String cart = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        assertTrue(cart, cart.contains("Cart items 1"));
        StartTestSupport.tapShown(activity.getTopBar().backIcon); // the search's arrow leads back to the grocery home
        assertTrue(activity.getCurrentFragment() instanceof FreshHomeFragment);
    }
}
