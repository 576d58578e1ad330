package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * Job 9: the service switcher lists rides and the offerings the user has on (here meals and
 * fresh), and the rides tile opens the ride screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitcherActivityTest {

    @Test
    public void offeringsFollowUserFlagsAndRidesTileOpensRides() throws Exception {
        StubServer server = StubServer.start();
        server.clearReceived();
        StartTestSupport.session(RuntimeEnvironment.getApplication(), "9000000061", "Lata");
        HomeSwitcherActivity activity = Robolectric.buildActivity(HomeSwitcherActivity.class).setup().visible().get();
        RecyclerView offerings = activity.findViewById(R.id.rvOfferings);
        StartTestSupport.waitFor("the offerings", 5000, () -> offerings.getAdapter() != null);
        String text = StartTestSupport.visibleText(offerings);
        assertEquals(text, 3, offerings.getAdapter().getItemCount());
        assertTrue(text, text.contains(activity.getString(R.string.home_screen_tv_rides)));
        assertTrue(text, text.contains(activity.getString(R.string.home_screen_tv_meals)));
        assertTrue(StartTestSupport.waitForRequest(server, "/fetch_wallet_balance").param("access_token") != null);

        offerings.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Config.getAutosClientId(), Prefs.with(activity).getString("last_opened_client_id", ""));
    }
}
