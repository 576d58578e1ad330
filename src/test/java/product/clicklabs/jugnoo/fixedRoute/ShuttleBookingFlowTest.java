/*
 * Checks shuttle booking against the stub server. rideHome opens the ride home from the Rides
 * tile. review goes from its Shuttle entry through the seat map to the review screen, and bookCash
 * pays cash, books and closes the confirmation. The screens are found by fragments tagged with
 * their class name. The test runs review and bookCash twice on one HomeActivity, so bookCash must
 * end back on the ride home, where the next review starts. The server's received parameters and
 * the stub's stored bookings are checked between steps.
 */
package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.fixedRoute.fragments.ReviewRequestFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.dialogs.BookingSuccessDialog;
import product.clicklabs.jugnoo.white.R;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/**
 * From the ride home's shuttle entry the routes near the device's location are listed; seats are picked and
 * reviewed; the unpaid card books nothing, cash books them; the confirmation is closed and the next booking made.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleBookingFlowTest {

	/**
	 * Fragments are tagged with their class name. One counts as shown only once its view exists;
	 * otherwise null, which the waits poll on.
	 */
	private static Fragment shown(HomeActivity activity, Class<?> type) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
		return fragment != null && fragment.getView() != null ? fragment : null;
	}

	/** A new user on a device in the city opens the ride home from the Rides tile. */
	static HomeActivity rideHome(HomeSwitcherActivity switcher) throws Exception {
		Taps.tap(Taps.screen(switcher), "Rides");
		HomeActivity home = (HomeActivity) StartTestSupport.follow(switcher);
		// Waits for the ride home's driver lookup, so the home has loaded before its entries are
		// tapped.
		StartTestSupport.waitForRequest(StubServer.start(), "/find_drivers");
		return home;
	}

	/** From the ride home's Shuttle entry, the route's seats at these places of the seat map, reviewed. */
	static View review(HomeActivity home, String route, int... seats) {
		Taps.tap(Taps.screen(home), "Shuttle");
		RecyclerView list = home.findViewById(R.id.rvRoutesList);
		Taps.waitForText(list, route);
		Taps.screen(home);
		// Taps only the seat button in the first bound row showing the route.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Taps.shows(list.getChildAt(i), route)) {
				StartTestSupport.tapShown(list.getChildAt(i).findViewById(R.id.tvSelectSeats));
				break;
			}
		}
		// The seat map counts as loaded once at least three seat cells are bound.
		StartTestSupport.waitFor("the seat map", StartTestSupport.STEP, () -> shown(home, SelectSeatFragment.class) != null
				&& ((RecyclerView) Taps.layOut(shown(home, SelectSeatFragment.class).getView()).findViewById(R.id.rvSeats)).getChildCount() >= 3);
		View seatScreen = shown(home, SelectSeatFragment.class).getView();
		RecyclerView grid = seatScreen.findViewById(R.id.rvSeats);
		// Every seat is bound at once, so the indices passed in address the map's positions
		// directly.
		assertEquals("every seat of the map shows", grid.getAdapter().getItemCount(), grid.getChildCount());
		Taps.assertNoTextsOverlap(seatScreen);
		assertTrue(StartTestSupport.visibleText(seatScreen), Taps.shows(seatScreen, "Available") && Taps.shows(seatScreen, "Booked")
				&& Taps.shows(seatScreen, "Selected") && seatScreen.findViewById(R.id.ivCarWheel).getWidth() > 0);
		for (int seat : seats) {
			// Each index is a position in the seat grid; the test's later checks pair positions 0
			// and 1 with seat ids 10101 and 10102.
			StartTestSupport.tapShown(((RecyclerView) seatScreen.findViewById(R.id.rvSeats)).getChildAt(seat).findViewById(R.id.ivSeat));
		}
		// Done must close the seat map and open the review.
		StartTestSupport.tapShown(seatScreen.findViewById(R.id.btnDone));
		StartTestSupport.waitFor("the review", StartTestSupport.STEP, () -> shown(home, ReviewRequestFragment.class) != null
				&& shown(home, SelectSeatFragment.class) == null);
		return shown(home, ReviewRequestFragment.class).getView();
	}

	/** The user pays cash, books, and closes the confirmation by its close button; returns the booking id it showed. */
	static String bookCash(HomeActivity home, View review) {
		StartTestSupport.tapShown(review.findViewById(R.id.cvPaymentMethod));
		// The payment options are the latest dialog once it is showing and lists Cash.
		StartTestSupport.waitFor("the payment options", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing() && Taps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cash"));
		Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cash");
		// The review's payment line must now show Cash.
		assertTrue(StartTestSupport.visibleText(review), Taps.shows(review.findViewById(R.id.tvSelectPaymentMethodName), "Cash"));
		Taps.tap(review, "Book now");
		StartTestSupport.waitFor("the booking's confirmation", StartTestSupport.STEP, () -> shown(home, BookingSuccessDialog.class) != null);
		// The confirmation is a DialogFragment; its window is laid out before its views are read.
		View confirmation = Taps.layOut(((DialogFragment) shown(home, BookingSuccessDialog.class)).getDialog().getWindow().getDecorView());
		String bookingId = String.valueOf(((android.widget.TextView) confirmation.findViewById(R.id.tvBookingIdValue)).getText());
		assertTrue(StartTestSupport.visibleText(confirmation), Taps.shows(confirmation, "Booking ID") && Taps.shows(confirmation, "Amount"));
		View close = confirmation.findViewById(R.id.btnClose);
		StartTestSupport.tapShown(close);
		// Closing must leave neither review nor confirmation, which is the state the next review
		// call starts from.
		StartTestSupport.waitFor("the ride home", StartTestSupport.STEP, () -> shown(home, ReviewRequestFragment.class) == null
				&& shown(home, BookingSuccessDialog.class) == null);
		return bookingId;
	}

	/** The label shows its word on the line of the value it names, which shows this figure. */
	private static void assertBeside(View review, int label, String word, int value, String figure) {
		android.widget.TextView named = review.findViewById(label), shown = review.findViewById(value);
		assertEquals(word + " " + figure, named.getText() + " " + shown.getText());
		// Equal screen y for label and value means the same line; for example, both at 400 pass
		// and 400 against 440 fails.
		int[] at = new int[2], valueAt = new int[2];
		named.getLocationOnScreen(at);
		shown.getLocationOnScreen(valueAt);
		assertEquals(word + " on the line of " + figure, at[1], valueAt[1]);
	}

	/** The dialog showing closes by its button, which carries its word. */
	private static void closeDialog(int button) {
		android.widget.TextView close = ShadowDialog.getLatestDialog().findViewById(button);
		assertEquals("Close", close.getText().toString());
		StartTestSupport.tapShown(close);
		// After the tap the latest dialog must no longer be showing.
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void routeSeatsAreReviewedAndBooked() throws Exception {
		// The device's location is set before login, so the routes fetched are those near it.
		Taps.deviceAt(30.7333, 76.7794);
		HomeSwitcherActivity switcher = StartTestSupport.logIn("9000000028", "Neel");
		StubServer server = StubServer.start();
		HomeActivity home = rideHome(switcher);
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;

		View review = review(home, "City Centre - Airport", 0, 1);
		// Routes near the pickup were asked for, route 1's seats were fetched, and two seats made
		// the estimate ask for 2 tickets.
		assertEquals("1", server.last("/fetch_fixed_routes").param("fetch_shuttles_near_pickup_location"));
		assertEquals("1", server.last("/fetch_available_seats").param("route_id"));
		assertEquals("2", server.last("/fetch_fair_estimate").param("no_of_tickets"));
		assertTrue(StartTestSupport.visibleText(review), Taps.shows(review, "Review booking") && Taps.shows(review, "min walk from your pickup"));
		Taps.assertNoTextsOverlap(review);
		// Both the ride fare and the payable amount show 240 for the two seats.
		assertBeside(review, R.id.tvRideFare, "Ride fare", R.id.tvRideFareValue, "₹240");
		assertBeside(review, R.id.tvPayableAmount, "Payable amount", R.id.tvPayableAmountValue, "₹240");
		StartTestSupport.waitFor("the policy", StartTestSupport.STEP, () -> review.findViewById(R.id.cvPolicys).isShown());
		// The cancel and refund policy opens a dialog, closed by its Close button.
		StartTestSupport.tapShown(review.findViewById(R.id.rl_cancelandRefundPolicy));
		closeDialog(R.id.btn_cancel);
		// The review offers the user's default way to pay, a card, which the server could not charge: nothing is booked.
		Taps.tap(review, "Book now");
		// Waits for the booking request, so the dialog checked next is the server's answer to it.
		StartTestSupport.waitForRequest(server, "/book_fixed_ride");
		StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& Taps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "was not completed"));
		ShadowDialog.getLatestDialog().dismiss();
		// The stub holds no booking for this user after the failed card payment.
		assertTrue(HistoryEndpoints.bookings(token).isEmpty());

		// The user pays cash instead: the booking is made and confirmed; closed, the ride home books the next seat.
		server.clearReceived();
		String first = bookCash(home, review);
		StubServer.Request book = server.last("/book_fixed_ride");
		// Positions 0 and 1 were sent as 10101 and 10102; in the same way 4, 5 and 6 give 10105 to
		// 10107 below.
		assertEquals("[10101,10102]", book.param("seats_selected"));
		// The cash preference is sent as that option's ordinal.
		assertEquals(String.valueOf(PaymentOption.CASH.getOrdinal()), book.param("payment_preference"));
		View next = review(home, "City Centre - Airport", 4, 5, 6);
		// The seat numbers open a dialog listing them, closed by its Close button.
		StartTestSupport.tapShown(next.findViewById(R.id.tvSeatNumbers));
		closeDialog(R.id.btnClose);
		String second = bookCash(home, next);
		assertEquals("[10105,10106,10107]", server.last("/book_fixed_ride").param("seats_selected"));
		// Only the two cash bookings exist, since the card attempt stored none. Their ids differ,
		// and the second is among the stub's bookings.
		assertEquals(2, HistoryEndpoints.bookings(token).size());
		assertTrue(first + " then " + second, !first.equals(second) && HistoryEndpoints.bookings(token).stream()
				.anyMatch(b -> second.equals(String.valueOf(b.get("booking_id")))));
	}
}
