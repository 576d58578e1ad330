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

/** Job 60: the Meals tile lists every meal of the kitchen; one put in the cart shows on the cart bar. */
@RunWith(RobolectricTestRunner.class)
public class MealFragmentTest {

    @Test
    public void bothMealsShowAndOneGoesToTheCart() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006003", "Nisha", "Meals");
        assertEquals("mivevex_meals", StartTestSupport.waitForRequest(server, "/fresh/get_all_products").param("client_id"));
        StartTestSupport.waitFor("the meals", 5000, () -> FoodTestSupport.text(activity).contains("Rajma Chawal")
                && FoodTestSupport.text(activity).contains("Paneer Thali"));
        assertTrue(activity.getCurrentFragment() instanceof MealFragment);

        FoodTestSupport.rowOf(activity.getWindow().getDecorView(), "Paneer Thali").findViewById(R.id.imageViewPlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String cart = StartTestSupport.visibleText(activity.findViewById(R.id.relativeLayoutCheckoutBar));
        assertTrue(cart, cart.contains("Cart items 1") && cart.contains("150"));
    }
}
