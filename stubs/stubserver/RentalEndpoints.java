/*
 * Stand-in for the app's rental server (ApiService2 through RestClient2): car rental. Hosts add cars step by step (upsert_vehicle_with_extras and the fare,
 * distance, delivery, addon and session upserts); a car whose host accepted the agreement is listed,
 * and guests find it (find_vehicles: within 50 km of the place searched, or anywhere before its host
 * set its place, and, when its host set a calendar, within one of its sessions), see it and its bill,
 * and request it (create_booking_request).
 * The request is the one the car's host sees (fetch_booking_requests) and accepts or rejects
 * (update_booking_request_status); the guest then pays, starts and ends the ride. Rental calls send
 * JSON bodies; the answers are built from them and from what earlier calls stored, kept in memory.
 * Payments answer unpaid unless a test calls answerNextPaymentPaidForTest().
 *
 * Flags as in /work/parts/flags.md: 200 ACTION_COMPLETE, 201 ACTION_FAILED.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static stubserver.StubServer.map;

/**
 * Serves the car rental calls from static in-memory maps of vehicles and bookings, which every
 * handler and test helper reads and changes, so state carries over between calls and tests until
 * the process ends. Vehicle, engagement, image and session ids come from separate counters that
 * only grow. Each handler reads its fields out of the raw body text with regular expressions, not
 * a JSON parser, and finds the caller by access_token. A booking's engagement_status moves only
 * along the steps the handlers allow: requested, then accepted or rejected by its host, then paid,
 * ride started and ride ended by its guest.
 */
public final class RentalEndpoints {

    static final int ACTION_COMPLETE = 200;
    static final int ACTION_FAILED = 201;

    /** Engagement statuses as the app's P2PStatuses.EngagementStatus numbers them. */
    static final int REQUESTED = 1, REJECTED = 3, ACCEPTED = 5, PAID = 8, RIDE_STARTED = 9, RIDE_ENDED = 10;

    /** Vehicle features a host can choose from. */
    private static final Object[][] FEATURES = {{1, "Air conditioning"}, {2, "GPS"}, {3, "Bluetooth"}, {4, "Child seat"}};

    /** The trip lengths a host gives discounts for, by duration_id, as the app's price screen lists them: days and name. */
    private static final Map<Integer, Object[]> DURATIONS = Map.of(1, new Object[] {1, "1 day"}, 2, new Object[] {3, "3 days"},
            3, new Object[] {7, "1 week"});

    /** Makes and their models a host can choose from. */
    private static final String[][] MAKES = {{"Hyundai", "i20", "Creta"}, {"Maruti", "Swift", "Dzire"}, {"Toyota", "Innova", "Corolla"}};

    /** Fields a host's upserts store on a vehicle, as sent. */
    private static final String[] TEXT_FIELDS = {"brand", "model_name", "vehicle_category", "color", "fuel_type", "transmission_type",
            "vehicle_year", "location_address", "vehicle_detailed_description", "vehicle_details", "vehicle_instructions",
            "damage_description", "vehicle_number"};
    /** The delivery radius and its base and per-km price, as the host typed them. */
    private static final String[] DELIVERY_FIELDS = {"delivery_radius", "base_delivery_charges", "per_km_delivery_charges"};
    private static final String[] NUMBER_FIELDS = {"no_of_seats", "location_latitude", "location_longitude", "base_fare",
            "security_deposit", "threshold_distance", "per_unit_distance_charges", "min_acceptable_trip_duration",
            "max_acceptable_trip_duration", "advance_notice_duration", "is_agreement_policy_accepted"};

    /** Vehicles by id: owner's token, what the host sent, listing state. */
    private static final Map<Integer, Map<String, Object>> VEHICLES = new ConcurrentHashMap<>();
    /** Booking requests by engagement id. */
    private static final Map<Integer, Map<String, Object>> BOOKINGS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(700);
    private static final AtomicInteger ENGAGEMENTS = new AtomicInteger(5000);
    private static final AtomicInteger IMAGES = new AtomicInteger();
    private static final AtomicInteger SESSIONS = new AtomicInteger();
    /** Guests find the cars kept within this distance of the place they search at. */
    private static final double SEARCH_KM = 50;
    private static final AtomicBoolean NEXT_PAYMENT_PAID = new AtomicBoolean();

    private RentalEndpoints() {
    }

    public static void register(StubServer server) {
        server.on("/v2/car_rental/fetch_vehicle_feature_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] f : FEATURES) {
                list.add(map("feature_id", f[0], "name", f[1], "image", "", "is_selected", false));
            }
            return map("flag", ACTION_COMPLETE, "message", "Features", "data", list);
        });
        server.on("/get_vehicle_make_details", r -> {
            Map<String, Object> makes = new java.util.LinkedHashMap<>();
            int id = 0;
            for (String[] make : MAKES) {
                List<Object> models = new ArrayList<>();
                for (int i = 1; i < make.length; i++) {
                    models.add(map("model_id", ++id, "model_name", make[i]));
                }
                makes.put(make[0], models);
            }
            return map("flag", ACTION_COMPLETE, "message", "Makes", "data", makes);
        });
        server.on("/v2/car_rental/upsert_vehicle_with_extras", RentalEndpoints::upsertVehicle);
        server.on("/v2/car_rental/upsert_vehicle_sessions", RentalEndpoints::upsertSessions);
        server.on("/v2/car_rental/upsert_vehicle_fare_and_discounts", r -> store(r, "duration_based_discounts", discounts(r.body)));
        server.on("/v2/car_rental/upsert_vehicle_distance_fare", r -> {
            Map<String, Object> v = ownVehicle(r);
            if (v != null) { // the fare is what is sent: no threshold_distance (the limit off) is no limit
                v.remove("threshold_distance");
                v.remove("per_unit_distance_charges");
            }
            return store(r, "distance_unit", intOf(r.body, "distance_unit"));
        });
        server.on("/v2/car_rental/upsert_vehicle_delivery_locations", r -> {
            Map<String, Object> v = ownVehicle(r);
            if (v != null) {
                for (String key : DELIVERY_FIELDS) {
                    String value = strOf(r.body, key);
                    v.put(key, value == null ? "" : value);
                }
            }
            return store(r, "delivery_locations", deliveryLocations(r.body));
        });
        server.on("/v2/car_rental/upsert_vehicle_addons", r -> store(r, "addons", addons(r.body)));
        server.on("/v2/car_rental/fetch_user_vehicle_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : VEHICLES.values()) {
                if (token(r).equals(v.get("owner"))) {
                    list.add(map("vehicle_id", v.get("vehicle_id"), "brand", v.get("brand"), "model_name", v.get("model_name"),
                            "vehicle_image", firstImage(v), "verification_status", v.get("verification_status"),
                            "listing_status", v.get("listing_status")));
                }
            }
            return map("flag", ACTION_COMPLETE, "message", "Vehicles", "data", list);
        });
        server.on("/v2/car_rental/update_vehicle_listing_status", r -> {
            Map<String, Object> v = ownVehicle(r);
            if (v == null) {
                return map("flag", ACTION_FAILED, "message", "Not your vehicle");
            }
            v.put("listing_status", intOf(r.body, "listing_status"));
            return map("flag", ACTION_COMPLETE, "message", "Listing updated");
        });
        server.on("/v2/car_rental/show_vehicle_details", r -> {
            Map<String, Object> v = ownVehicle(r);
            return v == null ? map("flag", ACTION_FAILED, "message", "Not your vehicle")
                    : map("flag", ACTION_COMPLETE, "message", "Vehicle", "data", vehicleData(v));
        });
        server.on("/v2/car_rental/find_vehicles", RentalEndpoints::findVehicles);
        server.on("/v2/car_rental/show_vehicle_details_for_customer", r -> {
            Map<String, Object> v = VEHICLES.get(intOr(r.body, "vehicle_id", -1));
            return v == null ? map("flag", ACTION_FAILED, "message", "Vehicle not found")
                    : map("flag", ACTION_COMPLETE, "message", "Vehicle", "data", vehicleData(v));
        });
        server.on("/v2/car_rental/get_bill_breakdown", r -> {
            Map<String, Object> v = VEHICLES.get(intOr(r.body, "vehicle_id", -1));
            return v == null ? map("flag", ACTION_FAILED, "message", "Vehicle not found")
                    : map("flag", ACTION_COMPLETE, "message", "Bill", "data", bill(v, r.body));
        });
        server.on("/v2/car_rental/create_booking_request", RentalEndpoints::createBooking);
        server.on("/v2/car_rental/fetch_customer_bookings", r -> bookingsOf(r, "guest"));
        server.on("/v2/car_rental/fetch_booking_requests", r -> bookingsOf(r, "host"));
        server.on("/v2/car_rental/show_booking_details_for_customer", r -> booking(r, "guest"));
        server.on("/v2/car_rental/show_booking_request_details", r -> booking(r, "host"));
        server.on("/v2/car_rental/update_booking_request_status", r -> {
            Map<String, Object> b = bookingOf(r, "host");
            Integer status = intOf(r.body, "status");
            if (b == null || !Integer.valueOf(REQUESTED).equals(b.get("engagement_status")) || status == null
                    || (status != ACCEPTED && status != REJECTED)) {
                return map("flag", ACTION_FAILED, "message", "The request cannot be answered");
            }
            b.put("engagement_status", status);
            return map("flag", ACTION_COMPLETE, "message", status == ACCEPTED ? "Request accepted" : "Request rejected");
        });
        server.on("/v2/car_rental/enable_disable_force_start", r -> {
            Map<String, Object> b = bookingOf(r, "host");
            if (b == null) {
                return map("flag", ACTION_FAILED, "message", "Booking not found");
            }
            b.put("force_start_trip", intOf(r.body, "force_start_trip"));
            return map("flag", ACTION_COMPLETE, "message", "Saved");
        });
        server.on("/v2/car_rental/cancel_booking", r -> {
            Map<String, Object> b = bookingOf(r, "guest");
            Object status = b == null ? null : b.get("engagement_status");
            if (Integer.valueOf(REQUESTED).equals(status)) {
                b.put("engagement_status", 4);
            } else if (Integer.valueOf(ACCEPTED).equals(status) || Integer.valueOf(PAID).equals(status)) {
                b.put("engagement_status", 7);
            } else {
                return map("flag", ACTION_FAILED, "message", "The booking cannot be cancelled now");
            }
            return map("flag", ACTION_COMPLETE, "message", "Booking cancelled");
        });
        server.on("/v2/car_rental/initiate_payment", RentalEndpoints::pay);
        server.on("/v2/car_rental/process_payment_and_vehicle_booking", RentalEndpoints::pay);
        server.on("/v2/car_rental/can_start_ride", r -> {
            Map<String, Object> b = bookingOf(r, "guest");
            boolean paid = b != null && Integer.valueOf(PAID).equals(b.get("engagement_status"));
            return paid ? map("flag", ACTION_COMPLETE, "message", "The ride can start")
                    : map("flag", ACTION_FAILED, "message", "The booking is not paid");
        });
        server.on("/v2/car_rental/start_ride", r -> move(r, PAID, RIDE_STARTED, "Ride started"));
        server.on("/v2/car_rental/end_ride", r -> move(r, RIDE_STARTED, RIDE_ENDED, "Ride ended"));
        server.on("/v2/car_rental/rate_vehicle", r -> rate(r, "guest", "vehicle_rating"));
        server.on("/v2/car_rental/rate_customer", r -> rate(r, "host", "customer_rating"));
        server.on("/v2/car_rental/upload_image", r -> map("flag", ACTION_COMPLETE, "message", "Uploaded", "data",
                map("link", System.getProperty(StubServer.SETTING) + "/rental/images/" + IMAGES.incrementAndGet() + ".jpg")));
        server.on("/v2/car_rental/get_nearest_delivery_location", RentalEndpoints::nearestDelivery);
    }

    /** Test access: the next payment a guest starts answers paid. */
    public static void answerNextPaymentPaidForTest() {
        NEXT_PAYMENT_PAID.set(true);
    }

    /** Test access: what the host sent for a vehicle. */
    public static Map<String, Object> vehicle(int vehicleId) {
        return VEHICLES.get(vehicleId);
    }

    /**
     * Server state: a car listed by the host of that token, as a host who went through the steps
     * would have left it (name, price per day, place (null: its Location step not done), a photo, no distance limit, a mandatory
     * child seat at 150 a day, 15 % off a trip of a week, free
     * from..until as its calendar holds it, yyyy-MM-dd HH:mm); returns its id.
     */
    public static int listedCar(String hostToken, String brand, String model, double farePerDay, Double latitude, Double longitude,
                                String freeFrom, String freeUntil) {
        int id = IDS.incrementAndGet();
        Map<String, Object> v = new ConcurrentHashMap<>();
        v.put("vehicle_id", id);
        v.put("owner", hostToken);
        v.put("brand", brand);
        v.put("model_name", model);
        v.put("base_fare", farePerDay);
        if (latitude != null) {
            v.put("location_latitude", latitude);
            v.put("location_longitude", longitude);
            v.put("location_address", "Host's parking");
        }
        v.put("vehicle_number", "PB10 " + id);
        v.put("listing_status", 1);
        v.put("verification_status", 1);
        v.put("distance_unit", 1); // its Distance step saved with the limit off
        v.put("addons", addons("{\"addons\":[{\"addon_name\":\"Child seat\",\"addon_cost\":150,\"cost_type\":2,\"is_mandatory\":1}]}"));
        v.put("duration_based_discounts", discounts("{\"duration_based_discounts\":[{\"duration_id\":3,\"discount\":15,\"discount_type\":1}]}"));
        v.put("images", new ArrayList<>(Arrays.asList(System.getProperty(StubServer.SETTING) + "/rental/images/" + IMAGES.incrementAndGet() + ".jpg")));
        v.put("sessions", new ArrayList<>(Arrays.asList(map("session_id", SESSIONS.incrementAndGet(), "start_time", freeFrom, "end_time", freeUntil))));
        VEHICLES.put(id, v);
        return id;
    }

    /** Server state: a guest's request for a car, as the guest's app would have made it; returns its engagement id. */
    public static int requestedBooking(String guestToken, int vehicleId, String start, String end) {
        Map<String, Object> v = VEHICLES.get(vehicleId);
        int id = ENGAGEMENTS.incrementAndGet();
        Map<String, Object> b = new ConcurrentHashMap<>();
        b.put("engagement_id", id);
        b.put("vehicle_id", vehicleId);
        b.put("guest", guestToken);
        b.put("host", v.get("owner"));
        b.put("start", start);
        b.put("end", end);
        b.put("pickup_address", "");
        b.put("engagement_status", REQUESTED);
        b.put("fare", bill(v, "{\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\"}"));
        BOOKINGS.put(id, b);
        return id;
    }

    /** Server state: the car's host answered the request (accepted or not), as the host's app would. */
    public static void hostAnswers(int engagementId, boolean accepted) {
        BOOKINGS.get(engagementId).put("engagement_status", accepted ? ACCEPTED : REJECTED);
    }

    /** Test access: the engagement ids of the bookings of a car, oldest first. */
    public static List<Integer> bookingsOfCar(int vehicleId) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> b : BOOKINGS.values()) {
            if (Integer.valueOf(vehicleId).equals(b.get("vehicle_id"))) {
                ids.add((Integer) b.get("engagement_id"));
            }
        }
        java.util.Collections.sort(ids);
        return ids;
    }

    /** Test access: the ids of the cars the user of that token added, oldest first. */
    public static List<Integer> vehiclesOf(String ownerToken) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> v : VEHICLES.values()) {
            if (ownerToken.equals(v.get("owner"))) {
                ids.add((Integer) v.get("vehicle_id"));
            }
        }
        java.util.Collections.sort(ids);
        return ids;
    }

    /** Test access: a booking's status number. */
    public static int statusOf(int engagementId) {
        return (Integer) BOOKINGS.get(engagementId).get("engagement_status");
    }

    private static Object upsertVehicle(StubServer.Request r) {
        Integer id = intOf(r.body, "vehicle_id");
        Map<String, Object> v;
        if (id == null) {
            id = IDS.incrementAndGet();
            v = new ConcurrentHashMap<>();
            v.put("vehicle_id", id);
            v.put("owner", token(r));
            v.put("listing_status", 0);
            v.put("verification_status", 0);
            VEHICLES.put(id, v);
        } else {
            v = VEHICLES.get(id);
            if (v == null || !token(r).equals(v.get("owner"))) {
                return map("flag", ACTION_FAILED, "message", "Not your vehicle");
            }
        }
        for (String key : TEXT_FIELDS) {
            String value = strOf(r.body, key);
            if (value != null) {
                v.put(key, value);
            }
        }
        for (String key : NUMBER_FIELDS) {
            Double value = doubleOf(r.body, key);
            if (value != null) {
                v.put(key, value);
            }
        }
        String features = arrayOf(r.body, "selected_feature_ids");
        if (features != null) {
            v.put("selected_feature_ids", features);
        }
        String images = arrayOf(r.body, "multiple_vehicle_images");
        if (images != null) {
            v.put("images", stringsOf(images));
        }
        if (Double.valueOf(1).equals(v.get("is_agreement_policy_accepted"))) {
            v.put("listing_status", 1);
            v.put("verification_status", 1);
        }
        return map("flag", ACTION_COMPLETE, "message", "Vehicle updated", "data", map("vehicle_id", id));
    }

    /** Stores one field on the caller's own vehicle. */
    private static Object store(StubServer.Request r, String key, Object value) {
        Map<String, Object> v = ownVehicle(r);
        if (v == null) {
            return map("flag", ACTION_FAILED, "message", "vehicle_id missing or not yours");
        }
        if (value != null) {
            v.put(key, value);
        }
        for (String field : NUMBER_FIELDS) {
            Double number = doubleOf(r.body, field);
            if (number != null) {
                v.put(field, number);
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "Saved");
    }

    /**
     * The times a host's car is free, as the calendar sends them: each needs a start and a later
     * end; one with a session_id replaces that one, the others are added.
     */
    private static Object upsertSessions(StubServer.Request r) {
        Map<String, Object> v = ownVehicle(r);
        if (v == null) {
            return map("flag", ACTION_FAILED, "message", "vehicle_id missing or not yours");
        }
        List<Object> sessions = new ArrayList<>((List<?>) v.getOrDefault("sessions", new ArrayList<>()));
        for (String session : objectsOf(r.body, "sessions")) {
            String start = strOf(session, "start_time");
            String end = strOf(session, "end_time");
            if (start == null || end == null || start.isEmpty() || end.compareTo(start) <= 0) {
                return map("flag", ACTION_FAILED, "message", "Choose when the car is free: a start and a later end");
            }
            Integer id = intOf(session, "session_id");
            sessions.removeIf(o -> id != null && id.equals(((Map<?, ?>) o).get("session_id")));
            sessions.add(map("session_id", id != null ? id : SESSIONS.incrementAndGet(), "start_time", start, "end_time", end));
        }
        v.put("sessions", sessions);
        return map("flag", ACTION_COMPLETE, "message", "Saved");
    }

    /** A car with no calendar is free at any time; one with a calendar only within one of its sessions. */
    private static boolean freeBetween(Map<String, Object> v, String start, String end) {
        List<?> sessions = (List<?>) v.getOrDefault("sessions", new ArrayList<>());
        for (Object o : sessions) {
            Map<?, ?> session = (Map<?, ?>) o;
            if (start != null && end != null && start.compareTo((String) session.get("start_time")) >= 0
                    && end.compareTo((String) session.get("end_time")) <= 0) {
                return true;
            }
        }
        return sessions.isEmpty();
    }

    private static Object findVehicles(StubServer.Request r) {
        double lat = doubleOr(r.body, "latitude", 0);
        double lng = doubleOr(r.body, "longitude", 0);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> v : VEHICLES.values()) {
            if (Integer.valueOf(1).equals(v.get("listing_status")) && !token(r).equals(v.get("owner"))
                    && distanceKm(lat, lng, v) <= SEARCH_KM && freeBetween(v, strOf(r.body, "start_time"), strOf(r.body, "end_time"))) {
                list.add(map("vehicle_id", v.get("vehicle_id"), "brand", v.get("brand"), "model_name", v.get("model_name"),
                        "base_fare", v.getOrDefault("base_fare", 0.0), "pricing_model", 2, "fuel_type", v.get("fuel_type"),
                        "transmission_type", v.get("transmission_type"), "no_of_seats", number(v, "no_of_seats"),
                        "distance", distanceKm(lat, lng, v), "rating", v.getOrDefault("vehicle_rating", 0.0),
                        "image", firstImage(v), "multiple_vehicle_images", v.getOrDefault("images", new ArrayList<>())));
            }
        }
        return map("flag", ACTION_COMPLETE, "message", list.isEmpty() ? "No cars free" : "Cars", "data", list);
    }

    private static Object createBooking(StubServer.Request r) {
        Map<String, Object> v = VEHICLES.get(intOr(r.body, "vehicle_id", -1));
        String start = strOf(r.body, "start_time");
        String end = strOf(r.body, "end_time");
        if (v == null || !Integer.valueOf(1).equals(v.get("listing_status")) || start == null || end == null || end.compareTo(start) <= 0) {
            return map("flag", ACTION_FAILED, "message", "The car cannot be booked for these dates");
        }
        int id = requestedBooking(token(r), (Integer) v.get("vehicle_id"), start, end);
        Map<String, Object> b = BOOKINGS.get(id);
        b.put("pickup_address", String.valueOf(strOf(r.body, "pickup_address")));
        b.put("fare", bill(v, r.body));
        Map<?, ?> fare = (Map<?, ?>) b.get("fare");
        return map("flag", ACTION_COMPLETE, "message", "Request sent to the host", "data",
                map("engagement_id", id, "fare", map("total_fare", fare.get("total_fare"), "vehicle_fare", fare.get("vehicle_fare"))));
    }

    /** The caller's bookings as guest or, for "host", the requests for the caller's cars; history 1 lists finished ones. */
    private static Object bookingsOf(StubServer.Request r, String side) {
        boolean history = intOr(r.body, "history", 0) == 1;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : BOOKINGS.values()) {
            int status = (Integer) b.get("engagement_status");
            boolean finished = status == REJECTED || status == RIDE_ENDED || status == 0 || status == 4 || status == 6 || status == 7 || status == 11;
            if (token(r).equals(b.get(side)) && finished == history) {
                list.add(bookingData(b));
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "Bookings", "data", list);
    }

    private static Object booking(StubServer.Request r, String side) {
        Map<String, Object> b = bookingOf(r, side);
        return b == null ? map("flag", ACTION_FAILED, "message", "Booking not found")
                : map("flag", ACTION_COMPLETE, "message", "Booking", "data", bookingData(b));
    }

    private static Object pay(StubServer.Request r) {
        Map<String, Object> b = bookingOf(r, "guest");
        if (b == null || !Integer.valueOf(ACCEPTED).equals(b.get("engagement_status"))) {
            return map("flag", ACTION_FAILED, "message", "The booking cannot be paid now");
        }
        if (NEXT_PAYMENT_PAID.getAndSet(false)) {
            b.put("engagement_status", PAID);
            return map("flag", ACTION_COMPLETE, "message", "Payment completed");
        }
        return map("flag", ACTION_FAILED, "message", "Payment not completed");
    }

    private static Object move(StubServer.Request r, int from, int to, String done) {
        Map<String, Object> b = bookingOf(r, "guest");
        if (b == null || !Integer.valueOf(from).equals(b.get("engagement_status"))) {
            return map("flag", ACTION_FAILED, "message", "Not possible for this booking now");
        }
        b.put("engagement_status", to);
        return map("flag", ACTION_COMPLETE, "message", done);
    }

    private static Object rate(StubServer.Request r, String side, String key) {
        Map<String, Object> b = bookingOf(r, side);
        Integer rating = intOf(r.body, "rating");
        if (b == null || rating == null || !Integer.valueOf(RIDE_ENDED).equals(b.get("engagement_status"))) {
            return map("flag", ACTION_FAILED, "message", "Only an ended trip can be rated");
        }
        b.put(key, rating.doubleValue());
        if (key.equals("vehicle_rating")) {
            VEHICLES.get((Integer) b.get("vehicle_id")).put("vehicle_rating", rating.doubleValue());
        }
        return map("flag", ACTION_COMPLETE, "message", "Thank you for rating");
    }

    /** The nearest of the vehicle's delivery places to the place asked for; a vehicle saved with no delivery places is not delivered. */
    private static Object nearestDelivery(StubServer.Request r) {
        Double lat = doubleOf(r.body, "requested_delivery_latitude");
        Double lng = doubleOf(r.body, "requested_delivery_longitude");
        Map<String, Object> v = VEHICLES.get(intOr(r.body, "vehicle_id", -1));
        List<?> places = v == null ? new ArrayList<>() : (List<?>) v.getOrDefault("delivery_locations", new ArrayList<>());
        if (v != null && places.isEmpty()) {
            return map("flag", ACTION_FAILED, "message", "The host does not deliver this car");
        }
        if (lat == null || lng == null) {
            return map("flag", ACTION_FAILED, "message", "Delivery not possible at this location");
        }
        Map<?, ?> best = null;
        double bestKm = Double.MAX_VALUE;
        for (Object o : places) {
            Map<?, ?> place = (Map<?, ?>) o;
            double km = km(lat, lng, (Double) place.get("latitude"), (Double) place.get("longitude"));
            if (km < bestKm) {
                bestKm = km;
                best = place;
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "Delivery possible", "data", best != null ? best
                : map("delivery_location_id", 1, "address", "Hotspot near " + lat + "," + lng, "latitude", lat, "longitude", lng,
                "base_delivery_charges", 50.0));
    }

    private static Map<String, Object> vehicleData(Map<String, Object> v) {
        CoreEndpoints.User owner = CoreEndpoints.userByToken((String) v.get("owner"));
        List<Object> features = new ArrayList<>();
        String chosen = (String) v.getOrDefault("selected_feature_ids", "[]");
        for (Object[] f : FEATURES) {
            if (Arrays.asList(chosen.replaceAll("[\\[\\] ]", "").split(",")).contains(String.valueOf(f[0]))) {
                features.add(map("feature_id", f[0], "name", f[1], "image", ""));
            }
        }
        // none until the host saved the Distance step
        Map<String, Object> distanceFare = !v.containsKey("distance_unit") ? null : map("threshold_distance", number(v, "threshold_distance"),
                "per_unit_distance_charges", number(v, "per_unit_distance_charges"), "fare_type", 1, "distance_unit", 1);
        Map<String, Object> data = map("vehicle_id", v.get("vehicle_id"), "brand", v.get("brand"), "model_name", v.get("model_name"),
                "vehicle_number", v.getOrDefault("vehicle_number", ""), "listing_status", v.get("listing_status"),
                "location_address", v.getOrDefault("location_address", ""), "location_latitude", number(v, "location_latitude"),
                "location_longitude", number(v, "location_longitude"), "delivery_locations", v.getOrDefault("delivery_locations", new ArrayList<>()),
                "features", features, "owner_details", map("user_id", 0, "name", owner == null ? "" : owner.name),
                "vehicle_detailed_description", v.getOrDefault("vehicle_detailed_description", ""),
                "vehicle_details", v.getOrDefault("vehicle_details", ""), "vehicle_instructions", v.getOrDefault("vehicle_instructions", ""),
                "rating", v.getOrDefault("vehicle_rating", 0.0), "multiple_vehicle_images", v.getOrDefault("images", new ArrayList<>()),
                "distance_fare", distanceFare, "sessions", v.getOrDefault("sessions", new ArrayList<>()),
                "delivery_radius", v.getOrDefault("delivery_radius", ""), "base_delivery_charges", v.getOrDefault("base_delivery_charges", ""),
                "per_km_delivery_charges", v.getOrDefault("per_km_delivery_charges", ""),
                "fare_settings", map("pricing_model", 2, "base_fare", number(v, "base_fare"), "security_deposit", number(v, "security_deposit"),
                        "pre_advance_booking_charges", 0.0, "distance_fare", distanceFare),
                "duration_based_discounts", v.getOrDefault("duration_based_discounts", new ArrayList<>()),
                "addons", v.getOrDefault("addons", new ArrayList<>()));
        return data;
    }

    /**
     * The bill of renting the car for the body's dates: base fare a day less the host's discount for
     * the longest of the trip lengths (DURATIONS) the trip reaches, each mandatory extra (per day or
     * per trip), the deposit and any delivery.
     */
    private static Map<String, Object> bill(Map<String, Object> v, String body) {
        long hours = hoursBetween(strOf(body, "start_time"), strOf(body, "end_time"));
        long days = Math.max(1, (hours + 23) / 24);
        double vehicleFare = days * number(v, "base_fare");
        Map<String, Object> discountInfo = null;
        for (Object o : (List<?>) v.getOrDefault("duration_based_discounts", new ArrayList<>())) {
            Map<?, ?> d = (Map<?, ?>) o;
            Object[] length = DURATIONS.get(d.get("duration_id"));
            if (length != null && days >= (Integer) length[0] && (discountInfo == null
                    || (Integer) length[0] > (Integer) DURATIONS.get(discountInfo.get("duration_id"))[0])) {
                discountInfo = map("duration_id", d.get("duration_id"), "ride_duration", length[1],
                        "discount", d.get("discount"), "discount_type", d.get("discount_type"));
            }
        }
        double discount = discountInfo == null ? 0 : Math.round(vehicleFare * (Double) discountInfo.get("discount")) / 100.0;
        double addonsCost = 0;
        for (Object o : (List<?>) v.getOrDefault("addons", new ArrayList<>())) {
            Map<?, ?> a = (Map<?, ?>) o;
            if (Integer.valueOf(1).equals(a.get("is_mandatory"))) {
                addonsCost += (Double) a.get("addon_cost") * (Integer.valueOf(1).equals(a.get("cost_type")) ? 1 : days);
            }
        }
        double deposit = number(v, "security_deposit");
        double delivery = 0;
        Integer place = intOf(body, "delivery_location_id");
        if (intOr(body, "is_pickup_delivery_selected", 0) == 1 && place != null) {
            for (Object o : (List<?>) v.getOrDefault("delivery_locations", new ArrayList<>())) {
                if (place.equals(((Map<?, ?>) o).get("delivery_location_id"))) {
                    delivery = (Double) ((Map<?, ?>) o).get("base_delivery_charges");
                }
            }
        }
        double subTotal = vehicleFare - discount + addonsCost + delivery;
        double tax = Math.round(subTotal * 0.05 * 100) / 100.0;
        return map("vehicle_fare", vehicleFare, "delivery_charges", delivery, "security_deposit", deposit, "addons_cost", addonsCost,
                "duration_based_discount", discount, "duration_based_discount_info", discountInfo, "booking_charges", 0.0, "tax", tax, "sub_total", subTotal,
                "total_fare", subTotal + tax + deposit, "distance_from_customer_location",
                distanceKm(doubleOr(body, "latitude", doubleOr(body, "pickup_latitude", 0)), doubleOr(body, "longitude", doubleOr(body, "pickup_longitude", 0)), v));
    }

    private static Map<String, Object> bookingData(Map<String, Object> b) {
        Map<String, Object> v = VEHICLES.get((Integer) b.get("vehicle_id"));
        CoreEndpoints.User guest = CoreEndpoints.userByToken((String) b.get("guest"));
        CoreEndpoints.User host = CoreEndpoints.userByToken((String) b.get("host"));
        return map("engagement_id", b.get("engagement_id"), "engagement_status", b.get("engagement_status"),
                "vehicle_id", b.get("vehicle_id"), "brand", v.get("brand"), "model_name", v.get("model_name"),
                "vehicle_number", v.getOrDefault("vehicle_number", ""), "vehicle_image", firstImage(v),
                "start_time", iso((String) b.get("start")), "end_time", iso((String) b.get("end")),
                "requested_start_time", b.get("start"), "requested_end_time", b.get("end"), "pickup_address", b.get("pickup_address"),
                "name", guest == null ? "" : guest.name, "phone_number", guest == null ? "" : guest.phoneNo,
                "user_name", host == null ? "" : host.name, "rating", v.getOrDefault("vehicle_rating", 0.0),
                "vehicle_rating", v.getOrDefault("vehicle_rating", 0.0), "customer_rating", b.getOrDefault("customer_rating", 0.0),
                "customer_completed_bookings", 0, "force_start_trip", b.getOrDefault("force_start_trip", 0),
                "vehicle_instructions", v.getOrDefault("vehicle_instructions", ""), "actual_fare_breakdown", b.get("fare"),
                "addons", v.getOrDefault("addons", new ArrayList<>()), "multiple_vehicle_images", v.getOrDefault("images", new ArrayList<>()));
    }

    private static Map<String, Object> bookingOf(StubServer.Request r, String side) {
        Map<String, Object> b = BOOKINGS.get(intOr(r.body, "engagement_id", -1));
        return b != null && token(r).equals(b.get(side)) ? b : null;
    }

    private static Map<String, Object> ownVehicle(StubServer.Request r) {
        Map<String, Object> v = VEHICLES.get(intOr(r.body, "vehicle_id", -1));
        return v != null && token(r).equals(v.get("owner")) ? v : null;
    }

    private static List<Object> deliveryLocations(String body) {
        List<Object> places = new ArrayList<>();
        for (String place : objectsOf(body, "delivery_locations")) {
            places.add(map("delivery_location_id", places.size() + 1, "address", strOf(place, "address"),
                    "latitude", doubleOr(place, "latitude", 0), "longitude", doubleOr(place, "longitude", 0),
                    "base_delivery_charges", doubleOr(place, "base_delivery_charges", 0)));
        }
        return places;
    }

    /** The extras a host offers with the car, numbered in the order sent. */
    private static List<Object> addons(String body) {
        List<Object> addons = new ArrayList<>();
        for (String a : objectsOf(body, "addons")) {
            addons.add(map("addon_id", addons.size() + 1, "addon_name", strOf(a, "addon_name"), "description", strOf(a, "description"),
                    "addon_cost", doubleOr(a, "addon_cost", 0), "cost_type", intOr(a, "cost_type", 1), "is_mandatory", intOr(a, "is_mandatory", 0)));
        }
        return addons;
    }

    /** The host's discounts by trip length, as sent. */
    private static List<Object> discounts(String body) {
        List<Object> discounts = new ArrayList<>();
        for (String d : objectsOf(body, "duration_based_discounts")) {
            discounts.add(map("duration_id", intOr(d, "duration_id", 0), "discount", doubleOr(d, "discount", 0),
                    "discount_type", intOr(d, "discount_type", 1)));
        }
        return discounts;
    }

    private static String token(StubServer.Request r) {
        return String.valueOf(strOf(r.body, "access_token"));
    }

    private static Object firstImage(Map<String, Object> v) {
        List<?> images = (List<?>) v.getOrDefault("images", new ArrayList<>());
        return images.isEmpty() ? "" : images.get(0);
    }

    private static double number(Map<String, Object> v, String key) {
        Object value = v.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** Km from the place to the car; a car whose host has not set its place (the Location step) is taken to be there. */
    private static double distanceKm(double lat, double lng, Map<String, Object> v) {
        if (!v.containsKey("location_latitude")) {
            return 0;
        }
        return Math.round(km(lat, lng, number(v, "location_latitude"), number(v, "location_longitude")) * 100) / 100.0;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static long hoursBetween(String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return (f.parse(end).getTime() - f.parse(start).getTime()) / 3_600_000L;
        } catch (Exception e) {
            return 0;
        }
    }

    /** yyyy-MM-dd HH:mm as the ISO time the booking lists carry. */
    private static String iso(String dateTime) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(dateTime);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.format(d);
        } catch (Exception e) {
            return dateTime;
        }
    }

    static Integer intOf(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?\\d+)").matcher(json == null ? "" : json);
        return m.find() ? Integer.valueOf(m.group(1)) : null;
    }

    private static int intOr(String json, String key, int fallback) {
        Integer value = intOf(json, key);
        return value == null ? fallback : value;
    }

    static Double doubleOf(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?[\\d.]+)").matcher(json == null ? "" : json);
        return m.find() ? Double.valueOf(m.group(1)) : null;
    }

    private static double doubleOr(String json, String key, double fallback) {
        Double value = doubleOf(json, key);
        return value == null ? fallback : value;
    }

    static String strOf(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json == null ? "" : json);
        return m.find() ? m.group(1).replace("\\/", "/").replace("\\\"", "\"").replace("\\n", "\n") : null;
    }

    static String arrayOf(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\[[^\\]]*\\])").matcher(json == null ? "" : json);
        return m.find() ? m.group(1) : null;
    }

    /** Each flat object of the body's array under key, as its own JSON text; none when the key is absent. */
    private static List<String> objectsOf(String json, String key) {
        List<String> objects = new ArrayList<>();
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\[(?:\\{[^{}]*\\},?)*\\])").matcher(json == null ? "" : json);
        Matcher each = Pattern.compile("\\{[^{}]*\\}").matcher(m.find() ? m.group(1) : "");
        while (each.find()) {
            objects.add(each.group());
        }
        return objects;
    }

    private static List<Object> stringsOf(String array) {
        List<Object> values = new ArrayList<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(array);
        while (m.find()) {
            values.add(m.group(1).replace("\\/", "/"));
        }
        return values;
    }
}
