/*
 * Drives the whole account-deletion flow against a stub server. The user asks for deletion from
 * the account's privacy preferences and gives a reason, then relaunches from the splash screen and
 * cancels the request that is still pending. Server calls finish asynchronously, so each step
 * polls with waitFor until the UI or the stub user's deletionRequested flag changes. The relaunch
 * half needs the first half to have set that flag, because only a pending request makes the cancel
 * button appear.
 */
package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.AccountActivity;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.WayInSteps;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * From the account's privacy preferences a deletion is requested with its reason; at the
 * next launch the login answer brings the request back, and it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteMyAccountActivityTest {

    @Test
    public void deletionRequestedThenCancelledAfterRelaunch() throws Exception {
        // The started server is kept so that the test can read back the recorded
        // /request_delete_account parameters with last().
        StubServer server = StubServer.start();
        AccountActivity account = WayInSteps.openAccount(StartTestSupport.logIn("9000000051", "Dev"));
        // The stub account is looked up by the same phone number used to log in, so its
        // deletionRequested flag tracks this user's requests.
        CoreEndpoints.User user = WayInSteps.account("9000000051");
        StartTestSupport.tapShown(account.findViewById(R.id.tvPrivacyPreferences));
        // The preferences view is filled in after the tap, so the test polls until the delete row
        // exists rather than reading it at once.
        StartTestSupport.waitFor("the preferences", StartTestSupport.STEP, () -> account.findViewById(R.id.tvDeleteAccount) != null);
        StartTestSupport.tapShown(account.findViewById(R.id.tvDeleteAccount));
        // follow returns the activity started from the account screen; the cast holds because the
        // delete row opens the deletion screen.
        DeleteMyAccountActivity delete = (DeleteMyAccountActivity) StartTestSupport.follow(account);

        ((EditText) delete.findViewById(R.id.etFeedBack)).setText("  moving away  ");
        // The reason was typed with surrounding spaces, and the assertion below expects the server
        // to receive it trimmed as "moving away".
        StartTestSupport.tapShown(delete.findViewById(R.id.btnDeleteMyAccount));
        // The delete button opens a confirmation dialog, which is picked up as the newest dialog
        // shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        WalletTestSupport.click(confirm.getWindow().getDecorView(), delete.getString(R.string.dialog_yes));
        // This waits on the stub flag set when the request arrives, so the recorded request exists
        // before its reason is read.
        StartTestSupport.waitFor("the request", StartTestSupport.STEP, () -> user.deletionRequested);
        assertEquals("moving away", server.last("/request_delete_account").param("reason"));
        // The identity check against confirm keeps the wait from ending on the confirmation
        // dialog; only a new dialog showing the OK label counts as the server's answer.
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != confirm
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(delete.getString(R.string.dialog_ok)));
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete.getString(R.string.dialog_ok));
        // Closing the answer makes the deletion screen finish with RESULT_OK for the account
        // screen that started it.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(delete).getResultCode());

        // the next launch: the login answer says a deletion is pending, so the cancel button shows
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Building the splash with ACTION_MAIN acts as a fresh launch; the splash finishes once it
        // hands over to the home screen, and by then the login answer has been applied.
        StartTestSupport.waitFor("the home screen", StartTestSupport.STEP, splash::isFinishing);
        AccountActivity again = WayInSteps.openAccount((HomeSwitcherActivity) StartTestSupport.follow(splash));
        StartTestSupport.tapShown(again.findViewById(R.id.tvPrivacyPreferences));
        // With a deletion pending, the preferences show the cancel button and hide the delete row,
        // the reverse of the first visit.
        StartTestSupport.waitFor("the preferences", StartTestSupport.STEP, () -> again.findViewById(R.id.btnCancelDeleteAccountReq) != null);
        assertFalse(again.findViewById(R.id.tvDeleteAccount).isShown());
        StartTestSupport.tapShown(again.findViewById(R.id.btnCancelDeleteAccountReq));
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.dialog_yes));
        // The stub clears deletionRequested when the cancel call arrives, so the wait ends only
        // after the server has seen it.
        StartTestSupport.waitFor("the cancelling", StartTestSupport.STEP, () -> !user.deletionRequested);
        StartTestSupport.waitFor("the answer", StartTestSupport.STEP, () -> StartTestSupport.visibleText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(again.getString(R.string.dialog_ok)));
        WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.dialog_ok));
        // After the answer is closed, the delete row shows again, so the screen is back to its
        // no-request state.
        assertTrue(again.findViewById(R.id.tvDeleteAccount).isShown());
    }
}
