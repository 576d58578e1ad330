/*
 * Logs a user in, waits for the switcher's offerings list to bind and checks its size, the rides
 * label and a wallet-balance request that carries a token. It then taps the first tile and expects
 * the rides home to open and the autos client id to be stored as the last opened one.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** After login the switcher lists rides and the offerings the login answer gives the user; the rides tile opens rides. */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitcherActivityTest {

    @Test
    public void offeringsOfTheUserAndRidesTileOpensRides() throws Exception {
        StubServer server = StubServer.start();
        HomeSwitcherActivity activity = StartTestSupport.logIn("9000000061", "Lata");
        RecyclerView offerings = activity.findViewById(R.id.rvOfferings);
        // Waits for a bound holder at position 0, not only an adapter, so that visibleText and the
        // later tap have laid-out views to work on.
        StartTestSupport.waitFor("the offerings", StartTestSupport.STEP, () -> offerings.findViewHolderForAdapterPosition(0) != null);
        String text = StartTestSupport.visibleText(offerings);
        // The list's visible text is the failure message, so a wrong count shows what was listed;
        // six is the number of offerings in the stub login's answer.
        assertEquals(text, 6, offerings.getAdapter().getItemCount());
        assertTrue(text, text.contains(activity.getString(R.string.home_screen_tv_rides)));
        assertTrue(StartTestSupport.waitForRequest(server, "/fetch_wallet_balance").param("access_token") != null);

        // Position 0 is the rides tile; the stored client id below ties that tap to the autos
        // client.
        StartTestSupport.tapShown(offerings.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(HomeActivity.class, StartTestSupport.follow(activity).getClass());
        // An empty default means a missing key fails the comparison instead of throwing.
        assertEquals(Config.getAutosClientId(), Prefs.with(activity).getString("last_opened_client_id", ""));
    }
}
