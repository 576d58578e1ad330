/*
 * Each test reaches the login from a fresh launcher or from a logout, drives it against the stub
 * server, and checks the screens and requests that follow. Answers from outside apps (Google,
 * Facebook, the WhatsApp page) are delivered with receiveResult, or by building the launcher again
 * with the redirect intent, because no real app responds under Robolectric. WayInSteps supplies
 * the launcher, the code step, the code entry and the account screen.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sydedex.optless.WhatsappLoginButton;

import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** The login by phone with its one-time code, and by WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class OTPConfirmScreenTest {

    @Test
    public void wrongCodeIsRefused() throws Exception {
        // The request log is emptied first, so the code request awaited below comes from this run.
        StubServer.start().clearReceived();
        SplashNewActivity splash = WayInSteps.launcher(new Intent(Intent.ACTION_MAIN));
        OTPConfirmScreen otp = WayInSteps.codeStep(splash, "9000000021");
        // The number entered without a prefix is sent with +91 in front.
        assertEquals("+919000000021", StartTestSupport.waitForRequest(StubServer.start(), "/generate_login_otp").param("phone_no"));

        EditText etOtp = otp.findViewById(R.id.etOtp);
        // A code the stub refuses.
        etOtp.setText("00000");
        StartTestSupport.tapShown(otp.findViewById(R.id.bVerifyOtp));
        // The refusal arrives asynchronously and shows as the field's error, so the wait is on
        // getError.
        StartTestSupport.waitFor("the verify answer", StartTestSupport.STEP, () -> etOtp.getError() != null);

        assertEquals("The code you entered is not correct", etOtp.getError().toString());
        assertFalse(otp.isFinishing());
        // With the code refused, no access token is stored, so the pair's first part is still the
        // empty string.
        assertEquals("", AccessTokenGenerator.getAccessTokenPair(otp).first);
    }

    /** A user back on the login step (the login answer switched WhatsApp on) confirms the login on WhatsApp. */
    @Test
    public void whatsappAnswerLogsInWithTheWhatsappNumber() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000022", "Ravi");
        // Logging out from the account screen returns to the splash screen, which then shows the
        // login step.
        AccountActivity account = WayInSteps.openAccount(home);
        StartTestSupport.tapShown(account.findViewById(R.id.tvLogout));
        SplashNewActivity splash = (SplashNewActivity) StartTestSupport.follow(account);
        StartTestSupport.waitFor("the login step", StartTestSupport.STEP, () -> splash.findViewById(R.id.whatsapp_login) != null);
        // Installing the WhatsApp package on the shadow package manager makes the app see WhatsApp
        // as present.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(splash.getPackageManager()).installPackage(whatsapp);

        WhatsappLoginButton button = splash.findViewById(R.id.whatsapp_login);
        StartTestSupport.tapShown(button);
        // The button asks the stub for a session before it opens the login page.
        StartTestSupport.waitForRequest(server, "/api/notp/getSession");
        // Waits until the next recorded start is a view intent, which is the WhatsApp login page.
        StartTestSupport.waitFor("the login page", StartTestSupport.STEP, () -> shadowOf(splash).peekNextStartedActivity() != null // (the code step of the login is started before it)
                && Intent.ACTION_VIEW.equals(shadowOf(splash).peekNextStartedActivity().getAction()));
        // getNextStartedActivity then takes that intent; its data URI carries the session id and
        // the redirect address.
        Uri page = shadowOf(splash).getNextStartedActivity().getData();
        String session = page.getQueryParameter("session_id");
        // The redirect uses the app's own scheme, which the splash screen answers when the page
        // sends the user back.
        assertEquals("notp://product.clicklabs.jugnoo", page.getQueryParameter("redirect_uri"));

        // on WhatsApp the user confirms; the page sends them back to the app
        CoreEndpoints.confirmWhatsappSession(session, "Ravi", "+91", "9000000022");
        // The return from WhatsApp is a view intent on the redirect address with the session id
        // appended, built into a new splash screen; the code step is then read from the first
        // splash screen's started activities.
        Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(page.getQueryParameter("redirect_uri") + "?session_id=" + session))).setup();
        // A one-slot array lets the lambda keep the intent it finds, because captured locals must
        // be effectively final.
        Intent[] codeStep = new Intent[1];
        // Each poll takes the next started-for-result intent and skips any with no component,
        // until the code step appears.
        StartTestSupport.waitFor("the code step", StartTestSupport.STEP, () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
            codeStep[0] = started == null || started.intent.getComponent() == null ? null : started.intent; // (a permission prompt is no screen)
            return codeStep[0] != null && OTPConfirmScreen.class.getName().equals(codeStep[0].getComponent().getClassName());
        });
        // The code step receives the confirmed WhatsApp number with the country code joined on:
        // +91 plus the ten digits.
        assertEquals("+919000000022", codeStep[0].getStringExtra(OTPConfirmScreen.EXTRA_PHONE_NO));
    }

    /** Google, then Facebook: the account's name and e-mail fill the signup step after the phone step (Google's e-mail read-only). */
    @Test
    public void googleAndFacebookAccountsFillTheSignupStep() throws Exception {
        StubServer.start().clearReceived();
        SplashNewActivity splash = WayInSteps.launcher(new Intent(Intent.ACTION_MAIN));
        StartTestSupport.tapShown(splash.findViewById(R.id.tvGoogle));
        // The Google tap starts sign-in for a result, and that intent is the one the result must
        // answer.
        Intent signIn = shadowOf(splash).getNextStartedActivityForResult().intent;
        // the Play services app answers with the account the user picked, in the form the library reads
        GoogleSignInAccount picked = GoogleSignInAccount.zab("{\"id\":\"1001\",\"email\":\"asha.rao@example.com\",\"displayName\":\"Asha Rao\","
                + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1001\",\"grantedScopes\":[\"email\",\"profile\"]}");
        // The account is returned under the extra key the library reads; after it, the phone step
        // is shown.
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", picked));
        assertTrue(splash.findViewById(R.id.editTextPhoneNumber).isShown());
        // The code step follows the phone number, and enterSentCode enters the code the stub sent.
        WayInSteps.enterSentCode(splash, WayInSteps.codeStep(splash, "9000000023"));
        StartTestSupport.waitFor("the signup step", StartTestSupport.STEP, () -> splash.findViewById(R.id.etOnboardingEmail) != null);
        EditText email = splash.findViewById(R.id.etOnboardingEmail);
        assertEquals("asha.rao@example.com", email.getText().toString());
        // An e-mail from Google is locked in the signup form, and the display name is split so
        // that the last-name field gets its second word.
        assertFalse(email.isEnabled());
        assertEquals("Rao", ((EditText) splash.findViewById(R.id.etOnboardingLastName)).getText().toString());
        // Submitting the signup finishes the splash screen; the stub account then holds the full
        // name and the e-mail.
        StartTestSupport.tapShown(splash.findViewById(R.id.bPromoSubmit));
        StartTestSupport.waitFor("the home screen", StartTestSupport.STEP, splash::isFinishing);
        assertEquals("Asha Rao", WayInSteps.account("9000000023").name);
        assertEquals("asha.rao@example.com", WayInSteps.account("9000000023").email);

        // Logs out again so the same device can go through the Facebook path.
        AccountActivity account = WayInSteps.openAccount((HomeSwitcherActivity) StartTestSupport.follow(splash));
        StartTestSupport.tapShown(account.findViewById(R.id.tvLogout));
        SplashNewActivity again = (SplashNewActivity) StartTestSupport.follow(account);
        StartTestSupport.waitFor("the login step", StartTestSupport.STEP, () -> again.findViewById(R.id.tvFacebook) != null);
        StartTestSupport.tapShown(again.findViewById(R.id.tvFacebook));
        // The Facebook tap starts the login for a result, using the library's login action.
        Intent login = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(LoginManager.ACTION_LOGIN, login.getAction());
        // the Facebook app answers with the user's profile
        shadowOf(again).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_PROFILE,
                "{\"id\":\"2002\",\"name\":\"Kabir Shah\",\"email\":\"kabir@example.com\"}"));
        // The phone and code steps run again for a second number before the signup form.
        WayInSteps.enterSentCode(again, WayInSteps.codeStep(again, "9000000024"));
        StartTestSupport.waitFor("the signup step", StartTestSupport.STEP, () -> again.findViewById(R.id.etOnboardingEmail) != null);
        // The profile name is split here too, and only its first word fills the first-name field.
        assertEquals("Kabir", ((EditText) again.findViewById(R.id.etOnboardingName)).getText().toString());
        assertEquals("kabir@example.com", ((EditText) again.findViewById(R.id.etOnboardingEmail)).getText().toString());
        // Unlike an e-mail from Google, an e-mail from Facebook stays editable.
        assertTrue(again.findViewById(R.id.etOnboardingEmail).isEnabled());
    }
}
