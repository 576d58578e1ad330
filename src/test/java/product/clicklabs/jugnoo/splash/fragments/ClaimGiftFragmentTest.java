package product.clicklabs.jugnoo.splash.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 4: a referral link opens the gift of the referrer; claiming keeps the code for signup. */
@RunWith(RobolectricTestRunner.class)
public class ClaimGiftFragmentTest {

    @Test
    public void referralLinkShowsAndClaimsTheGift() {
        StubServer server = StubServer.start();
        server.clearReceived();
        CoreEndpoints.User referrer = CoreEndpoints.user("+91", "9000000031");
        referrer.name = "Meera";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://127.0.0.1/invite?referral_code=" + referrer.referralCode + "&user_id=31"));
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, intent).setup().get();

        StubServer.Request claim = StartTestSupport.waitForRequest(server, "/claim_gift");
        assertEquals("31", claim.param("user_id"));
        Fragment gift = splash.getSupportFragmentManager().findFragmentByTag(ClaimGiftFragment.class.getSimpleName());
        StartTestSupport.waitFor("the gift", 10000, () -> "Meera sent you a gift".contentEquals(
                ((TextView) gift.requireView().findViewById(R.id.tvGiftFrom)).getText()));

        gift.requireView().findViewById(R.id.btnClaimGift).performClick();
        assertEquals(referrer.referralCode, Data.referralCode);
    }
}
