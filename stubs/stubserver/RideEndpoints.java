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

	/** Ride status per access token: -1 no driver took the request, 0 requested, 1 accepted, 2 arrived, 3 started, 4 ended. */
	private static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();
	private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
	/** The ride of each access token as requested (pickup, drop, vehicle, payment, note, coupon) and changed since. */
	private static final Map<String, Map<String, Object>> RIDES = new ConcurrentHashMap<>();
	/** Ended rides by engagement id, and each user's in the order they ended. */
	private static final Map<String, Map<String, Object>> ENDED = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> ENDED_BY_USER = new ConcurrentHashMap<>();
	/** Each user's rating of the drivers of ended rides: driver id -> rating. */
	private static final Map<String, Map<String, Integer>> RATINGS = new ConcurrentHashMap<>();
	/** The service area: rides within this many km of the city centre. */
	private static final double CITY_LAT = 30.7333, CITY_LNG = 76.7794, AREA_KM = 40;
	/** Free cancellation after the driver accepts, in minutes. */
	private static final int FREE_CANCEL_MINUTES = 5;
	private static final int RIDE_END_PAYMENT_MINUTES = 30;
	private static final Map<String, List<Map<String, Object>>> CONTACTS = new ConcurrentHashMap<>();
	private static final AtomicInteger SESSION_IDS = new AtomicInteger(1000);

	/** The vehicles handed out: id, name, vehicle type, base fare, per km, per min, the payment options a ride in it allows. */
	private static final Object[][] REGIONS = {
			{1, "Auto", 1, 25.0, 10.0, 1.0, Arrays.asList(1)},
			{2, "Sedan", 2, 50.0, 14.0, 1.5, Arrays.asList(1, 5)},
	};
	/** The drivers waiting near a pickup, one per vehicle: user id, name, phone, region, how they take payment (1 cash, 2 cash or online). */
	private static final Object[][] NEARBY_DRIVERS = {
			{101, "Amar Singh", "+919000000101", 1, 2},
			{102, "Baldev Raj", "+919000000102", 2, 1},
	};
	/** The drivers who take the rides: id, name, phone, how they take payment (as above). */
	private static final Object[][] RIDE_DRIVERS = {
			{"d1", "Driver One", "+10000000001", 2},
			{"d2", "Driver Two", "+10000000002", 2},
	};
	/** The calls each user made to a nearby driver while waiting: driver id and the request's session. */
	private static final Map<String, List<Map<String, Object>>> DRIVER_CALLS = new ConcurrentHashMap<>();
	/** When each user's welcome offer ends: a week after the user was first offered it. */
	private static final Map<String, Long> WELCOME_ENDS = new ConcurrentHashMap<>();
	/** Beyond the city (up to OUTSTATION_KM): the outstation sedan, one way or there and back. */
	private static final Object[] OUTSTATION = {3, "Outstation Sedan", 2, 300.0, 12.0, 0.0};
	private static final int OUTSTATION_RIDE_TYPE = 7;
	private static final double OUTSTATION_KM = 400;
	/** Where the stand-in serves its pictures (set when it starts). */
	private static volatile String imageBase = "";

	static final int WELCOME_COUPON = 7;

	private RideEndpoints() {
	}

	public static void register(StubServer server) {
		imageBase = server.url() + "/files/";
		server.on("/find_drivers", RideEndpoints::findDrivers);
		server.on("/fare_estimate", RideEndpoints::fareEstimate);
		server.on("/request_ride", RideEndpoints::requestRide);
		server.on("/get_current_user_status", RideEndpoints::userStatus);
		server.on("/log_driver_call", RideEndpoints::logDriverCall);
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
		server.on("/post_split_fare_status", RideEndpoints::splitFareAnswer);
		server.on("/update_ride_share_status", RideEndpoints::splitFareAnswer);

		server.on("/fare_details", RideEndpoints::fareDetails);
		server.on("/schedule_ride", HistoryEndpoints::scheduleRide);
		server.on("/cancel_ride_by_customer", RideEndpoints::cancelRide);
		server.on("/add_drop_location", RideEndpoints::addDropLocation);
		server.on("/edit_tip", RideEndpoints::editTip);
		server.on("/send_email_invoice", r -> ENDED.containsKey(r.param("engagement_id", ""))
				? map("flag", ACTION_COMPLETE, "message", "Invoice of ride " + r.param("engagement_id") + " sent to your e-mail")
				: map("flag", ACTION_FAILED, "error", "No ride " + r.param("engagement_id", "")));
		server.on("/v2/get_driver_current_location", RideEndpoints::driverLocation);
		server.on("/initiate_in_ride_payment", RideEndpoints::ridePayment);
		server.on("/initiate_ride_end_payment", RideEndpoints::ridePayment);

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
		Map<String, Object> ride = RIDES.get(accessToken);
		if (ride != null && status == 1) {
			ride.put("accepted_at", System.currentTimeMillis());
		}
		if (ride != null && status == 4 && !ENDED.containsKey(engagementOf(accessToken))) {
			endRide(accessToken, ride);
		}
	}

	private static String engagementOf(String accessToken) {
		return "5" + SESSIONS.get(accessToken);
	}

	/** The ride's fare from its route (pickup, stops, drop) at the vehicle's rates. */
	private static double fareOf(Map<String, Object> ride) {
		Object[] reg = region(String.valueOf(ride.get("region_id")));
		double km = (Double) ride.get("km");
		return reg == null ? 0 : Math.round((Double) reg[3] + (Double) reg[4] * km + (Double) reg[5] * km * 2);
	}

	/** The ride's fare less the coupon's half, then it joins history. */
	private static void endRide(String token, Map<String, Object> ride) {
		Object[] reg = region(String.valueOf(ride.get("region_id")));
		double km = (Double) ride.get("km");
		double fare = fareOf(ride);
		double discount = ride.get("coupon") != null ? Math.min(50, Math.round(fare / 2)) : 0;
		// what the rider paid online in the ride is off the bill; what is left may be paid online if the vehicle takes it
		double toPay = Math.max(0, fare - discount - (Double) ride.getOrDefault("paid", 0.0));
		String engagement = engagementOf(token);
		String endedOn = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date());
		Map<String, Object> ended = map("engagement_id", engagement, "pickup_address", ride.get("pickup_address"),
				"drop_address", ride.get("drop_address"), "from_address", ride.get("pickup_address"), "to_address", ride.get("drop_address"),
				"amount", fare - discount, "total_fare", fare - discount, "base_fare", reg == null ? 0 : reg[3], "discount", discount,
				"tip", ride.getOrDefault("tip", 0.0), "fare_distance", km, "ride_minutes", (int) Math.round(km * 2),
				"fare", fare, "final_fare", fare - discount, "to_pay", toPay, "distance", km, "ride_time", (int) Math.round(km * 2),
				"driver_name", "d1".equals(ride.get("driver")) ? "Driver One" : "Driver Two", "driver_id", ride.get("driver"), "vehicle_number", "XX 01 1234", "vehicle_name", reg == null ? "" : reg[1],
				"vehicle_type", reg == null ? 0 : reg[2], "currency", "INR",
				// what is left is offered online where the vehicle takes Razorpay and the user's payment settings hold it
				"show_payment_options", toPay > 0 && reg != null && ((List<?>) reg[6]).contains(5)
						&& WalletEndpoints.paymentModes(token).stream().anyMatch(m -> "razor_pay".equals(((Map<?, ?>) m).get("name"))) ? 1 : 0,
				"payment_mode", ride.getOrDefault("paid_mode", ride.get("payment_mode")), "customer_note", ride.get("customer_note"),
				"payment_mode_ordinal", ride.getOrDefault("paid_mode", ride.get("payment_mode")),
				"date", endedOn, "engagement_date", endedOn,
				"product_type", 0, "ride_type", 0, "is_cancelled_ride", 0, "status", 3);
		ENDED.put(engagement, ended);
		ENDED_BY_USER.computeIfAbsent(token, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(ended);
	}

	/** The rides the user ended, newest last, as history rows. */
	public static List<Map<String, Object>> endedRides(String accessToken) {
		return new ArrayList<>(ENDED_BY_USER.getOrDefault(accessToken == null ? "" : accessToken, new ArrayList<>()));
	}

	/**
	 * Paying the user's ride online while it runs (its fare so far) or once it ended (its bill), less what was paid:
	 * the wallet part's payment answer for that amount; a ride that is not the user's, or is paid, is not paid again.
	 */
	private static Object ridePayment(StubServer.Request r) {
		String token = r.param("access_token", "");
		String engagement = r.param("engagement_id", "");
		Map<String, Object> ended = ENDED.get(engagement);
		double amount;
		if (ended != null && endedRides(token).contains(ended)) {
			amount = (Double) ended.get("to_pay");
		} else if (STATUS.containsKey(token) && RIDES.containsKey(token) && engagementOf(token).equals(engagement)) {
			amount = fareOf(RIDES.get(token)) - (Double) RIDES.get(token).getOrDefault("paid", 0.0);
		} else {
			return map("flag", ACTION_FAILED, "error", "No ride " + engagement + " to pay for");
		}
		if (amount <= 0) {
			return map("flag", ACTION_FAILED, "error", "Ride " + engagement + " is paid");
		}
		return WalletEndpoints.ridePayment(token, engagement, r.param("preferred_payment_mode", ""), amount);
	}

	/** A ride payment the wallet part took (amount, payment mode): off the running ride's fare, or off the ended ride's bill. */
	static void ridePaid(String accessToken, String engagementId, int mode, double amount) {
		Map<String, Object> ended = ENDED.get(engagementId);
		Map<String, Object> ride = RIDES.get(accessToken);
		if (ended != null) {
			double left = Math.max(0, (Double) ended.get("to_pay") - amount);
			ended.put("to_pay", left);
			ended.put("show_payment_options", left > 0 ? ended.get("show_payment_options") : 0);
			ended.put("payment_mode", mode);
		} else if (ride != null && engagementOf(accessToken).equals(engagementId)) {
			ride.put("paid", (Double) ride.getOrDefault("paid", 0.0) + amount);
			ride.put("paid_mode", mode);
		}
	}

	/** The summary of an ended ride, null for an engagement that never ended here. */
	public static Map<String, Object> rideData(String engagementId) {
		return ENDED.get(engagementId);
	}

	/** A rating of an ended ride's driver, kept for the preferred (4 and up) and blocked (2 and less) lists. */
	public static boolean rateDriver(String accessToken, String engagementId, String givenRating) {
		int rating = (int) Math.round(Double.parseDouble(givenRating));
		Map<String, Object> ride = ENDED.get(engagementId);
		if (ride == null || !endedRides(accessToken).contains(ride)) {
			return false;
		}
		RATINGS.computeIfAbsent(accessToken, k -> new ConcurrentHashMap<>()).put(String.valueOf(ride.get("driver_id")), rating);
		ride.put("rating", rating);
		if (engagementId.equals(engagementOf(accessToken))) {
			// rated, the ride is over for the rider: the next status (and login) has no ride
			STATUS.remove(accessToken);
		}
		return true;
	}

	private static double d(StubServer.Request r, String name, double fallback) {
		try {
			return Double.parseDouble(r.param(name));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** The rides part of the login answer: the vehicles of the city and the reasons a ride may be cancelled for. */
	static Map<String, Object> loginRides(String accessToken) {
		List<Object> regions = new ArrayList<>();
		for (Object[] reg : REGIONS) {
			regions.add(map("region_id", reg[0], "region_name", reg[1], "vehicle_type", reg[2], "ride_type", 0, "operator_id", 1));
		}
		Map<String, Object> rides = map("regions", regions, "cancellation", map("reasons", Arrays.asList("Driver is late", "Changed my plans", "Booked by mistake"),
				"message", "Cancelling after " + FREE_CANCEL_MINUTES + " minutes costs INR 25", "addn_reason", "Other"),
				// the minutes after a ride's end in which the rider may still pay its bill online
				"ride_end_payment_threshold_time_customer", RIDE_END_PAYMENT_MINUTES);
		// the user's ride as it stands, as the status call answers it
		rides.putAll(statusOf(accessToken));
		rides.remove("flag");
		return rides;
	}

	/** The drivers' answer outside the city: the outstation service with its one-way and round-trip packages. */
	private static Object outstation(double lat, double lng) {
		Object[] reg = OUTSTATION;
		List<Object> packages = Arrays.asList(
				map("package_id", 21, "package_name", "One way", "trip_type", 0, "return_trip", 0, "fare_fixed", reg[3], "fare_per_km", reg[4]),
				map("package_id", 22, "package_name", "Round trip", "trip_type", 1, "return_trip", 1, "fare_fixed", reg[3], "fare_per_km", reg[4]));
		Map<String, Object> region = map("region_id", reg[0], "region_name", reg[1], "vehicle_type", reg[2], "ride_type", OUTSTATION_RIDE_TYPE,
				"operator_id", 1, "service_type", OUTSTATION_RIDE_TYPE, "eta", "15", "payment_options", Arrays.asList(1),
				"images", map("icon_url", imageBase + "vehicle-" + reg[0] + ".png"), "packages", packages);
		Map<String, Object> answer = map("flag", ACTION_COMPLETE, "regions", Arrays.asList(region), "currency", "INR", "distance_unit", "km",
				"fare_structure", Arrays.asList(map("vehicle_type", reg[2], "ride_type", OUTSTATION_RIDE_TYPE, "fare_fixed", reg[3],
						"fare_per_km", reg[4], "fare_per_min", reg[5], "fare_threshold_distance", 0.0, "tax_percentage", 0.0)),
				"services", Arrays.asList(map("id", 2, "name", "Outstation", "type", "out_station", "supported_ride_type",
						Arrays.asList(OUTSTATION_RIDE_TYPE), "is_visible", 1, "schedule_available", 1)),
				"drivers", Arrays.asList(map("user_id", 103, "latitude", lat + 0.002, "longitude", lng + 0.002, "vehicle_type", reg[2])));
		answer.putAll(CoreEndpoints.offeringsAt(lat, lng));
		return answer;
	}

	/** Whether a point lies in the service area. */
	private static boolean served(double lat, double lng) {
		return meters(new double[]{lat, lng}, new double[]{CITY_LAT, CITY_LNG}) <= AREA_KM * 1000;
	}

	private static Object findDrivers(StubServer.Request r) {
		double lat = d(r, "latitude", 0), lng = d(r, "longitude", 0);
		List<Object> regions = new ArrayList<>();
		List<Object> fares = new ArrayList<>();
		List<Object> drivers = new ArrayList<>();
		// a user's first ride has the welcome offer, until a ride with it ends
		List<Object> coupons = new ArrayList<>();
		boolean welcomeUsed = false;
		for (Map<String, Object> ride : endedRides(r.param("access_token", ""))) {
			welcomeUsed |= ((Double) ride.get("discount")) > 0;
		}
		if (!welcomeUsed) {
			long ends = WELCOME_ENDS.computeIfAbsent(r.param("access_token", ""), k -> System.currentTimeMillis() + 7 * 24 * 3600000L);
			coupons.add(map("coupon_id", WELCOME_COUPON, "account_id", WELCOME_COUPON, "title", "50% off your first ride", "description", "Up to 50 off one ride",
					"expiry_date", utc(ends), "autos", 1, "fresh", 0, "meals", 0, "grocery", 0, "menus", 0, "delivery_customer", 0, "pay", 0, "master_coupon", 0,
					"is_valid", 1, "coupon_card_type", 0, "is_selected", 0));
		}
		boolean city = served(lat, lng);
		if (!city && meters(new double[]{lat, lng}, new double[]{CITY_LAT, CITY_LNG}) <= OUTSTATION_KM * 1000) {
			return outstation(lat, lng);
		}
		for (Object[] reg : city ? REGIONS : new Object[0][]) {
			regions.add(map("region_id", reg[0], "region_name", reg[1], "vehicle_type", reg[2], "ride_type", 0, "operator_id", 1,
					"service_type", 0, "eta", "3", "payment_options", reg[6],
					"images", map("icon_url", imageBase + "vehicle-" + reg[0] + ".png"), "multiple_destinations_enabled", reg[2].equals(2) ? 1 : 0, "notes_enabled", 1));
			fares.add(map("vehicle_type", reg[2], "ride_type", 0, "fare_fixed", reg[3], "fare_per_km", reg[4],
					"fare_per_min", reg[5], "fare_threshold_distance", 0.0, "tax_percentage", 0.0));
		}
		for (Object[] driver : city ? NEARBY_DRIVERS : new Object[0][]) {
			Object[] reg = region(String.valueOf(driver[3]));
			drivers.add(map("user_id", driver[0], "user_name", driver[1], "phone_no", driver[2], "latitude", lat + 0.002, "longitude", lng + 0.002,
					"vehicle_type", reg[2], "region_ids", Arrays.asList(driver[3]), "payment_method", driver[4]));
		}
		Map<String, Object> answer = map("flag", ACTION_COMPLETE, "regions", regions, "fare_structure", fares, "drivers", drivers,
				"currency", "INR", "distance_unit", "km", "autos_coupons", coupons,
				"services", Arrays.asList(map("id", 1, "name", "On Demand", "type", "on_demand", "supported_ride_type", Arrays.asList(0, 2),
						"is_visible", 1, "schedule_available", 1)),
				"game_predict_url", "http://" + r.headers.get("host") + "/t20/predict?access_token=" + r.param("access_token", ""));
		answer.putAll(CoreEndpoints.offeringsAt(lat, lng)); // the offerings of the point come with it
		return answer;
	}

	private static final Map<String, List<Map<String, Object>>> SPLITS = new ConcurrentHashMap<>();
	/** The pushes this stand-in sent (the data of a push message), by the phone number (with its country code) they went to. */
	public static final Map<String, List<Map<String, String>>> PUSHES = new ConcurrentHashMap<>();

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
		String shared = String.valueOf(SESSION_IDS.incrementAndGet());
		list.add(map("phone_no", phone, "user_id", "u" + phone, "shared_engagement_id", shared,
				"engagement_id", engagement, "status", 0));
		CoreEndpoints.User inviter = CoreEndpoints.userByToken(r.param("access_token"));
		PUSHES.computeIfAbsent(phone, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(java.util.Collections.singletonMap("message",
				StubServer.json(map("flag", 112, "engagement_id", engagement, "shared_engagement_id", shared,
						"message", (inviter == null ? "A rider" : inviter.name) + " asks you to share the fare of ride " + engagement))));
		return map("flag", ACTION_COMPLETE, "message", "Invited " + phone);
	}

	/** An invited person's share changes state (status: 0 pending, 1 accepted, 2 rejected, ...). */
	private static Object splitFareAnswer(StubServer.Request r) {
		for (Map<String, Object> share : SPLITS.getOrDefault(r.param("engagement_id", ""), new ArrayList<>())) {
			if (String.valueOf(share.get("shared_engagement_id")).equals(r.param("shared_engagement_id"))) {
				share.put("status", Integer.parseInt(r.param("status", "0")));
				return map("flag", ACTION_COMPLETE, "message", "Share of " + share.get("phone_no") + " updated");
			}
		}
		return map("flag", ACTION_FAILED, "error", "No share " + r.param("shared_engagement_id", ""));
	}

	/** The fare card of the asked point: each vehicle with its fares. */
	private static Object fareDetails(StubServer.Request r) {
		if (!served(d(r, "latitude", 0), d(r, "longitude", 0))) {
			return map("flag", ACTION_FAILED, "error", "No rides are offered around " + r.param("latitude", "") + ", " + r.param("longitude", ""));
		}
		List<Object> data = new ArrayList<>();
		for (Object[] reg : REGIONS) {
			data.add(map("region_name", reg[1], "vehicle_name", reg[1], "fare", map("fare_fixed", reg[3], "fare_per_km", reg[4],
					"fare_per_min", reg[5], "fare_per_waiting_min", 0.5)));
		}
		return map("flag", ACTION_COMPLETE, "currency", "INR", "distance_unit", "km",
				"rate_card_info", "Fares within " + (int) AREA_KM + " km of the city centre", "data", data);
	}

	private static Object[] region(String id) {
		for (Object[] reg : REGIONS) {
			if (String.valueOf(reg[0]).equals(id)) {
				return reg;
			}
		}
		if (String.valueOf(OUTSTATION[0]).equals(id)) {
			return OUTSTATION;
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
		if (r.param("sub_region_id") != null) {
			return pendingRequest(r, token);
		}
		if (region(r.param("region_id", "")) == null) {
			return map("flag", ACTION_FAILED, "error", "Unknown region " + r.param("region_id"));
		}
		String pickupTime = r.param("pickup_time");
		if (pickupTime != null && !pickupTime.isEmpty()) {
			// a ride for later waits in the user's scheduled rides
			HistoryEndpoints.scheduledRides(token).add(map("pickup_id", String.valueOf(SESSION_IDS.incrementAndGet()),
					"pickup_location_address", r.param("pickup_location_address", ""), "drop_location_address", r.param("drop_location_address", ""),
					"latitude", r.param("latitude"), "longitude", r.param("longitude"),
					"op_drop_latitude", r.param("op_drop_latitude", ""), "op_drop_longitude", r.param("op_drop_longitude", ""),
					"pickup_time", pickupTime, "preferred_payment_mode", r.param("preferred_payment_mode", "1"),
					"customer_note", r.param("customer_note", ""), "vehicle_name", region(r.param("region_id"))[1],
					"region_id", Integer.parseInt(r.param("region_id")), "vehicle_type", region(r.param("region_id"))[2], "ride_type", 0, "status", 0, "modifiable", 1));
			return map("flag", ACTION_COMPLETE, "message", "Ride scheduled for " + pickupTime);
		}
		String session = String.valueOf(SESSION_IDS.incrementAndGet());
		SESSIONS.put(token, session);
		STATUS.put(token, 0);
		Map<String, Object> ride = new ConcurrentHashMap<>(map("region_id", r.param("region_id"),
				"pickup_address", r.param("pickup_location_address", ""), "drop_address", r.param("drop_location_address", ""),
				"latitude", d(r, "latitude", 0), "longitude", d(r, "longitude", 0),
				"payment_mode", Integer.parseInt(r.param("preferred_payment_mode", "1")), "customer_note", r.param("customer_note", ""),
				"driver", SESSION_IDS.get() % 2 == 0 ? "d1" : "d2"));
		if (String.valueOf(WELCOME_COUPON).equals(r.param("coupon_to_apply"))) {
			ride.put("coupon", WELCOME_COUPON);
		}
		if (r.param("tip_amount") != null) {
			ride.put("tip", d(r, "tip_amount", 0));
		}
		setDrop(ride, r);
		if ("1".equals(r.param("return_trip"))) {
			// there and back: the package of the round trip, twice the route
			ride.put("package_id", r.param("package_id", ""));
			ride.put("km", 2 * (Double) ride.get("km"));
		}
		RIDES.put(token, ride);
		return map("flag", ACTION_COMPLETE, "session_id", session, "message", "Ride requested for " + r.param("region_id", ""));
	}

	/**
	 * A request sent with the dispatcher off (RideRequestNoDispatch: sub_region_id, pickup_* and drop_*) is not
	 * dispatched: it waits in the user's pending rides (get_pending_rides) until a driver is assigned or it is deleted.
	 */
	private static Object pendingRequest(StubServer.Request r, String token) {
		Object[] reg = region(r.param("sub_region_id", ""));
		if (reg == null) {
			return map("flag", ACTION_FAILED, "error", "Unknown region " + r.param("sub_region_id"));
		}
		int id = SESSION_IDS.incrementAndGet();
		HistoryEndpoints.pendingRides(token).add(map("id", id,
				"pickup_latitude", d(r, "pickup_latitude", 0), "pickup_longitude", d(r, "pickup_longitude", 0),
				"pickup_address", r.param("pickup_address", ""), "pickup_time", r.param("pickup_time", ""),
				"drop_latitude", d(r, "drop_latitude", 0), "drop_longitude", d(r, "drop_longitude", 0),
				"drop_address", r.param("drop_address", ""),
				"payment_mode", Integer.parseInt(r.param("preferred_payment_mode", "1")), "customer_note", r.param("customer_note", ""),
				"region_name", reg[1], "ride_type", Integer.parseInt(r.param("ride_type", "0"))));
		return map("flag", ACTION_COMPLETE, "message", "Your request for a " + reg[1] + " from " + r.param("pickup_address", "")
				+ " is pending; a driver will be assigned to it");
	}

	/** The ride's drop and the length of its route through the stops sent with it. */
	private static void setDrop(Map<String, Object> ride, StubServer.Request r) {
		ride.put("drop_address", r.param("drop_location_address", String.valueOf(ride.get("drop_address"))));
		ride.put("drop_latitude", d(r, "op_drop_latitude", (Double) ride.getOrDefault("drop_latitude", ride.get("latitude"))));
		ride.put("drop_longitude", d(r, "op_drop_longitude", (Double) ride.getOrDefault("drop_longitude", ride.get("longitude"))));
		List<double[]> points = new ArrayList<>();
		points.add(new double[]{(Double) ride.get("latitude"), (Double) ride.get("longitude")});
		java.util.regex.Matcher stop = java.util.regex.Pattern.compile("\\{[^}]*\"latitude\":\"([-0-9.]+)\",\"longitude\":\"([-0-9.]+)\"")
				.matcher(r.param("multiple_destinations", ""));
		while (stop.find()) {
			points.add(new double[]{Double.parseDouble(stop.group(1)), Double.parseDouble(stop.group(2))});
		}
		points.add(new double[]{(Double) ride.get("drop_latitude"), (Double) ride.get("drop_longitude")});
		double m = 0;
		for (int i = 1; i < points.size(); i++) {
			m += meters(points.get(i - 1), points.get(i));
		}
		ride.put("km", Math.round(m / 100) / 10.0);
	}

	private static Object userStatus(StubServer.Request r) {
		return statusOf(r.param("access_token", ""));
	}

	/** What the server tells of each status (as its push would): 0 requested, 1 accepted, 2 arrived, 3 started, 4 ended. */
	private static final String[] STATUS_MESSAGES = {"Finding a driver for you", "%s accepted your ride", "%s has arrived",
			"Your ride has started", "Your ride has ended"};

	/** 1 while the user is on a trip (a ride requested, not yet ended), as the login answer's trip_status. */
	static int tripStatus(String accessToken) {
		Integer status = STATUS.get(accessToken);
		return status != null && status >= 0 && status < 4 ? 1 : 0;
	}

	/** The user's ride as it stands: the status answer, which the login answer carries too. */
	private static Map<String, Object> statusOf(String token) {
		Integer status = STATUS.get(token);
		if (status == null) {
			return map("flag", ACTION_COMPLETE, "status", -1);
		}
		Map<String, Object> ride = RIDES.getOrDefault(token, new ConcurrentHashMap<>());
		double[] at = driverAt(ride, status);
		Object[] reg = region(String.valueOf(ride.get("region_id")));
		Object[] driver = "d2".equals(ride.get("driver")) ? RIDE_DRIVERS[1] : RIDE_DRIVERS[0];
		// flag 1: the driver takes the fare online while the ride runs; paid online, the ride is paid that way;
		// the drivers carry the schedule of the T20 match on today
		Map<String, Object> driverInfo = map("id", driver[0], "name", driver[1], "phone_no", driver[2], "car_number", "XX 01 1234",
				"vehicle_name", reg == null ? "" : reg[1], "latitude", at[0], "longitude", at[1],
				"preferred_payment_mode", ride.getOrDefault("paid_mode", ride.getOrDefault("payment_mode", 1)), "flag", driver[3].equals(2) ? 1 : 0,
				"latest_fare", ride.containsKey("km") ? fareOf(ride) : 0.0,
				"schedule", map("match", "India vs Australia", "date", java.time.LocalDate.now().toString()));
		if (ride.containsKey("tip")) {
			driverInfo.put("tip_amount", ride.get("tip"));
		}
		if (ride.containsKey("accepted_at")) {
			driverInfo.put("cancellation_charges_time", utc((Long) ride.get("accepted_at") + FREE_CANCEL_MINUTES * 60000L));
		}
		Map<String, Object> answer = map("flag", ACTION_COMPLETE, "status", status, "session_id", SESSIONS.get(token),
				"message", status >= 0 ? String.format(STATUS_MESSAGES[status], driver[1]) : "",
				"engagement_id", status >= 1 ? engagementOf(token) : "", "currency", "INR", "cancellation_charges", 25, "split_fare_enabled", 1,
				"cancellation_charges_popup_text_line1", "Your driver is on the way for " + FREE_CANCEL_MINUTES + " minutes already.",
				"cancellation_charges_popup_text_line2", "Cancelling now costs {amount}.",
				"payment_options", reg == null || reg.length < 7 ? Arrays.asList(1) : reg[6], "driver_info", driverInfo);
		if (!"".equals(ride.getOrDefault("drop_address", ""))) {
			// the ride's drop, as requested or changed since
			answer.putAll(map("op_drop_latitude", ride.get("drop_latitude"), "op_drop_longitude", ride.get("drop_longitude"),
					"drop_location_address", ride.get("drop_address")));
		}
		return answer;
	}

	/** A call the user made to a nearby driver while the request waits for one, kept with the request's session. */
	private static Object logDriverCall(StubServer.Request r) {
		String token = r.param("access_token", "");
		String session = r.param("session_id", "");
		if (!session.equals(SESSIONS.get(token))) {
			return map("flag", ACTION_FAILED, "error", "No request " + session);
		}
		for (Object[] driver : NEARBY_DRIVERS) {
			if (String.valueOf(driver[0]).equals(r.param("driver_id"))) {
				DRIVER_CALLS.computeIfAbsent(token, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
						.add(map("driver_id", driver[0], "session_id", session));
				return map("flag", ACTION_COMPLETE, "message", "Call to " + driver[1] + " logged");
			}
		}
		return map("flag", ACTION_FAILED, "error", "No driver " + r.param("driver_id", ""));
	}

	/** The calls the user made to nearby drivers, oldest first. */
	public static List<Map<String, Object>> driverCalls(String accessToken) {
		return new ArrayList<>(DRIVER_CALLS.getOrDefault(accessToken, new ArrayList<>()));
	}

	private static String utc(long millis) {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		return format.format(new java.util.Date(millis));
	}

	/** The driver comes to the pickup (accepted: 200 m away), waits there, then drives to the drop. */
	private static double[] driverAt(Map<String, Object> ride, int status) {
		double lat = (Double) ride.getOrDefault("latitude", CITY_LAT), lng = (Double) ride.getOrDefault("longitude", CITY_LNG);
		if (status == 1) {
			return new double[]{lat + 0.002, lng + 0.002};
		} else if (status >= 3) {
			return new double[]{(Double) ride.getOrDefault("drop_latitude", lat), (Double) ride.getOrDefault("drop_longitude", lng)};
		}
		return new double[]{lat, lng};
	}

	/** The assigned driver's place, streamed a line at a time for the ride asked for (one line a fix, three fixes). */
	private static Object driverLocation(StubServer.Request r) {
		String engagementId = r.param("engagement_id", "");
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Map<String, Object>> e : RIDES.entrySet()) {
			if (engagementOf(e.getKey()).equals(engagementId)) {
				double[] at = driverAt(e.getValue(), STATUS.getOrDefault(e.getKey(), 0));
				for (int i = 0; i < 3; i++) {
					sb.append(StubServer.json(map("flag", ACTION_COMPLETE, "driver_id", e.getValue().get("driver"), "engagement_id", engagementId,
							"latitude", at[0] - (2 - i) * 0.0005, "longitude", at[1] - (2 - i) * 0.0005))).append('\n');
				}
				return sb.toString();
			}
		}
		return StubServer.json(map("flag", ACTION_FAILED, "error", "No ride " + engagementId)) + "\n";
	}

	/** Cancels the user's request or not yet started ride; past the free minutes it costs the charge. */
	private static Object cancelRide(StubServer.Request r) {
		String token = r.param("access_token", "");
		Integer status = STATUS.get(token);
		if (status == null || status >= 3) {
			return map("flag", ACTION_FAILED, "error", "No ride to cancel");
		}
		Map<String, Object> ride = RIDES.remove(token);
		STATUS.remove(token);
		boolean charged = ride != null && ride.containsKey("accepted_at")
				&& System.currentTimeMillis() > (Long) ride.get("accepted_at") + FREE_CANCEL_MINUTES * 60000L;
		return map("flag", 240, "message", "Ride cancelled" + (r.param("reasons", "").isEmpty() ? "" : ": " + r.param("reasons"))
				+ (charged ? ". A charge of INR 25 applies." : ""));
	}

	private static Map<String, Object> rideOf(String engagementId) {
		for (Map.Entry<String, Map<String, Object>> e : RIDES.entrySet()) {
			if (engagementOf(e.getKey()).equals(engagementId) && STATUS.containsKey(e.getKey())) {
				return e.getValue();
			}
		}
		return null;
	}

	private static Object addDropLocation(StubServer.Request r) {
		Map<String, Object> ride = rideOf(r.param("engagement_id", ""));
		if (ride == null) {
			return map("flag", ACTION_FAILED, "error", "No ride " + r.param("engagement_id", ""));
		}
		setDrop(ride, r);
		return map("flag", ACTION_COMPLETE, "message", "Drop changed to " + ride.get("drop_address"));
	}

	/** A tip for the running ride, or its removal (is_delete). */
	private static Object editTip(StubServer.Request r) {
		Map<String, Object> ride = rideOf(r.param("engagement_id", ""));
		if (ride == null) {
			return map("flag", ACTION_FAILED, "error", "No ride " + r.param("engagement_id", ""));
		}
		if ("1".equals(r.param("is_delete"))) {
			ride.remove("tip");
			return map("flag", ACTION_COMPLETE, "message", "Tip removed");
		}
		ride.put("tip", d(r, "tip_amount", 0));
		return map("flag", ACTION_COMPLETE, "message", "Tip of " + ride.get("tip") + " added");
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

	/** The drivers the user rated after a ride: type 1 preferred (rated 4 or 5), type 0 blocked (rated 1 or 2). */
	private static Object driverMapping(StubServer.Request r) {
		List<Object> data = new ArrayList<>();
		for (Map.Entry<String, Integer> rating : RATINGS.getOrDefault(r.param("access_token", ""), new ConcurrentHashMap<>()).entrySet()) {
			if (rating.getValue() >= 4 || rating.getValue() <= 2) {
				boolean one = "d1".equals(rating.getKey());
				data.add(map("user_id", 1, "driver_id", one ? 11 : 12, "type", rating.getValue() >= 4 ? 1 : 0,
						"driver_name", one ? "Driver One" : "Driver Two", "vehicle_type", 1, "avg_rating", rating.getValue()));
			}
		}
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

	/**
	 * Google's Directions API follows roads and returns one leg for each stretch between
	 * waypoints. This stub joins the origin, each "|"-separated waypoint and the destination with
	 * great-circle segments and answers a single leg for the whole path. It never reads a travel
	 * mode, avoid, traffic or alternatives parameter, so every request gets exactly one route.
	 */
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
		// Google's duration comes from road and traffic data. This stub assumes a steady 8 m/s, so
		// 10 km gives 1250 s, shown as "20 min" because of the whole-minute division.
		long duration = Math.round(meters / 8.0);
		Map<String, Object> leg = map("distance", map("value", distance, "text", String.format(Locale.ENGLISH, "%.1f km", meters / 1000)),
				"duration", map("value", duration, "text", (duration / 60) + " min"));
		Map<String, Object> route = map("overview_polyline", map("points", encode(points)), "legs", Arrays.asList(leg));
		return map("status", "OK", "routes", Arrays.asList(route));
	}

	/**
	 * Google's Geocoding API turns a coordinate into real addresses, several results each with
	 * many typed components. This stub reads only the latlng parameter and makes up one result
	 * named "Street at lat, lng" (four decimals), placed at exactly the asked point. Its single
	 * address component holds that whole text and is typed route.
	 */
	private static Object geocode(StubServer.Request r) {
		double[] p = latLng(r.param("latlng"));
		String address = String.format(Locale.ENGLISH, "Street at %.4f, %.4f", p[0], p[1]);
		Map<String, Object> result = map("formatted_address", address, "address_components",
				Arrays.asList(map("long_name", address, "types", Arrays.asList("route"))),
				"geometry", map("location", map("lat", p[0], "lng", p[1])));
		return map("status", "OK", "results", Arrays.asList(result));
	}

	/**
	 * Google's Place Autocomplete suggests real places that match the input near the given
	 * location. This stub always answers two predictions, the input with " 1" and " 2" appended,
	 * whatever else is sent. Their place ids are "place:" plus that text, which placeDetails below
	 * reads back.
	 */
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
		// Google's Place Details gives the place's real location. Here the location comes only
		// from the id's hash: the hash modulo 1000 moves it north and the next three digits move
		// it east. Each step is 1/20000 of a degree, so the point lands at most 0.04995 degrees
		// from 30.70, 76.70. For example, remainders 500 and 200 give 30.725, 76.71. The name is
		// the id with "place:" removed.
		int h = Math.abs(id.hashCode());
		double lat = 30.70 + (h % 1000) / 20000.0, lng = 76.70 + ((h / 1000) % 1000) / 20000.0;
		Map<String, Object> result = map("place_id", id, "name", id.replace("place:", ""),
				"geometry", map("location", map("lat", lat, "lng", lng)));
		return map("status", "OK", "results", Arrays.asList(result));
	}
}
