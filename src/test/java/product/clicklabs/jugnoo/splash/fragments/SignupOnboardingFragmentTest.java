/*
 * Drives a full signup through the launcher with a stub server. One account logs in and then out
 * so that its referral code exists. A second number then goes through the code step to the signup
 * form. The form is first submitted with an unknown referral code, which must raise a toast and
 * leave the splash open. It is then submitted with the first account's code, after which the
 * splash finishes into the home screen. The server's record for the new token must show the
 * referral applied and the typed name.
 */
package product.clicklabs.jugnoo.splash.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import product.clicklabs.jugnoo.AccessTokenGenerator;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.WayInSteps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** A new user's signup; a wrong referral code is refused, a friend's is applied. */
@RunWith(RobolectricTestRunner.class)
public class SignupOnboardingFragmentTest {

    @Test
    public void wrongReferralRefusedThenFriendsCodeApplied() throws Exception {
        StubServer server = StubServer.start();
        // Clears requests left by earlier tests from the server's log before this run adds its
        // own.
        server.clearReceived();
        // a friend signs up and logs out, passing on the referral code their account has
        StartTestSupport.tapShown(WayInSteps.openAccount(StartTestSupport.logIn("9000000032", "Meera")).findViewById(R.id.tvLogout));
        // Read from the server's account record after logout; the second signup must present
        // exactly this value to succeed.
        String friendsCode = WayInSteps.account("9000000032").referralCode;
        SplashNewActivity splash = WayInSteps.launcher(new Intent(Intent.ACTION_MAIN));
        WayInSteps.enterSentCode(splash, WayInSteps.codeStep(splash, "9000000033"));
        StartTestSupport.waitFor("the signup step", StartTestSupport.STEP, () -> splash.findViewById(R.id.etReferralCode) != null);

        ((TextView) splash.findViewById(R.id.etOnboardingName)).setText("Asha");
        ((TextView) splash.findViewById(R.id.etReferralCode)).setText("NOSUCH1");
        StartTestSupport.tapShown(splash.findViewById(R.id.bPromoSubmit));
        StartTestSupport.waitFor("the refusal", StartTestSupport.STEP, () -> "Referral code NOSUCH1 is not valid".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the splash running, so the same form can be corrected in place and
        // sent again.
        assertFalse(splash.isFinishing());

        ((TextView) splash.findViewById(R.id.etReferralCode)).setText(friendsCode);
        StartTestSupport.tapShown(splash.findViewById(R.id.bPromoSubmit));
        StartTestSupport.waitFor("the home screen", StartTestSupport.STEP, splash::isFinishing);
        HomeSwitcherActivity home = (HomeSwitcherActivity) StartTestSupport.follow(splash);
        // The home's stored access token finds the server-side user, which ties the checked flags
        // to the account just created.
        CoreEndpoints.User user = CoreEndpoints.userByToken(AccessTokenGenerator.getAccessTokenPair(home).first);
        assertTrue(user.referralApplied);
        assertEquals("Asha", user.name);
    }
}
