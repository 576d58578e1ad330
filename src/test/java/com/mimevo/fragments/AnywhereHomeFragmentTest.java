package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import java.util.Map;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/** Job 65: delivery anywhere from the switcher's anywhere tile; the pickup and the delivery place are picked on their cards. */
@RunWith(RobolectricTestRunner.class)
public class AnywhereHomeFragmentTest {

    /**
     * A task scheduled through the time picker is ordered in the ticked category from the pickup place (with who hands
     * it over) to the delivery place; the server's answer is shown.
     */
    @Test
    public void scheduledTaskIsOrderedFromThePickupToTheDeliveryPlaceInTheTickedCategory() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006501", "Nisha", "Get anything delivered from anywhere");
        FoodTestSupport.fillAnywhereOrder(activity, "Pick up my keys", "Sector 17", "Ravi", "9876500002", "Mall Road");
        String home = FoodTestSupport.text(activity);
        assertTrue(home, home.contains("Sector 17 1, Stand-in City") && home.contains("Mall Road 1, Stand-in City"));

        activity.findViewById(R.id.rb_st).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) activity.findAnywhereHomeFragment().getChildFragmentManager()
                .findFragmentByTag("timePicker")).getDialog();
        picker.updateTime(18, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("06:30 PM"));

        activity.buttonPlaceOrder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog categories = ShadowDialog.getLatestDialog();
        StartTestSupport.clickButtonWithText(categories, "Groceries");
        StartTestSupport.clickButtonWithText(categories, "Select");

        Map<String, String> order = FoodEndpoints.parts(StartTestSupport.waitForRequest(server, "/fatafat/place_order"));
        assertEquals("Pick up my keys", order.get("details"));
        assertEquals("2", order.get("category_ids"));
        assertEquals("Sector 17 1, Stand-in City", order.get("from_address"));
        assertEquals("Ravi", order.get("pickup_name"));
        assertEquals("9876500002", order.get("pickup_phone"));
        assertEquals("Mall Road 1, Stand-in City", order.get("to_address"));
        assertNotEquals(order.get("from_latitude"), order.get("to_latitude"));
        assertNotEquals("0.0", order.get("to_latitude"));
        assertEquals("0", order.get("is_immediate"));
        assertTrue(order.get("delivery_time"), order.get("delivery_time").endsWith("18:30:00"));
        StartTestSupport.waitFor("the answer", 5000, () -> FoodTestSupport.dialogText().contains("placed: Pick up my keys (categories 2)"));
    }
}
