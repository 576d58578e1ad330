package product.clicklabs.jugnoo.carpool.poolride.activities.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.carpool.CarpoolTestSupport;
import product.clicklabs.jugnoo.carpool.poolride.fragments.model.request.ReportIncidentCustomerRequest;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** Job 40: the passenger reports an incident; details are required, and the report is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ReportIncidentActivityTest {

    @Test
    public void reportNeedsDetailsAndIsConfirmed() {
        StubServer server = CarpoolTestSupport.server();
        Intent intent = new Intent().putExtra("engagement_id", "740").putExtra("is_cp_ride", false);
        ActivityController<ReportIncidentActivity> controller =
                Robolectric.buildActivity(ReportIncidentActivity.class, intent).setup();
        ReportIncidentActivity activity = controller.get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment.getArguments().getSerializable(ReportIncidentCustomerRequest.class.getName()));

        activity.findViewById(R.id.bt_submit).performClick();
        EditText details = activity.findViewById(R.id.et_SharedDetails);
        assertEquals(activity.getString(R.string.carpool_screen_tv_required_field), details.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        details.setText("Driver was speeding");
        activity.findViewById(R.id.bt_submit).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received().isEmpty());
    }
}
