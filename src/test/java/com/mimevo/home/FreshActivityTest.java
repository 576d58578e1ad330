package com.mimevo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.mimevo.feed.ui.fragments.FeedChildReviewFragment;
import com.mimevo.fragments.OrderCancelReasonsFragment;
import com.mimevo.fragments.TabbedSearchFragment;
import com.mimevo.retrofit.model.menus.MenusResponse;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Jobs 59-64 through FreshActivity, opened as the switcher opens it (client id saved as
 * last_opened_client_id, location in the extras) with a logged-in session, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FreshActivityTest {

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

    /** Job 59: the grocery home lists the super categories; a tap on one asks for its products. */
    @Test
    public void groceryHomeOpensCategoryProducts() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getFreshClientId());
        StubServer.Request home = StartTestSupport.waitForRequest(server, "/fresh/get_super_categories");
        assertEquals(user.accessToken, home.param("access_token"));
        assertEquals("30.7333", home.param("latitude"));
        StartTestSupport.waitFor("the categories", 5000, () -> text(activity).contains("Dairy & Bakery"));

        RecyclerView list = activity.getFreshHomeFragment().getSuperCategoriesList();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubServer.Request products = StartTestSupport.waitForRequest(server, "/fresh/get_all_products");
        assertEquals("1", products.param("super_category_id"));
        assertEquals(user.accessToken, products.param("access_token"));
        StartTestSupport.waitFor("the products", 5000, () -> text(activity).contains("Banana"));
    }
    /** Job 61: an item put in the cart is checked out on a chosen delivery slot and the order is placed. */
    @Test
    public void cartIsCheckedOutOnSlotAndOrderPlaced() throws Exception {
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000005901", "Nisha",
                new org.json.JSONObject().put("menus", new org.json.JSONObject()));
        stubserver.RideEndpoints.addAddressForTest(user.accessToken, "home", "12 Mall Road", 30.7333, 76.7794);
        FreshActivity activity = StartTestSupport.openFresh(Config.getFreshClientId());
        StartTestSupport.waitFor("the categories", 5000, () -> text(activity).contains("Dairy & Bakery"));
        activity.getFreshHomeFragment().getSuperCategoriesList().findViewHolderForAdapterPosition(0).itemView.performClick();
        StartTestSupport.waitFor("the products", 5000, () -> text(activity).contains("Banana"));
        rowOf(activity, "Banana").findViewById(R.id.imageViewPlus).performClick();

        activity.findViewById(R.id.relativeLayoutCheckoutBar).performClick();
        StartTestSupport.waitFor("the slots", 5000, () -> text(activity).contains("4-6 PM"));
        String checkout = StartTestSupport.visibleText(activity.getSupportFragmentManager()
                .findFragmentByTag(com.mimevo.fragments.FreshCheckoutMergedFragment.class.getName()).getView());
        assertTrue(checkout, checkout.contains("Banana") && checkout.contains("60")); // the server's name and price
        clickText(activity, "4-6 PM");
        activity.findViewById(R.id.buttonPlaceOrder).performClick();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "Ok", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick(); // confirms the order
        StubServer.Request order = StartTestSupport.waitForRequest(server, "/fresh/place_order");
        assertEquals("12", order.param("delivery_slot_id"));
        assertTrue(order.param("cart"), order.param("cart").contains("102"));
        StartTestSupport.waitFor("the placed order", 5000, () -> dialogText().contains("is placed"));
    }

    /** Job 60: the top bar search of the restaurants offering asks the server and lists the matching restaurant. */
    @Test
    public void restaurantSearchListsMatches() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getMenusClientId());
        activity.getTopBar().searchLayout.performClick();
        StartTestSupport.waitFor("the search screen", 5000, () -> activity.getCurrentFragment() instanceof TabbedSearchFragment);
        assertEquals(View.VISIBLE, activity.getTopBar().searchContainer.getVisibility());
        activity.getTopBar().searchEditText.setText("Spice");
        StubServer.Request search = StartTestSupport.waitForRequest(server, "/menus/fetch_restaurant_via_search_v2");
        assertEquals("Spice", search.param("search_text"));
        StartTestSupport.waitFor("the restaurant", 5000, () -> text(activity).contains("Spice Route"));
        assertTrue(text(activity), !text(activity).contains("Pasta Point"));
    }

    /** Job 63: a restaurant's reviews are fetched for it and shown. */
    @Test
    public void restaurantReviewsAreListed() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getMenusClientId());
        MenusResponse.Vendor vendor = new Gson().fromJson(
                "{\"restaurant_id\":3,\"name\":\"Dragon Wok\",\"rating\":4.0,\"rating_color\":\"#8dd061\"}",
                MenusResponse.Vendor.class);
        activity.setSelectedVendor(vendor);
        activity.getTransactionUtils().showRestaurantReviews(activity, activity.getRootLayout(), vendor);
        StubServer.Request fetch = StartTestSupport.waitForRequest(server, "/menus/v1/restaurant/fetch_feedbacks");
        assertEquals("3", fetch.param("restaurant_id"));
        StartTestSupport.waitFor("the review", 5000, () -> text(activity).contains("Good food"));
    }
    /** Job 62: the order's cancel reasons are fetched; the chosen one cancels the order on the server. */
    @Test
    public void orderIsCancelledWithChosenReason() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getFreshClientId());
        add(activity, OrderCancelReasonsFragment.newInstance(5001, ProductType.FRESH.getOrdinal(), 1, Config.getFreshClientId()));
        assertEquals("5001", StartTestSupport.waitForRequest(server, "/fresh/fetch_cancellation_reasons").param("order_id"));
        StartTestSupport.waitFor("the reasons", 5000, () -> text(activity).contains("Ordered by mistake"));

        clickText(activity, "Ordered by mistake");
        activity.findViewById(R.id.buttonCancelRide).performClick();
        StubServer.Request cancel = StartTestSupport.waitForRequest(server, "/fresh/cancel_order");
        assertEquals("5001", cancel.param("order_id"));
        assertEquals("Ordered by mistake", cancel.param("reasons"));
        StartTestSupport.waitFor("the answer", 5000, () -> dialogText().contains("Order 5001 cancelled"));
    }

    /** Job 64: typing the restaurant of a feed review asks the server for matching restaurants and lists them. */
    @Test
    public void feedReviewSuggestsRestaurants() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getFeedClientId());
        add(activity, FeedChildReviewFragment.newInstance(null));
        EditText restaurant = activity.findViewById(R.id.etRestaurantLocation);
        restaurant.setText("Bean");
        assertEquals("Bean", StartTestSupport.waitForRequest(server, "/feed/suggest").param("input"));
        StartTestSupport.waitFor("the suggestion", 5000, () -> text(activity).contains("Bean Cafe"));
    }

    private static void add(FreshActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(activity.getRootLayout().getId(), fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(FreshActivity activity, String text) {
        View view = firstWithText(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view on the screen whose text holds the given text. */
    private static View firstWithText(FreshActivity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text(activity), !found.isEmpty());
        return found.get(0);
    }

    /** The row of a list that shows the text. */
    private static View rowOf(FreshActivity activity, String text) {
        View view = firstWithText(activity, text);
        while (!(view.getParent() instanceof RecyclerView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : StartTestSupport.visibleText(dialog.getWindow().getDecorView());
    }
}
