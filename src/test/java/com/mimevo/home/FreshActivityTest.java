package com.mimevo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Jobs 59-65 through FreshActivity, opened as the switcher opens it (client id saved as
 * last_opened_client_id, location in the extras) with a logged-in session, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FreshActivityTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.clearReceived();
        RestClient.reset();
        RestClient.initServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000005901", "Nisha");
    }

    private FreshActivity open(String clientId) {
        Prefs.with(ApplicationProvider.getApplicationContext()).save("last_opened_client_id", clientId);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FreshActivity.class)
                .putExtra("latitude", 30.7333).putExtra("longitude", 76.7794);
        return Robolectric.buildActivity(FreshActivity.class, intent).setup().visible().get();
    }

    private static String text(FreshActivity activity) {
        return StartTestSupport.visibleText(activity.getWindow().getDecorView());
    }

    /** Job 59: the grocery home lists the super categories; one opens its products. */
    @Test
    public void groceryHomeOpensCategoryProducts() {
        FreshActivity activity = open(Config.getFreshClientId());
        StubServer.Request home = StartTestSupport.waitForRequest(server, "/fresh/get_super_categories");
        assertEquals(user.accessToken, home.param("access_token"));
        assertEquals("30.7333", home.param("latitude"));
        StartTestSupport.waitFor("the categories", 5000, () -> text(activity).contains("Dairy & Bakery"));

        RecyclerView list = activity.getFreshHomeFragment().getSuperCategoriesList();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubServer.Request products = StartTestSupport.waitForRequest(server, "/fresh/get_all_products");
        assertEquals("1", products.param("super_category_id"));
        StartTestSupport.waitFor("the products", 5000, () -> text(activity).contains("Banana"));
    }
}
