package com.mimevo.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.FoodEndpoints;
import stubserver.StubServer;

/** Delivery anywhere from the switcher's anywhere tile; the pickup and the delivery place are picked on their cards. */
@RunWith(RobolectricTestRunner.class)
public class AnywhereHomeFragmentTest {

    /**
     * A task scheduled through the time picker is ordered in the ticked category from the pickup place (with who hands
     * it over) to the delivery place, with an offer code and a picture (a tap shows it large); the server's answer is
     * shown, and the next order carries none of the first one's code, picture or category.
     */
    @Test
    public void scheduledTaskIsOrderedFromThePickupToTheDeliveryPlaceInTheTickedCategory() throws Exception {
        StubServer server = StubServer.start();
        FreshActivity activity = FoodTestSupport.openTile("9000006501", "Nisha", "Get anything delivered from anywhere");
        FoodTestSupport.fillAnywhereOrder(activity, "Pick up my keys", "Sector 17", "Ravi", "9876500002", "Mall Road");
        String home = FoodTestSupport.text(activity);
        assertTrue(home, home.contains("Sector 17 1, Stand-in City") && home.contains("Mall Road 1, Stand-in City"));

        // an offer code applied on the promo card (an empty Apply drops it) and a picture from the gallery go with the order
        EditText promo = activity.findViewById(R.id.edtPromo);
        promo.setText("FLAT50");
        StartTestSupport.tapShown(activity.findViewById(R.id.tv_apply));
        shadowOf(Looper.getMainLooper()).idle(); // the next tap is taken once a frame has passed
        promo.setText("");
        StartTestSupport.tapShown(activity.findViewById(R.id.tv_apply));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Please enter code")
                && !FoodTestSupport.text(activity).contains("FLAT50"));
        promo.setText("FLAT50");
        StartTestSupport.tapShown(activity.findViewById(R.id.tv_apply));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("Offers and coupons applied: FLAT50")
                && !FoodTestSupport.text(activity).contains("Please enter code"));
        StartTestSupport.tapShown(activity.findViewById(R.id.ivUploadImage));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Gallery
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(activity.getCacheDir(), "keys.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvImages).getVisibility());
        // a tap on the picture shows it large, and a tap on it closes it
        StartTestSupport.tapShown(((RecyclerView) activity.findViewById(R.id.rvImages)).getChildAt(0).findViewById(R.id.ivImage));
        android.app.DialogFragment large = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("ReviewImagePagerDialog");
        View page = ((ViewPager) large.getDialog().findViewById(R.id.vpImages)).getChildAt(0);
        assertTrue(page != null && page.findViewById(R.id.ivReviewImage).isShown());
        StartTestSupport.tapShown(page);
        assertTrue(large.getDialog() == null || !large.getDialog().isShowing());

        StartTestSupport.tapShown(activity.findViewById(R.id.rb_st));
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) activity.findAnywhereHomeFragment().getChildFragmentManager()
                .findFragmentByTag("timePicker")).getDialog();
        picker.updateTime(18, 30);
        StartTestSupport.tapShown(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FoodTestSupport.text(activity), FoodTestSupport.text(activity).contains("06:30 PM"));

        StartTestSupport.tapShown(activity.buttonPlaceOrder);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog categories = ShadowDialog.getLatestDialog();
        FoodTestSupport.click(categories.getWindow().getDecorView(), "Groceries");
        FoodTestSupport.click(categories.getWindow().getDecorView(), "Select");

        Map<String, String> order = FoodEndpoints.parts(StartTestSupport.waitForRequest(server, "/fatafat/place_order"));
        assertEquals("Pick up my keys", order.get("details"));
        assertEquals("2", order.get("category_ids"));
        assertEquals("Sector 17 1, Stand-in City", order.get("from_address"));
        assertEquals("FLAT50", order.get("refferal_code"));
        assertEquals("Ravi", order.get("pickup_name"));
        assertEquals("9876500002", order.get("pickup_phone"));
        assertEquals("Mall Road 1, Stand-in City", order.get("to_address"));
        assertNotEquals(order.get("from_latitude"), order.get("to_latitude"));
        assertNotEquals("0.0", order.get("to_latitude"));
        assertEquals("0", order.get("is_immediate"));
        assertTrue(order.get("delivery_time"), order.get("delivery_time").endsWith("18:30:00"));
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> FoodTestSupport.dialogText().contains("placed: Pick up my keys (categories 2) with FLAT50, 1 picture"));
        StartTestSupport.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        // the form is empty again: the next order carries neither the first one's picture, code nor category
        String empty = FoodTestSupport.text(activity);
        assertTrue(empty, empty.contains("Select pickup address") && !empty.contains("Pick up my keys") && !empty.contains("FLAT50"));
        FoodTestSupport.fillAnywhereOrder(activity, "Bring my charger", "Sector 22", "Asha", "9876500003", "Mall Road");
        FoodTestSupport.placeAnywhereOrder(activity, "Documents");
        Map<String, String> next = FoodEndpoints.parts(server.last("/fatafat/place_order"));
        assertEquals("Bring my charger", next.get("details"));
        assertEquals("5", next.get("category_ids")); // Documents alone
        assertTrue(next.toString(), !next.containsKey("refferal_code") && !next.containsKey("user_images") && "1".equals(next.get("is_immediate")));
    }

    /** The screen turns while the camera app is open: the anywhere home is made again and still takes the photo taken. */
    @Test
    public void photoTakenWhileTheScreenTurnsIsAttached() throws Exception {
        FreshActivity activity = FoodTestSupport.openTile("9000006502", "Asha", "Get anything delivered from anywhere");
        StartTestSupport.tapShown(activity.findViewById(R.id.ivUploadImage));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Camera
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        activity.recreate();
        StartTestSupport.waitFor("the screen made again", StartTestSupport.STEP, () -> MyApplication.getInstance().getCurrentActivity() != activity);
        FreshActivity turned = (FreshActivity) MyApplication.getInstance().getCurrentActivity();
        shadowOf(turned).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, turned.findViewById(R.id.cvImages).getVisibility());
    }
}
