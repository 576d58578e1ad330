package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.HomeSwitcherActivity;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.PushFlags;
import product.clicklabs.jugnoo.fixedRoute.fragments.ShuttleRideSummaryFragment;
import product.clicklabs.jugnoo.history.Taps;
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Jobs 29 and 30: the shuttle bookings of the menu (upcoming and past); a ride in progress is tracked and, once ended, rated. */
@RunWith(RobolectricTestRunner.class)
public class ShuttleBookingsTest {

	/** Job 29: the upcoming booking is listed; the past rides tab opens a ridden booking's summary. */
	@Test
	public void bookingsAreListedAndAPastRideOpensItsSummary() throws Exception {
		HomeSwitcherActivity home = StartTestSupport.logIn("9000000029", "Neel");
		StubServer server = StubServer.start();
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		HistoryEndpoints.addBooking(token, 2, 0);
		int ridden = HistoryEndpoints.addBooking(token, 1, 3);

		BookingActivity bookings = (BookingActivity) Taps.menuRow(home, "Shuttle bookings");
		StartTestSupport.waitForRequest(server, "/get_scheduled_rides");
		Taps.waitForText(Taps.screen(bookings), "Railway Station");

		bookings.findViewById(R.id.tvPastRides).performClick();
		StartTestSupport.waitForRequest(server, "/get_recent_rides");
		RecyclerView past = bookings.findViewById(R.id.recyclerViewRideTransactions);
		Taps.waitForText(past, "City Centre");
		past.getChildAt(0).findViewById(R.id.linearLayoutMain).performClick();

		assertEquals(String.valueOf(ridden), StartTestSupport.waitForRequest(server, "/fixed_route_fetch_booking_details").param("booking_id"));
		StartTestSupport.waitFor("the booking's summary", 10000, () -> {
			Fragment summary = bookings.getSupportFragmentManager().findFragmentByTag(ShuttleRideSummaryFragment.class.getName());
			return summary != null && summary.getView() != null && Taps.shows(summary.getView(), "Airport");
		});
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

		// The ride ends on the server, which tells the app (its push, as the app receives it).
		HistoryEndpoints.setBookingStatus(bookingId, 3, "Sunil");
		LocalBroadcastManager.getInstance(tracking).sendBroadcast(new Intent("shuttle-broadcast")
				.putExtra("flag", PushFlags.RIDE_ENDED.getKOrdinal()));
		StartTestSupport.waitFor("the feedback dialog", 10000, () -> feedbackDialog() != null);
		Dialog feedback = feedbackDialog();
		assertTrue(Taps.shows(feedback.getWindow().getDecorView(), "Tech Park"));
		((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4f);
		feedback.findViewById(R.id.btnSubmit).performClick();

		StubServer.Request rate = StartTestSupport.waitForRequest(server, "/rate_the_driver");
		assertEquals(String.valueOf(bookingId), rate.param("booking_id"));
		assertEquals("4.0", rate.param("given_rating"));
		StartTestSupport.waitFor("the screen to close", 5000, tracking::isFinishing);
		assertEquals(4.0, (Double) HistoryEndpoints.bookings(token).get(0).get("driver_engagement_rating"), 0);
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
