/*
 * Follows placed orders to their status screens and checks cancelling and tracking there.
 * Restaurant orders are opened from the Menus home through openOrder, and grocery and anywhere
 * orders from the switcher's history. A cancel loads the reasons, sends the chosen one and must
 * reach the stub's cancel endpoint. Orders the stub has marked on the way must hide cancel and
 * instead offer tracking and a chat with the rider. The stub's order state is changed through
 * FoodEndpoints before a status screen is opened, so the screen loads the new state.
 */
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

import product.clicklabs.jugnoo.HomeSwitcherActivity;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/**
 * A restaurant order placed from the Menus tile shows on the Menus home, a grocery or anywhere order in the
 * menu's History; a tap opens its status, from where it is cancelled with a reason while it can be, or tracked once
 * it is on its way, and its rider chatted with.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelReasonsFragmentTest {

    /** The order on the home opens its status screen (the app's order history screen). */
    private static Activity openOrder(FreshActivity activity, int orderId) throws Exception {
        // The home lists the order as "Order id" and its number; the wait covers the refresh after
        // placing the order.
        StartTestSupport.waitFor("the order on the home", StartTestSupport.STEP, () -> FoodTestSupport.text(activity).contains("Order id " + orderId));
        FoodTestSupport.click(activity.getWindow().getDecorView(), "Order id " + orderId);
        // The status is a separate activity started by the click, and follow returns it so the
        // test reads its own window.
        Activity status = StartTestSupport.follow(activity);
        // The screen has loaded once the order's number shows in its text.
        StartTestSupport.waitFor("the order's status", StartTestSupport.STEP, () -> FoodTestSupport.text(status).contains(String.valueOf(orderId)));
        return status;
    }

    /**
     * Cancels a placed restaurant order with a chosen reason and checks that the home stops
     * listing it afterwards.
     */
    @Test
    public void orderIsCancelledWithTheChosenReason() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006201", "Nisha", "Menus");
        int orderId = FoodTestSupport.placeMenusOrder(activity, "Spice Route", "Paneer Tikka");
        Activity status = openOrder(activity, orderId);
        StartTestSupport.waitFor("the order's state", StartTestSupport.STEP, () -> FoodTestSupport.text(status).contains("Placed"));

        // The cancel button must first fetch the reasons for this order's id before any cancel is
        // sent.
        StartTestSupport.tapShown(status.findViewById(R.id.bCancelOrder));
        assertEquals(String.valueOf(orderId), StartTestSupport.waitForRequest(server, "/menus/fetch_cancellation_reasons").param("order_id"));
        StartTestSupport.waitFor("the reasons", StartTestSupport.STEP, () -> FoodTestSupport.text(status).contains("I want to order from elsewhere"));
        // The cancel screen also sums up the order, dishes with quantity and the restaurant, as
        // placed.
        assertTrue(FoodTestSupport.text(status), FoodTestSupport.text(status).contains("(Paneer Tikka x 1) from Spice Route is placed"));
        FoodTestSupport.click(status.getWindow().getDecorView(), "Ordered by mistake");
        // The reason is picked by clicking its text; this button then sends the cancel.
        StartTestSupport.tapShown(status.findViewById(R.id.buttonCancelRide));

        StubServer.Request cancel = StartTestSupport.waitForRequest(server, "/menus/cancel_order");
        assertEquals(String.valueOf(orderId), cancel.param("order_id"));
        // The chosen reason's text itself is sent in the reasons parameter.
        assertEquals("Ordered by mistake", cancel.param("reasons"));
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> FoodTestSupport.dialogText().contains("from Spice Route is cancelled"));
        FoodTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        // Ok on the answer closes the order's screens, so the status activity must reach the
        // finishing state.
        StartTestSupport.waitFor("the order's screens to close", StartTestSupport.STEP, status::isFinishing);
        // the home, told by the cancel screen, lists no order any more
        StartTestSupport.waitFor("the home without the order", StartTestSupport.STEP, () -> !FoodTestSupport.text(activity).contains("Order id " + orderId));
    }

    /**
     * Tracks an order the stub marks on the way and checks that back closes the tracking without
     * closing the status screen.
     */
    @Test
    public void orderOnItsWayIsTracked() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006202", "Nisha", "Menus");
        int orderId = FoodTestSupport.placeMenusOrder(activity, "Pasta Point", "Dal Makhani");
        // Setting the state before opening means the status loads as on the way.
        FoodEndpoints.setOrderStatus(orderId, FoodEndpoints.ON_THE_WAY); // the rider set off
        Activity status = openOrder(activity, orderId);
        StartTestSupport.waitFor("the order's state", StartTestSupport.STEP, () -> FoodTestSupport.text(status).contains("On the way"));
        // Once on the way, the cancel button is hidden, not just disabled.
        assertEquals(View.GONE, status.findViewById(R.id.bCancelOrder).getVisibility());

        StartTestSupport.tapShown(status.findViewById(R.id.bTrackOrder));
        StubServer.Request track = StartTestSupport.waitForRequest(server, "/track_delivery");
        // Tracking asks track_delivery with the order id as delivery_id.
        assertEquals(String.valueOf(orderId), track.param("delivery_id"));
        StartTestSupport.waitFor("the rider", StartTestSupport.STEP, () -> FoodTestSupport.text(status).contains("Ravi is on the way with order " + orderId));
        // Back is handled inside the status activity: it closes the tracking view, and the next
        // assert checks the activity is not finishing.
        status.onBackPressed(); // back closes the tracking and shows the order's status again
        StartTestSupport.waitFor("the status again", StartTestSupport.STEP, () -> !FoodTestSupport.text(status).contains("Ravi is on the way"));
        assertTrue(!status.isFinishing() && FoodTestSupport.text(status).contains("On the way"));
    }

    /**
     * Cancels a grocery order from the switcher's history with a chosen reason.
     */
    @Test
    public void groceryOrderInHistoryIsCancelledWithTheChosenReason() throws Exception {
        StubServer server = StubServer.start();
        // The switcher is kept, because grocery and anywhere orders are reopened from its history
        // after the tile's home is closed.
        HomeSwitcherActivity home = StartTestSupport.logIn("9000006203", "Nisha");
        FreshActivity activity = FoodTestSupport.tapTile(home, "Fatafat");
        int orderId = FoodTestSupport.placeFreshOrder(activity, "Dairy & Bakery", "Banana");
        activity.onBackPressed(); // the grocery home closes: back on the switcher
        // openFromHistory opens the order from the switcher's history by its id; its text shows
        // the placed state and the delivery place.
        Activity history = FoodTestSupport.openFromHistory(home, orderId);
        assertTrue(FoodTestSupport.text(history), FoodTestSupport.text(history).contains("Placed")
                && FoodTestSupport.text(history).contains("Mall Road 1, Stand-in City"));

        StartTestSupport.tapShown(history.findViewById(R.id.bCancelOrder));
        assertEquals(String.valueOf(orderId), StartTestSupport.waitForRequest(server, "/fresh/fetch_cancellation_reasons").param("order_id"));
        StartTestSupport.waitFor("the reasons", StartTestSupport.STEP, () -> FoodTestSupport.text(history).contains("I want to change the items"));
        FoodTestSupport.click(history.getWindow().getDecorView(), "I want to change the items");
        StartTestSupport.tapShown(history.findViewById(R.id.buttonCancelRide));

        StubServer.Request cancel = StartTestSupport.waitForRequest(server, "/fresh/cancel_order");
        assertEquals(String.valueOf(orderId), cancel.param("order_id"));
        // Grocery cancels go to their own endpoint under the grocery client id.
        assertEquals("mivevex_fresh", cancel.param("client_id"));
        assertEquals("I want to change the items", cancel.param("reasons"));
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> FoodTestSupport.dialogText().contains("from Fresh Basket is cancelled"));
    }

    /**
     * Tracks an anywhere order on its way and exchanges chat messages with its rider.
     */
    @Test
    public void anywhereOrderOnItsWayIsTrackedAndItsRiderChattedWith() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000006204", "Nisha");
        FreshActivity activity = FoodTestSupport.tapTile(home, "Get anything delivered from anywhere");
        FoodTestSupport.fillAnywhereOrder(activity, "Bring my parcel", "Sector 17", "Ravi", "9876500002", "Mall Road");
        int orderId = FoodTestSupport.placeAnywhereOrder(activity, "Documents");
        FoodEndpoints.setOrderStatus(orderId, FoodEndpoints.ON_THE_WAY); // the rider set off
        // The rider's message is put on the stub before the chat is opened, so it must appear when
        // the chat first loads.
        FoodEndpoints.riderSends(orderId, "At the gate in five minutes");
        activity.onBackPressed(); // the anywhere home closes: back on the switcher

        Activity history = FoodTestSupport.openFromHistory(home, orderId);
        // Opening the anywhere order asks its history endpoint for this order id.
        assertEquals(String.valueOf(orderId), StartTestSupport.waitForRequest(server, "/fatafat/order_history").param("order_id"));
        String status = FoodTestSupport.text(history);
        assertTrue(status, status.contains("Bring my parcel") && status.contains("On the way")
                && status.contains("Sector 17 1, Stand-in City") && status.contains("Mall Road 1, Stand-in City"));

        // The anywhere status offers the same tracking as restaurant orders, with the same rider
        // line.
        StartTestSupport.tapShown(history.findViewById(R.id.bTrackOrder));
        StartTestSupport.waitFor("the rider", StartTestSupport.STEP, () -> FoodTestSupport.text(history).contains("Ravi is on the way with order " + orderId));
        StartTestSupport.tapShown(history.findViewById(R.id.bChatDriver));
        Activity chat = StartTestSupport.follow(history);
        // The chat is fetched with the order id as engagement_id.
        assertEquals(String.valueOf(orderId), StartTestSupport.waitForRequest(server, "/chat/v1/fetch_chat").param("engagement_id"));
        StartTestSupport.waitFor("the rider's message", StartTestSupport.STEP, () -> FoodTestSupport.text(chat).contains("At the gate in five minutes"));
        ((android.widget.EditText) chat.findViewById(R.id.etChatMessage)).setText("Please ring the bell");
        StartTestSupport.tapShown(chat.findViewById(R.id.bChatSend));
        // Send posts the typed message; the check after it shows both the sent message and the
        // rider's earlier one in the chat.
        assertEquals("Please ring the bell", StartTestSupport.waitForRequest(server, "/chat/v1/post_chat").param("message"));
        StartTestSupport.waitFor("the message sent", StartTestSupport.STEP, () -> FoodTestSupport.text(chat).contains("Please ring the bell")
                && FoodTestSupport.text(chat).contains("At the gate in five minutes"));
    }
}
