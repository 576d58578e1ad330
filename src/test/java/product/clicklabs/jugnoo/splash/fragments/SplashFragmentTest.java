package product.clicklabs.jugnoo.splash.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.AccessTokenGenerator;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 1: a saved access token logs in on launch and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    @Test
    public void savedTokenLogsInAndOpensHome() throws Exception {
        StubServer server = StubServer.start();
        server.clearReceived();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StartTestSupport.installPlayServices(app);
        CoreEndpoints.User user = CoreEndpoints.user("+91", "9000000011");
        user.onboarded = true;
        user.name = "Ravi";
        AccessTokenGenerator.saveAuthKey(app, user.accessToken);

        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        StartTestSupport.waitFor("the home screen", 20000, splash::isFinishing);

        assertEquals(user.accessToken, server.last("/login_using_access_token").param("access_token"));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeSwitcherActivity.class.getName(), home.getComponent().getClassName());
    }
}
