package com.mimevo.pros.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.mimevo.home.FreshActivity;
import com.mimevo.home.TransactionUtils;
import com.mimevo.pros.models.ProsCatalogueData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * Job 65 (pros): from the products of a catalogue, as TransactionUtils puts them into FreshActivity, through the
 * checkout on a chosen day and slot, to the status of the placed job, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProsFlowTest {

    private StubServer server;
    private CoreEndpoints.User user;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.freshServices();
        user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000006501", "Nisha");
    }

    /** A product of the catalogue is ordered for tomorrow 10-11 AM; the job's status is shown and it can be cancelled. */
    @Test
    public void productIsOrderedOnSlotAndStatusShown() {
        FreshActivity activity = StartTestSupport.openFresh(Config.getProsClientId());
        ProsCatalogueData.ProsCatalogueDatum datum = new Gson().fromJson(
                "{\"catalogue_id\":3,\"name\":\"Cleaning\"}", ProsCatalogueData.ProsCatalogueDatum.class);
        new TransactionUtils().showProsProducts(activity, activity.getRootLayout(), datum);
        StubServer.Request products = StartTestSupport.waitForRequest(server, "/pros/get_products");
        assertEquals("3", products.param("catalogue_id"));
        assertEquals(user.accessToken, products.param("access_token"));
        StartTestSupport.waitFor("the products", 5000, () -> text(activity.getWindow().getDecorView()).contains("Home service 302"));

        click(activity.getWindow().getDecorView(), "Home service 302");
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
        click(slots.getWindow().getDecorView(), "10:00 AM - 11:00 AM");
        assertTrue(text(activity.getWindow().getDecorView()), text(activity.getWindow().getDecorView()).contains("10:00 AM - 11:00 AM"));

        activity.buttonPlaceOrder.performClick();
        StubServer.Request order = StartTestSupport.waitForRequest(server, "/pros/place_order");
        assertEquals("302", order.param("product_id"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(tomorrow.getTime()) + " 10:00:00",
                order.param("job_pickup_datetime"));
        String jobId = StartTestSupport.waitForRequest(server, "/pros/get_order_status").param("job_id");
        // the status handed over by the order shows at once; the fetched job adds its product
        StartTestSupport.waitFor("the job's status", 5000, () -> statusText(activity).contains("Home service 302"));
        assertTrue(statusText(activity), statusText(activity).contains(jobId)
                && statusText(activity).contains(activity.getString(R.string.pros_status_upcoming)));

        server.clearReceived();
        activity.findViewById(R.id.bCancelOrder).performClick();
        assertEquals(jobId, StartTestSupport.waitForRequest(server, "/pros/cancel_order").param("job_id"));
        StartTestSupport.waitFor("the cancelled status", 5000, () -> statusText(activity).contains(activity.getString(R.string.pros_status_cancelled)));
        // back on the checkout, its place-order bar shows again
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.buttonPlaceOrder.getVisibility());
    }

    private static String text(View root) {
        return StartTestSupport.visibleText(root);
    }

    private static String statusText(FreshActivity activity) {
        return text(activity.getSupportFragmentManager().findFragmentByTag(ProsOrderStatusFragment.class.getName()).getView());
    }

    /** Clicks the nearest clickable view around the first shown view with the text. */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text(root), !found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
