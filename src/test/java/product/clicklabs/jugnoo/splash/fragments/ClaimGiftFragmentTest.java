package product.clicklabs.jugnoo.splash.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.AccessTokenGenerator;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.DeeplinkingActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.WayInSteps;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 4: an invite link opens the referrer's gift; the claimed code goes with the new user's signup. */
@RunWith(RobolectricTestRunner.class)
public class ClaimGiftFragmentTest {

    @Test
    public void inviteLinkShowsTheGiftAndSignupAppliesIt() throws Exception {
        StubServer server = StubServer.start();
        WayInSteps.openAccount(StartTestSupport.logIn("9000000034", "Meera")).findViewById(R.id.tvLogout).performClick();
        String code = WayInSteps.account("9000000034").referralCode;
        server.clearReceived();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mivevex://invite?referral_code=" + code + "&user_id=34"));
        DeeplinkingActivity deeplink = Robolectric.buildActivity(DeeplinkingActivity.class, link).setup().get();
        SplashNewActivity splash = (SplashNewActivity) StartTestSupport.follow(deeplink);
        assertEquals("34", StartTestSupport.waitForRequest(server, "/claim_gift").param("user_id"));
        Fragment gift = splash.getSupportFragmentManager().findFragmentByTag(ClaimGiftFragment.class.getSimpleName());
        StartTestSupport.waitFor("the gift", 10000, () -> "Meera sent you a gift".contentEquals(
                ((TextView) gift.requireView().findViewById(R.id.tvGiftFrom)).getText()));
        gift.requireView().findViewById(R.id.btnClaimGift).performClick();

        StartTestSupport.waitFor("the login step", 30000, () -> splash.findViewById(R.id.bLoginPhoneNumber) != null);
        WayInSteps.enterSentCode(splash, WayInSteps.codeStep(splash, "9000000035"));
        StartTestSupport.waitFor("the signup step", 30000, () -> splash.findViewById(R.id.etReferralCode) != null);
        assertEquals(code, ((TextView) splash.findViewById(R.id.etReferralCode)).getText().toString());
        ((TextView) splash.findViewById(R.id.etOnboardingName)).setText("Kabir");
        splash.findViewById(R.id.bPromoSubmit).performClick();
        StartTestSupport.waitFor("the home screen", 15000, splash::isFinishing);
        assertEquals(code, server.last("/update_user_profile").param("referral_code"));
        assertTrue(CoreEndpoints.userByToken(AccessTokenGenerator.getAccessTokenPair(splash).first).referralApplied);
    }
}
