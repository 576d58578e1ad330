/*
 * Buys shuttle passes through the menu against the stub server, driving the screen and its dialogs
 * by their visible text. The first purchase is answered unpaid and must be acknowledged. The stub
 * is then told to answer the next purchase as paid, and the bought pass must appear in the active
 * list on the same screen. A second, different pass is then bought the same way and must join the
 * first. dialogShowing is the shared helper that waits for any live dialog holding a given text.
 */
package product.clicklabs.jugnoo.subscriptions.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.white.R;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/**
 * The shuttle passes of the menu: a pass on sale is opened and bought; the payment answers unpaid, then paid,
 * and the pass shows under Active passes without the screen being reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleSubscriptionsTest {

	@Test
	public void aPassOnSaleIsBoughtAndShowsUnderActivePasses() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000131", "Mona");
		StubServer server = StubServer.start();

		ShuttleSubscriptions passes = (ShuttleSubscriptions) Taps.menuRow(home, "Shuttle passes");
		StartTestSupport.waitForRequest(server, "/get_active_subscriptions");
		View screen = Taps.screen(passes);
		Taps.tap(screen, "Buy a pass");
		StartTestSupport.waitForRequest(server, "/fetch_subscriptions");
		Taps.waitForText(screen, "10 rides");
		com.mimevo.FoodTestSupport.drawFrames(passes); // the passes on sale slide in

		Taps.tap(screen, "Monthly");
		Taps.tap(dialogShowing("Two rides a day"), "Buy this pass");
		Taps.tap(dialogShowing("Cash"), "Cash");
		// The purchase request carries the id of the chosen pass: the monthly pass sends 2 here,
		// and the ride pack further down sends 1.
		assertEquals("2", StartTestSupport.waitForRequest(server, "/purchase_shuttle_subscription").param("subscription_id"));
		Taps.tap(dialogShowing("Payment for pass 2 not completed"), "OK");

		// Paid the second time, the pass shows under Active passes on the same screen.
		HistoryEndpoints.answerNextPassPurchasePaidForTest();
		// Cleared so that the wait below matches the second purchase request rather than the first
		// one already logged.
		server.clearReceived();
		Taps.tap(dialogShowing("Two rides a day"), "Buy this pass");
		Taps.tap(dialogShowing("Cash"), "Cash");
		StartTestSupport.waitForRequest(server, "/purchase_shuttle_subscription");
		Taps.tap(dialogShowing("Monthly pass bought"), "OK");
		Taps.tap(screen, "Active passes");
		RecyclerView active = passes.findViewById(R.id.active_rv);
		Taps.waitForText(active, "Monthly");
		// The screen's visible text is the failure message, so a failed check reports what the
		// screen actually held.
		assertTrue(StartTestSupport.visibleText(screen), active.isShown() && !Taps.shows(screen, "No active pass"));

		// A second pass bought joins the first under Active passes.
		HistoryEndpoints.answerNextPassPurchasePaidForTest();
		server.clearReceived();
		Taps.tap(screen, "Buy a pass");
		com.mimevo.FoodTestSupport.drawFrames(passes);
		Taps.tap(screen, "10 rides");
		Taps.tap(dialogShowing("Valid for 30 days"), "Buy this pass");
		Taps.tap(dialogShowing("Cash"), "Cash");
		assertEquals("1", StartTestSupport.waitForRequest(server, "/purchase_shuttle_subscription").param("subscription_id"));
		Taps.tap(dialogShowing("10 rides pass bought"), "OK");
		Taps.tap(screen, "Active passes");
		Taps.waitForText(passes.findViewById(R.id.active_rv), "10 rides");
	}

	/** Waits for a shown dialog with that text and returns its window. */
	private static View dialogShowing(String text) {
		// A one-slot array lets the lambda hand the found window back, because a lambda cannot
		// assign a local variable.
		View[] found = new View[1];
		StartTestSupport.waitFor("a dialog showing \"" + text + "\"", StartTestSupport.STEP, () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// The shown-dialogs list may still hold dismissed dialogs, so isShowing keeps only
				// live ones; the first live match wins.
				if (dialog.isShowing() && Taps.shows(dialog.getWindow().getDecorView(), text)) {
					found[0] = dialog.getWindow().getDecorView();
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}
