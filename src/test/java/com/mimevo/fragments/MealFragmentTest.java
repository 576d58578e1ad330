/*
 * Checks the Meals tile, which must load its products under the meals client id and list both
 * meals. Each meal is added with its plus, the cart bar is checked against the running total, and
 * the checkout must ask for the expected amount. The order is then placed and opened from the
 * home, and its status screen must show the same amount the checkout asked for.
 */
package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** The Meals tile lists every meal of the kitchen; one put in the cart shows on the cart bar; the order costs what its checkout said. */
@RunWith(RobolectricTestRunner.class)
public class MealFragmentTest {

    @Test
    public void bothMealsShowAndTheirOrderCostsWhatTheCheckoutSaid() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006003", "Nisha", "Meals");
        // The first products request must carry the meals client id; other tiles send their own
        // ids to the same kind of endpoint.
        assertEquals("mivevex_meals", StartTestSupport.waitForRequest(server, "/fresh/get_all_products").param("client_id"));
        StartTestSupport.waitFor("the meals", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Rajma Chawal")
                && FoodTestSupport.text(activity).contains("Paneer Thali"));
        assertTrue(activity.getCurrentFragment() instanceof MealFragment);

        // Rows are found by meal name across the whole window, so the test does not depend on the
        // list's order.
        StartTestSupport.tapShown(FoodTestSupport.rowOf(activity.getWindow().getDecorView(), "Paneer Thali").findViewById(R.id.imageViewPlus));
        shadowOf(Looper.getMainLooper()).idle();
        String cart = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // One Paneer Thali puts one item and 150 on the cart bar.
        assertTrue(cart, cart.contains("Cart items 1") && cart.contains("150"));

        // with the other meal the cart passes the minimum for free delivery: the order costs what its checkout asks
        StartTestSupport.tapShown(FoodTestSupport.rowOf(activity.getWindow().getDecorView(), "Rajma Chawal").findViewById(R.id.imageViewPlus));
        shadowOf(Looper.getMainLooper()).idle();
        StartTestSupport.tapShown(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        // The checkout must ask for 270, the 150 already in the cart plus the second meal, with no
        // delivery charge added once the cart passes the free-delivery minimum.
        StartTestSupport.waitFor("the checkout's amount", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Pay \u20b9270"));
        int orderId = FoodTestSupport.checkOut(activity);
        StartTestSupport.waitFor("the order on the home", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains(String.valueOf(orderId)));
        FoodTestSupport.click(activity.getWindow().getDecorView(), String.valueOf(orderId));
        // follow returns the activity that the tap on the order started, which here is its status
        // screen.
        Activity status = StartTestSupport.follow(activity);
        StartTestSupport.waitFor("the order's status", StartTestSupport.STEP, () -> FoodTestSupport.text(status).contains("Placed"));
        // The status screen must show the same 270, so the placed order kept the checkout's
        // amount.
        assertTrue(FoodTestSupport.text(status), FoodTestSupport.text(status).contains("\u20b9270"));
    }
}
