package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.UserCheckoutResponse;

import java.util.Map;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/** Job 65: delivery anywhere on the feed offering's home, FreshActivity opened as the switcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class AnywhereHomeFragmentTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000006501", "Nisha");
    }

    /** A task scheduled through the time picker is ordered in the ticked category; the server's answer is shown. */
    @Test
    public void scheduledTaskIsOrderedInTickedCategory() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getFeedClientId());
        // the host's delivery address, as a checkout answer leaves it, then the anywhere home is reloaded
        activity.setCheckoutResponse(new Gson().fromJson("{\"checkout_data\":{\"last_address\":\"12 Mall Road\"}}",
                UserCheckoutResponse.class));
        activity.refreshDeliveryAddress(false, true);
        activity.refreshAnywhereHome();
        shadowOf(Looper.getMainLooper()).idle();
        AnywhereHomeFragment home = activity.findAnywhereHomeFragment();
        ((EditText) activity.findViewById(R.id.edt_task_description)).setText("Pick up my keys");

        activity.findViewById(R.id.rb_st).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) home.getChildFragmentManager()
                .findFragmentByTag("timePicker")).getDialog();
        picker.updateTime(18, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String screen = StartTestSupport.visibleText(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("06:30 PM"));

        activity.buttonPlaceOrder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog categories = ShadowDialog.getLatestDialog();
        StartTestSupport.clickButtonWithText(categories, "Groceries");
        StartTestSupport.clickButtonWithText(categories, "Select");

        Map<String, String> order = FoodEndpoints.parts(StartTestSupport.waitForRequest(server, "/fatafat/place_order"));
        assertEquals(user.accessToken, order.get("access_token"));
        assertEquals("Pick up my keys", order.get("details"));
        assertEquals("2", order.get("category_ids"));
        assertEquals("12 Mall Road", order.get("to_address"));
        assertEquals("0", order.get("is_immediate"));
        assertTrue(order.get("delivery_time"), order.get("delivery_time").endsWith("18:30:00"));
        StartTestSupport.waitFor("the answer", 5000, () -> dialogText().contains("placed: Pick up my keys (categories 2)"));
    }

    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : StartTestSupport.visibleText(dialog.getWindow().getDecorView());
    }
}
