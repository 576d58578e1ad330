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
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.ShuttleRideSummaryFragment;
import product.clicklabs.jugnoo.fragments.ShuttleNotificationHandlingFragment;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/**
 * Jobs 29 and 30: the shuttle bookings of the menu (upcoming and past, a seat change); a ride in progress is tracked
 * and, once ended, rated; stop reminders are set for a booked ride.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleBookingsTest {

	/**
	 * Job 29: the upcoming booking is listed; Modify changes its seat on the seat map; the past rides tab opens a
	 * ridden booking's summary.
	 */
	@Test
	public void bookingsAreListedSeatsChangedAndAPastRideOpensItsSummary() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000029", "Neel");
		StubServer server = StubServer.start();
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		int upcoming = HistoryEndpoints.addBooking(token, 2, 0);
		int ridden = HistoryEndpoints.addBooking(token, 1, 3);

		BookingActivity bookings = (BookingActivity) Taps.menuRow(home, "Shuttle bookings");
		StartTestSupport.waitForRequest(server, "/get_scheduled_rides");
		Taps.waitForText(Taps.screen(bookings), "Railway Station");
		assertTrue(StartTestSupport.visibleText(Taps.screen(bookings)), Taps.shows(Taps.screen(bookings), "No. of Stops: 2"));

		// Modify, then Change seats: the booked seat (the journey's last free one) is given up for the first.
		Taps.tap(Taps.screen(bookings), "Modify");
		Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Change seats");
		StartTestSupport.waitFor("the seat map", StartTestSupport.STEP, () -> shownView(bookings, SelectSeatFragment.class) != null
				&& ((RecyclerView) Taps.layOut(shownView(bookings, SelectSeatFragment.class)).findViewById(R.id.rvSeats)).getChildCount() >= 2);
		View seatMap = shownView(bookings, SelectSeatFragment.class);
		((RecyclerView) seatMap.findViewById(R.id.rvSeats)).getChildAt(0).findViewById(R.id.ivSeat).performClick();
		seatMap.findViewById(R.id.btnDone).performClick();
		StubServer.Request change = StartTestSupport.waitForRequest(server, "/fixed_route_change_seats");
		assertEquals(String.valueOf(upcoming), change.param("booking_id"));
		StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog().isShowing()
				&& Taps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Seats changed"));
		assertEquals("20101", HistoryEndpoints.bookings(token).stream().filter(b -> b.get("booking_id").equals(upcoming))
				.findFirst().get().get("seat_id"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

		// Its details: a booking no driver has taken up yet, with the new seat.
		Taps.tap(Taps.screen(bookings), "View details");
		TrackShuttleRideActivity details = (TrackShuttleRideActivity) StartTestSupport.follow(bookings);
		Taps.waitForText(Taps.screen(details), "Scheduled");
		assertTrue(StartTestSupport.visibleText(Taps.screen(details)), Taps.shows(Taps.screen(details), "Seats: 1"));

		bookings.findViewById(R.id.tvPastRides).performClick();
		StartTestSupport.waitForRequest(server, "/get_recent_rides");
		RecyclerView past = bookings.findViewById(R.id.recyclerViewRideTransactions);
		Taps.waitForText(past, "City Centre");
		past.getChildAt(0).findViewById(R.id.linearLayoutMain).performClick();

		assertEquals(String.valueOf(ridden), StartTestSupport.waitForRequest(server, "/fixed_route_fetch_booking_details").param("booking_id"));
		StartTestSupport.waitFor("the booking's summary", StartTestSupport.STEP, () -> shownView(bookings, ShuttleRideSummaryFragment.class) != null
				&& Taps.shows(shownView(bookings, ShuttleRideSummaryFragment.class), "Airport"));
		View summary = shownView(bookings, ShuttleRideSummaryFragment.class);
		assertFalse(StartTestSupport.visibleText(summary), Taps.shows(summary, "null"));
		assertTrue(StartTestSupport.visibleText(summary), Taps.shows(summary, "SH 101"));
	}

	private static View shownView(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
		return fragment != null ? fragment.getView() : null;
	}

	/** Job 30: a started shuttle ride is tracked from the scheduled rides; when it ends the driver is rated. */
	@Test
	public void rideInProgressIsTrackedAndRatedWhenItEnds() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000030", "Neel");
		StubServer server = StubServer.start();
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		int bookingId = HistoryEndpoints.addBooking(token, 2, 0);
		HistoryEndpoints.setBookingStatus(bookingId, 2, "Sunil");

		android.app.Activity rides = Taps.menuRow(home, "Scheduled rides");
		RecyclerView list = rides.findViewById(R.id.recyclerView);
		Taps.waitForText(list, "Railway Station");
		list.getChildAt(0).findViewById(R.id.tvViewDetails).performClick();
		TrackShuttleRideActivity tracking = (TrackShuttleRideActivity) StartTestSupport.follow(rides);
		assertEquals(String.valueOf(bookingId), StartTestSupport.waitForRequest(server, "/fixed_route_fetch_booking_details").param("booking_id"));
		Taps.waitForText(Taps.screen(tracking), "Ride started");

		// The ride ends on the server, which pushes it to the app (handed to the app's push service as FCM would).
		HistoryEndpoints.setBookingStatus(bookingId, 3, "Sunil");
		GCMIntentService push = Robolectric.buildService(GCMIntentService.class).create().get();
		for (java.util.Map<String, String> message : HistoryEndpoints.PUSHES.get(token)) {
			push.onMessageReceived(new RemoteMessage.Builder("device").setData(message).build());
		}
		StartTestSupport.waitFor("the feedback dialog", StartTestSupport.STEP, () -> feedbackDialog() != null);
		Dialog feedback = feedbackDialog();
		assertTrue(Taps.shows(feedback.getWindow().getDecorView(), "Tech Park"));
		((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4f);
		feedback.findViewById(R.id.btnSubmit).performClick();

		StubServer.Request rate = StartTestSupport.waitForRequest(server, "/rate_the_driver");
		assertEquals(String.valueOf(bookingId), rate.param("booking_id"));
		assertEquals("4.0", rate.param("given_rating"));
		StartTestSupport.waitFor("the screen to close", StartTestSupport.STEP, tracking::isFinishing);
		assertEquals(4.0, (Double) HistoryEndpoints.bookings(token).get(0).get("driver_engagement_rating"), 0);
	}

	/** Job 30: the bell of a booked shuttle ride in My rides opens its stops; the stops chosen get a reminder. */
	@Test
	public void stopRemindersAreSetFromMyRides() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000130", "Neel");
		StubServer server = StubServer.start();
		int bookingId = HistoryEndpoints.addBooking(product.clicklabs.jugnoo.Data.userData.accessToken, 1, 0);

		product.clicklabs.jugnoo.history.HistoryActivity myRides = (product.clicklabs.jugnoo.history.HistoryActivity) Taps.menuRow(home, "My rides");
		myRides.findViewById(R.id.ivFilterHistory).performClick();
		View filter = myRides.getPopupWindow().getContentView();
		filter.findViewById(R.id.clUpcoming).performClick();
		filter.findViewById(R.id.btHistoryFilterApply).performClick();
		RecyclerView list = myRides.findViewById(R.id.recyclerViewRideTransactions);
		Taps.waitForText(list, "#" + bookingId);
		list.getChildAt(0).findViewById(R.id.ivNotificationHandling).performClick();

		assertEquals(String.valueOf(bookingId), StartTestSupport.waitForRequest(server, "/fetch_fixed_route_list").param("booking_id"));
		StartTestSupport.waitFor("the stops", StartTestSupport.STEP, () -> shownView(myRides, ShuttleNotificationHandlingFragment.class) != null
				&& Taps.shows(shownView(myRides, ShuttleNotificationHandlingFragment.class), "Airport"));
		View stops = shownView(myRides, ShuttleNotificationHandlingFragment.class);
		RecyclerView stopList = stops.findViewById(R.id.rvNotificationHandling);
		stopList.getChildAt(1).findViewById(R.id.notificationCheckbox).performClick();
		stops.findViewById(R.id.btSubmitNotification).performClick();

		StubServer.Request reminder = StartTestSupport.waitForRequest(server, "/set_reminder_for_stops");
		assertEquals(String.valueOf(bookingId), reminder.param("booking_id"));
		assertEquals("[12]", reminder.param("selected_stop_ids"));
		StartTestSupport.waitFor("the list again", StartTestSupport.STEP, () -> shownView(myRides, ShuttleNotificationHandlingFragment.class) == null);
	}

	/** The shown dialog that asks for the rating. */
	private static Dialog feedbackDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.btnSubmit) != null) {
				return dialog;
			}
		}
		return null;
	}
}
