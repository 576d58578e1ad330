package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import product.clicklabs.jugnoo.apis.ApiLoginUsingAccessToken;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** Job 58: after login the web store screen opens the user's store account page the server gave. */
@RunWith(RobolectricTestRunner.class)
public class FatafatWebActivityTest {

    @Test
    public void storeOpensTheAccountPageOfTheLogin() {
        StubServer server = StubServer.start();
        CoreEndpoints.User user = CoreEndpoints.user("+91", "9000000058");
        user.onboarded = true;
        user.name = "Store Rider";
        Activity host = Robolectric.setupActivity(Activity.class);
        AtomicBoolean loggedIn = new AtomicBoolean();
        new ApiLoginUsingAccessToken(host).loginUsingAccessToken(user.accessToken, 30.7333, 76.7794, null, false,
                new ApiLoginUsingAccessToken.Callback() {
                    @Override public void onNotLoggedIn() { }
                    @Override public void onLoginComplete(String specificClientId) { loggedIn.set(true); }
                    @Override public void onLoginResult(boolean isSignupOnbarding, String responseStr, LoginResponse loginResponse) { }
                    @Override public void onCancel(View v) { }
                    @Override public void onRetry(View v) { }
                }, false);
        StartTestSupport.waitFor("the login", 15000, loggedIn::get);

        Activity store = Robolectric.buildActivity(FatafatWebActivity.class,
                FatafatWebActivity.Companion.createIntent(host, "Marketplace")).setup().get();
        StartTestSupport.waitFor("the page load", 5000,
                () -> shadowOf((WebView) store.findViewById(R.id.webView)).getLastLoadedUrl() != null);

        assertEquals(server.url() + "/yelo/store?access_token=" + user.accessToken,
                shadowOf((WebView) store.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Marketplace", ((TextView) store.findViewById(R.id.tvTitle)).getText().toString());
        store.findViewById(R.id.ivBack).performClick();
        assertTrue(store.isFinishing());
    }
}
