package product.clicklabs.jugnoo.splash.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.AccessTokenGenerator;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** Job 3: the signup step; skipping it logs the new user in without a profile update. */
@RunWith(RobolectricTestRunner.class)
public class SignupOnboardingFragmentTest {

    @Test
    public void skipGoesHomeWithoutProfileUpdate() throws Exception {
        StubServer server = StubServer.start();
        server.clearReceived();
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        JSONObject userData = new JSONObject().put("access_token", "at-new").put("user_name", "").put("signup_onboarding", 1);
        String answer = new JSONObject().put("flag", 210).put("user_data", userData).toString();
        AccessTokenGenerator.saveAuthKey(splash, "at-new");
        splash.onLoginSuccess(answer, null, "at-new");
        StartTestSupport.waitFor("the signup step", 5000, () -> splash.findViewById(R.id.tvSkip) != null);

        splash.findViewById(R.id.tvSkip).performClick();
        StartTestSupport.waitFor("the home screen", 5000, splash::isFinishing);

        assertEquals(HomeSwitcherActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("at-new", Data.userData.accessToken);
        assertNull(server.last("/update_user_profile"));
    }
}
