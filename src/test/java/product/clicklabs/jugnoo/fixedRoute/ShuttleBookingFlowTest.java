package product.clicklabs.jugnoo.fixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.StartTestSupport;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.fixedRoute.fragments.ReviewRequestFragment;
import product.clicklabs.jugnoo.fixedRoute.fragments.SelectSeatFragment;
import product.clicklabs.jugnoo.fragments.PlaceSearchListFragment;
import product.clicklabs.jugnoo.home.DeepLinkAction;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/** Job 28: on the home screen the shuttle routes are listed; a route's seats are picked, reviewed and booked (cash). */
@RunWith(RobolectricTestRunner.class)
public class ShuttleBookingFlowTest {

	private static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1080, 1920);
	}

	private static Fragment top(HomeActivity activity, Class<?> type) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
		return fragment != null && fragment.getView() != null ? fragment : null;
	}

	@Test
	public void routeSeatsAreReviewedAndBooked() throws Exception {
		StubServer server = StubServer.start();
		StartTestSupport.session(ApplicationProvider.getApplicationContext(), "9000000028", "Neel", new JSONObject());
		Data.userData.setShuttleEnabled(1);
		HomeActivity.passengerScreenMode = PassengerScreenMode.P_INITIAL;
		HomeActivity.myLocation = new Location("test");
		HomeActivity.myLocation.setLatitude(30.7333);
		HomeActivity.myLocation.setLongitude(76.7794);
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
		StartTestSupport.waitForRequest(server, "/find_drivers");
		activity.onPlaceClick(new SearchResult("Plaza", "Sector 17 Plaza", "place:Plaza", 30.7340, 76.7790),
				PlaceSearchListFragment.PlaceSearchMode.PICKUP);

		DeepLinkAction.dispatchAppLink(activity, Data.autoData.getPickupLatLng(), AppLinkIndex.SHUTTLE_RIDES.getOrdinal());
		StubServer.Request routes = StartTestSupport.waitForRequest(server, "/fetch_fixed_routes");
		assertEquals("30.734", routes.param("pickup_latitude"));
		RecyclerView list = activity.findViewById(R.id.rvRoutesList);
		StartTestSupport.waitFor("the routes", 10000, () -> {
			layOut(list);
			return list.getChildCount() == 2;
		});
		assertTrue(StartTestSupport.visibleText(list).contains("City Centre"));
		list.getChildAt(0).findViewById(R.id.tvSelectSeats).performClick();

		StubServer.Request seats = StartTestSupport.waitForRequest(server, "/fetch_available_seats");
		assertEquals("1", seats.param("route_id"));
		StartTestSupport.waitFor("the seat map", 10000, () -> {
			Fragment seatScreen = top(activity, SelectSeatFragment.class);
			if (seatScreen == null) return false;
			layOut(seatScreen.getView());
			return ((RecyclerView) seatScreen.getView().findViewById(R.id.rvSeats)).getChildCount() >= 2;
		});
		View seatScreen = top(activity, SelectSeatFragment.class).getView();
		RecyclerView seatList = seatScreen.findViewById(R.id.rvSeats);
		seatList.getChildAt(0).findViewById(R.id.ivSeat).performClick();
		seatList.getChildAt(1).findViewById(R.id.ivSeat).performClick();
		seatScreen.findViewById(R.id.btnDone).performClick();

		StubServer.Request fare = StartTestSupport.waitForRequest(server, "/fetch_fair_estimate");
		assertEquals("2", fare.param("no_of_tickets"));
		StartTestSupport.waitFor("the review", 10000, () -> top(activity, ReviewRequestFragment.class) != null
				&& top(activity, SelectSeatFragment.class) == null);
		ReviewRequestFragment review = (ReviewRequestFragment) top(activity, ReviewRequestFragment.class);
		String reviewText = StartTestSupport.visibleText(review.getView());
		assertTrue(reviewText, reviewText.contains("1,2") && reviewText.contains("240"));

		review.getCallbackPaymentOptionSelector().setSelectedPaymentOption(PaymentOption.CASH.getOrdinal());
		review.getView().findViewById(R.id.btnDone).performClick();
		StubServer.Request book = StartTestSupport.waitForRequest(server, "/book_fixed_ride");
		assertEquals("[10101,10102]", book.param("seats_selected"));
		assertEquals("2", book.param("no_of_tickets"));
		assertEquals(String.valueOf(PaymentOption.CASH.getOrdinal()), book.param("payment_preference"));
		StartTestSupport.waitFor("the booking answer", 10000, () -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing()
					&& StartTestSupport.visibleText(dialog.getWindow().getDecorView()).contains("City Centre - Airport");
		});
	}
}
