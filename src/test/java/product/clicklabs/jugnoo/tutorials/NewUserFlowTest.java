/*
 * Covers the tutorial that follows signup when the stub account asks for it. Each test sets flags
 * on the server's account record first. signUp then walks the launcher through the number, the
 * sent code and the name. The test follows the splash to NewUserFlow and steps through its
 * fragments by tapping skip, waiting on getCurrentFragment between steps. The first test sees the
 * referral, profile and wallet steps with a single wallet row. The second test, whose account
 * already holds an email, goes straight from referral to wallets.
 */
package product.clicklabs.jugnoo.tutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.WayInSteps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * A new user whose account the server shows the tutorial to signs up; over the home the
 * tutorial opens at the referral step, skipping goes through profile to wallets, which ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserFlowTest {

    @Test
    public void tutorialStepsFollowTheLoginAnswer() throws Exception {
        // Clears the stub server's log; WayInSteps.account then hands back the record the server
        // will use for this number.
        StubServer.start().clearReceived();
        CoreEndpoints.User account = WayInSteps.account("9000000101");
        account.signupTutorial = true; // the server's choice for this account, which may link a Paytm wallet
        // The payment mode is registered for the account's token before signup, and the wallet
        // step later lists exactly this one row, rlPaytm.
        stubserver.WalletEndpoints.addPaymentModeForTest(account.accessToken, "paytm");
        SplashNewActivity splash = signUp("9000000101", "Zoya");

        NewUserFlow flow = (NewUserFlow) StartTestSupport.follow(splash); // started over the home
        // Besides the flow, the splash also started the home activity, which stays next in its
        // started-activity queue.
        assertEquals(HomeSwitcherActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        StartTestSupport.waitFor("the referral step", StartTestSupport.STEP, () -> flow.getCurrentFragment() instanceof NewUserReferralFragment);
        StartTestSupport.tapShown(flow.findViewById(R.id.tvSkip));
        StartTestSupport.waitFor("the profile step", StartTestSupport.STEP, () -> flow.getCurrentFragment() instanceof NewUserCompleteProfileFragment);
        StartTestSupport.tapShown(flow.findViewById(R.id.tvSkip));
        StartTestSupport.waitFor("the wallet step", StartTestSupport.STEP, () -> flow.getCurrentFragment() instanceof NewUserWalletFragment);
        assertEquals(flow.getString(R.string.new_user_wallet_screen_tv_connect_wallets), ((TextView) flow.findViewById(R.id.tvTitle)).getText().toString());
        android.view.ViewGroup wallets = flow.getCurrentFragment().requireView().findViewById(R.id.llWalletContainer);
        assertEquals(1, wallets.getChildCount());
        assertEquals(R.id.rlPaytm, wallets.getChildAt(0).getId());

        StartTestSupport.tapShown(flow.getCurrentFragment().requireView().findViewById(R.id.bFinish));
        // Tapping finish on the wallet step ends the flow activity straight away, with no wait
        // needed.
        assertTrue(flow.isFinishing());
    }

    /** The launcher, the number and its sent code, and the signup step with this name: the splash, once it opened the home. */
    private static SplashNewActivity signUp(String phoneNo, String name) throws Exception {
        // Returns once the splash is finishing; callers then follow it to whatever activity it
        // started.
        SplashNewActivity splash = WayInSteps.launcher(new Intent(Intent.ACTION_MAIN));
        WayInSteps.enterSentCode(splash, WayInSteps.codeStep(splash, phoneNo));
        StartTestSupport.waitFor("the signup step", StartTestSupport.STEP, () -> splash.findViewById(R.id.etOnboardingName) != null);
        ((TextView) splash.findViewById(R.id.etOnboardingName)).setText(name);
        StartTestSupport.tapShown(splash.findViewById(R.id.bPromoSubmit));
        StartTestSupport.waitFor("the home screen", StartTestSupport.STEP, splash::isFinishing);
        return splash;
    }

    /** An account whose email the server already holds has no profile step: skipping the referral goes on to wallets. */
    @Test
    public void skippingTheReferralPassesOverTheProfileStepTheServerLeftOut() throws Exception {
        StubServer.start().clearReceived();
        CoreEndpoints.User account = WayInSteps.account("9000000102");
        account.signupTutorial = true;
        account.email = "zaid@example.com";
        SplashNewActivity splash = signUp("9000000102", "Zaid");

        NewUserFlow flow = (NewUserFlow) StartTestSupport.follow(splash);
        StartTestSupport.waitFor("the referral step", StartTestSupport.STEP, () -> flow.getCurrentFragment() instanceof NewUserReferralFragment);
        StartTestSupport.tapShown(flow.findViewById(R.id.tvSkip));
        // Waits for any change away from the referral step, so that a wrong next step fails on the
        // class check instead of timing out.
        StartTestSupport.waitFor("the next step", StartTestSupport.STEP, () -> !(flow.getCurrentFragment() instanceof NewUserReferralFragment));
        assertEquals(NewUserWalletFragment.class, flow.getCurrentFragment().getClass());
    }
}
