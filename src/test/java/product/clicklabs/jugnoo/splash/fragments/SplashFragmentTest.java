/*
 * Checks the launch path when a session is stored. After one login, a fresh splash must send the
 * saved token to the access-token login endpoint and hand over to a home screen showing the user's
 * name. The server then ends that session. The next splash must show an expiry dialog, and once
 * that dialog is dismissed the stored token is empty. The activity the splash started must then
 * show the login fragment in its container.
 */
package product.clicklabs.jugnoo.splash.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.AccessTokenGenerator;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** The session saved at login logs in again at the next launch; one the server ended leads to the login step. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    @Test
    public void savedSessionLandsHomeAndEndedOneOnLogin() throws Exception {
        HomeSwitcherActivity first = StartTestSupport.logIn("9000000011", "Ravi");
        String token = AccessTokenGenerator.getAccessTokenPair(first).first;
        StubServer server = StubServer.start();
        server.clearReceived();

        SplashNewActivity again = Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        StartTestSupport.waitFor("the home screen", StartTestSupport.STEP, again::isFinishing);
        // The second launch must send the token saved by the first login, not a newly issued one.
        assertEquals(token, server.last("/login_using_access_token").param("access_token"));
        HomeSwitcherActivity home = (HomeSwitcherActivity) StartTestSupport.follow(again);
        String shown = StartTestSupport.visibleText(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Ravi"));

        // Ends the session on the server alone, so the next launch finds its stored token refused.
        CoreEndpoints.endSession(CoreEndpoints.userByToken(token));
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
                && StartTestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your session has expired"));
        product.clicklabs.jugnoo.wallet.WalletTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), splash.getString(R.string.dialog_ok));
        // Dismissing the expiry dialog has already wiped the stored token to an empty string.
        assertEquals("", AccessTokenGenerator.getAccessTokenPair(splash).first);
        SplashNewActivity expired = (SplashNewActivity) StartTestSupport.follow(splash);
        // The login step counts as shown only once the fragment in flSplashContainer is a
        // LoginFragment whose view has been created.
        StartTestSupport.waitFor("the login step", StartTestSupport.STEP, () -> {
            Fragment f = expired.getSupportFragmentManager().findFragmentById(R.id.flSplashContainer);
            return f instanceof LoginFragment && f.getView() != null;
        });
    }
}
