package com.mimevo.pros.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.ReferralEndpoints;
import stubserver.StubServer;

/**
 * Job 65 (pros): a notification of the inbox opens the pros page; the pros client's home lists the services of
 * every catalogue; one is ordered on a chosen day and slot, the placed job's status is shown and it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ProsFlowTest {

    @Test
    public void inboxNotificationOpensTheServicesAndOneIsOrderedOnASlotThenCancelled() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000006502", "Nisha");
        ReferralEndpoints.addNotification(product.clicklabs.jugnoo.Data.userData.accessToken, 65, "Home services",
                "Book a cleaning today", 9); // AppLinkIndex.PROS_PAGE
        home.findViewById(R.id.ivMenu).performClick();
        Activity inbox = product.clicklabs.jugnoo.WayInSteps.tapMenuRow(home, "Inbox");
        StartTestSupport.waitFor("the notification", StartTestSupport.STEP, () -> FoodTestSupport.text(inbox).contains("Book a cleaning today"));
        FoodTestSupport.click(inbox.getWindow().getDecorView(), "Book a cleaning today");
        FreshActivity activity = (FreshActivity) StartTestSupport.follow(inbox);

        StubServer.Request products = StartTestSupport.waitForRequest(server, "/pros/get_products");
        assertEquals(null, products.param("catalogue_id"));
        StartTestSupport.waitFor("the services", StartTestSupport.STEP, () -> text(activity.getWindow().getDecorView()).contains("Tap repair"));
        FoodTestSupport.click(activity.getWindow().getDecorView(), "Sofa cleaning");
        // no job goes without an address; the address row picks one and the checkout shows it under its title and bar
        activity.buttonPlaceOrder.performClick();
        assertTrue(FoodTestSupport.dialogText(), FoodTestSupport.dialogText().contains("Please add an address"));
        activity.findViewById(R.id.relativeLayoutDeliveryAddress).performClick();
        FoodTestSupport.pickAddress(activity, "Mall Road");
        String checkout = text(activity.getWindow().getDecorView());
        assertTrue(checkout, checkout.contains("Mall Road 1, Stand-in City") && checkout.contains("Home services")
                && !checkout.contains("Please add an address") && activity.buttonPlaceOrder.isShown());
        activity.findViewById(R.id.tvSelectDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dateDialog.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvSelectTimeSlot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog slots = ShadowDialog.getLatestDialog();
        FoodTestSupport.click(slots.getWindow().getDecorView(), "10:00 AM - 11:00 AM");
        assertTrue(text(activity.getWindow().getDecorView()), text(activity.getWindow().getDecorView()).contains("10:00 AM - 11:00 AM"));

        activity.buttonPlaceOrder.performClick();
        StubServer.Request order = StartTestSupport.waitForRequest(server, "/pros/place_order");
        assertEquals("102", order.param("product_id"));
        assertEquals("Mall Road 1, Stand-in City", order.param("job_address"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime()) + " 10:00:00",
                order.param("job_pickup_datetime"));
        String jobId = StartTestSupport.waitForRequest(server, "/pros/get_order_status").param("job_id");
        // the status handed over by the order shows at once; the fetched job adds its product
        StartTestSupport.waitFor("the job's status", StartTestSupport.STEP, () -> statusText(activity).contains("Sofa cleaning"));
        assertTrue(statusText(activity), statusText(activity).contains(jobId)
                && statusText(activity).contains(activity.getString(R.string.pros_status_upcoming)));

        server.clearReceived();
        activity.findViewById(R.id.bCancelOrder).performClick();
        assertEquals(jobId, StartTestSupport.waitForRequest(server, "/pros/cancel_order").param("job_id"));
        StartTestSupport.waitFor("the cancelled status", StartTestSupport.STEP, () -> statusText(activity).contains(activity.getString(R.string.pros_status_cancelled)));
        // back on the checkout, its place-order bar shows again
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.buttonPlaceOrder.getVisibility());
        activity.buttonPlaceOrder.performClick(); // and books the same service again
        assertEquals("Mall Road 1, Stand-in City", StartTestSupport.waitForRequest(server, "/pros/place_order").param("job_address"));
    }

    private static String text(View root) {
        return StartTestSupport.visibleText(root);
    }

    private static String statusText(FreshActivity activity) {
        return text(activity.getSupportFragmentManager().findFragmentByTag(ProsOrderStatusFragment.class.getName()).getView());
    }

}
