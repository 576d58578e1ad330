/*
 * Stand-in for the app's ride servers: the core server's ride calls (find drivers, fare estimate,
 * ride request, user status, emergency contacts, favourite/blocked drivers, split fare, driver
 * call log) and the maps servers (directions, geocoding, place autocomplete and details, and the
 * maps caching server). Routes are straight lines between the asked points; fares are computed
 * from the asked distance and time with the fare structure this stand-in hands out.
 *
 * Flags as in /work/parts/flags.md: 200 ACTION_COMPLETE, 201 ACTION_FAILED.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.StubServer.map;

public final class RideEndpoints {

	static final int ACTION_COMPLETE = 200;
	static final int ACTION_FAILED = 201;

	/** Ride status per access token: 0 requested, 1 accepted, 2 arrived, 3 started, 4 ended. */
	private static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();
	private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> CONTACTS = new ConcurrentHashMap<>();
	private static final AtomicInteger SESSION_IDS = new AtomicInteger(1000);

	/** The vehicles handed out: id, name, vehicle type, base fare, per km, per min. */
	private static final Object[][] REGIONS = {
			{1, "Auto", 1, 25.0, 10.0, 1.0},
			{2, "Sedan", 2, 50.0, 14.0, 1.5},
	};

	private RideEndpoints() {
	}

	public static void register(StubServer server) {
		server.on("/find_drivers", RideEndpoints::findDrivers);
		server.on("/fare_estimate", RideEndpoints::fareEstimate);
		server.on("/request_ride", RideEndpoints::requestRide);
		server.on("/get_current_user_status", RideEndpoints::userStatus);
		server.on("/log_driver_call", r -> map("flag", ACTION_COMPLETE, "message", "Call logged for " + r.param("driver_id", "")));
		server.on("/add_emergency_contacts", RideEndpoints::addEmergencyContacts);
		server.on("/fetch_user_driver_mapping", RideEndpoints::driverMapping);
		server.on("/emergency/contacts/list", RideEndpoints::emergencyContacts);
		server.on("/emergency/alert", r -> map("flag", ACTION_COMPLETE, "message", "Alert raised for ride " + r.param("engagement_id", "")));
		server.on("/emergency/disable", r -> map("flag", ACTION_COMPLETE, "message", "Emergency mode disabled for ride " + r.param("engagement_id", "")));
		server.on("/emergency/send_ride_status", RideEndpoints::sendRideStatus);
		server.on("/fetch_user_address", RideEndpoints::fetchAddresses);
		server.on("/add_home_and_work_address", RideEndpoints::addAddress);
		server.on("/fetch_split_fare_requested", RideEndpoints::splitFareList);
		server.on("/get_split_fare_requested", RideEndpoints::splitFareList);
		server.on("/post_split_fare_action", RideEndpoints::splitFareInvite);
		server.on("/post_split_fare_status", r -> map("flag", ACTION_COMPLETE, "message", "Done"));
		server.on("/update_ride_share_status", r -> map("flag", ACTION_COMPLETE, "message", "Done"));

		server.on("/fare_details", RideEndpoints::fareDetails);
		server.on("/schedule_ride", HistoryEndpoints::scheduleRide);
		server.on("/cancel_ride_by_customer", r -> {
			STATUS.remove(r.param("access_token", ""));
			return map("flag", ACTION_COMPLETE, "message", "Ride cancelled: " + r.param("reasons", ""));
		});
		server.on("/add_drop_location", r -> map("flag", ACTION_COMPLETE, "message", "Drop changed to " + r.param("drop_location_address", "")));
		server.on("/edit_tip", r -> map("flag", ACTION_COMPLETE, "message", "Tip of " + r.param("tip_amount", "0") + " saved"));
		server.on("/send_email_invoice", r -> map("flag", ACTION_COMPLETE, "message", "Invoice sent for ride " + r.param("engagement_id", "")));

		server.on("/google/maps/api/directions/json", RideEndpoints::directions);
		server.on("/google/maps/api/geocode/json", RideEndpoints::geocode);
		server.on("/google/maps/api/place/autocomplete/json", RideEndpoints::autocomplete);
		server.on("/google/maps/api/place/details/json", RideEndpoints::placeDetails);
		server.on("/maps/get_reverse_geocoding_data", r -> map("flag", ACTION_COMPLETE, "data", new ArrayList<>()));
		// A cache miss: an empty "data" list would be read as a cached answer with no places.
		server.on("/maps/get_autocomplete_data", r -> map("flag", ACTION_COMPLETE));
		server.on("/maps/get_geocoding_data", r -> map("flag", ACTION_COMPLETE, "data", new ArrayList<>()));
		server.on("/maps/insert", r -> map("flag", ACTION_COMPLETE));
	}

	/** Moves the ride of a user to a status (tests and the start command drive the driver's side). */
	public static void setRideStatus(String accessToken, int status) {
		STATUS.put(accessToken, status);
	}

	private static double d(StubServer.Request r, String name, double fallback) {
		try {
			return Double.parseDouble(r.param(name));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static Object findDrivers(StubServer.Request r) {
		double lat = d(r, "latitude", 0), lng = d(r, "longitude", 0);
		List<Object> regions = new ArrayList<>();
		List<Object> fares = new ArrayList<>();
		List<Object> drivers = new ArrayList<>();
		for (Object[] reg : REGIONS) {
			regions.add(map("region_id", reg[0], "region_name", reg[1], "vehicle_type", reg[2], "ride_type", 0, "operator_id", 1,
					"service_type", 0, "eta", "3", "payment_options", Arrays.asList(1),
					"images", map("icon_url", "")));
			fares.add(map("vehicle_type", reg[2], "ride_type", 0, "fare_fixed", reg[3], "fare_per_km", reg[4],
					"fare_per_min", reg[5], "fare_threshold_distance", 0.0, "tax_percentage", 0.0));
			drivers.add(map("user_id", 100 + (Integer) reg[0], "latitude", lat + 0.002, "longitude", lng + 0.002,
					"vehicle_type", reg[2]));
		}
		return map("flag", ACTION_COMPLETE, "regions", regions, "fare_structure", fares, "drivers", drivers,
				"currency", "INR", "distance_unit", "km",
				"game_predict_url", "http://" + r.headers.get("host") + "/t20/predict?access_token=" + r.param("access_token", ""));
	}

	private static final Map<String, List<Map<String, Object>>> SPLITS = new ConcurrentHashMap<>();

	/** The people invited to share a ride's fare, with the state of each share (0 pending). */
	private static Object splitFareList(StubServer.Request r) {
		return map("flag", ACTION_COMPLETE, "data", SPLITS.getOrDefault(r.param("engagement_id", ""), new ArrayList<>()));
	}

	private static Object splitFareInvite(StubServer.Request r) {
		String engagement = r.param("engagement_id", "");
		String phone = r.param("phone_no");
		if (phone == null || phone.isEmpty()) {
			return map("flag", ACTION_FAILED, "error", "Phone number missing");
		}
		List<Map<String, Object>> list = SPLITS.computeIfAbsent(engagement, k -> new ArrayList<>());
		list.add(map("phone_no", phone, "user_id", "u" + phone, "shared_engagement_id", "s" + (list.size() + 1),
				"engagement_id", engagement, "status", 0));
		return map("flag", ACTION_COMPLETE, "message", "Invited " + phone);
	}

	/** The fare card of the asked point: each vehicle with its fares. */
	private static Object fareDetails(StubServer.Request r) {
		List<Object> data = new ArrayList<>();
		for (Object[] reg : REGIONS) {
			data.add(map("region_name", reg[1], "vehicle_name", reg[1], "fare", map("fare_fixed", reg[3], "fare_per_km", reg[4],
					"fare_per_min", reg[5], "fare_per_waiting_min", 0.5)));
		}
		return map("flag", ACTION_COMPLETE, "currency", "INR", "distance_unit", "km",
				"rate_card_info", "Fares around " + r.param("latitude", "") + ", " + r.param("longitude", ""), "data", data);
	}

	private static Object[] region(String id) {
		for (Object[] reg : REGIONS) {
			if (String.valueOf(reg[0]).equals(id)) {
				return reg;
			}
		}
		return null;
	}

	private static Object fareEstimate(StubServer.Request r) {
		Object[] reg = region(r.param("region_id", ""));
		if (reg == null) {
			return map("flag", ACTION_FAILED, "error", "Unknown region " + r.param("region_id"));
		}
		double km = d(r, "ride_distance", 0), min = d(r, "ride_time", 0);
		double fare = Math.round((Double) reg[3] + (Double) reg[4] * km + (Double) reg[5] * min);
		return map("flag", ACTION_COMPLETE, "region_id", reg[0], "fare", fare, "min_fare", fare, "max_fare", Math.round(fare * 1.2),
				"currency", "INR", "toll_charge", 0,
				"ride_distance", km, "ride_distance_unit", "km", "ride_time", min, "ride_time_unit", "min",
				"text", reg[1] + " fare", "fare_id", reg[0]);
	}

	private static Object requestRide(StubServer.Request r) {
		String token = r.param("access_token", "");
		if (r.param("latitude") == null && r.param("pickup_latitude") == null) {
			return map("flag", ACTION_FAILED, "error", "Pickup missing");
		}
		String session = String.valueOf(SESSION_IDS.incrementAndGet());
		SESSIONS.put(token, session);
		STATUS.put(token, 0);
		return map("flag", ACTION_COMPLETE, "session_id", session, "message", "Ride requested for " + r.param("region_id", ""));
	}

	private static Object userStatus(StubServer.Request r) {
		String token = r.param("access_token", "");
		Integer status = STATUS.get(token);
		if (status == null) {
			return map("flag", ACTION_COMPLETE, "status", -1);
		}
		double lat = d(r, "latitude", 0), lng = d(r, "longitude", 0);
		return map("flag", ACTION_COMPLETE, "status", status, "session_id", SESSIONS.get(token),
				"engagement_id", status >= 1 ? "5" + SESSIONS.get(token) : "",
				"driver_info", map("id", "d1", "name", "Driver One", "phone_no", "+10000000001", "car_number", "XX 01 1234", "vehicle_name", "Auto",
						"latitude", lat + 0.002, "longitude", lng + 0.002));
	}

	private static final Map<String, List<Map<String, Object>>> ADDRESSES = new ConcurrentHashMap<>();
	private static final AtomicInteger IDS = new AtomicInteger(1);

	/** Stores the contacts sent as a JSON array of {name, phone_no, country_code}. */
	private static Object addEmergencyContacts(StubServer.Request r) {
		String token = r.param("access_token", "");
		List<Map<String, Object>> list = CONTACTS.computeIfAbsent(token, k -> new ArrayList<>());
		String json = r.param("emergency_contacts", "[]");
		java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("\\{[^}]*\"name\"\\s*:\\s*\"([^\"]*)\"[^}]*\"phone_no\"\\s*:\\s*\"([^\"]*)\"[^}]*\"country_code\"\\s*:\\s*\"([^\"]*)\"[^}]*\\}")
				.matcher(json);
		int added = 0;
		while (m.find()) {
			list.add(map("id", IDS.getAndIncrement(), "name", m.group(1), "phone_no", m.group(2), "country_code", m.group(3)));
			added++;
		}
		return map("flag", added > 0 ? ACTION_COMPLETE : ACTION_FAILED, "message", added + " emergency contact(s) added");
	}

	private static Object emergencyContacts(StubServer.Request r) {
		return map("flag", ACTION_COMPLETE, "emergency_contacts",
				CONTACTS.getOrDefault(r.param("access_token", ""), new ArrayList<>()));
	}

	private static Object sendRideStatus(StubServer.Request r) {
		String contacts = r.param("contacts", "[]");
		int count = contacts.split("phone_no", -1).length - 1;
		return map("flag", ACTION_COMPLETE, "message", "Ride status sent to " + count + " contact(s)");
	}

	/** The user's saved places (the food servers read them for the delivery address). */
	static List<Map<String, Object>> addresses(String accessToken) {
		return ADDRESSES.getOrDefault(accessToken, new ArrayList<>());
	}

	/** A place the user saved from the address book, for tests that start with one. */
	public static void addAddressForTest(String accessToken, String type, String address, double lat, double lng) {
		ADDRESSES.computeIfAbsent(accessToken, k -> new ArrayList<>()).add(map("id", IDS.getAndIncrement(), "type", type,
				"addr", address, "lat", lat, "lng", lng, "google_place_id", "", "is_confirmed", 1, "freq", 0));
	}

	private static Object fetchAddresses(StubServer.Request r) {
		return map("flag", ACTION_COMPLETE, "addresses", ADDRESSES.getOrDefault(r.param("access_token", ""), new ArrayList<>()));
	}

	/** Adds, replaces (same type for home / work, or same address_id) or deletes a saved place. */
	private static Object addAddress(StubServer.Request r) {
		String token = r.param("access_token", "");
		List<Map<String, Object>> list = ADDRESSES.computeIfAbsent(token, k -> new ArrayList<>());
		String type = r.param("type", "");
		String id = r.param("address_id");
		synchronized (list) {
			list.removeIf(a -> (id != null && id.equals(String.valueOf(a.get("id"))))
					|| (("home".equalsIgnoreCase(type) || "work".equalsIgnoreCase(type)) && type.equalsIgnoreCase(String.valueOf(a.get("type")))));
			if ("1".equals(r.param("delete_flag"))) {
				return map("flag", ACTION_COMPLETE, "message", "Address deleted");
			}
			int newId = IDS.getAndIncrement();
			list.add(map("id", newId, "type", type, "addr", r.param("address", ""), "lat", d(r, "lat", 0), "lng", d(r, "lng", 0),
					"google_place_id", r.param("google_place_id", ""), "is_confirmed", 1, "freq", 0));
			return map("flag", ACTION_COMPLETE, "address_id", newId, "message", "Address saved");
		}
	}

	/** The drivers the user rode with: type 1 preferred, type 0 blocked. */
	private static Object driverMapping(StubServer.Request r) {
		List<Object> data = new ArrayList<>();
		data.add(map("user_id", 1, "driver_id", 11, "type", 1, "driver_name", "Driver One", "vehicle_type", 1, "avg_rating", 4.8));
		data.add(map("user_id", 1, "driver_id", 12, "type", 0, "driver_name", "Driver Two", "vehicle_type", 2, "avg_rating", 3.1));
		return map("flag", ACTION_COMPLETE, "data", data);
	}

	// ---------------------------------------------------------------- maps

	private static double[] latLng(String s) {
		String[] parts = s.split(",");
		return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
	}

	private static double meters(double[] a, double[] b) {
		double r = 6371000d, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(h));
	}

	/** Encodes points as a maps polyline. */
	static String encode(List<double[]> points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			encodeValue(lat - lastLat, out);
			encodeValue(lng - lastLng, out);
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	private static void encodeValue(long v, StringBuilder out) {
		v = v < 0 ? ~(v << 1) : (v << 1);
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}

	private static Object directions(StubServer.Request r) {
		List<double[]> points = new ArrayList<>();
		points.add(latLng(r.param("origin")));
		String waypoints = r.param("waypoints");
		if (waypoints != null && !waypoints.isEmpty()) {
			for (String w : waypoints.split("\\|")) {
				points.add(latLng(w));
			}
		}
		points.add(latLng(r.param("destination")));
		double meters = 0;
		for (int i = 1; i < points.size(); i++) {
			meters += meters(points.get(i - 1), points.get(i));
		}
		long distance = Math.round(meters);
		long duration = Math.round(meters / 8.0);
		Map<String, Object> leg = map("distance", map("value", distance, "text", String.format(Locale.ENGLISH, "%.1f km", meters / 1000)),
				"duration", map("value", duration, "text", (duration / 60) + " min"));
		Map<String, Object> route = map("overview_polyline", map("points", encode(points)), "legs", Arrays.asList(leg));
		return map("status", "OK", "routes", Arrays.asList(route));
	}

	private static Object geocode(StubServer.Request r) {
		double[] p = latLng(r.param("latlng"));
		String address = String.format(Locale.ENGLISH, "Street at %.4f, %.4f", p[0], p[1]);
		Map<String, Object> result = map("formatted_address", address, "address_components",
				Arrays.asList(map("long_name", address, "types", Arrays.asList("route"))),
				"geometry", map("location", map("lat", p[0], "lng", p[1])));
		return map("status", "OK", "results", Arrays.asList(result));
	}

	private static Object autocomplete(StubServer.Request r) {
		String input = r.param("input", "");
		List<Object> predictions = new ArrayList<>();
		for (int i = 1; i <= 2; i++) {
			String name = input + " " + i;
			predictions.add(map("description", name + ", Stand-in City", "place_id", "place:" + name,
					"structured_formatting", map("main_text", name)));
		}
		return map("status", "OK", "predictions", predictions);
	}

	/** A place id's location is derived from its text, so the same place always lies at the same point. */
	private static Object placeDetails(StubServer.Request r) {
		String id = r.param("place_id", "");
		int h = Math.abs(id.hashCode());
		double lat = 30.70 + (h % 1000) / 20000.0, lng = 76.70 + ((h / 1000) % 1000) / 20000.0;
		Map<String, Object> result = map("place_id", id, "name", id.replace("place:", ""),
				"geometry", map("location", map("lat", lat, "lng", lng)));
		return map("status", "OK", "results", Arrays.asList(result));
	}
}
