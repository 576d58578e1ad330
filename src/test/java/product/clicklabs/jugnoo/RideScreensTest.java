/*
 * Each test opens the rides home for its own phone number through RideTestSupport, then drives one
 * flow against the stub server held in a field. Screens started for a result do not run by
 * themselves here. The test builds each one from the recorded intent, drives it, and hands its
 * result code and intent back to the home with receiveResult. server.clearReceived before a
 * repeated request keeps server.last and waitForRequest on the newest call. Most waits poll
 * visible text, because addresses, fares and lists appear only after the stub answers.
 */
package product.clicklabs.jugnoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RideTestSupport;
import product.clicklabs.jugnoo.white.R;
import stubserver.StubServer;

/**
 * From the ride home: recent and saved places, the fare estimate, the
 * fare card, a ride with a stop, sharing the fare of a ride, and the drivers the user rated.
 */
@RunWith(RobolectricTestRunner.class)
public class RideScreensTest {

	/**
	 * Started as each test instance is made, so the server is running before the test body logs
	 * in.
	 */
	private final StubServer server = StubServer.start();

	/**
	 * A drop set on the map is the address under the pin; a place picked once is a recent
	 * place; a home added from the search screen is a saved place.
	 */
	@Test
	public void recentAndSavedPlacesInTheSearch() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000001201", "Mira");
		// Tapping the drop field opens the search container inside the home.
		StartTestSupport.tapShown(home.findViewById(R.id.textViewDrop));
		View onMap = home.findViewById(R.id.containerSearch);
		androidx.recyclerview.widget.RecyclerView rows = onMap.findViewById(R.id.rvRecentSavedLocations);
		// The 'Set location on map' row sits among the recent and saved rows once they bind.
		StartTestSupport.waitFor("the map row", StartTestSupport.STEP, () -> StartTestSupport.visibleText(rows).contains("Set location on map"));
		RideTestSupport.tap(rows, "Set location on map");
		// The first Next moves to the pin; the second Next waits until the pin's address shows the
		// stub's street text.
		RideTestSupport.tap(onMap, "Next");
		TextView pinAddress = onMap.findViewById(R.id.etPreAddress);
		StartTestSupport.waitFor("the pin's address", StartTestSupport.STEP, () -> pinAddress.isShown() && pinAddress.getText().toString().contains("Street at"));
		RideTestSupport.tap(onMap, "Next");
		// Once the pin is confirmed, the drop field takes the pin's address.
		StartTestSupport.waitFor("the drop set on the map", StartTestSupport.STEP, () -> ((TextView) home.findViewById(R.id.textViewDrop)).getText().toString().contains("Street at"));

		// Picking a place once makes it a recent place in the next search.
		RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Elante Mall");
		StartTestSupport.tapShown(home.findViewById(R.id.textViewDrop));
		View search = home.findViewById(R.id.containerSearch);
		androidx.recyclerview.widget.RecyclerView places = search.findViewById(R.id.rvRecentSavedLocations);
		// The stub's search results carry a numeric suffix, so picking 'Elante Mall' reads 'Elante
		// Mall 1'.
		StartTestSupport.waitFor("the recent place", StartTestSupport.STEP, () -> StartTestSupport.visibleText(places).contains("Elante Mall 1"));
		// The add-home row is at the end of the list; scrolling there and idling the main looper
		// binds it so the tap can find it.
		places.scrollToPosition(places.getAdapter().getItemCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		RideTestSupport.tap(places, "Add home");
		// Add home starts AddPlaceActivity for a result, and the test runs that screen from the
		// recorded intent.
		ShadowActivity.IntentForResult addHome = shadowOf(home).getNextStartedActivityForResult();
		AddPlaceActivity addPlace = Robolectric.buildActivity(AddPlaceActivity.class, addHome.intent).setup().visible().get();
		RideTestSupport.typeAndPick(addPlace.findViewById(R.id.tvDrop), addPlace.findViewById(R.id.listViewSearchMain), "Sector 22 Market");
		// The saved place is sent with the type Home.
		assertEquals("Home", StartTestSupport.waitForRequest(server, "/add_home_and_work_address").param("type"));
		// Once the add screen finishes, its result code and intent go back to the home, as the
		// system would deliver them on return.
		StartTestSupport.waitFor("the place saved", StartTestSupport.STEP, addPlace::isFinishing);
		shadowOf(home).receiveResult(addHome.intent, shadowOf(addPlace).getResultCode(), shadowOf(addPlace).getResultIntent());
		// Scrolls on each poll so the last rows, where the saved home is listed, stay bound; the
		// label and the address sit on separate lines.
		StartTestSupport.waitFor("the saved home", StartTestSupport.STEP, () -> {
			places.scrollToPosition(places.getAdapter().getItemCount() - 1);
			return StartTestSupport.visibleText(search).contains("Home\nSector 22 Market 1");
		});
	}

	/** The fare estimate of the selected vehicle to a drop picked there; "Get ride" books to it. */
	@Test
	public void fareEstimateThenGetRide() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000001202", "Kabir");
		// its back closes it
		RideTestSupport.tap(home.findViewById(R.id.layoutPickupDrop), "Fare estimate");
		// This first estimate screen only checks its back button; a second one is built below for
		// the real flow.
		FareEstimateActivity left = Robolectric.buildActivity(FareEstimateActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().visible().get();
		StartTestSupport.tapShown(left.findViewById(R.id.imageViewBack));
		assertTrue(left.isFinishing());
		RideTestSupport.tap(home.findViewById(R.id.layoutPickupDrop), "Fare estimate");
		ShadowActivity.IntentForResult start = shadowOf(home).getNextStartedActivityForResult();
		FareEstimateActivity estimate = Robolectric.buildActivity(FareEstimateActivity.class, start.intent).setup().visible().get();
		RideTestSupport.typeAndPick(estimate.findViewById(R.id.tvDrop), estimate.findViewById(R.id.listViewSearchMain), "Rose Garden");
		StubServer.Request fare = StartTestSupport.waitForRequest(server, "/fare_estimate");
		// The fare request carries the region of the vehicle selected on the home.
		assertEquals(String.valueOf(home.getSelectedRegion().getRegionId()), fare.param("region_id"));
		// The fare is ready once the rupee sign shows in the screen's text.
		StartTestSupport.waitFor("the fare", StartTestSupport.STEP, () -> RideTestSupport.textOf(estimate).contains("₹"));
		RideTestSupport.tap(estimate.getWindow().getDecorView(), "Get ride");
		// Get ride sets the estimate screen's result, and handing it back puts the drop on the
		// home.
		shadowOf(home).receiveResult(start.intent, shadowOf(estimate).getResultCode(), shadowOf(estimate).getResultIntent());
		StartTestSupport.waitFor("the drop on the ride home", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Rose Garden 1"));

		// a second estimate to another drop: the pickup stays where the user is
		server.clearReceived();
		RideTestSupport.tap(home.findViewById(R.id.layoutPickupDrop), "Fare estimate");
		ShadowActivity.IntentForResult again = shadowOf(home).getNextStartedActivityForResult();
		// The pickup passed to the second estimate is still the starting latitude, 30.7333, within
		// 1e-6.
		assertEquals(30.7333, again.intent.getDoubleExtra("pickup_latitude", 0), 1e-6);
		FareEstimateActivity second = Robolectric.buildActivity(FareEstimateActivity.class, again.intent).setup().visible().get();
		RideTestSupport.typeAndPick(second.findViewById(R.id.tvDrop), second.findViewById(R.id.listViewSearchMain), "Sukhna Lake");
		StartTestSupport.waitFor("the fare", StartTestSupport.STEP, () -> RideTestSupport.textOf(second).contains("₹"));
		RideTestSupport.tap(second.getWindow().getDecorView(), "Get ride");
		shadowOf(home).receiveResult(again.intent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
		// Besides the new drop's name, the poll needs a fare request with a positive ride
		// distance, parsed as a double; the log was cleared, so this request is the home's
		// estimate for the new drop.
		StartTestSupport.waitFor("the new drop's fare on the ride home", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Sukhna Lake 1")
				&& server.last("/fare_estimate") != null && Double.parseDouble(server.last("/fare_estimate").param("ride_distance")) > 0);
		// Both the home's estimate and the ride request keep the first pickup latitude, sent as
		// text.
		assertEquals("30.7333", server.last("/fare_estimate").param("start_latitude"));
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Confirm request");
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
		assertEquals("30.7333", request.param("latitude"));
		assertTrue(request.param("drop_location_address").contains("Sukhna Lake"));
	}

	/** The ride home's menu opens the fare card of the user's place: each vehicle with its fares. */
	@Test
	public void fareCardOfTheUsersPlace() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000001206", "Lina");
		// The top bar's menu image opens the drawer, and waitForDrawer waits until it is open
		// before a row is tapped.
		StartTestSupport.tapShown(home.topBar.menuImage);
		WayInSteps.waitForDrawer(home, home.findViewById(R.id.drawerLayout));
		RideTestSupport.tap(home.findViewById(R.id.recyclerViewMenu), "Fare details");
		Activity card = StartTestSupport.follow(home);
		// The fare card is fetched for the user's latitude.
		assertEquals("30.7333", StartTestSupport.waitForRequest(server, "/fare_details").param("latitude"));
		androidx.recyclerview.widget.RecyclerView list = card.findViewById(R.id.rvFareDetails);
		StartTestSupport.waitFor("the fare card", StartTestSupport.STEP, () -> {
			// On each poll the list is measured and laid out at a fixed 1080 by 3000 pixels, so
			// enough rows bind for both vehicles' text to be read.
			list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 3000);
			// Each vehicle row shows its name with its type in parentheses.
			return StartTestSupport.visibleText(list).contains("Auto(Auto)") && StartTestSupport.visibleText(list).contains("Sedan(Sedan)");
		});
	}

	/**
	 * A stop added on each of two visits to the stops screen selects the vehicle that takes
	 * stops (the Sedan, the only one listed); its route runs through both; a new drop picked in the
	 * search with the stops set is taken on Done, and the request carries both stops before it.
	 */
	@Test
	public void stopsBeforeTheDropGoWithTheRequest() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000001203", "Tara");
		RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Elante Mall");
		// Each pass opens the stops screen again, adds one stop, confirms, and returns the result
		// to the home.
		for (String stop : new String[] {"Rock Garden", "Sector 17"}) {
			RideTestSupport.tap(home.findViewById(R.id.layoutPickupDrop), "Add a stop");
			ShadowActivity.IntentForResult start = shadowOf(home).getNextStartedActivityForResult();
			MultiStopsActivity stops = Robolectric.buildActivity(MultiStopsActivity.class, start.intent).setup().visible().get();
			// Inside the stops screen, 'Add a stop' opens that screen's own search field.
			RideTestSupport.tap(stops.findViewById(R.id.rvStops), "Add a stop");
			RideTestSupport.typeAndPick(stops.findViewById(R.id.tvDrop), stops.findViewById(R.id.listViewSearchMain), stop);
			StartTestSupport.waitFor("the stop", StartTestSupport.STEP, () -> StartTestSupport.visibleText(stops.findViewById(R.id.rvStops)).contains(stop + " 1"));
			// Cleared before Confirm, so the fare check below looks only at the estimate made
			// after this stop.
			server.clearReceived();
			RideTestSupport.tap(stops.getWindow().getDecorView(), "Confirm");
			shadowOf(home).receiveResult(start.intent, shadowOf(stops).getResultCode(), shadowOf(stops).getResultIntent());
			// The wait needs both the home's selection of region 2 and a fare request sent for
			// that region.
			StartTestSupport.waitFor("the Sedan's fare through the stops", StartTestSupport.STEP, () -> home.getSelectedRegion().getRegionId() == 2
					&& server.last("/fare_estimate") != null && "2".equals(server.last("/fare_estimate").param("region_id")));
		}
		// The directions request's waypoints, split on the pipe, number two, one per stop; the
		// backslashes escape the pipe for the regex.
		assertEquals(2, server.last("/google/maps/api/directions/json").param("waypoints").split("\\|").length);
		// The confirm list has no Auto row once stops are set.
		assertTrue(!StartTestSupport.visibleText(home.findViewById(R.id.recyclerViewVehiclesConfirmRide)).contains("Auto"));

		StartTestSupport.tapShown(home.findViewById(R.id.textViewDrop));
		View search = home.findViewById(R.id.containerSearch);
		TextView drop = search.findViewById(R.id.tvDrop);
		// A new drop is typed in the search while the stops are set.
		RideTestSupport.typeAndPick(drop, search.findViewById(R.id.listViewSearchMain), "Rose Garden");
		StartTestSupport.waitFor("the new drop in the search", StartTestSupport.STEP, () -> drop.getText().toString().equals("Rose Garden 1"));
		// Done on the root layout commits the new drop, and the Done button is hidden afterwards.
		RideTestSupport.tap(home.findViewById(R.id.rootLayout), "Done");
		StartTestSupport.waitFor("the new drop", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Rose Garden 1"));
		assertTrue(!home.findViewById(R.id.buttonDone).isShown());
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Confirm request");
		StubServer.Request request = StartTestSupport.waitForRequest(server, "/request_ride");
		// The request keeps region 2 and sends both stops in multiple_destinations along with the
		// new drop's address; the raw value is the failure message.
		assertEquals("2", request.param("region_id"));
		assertTrue(request.param("drop_location_address").contains("Rose Garden"));
		assertTrue(request.param("multiple_destinations"), request.param("multiple_destinations").contains("Rock Garden")
				&& request.param("multiple_destinations").contains("Sector 17"));
	}

	/**
	 * In a ride paid online the user invites a friend to split the fare; the friend is
	 * listed; on the friend's phone the request comes as a push, whose tap opens it to accept.
	 */
	@Test
	public void splitFareInviteIsListed() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000001204", "Zoya");
		RideTestSupport.searchAndPick(home, R.id.textViewDrop, "Elante Mall");
		// Tapping Cash opens the payment choice dialog, where Telr is picked so the ride is paid
		// online.
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Cash");
		RideTestSupport.tap(RideTestSupport.dialogOnTop(), "Telr");
		RideTestSupport.tap(home.findViewById(R.id.containerConfirm), "Confirm request");
		// The request's token is used to set the stub ride's status, after which the engaged card
		// offers Split fare.
		String token = StartTestSupport.waitForRequest(server, "/request_ride").param("access_token");
		stubserver.RideEndpoints.setRideStatus(token, 3);
		StartTestSupport.waitFor("the ride", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Split fare"));
		RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Split fare");
		Activity split = StartTestSupport.follow(home);
		// After one tap, Add more is no longer offered.
		RideTestSupport.tap(split.getWindow().getDecorView(), "Add more");
		assertTrue(!RideTestSupport.textOf(split).contains("Add more"));
		((TextView) split.findViewById(R.id.tvCountryCode)).setText("+91");
		((TextView) split.findViewById(R.id.etPhone)).setText("9000009999");
		RideTestSupport.tap(split.getWindow().getDecorView(), "Continue");
		// The country code and the number are sent joined together.
		assertEquals("+919000009999", StartTestSupport.waitForRequest(server, "/post_split_fare_action").param("phone_no"));
		RideTestSupport.tap(split.getWindow().getDecorView(), "Back to ride");
		StartTestSupport.waitFor("the invited friend", StartTestSupport.STEP, () -> RideTestSupport.textOf(split).contains("9000009999"));
		// back on the ride, its card offers the status of the shares
		assertTrue(!RideTestSupport.textOf(home).contains("View split status"));
		// The return to the ride is driven by finishing the split screen and calling onResume on
		// the home by hand; the status link appears only after that resume.
		split.finish();
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		StartTestSupport.waitFor("the split status", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("View split status"));

		// the friend signs in (here, on this phone after a logout) and gets the request
		RideTestSupport.openDrawer();
		// The account screen is reached from the switcher's top container in the drawer.
		StartTestSupport.tapShown(RideTestSupport.switcher.findViewById(R.id.rlTopContainer));
		Activity account = StartTestSupport.follow(RideTestSupport.switcher);
		RideTestSupport.tap(account.getWindow().getDecorView(), "Logout");
		// A new login for the friend's number; the pushes the stub queued for that number are read
		// next.
		StartTestSupport.logIn("9000009999", "Sam");
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// The first push queued for the friend is passed straight to onMessageReceived of a
		// service built here.
		org.robolectric.Robolectric.buildService(GCMIntentService.class).create().get().onMessageReceived(
				new com.google.firebase.messaging.RemoteMessage.Builder("device").setData(stubserver.RideEndpoints.PUSHES.get("+919000009999").get(0)).build());
		java.util.List<android.app.Notification> shown = shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// The newest posted notification is the one tapped, and getSavedIntent gives the intent
		// inside its PendingIntent.
		android.content.Intent tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
		Activity requests = Robolectric.buildActivity(product.clicklabs.jugnoo.splitfare.activity.SplitFareListActivity.class, tap).setup().visible().get();
		StartTestSupport.waitFor("the request", StartTestSupport.STEP, () -> RideTestSupport.textOf(requests).contains("Zoya asks you to share the fare"));
		RideTestSupport.tap(requests.getWindow().getDecorView(), "Accept");
		StubServer.Request accepted = StartTestSupport.waitForRequest(server, "/update_ride_share_status");
		// Accepting sends a status of "1".
		assertEquals("1", accepted.param("status"));
		StartTestSupport.waitFor("the request answered", StartTestSupport.STEP, requests::isFinishing);
	}

	/** A driver rated 5 after a ride is among the preferred drivers of the account screen, not among the blocked ones. */
	@Test
	public void ratedDriverIsPreferred() throws Exception {
		HomeActivity home = RideTestSupport.openRides("9000001205", "Arun");
		RideTestSupport.requestRide(home);
		// The stub ride's status is set for the requester's token, after which the end-of-ride
		// screen shows the fare.
		stubserver.RideEndpoints.setRideStatus(server.last("/request_ride").param("access_token"), 4);
		StartTestSupport.waitFor("the ride's end", StartTestSupport.STEP, () -> RideTestSupport.textOf(home).contains("Fare ₹"));
		((android.widget.RatingBar) home.findViewById(R.id.ratingBarEndRide)).setRating(5);
		RideTestSupport.tap(home.findViewById(R.id.containerEngaged), "Done");
		StartTestSupport.waitForRequest(server, "/rate_the_driver");

		RideTestSupport.openDrawer();
		StartTestSupport.tapShown(RideTestSupport.switcher.findViewById(R.id.rlTopContainer));
		Activity account = StartTestSupport.follow(RideTestSupport.switcher);
		// Both driver lists are opened in turn from the same account screen.
		RideTestSupport.tap(account.getWindow().getDecorView(), "Preferred drivers");
		Activity preferred = StartTestSupport.follow(account);
		StartTestSupport.waitFor("the preferred driver", StartTestSupport.STEP, () -> RideTestSupport.textOf(preferred).contains("Driver"));
		RideTestSupport.tap(account.getWindow().getDecorView(), "Blocked drivers");
		Activity blocked = StartTestSupport.follow(account);
		// The blocked list shows its empty message.
		StartTestSupport.waitFor("no blocked driver", StartTestSupport.STEP, () -> RideTestSupport.textOf(blocked).contains("No drivers here yet"));
	}
}
