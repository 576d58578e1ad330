package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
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

/** Job 60: the meals offering opens its home, lists the meals of the location and puts one in the cart. */
@RunWith(RobolectricTestRunner.class)
public class MealFragmentTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000006001", "Nisha",
                new JSONObject().put("meals", new JSONObject()));
    }

    @Test
    public void mealsShowAndOneGoesToTheCart() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getMealsClientId());
        StubServer.Request request = StartTestSupport.waitForRequest(server, "/fresh/get_all_products");
        assertEquals(Config.getMealsClientId(), request.param("client_id"));
        assertEquals(user.accessToken, request.param("access_token"));
        assertEquals("30.7333", request.param("latitude"));
        StartTestSupport.waitFor("the meals", 5000, () -> StartTestSupport.visibleText(
                activity.getWindow().getDecorView()).contains("Rajma Chawal"));
        assertTrue(activity.getCurrentFragment() instanceof MealFragment);

        RecyclerView meals = activity.findViewById(R.id.recyclerViewMeals);
        meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewPlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.getCartCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutCheckoutBar).getVisibility());
        assertEquals(activity.getString(R.string.checkout_screen_tv_cart_items_format, "1"),
                ((android.widget.TextView) activity.findViewById(R.id.textViewCartItemsCount)).getText().toString());
    }
}
