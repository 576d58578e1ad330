package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sydedex.optless.WhatsappLoginButton;

import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 2: the login by phone with its one-time code, and by WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class OTPConfirmScreenTest {

    @Test
    public void wrongCodeIsRefused() throws Exception {
        StubServer.start().clearReceived();
        SplashNewActivity splash = WayInSteps.launcher(new Intent(Intent.ACTION_MAIN));
        OTPConfirmScreen otp = WayInSteps.codeStep(splash, "9000000021");
        assertEquals("+919000000021", StartTestSupport.waitForRequest(StubServer.start(), "/generate_login_otp").param("phone_no"));

        EditText etOtp = otp.findViewById(R.id.etOtp);
        etOtp.setText("00000");
        otp.findViewById(R.id.bVerifyOtp).performClick();
        StartTestSupport.waitFor("the verify answer", 15000, () -> etOtp.getError() != null);

        assertEquals("The code you entered is not correct", etOtp.getError().toString());
        assertFalse(otp.isFinishing());
        assertEquals("", AccessTokenGenerator.getAccessTokenPair(otp).first);
    }

    /** A user back on the login step (the login answer switched WhatsApp on) confirms the login on WhatsApp. */
    @Test
    public void whatsappAnswerLogsInWithTheWhatsappNumber() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000022", "Ravi");
        AccountActivity account = WayInSteps.openAccount(home);
        account.findViewById(R.id.tvLogout).performClick();
        SplashNewActivity splash = (SplashNewActivity) StartTestSupport.follow(account);
        StartTestSupport.waitFor("the login step", 30000, () -> splash.findViewById(R.id.whatsapp_login) != null);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(splash.getPackageManager()).installPackage(whatsapp);

        WhatsappLoginButton button = splash.findViewById(R.id.whatsapp_login);
        assertTrue(button.isShown());
        button.performClick();
        StartTestSupport.waitForRequest(server, "/api/notp/getSession");
        StartTestSupport.waitFor("the login page", 10000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        Uri page = shadowOf(splash).getNextStartedActivity().getData();
        String session = page.getQueryParameter("session_id");
        assertEquals("notp://product.clicklabs.jugnoo", page.getQueryParameter("redirect_uri"));

        // on WhatsApp the user confirms; the page sends them back to the app
        CoreEndpoints.confirmWhatsappSession(session, "Ravi", "+91", "9000000022");
        Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(page.getQueryParameter("redirect_uri") + "?session_id=" + session))).setup();
        Intent[] codeStep = new Intent[1];
        StartTestSupport.waitFor("the code step", 10000, () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
            codeStep[0] = started == null || started.intent.getComponent() == null ? null : started.intent; // (a permission prompt is no screen)
            return codeStep[0] != null && OTPConfirmScreen.class.getName().equals(codeStep[0].getComponent().getClassName());
        });
        assertEquals("+919000000022", codeStep[0].getStringExtra(OTPConfirmScreen.EXTRA_PHONE_NO));
    }
}
