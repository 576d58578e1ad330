package product.clicklabs.jugnoo.subscriptions.activities;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import stubserver.StubServer;

/** Job 31: the shuttle passes of the menu: none active yet, the passes on sale listed . */
@RunWith(RobolectricTestRunner.class)
public class ShuttleSubscriptionsTest {

	@Test
	public void passesOnSaleAreListed() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000031", "Mona");
		StubServer server = StubServer.start();

		ShuttleSubscriptions passes = (ShuttleSubscriptions) Taps.menuRow(home, "Shuttle passes");
		StartTestSupport.waitForRequest(server, "/get_active_subscriptions");
		View screen = Taps.screen(passes);
		Taps.tap(screen, "Buy a pass");
		StartTestSupport.waitForRequest(server, "/fetch_subscriptions");
		Taps.waitForText(screen, "10 rides");
		assertTrue(Taps.shows(screen, "Monthly"));

	}
}
