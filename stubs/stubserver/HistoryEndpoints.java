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

public final class HistoryEndpoints {

	static final int ACTION_COMPLETE = 200;
	static final int ACTION_FAILED = 201;

	private static final Map<String, List<Map<String, Object>>> RIDES = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> PENDING = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> SCHEDULED = new ConcurrentHashMap<>();
	private static final Map<Integer, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
	private static final AtomicInteger IDS = new AtomicInteger(5000);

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
		server.on("/get_scheduled_rides", r -> map("flag", ACTION_COMPLETE, "data", list(SCHEDULED, r),
				"ongoing_shuttle_rides", new ArrayList<>()));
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
		server.on("/fixed_route_change_seats", r -> map("flag", ACTION_COMPLETE, "message", "Seats changed for booking "
				+ r.param("booking_id", "")));
		server.on("/set_reminder_for_stops", r -> map("flag", ACTION_COMPLETE, "message", "Reminders set for stops "
				+ r.param("stop_ids", "")));
		server.on("/rate_the_driver", r -> RideEndpoints.rateDriver(r.param("access_token"), r.param("engagement_id", ""), r.param("given_rating", "0"))
				? map("flag", ACTION_COMPLETE, "message", "Rated " + r.param("given_rating") + " for ride " + r.param("engagement_id"))
				: map("flag", ACTION_COMPLETE, "message", "Rated " + r.param("rating", "")
				+ " for ride " + r.param("engagement_id", r.param("booking_id", ""))));
		server.on("/fetch_driver_details", r -> map("flag", ACTION_COMPLETE, "message", "Driver details",
				"driver_info", map("driver_name", "Driver " + r.param("driver_id", ""), "driver_rating", 4.5,
						"number_of_rides", 0, "date_registered", "2026-01-01 00:00:00", "vehicle_name", "Shuttle",
						"vehicle_number", "", "driver_image", "", "badges_list", new ArrayList<>(),
						"feedbacks_list", new ArrayList<>())));

		server.on("/update_client_id", r -> map("flag", ACTION_COMPLETE, "message", "Client " + r.param("client_id", "")));
		server.on("/fetch_subscriptions", r -> map("flag", ACTION_COMPLETE, "data", PASSES));
		server.on("/get_active_subscriptions", r -> map("flag", ACTION_COMPLETE, "data", new ArrayList<>()));
		// Buying a pass takes a payment; the stand-in never completes one.
		server.on("/purchase_shuttle_subscription", r -> map("flag", ACTION_FAILED, "message",
				"Payment for pass " + r.param("subscription_id", "") + " not completed"));
	}

	// ---------------------------------------------------------------- helpers for tests

	/** A finished ride of the user with this token, shown by get_recent_rides. */
	public static void addRide(String accessToken, String from, String to, double amount) {
		int id = IDS.incrementAndGet();
		rides(RIDES, accessToken).add(map("engagement_id", id, "pickup_address", from, "drop_address", to, "from_address", from, "to_address", to,
				"amount", amount, "date", "2026-12-01 10:00:00", "product_type", 0, "ride_type", 0, "is_cancelled_ride", 0, "status", 3));
	}

	/** A request that waits without dispatch, shown by get_pending_rides; returns its id. */
	public static int addPendingRide(String accessToken, String pickupAddress, String dropAddress) {
		int id = IDS.incrementAndGet();
		rides(PENDING, accessToken).add(map("id", id, "pickup_address", pickupAddress, "drop_address", dropAddress,
				"pickup_time", "2026-12-20 09:30:00", "payment_mode", 1, "region_name", "Auto", "ride_type", 0));
		return id;
	}

	/** A scheduled ride, shown by get_scheduled_rides; returns its pickup id. */
	public static int addScheduledRide(String accessToken, String pickupAddress, String dropAddress, String pickupTime) {
		int id = IDS.incrementAndGet();
		rides(SCHEDULED, accessToken).add(map("pickup_id", String.valueOf(id), "pickup_location_address", pickupAddress,
				"drop_location_address", dropAddress, "latitude", "30.7333", "longitude", "76.7794",
				"op_drop_latitude", "30.7046", "op_drop_longitude", "76.7179", "pickup_time", pickupTime,
				"preferred_payment_mode", "1", "customer_note", "", "vehicle_name", "Auto", "region_id", 1,
				"vehicle_type", 1, "ride_type", 0, "status", 0));
		return id;
	}

	/** A shuttle booking of the user on a route's first journey with a ride status (3 ended, then also a past ride); returns its id. */
	public static int addBooking(String accessToken, int routeId, int status) {
		int id = IDS.incrementAndGet();
		int journeyId = ((int[]) ROUTES[routeId - 1][4])[0];
		BOOKINGS.put(id, map("booking_id", id, "journey_id", journeyId, "route_id", routeId, "seat_id", "",
				"no_of_tickets", "1", "journey_date", "2026-12-20", "pickup_stop_id", String.valueOf(routeId * 10 + 1),
				"drop_stop_id", String.valueOf(routeId * 10 + 2), "payment_preference", 1, "status", status,
				"engagement_id", id + 1, "driver_engagement_rating", -1.0, "access_token", accessToken));
		if (status == 3) {
			rides(RIDES, accessToken).add(map("engagement_id", id + 1, "booking_id", id, "pickup_stop_name", ROUTES[routeId - 1][1],
					"drop_stop_name", ROUTES[routeId - 1][2], "amount", ROUTES[routeId - 1][3], "date", "2026-12-20 08:00:00",
					"product_type", 0, "ride_type", 8, "is_cancelled_ride", 0, "status", status));
		}
		return id;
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

	private static Object recentRides(StubServer.Request r) {
		List<Map<String, Object>> all = list(RIDES, r);
		all.addAll(RideEndpoints.endedRides(r.param("access_token")));
		all.addAll(0, CarpoolEndpoints.historyRows(r.param("access_token", "")));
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

	private static Object modifyPickupSchedule(StubServer.Request r) {
		String id = r.param("pickup_id", "");
		for (Map<String, Object> ride : rides(SCHEDULED, r.param("access_token", ""))) {
			if (String.valueOf(ride.get("pickup_id")).equals(id)) {
				copy(r, ride, "pickup_location_address", "pickup_location_address");
				copy(r, ride, "latitude", "latitude");
				copy(r, ride, "longitude", "longitude");
				copy(r, ride, "op_drop_latitude", "op_drop_latitude");
				copy(r, ride, "op_drop_longitude", "op_drop_longitude");
				copy(r, ride, "drop_location_address", "drop_location_address");
				copy(r, ride, "pickup_time", "pickup_time");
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
		List<Map<String, Object>> stops = new ArrayList<>();
		for (Map<String, Object> s : stops(routeId)) {
			Map<String, Object> stop = new java.util.LinkedHashMap<>(s);
			stop.put("stop_arrival_reminder_active", 0);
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

	/** The app sends the seat ids as a JSON array in seats_selected ("[10101,10102]") and its payment option in payment_preference. */
	private static Object bookFixedRide(StubServer.Request r) {
		int id = IDS.incrementAndGet();
		int routeId = Integer.parseInt(r.param("route_id", "0"));
		int payment = Integer.parseInt(r.param("payment_preference", "1"));
		String seats = r.param("seats_selected", "").replaceAll("[\\[\\]\\s\"]", "");
		Map<String, Object> booking = map("booking_id", id, "journey_id", Integer.parseInt(r.param("journey_id", "0")),
				"route_id", routeId, "seat_id", seats,
				"no_of_tickets", r.param("no_of_tickets", "1"), "journey_date", r.param("journey_date", ""),
				"pickup_stop_id", r.param("pickup_stop_id", ""), "drop_stop_id", r.param("drop_stop_id", ""),
				"payment_preference", payment, "status", 0,
				"access_token", r.param("access_token", ""));
		BOOKINGS.put(id, booking);
		String routeName = routeId >= 1 && routeId <= ROUTES.length ? ROUTES[routeId - 1][1] + " - " + ROUTES[routeId - 1][2] : "";
		Map<String, Object> data = map("booking_id", String.valueOf(id), "route_name", routeName, "journey_date", r.param("journey_date", ""),
				"no_of_tickets", Integer.parseInt(r.param("no_of_tickets", "1")), "amount", Double.parseDouble(r.param("amount", "0")),
				"currency", "INR", "order_id", id);
		// Cash (1) is paid in the shuttle: no payment status. Any other option is an online payment still to be made (0, unpaid).
		if (payment != 1) {
			data.put("payment_status", 0);
		}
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
		return map("flag", ACTION_COMPLETE, "data", Collections.singletonList(details));
	}

	private static Object cancelBooking(StubServer.Request r) {
		Map<String, Object> b = BOOKINGS.remove(Integer.parseInt(r.param("booking_id", "0")));
		return b != null ? map("flag", ACTION_COMPLETE, "message", "Booking " + r.param("booking_id", "") + " cancelled")
				: map("flag", ACTION_FAILED, "message", "No booking " + r.param("booking_id", ""));
	}
}
