package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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
import stubserver.CoreEndpoints;
import stubserver.HistoryEndpoints;
import stubserver.StubServer;

/** Job 28: from the ride home's shuttle entry the routes near the device's location are listed; seats are picked and reviewed; the unpaid card books nothing, cash books them. */
@RunWith(RobolectricTestRunner.class)
public class ShuttleBookingFlowTest {

	private static Fragment shown(HomeActivity activity, Class<?> type) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
		return fragment != null && fragment.getView() != null ? fragment : null;
	}

	@Test
	public void routeSeatsAreReviewedAndBooked() throws Exception {
		Taps.deviceAt(30.7333, 76.7794);
		HomeSwitcherActivity switcher = StartTestSupport.logIn("9000000028", "Neel");
		StubServer server = StubServer.start();
		Taps.tap(Taps.screen(switcher), "Rides");
		HomeActivity home = (HomeActivity) StartTestSupport.follow(switcher);
		StartTestSupport.waitForRequest(server, "/find_drivers");

		Taps.tap(Taps.screen(home), "Shuttle");
		StubServer.Request routes = StartTestSupport.waitForRequest(server, "/fetch_fixed_routes");
		assertEquals("1", routes.param("fetch_shuttles_near_pickup_location"));
		RecyclerView list = home.findViewById(R.id.rvRoutesList);
		Taps.waitForText(list, "City Centre - Airport");
		assertTrue(StartTestSupport.visibleText(list), Taps.shows(list, "min walk from your pickup"));
		list.getChildAt(0).findViewById(R.id.tvSelectSeats).performClick();

		StubServer.Request seats = StartTestSupport.waitForRequest(server, "/fetch_available_seats");
		assertEquals("1", seats.param("route_id"));
		StartTestSupport.waitFor("the seat map", StartTestSupport.STEP, () -> shown(home, SelectSeatFragment.class) != null
				&& ((RecyclerView) Taps.layOut(shown(home, SelectSeatFragment.class).getView()).findViewById(R.id.rvSeats)).getChildCount() >= 2);
		View seatScreen = shown(home, SelectSeatFragment.class).getView();
		RecyclerView seatList = seatScreen.findViewById(R.id.rvSeats);
		seatList.getChildAt(0).findViewById(R.id.ivSeat).performClick();
		seatList.getChildAt(1).findViewById(R.id.ivSeat).performClick();
		seatScreen.findViewById(R.id.btnDone).performClick();

		assertEquals("2", StartTestSupport.waitForRequest(server, "/fetch_fair_estimate").param("no_of_tickets"));
		StartTestSupport.waitFor("the review", StartTestSupport.STEP, () -> shown(home, ReviewRequestFragment.class) != null
				&& shown(home, SelectSeatFragment.class) == null);
		View review = shown(home, ReviewRequestFragment.class).getView();
		assertTrue(StartTestSupport.visibleText(review), Taps.shows(review, "240"));
		// The review offers the user's default way to pay, a card, which the server could not charge: nothing is booked.
		review.findViewById(R.id.btnDone).performClick();
		StartTestSupport.waitForRequest(server, "/book_fixed_ride");
		StartTestSupport.waitFor("the server's answer", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& Taps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "was not completed"));
		ShadowDialog.getLatestDialog().dismiss();
		String token = product.clicklabs.jugnoo.Data.userData.accessToken;
		assertTrue(HistoryEndpoints.bookings(token).isEmpty());

		// The user pays cash instead: the booking is made and confirmed.
		server.clearReceived();
		review.findViewById(R.id.cvPaymentMethod).performClick();
		StartTestSupport.waitFor("the payment options", StartTestSupport.STEP, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing() && Taps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cash"));
		Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cash");
		assertTrue(StartTestSupport.visibleText(review), Taps.shows(review.findViewById(R.id.tvSelectPaymentMethodName), "Cash"));
		review.findViewById(R.id.btnDone).performClick();

		StubServer.Request book = StartTestSupport.waitForRequest(server, "/book_fixed_ride");
		assertEquals("[10101,10102]", book.param("seats_selected"));
		assertEquals(String.valueOf(PaymentOption.CASH.getOrdinal()), book.param("payment_preference"));
		StartTestSupport.waitFor("the booking's confirmation", StartTestSupport.STEP, () -> shown(home, BookingSuccessDialog.class) != null);
		View confirmation = shown(home, BookingSuccessDialog.class).getView();
		assertEquals(1, HistoryEndpoints.bookings(token).size());
		assertTrue(Taps.shows(confirmation, String.valueOf(HistoryEndpoints.bookings(token).get(0).get("booking_id"))));

		// Closing it leaves the review: the ride home books afresh.
		confirmation.findViewById(R.id.btnClose).performClick();
		StartTestSupport.waitFor("the ride home", StartTestSupport.STEP, () -> shown(home, ReviewRequestFragment.class) == null);
	}
}
