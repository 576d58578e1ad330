/*
 * Logs a user in, opens the drawer's marketplace row and checks the address the store screen's
 * WebView loads and that the back button ends the screen. The stub server is started before the
 * login, so its base address is the one the loaded page is compared with. The login, the menu-row
 * tap and the waits all come from the shared test helpers.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

/** The drawer's web store row opens the user's store account page the login gave; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class FatafatWebActivityTest {

    @Test
    public void storeOpensTheAccountPageOfTheLogin() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity home = StartTestSupport.logIn("9000000058", "Store Rider");
        CoreEndpoints.User user = WalletTestSupport.loggedInUser();
        Activity store = WalletTestSupport.openMenuRow(home, MenuInfoTags.MARKETPLACE.getTag());
        assertTrue(store instanceof FatafatWebActivity);
        // The page loads asynchronously, so the test polls the WebView's shadow until it has
        // recorded a loaded URL before comparing anything.
        StartTestSupport.waitFor("the page load", StartTestSupport.STEP,
                () -> shadowOf((WebView) store.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // This is an exact string match: the stub's base, the store path, and the issued access
        // token as the only query parameter, so any extra parameter fails the test.
        assertEquals(server.url() + "/yelo/store?access_token=" + user.accessToken,
                shadowOf((WebView) store.findViewById(R.id.webView)).getLastLoadedUrl());
        // Only isFinishing is checked, because under Robolectric finish() marks the activity and
        // its lifecycle is not advanced further here.
        StartTestSupport.tapShown(store.findViewById(R.id.ivBack));
        assertTrue(store.isFinishing());
    }
}
