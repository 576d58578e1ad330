package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/**
 * Job 62: a restaurant order placed from the Menus tile shows on the Menus home; a tap opens its status, from where
 * it is cancelled with a reason while it can be, or tracked once it is on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelReasonsFragmentTest {

    /** The order on the home opens its status screen (the app's order history screen). */
    private static Activity openOrder(FreshActivity activity, int orderId) throws Exception {
        StartTestSupport.waitFor("the order on the home", 5000, () -> FoodTestSupport.text(activity).contains("Order id " + orderId));
        FoodTestSupport.click(activity.getWindow().getDecorView(), "Order id " + orderId);
        Activity status = StartTestSupport.follow(activity);
        StartTestSupport.waitFor("the order's status", 5000, () -> FoodTestSupport.text(status).contains(String.valueOf(orderId)));
        return status;
    }

    @Test
    public void orderIsCancelledWithTheChosenReason() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006201", "Nisha", "Menus");
        int orderId = FoodTestSupport.placeMenusOrder(activity, "Spice Route", "Paneer Tikka");
        Activity status = openOrder(activity, orderId);
        StartTestSupport.waitFor("the order's state", 5000, () -> FoodTestSupport.text(status).contains("Placed"));

        status.findViewById(R.id.bCancelOrder).performClick();
        assertEquals(String.valueOf(orderId), StartTestSupport.waitForRequest(server, "/menus/fetch_cancellation_reasons").param("order_id"));
        StartTestSupport.waitFor("the reasons", 5000, () -> FoodTestSupport.text(status).contains("I want to order from elsewhere"));
        assertTrue(FoodTestSupport.text(status), FoodTestSupport.text(status).contains("(Paneer Tikka x 1) from Spice Route is placed"));
        FoodTestSupport.click(status.getWindow().getDecorView(), "Ordered by mistake");
        status.findViewById(R.id.buttonCancelRide).performClick();

        StubServer.Request cancel = StartTestSupport.waitForRequest(server, "/menus/cancel_order");
        assertEquals(String.valueOf(orderId), cancel.param("order_id"));
        assertEquals("Ordered by mistake", cancel.param("reasons"));
        StartTestSupport.waitFor("the answer", 5000, () -> FoodTestSupport.dialogText().contains("from Spice Route is cancelled"));
        FoodTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        StartTestSupport.waitFor("the order's screens to close", 5000, status::isFinishing);
        // the home, told by the cancel screen, lists no order any more
        StartTestSupport.waitFor("the home without the order", 5000, () -> !FoodTestSupport.text(activity).contains("Order id " + orderId));
    }

    @Test
    public void orderOnItsWayIsTracked() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006202", "Nisha", "Menus");
        int orderId = FoodTestSupport.placeMenusOrder(activity, "Pasta Point", "Dal Makhani");
        FoodEndpoints.setOrderStatus(orderId, FoodEndpoints.ON_THE_WAY); // the rider set off
        Activity status = openOrder(activity, orderId);
        assertTrue(FoodTestSupport.text(status), FoodTestSupport.text(status).contains("On the way"));
        assertEquals(View.GONE, status.findViewById(R.id.bCancelOrder).getVisibility());

        status.findViewById(R.id.bTrackOrder).performClick();
        StubServer.Request track = StartTestSupport.waitForRequest(server, "/track_delivery");
        assertEquals(String.valueOf(orderId), track.param("delivery_id"));
        StartTestSupport.waitFor("the rider", 10000, () -> FoodTestSupport.text(status).contains("Ravi is on the way with order " + orderId));
        status.onBackPressed(); // back closes the tracking and shows the order's status again
        StartTestSupport.waitFor("the status again", 5000, () -> !FoodTestSupport.text(status).contains("Ravi is on the way"));
        assertTrue(!status.isFinishing() && FoodTestSupport.text(status).contains("On the way"));
    }
}
