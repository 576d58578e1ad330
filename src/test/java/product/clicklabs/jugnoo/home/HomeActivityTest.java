/*
 * Exercises the ride home screen against a stub server. Each test logs in, opens the Rides tile
 * and books a ride, then drives the ride through its stages by calling RideEndpoints.setRideStatus
 * on the server side and waiting for the screen to follow. The tests and helpers share one server
 * per test instance and read its recorded requests with last() and waitForRequest, calling
 * clearReceived first whenever an earlier request of the same path would otherwise match.
 * razorpayAnswers handles each online payment attempt, requestedRide wraps booking, and
 * noDriverThenAskAgain wraps a re-request. HomeActivity.passengerScreenMode is static, and the
 * tests read it to tell which stage the screen has reached.
 */
package product.clicklabs.jugnoo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.wallet.WalletTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.RideEndpoints;
import stubserver.StubServer;

/**
 * On the ride home, from the Rides tile: the vehicles and fares around
 * the user, a request with the user's choices, a ride for later, the trip once a driver accepts,
 * and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own started server.
	 */
	private final StubServer server = StubServer.start();

	/**
	 * The Sedan's fare for the drop, then the request with the chosen payment, offer and note.
	 * In the ride (a Sedan takes online payment, the offer still runs) the user pays in ride: the
	 * payment answers unpaid, then, paid on the test's own call, the app shows the payment done, and the ride
	 * card, paid by card, offers no second payment.
	 */
	@Test
	public void requestCarriesTheUsersChoices() throws Exception {
		// The first /find_drivers call is sent from the same pickup latitude that the rebooking in
		// acceptedRideChangesDropThenCancels expects again.
		HomeActivity home = RideTestSupport.openRides("9000001301", "Ravi");
		assertEquals("30.7333", server.last("/find_drivers").param("latitude"));
		TextView pickup = home.findViewById(R.id.textViewPickup);
		// The pickup's address is filled in after the screen opens, so the test waits for it
		// before choosing a drop.
		StartTestSupport.waitFor("the pickup's address", StartTestSupport.STEP, () -> pickup.getText().toString().startsWith("Street at"));
		RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Elante Mall");
		// Every region for the trip mode must hold a fare before a vehicle is tapped; any region
		// without one returns false, and the wait keeps polling.
		StartTestSupport.waitFor("each vehicle's fare to the drop", StartTestSupport.STEP, () -> {
			for (product.clicklabs.jugnoo.home.models.Region region : Data.autoData.getRegionsForTripMode()) {
				if (region.getRegionFare() == null) {
					return false;
				}
			}
			return true;
		});
		RecyclerView vehicles = home.findViewById(R.id.recyclerViewVehiclesConfirmRide);
		RideTestSupport.tap(vehicles, "Sedan");
		// An earlier /fare_estimate for another region may already be recorded, so the wait needs
		// the latest one to be for region 2 and the selected region to hold its fare.
		StartTestSupport.waitFor("the sedan's fare", StartTestSupport.STEP, () -> server.last("/fare_estimate") != null
				&& "2".equals(server.last("/fare_estimate").param("region_id"))
				&& home.getSelectedRegion().getRegionFare() != null);
		// Only a lower bound is checked, so the test does not depend on the stub's exact Sedan
		// fare.
		assertTrue(home.getSelectedRegion().getRegionFare().getFare() > 50);

		// Tapping the payment row opens a chooser; picking Telr there is what the request below
		// sends as preferred_payment_mode 16.
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Cash");
		RideTestSupport.tap(RideTestSupport.dialogOnTop(), "Telr");
		StartTestSupport.tapShown(home.findViewById(R.id.containerBottom).findViewById(R.id.imageViewOffersSelection));
		// The offers dialog fills in after it opens, so the test waits for the offer text before
		// tapping it.
		StartTestSupport.waitFor("the offers", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop()).contains("50% off"));
		View offers = RideTestSupport.dialogOnTop();
		RideTestSupport.tap(offers, "50% off your first ride");
		// Continue applies the chosen offer, which the request later carries as coupon 7.
		RideTestSupport.tap(offers, "Continue");
		StartTestSupport.tapShown(home.findViewById(R.id.vBgNotes));
		Dialog notes = ShadowDialog.getLatestDialog();
		((TextView) notes.findViewById(R.id.etNotes)).setText("Gate 2");
		RideTestSupport.tap(notes.getWindow().getDecorView(), "Save note");

		// The request must carry every choice made above: region 2 for the Sedan, the Telr mode,
		// the offer's coupon, the note and the pickup label exactly as shown.
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Confirm request");
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
		assertEquals("2", request.param("region_id"));
		assertEquals("16", request.param("preferred_payment_mode"));
		assertEquals("7", request.param("coupon_to_apply"));
		assertEquals("Gate 2", request.param("customer_note"));
		assertEquals(pickup.getText().toString(), request.param("pickup_location_address"));
		StartTestSupport.waitFor("the search for a driver", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Finding a driver"));

		// The ride is moved on from the server side using the token the request carried; at status
		// 3 the card offers Pay now.
		RideEndpoints.setRideStatus(request.param("access_token"), 3);
		StartTestSupport.waitFor("pay in ride", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Pay now"));
		// Two passes: the first gets the unpaid answer and closes its dialog, and only then are
		// the gateway and the stub set to answer paid, so the second pass succeeds. Clearing the
		// received requests at the start of each pass makes razorpayAnswers wait for this pass's
		// initiate call rather than the previous one.
		for (int attempt = 0; attempt < 2; attempt++) {
			server.clearReceived();
			RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Pay now");
			RideTestSupport.tap(RideTestSupport.dialogOnTop(), "OK");
			// attempt == 0 tells the helper to expect and close the "Payment not received" dialog.
			razorpayAnswers("/initiate_in_ride_payment", attempt == 0);
			if (attempt == 0) {
				// Both sides are set up after the first pass, so only the second pass is paid, and
				// its gateway id pay_ride is what /verify_payment must carry.
				com.razorpay.Razorpay.answerNextPaymentPaidForTest("pay_ride", "sig_ride");
				stubserver.WalletEndpoints.answerNextPaymentPaidForTest(request.param("access_token"));
			}
		}
		assertEquals("pay_ride", server.last("/verify_payment").param("razorpay_payment_id"));
		// followTo reaches the PaymentSuccessfulActivity started from the ride screen.
		WalletTestSupport.followTo(home, product.clicklabs.jugnoo.PaymentSuccessfulActivity.class);
		StartTestSupport.waitFor("the ride paid", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Payment by\nCard")
				&& !RideTestSupport.textOf(home).contains("Pay now"));
		// Three seconds of virtual time are idled on the main looper so that delayed work after
		// the payment runs, and the ride screen must still be open afterwards.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertFalse(home.isFinishing());
	}

	/**
	 * At the ride's end: the card offers what is left of the bill online; on the checkout the user pays it (the
	 * unpaid answer, then paid on the test's own call), and the card shows it paid. The next ride's bill is paid so too.
	 */
	@Test
	public void rideEndBillIsPaidOnline() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000004705", "Pia");
		String token = WalletTestSupport.loggedInUser().accessToken;
		// The razor_pay mode is added to this user's modes on the stub before any booking.
		stubserver.WalletEndpoints.addPaymentModeForTest(token, "razor_pay");
		View window = home.getWindow().getDecorView();
		// Two rides in a row. The first ride takes an unpaid attempt and then a paid one; the
		// second takes only a paid one, which shows that the same path still works after a
		// completed payment.
		for (int ride = 0; ride < 2; ride++) {
			RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Elante Mall");
			RideTestSupport.tap(home.findViewById(R.id.recyclerViewVehiclesConfirmRide), "Sedan");
			RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Confirm request");
			StartTestSupport.waitForRequest(server, "/request_ride");
			// Status 3 is awaited as P_IN_RIDE before status 4 is set, so the screen passes
			// through the ride before the bill.
			RideEndpoints.setRideStatus(token, 3);
			StartTestSupport.waitFor("the ride", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE);
			RideEndpoints.setRideStatus(token, 4);
			StartTestSupport.waitFor("the bill", StartTestSupport.STEP, () -> home.findViewById(R.id.buttonEndRidePay) != null
					&& home.findViewById(R.id.buttonEndRidePay).isShown());
			RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Pay now");
			// attempt starts at ride, so ride 0 runs attempts 0 and 1 and ride 1 runs only attempt
			// 1; the paid answers are set up only when attempt is 1.
			for (int attempt = ride; attempt < 2; attempt++) {
				if (attempt == 1) {
					// The payment id includes the ride number, so each ride's verification gets
					// its own id.
					com.razorpay.Razorpay.answerNextPaymentPaidForTest("pay_end" + ride, "sig_end");
					stubserver.WalletEndpoints.answerNextPaymentPaidForTest(token);
				}
				// Clearing the received requests here makes razorpayAnswers wait for this
				// attempt's initiate call.
				server.clearReceived();
				// The checkout lists its ways to pay after its own load, so the test waits for
				// Google Pay before picking it and placing the order.
				StartTestSupport.waitFor("the ways to pay", StartTestSupport.STEP, () -> StartTestSupport.visibleText(window).contains("Google Pay"));
				RideTestSupport.tap(window, "Google Pay");
				StartTestSupport.tapShown(home.findViewById(R.id.bPlaceOrder));
				razorpayAnswers("/initiate_ride_end_payment", attempt == 0);
			}
			// the receipt tells when the ride was taken
			android.app.Activity receipt = WalletTestSupport.followTo(home, product.clicklabs.jugnoo.PaymentSuccessfulActivity.class);
			// The receipt's time must equal DateOperations.formatDateTime of the date the stub
			// holds for the current engagement, and it must not be empty, so a blank date that
			// formats to blank cannot pass.
			String taken = ((TextView) receipt.findViewById(R.id.tvRideTakenDateTime)).getText().toString();
			assertEquals(product.clicklabs.jugnoo.utils.DateOperations.formatDateTime((String) RideEndpoints.rideData(Data.autoData.getcEngagementId()).get("date")), taken);
			assertFalse(taken.isEmpty());
			// The card must show the payment done with the chosen way to pay and must hide the pay
			// button.
			StartTestSupport.waitFor("the bill paid", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Payment done")
					&& RideTestSupport.textOf(home).contains("Google Pay") && !home.findViewById(R.id.buttonEndRidePay).isShown());
			RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Done");
			// P_INITIAL must be reached before the next ride, or the next loop pass would start
			// mid-ride.
			StartTestSupport.waitFor("booking again", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL);
		}
	}

	/**
	 * A ride after a new login: a rider on a ride logs out, another rider books on the phone, and the
	 * rider logs in again: the login brings the ride back. Accepted and then started, the ride offers the T20 match
	 * game with what the server told of it ("Play" opens the game); the ride's end closes the offer.
	 */
	@Test
	public void rideComesBackAfterANewLoginWithTheT20Offer() throws Exception {
		HomeActivity home = requestedRide("9000005401", "Tara");
		String token = server.last("/request_ride").param("access_token");
		// At status 1 the card gains its Cancel ride action, which marks the ride as accepted.
		RideEndpoints.setRideStatus(token, 1);
		StartTestSupport.waitFor("the driver", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Cancel ride"));
		// The user logs out, another user logs in and out on the same device, and then the first
		// user logs in again. The new switcher is stored on RideTestSupport because logOut and
		// tapRides both read it.
		logOut();
		RideTestSupport.openRides("9000005402", "Uma");
		logOut();
		RideTestSupport.switcher = StartTestSupport.logIn("9000005401", "Tara");
		HomeActivity again = RideTestSupport.tapRides();
		// A new HomeActivity is used here, and its card must show the ride again with Cancel ride.
		StartTestSupport.waitFor("the ride", StartTestSupport.STEP, () -> RideTestSupport.textOf(again).contains("Cancel ride"));
		// the card holds the ride's drop, to be changed, not one to add
		View card = again.findViewById(R.id.containerEngaged);
		String drop = ((TextView) card.findViewById(R.id.tvDropLocationValue)).getText().toString();
		// The drop is checked by prefix, and the message argument shows the actual text if the
		// check fails.
		assertTrue(drop, drop.startsWith("Elante Mall 1"));
		assertEquals("Modify", ((TextView) card.findViewById(R.id.tvDropLocationModify)).getText().toString());
		// Once the ride is back, the T20 offer is the top dialog, and its text must reflect the
		// accepted ride.
		View offer = RideTestSupport.dialogOnTop();
		assertTrue(StartTestSupport.visibleText(offer), StartTestSupport.visibleText(offer).contains("T20 World Cup\nDriver"));
		assertTrue(StartTestSupport.visibleText(offer).contains("accepted your ride"));
		RideTestSupport.tap(offer, "Play");
		// nextStarted gives the intent that the ride screen started, which must target the game's
		// activity.
		assertEquals(product.clicklabs.jugnoo.t20.T20Activity.class.getName(), StartTestSupport.nextStarted(again).getComponent().getClassName());

		RideEndpoints.setRideStatus(token, 3);
		StartTestSupport.waitFor("the offer in the ride", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop())
				.contains("Your ride has started"));
		// The in-ride offer dialog is held so that, after status 4, the test can check that this
		// same dialog was closed.
		Dialog inRide = ShadowDialog.getLatestDialog();
		RideEndpoints.setRideStatus(token, 4);
		StartTestSupport.waitFor("the offer closed", StartTestSupport.STEP, () -> !inRide.isShowing());
	}

	/**
	 * The ride's payment by Razorpay (mode 5), started at that path: the gateway's answer goes to the server, and an
	 * unpaid answer shows the user "Payment not received", which the user closes.
	 */
	private void razorpayAnswers(String path, boolean unpaid) {
		// The initiate call at the given path must name the current engagement and mode 5.
		StubServer.Request pay = StartTestSupport.waitForRequest(server, path);
		assertEquals(Data.autoData.getcEngagementId(), pay.param("engagement_id"));
		assertEquals("5", pay.param("preferred_payment_mode"));
		// Running the callback service that the gateway started is what sends the gateway's answer
		// on to /verify_payment.
		WalletTestSupport.runStartedService(com.mimevo.home.RazorpayCallbackService.class);
		StartTestSupport.waitForRequest(server, "/verify_payment");
		// Only an unpaid answer shows a dialog here; on the paid path the caller waits for the
		// success screen itself.
		if (unpaid) {
			StartTestSupport.waitFor("the unpaid answer", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop()).contains("Payment not received"));
			RideTestSupport.tap(RideTestSupport.dialogOnTop(), "Ok");
		}
	}

	private static void logOut() throws Exception {
		// Logout is tapped on the account screen opened from the switcher that RideTestSupport
		// currently holds.
		RideTestSupport.tap(product.clicklabs.jugnoo.WayInSteps.openAccount(RideTestSupport.switcher).getWindow().getDecorView(), "Logout");
	}

	/**
	 * A ride for later, picked on the search screen's schedule card, keeps its label once
	 * the fare comes, is requested for that time, confirmed and listed as scheduled. The top bar's
	 * schedule icon opens the schedule screen with its vehicles; the Sedan picked there is the one requested.
	 */
	@Test
	public void scheduledRideIsListedUnderScheduledRides() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000001302", "Mona");
		// the top bar's schedule icon opens the schedule screen with the vehicles to pick from
		StartTestSupport.tapShown(home.topBar.scheduleImage);
		StartTestSupport.waitFor("the vehicles to schedule", StartTestSupport.STEP, () -> home.findViewById(R.id.rvScheduleVehicles) != null
				&& StartTestSupport.visibleText(home.findViewById(R.id.rvScheduleVehicles)).contains("Sedan"));
		RecyclerView vehicles = home.findViewById(R.id.rvScheduleVehicles);
		RideTestSupport.tap(vehicles, "Sedan");
		// The Sedan sits at adapter position 1. Its tick must be shown and laid out with a width,
		// while the tick at position 0 stays hidden, so only one vehicle is selected.
		View tick = vehicles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivSelected);
		assertTrue(tick.isShown() && tick.getWidth() > 0);
		assertFalse(vehicles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSelected).isShown());
		StartTestSupport.tapShown(home.findViewById(R.id.tvScheduleDone));
		// The top bar's menu icon is back with a size, which shows that the schedule screen has
		// closed.
		StartTestSupport.assertShownWithSize(home.topBar.menuImage);
		StartTestSupport.tapShown(home.findViewById(R.id.textViewDrop));
		// Tapping Now on the search screen opens the time chooser, and Continue there sets a
		// scheduled date on the screen.
		RideTestSupport.tap(home.findViewById(R.id.containerSearch), "Now");
		RideTestSupport.tap(RideTestSupport.dialogOnTop(), "Continue");
		assertNotNull(home.getScheduledDate());
		// Going back leaves the search screen but keeps the scheduled date for the drop picked
		// next.
		home.onBackPressed();
		RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Rock Garden");
		StartTestSupport.waitFor("the fare", StartTestSupport.STEP, () -> home.getSelectedRegion().getRegionFare() != null);
		// The confirm button's text joins the label with the scheduled date in the screen's own
		// date format, so the label has survived the fare's arrival.
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Schedule ride\n" + home.getDateFormat().format(home.getScheduledDate()));
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
		assertNotNull(request.param("pickup_time"));
		assertEquals("2", request.param("region_id"));
		// The confirmation must quote the same pickup_time that the request sent.
		StartTestSupport.waitFor("the confirmation", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop())
				.contains("Ride scheduled for " + request.param("pickup_time")));
		// After scheduling, the screen returns to booking with the scheduled date cleared.
		StartTestSupport.waitFor("booking again", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL
				&& home.getScheduledDate() == null);

		// The scheduled ride is looked for from the menu's Scheduled rides row, reached through
		// the stored switcher.
		android.app.Activity scheduled = product.clicklabs.jugnoo.history.Taps.menuRow(RideTestSupport.switcher, "Scheduled rides");
		StartTestSupport.waitFor("the scheduled ride", StartTestSupport.STEP, () -> RideTestSupport.textOf(scheduled).contains("Rock Garden"));
	}

	/**
	 * While the request waits, the drivers near the pickup in the vehicle asked for are
	 * offered for a call, and the call is logged; once a driver accepts, the ride card shows the
	 * driver; the drop is changed, and a cancel with a reason tells the server and books afresh.
	 */
	@Test
	public void acceptedRideChangesDropThenCancels() throws Exception {
		HomeActivity home = requestedRide("9000001303", "Ira");
		String token = server.last("/request_ride").param("access_token");
		View waiting = RideTestSupport.dialogOnTop();
		// The waiting dialog must list one stub driver and leave the other out, which follows the
		// vehicle asked for.
		StartTestSupport.waitFor("the drivers nearby", StartTestSupport.STEP, () -> StartTestSupport.visibleText(waiting).contains("Amar Singh"));
		assertFalse(StartTestSupport.visibleText(waiting).contains("Baldev Raj"));
		RecyclerView nearby = waiting.findViewById(R.id.rvNearbyDrivers);
		StartTestSupport.tapShown(nearby.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCallDriver));
		// The call button starts a dial intent with the driver's number in international form, and
		// the call is logged as driver 101.
		assertEquals("tel:+919000000101", StartTestSupport.nextStarted(home).getDataString());
		assertEquals("101", StartTestSupport.waitForRequest(server, "/log_driver_call").param("driver_id"));
		// The stub records the logged call under the user's token, so the wait ends once the
		// server has stored it.
		StartTestSupport.waitFor("the call logged", StartTestSupport.STEP, () -> !RideEndpoints.driverCalls(token).isEmpty());

		RideEndpoints.setRideStatus(token, 1);
		// Once the ride is accepted, the card shows the driver and the waiting dialog is no longer
		// attached.
		StartTestSupport.waitFor("the driver", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Driver")
				&& !waiting.isAttachedToWindow());
		View card = home.findViewById(R.id.containerEngaged);
		assertEquals(PassengerScreenMode.P_REQUEST_FINAL, HomeActivity.passengerScreenMode);
		// The card shows cash as the payment, since no other mode was picked, and offers no split
		// status.
		assertTrue(RideTestSupport.textOf(home).contains("Payment by\nCash"));
		assertFalse(RideTestSupport.textOf(home).contains("View split status"));

		View search = home.findViewById(R.id.containerSearch);
		// The drop change is opened and left twice. Each time two status polls must pass while it
		// is open, and then back must close only the search view, not the activity, and keep
		// P_REQUEST_FINAL.
		for (int visit = 0; visit < 2; visit++) {
			// back from the drop change keeps the ride
			StartTestSupport.tapShown(card.findViewById(R.id.tvDropLocationModify));
			// the ride's status refreshes (every 10 s) leave the drop change open
			for (int poll = 0; poll < 2; poll++) {
				// Clearing before each poll makes the wait need a fresh /get_current_user_status
				// call.
				server.clearReceived();
				StartTestSupport.waitForRequest(server, "/get_current_user_status");
			}
			assertTrue(search.isShown());
			home.onBackPressed();
			assertFalse(home.isFinishing() || search.isShown());
			assertEquals(PassengerScreenMode.P_REQUEST_FINAL, HomeActivity.passengerScreenMode);
		}
		StartTestSupport.tapShown(card.findViewById(R.id.tvDropLocationModify));
		RideTestSupport.typeAndPick(search.findViewById(R.id.tvDrop), search.findViewById(R.id.listViewSearchMain), "Sukhna Lake");
		// The new drop is sent with the current engagement's id.
		StubServer.Request newDrop = StartTestSupport.waitForRequest(server, "/add_drop_location");
		assertTrue(newDrop.param("drop_location_address").contains("Sukhna Lake"));
		assertEquals(Data.autoData.getcEngagementId(), newDrop.param("engagement_id"));

		RideTestSupport.tap(card, "Cancel ride");
		View reasons = RideTestSupport.dialogOnTop();
		RideTestSupport.tap(reasons, "Driver is late");
		RideTestSupport.tap(reasons, "Yes, cancel");
		// The chosen reason's text is what the cancel call sends as reasons.
		assertEquals("Driver is late", StartTestSupport.waitForRequest(server, "/cancel_ride_by_customer").param("reasons"));
		StartTestSupport.waitFor("booking again", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL);

		// the next booking starts where the user is and goes to the changed drop
		server.clearReceived();
		// With the older requests cleared just before, the /request_ride awaited below can only be
		// the new booking.
		StartTestSupport.waitFor("the vehicles again", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Confirm request"));
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Confirm request");
		StubServer.Request again = StartTestSupport.waitForRequest(server, "/request_ride");
		// The rebooking keeps the original pickup latitude and uses the changed drop.
		assertEquals("30.7333", again.param("latitude"));
		assertTrue(again.param("drop_location_address").contains("Sukhna Lake"));
	}

	/**
	 * In the ride the user tips the driver and finds the SOS; at the end the
	 * card shows the fare and sends the rating, and the ride is in History.
	 */
	@Test
	public void rideInProgressThenEndsWithFareAndRating() throws Exception {
		HomeActivity home = requestedRide("9000001304", "Dev");
		String token = server.last("/request_ride").param("access_token");
		RideEndpoints.setRideStatus(token, 3);
		StartTestSupport.waitFor("the ride", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE
				&& RideTestSupport.textOf(home).contains("Tip the driver"));
		View card = home.findViewById(R.id.containerEngaged);
		RideTestSupport.tap(card, "Tip the driver");
		Dialog tip = ShadowDialog.getLatestDialog();
		((TextView) tip.findViewById(R.id.etTipAmount)).setText("20");
		StartTestSupport.tapShown(tip.findViewById(R.id.btn_done));
		// The typed amount 20 is sent as "20.0".
		assertEquals("20.0", StartTestSupport.waitForRequest(server, "/edit_tip").param("tip_amount"));
		StartTestSupport.waitFor("the tip on the card", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Remove tip"));
		RideTestSupport.tap(card, "Remove tip");
		// Remove tip sends another /edit_tip with is_delete set to 1, and the card drops the
		// action.
		StartTestSupport.waitFor("the tip removed", StartTestSupport.STEP, () -> "1".equals(server.last("/edit_tip").param("is_delete"))
				&& !RideTestSupport.textOf(home).contains("Remove tip"));

		RideTestSupport.tap(card, "Feeling unsafe? SOS");
		// The SOS tap starts EmergencyActivity with the current engagement id as an extra.
		android.content.Intent sos = StartTestSupport.nextStarted(home);
		assertEquals(product.clicklabs.jugnoo.emergency.EmergencyActivity.class.getName(), sos.getComponent().getClassName());
		assertEquals(Data.autoData.getcEngagementId(), sos.getStringExtra("engagement_id"));

		RideEndpoints.setRideStatus(token, 4);
		// The fare shows on the card only once status 4 has been applied.
		StartTestSupport.waitFor("the fare", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Fare ₹"));
		((android.widget.RatingBar) home.findViewById(R.id.ratingBarEndRide)).setRating(5);
		// The rating set on the bar is sent when Done is tapped, under the same engagement.
		RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Done");
		StubServer.Request rating = StartTestSupport.waitForRequest(server, "/rate_the_driver");
		assertEquals(Data.autoData.getcEngagementId(), rating.param("engagement_id"));
		StartTestSupport.waitFor("booking again", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL);
		// The stub's ended rides for this token must include the first ride's drop.
		assertTrue(RideEndpoints.endedRides(token).toString().contains("Elante Mall"));

		// a second ride, which runs and ends while the app does not look: its end shows its own fare
		RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Sukhna Lake");
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Confirm request");
		// The wait for P_ASSIGNING makes sure the second request has been placed before its status
		// jumps to 4.
		StartTestSupport.waitFor("the search for a driver", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING);
		// The first ride's engagement id is read before the second ride ends, so the two can be
		// compared.
		String first = RideEndpoints.endedRides(token).get(0).get("engagement_id").toString();
		server.clearReceived();
		// The status jumps straight to 4, so the screen learns of the end only by polling and must
		// ask for the second engagement's summary.
		RideEndpoints.setRideStatus(token, 4);
		String second = StartTestSupport.waitForRequest(server, "/get_ride_summary").param("engagement_id");
		assertFalse(first.equals(second));
		// The expected text is built from the stub's final fare for the second ride, and it must
		// differ from the first ride's fare, so showing the old fare would fail.
		String fare = "Fare " + product.clicklabs.jugnoo.utils.Utils.formatCurrencyAmount("INR", (Double) RideEndpoints.rideData(second).get("final_fare"));
		assertFalse(fare.equals("Fare " + product.clicklabs.jugnoo.utils.Utils.formatCurrencyAmount("INR", (Double) RideEndpoints.rideData(first).get("final_fare"))));
		StartTestSupport.waitFor(fare, StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains(fare));
	}

	/** When no driver takes the request, the ride home says so; the user adds a tip and asks again. */
	@Test
	public void noDriverThenAskedAgainWithATip() throws Exception {
		requestedRide("9000001401", "Noor");
		String token = server.last("/request_ride").param("access_token");
		// The tip 15 typed in the dialog is sent as "15.0".
		assertEquals("15.0", noDriverThenAskAgain(token, "15").param("tip_amount"));
		// The screen must be back to searching before the second no-driver round is driven.
		StartTestSupport.waitFor("the search for a driver", StartTestSupport.STEP, () -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING);

		// no driver again: the user clears the tip and asks again without one
		assertEquals(null, noDriverThenAskAgain(token, "").param("tip_amount"));
	}

	/** No driver takes the ride; in the dialog that says so the user writes tip as the added fare and asks again. */
	private StubServer.Request noDriverThenAskAgain(String token, String tip) throws Exception {
		// Clearing first makes the returned request the one sent after this dialog, not the
		// original booking.
		server.clearReceived();
		// Status -1 brings up the no-driver dialog.
		RideEndpoints.setRideStatus(token, -1);
		StartTestSupport.waitFor("no driver", StartTestSupport.STEP, () -> StartTestSupport.visibleText(RideTestSupport.dialogOnTop()).contains("No driver took your ride"));
		View dialog = RideTestSupport.dialogOnTop();
		((TextView) dialog.findViewById(R.id.etAdditionalFare)).setText(tip);
		RideTestSupport.tap(dialog, "Request again");
		// The re-request is returned so that the caller can check its tip_amount.
		return StartTestSupport.waitForRequest(server, "/request_ride");
	}

	/** In the ride the user raises the SOS and adds an emergency contact picked from the phone, its number in international form. */
	@Test
	public void sosAddsAnEmergencyContactFromThePhone() throws Exception {
		HomeActivity home = requestedRide("9000002101", "Maya");
		RideEndpoints.setRideStatus(server.last("/request_ride").param("access_token"), 3);
		StartTestSupport.waitFor("the ride", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Feeling unsafe? SOS"));
		RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Feeling unsafe? SOS");
		android.app.Activity sos = StartTestSupport.follow(home);
		RideTestSupport.tap(sos.getWindow().getDecorView(), "Call an emergency contact");
		// READ_CONTACTS is granted before Add contact so that picking from the phone's contacts
		// goes ahead.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
		// A contact is seeded on the device, and its URI is what the picker result hands back.
		android.net.Uri contact = RideTestSupport.deviceHasContact("Asha", "+91 98140 22334");
		RideTestSupport.tap(sos.getWindow().getDecorView(), "Add contact");
		// Add contact starts a pick for result; feeding RESULT_OK back with the contact's URI is
		// how the picked contact reaches the SOS screen.
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(sos).getNextStartedActivityForResult();
		shadowOf(sos).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(contact));
		View confirm = RideTestSupport.dialogOnTop();
		// The stored number, with a country prefix and spaces, is split into the code "+91" and
		// the ten digits without spaces.
		assertEquals("+91", ((TextView) confirm.findViewById(R.id.tvCountryCode)).getText().toString());
		assertEquals("9814022334", ((TextView) confirm.findViewById(R.id.editTextPhoneNumber)).getText().toString());
		RideTestSupport.tap(confirm, "Call");
		String sent = StartTestSupport.waitForRequest(server, "/add_emergency_contacts").param("emergency_contacts");
		// The JSON sent holds the split number and code as separate fields.
		assertTrue(sent, sent.contains("\"phone_no\":\"9814022334\"") && sent.contains("\"country_code\":\"+91\""));
	}

	/**
	 * Logs in, opens Rides and books through RideTestSupport.requestRide, leaving the screen
	 * waiting for a driver.
	 */
	private HomeActivity requestedRide(String phoneNo, String name) throws Exception {
		HomeActivity home = RideTestSupport.openRides(phoneNo, name);
		RideTestSupport.requestRide(home);
		return home;
	}
}
