/*
 * Stand-in for the app's servers in the history / scheduled / pending / shuttle part: past rides
 * (get_recent_rides), pending no-dispatch requests, scheduled rides with modify and cancel, and the
 * shuttle (fixed route) calls: routes, seats, fare, booking, booking details, cancellation policy,
 * stop reminders and driver rating. Everything is kept in memory per access token; the lists start
 * empty and fill from the app's own requests (book_fixed_ride) or from a test's add* call.
 *
 * Flags as in /work/parts/flags.md: 200 ACTION_COMPLETE, 201 ACTION_FAILED.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.StubServer.map;

/**
 * Answers the history, scheduled-ride, pending-ride, shuttle and pass requests from static
 * in-memory maps: register binds each path to a handler, and the per-user lists are keyed by
 * access token (a null token files under the empty key) and created empty on first use. Shuttle
 * bookings sit in one map keyed by booking id, holding every user's bookings. Seat availability,
 * booking details and the history and scheduled lists are all read back from that map.
 * setBookingStatus with status 3 queues a push and adds a history row, and only after that can the
 * booking's driver be rated. The two paid flags are one-shot, so each test call makes exactly one
 * later purchase or online booking succeed.
 */
public final class HistoryEndpoints {

	static final int ACTION_COMPLETE = 200;
	static final int ACTION_FAILED = 201;

	private static final Map<String, List<Map<String, Object>>> RIDES = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> PENDING = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> SCHEDULED = new ConcurrentHashMap<>();
	private static final Map<Integer, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> ACTIVE_PASSES = new ConcurrentHashMap<>();
	private static final java.util.concurrent.atomic.AtomicBoolean NEXT_PASS_PAID = new java.util.concurrent.atomic.AtomicBoolean();
	private static final java.util.concurrent.atomic.AtomicBoolean NEXT_BOOKING_PAID = new java.util.concurrent.atomic.AtomicBoolean();
	private static final AtomicInteger IDS = new AtomicInteger(5000);
	/** The pushes sent to each user (by access token), as the data of a push message; no push channel runs, tests hand them on as FCM would. */
	public static final Map<String, List<Map<String, String>>> PUSHES = new ConcurrentHashMap<>();

	/** The shuttle routes handed out: id, pickup stop, drop stop, fare, journey ids with their times. */
	private static final Object[][] ROUTES = {
			{1, "City Centre", "Airport", 120.0, new int[]{101, 102}, new String[]{"08:00", "17:30"}},
			{2, "Railway Station", "Tech Park", 60.0, new int[]{201}, new String[]{"09:15"}},
	};
	private static final int ROWS = 4, COLUMNS = 3;

	/** The shuttle passes on sale (status 0; an active pass of a user has status 1). */
	private static final List<Map<String, Object>> PASSES = java.util.Arrays.asList(
			map("id", 1, "name", "10 rides", "price", "900", "amount", 900.0, "type", 1, "expiry_type", 1, "days", 30,
					"rides", 10, "routes", "All routes", "terms", "Valid for 30 days", "status", 0),
			map("id", 2, "name", "Monthly", "price", "2500", "amount", 2500.0, "type", 2, "expiry_type", 0, "days", 30,
					"rides", 60, "routes", "All routes", "terms", "Two rides a day", "status", 0));

	private HistoryEndpoints() {
	}

	public static void register(StubServer server) {
		server.on("/get_recent_rides", HistoryEndpoints::recentRides);
		server.on("/get_pending_rides", r -> map("flag", ACTION_COMPLETE, "pending_rides", list(PENDING, r)));
		server.on("/delete_pending_ride", HistoryEndpoints::deletePendingRide);
		server.on("/get_scheduled_rides", HistoryEndpoints::scheduledRides);
		server.on("/delete_schedule_ride", HistoryEndpoints::deleteScheduleRide);
		server.on("/modify_pickup_schedule", HistoryEndpoints::modifyPickupSchedule);

		server.on("/fetch_fixed_routes", HistoryEndpoints::fixedRoutes);
		server.on("/fetch_available_seats", HistoryEndpoints::availableSeats);
		server.on("/fetch_fair_estimate", HistoryEndpoints::fairEstimate);
		server.on("/fetch_fixed_route_list", HistoryEndpoints::routeStops);
		server.on("/book_fixed_ride", HistoryEndpoints::bookFixedRide);
		server.on("/fetch_cancellation_policy", r -> map("flag", ACTION_COMPLETE, "message", "Policy "
				+ r.param("cancellation_policy_id", ""), "policy_data", Collections.singletonList(map(
				"rule1_minutes", "60", "rule1_refund_text", "100%", "rule1_refund_percent", 100,
				"rule2_start_minutes", "60", "rule2_end_minutes", "30", "rule2_refund_text", "50%", "rule2_refund_percent", 50,
				"rule3_refund_text", "0%", "rule3_refund_percent", 0))));
		server.on("/fixed_route_fetch_booking_details", HistoryEndpoints::bookingDetails);
		server.on("/fixed_route_cancel_booking", HistoryEndpoints::cancelBooking);
		server.on("/fixed_route_change_seats", HistoryEndpoints::changeSeats);
		server.on("/set_reminder_for_stops", HistoryEndpoints::setReminders);
		server.on("/rate_the_driver", r -> RideEndpoints.rateDriver(r.param("access_token"), r.param("engagement_id", ""), r.param("given_rating", "0"))
				? map("flag", ACTION_COMPLETE, "message", "Rated " + r.param("given_rating") + " for ride " + r.param("engagement_id"))
				: rateDriver(r));
		server.on("/fetch_driver_details", HistoryEndpoints::driverDetails);

		server.on("/update_client_id", r -> map("flag", ACTION_COMPLETE, "message", "Client " + r.param("client_id", "")));
		server.on("/fetch_subscriptions", r -> map("flag", ACTION_COMPLETE, "data", PASSES));
		server.on("/get_active_subscriptions", r -> map("flag", ACTION_COMPLETE, "data", list(ACTIVE_PASSES, r)));
		server.on("/purchase_shuttle_subscription", HistoryEndpoints::purchasePass);
	}

	/** A ride the app schedules (the rides part's /schedule_ride): kept as the user's scheduled ride. */
	public static Object scheduleRide(StubServer.Request r) {
		int id = IDS.incrementAndGet();
		rides(SCHEDULED, r.param("access_token", "")).add(map("pickup_id", String.valueOf(id),
				"pickup_location_address", r.param("pickup_location_address", ""), "drop_location_address", r.param("drop_location_address", ""),
				"latitude", r.param("latitude", ""), "longitude", r.param("longitude", ""),
				"op_drop_latitude", r.param("op_drop_latitude", ""), "op_drop_longitude", r.param("op_drop_longitude", ""),
				"pickup_time", r.param("pickup_time", ""), "return_time", r.param("return_time"),
				"preferred_payment_mode", r.param("preferred_payment_mode", "1"), "customer_note", "", "vehicle_name", "",
				"region_id", Integer.parseInt(r.param("region_id", "0")), "vehicle_type", Integer.parseInt(r.param("vehicle_type", "0")),
				"ride_type", 0, "status", 0, "modifiable", 1));
		return map("flag", ACTION_COMPLETE, "message", "Ride scheduled for " + r.param("pickup_time", ""));
	}

	// ---------------------------------------------------------------- helpers for tests

	/** A finished ride of the user with this token, shown by get_recent_rides. */
	public static void addRide(String accessToken, String from, String to, double amount) {
		int id = IDS.incrementAndGet();
		rides(RIDES, accessToken).add(map("engagement_id", id, "pickup_address", from, "drop_address", to, "from_address", from, "to_address", to,
				"amount", amount, "date", "2026-12-01 10:00:00", "product_type", 0, "ride_type", 0, "is_cancelled_ride", 0, "status", 3));
	}

	/** A scheduled ride, shown by get_scheduled_rides; returns its pickup id. */
	public static int addScheduledRide(String accessToken, String pickupAddress, String dropAddress, String pickupTime) {
		int id = IDS.incrementAndGet();
		rides(SCHEDULED, accessToken).add(map("pickup_id", String.valueOf(id), "pickup_location_address", pickupAddress,
				"drop_location_address", dropAddress, "latitude", "30.7333", "longitude", "76.7794",
				"op_drop_latitude", "30.7046", "op_drop_longitude", "76.7179", "pickup_time", pickupTime,
				"preferred_payment_mode", "1", "customer_note", "", "vehicle_name", "Auto", "region_id", 1,
				"vehicle_type", 1, "ride_type", 0, "status", 0, "modifiable", 1));
		return id;
	}

	/** The server's side of a shuttle ride: a driver accepted the booking (1), started (2) or ended (3) its ride. */
	public static void setBookingStatus(int bookingId, int status, String driverName) {
		Map<String, Object> b = BOOKINGS.get(bookingId);
		b.put("status", status);
		b.put("driver_id", String.valueOf(bookingId + 7000));
		b.put("driver_name", driverName);
		b.put("engagement_id", bookingId + 1);
		b.put("driver_engagement_rating", -1.0);
		if (status == 3) {
			// the rider is told the ride ended (push flag 102), which asks for the driver's rating
			PUSHES.computeIfAbsent((String) b.get("access_token"), k -> Collections.synchronizedList(new ArrayList<>()))
					.add(Collections.singletonMap("message", StubServer.json(map("flag", 102, "booking_id", bookingId,
							"engagement_id", bookingId + 1, "title", "Shuttle", "text", "Your shuttle ride has ended"))));
			int routeId = (Integer) b.get("route_id");
			rides(RIDES, (String) b.get("access_token")).add(map("engagement_id", bookingId + 1, "booking_id", bookingId,
					"pickup_stop_name", ROUTES[routeId - 1][1], "drop_stop_name", ROUTES[routeId - 1][2], "amount", b.get("amount"),
					"date", b.get("journey_date"), "product_type", 0, "ride_type", 8, "is_cancelled_ride", 0, "status", status));
		}
	}

	/** The shuttle bookings of a user, as the stand-in holds them. */
	public static List<Map<String, Object>> bookings(String accessToken) {
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> b : BOOKINGS.values()) {
			if (accessToken.equals(b.get("access_token"))) {
				mine.add(b);
			}
		}
		return mine;
	}

	/** A test's own call: the next pass purchase is paid (the stand-in answers every other one unpaid). */
	public static void answerNextPassPurchasePaidForTest() {
		NEXT_PASS_PAID.set(true);
	}

	/** A test's own call: the next shuttle booking paid online (a card, or an order sent back) is paid. */
	public static void answerNextBookingPaidForTest() {
		NEXT_BOOKING_PAID.set(true);
	}

	public static List<Map<String, Object>> pendingRides(String accessToken) {
		return rides(PENDING, accessToken);
	}

	public static List<Map<String, Object>> scheduledRides(String accessToken) {
		return rides(SCHEDULED, accessToken);
	}

	// ---------------------------------------------------------------- handlers

	private static List<Map<String, Object>> rides(Map<String, List<Map<String, Object>>> store, String token) {
		return store.computeIfAbsent(token == null ? "" : token, k -> Collections.synchronizedList(new ArrayList<>()));
	}

	private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> store, StubServer.Request r) {
		return new ArrayList<>(rides(store, r.param("access_token", "")));
	}

	/**
	 * Past rides, carpool trips and grocery and anywhere orders (ride_status_filter 0 or 2), or the upcoming scheduled rides and shuttle bookings
	 * (filter 1), of the selected service (8: shuttles; any other: the rides and
	 * orders stored under that service id, rides by default 1), of the product types of offering_array.
	 */
	private static Object recentRides(StubServer.Request r) {
		String filter = r.param("ride_status_filter", "0");
		List<Map<String, Object>> candidates = new ArrayList<>();
		if ("1".equals(filter)) {
			for (Map<String, Object> ride : list(SCHEDULED, r)) {
				Map<String, Object> upcoming = new java.util.LinkedHashMap<>(ride);
				upcoming.put("is_upcoming_ride", 1);
				upcoming.put("is_scheduled", 1);
				upcoming.put("product_type", 0);
				candidates.add(upcoming);
			}
			for (Map<String, Object> b : bookings(r.param("access_token", ""))) {
				if ((Integer) b.get("status") < 3) {
					candidates.add(upcomingBooking(b));
				}
			}
		}
		if (!"1".equals(filter)) {
			candidates.addAll(CarpoolEndpoints.historyRows(r.param("access_token", "")));
			candidates.addAll(list(RIDES, r));
			candidates.addAll(RideEndpoints.endedRides(r.param("access_token")));
			candidates.addAll(FoodEndpoints.historyRows(r.param("access_token", "")));
		}
		String service = r.param("selected_service", "1");
		String offerings = r.param("offering_array", "").replaceAll("[\\[\\]\\s]", "");
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> ride : candidates) {
			boolean ofService = "8".equals(service) ? Integer.valueOf(8).equals(ride.get("ride_type"))
					: service.equals(String.valueOf(ride.getOrDefault("service_id", 1)));
			boolean ofOffering = offerings.isEmpty() || java.util.Arrays.asList(offerings.split(",")).contains(String.valueOf(ride.get("product_type")));
			if (ofService && ofOffering) {
				all.add(ride);
			}
		}
		int start = Integer.parseInt(r.param("start_from", "0"));
		List<Map<String, Object>> page = start >= all.size() ? new ArrayList<>() : all.subList(start, all.size());
		return map("flag", 230, "data", page, "history_size", all.size());
	}

	private static Object deletePendingRide(StubServer.Request r) {
		String id = r.param("pending_request_id", "");
		boolean removed = rides(PENDING, r.param("access_token", "")).removeIf(m -> String.valueOf(m.get("id")).equals(id));
		return removed ? map("flag", ACTION_COMPLETE, "message", "Pending request " + id + " deleted")
				: map("flag", ACTION_FAILED, "message", "No pending request " + id);
	}

	private static Object deleteScheduleRide(StubServer.Request r) {
		String id = r.param("pickup_id", "");
		boolean removed = rides(SCHEDULED, r.param("access_token", "")).removeIf(m -> String.valueOf(m.get("pickup_id")).equals(id));
		return removed ? map("flag", ACTION_COMPLETE, "message", "Scheduled ride " + id + " cancelled")
				: map("flag", ACTION_FAILED, "message", "No scheduled ride " + id);
	}

	/** The app sends the new drop of a scheduled ride as drop_address, drop_latitude and drop_longitude. */
	private static Object modifyPickupSchedule(StubServer.Request r) {
		String id = r.param("pickup_id", "");
		for (Map<String, Object> ride : rides(SCHEDULED, r.param("access_token", ""))) {
			if (String.valueOf(ride.get("pickup_id")).equals(id)) {
				copy(r, ride, "drop_latitude", "op_drop_latitude");
				copy(r, ride, "drop_longitude", "op_drop_longitude");
				copy(r, ride, "drop_address", "drop_location_address");
				return map("flag", ACTION_COMPLETE, "message", "Scheduled ride " + id + " modified");
			}
		}
		return map("flag", ACTION_FAILED, "message", "No scheduled ride " + id);
	}

	private static void copy(StubServer.Request r, Map<String, Object> into, String param, String key) {
		String v = r.param(param);
		if (v != null && !v.isEmpty()) {
			into.put(key, v);
		}
	}

	private static Map<String, Object> route(Object[] def) {
		int[] journeys = (int[]) def[4];
		String[] times = (String[]) def[5];
		List<Map<String, Object>> slots = new ArrayList<>();
		for (int i = 0; i < journeys.length; i++) {
			slots.add(map("journey_id", journeys[i], "time", times[i], "start_time", times[i], "vehicle_name", "Shuttle",
					"available_seats_status", (ROWS * COLUMNS - booked(journeys[i]).size()) + " seats left",
					"cancellation_policy_id", 1, "selected", 0));
		}
		int id = (Integer) def[0];
		return map("route_id", id, "pickup_stop_id", id * 10 + 1, "pickup_stop_name", def[1], "pickup_stop_address", def[1],
				"pickup_stop_latitude", "30.7333", "pickup_stop_longitude", "76.7794",
				"drop_stop_id", id * 10 + 2, "drop_stop_name", def[2], "drop_stop_address", def[2],
				"drop_stop_latitude", "30.6690", "drop_stop_longitude", "76.7880",
				"duration", 45, "number_of_stops", 2, "stops", stops(id), "slots", slots, "is_seat_selection_enabled", 1,
				"fare", map("amount", def[3], "currency", "INR"), "amount", def[3], "currency", "INR");
	}

	private static List<Map<String, Object>> stops(int routeId) {
		Object[] def = ROUTES[routeId - 1];
		List<Map<String, Object>> stops = new ArrayList<>();
		stops.add(map("stop_id", routeId * 10 + 1, "stop_name", def[1], "stop_address", def[1], "latitude", "30.7333", "longitude", "76.7794"));
		stops.add(map("stop_id", routeId * 10 + 2, "stop_name", def[2], "stop_address", def[2], "latitude", "30.6690", "longitude", "76.7880"));
		return stops;
	}

	private static Object fixedRoutes(StubServer.Request r) {
		List<Object> routes = new ArrayList<>();
		for (Object[] def : ROUTES) {
			routes.add(route(def));
		}
		return map("flag", ACTION_COMPLETE, "message", routes.size() + " routes", "routes", routes);
	}

	private static Object routeStops(StubServer.Request r) {
		int routeId = Integer.parseInt(r.param("route_id", "1"));
		if (routeId < 1 || routeId > ROUTES.length) {
			return map("flag", ACTION_FAILED, "message", "No route " + routeId);
		}
		Map<String, Object> b = r.param("booking_id") == null ? null : booking(r);
		List<String> reminders = java.util.Arrays.asList(String.valueOf(b == null ? "" : b.getOrDefault("reminder_stop_ids", "")).split(","));
		List<Map<String, Object>> stops = new ArrayList<>();
		for (Map<String, Object> s : stops(routeId)) {
			Map<String, Object> stop = new java.util.LinkedHashMap<>(s);
			stop.put("stop_arrival_reminder_active", reminders.contains(String.valueOf(s.get("stop_id"))) ? 1 : 0);
			stops.add(stop);
		}
		return map("flag", ACTION_COMPLETE, "data", map("stops", stops, "tab_index", Integer.parseInt(r.param("tab_index", "0")),
				"pickup_stop_index", 0, "pickup_stop_id", routeId * 10 + 1, "drop_stop_id", routeId * 10 + 2));
	}

	private static List<Integer> booked(int journeyId) {
		List<Integer> seats = new ArrayList<>();
		for (Map<String, Object> b : BOOKINGS.values()) {
			if (Integer.valueOf(journeyId).equals(b.get("journey_id"))) {
				for (String s : String.valueOf(b.get("seat_id")).split(",")) {
					if (!s.trim().isEmpty()) {
						seats.add(Integer.parseInt(s.trim()));
					}
				}
			}
		}
		return seats;
	}

	private static Object availableSeats(StubServer.Request r) {
		int journeyId = Integer.parseInt(r.param("journey_id", "0"));
		List<Map<String, Object>> all = new ArrayList<>();
		List<Map<String, Object>> booked = new ArrayList<>();
		List<Integer> bookedIds = booked(journeyId);
		for (int row = 1; row <= ROWS; row++) {
			for (int column = 1; column <= COLUMNS; column++) {
				int number = (row - 1) * COLUMNS + column;
				int seatId = journeyId * 100 + number;
				Map<String, Object> seat = map("seat_id", seatId, "seat_type", 1, "row", row, "column", column, "seat_number", number);
				all.add(seat);
				if (bookedIds.contains(seatId)) {
					booked.add(seat);
				}
			}
		}
		return map("flag", ACTION_COMPLETE, "all_seats", all, "booked_seats", booked, "driver_seat_position", 1);
	}

	private static Object fairEstimate(StubServer.Request r) {
		int routeId = Integer.parseInt(r.param("route_id", "1"));
		int tickets = Integer.parseInt(r.param("no_of_tickets", "1"));
		double fare = routeId >= 1 && routeId <= ROUTES.length ? (Double) ROUTES[routeId - 1][3] : 0;
		return map("flag", ACTION_COMPLETE, "message", "Fare for " + tickets + " seats", "data", map("amount", fare * tickets,
				"base_fare", fare, "fare_info_text", tickets + " x " + fare));
	}

	/**
	 * The app sends the seat ids as a JSON array in seats_selected ("[10101,10102]") and its payment option in
	 * payment_preference. Seats another booking of the journey holds are refused. Cash (1) is paid in the shuttle: the
	 * booking is made and answered paid (payment_status 1). Razorpay (5) and Paytm (10), which the app pays itself, get
	 * an order to pay (payment_status 0) and no booking; the app sends the booking again with that order_id once paid.
	 * Any other payment (a saved card, or a sent order) is unpaid unless a test made the next one paid, and then no
	 * booking is kept.
	 */
	private static Object bookFixedRide(StubServer.Request r) {
		int routeId = Integer.parseInt(r.param("route_id", "0"));
		int journeyId = Integer.parseInt(r.param("journey_id", "0"));
		int payment = Integer.parseInt(r.param("payment_preference", "1"));
		String seats = r.param("seats_selected", "").replaceAll("[\\[\\]\\s\"]", "");
		List<Integer> taken = booked(journeyId);
		for (String seat : seats.split(",")) {
			if (!seat.isEmpty() && taken.contains(Integer.parseInt(seat))) {
				return map("flag", ACTION_FAILED, "message", "Seat " + Integer.parseInt(seat) % 100 + " is already booked");
			}
		}
		String routeName = routeId >= 1 && routeId <= ROUTES.length ? ROUTES[routeId - 1][1] + " - " + ROUTES[routeId - 1][2] : "";
		String orderId = r.param("order_id");
		boolean appPays = payment == 5 || payment == 10;
		if (appPays && orderId == null) {
			int order = IDS.incrementAndGet();
			return map("flag", ACTION_COMPLETE, "message", "Pay for your booking on " + routeName, "data", map("route_name", routeName,
					"journey_date", r.param("journey_date", ""), "no_of_tickets", Integer.parseInt(r.param("no_of_tickets", "1")),
					"amount", Double.parseDouble(r.param("amount", "0")), "currency", "INR", "order_id", order, "payment_status", 0,
					"payment_object", map("order_id", "order_" + order, "auth_order_id", order, "amount", Double.parseDouble(r.param("amount", "0")),
							"currency", "INR", "txn_token", "txn" + order, "description", "Shuttle booking on " + routeName)));
		}
		if (payment != 1 && !NEXT_BOOKING_PAID.getAndSet(false)) {
			return map("flag", ACTION_FAILED, "message", "Payment for your booking on " + routeName + " was not completed");
		}
		int id = IDS.incrementAndGet();
		Map<String, Object> booking = map("booking_id", id, "journey_id", journeyId,
				"route_id", routeId, "seat_id", seats,
				"no_of_tickets", r.param("no_of_tickets", "1"), "journey_date", r.param("journey_date", ""),
				"pickup_stop_id", r.param("pickup_stop_id", ""), "drop_stop_id", r.param("drop_stop_id", ""),
				"payment_preference", payment, "amount", Double.parseDouble(r.param("amount", "0")), "status", 0,
				"access_token", r.param("access_token", ""));
		BOOKINGS.put(id, booking);
		Map<String, Object> data = map("booking_id", String.valueOf(id), "route_name", routeName, "journey_date", r.param("journey_date", ""),
				"no_of_tickets", Integer.parseInt(r.param("no_of_tickets", "1")), "amount", Double.parseDouble(r.param("amount", "0")),
				"currency", "INR", "order_id", orderId == null ? id : Integer.parseInt(orderId), "payment_status", 1);
		return map("flag", ACTION_COMPLETE, "message", "Booking " + id + " made for " + r.param("no_of_tickets", "1") + " seats on "
				+ routeName, "data", data);
	}

	private static Object bookingDetails(StubServer.Request r) {
		Map<String, Object> b = BOOKINGS.get(Integer.parseInt(r.param("booking_id", "0")));
		if (b == null) {
			return map("flag", ACTION_FAILED, "message", "No booking " + r.param("booking_id", ""));
		}
		int routeId = (Integer) b.get("route_id");
		Map<String, Object> details = routeId >= 1 && routeId <= ROUTES.length ? route(ROUTES[routeId - 1]) : new java.util.LinkedHashMap<>();
		details.remove("slots");
		details.putAll(b);
		int journey = (Integer) b.get("journey_id");
		for (int i = 0; routeId >= 1 && routeId <= ROUTES.length && i < ((int[]) ROUTES[routeId - 1][4]).length; i++) {
			if (((int[]) ROUTES[routeId - 1][4])[i] == journey) {
				details.put("time", ((String[]) ROUTES[routeId - 1][5])[i]);
			}
		}
		List<String> numbers = new ArrayList<>();
		for (String seat : String.valueOf(b.get("seat_id")).split(",")) {
			if (!seat.isEmpty()) {
				numbers.add(String.valueOf(Integer.parseInt(seat) % 100));
			}
		}
		details.put("seat_number", String.join(",", numbers));
		details.put("vehicle_name", "Shuttle");
		details.put("vehicle_no", "SH " + journey);
		return map("flag", ACTION_COMPLETE, "data", Collections.singletonList(details));
	}

	private static Object cancelBooking(StubServer.Request r) {
		Map<String, Object> b = BOOKINGS.remove(Integer.parseInt(r.param("booking_id", "0")));
		return b != null ? map("flag", ACTION_COMPLETE, "message", "Booking " + r.param("booking_id", "") + " cancelled")
				: map("flag", ACTION_FAILED, "message", "No booking " + r.param("booking_id", ""));
	}

	/** A shuttle booking as an upcoming ride of the scheduled rides and history lists. */
	private static Map<String, Object> upcomingBooking(Map<String, Object> b) {
		int routeId = (Integer) b.get("route_id");
		Object[] def = ROUTES[routeId - 1];
		Map<String, Object> ride = new java.util.LinkedHashMap<>(b);
		ride.remove("access_token");
		ride.put("pickup_id", String.valueOf(b.get("booking_id")));
		ride.put("ride_type", 8);
		ride.put("product_type", 0);
		ride.put("is_upcoming_ride", 1);
		ride.put("pickup_stop_name", def[1]);
		ride.put("drop_stop_name", def[2]);
		ride.put("pickup_location_address", def[1]);
		ride.put("drop_location_address", def[2]);
		ride.put("drop_address", def[2]);
		ride.put("currency", "INR");
		ride.put("latitude", "30.7333");
		ride.put("longitude", "76.7794");
		ride.put("modifiable", 1);
		ride.put("no_of_stops", stops(routeId).size());
		ride.put("is_seat_selection_enabled", 1);
		return ride;
	}

	/** Scheduled rides and the shuttle bookings not yet ridden; bookings whose ride a driver accepted or started are ongoing. */
	private static Object scheduledRides(StubServer.Request r) {
		List<Map<String, Object>> data = list(SCHEDULED, r);
		List<Map<String, Object>> ongoing = new ArrayList<>();
		for (Map<String, Object> b : bookings(r.param("access_token", ""))) {
			int status = (Integer) b.get("status");
			if (status == 0) {
				data.add(upcomingBooking(b));
			} else if (status < 3) {
				ongoing.add(upcomingBooking(b));
			}
		}
		return map("flag", ACTION_COMPLETE, "data", data, "ongoing_shuttle_rides", ongoing);
	}

	private static Map<String, Object> booking(StubServer.Request r) {
		Map<String, Object> b = BOOKINGS.get(Integer.parseInt(r.param("booking_id", "0").replaceAll("\\D", "0")));
		return b != null && r.param("access_token", "").equals(b.get("access_token")) ? b : null;
	}

	/**
	 * A seat change (update_seat_mapping, as the seat screen sends it: [{"new_seat_id":10104,"old_seat_id":10101}, ...];
	 * old_seat_id 0 adds a seat, new_seat_id 0 gives one up). Seats another booking of the journey holds are refused.
	 */
	private static Object changeSeats(StubServer.Request r) {
		Map<String, Object> b = booking(r);
		if (b == null) {
			return map("flag", ACTION_FAILED, "message", "No booking " + r.param("booking_id", ""));
		}
		List<String> seats = new ArrayList<>(java.util.Arrays.asList(String.valueOf(b.get("seat_id")).split(",")));
		seats.remove("");
		List<Integer> others = booked((Integer) b.get("journey_id"));
		for (String seat : seats) {
			others.remove(Integer.valueOf(seat));
		}
		java.util.regex.Matcher pair = java.util.regex.Pattern.compile("\\{[^}]*\\}").matcher(r.param("update_seat_mapping", ""));
		while (pair.find()) {
			String newSeat = pair.group().replaceAll(".*\"new_seat_id\":(\\d+).*", "$1");
			seats.remove(pair.group().replaceAll(".*\"old_seat_id\":(\\d+).*", "$1"));
			if (!"0".equals(newSeat)) {
				if (others.contains(Integer.valueOf(newSeat))) {
					return map("flag", ACTION_FAILED, "message", "Seat " + Integer.parseInt(newSeat) % 100 + " is already booked");
				}
				seats.add(newSeat);
			}
		}
		if (seats.isEmpty()) {
			return map("flag", ACTION_FAILED, "message", "No seats chosen for booking " + b.get("booking_id"));
		}
		b.put("seat_id", String.join(",", seats));
		b.put("no_of_tickets", String.valueOf(seats.size()));
		return map("flag", ACTION_COMPLETE, "message", "Seats changed for booking " + b.get("booking_id"));
	}

	/** The stops of a booking the user wants a reminder for (selected_stop_ids, e.g. "[11, 12]"); the route's stop list shows them. */
	private static Object setReminders(StubServer.Request r) {
		Map<String, Object> b = booking(r);
		if (b == null) {
			return map("flag", ACTION_FAILED, "message", "No booking " + r.param("booking_id", ""));
		}
		String stops = r.param("selected_stop_ids", "").replaceAll("[\\[\\]\\s]", "");
		b.put("reminder_stop_ids", stops);
		return map("flag", ACTION_COMPLETE, "message", "Reminders set for stops " + stops);
	}

	/** The rating a user gives the driver of a booking's ride; the booking then shows it. */
	private static Object rateDriver(StubServer.Request r) {
		Map<String, Object> b = booking(r);
		if (b == null || (Integer) b.get("status") != 3) {
			return map("flag", ACTION_FAILED, "message", "No ended ride for booking " + r.param("booking_id", ""));
		}
		b.put("driver_engagement_rating", Double.parseDouble(r.param("given_rating", "0")));
		return map("flag", ACTION_COMPLETE, "message", "Rated " + r.param("given_rating", "") + " for ride " + b.get("engagement_id"));
	}

	/** The driver of a booking of the user, with the ratings the user gave. */
	private static Object driverDetails(StubServer.Request r) {
		String driverId = r.param("driver_id", "");
		for (Map<String, Object> b : bookings(r.param("access_token", ""))) {
			if (driverId.equals(b.get("driver_id"))) {
				double rating = (Double) b.getOrDefault("driver_engagement_rating", -1.0);
				return map("flag", ACTION_COMPLETE, "message", "Driver details", "driver_info", map("driver_name", b.get("driver_name"),
						"driver_rating", rating > 0 ? rating : 5.0, "number_of_rides", rating > 0 ? 1 : 0, "date_registered", "2026-01-01 00:00:00",
						"vehicle_name", "Shuttle", "vehicle_number", "SH " + b.get("journey_id"), "driver_image", "", "badges_list", new ArrayList<>(),
						"feedbacks_list", new ArrayList<>()));
			}
		}
		return map("flag", ACTION_FAILED, "message", "No driver " + driverId);
	}

	/** Buying a pass takes a payment, which the stand-in answers unpaid unless a test made the next one paid; a paid pass is active. */
	private static Object purchasePass(StubServer.Request r) {
		String id = r.param("subscription_id", "");
		for (Map<String, Object> pass : PASSES) {
			if (String.valueOf(pass.get("id")).equals(id)) {
				if (!NEXT_PASS_PAID.getAndSet(false)) {
					return map("flag", ACTION_FAILED, "message", "Payment for pass " + id + " not completed");
				}
				Map<String, Object> active = new java.util.LinkedHashMap<>(pass);
				active.put("status", 1);
				active.put("used_count", 0);
				active.put("expiry_date", "2027-01-01 00:00:00");
				rides(ACTIVE_PASSES, r.param("access_token", "")).add(active);
				return map("flag", ACTION_COMPLETE, "message", pass.get("name") + " pass bought");
			}
		}
		return map("flag", ACTION_FAILED, "message", "No pass " + id);
	}
}
