package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.home.TrackShuttleRideActivity;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.white.R;
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Jobs 29 and 30: a past shuttle booking opens its summary; an ended shuttle ride is rated. */
@RunWith(RobolectricTestRunner.class)
public class ShuttleBookingsTest {

	private StubServer server;
	private CoreEndpoints.User user;

	private void signIn(String phoneNo) throws Exception {
		server = StubServer.start();
		user = StartTestSupport.session(ApplicationProvider.getApplicationContext(), phoneNo, "Neel");
		Data.userData.setShuttleEnabled(1);
	}

	/** Job 29: the past rides tab lists the shuttle ride; opening it fetches the booking's stops. */
	@Test
	public void pastShuttleRideOpensBookingSummary() throws Exception {
		signIn("9000000029");
		int bookingId = HistoryEndpoints.addBooking(user.accessToken, 1, 3);
		BookingActivity activity = Robolectric.buildActivity(BookingActivity.class).setup().visible().get();
		activity.findViewById(R.id.tvPastRides).performClick();
		StartTestSupport.waitForRequest(server, "/get_recent_rides");
		RecyclerView list = activity.findViewById(R.id.recyclerViewRideTransactions);
		StartTestSupport.waitFor("the past shuttle ride", 10000, () -> {
			list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 1920);
			return list.getChildCount() > 0;
		});
		list.getChildAt(0).findViewById(R.id.linearLayoutMain).performClick();

		StubServer.Request details = StartTestSupport.waitForRequest(server, "/fixed_route_fetch_booking_details");
		assertEquals(String.valueOf(bookingId), details.param("booking_id"));
		StartTestSupport.waitFor("the booking's stops", 10000, () -> {
			androidx.fragment.app.Fragment summary = activity.getSupportFragmentManager()
					.findFragmentByTag(product.clicklabs.jugnoo.fixedRoute.fragments.ShuttleRideSummaryFragment.class.getName());
			String text = summary == null || summary.getView() == null ? "" : StartTestSupport.visibleText(summary.getView());
			return text.contains("City Centre") && text.contains("Airport");
		});
	}

	/** Job 30: tracking an ended, unrated shuttle ride asks for feedback and sends the rating. */
	@Test
	public void endedShuttleRideIsRated() throws Exception {
		signIn("9000000030");
		int bookingId = HistoryEndpoints.addBooking(user.accessToken, 2, 3);
		UpcomingRide ride = new Gson().fromJson("{\"pickup_id\":\"0\",\"booking_id\":" + bookingId + ",\"driver_name\":\"Sunil\"}", UpcomingRide.class);
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TrackShuttleRideActivity.class).putExtra("upcomingRide", ride);
		TrackShuttleRideActivity activity = Robolectric.buildActivity(TrackShuttleRideActivity.class, intent).setup().visible().get();
		StubServer.Request details = StartTestSupport.waitForRequest(server, "/fixed_route_fetch_booking_details");
		assertEquals(String.valueOf(bookingId), details.param("booking_id"));

		StartTestSupport.waitFor("the feedback dialog", 10000, () -> feedbackDialog() != null);
		Dialog feedback = feedbackDialog();
		String text = StartTestSupport.visibleText(feedback.getWindow().getDecorView());
		assertTrue(text, text.contains("Railway Station") && text.contains("Tech Park") && text.contains("Sunil"));
		((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4f);
		feedback.findViewById(R.id.btnSubmit).performClick();

		StubServer.Request rate = StartTestSupport.waitForRequest(server, "/rate_the_driver");
		assertEquals(String.valueOf(bookingId), rate.param("booking_id"));
		assertEquals("4.0", rate.param("given_rating"));
		assertEquals("1", rate.param("is_fixed_route"));
		StartTestSupport.waitFor("the screen to close", 5000, activity::isFinishing);
	}

	/** The shown dialog that asks for the rating (the ride sheet shows a loader over it). */
	private static Dialog feedbackDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.btnSubmit) != null) {
				return dialog;
			}
		}
		return null;
	}
}
