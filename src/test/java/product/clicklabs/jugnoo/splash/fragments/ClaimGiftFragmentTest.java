/*
 * Follows an invite deep link twice. First comes an invalid code on a fresh install, whose refusal
 * closes the gift. Then a valid code is opened with no network: it must wait, claim the gift once
 * online, and carry the code into a new user's signup. The valid code belongs to an account that
 * logged in and out first, so it exists on the server. The checks read Robolectric's shown
 * dialogs, the gift fragment under its simple-name tag, and the requests received.
 */
package product.clicklabs.jugnoo.splash.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.AccessTokenGenerator;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.DeeplinkingActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.WayInSteps;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** An invite link opens the referrer's gift (a bad one closes, one opened offline asks again once online); the claimed code goes with the new user's signup. */
@RunWith(RobolectricTestRunner.class)
public class ClaimGiftFragmentTest {

    @Test
    public void badLinkClosesTheGiftAndAFriendsGiftGoesWithSignup() throws Exception {
        // a bad or expired link on a fresh install: the server's refusal is shown and the gift closes
        StubServer.start().clearReceived();
        Intent badLink = new Intent(Intent.ACTION_VIEW, Uri.parse("mivevex://invite?referral_code=QQ00ZZ&user_id=34"));
        // setup runs the deep-link activity through its start-up, and the splash is taken from the
        // activity it started.
        SplashNewActivity first = WayInSteps.launcher(StartTestSupport.nextStarted(Robolectric.buildActivity(DeeplinkingActivity.class, badLink).setup().get()));
        android.app.Dialog[] refusal = new android.app.Dialog[1];
        // Keeps the showing dialog with the refusal text in a one-element array, because the
        // lambda can only write into an effectively final holder.
        StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> (refusal[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && StartTestSupport.visibleText(d.getWindow().getDecorView()).contains("Referral code QQ00ZZ is not valid"))
                .findFirst().orElse(null)) != null);
        WalletTestSupport.click(refusal[0].getWindow().getDecorView(), first.getString(R.string.dialog_ok));
        StartTestSupport.waitFor("the gift to close", StartTestSupport.STEP,
                () -> first.getSupportFragmentManager().findFragmentByTag(ClaimGiftFragment.class.getSimpleName()) == null);
        // With the gift closed, the normal phone login must be reachable.
        StartTestSupport.tapShown(first.findViewById(R.id.bLoginPhoneNumber)); // "Continue with mobile number"
        assertTrue(first.findViewById(R.id.editTextPhoneNumber).isShown());

        StubServer server = StubServer.start();
        // Logging in and out creates the account whose referral code the second link carries.
        // Clearing afterwards leaves only requests from the offline run.
        StartTestSupport.tapShown(WayInSteps.openAccount(StartTestSupport.logIn("9000000034", "Meera")).findViewById(R.id.tvLogout));
        String code = WayInSteps.account("9000000034").referralCode;
        server.clearReceived();

        // the link opened offline: "Connection lost" shows over the empty gift and, once online, asks again
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved for restoring. Setting it to null makes the app see no
        // active connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mivevex://invite?referral_code=" + code + "&user_id=34"));
        DeeplinkingActivity deeplink = Robolectric.buildActivity(DeeplinkingActivity.class, link).setup().get();
        SplashNewActivity splash = (SplashNewActivity) StartTestSupport.follow(deeplink);
        StartTestSupport.waitFor("the splash offline", StartTestSupport.STEP, () -> splash.findViewById(R.id.bRetry) != null
                && splash.findViewById(R.id.bRetry).isShown());
        // reduce keeps the last showing dialog, the one on top.
        android.app.Dialog lost = ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).reduce((under, over) -> over).get();
        assertTrue(StartTestSupport.visibleText(lost.getWindow().getDecorView()), StartTestSupport.visibleText(lost.getWindow().getDecorView()).contains("Connection lost"));
        // No claim may go out while offline.
        assertEquals(null, server.last("/claim_gift"));
        // The network is restored before OK, so the retry OK triggers finds a connection. The
        // claim must then carry the user id from the link.
        shadowOf(network).setActiveNetworkInfo(online);
        WalletTestSupport.click(lost.getWindow().getDecorView(), "OK");
        assertEquals("34", StartTestSupport.waitForRequest(server, "/claim_gift").param("user_id"));
        // Looked up once; the wait then polls its view until the sender's name is shown.
        Fragment gift = splash.getSupportFragmentManager().findFragmentByTag(ClaimGiftFragment.class.getSimpleName());
        StartTestSupport.waitFor("the gift", StartTestSupport.STEP, () -> "Meera sent you a gift".contentEquals(
                ((TextView) gift.requireView().findViewById(R.id.tvGiftFrom)).getText()));
        StartTestSupport.tapShown(gift.requireView().findViewById(R.id.btnClaimGift));
        StartTestSupport.tapShown(splash.findViewById(R.id.bRetry)); // the splash, offline too, goes on now

        StartTestSupport.waitFor("the login step", StartTestSupport.STEP, () -> splash.findViewById(R.id.bLoginPhoneNumber) != null);
        // A new number signs up. The code step leads to the signup form, where the referral field
        // must already hold the claimed code.
        WayInSteps.enterSentCode(splash, WayInSteps.codeStep(splash, "9000000035"));
        StartTestSupport.waitFor("the signup step", StartTestSupport.STEP, () -> splash.findViewById(R.id.etReferralCode) != null);
        assertEquals(code, ((TextView) splash.findViewById(R.id.etReferralCode)).getText().toString());
        ((TextView) splash.findViewById(R.id.etOnboardingName)).setText("Kabir");
        StartTestSupport.tapShown(splash.findViewById(R.id.bPromoSubmit));
        StartTestSupport.waitFor("the home screen", StartTestSupport.STEP, splash::isFinishing);
        // The code must reach the server with the profile update, and the server's record for the
        // new session's token must show the referral as applied.
        assertEquals(code, server.last("/update_user_profile").param("referral_code"));
        assertTrue(CoreEndpoints.userByToken(AccessTokenGenerator.getAccessTokenPair(splash).first).referralApplied);
    }
}
