/*
 * Runs the app's start under Robolectric with native graphics and drives each activity by hand:
 * activities the app starts are read from shadows and built with Robolectric, and results are
 * passed back with receiveResult. The first test grants location, sets a device position and goes
 * from the splash login step through the OTP screen and signup to the home switcher. It then
 * checks that the position reached the verify and wallet requests and that the saved token names
 * the new user. The second test relaunches with a tab_index extra and checks the grocery screen's
 * selected tab.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import com.mimevo.FoodTestSupport;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.splash.fragments.LoginFragment;
import product.clicklabs.jugnoo.splash.fragments.SignupOnboardingFragment;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/**
 * The start: the app from its launcher against the stand-in server. MyApplication and
 * SplashNewActivity start, the splash finds no saved session and shows the login step; a phone
 * number gets a one-time code (read from the stand-in, as the text message would show it), the new
 * user completes signup and lands on the first screen after login, whose visible text is printed
 * and which is saved as start.png in the build directory.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherThroughPhoneLoginToHome() throws Exception {
        StubServer server = StubServer.start();
        // Cleared so the later server.last calls see only requests made during this run.
        server.clearReceived();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Location is granted before the splash is built so the login can read the device position
        // set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StartTestSupport.installPlayServices(app);
        product.clicklabs.jugnoo.home.RideTestSupport.deviceAt(30.7333, 76.7794); // the device has a fix

        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The splash picks its step asynchronously, so the test polls the container fragment and
        // also waits for its view before touching its fields.
        StartTestSupport.waitFor("the login step", StartTestSupport.STEP, () -> {
            Fragment f = splash.getSupportFragmentManager().findFragmentById(R.id.flSplashContainer);
            return f instanceof LoginFragment && f.getView() != null;
        });

        // a clean install: "Continue with mobile number" asks for the number
        assertFalse(splash.findViewById(R.id.editTextPhoneNumber).isShown());
        // The same button is tapped twice: first it reveals the phone field, then, with the number
        // filled in, it submits it.
        StartTestSupport.tapShown(splash.findViewById(R.id.bLoginPhoneNumber));
        assertTrue(splash.findViewById(R.id.editTextPhoneNumber).isShown());
        ((TextView) splash.findViewById(R.id.tvCountryCode)).setText("+91");
        ((EditText) splash.findViewById(R.id.editTextPhoneNumber)).setText("9876543210");
        StartTestSupport.tapShown(splash.findViewById(R.id.bLoginPhoneNumber));
        // Submitting shows a dialog; only after its OK is tapped is the OTP screen started for
        // result.
        Dialog disclosure = ShadowDialog.getLatestDialog();
        StartTestSupport.tapShown(disclosure.findViewById(R.id.btnOk));

        ShadowActivity.IntentForResult otpStart = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull("the OTP step is opened", otpStart);
        // Built from the captured intent because Robolectric does not launch it; the code is
        // looked up on the server by the country code and number sent in the generate request.
        OTPConfirmScreen otp = Robolectric.buildActivity(OTPConfirmScreen.class, otpStart.intent).setup().get();
        StubServer.Request generate = StartTestSupport.waitForRequest(server, "/generate_login_otp");
        String code = CoreEndpoints.otpFor(generate.param("country_code"), generate.param("phone_no"));
        ((EditText) otp.findViewById(R.id.etOtp)).setText(code);
        StartTestSupport.tapShown(otp.findViewById(R.id.bVerifyOtp));
        StartTestSupport.waitFor("the code to be verified", StartTestSupport.STEP, otp::isFinishing);
        // Once the OTP screen has finished, its result code and intent are handed back to the
        // splash as the result for the intent it started.
        shadowOf(splash).receiveResult(otpStart.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());

        StartTestSupport.waitFor("the signup step", StartTestSupport.STEP, () -> {
            Fragment f = splash.getSupportFragmentManager().findFragmentById(R.id.flSplashContainer);
            return f instanceof SignupOnboardingFragment && f.getView() != null;
        });
        ((EditText) splash.findViewById(R.id.etOnboardingName)).setText("Asha");
        ((EditText) splash.findViewById(R.id.etOnboardingLastName)).setText("Rao");
        ((EditText) splash.findViewById(R.id.etOnboardingEmail)).setText("asha@example.com");
        StartTestSupport.tapShown(splash.findViewById(R.id.bPromoSubmit));
        // Submitting signup starts the home activity and finishes the splash; the started intent
        // is read next from the shadow.
        StartTestSupport.waitFor("the home screen to open", StartTestSupport.STEP, splash::isFinishing);

        Intent homeIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeSwitcherActivity.class.getName(), homeIntent.getComponent().getClassName());
        // the phone login sends the device's position and the switcher starts there
        assertEquals("30.7333", server.last("/verify_otp").param("latitude"));
        // The latitude is checked as the string sent in the verify request, and the longitude as a
        // double extra of the home intent to within 1e-9; if the extra is absent, the default 0
        // makes the check fail.
        assertEquals(76.7794, homeIntent.getDoubleExtra("longitude", 0), 1e-9);
        HomeSwitcherActivity home = Robolectric.buildActivity(HomeSwitcherActivity.class, homeIntent).setup().get();
        // Home asks for the wallet balance with a position, and waiting for that request lets the
        // position check below run.
        StartTestSupport.waitFor("the wallet balance", StartTestSupport.STEP, () -> server.last("/fetch_wallet_balance") != null);
        assertEquals("30.7333", server.last("/fetch_wallet_balance").param("latitude")); // the position logged in at

        String text = StartTestSupport.visibleText(home.getWindow().getDecorView());
        System.out.println("==== first screen after login: " + home.getClass().getSimpleName() + " ====");
        System.out.println(text);
        // The build directory is found from the robolectric.properties resource, two parents up
        // from that file's location.
        File buildDir = new File(StartAppTest.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile();
        File png = StartTestSupport.savePng(home, new File(buildDir, "start.png").getPath());
        System.out.println("saved " + png.getAbsolutePath());

        // The greeting joins the first and last names typed at signup, and the server's user for
        // the saved access token must carry the same name.
        assertTrue(text, text.contains("Hello Asha Rao"));
        assertEquals("Asha Rao", CoreEndpoints.userByToken(AccessTokenGenerator.getAccessTokenPair(app).first).name);
    }

    /** The launcher opened by a notification that names a tab (tab_index, no link) opens the grocery list at that tab. */
    @Test
    public void notificationsTabIsTheGroceryListsTab() throws Exception {
        // Logs in first so the relaunch finds a session and shows the tiles.
        StartTestSupport.logIn("9000000401", "Asha");
        // tab_index 1 is passed with no link; the tab the pager then shows is checked below by its
        // title.
        FreshActivity fresh = FoodTestSupport.tapTile(FoodTestSupport.relaunch(new Intent(Intent.ACTION_MAIN).putExtra("tab_index", 1)), "Fatafat");
        StartTestSupport.waitFor("the categories", StartTestSupport.STEP, () -> FoodTestSupport.text(fresh).contains("Dairy & Bakery"));
        // Opening a category shows the tabbed list; waiting for a product name makes sure the
        // pager has pages before its current item is read.
        FoodTestSupport.click(fresh.getWindow().getDecorView(), "Dairy & Bakery");
        ViewPager tabs = fresh.findViewById(R.id.viewPager);
        StartTestSupport.waitFor("the products", StartTestSupport.STEP, () -> FoodTestSupport.text(fresh).contains("Tomato"));
        assertEquals("Vegetables", tabs.getAdapter().getPageTitle(tabs.getCurrentItem()).toString());
    }
}
