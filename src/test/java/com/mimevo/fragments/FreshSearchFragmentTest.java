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
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 59: the grocery top bar search asks the server for the typed text, lists the matches, and + puts one in the cart. */
@RunWith(RobolectricTestRunner.class)
public class FreshSearchFragmentTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000005901", "Nisha");
    }

    private static String text(FreshActivity activity) {
        return StartTestSupport.visibleText(activity.getWindow().getDecorView());
    }

    @Test
    public void typedTextListsMatchingItemsAndPlusAddsToCart() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getFreshClientId());
        StartTestSupport.waitFor("the categories", 5000, () -> text(activity).contains("Dairy & Bakery"));
        activity.getTopBar().searchLayout.performClick();
        StartTestSupport.waitFor("the search screen", 5000, () -> activity.getCurrentFragment() instanceof FreshSearchFragment);

        activity.getTopBar().searchEditText.setText("ban");
        StubServer.Request search = StartTestSupport.waitForRequest(server, "/fresh/get_item_search");
        assertEquals("ban", search.param("search_text"));
        assertEquals(user.accessToken, search.param("access_token"));
        StartTestSupport.waitFor("the item", 5000, () -> text(activity).contains("Banana"));
        assertTrue(text(activity), !text(activity).contains("Apple"));

        View row = activity.getFreshSearchFragment().getView().findViewById(R.id.textViewItemName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.imageViewPlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getCartItems().size());
        assertEquals("Banana", activity.getCartItems().get(0).getSubItemName());
        assertEquals(1, (int) activity.getCartItems().get(0).getSubItemQuantitySelected());
    }
}
