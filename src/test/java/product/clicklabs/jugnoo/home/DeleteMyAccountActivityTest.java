package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 7: a confirmed deletion request reaches the server with the reason and is remembered. */
@RunWith(RobolectricTestRunner.class)
public class DeleteMyAccountActivityTest {

    @Test
    public void confirmedRequestIsSentWithReason() throws Exception {
        StubServer server = StubServer.start();
        server.clearReceived();
        CoreEndpoints.User user = StartTestSupport.session(RuntimeEnvironment.getApplication(), "9000000051", "Dev");
        DeleteMyAccountActivity activity = Robolectric.buildActivity(DeleteMyAccountActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etFeedBack)).setText("  moving away  ");
        activity.findViewById(R.id.btnDeleteMyAccount).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        StartTestSupport.clickButtonWithText(confirm, activity.getString(R.string.dialog_yes));

        StartTestSupport.waitFor("the request", 15000, () -> user.deletionRequested);
        assertEquals("moving away", server.last("/request_delete_account").param("reason"));
        // the loader shows first; the answer is the alert with the Ok button
        StartTestSupport.waitFor("the answer", 5000, () -> ShadowDialog.getLatestDialog() != confirm
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.dialog_ok)));
        StartTestSupport.clickButtonWithText(ShadowDialog.getLatestDialog(), activity.getString(R.string.dialog_ok));
        assertEquals(1, Prefs.with(activity).getInt("requested_for_account_deletion", 0));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}
