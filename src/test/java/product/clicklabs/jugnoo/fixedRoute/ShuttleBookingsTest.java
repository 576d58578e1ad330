/*
 * Drives the shuttle booking features end to end under Robolectric against the stub server, acting
 * through the Taps helpers as a user would. Each test first fixes the device location, logs in and
 * starts the server, then books through ShuttleBookingFlowTest's helpers; the booking id they
 * return is matched against the booking_id of every later request. Server state lives in
 * HistoryEndpoints, keyed by the logged-in user's access token, so the tests both seed it (booking
 * status, pushes) and read it back (seat, rating). The steps wait on StartTestSupport.waitFor
 * until a stubbed request is answered and the expected text shows. The private helpers find
 * fragments by their class-name tag, wait out loaders and pick the rating dialog among the shown
 * dialogs.
 */
package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.GCMIntentService;
import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.fixedRoute.fragments.RouteStopsDetail;
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.ShuttleRideSummaryFragment;
import product.clicklabs.jugnoo.fragments.ShuttleNotificationHandlingFragment;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.ShuttleDriverDetailActivity;
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/**
 * The shuttle bookings of the menu (upcoming and past, a seat change); a ride in progress is tracked
 * and, once ended, rated; stop reminders are set for a booked ride.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleBookingsTest {

	/**
	 * A booking the user made is listed in the menu's shuttle bookings at what it cost; Modify changes a seat
	 * on the seat map, its details read it, and Modify cancels it; twice in a row. A ridden booking's summary opens from
	 * the past rides.
	 */
	@Test
	public void bookingsAreListedChangedCancelledAndARiddenOneSummed() throws Exception {
		// Set before the ride home is opened, so that screen has a GPS fix to read.
		Taps.deviceAt(30.7333, 76.7794);
		HomeSwitcherActivity switcher = StartTestSupport.logIn("9000000029", "Neel");
		StubServer server = StubServer.start();
		HomeActivity home = ShuttleBookingFlowTest.rideHome(switcher);
		// This token keys the user's bookings and pushes in HistoryEndpoints, which are read back
		// below to check what the server stored.
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		// Each of the two rounds books, changes a seat and cancels. The second round therefore
		// starts from an empty list and an empty server store left by the first.
		for (int round = 0; round < 2; round++) {
			// Reviews the route's option at index 0 and books it for cash; the returned id is a
			// string and is compared as one with each request's booking_id.
			String booking = ShuttleBookingFlowTest.bookCash(home, ShuttleBookingFlowTest.review(home, "City Centre - Airport", 0));
			BookingActivity bookings = (BookingActivity) Taps.menuRow(switcher, "Shuttle bookings");
			Taps.waitForText(Taps.screen(bookings), "City Centre");
			// The failure message is the screen's whole visible text, so a failed check shows what
			// the list did show.
			assertTrue(StartTestSupport.visibleText(Taps.screen(bookings)), Taps.shows(Taps.screen(bookings), "₹120")
					&& Taps.shows(Taps.screen(bookings), "No. of Stops: 2"));
			Taps.assertNoTextsOverlap(Taps.screen(bookings));
			// In the laid-out window, the list must start at exactly the pixel where the tab strip
			// ends.
			assertEquals("the list right under the tabs", bookings.findViewById(R.id.hsvTabs).getBottom(), bookings.findViewById(R.id.relativeLayoutContainer).getTop());

			// Modify, then Change seats: the booked first seat is given up for the fifth, in the second row.
			changeSeat(bookings, server, booking, 4);
			// The first booking the server holds for this user now carries the seat_id of the
			// newly picked seat.
			assertEquals("10105", HistoryEndpoints.bookings(token).get(0).get("seat_id"));

			// Its details: a booking no driver has taken up yet, with the new seat.
			Taps.tap(Taps.screen(bookings), "View details");
			// follow returns the activity that the tap started, cast here to the tracking screen
			// that also shows a not-yet-started booking.
			TrackShuttleRideActivity details = (TrackShuttleRideActivity) StartTestSupport.follow(bookings);
			// Scheduled is the state shown before a driver takes up the booking.
			Taps.waitForText(Taps.screen(details), "Scheduled");
			assertTrue(StartTestSupport.visibleText(Taps.screen(details)), Taps.shows(Taps.screen(details), "Seats: 5"));
			// Finished so the bookings list is on top again for the cancel below.
			details.finish();

			// Cleared so that the wait below matches this round's cancel request and not one left
			// from the seat change or the first round.
			server.clearReceived();
			Taps.tap(Taps.screen(bookings), "Modify");
			// Cancel ride is an option of the Modify dialog; the OK of the confirmation dialog
			// that follows sends the request.
			Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel ride");
			Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
			assertEquals(booking, StartTestSupport.waitForRequest(server, "/fixed_route_cancel_booking").param("booking_id"));
			// The row goes only after the server's answer reloads the list.
			StartTestSupport.waitFor("the booking to go", StartTestSupport.STEP, () -> !Taps.shows(Taps.screen(bookings), "City Centre"));
			// After the cancel, the server's store for this token is empty again, which the next
			// round relies on.
			assertTrue(HistoryEndpoints.bookings(token).isEmpty());
			View back = bookings.findViewById(R.id.imageViewBack);
			// Back finishes the activity, so the next round opens a fresh list from the drawer.
			StartTestSupport.tapShown(back);
			assertTrue(bookings.isFinishing());
		}

		// A booking whose ride the driver ended (the server's side) is summed up from the past rides.
		String ridden = ShuttleBookingFlowTest.bookCash(home, ShuttleBookingFlowTest.review(home, "City Centre - Airport", 0, 1));
		// Sets status 3 with a driver on the stub server, the ended ride the comment above
		// describes, so that the booking is listed under Past rides.
		HistoryEndpoints.setBookingStatus(Integer.parseInt(ridden), 3, "Sunil");
		BookingActivity bookings = (BookingActivity) Taps.menuRow(switcher, "Shuttle bookings");
		Taps.tap(Taps.screen(bookings), "Past rides");
		// Past rides shows its rows in the recycler that has this id.
		RecyclerView past = bookings.findViewById(R.id.recyclerViewRideTransactions);
		Taps.waitForText(past, "City Centre");
		// Tapping the first row's main layout asks the server for that booking's details; the
		// request is checked by its booking_id.
		StartTestSupport.tapShown(past.getChildAt(0).findViewById(R.id.linearLayoutMain));
		assertEquals(ridden, StartTestSupport.waitForRequest(server, "/fixed_route_fetch_booking_details").param("booking_id"));
		// The summary fragment is looked up by its class-name tag, and its view stays null until
		// the fragment is added and created.
		StartTestSupport.waitFor("the booking's summary", StartTestSupport.STEP, () -> shownView(bookings, ShuttleRideSummaryFragment.class) != null
				&& Taps.shows(shownView(bookings, ShuttleRideSummaryFragment.class), "Airport"));
		View summary = shownView(bookings, ShuttleRideSummaryFragment.class);
		// No field of the summary may render a missing value as the text null.
		assertFalse(StartTestSupport.visibleText(summary), Taps.shows(summary, "null"));
		// The summary must show the shuttle's number and the fare of this booking.
		assertTrue(StartTestSupport.visibleText(summary), Taps.shows(summary, "SH 101") && Taps.shows(summary, "₹240"));
	}

	/** Modify, Change seats: the booking's seat is given up for the one at this place of the seat map; the server's answer closed. */
	private static void changeSeat(BookingActivity bookings, StubServer server, String booking, int place) {
		// Cleared first so that answered() and waitForRequest see only this change's requests;
		// otherwise an earlier seat fetch could end the wait while the new seat map is still
		// loading.
		server.clearReceived();
		Taps.tap(Taps.screen(bookings), "Modify");
		// Change seats is one of the options in the dialog that Modify opens.
		Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Change seats");
		// The seat map's seats come with its loader: a seat is tapped once they are fetched and the loader is gone.
		StartTestSupport.waitFor("the seat map", StartTestSupport.STEP, () -> answered(server, "/fetch_available_seats") && shownView(bookings, SelectSeatFragment.class) != null
				&& ((RecyclerView) Taps.layOut(shownView(bookings, SelectSeatFragment.class)).findViewById(R.id.rvSeats)).getChildCount() > place);
		// At this point the wait has seen more than place rows in the seat grid, so
		// getChildAt(place) below is not null. With place 4, for example, the grid must hold at
		// least five children.
		View seatMap = shownView(bookings, SelectSeatFragment.class);
		// The seat the booking already holds shows as Pre-selected before another one is picked.
		assertTrue(StartTestSupport.visibleText(seatMap), Taps.shows(seatMap, "Pre-selected"));
		// place counts from 0 in the grid's children, and its seat image is tapped.
		StartTestSupport.tapShown(((RecyclerView) seatMap.findViewById(R.id.rvSeats)).getChildAt(place).findViewById(R.id.ivSeat));
		Taps.tap(seatMap, "Done");
		// Done sends the seat change for this booking.
		assertEquals(booking, StartTestSupport.waitForRequest(server, "/fixed_route_change_seats").param("booking_id"));
		// The loop polls until the latest dialog is both showing and reads Seats changed, which is
		// the server's answer to the change.
		StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog().isShowing()
				&& Taps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Seats changed"));
		// OK closes that dialog and leaves the bookings list on top for the caller's next step.
		Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
	}

	/** A changed seat is changed again from the list the change refreshed, back to the first seat. */
	@Test
	public void aChangedSeatIsChangedBack() throws Exception {
		Taps.deviceAt(30.7333, 76.7794);
		HomeSwitcherActivity switcher = StartTestSupport.logIn("9000000229", "Neel");
		StubServer server = StubServer.start();
		HomeActivity home = ShuttleBookingFlowTest.rideHome(switcher);
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		// This test books the option at index 2 of the review.
		String booking = ShuttleBookingFlowTest.bookCash(home, ShuttleBookingFlowTest.review(home, "City Centre - Airport", 2));
		BookingActivity bookings = (BookingActivity) Taps.menuRow(switcher, "Shuttle bookings");
		Taps.waitForText(Taps.screen(bookings), "City Centre");
		// The first change moves the booking to the seat at place 7.
		changeSeat(bookings, server, booking, 7);
		// The list reloads (its loader goes) before the booking is modified again.
		StartTestSupport.waitFor("the list to reload", StartTestSupport.STEP, () -> answered(server, "/get_scheduled_rides"));
		// The second change runs against the reloaded list.
		changeSeat(bookings, server, booking, 2);
		// The server holds the seat_id of the last seat picked.
		assertEquals("10103", HistoryEndpoints.bookings(token).get(0).get("seat_id"));
	}

	/** The request to this path came since the last clearReceived, and the loader it showed is gone. */
	private static boolean answered(StubServer server, String path) {
		// Both conditions must hold: a request to the path since the last clear, and no progress
		// dialog from DialogPopup. A seen request alone can still have its loader covering the
		// screen.
		return server.last(path) != null && !product.clicklabs.jugnoo.utils.DialogPopup.isProgressDialogShowing();
	}

	/**
	 * Fragments are found by a tag equal to their class's full name. Null means no such fragment
	 * is added or its view is not created yet, and the callers' waits treat that as not shown.
	 */
	private static View shownView(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
		return fragment != null ? fragment.getView() : null;
	}

	/** A started shuttle ride is tracked from the scheduled rides, its stops and driver's details shown; when it ends the driver is rated. */
	@Test
	public void rideInProgressIsTrackedAndRatedWhenItEnds() throws Exception {
		Taps.deviceAt(30.7333, 76.7794);
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000030", "Neel");
		StubServer server = StubServer.start();
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		HomeActivity rideHome = ShuttleBookingFlowTest.rideHome(home);
		// Parsed to an int because setBookingStatus takes one.
		int bookingId = Integer.parseInt(ShuttleBookingFlowTest.bookCash(rideHome, ShuttleBookingFlowTest.review(rideHome, "Railway Station - Tech Park", 0)));
		// Status 2 with a driver is what makes the list below offer Track ride and the tracking
		// screen show Ride started.
		HistoryEndpoints.setBookingStatus(bookingId, 2, "Sunil");

		// Scheduled rides opens a plain Activity whose list has the id recyclerView.
		android.app.Activity rides = Taps.menuRow(home, "Scheduled rides");
		RecyclerView list = rides.findViewById(R.id.recyclerView);
		Taps.waitForText(list, "Railway Station");
		Taps.assertNoTextsOverlap(Taps.screen(rides));
		Taps.tap(list, "Track ride");
		TrackShuttleRideActivity tracking = (TrackShuttleRideActivity) StartTestSupport.follow(rides);
		// Opening the tracking screen fetches this booking's details from the server.
		assertEquals(String.valueOf(bookingId), StartTestSupport.waitForRequest(server, "/fixed_route_fetch_booking_details").param("booking_id"));
		Taps.waitForText(Taps.screen(tracking), "Ride started");
		// The route's stops, one under another, and back to the ride.
		Taps.tap(Taps.screen(tracking), "View stops");
		StartTestSupport.waitFor("the stops", StartTestSupport.STEP, () -> shownView(tracking, RouteStopsDetail.class) != null
				&& Taps.shows(shownView(tracking, RouteStopsDetail.class), "Tech Park"));
		// The fragment's view is laid out before the overlap check, because that check compares
		// the on-screen rectangles of its texts.
		Taps.assertNoTextsOverlap(Taps.layOut(shownView(tracking, RouteStopsDetail.class)));
		StartTestSupport.tapShown(shownView(tracking, RouteStopsDetail.class).findViewById(R.id.imageViewBack));
		// Back in the stops screen removes the fragment; the tag lookup returning null means the
		// ride screen is showing again.
		StartTestSupport.waitFor("the ride again", StartTestSupport.STEP, () -> shownView(tracking, RouteStopsDetail.class) == null);
		Taps.tap(Taps.screen(tracking), "Driver details");
		ShuttleDriverDetailActivity driver = (ShuttleDriverDetailActivity) StartTestSupport.follow(tracking);
		Taps.waitForText(Taps.screen(driver), "Sunil");
		// The driver screen shows the vehicle line with the shuttle number.
		assertTrue(StartTestSupport.visibleText(Taps.screen(driver)), Taps.shows(Taps.screen(driver), "Shuttle • SH 201"));
		StartTestSupport.tapShown(driver.findViewById(R.id.imageViewBack));
		// Back finishes the driver screen, which returns to the tracking screen.
		assertTrue(driver.isFinishing());

		// The ride ends on the server, which pushes it to the app (handed to the app's push service as FCM would).
		HistoryEndpoints.setBookingStatus(bookingId, 3, "Sunil");
		// The push service is built directly, and the messages are handed to it as FCM would
		// deliver them.
		GCMIntentService push = Robolectric.buildService(GCMIntentService.class).create().get();
		// Every message that HistoryEndpoints queued for this token is delivered in order,
		// including the one that the status change to 3 just queued.
		for (java.util.Map<String, String> message : HistoryEndpoints.PUSHES.get(token)) {
			push.onMessageReceived(new RemoteMessage.Builder("device").setData(message).build());
		}
		// The feedback dialog is recognised by its submit button, polled until one such dialog is
		// showing.
		StartTestSupport.waitFor("the feedback dialog", StartTestSupport.STEP, () -> feedbackDialog() != null);
		Dialog feedback = feedbackDialog();
		// The dialog names the ride's drop stop.
		assertTrue(Taps.shows(feedback.getWindow().getDecorView(), "Tech Park"));
		((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4f);
		// Submit sends the 4 set on the rating bar.
		StartTestSupport.tapShown(feedback.findViewById(R.id.btnSubmit));

		StubServer.Request rate = StartTestSupport.waitForRequest(server, "/rate_the_driver");
		assertEquals(String.valueOf(bookingId), rate.param("booking_id"));
		// The float rating arrives as its string form, 4f giving 4.0.
		assertEquals("4.0", rate.param("given_rating"));
		// The tracking screen closes once the rating is sent.
		StartTestSupport.waitFor("the screen to close", StartTestSupport.STEP, tracking::isFinishing);
		// The stub server stored the rating on the booking; a delta of 0 requires the exact value.
		assertEquals(4.0, (Double) HistoryEndpoints.bookings(token).get(0).get("driver_engagement_rating"), 0);
	}

	/** A booked shuttle ride in My rides reads scheduled at its cost; its bell opens its stops; the stops chosen get a reminder. */
	@Test
	public void stopRemindersAreSetFromMyRides() throws Exception {
		Taps.deviceAt(30.7333, 76.7794);
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000130", "Neel");
		StubServer server = StubServer.start();
		HomeActivity rideHome = ShuttleBookingFlowTest.rideHome(home);
		String bookingId = ShuttleBookingFlowTest.bookCash(rideHome, ShuttleBookingFlowTest.review(rideHome, "Railway Station - Tech Park", 1, 2));

		// My rides opens HistoryActivity, whose filter popup selects upcoming rides.
		product.clicklabs.jugnoo.history.HistoryActivity myRides = (product.clicklabs.jugnoo.history.HistoryActivity) Taps.menuRow(home, "My rides");
		RecyclerView list = upcoming(myRides);
		// Rows show the booking id after a hash sign.
		Taps.waitForText(list, "#" + bookingId);
		// A booked, unridden shuttle reads as Scheduled at its cost with its drop stop, and never
		// as Completed.
		assertTrue(StartTestSupport.visibleText(list), Taps.shows(list, "Scheduled") && Taps.shows(list, "₹120") && Taps.shows(list, "Tech Park")
				&& !Taps.shows(list, "Completed"));
		Taps.assertNoTextsOverlap(Taps.screen(myRides));
		// The bell on the first row opens the stops screen for that booking.
		StartTestSupport.tapShown(list.getChildAt(0).findViewById(R.id.ivNotificationHandling));

		// The bell asks the server for the route's stops of this booking.
		assertEquals(bookingId, StartTestSupport.waitForRequest(server, "/fetch_fixed_route_list").param("booking_id"));
		View stops = tickSecondStop(myRides);
		// left by back, the tick sets nothing; the stops opened again get the stop ticked there
		StartTestSupport.tapShown(stops.findViewById(R.id.imageViewBack));
		// Back removed the stops fragment, so the upcoming list is shown again.
		StartTestSupport.waitFor("the list again", StartTestSupport.STEP, () -> shownView(myRides, ShuttleNotificationHandlingFragment.class) == null);
		// The filter is applied again and the list taken anew before its first row's bell is
		// tapped a second time.
		RecyclerView listAgain = upcoming(myRides);
		Taps.waitForText(listAgain, "#" + bookingId);
		StartTestSupport.tapShown(listAgain.getChildAt(0).findViewById(R.id.ivNotificationHandling));
		// The second visit ticks the same stop and submits it.
		StartTestSupport.tapShown(tickSecondStop(myRides).findViewById(R.id.btSubmitNotification));

		StubServer.Request reminder = StartTestSupport.waitForRequest(server, "/set_reminder_for_stops");
		assertEquals(bookingId, reminder.param("booking_id"));
		// Only the tick from the second visit is sent: one stop id in brackets. The tick left by
		// back added nothing.
		assertEquals("[22]", reminder.param("selected_stop_ids"));
		// The stops screen closes after the reminder is set.
		StartTestSupport.waitFor("the list again", StartTestSupport.STEP, () -> shownView(myRides, ShuttleNotificationHandlingFragment.class) == null);
	}

	/** My rides filtered to the upcoming ones: the list. */
	private static RecyclerView upcoming(product.clicklabs.jugnoo.history.HistoryActivity myRides) {
		// Opens the filter popup, picks Upcoming and applies it. The list is returned without
		// waiting for its rows, so callers wait for their own text.
		StartTestSupport.tapShown(myRides.findViewById(R.id.ivFilterHistory));
		View filter = myRides.getPopupWindow().getContentView();
		StartTestSupport.tapShown(filter.findViewById(R.id.clUpcoming));
		StartTestSupport.tapShown(filter.findViewById(R.id.btHistoryFilterApply));
		return myRides.findViewById(R.id.recyclerViewRideTransactions);
	}

	/** Once the booking's stops show, ticks the second one's reminder; returns the stops' screen. */
	private static View tickSecondStop(androidx.fragment.app.FragmentActivity activity) {
		StartTestSupport.waitFor("the stops", StartTestSupport.STEP, () -> shownView(activity, ShuttleNotificationHandlingFragment.class) != null
				&& Taps.shows(shownView(activity, ShuttleNotificationHandlingFragment.class), "Tech Park"));
		View stops = shownView(activity, ShuttleNotificationHandlingFragment.class);
		RecyclerView stopList = stops.findViewById(R.id.rvNotificationHandling);
		// getChildAt(1) is the second row of the list. The wait above only makes sure that Tech
		// Park shows, so a list with fewer than two rows would throw here.
		StartTestSupport.tapShown(stopList.getChildAt(1).findViewById(R.id.notificationCheckbox));
		return stops;
	}

	/** The shown dialog that asks for the rating. */
	private static Dialog feedbackDialog() {
		// Only a dialog that is still showing and holds a btnSubmit view counts. Null when none
		// matches, which the caller's wait polls on.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.btnSubmit) != null) {
				return dialog;
			}
		}
		return null;
	}
}
