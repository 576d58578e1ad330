/*
 * Opens the operator passcode screen from the account screen. An empty submit is rejected on the
 * device, and a padded passcode is trimmed and exchanged for a token stored in Prefs. The later
 * access-token login through SplashNewActivity must carry that token.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** From the account screen, a passcode is traded for the operator token, which later calls carry. */
@RunWith(RobolectricTestRunner.class)
public class EnterOperatorActivityTest {

    @Test
    public void passcodeGivesOperatorTokenForLaterCalls() throws Exception {
        StubServer server = StubServer.start();
        AccountActivity account = WayInSteps.openAccount(StartTestSupport.logIn("9000000036", "Farhan"));
        StartTestSupport.tapShown(account.findViewById(R.id.tvOperatorPasscode));
        EnterOperatorActivity activity = (EnterOperatorActivity) StartTestSupport.follow(account);

        // Submitting with no text is rejected on the device: a toast appears, no request is sent
        // and the screen stays open.
        StartTestSupport.tapShown(activity.findViewById(R.id.bSubmit));
        assertEquals(activity.getString(R.string.please_enter_something), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/get_operator_token"));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etOperatorCode)).setText(" fleet7 ");
        StartTestSupport.tapShown(activity.findViewById(R.id.bSubmit));
        StartTestSupport.waitFor("the token", StartTestSupport.STEP, activity::isFinishing);
        assertEquals("fleet7", server.last("/get_operator_token").param("passcode"));
        // The token the server returns is stored under operator_token.
        assertEquals("op-fleet7", Prefs.with(activity).getString("operator_token", ""));

        // Finishing leads to the splash screen, whose access-token login must now include the
        // stored token.
        SplashNewActivity splash = (SplashNewActivity) StartTestSupport.follow(activity);
        StartTestSupport.waitFor("the home screen", StartTestSupport.STEP, splash::isFinishing);
        assertEquals("op-fleet7", server.last("/login_using_access_token").param("operator_token"));
    }
}
