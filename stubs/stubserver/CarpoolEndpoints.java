/*
 * Stands in for the carpool server (the app's CarPoolApis paths under cp/, and the ApiName calls
 * cp/passenger_history and cp/fetch_scheduled_rides): keeps the rides drivers offered (sessions)
 * and each passenger's engagement on them, per user (access token), and answers every call from
 * that state. A rider's search lists the other drivers' scheduled rides (the stand-in's driver
 * Ravi offers one); booking asks the driver (REQUESTED), who accepts, starts, picks up (the OTP is
 * the engagement id), drops and ends. Each change the server would push to the passenger is kept
 * in PUSHES (the data of a push message) under the passenger's token. Rides, ratings, recurring
 * copies, reschedules, incident reports and vehicle preferences are stored and read back; the
 * carpool rows of the history (get_recent_rides) come from historyRows.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.StubServer.map;

/**
 * Every handler reads and writes the same static maps, so rides, engagements, pushes and profiles
 * persist across calls and across servers until the process ends. Ride and engagement ids come
 * from one shared counter, so the first new one is 701, while the seeded ride keeps id 11. Image
 * links only carry the server's address once register has run. Each handler reads its fields
 * through body, which takes a JSON object body or else the form parameters, and converts the
 * values with num, dbl and str.
 */
public final class CarpoolEndpoints {

    private static final int OK = 200, FAILED = 201;
    /** Ride (session) statuses as DriverCarPoolStatus, passenger statuses as CustomerCarPoolStatus. */
    public static final int RIDE_SCHEDULED = 0, RIDE_STARTED = 1, RIDE_ENDED = 2, RIDE_CANCELLED = 3;
    public static final int P_REQUESTED = 0, P_STARTED = 1, P_ENDED = 2, P_REJECTED = 3, P_ACCEPTED = 4, P_UNLINKED = 5,
            P_CANCELLED = 6;
    /** PushFlags.CP_RIDE_STATUS: a passenger's carpool engagement changed. */
    private static final int PUSH_CP_RIDE_STATUS = 111;
    private static final double FARE_PER_SEAT = 50, FARE_PER_KM = 10;
    /** The stand-in's other users: Ravi drives the ride riders find, Asha asks for seats on offered rides. */
    public static final String RAVI = "cp-driver-ravi", ASHA = "cp-rider-asha";

    /** A ride a driver offered. */
    static final class Ride {
        final int sessionId;
        final String driverToken;
        final Map<String, Object> start, end;
        volatile String tripTime;
        final int seats;
        volatile int status = RIDE_SCHEDULED;
        volatile Object driverLocation;

        Ride(int sessionId, String driverToken, Map<String, Object> start, Map<String, Object> end, String tripTime, int seats) {
            this.sessionId = sessionId;
            this.driverToken = driverToken;
            this.start = start;
            this.end = end;
            this.tripTime = tripTime;
            this.seats = seats;
        }
    }

    /** A passenger's seats on a ride. */
    static final class Engagement {
        final int id;
        final Ride ride;
        final String passengerToken;
        final Object pickup, drop;
        final int seats;
        final double fare;
        volatile int status = P_REQUESTED;
        /** The passenger's rating of the driver, and the driver's of the passenger (0 = none). */
        volatile double driverRated, passengerRated;

        Engagement(int id, Ride ride, String passengerToken, Object pickup, Object drop, int seats) {
            this.id = id;
            this.ride = ride;
            this.passengerToken = passengerToken;
            this.pickup = pickup;
            this.drop = drop;
            this.seats = seats;
            this.fare = fare(pickup, drop, seats);
        }
    }

    private static final AtomicInteger IDS = new AtomicInteger(700);
    private static final Map<Integer, Ride> RIDES = new ConcurrentHashMap<>();
    private static final Map<Integer, Engagement> ENGAGEMENTS = new ConcurrentHashMap<>();
    /** Push data sent to each user (access token), oldest first. */
    public static final Map<String, List<Map<String, String>>> PUSHES = new ConcurrentHashMap<>();
    /** Incident reports received, each the request's body. */
    public static final List<Map<String, Object>> INCIDENTS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Map<String, Object>> PROFILES = new ConcurrentHashMap<>();
    private static volatile String imageBase = "";

    private CarpoolEndpoints() {
    }

    static {
        RIDES.put(11, new Ride(11, RAVI, place(30.6942, 76.8606, "Panchkula"), place(30.7333, 76.7794, "Sector 17"),
                "2026-12-14 09:30:00", 4));
    }

    /** The user (access token) offers a ride from Panchkula to Sector 17 with three seats; returns its session id. */
    public static int offerRide(String driverToken) {
        int id = IDS.incrementAndGet();
        RIDES.put(id, new Ride(id, driverToken, place(30.6942, 76.8606, "Panchkula"), place(30.7333, 76.7794, "Sector 17"),
                "2026-12-14 09:30:00", 3));
        return id;
    }

    /** A passenger asks for a seat on the ride, from Mohali Phase 7 to Sector 17; returns the engagement id. */
    public static int requestSeat(int sessionId, String passengerToken) {
        return book(RIDES.get(sessionId), passengerToken, place(30.7046, 76.7179, "Mohali Phase 7"),
                place(30.7333, 76.7794, "Sector 17"), 1).id;
    }

    /** The driver's side as the driver's app would set it: a passenger's status changes and the passenger is told. */
    public static void setPassengerStatus(int engagementId, int status) {
        Engagement e = ENGAGEMENTS.get(engagementId);
        e.status = status;
        push(e);
    }

    /** The driver starts (or ends) the ride; its accepted passengers are told. */
    public static void setRideStatus(int sessionId, int status) {
        Ride ride = RIDES.get(sessionId);
        ride.status = status;
        for (Engagement e : engagements(ride)) {
            if (e.status == P_ACCEPTED || e.status == P_STARTED) push(e);
        }
    }

    /** The engagement ids of the passenger (access token), oldest first. */
    public static List<Integer> engagementsOf(String passengerToken) {
        List<Integer> ids = new ArrayList<>();
        for (Engagement e : sorted(ENGAGEMENTS.values())) {
            if (e.passengerToken.equals(passengerToken)) ids.add(e.id);
        }
        return ids;
    }

    /** The sessions the driver (access token) offered, oldest first. */
    public static List<Integer> ridesOf(String driverToken) {
        List<Integer> ids = new ArrayList<>();
        for (Ride r : RIDES.values()) {
            if (r.driverToken.equals(driverToken)) ids.add(r.sessionId);
        }
        Collections.sort(ids);
        return ids;
    }

    /** The ride's status and each engagement's, as the server holds them. */
    public static int rideStatus(int sessionId) {
        return RIDES.get(sessionId).status;
    }

    public static int passengerStatus(int engagementId) {
        return ENGAGEMENTS.get(engagementId).status;
    }

    public static double passengerRated(int engagementId) {
        return ENGAGEMENTS.get(engagementId).passengerRated;
    }

    /** The carpool rows of the user's history (get_recent_rides), newest first. */
    public static List<Map<String, Object>> historyRows(String token) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Ride r : RIDES.values()) {
            if (r.driverToken.equals(token)) {
                rows.add(map("product_type", 9, "ride_type", 0, "is_driver", 1, "is_scheduled", 1, "schedule_id", r.sessionId,
                        "session_id", r.sessionId, "pool_request_id", r.sessionId, "status", r.status,
                        "from_address", r.start.get("address"), "to_address", r.end.get("address"), "amount", earned(r),
                        "currency", "INR", "schedule_time", r.tripTime, "date", r.tripTime, "is_cancelled_ride", 0));
                trip(rows.get(rows.size() - 1), r.start, r.end, r.tripTime);
            }
        }
        for (Engagement e : ENGAGEMENTS.values()) {
            if (e.passengerToken.equals(token)) {
                rows.add(map("product_type", 9, "ride_type", 0, "is_driver", 0, "is_scheduled", 0, "engagement_id", e.id,
                        "session_id", e.ride.sessionId, "pool_request_id", e.id, "status", e.status,
                        "from_address", address(e.pickup), "to_address", address(e.drop), "amount", e.fare,
                        "currency", "INR", "schedule_time", e.ride.tripTime, "date", e.ride.tripTime, "is_cancelled_ride", 0));
                trip(rows.get(rows.size() - 1), e.pickup, e.drop, e.ride.tripTime);
            }
        }
        rows.sort((a, b) -> Integer.compare(num(b.get("pool_request_id"), 0), num(a.get("pool_request_id"), 0)));
        return rows;
    }

    /** A history row's trip: where from and to (addresses and positions) and when. */
    private static void trip(Map<String, Object> row, Object from, Object to, String time) {
        row.put("pickup_address", address(from));
        row.put("drop_address", address(to));
        row.put("pickup_latitude", dbl(((Map<?, ?>) from).get("latitude")));
        row.put("pickup_longitude", dbl(((Map<?, ?>) from).get("longitude")));
        row.put("drop_latitude", dbl(((Map<?, ?>) to).get("latitude")));
        row.put("drop_longitude", dbl(((Map<?, ?>) to).get("longitude")));
        row.put("trip_time", time);
    }

    public static void register(StubServer s) {
        imageBase = s.url() + "/files/";
        s.on("cp/fetch_active_rides", r -> {
            Map<String, Object> b = body(r);
            String token = str(b.get("access_token"), "");
            Object pickup = b.get("pickup") != null ? b.get("pickup") : place(30.7333, 76.7794, "");
            List<Object> rides = new ArrayList<>();
            for (Ride ride : RIDES.values()) {
                if (ride.driverToken.equals(token) || ride.status != RIDE_SCHEDULED) continue;
                Engagement mine = null;
                for (Engagement e : engagements(ride)) {
                    if (e.passengerToken.equals(token) && e.status != P_CANCELLED && e.status != P_REJECTED) mine = e;
                }
                rides.add(map("route_id", ride.sessionId, "driver_info", map("name", name(ride.driverToken), "rating", 4.5,
                                "image", imageBase + "driver-" + ride.sessionId + ".png"),
                        "pickup", pickup, "destination", b.get("destination"), "ride_time", ride.tripTime,
                        "fare", fare(pickup, b.get("destination"), num(b.get("seats_required"), 1)), "shuffle_ride", 0,
                        "wait_time", num(b.get("wait_time"), 5), "gender", num(b.get("gender"), 0), "vehicle_type", 1,
                        "engagement_info", mine == null ? null : map("engagement_id", String.valueOf(mine.id),
                                "status", String.valueOf(mine.status))));
            }
            return map("flag", OK, "message", rides.size() + " rides found", "rides", rides);
        });
        s.on("cp/book_ride", r -> {
            Map<String, Object> b = body(r);
            Ride ride = RIDES.get(num(b.get("route_id"), 0));
            if (ride == null) return map("flag", FAILED, "message", "No ride " + b.get("route_id"));
            Engagement e = book(ride, str(b.get("access_token"), ""), b.get("pickup"), b.get("destination"),
                    num(b.get("seats_required"), 1));
            return map("flag", OK, "message", "Ride requested", "engagement_id", e.id);
        });
        s.on("cp/cancel_ride", r -> {
            Map<String, Object> b = body(r);
            String token = str(b.get("access_token"), "");
            Engagement e = ENGAGEMENTS.get(num(b.get("engagement_id"), 0));
            if (e == null) {
                for (Engagement mine : engagements(RIDES.get(num(b.get("route_id"), 0)))) {
                    if (mine.passengerToken.equals(token) && mine.status == P_REQUESTED) e = mine;
                }
            }
            if (e == null) return map("flag", FAILED, "message", "Nothing to cancel");
            e.status = e.ride.driverToken.equals(token) ? P_REJECTED : P_CANCELLED;
            return map("flag", OK, "message", "Request " + e.id + " cancelled");
        });
        s.on("cp/reject_request", r -> status(body(r), P_REJECTED, "Request rejected"));
        s.on("cp/accept_request", r -> status(body(r), P_ACCEPTED, "Request accepted"));
        s.on("cp/passenger_start_ride", r -> status(body(r), P_STARTED, "Passenger picked up"));
        s.on("cp/unlink_passenger", r -> status(body(r), P_UNLINKED, "Passenger unlinked"));
        s.on("cp/cancel_request", r -> {
            Map<String, Object> b = body(r);
            Map<String, Object> answer = status(b, P_CANCELLED, "Request cancelled");
            Engagement e = ENGAGEMENTS.get(num(b.get("engagement_id"), 0));
            answer.put("access_token", str(b.get("access_token"), ""));
            answer.put("driver_location", e == null ? null : location(e.ride));
            return answer;
        });
        s.on("cp/passenger_end_ride", r -> {
            Map<String, Object> answer = status(body(r), P_ENDED, "Passenger dropped");
            Engagement e = ENGAGEMENTS.get(num(body(r).get("engagement_id"), 0));
            answer.put("payment_details", map("paid_cash", e == null ? 0.0 : e.fare, "paid_online", 0.0, "payment_status", 1));
            return answer;
        });
        s.on("cp/fetch_estimated_fare", r -> {
            Map<String, Object> b = body(r);
            if (!RIDES.containsKey(num(b.get("session_id"), 0))) return map("flag", FAILED, "message", "No ride " + b.get("session_id"));
            return map("flag", OK, "message", "", "fare", fare(b.get("pickup"), b.get("drop"), num(b.get("seats_booked"), 1)),
                    "currency", "INR");
        });
        s.on("cp/fetch_scheduled_rides", r -> {
            Map<String, Object> b = body(r);
            String token = str(b.get("access_token"), "");
            if (num(b.get("show_requested"), 0) == 1) {
                List<Object> requested = new ArrayList<>();
                for (Integer id : ridesOf(token)) {
                    for (Engagement e : engagements(RIDES.get(id))) {
                        if (e.status != P_REQUESTED) continue;
                        List<Object> infos = new ArrayList<>();
                        infos.add(map("user_info", user(e.passengerToken), "pickup", e.pickup, "destination", e.drop,
                                "seats", e.seats, "seats_available", free(e.ride), "fare", e.fare, "shuffle_ride", 0,
                                "engagement_info", null));
                        requested.add(map("engagement_id", String.valueOf(e.id), "request_infos", infos));
                    }
                }
                return map("flag", OK, "message", "", "requested_rides", requested);
            }
            Ride ride = RIDES.get(num(b.get("session_id"), 0));
            if (ride == null) return map("flag", FAILED, "message", "No ride " + b.get("session_id"), "is_scheduled", 1,
                    "scheduled_rides", new ArrayList<>());
            return summary(1, ride, null);
        });
        s.on("cp/passenger_history", r -> {
            Engagement e = ENGAGEMENTS.get(num(body(r).get("engagement_id"), 0));
            if (e == null) return map("flag", FAILED, "message", "No ride " + body(r).get("engagement_id"), "is_scheduled", 0,
                    "scheduled_rides", new ArrayList<>());
            return summary(0, e.ride, e);
        });
        s.on("cp/upload_tracking_data", r -> {
            Map<String, Object> b = body(r);
            Ride ride = RIDES.get(num(b.get("session_id"), 0));
            if (ride != null && b.get("driver_location") != null) ride.driverLocation = b.get("driver_location");
            return map("flag", OK, "message", "", "data", "received");
        });
        s.on("cp/fetch_tracking_data", r -> {
            Engagement e = ENGAGEMENTS.get(num(body(r).get("engagement_id"), 0));
            if (e == null) return map("flag", FAILED, "message", "No ride " + body(r).get("engagement_id"));
            Object at = location(e.ride);
            // Minutes at 30 km/h from the driver to the passenger's pickup, or to the drop once picked up.
            double km = distance(at, e.status == P_STARTED ? e.drop : e.pickup);
            return map("flag", OK, "message", "", "driver_location", at, "eta", Math.ceil(km * 2));
        });
        s.on("cp/master_start_ride", r -> rideStatus(body(r), RIDE_STARTED, "Ride started"));
        s.on("cp/master_end_ride", r -> rideStatus(body(r), RIDE_ENDED, "Ride ended"));
        s.on("cp/master_cancel_ride", r -> {
            Map<String, Object> answer = rideStatus(body(r), RIDE_CANCELLED, "Ride cancelled");
            Ride ride = RIDES.get(num(body(r).get("session_id"), 0));
            for (Engagement e : engagements(ride)) {
                if (e.status == P_REQUESTED || e.status == P_ACCEPTED) {
                    e.status = P_CANCELLED;
                    push(e);
                }
            }
            return answer;
        });
        s.on("cp/rate_driver", r -> {
            Engagement e = ENGAGEMENTS.get(num(body(r).get("engagement_id"), 0));
            if (e == null) return map("flag", FAILED, "message", "No ride " + body(r).get("engagement_id"));
            e.driverRated = num(body(r).get("rating"), 0);
            return map("flag", OK, "message", "Rated " + (int) e.driverRated + " stars", "data", String.valueOf(e.id));
        });
        s.on("cp/rate_passenger", r -> {
            Engagement e = ENGAGEMENTS.get(num(body(r).get("engagement_id"), 0));
            if (e == null) return map("flag", FAILED, "message", "No ride " + body(r).get("engagement_id"));
            e.passengerRated = num(body(r).get("rating"), 0);
            return map("flag", OK, "message", "Rated " + (int) e.passengerRated + " stars", "data", String.valueOf(e.id));
        });
        s.on("cp/rate_p2p_user", r -> map("flag", OK, "message", "Rated " + num(body(r).get("rating"), 0) + " stars",
                "data", str(body(r).get("rated_to"), "")));
        s.on("cp/create_recurring_ride", r -> {
            Map<String, Object> b = body(r);
            Ride ride = RIDES.get(num(b.get("session_id"), 0));
            Object stamps = b.get("scheduled_timestamps");
            if (ride == null || !(stamps instanceof List)) return map("flag", FAILED, "message", "No ride " + b.get("session_id"));
            List<String> made = new ArrayList<>();
            for (Object stamp : (List<?>) stamps) {
                int id = IDS.incrementAndGet();
                RIDES.put(id, new Ride(id, ride.driverToken, ride.start, ride.end, String.valueOf(stamp), ride.seats));
                made.add(String.valueOf(id));
            }
            return map("flag", OK, "message", "Ride scheduled on " + made.size() + " dates", "data", String.join(",", made));
        });
        s.on("cp/report_incident", r -> {
            Map<String, Object> b = body(r);
            INCIDENTS.add(b);
            return map("flag", OK, "message", "Incident reported. Our team will get back to you.",
                    "data", String.valueOf(INCIDENTS.size()));
        });
        s.on("cp/reschedule_ride", r -> {
            Map<String, Object> b = body(r);
            Ride ride = RIDES.get(num(b.get("session_id"), 0));
            if (ride == null) return map("flag", FAILED, "message", "No ride " + b.get("session_id"));
            ride.tripTime = str(b.get("updated_timestamp"), ride.tripTime);
            return map("flag", OK, "message", "Ride moved to " + ride.tripTime, "data", String.valueOf(ride.sessionId));
        });
        s.on("cp/update_profile_details", r -> {
            Map<String, Object> b = body(r);
            PROFILES.put(str(b.get("access_token"), ""), b);
            return map("flag", OK, "message", "Preferences saved");
        });
        s.on("cp/fetch_profile_details", r -> profile(PROFILES.get(str(body(r).get("access_token"), ""))));
    }

    private static Engagement book(Ride ride, String token, Object pickup, Object drop, int seats) {
        Engagement e = new Engagement(IDS.incrementAndGet(), ride, token, pickup, drop, seats);
        ENGAGEMENTS.put(e.id, e);
        return e;
    }

    /** Sets the engagement named in the body to the status and tells its passenger. */
    private static Map<String, Object> status(Map<String, Object> b, int status, String message) {
        Engagement e = ENGAGEMENTS.get(num(b.get("engagement_id"), 0));
        if (e == null) return map("flag", FAILED, "message", "No request " + b.get("engagement_id"));
        e.status = status;
        push(e);
        return map("flag", OK, "message", message, "data", String.valueOf(e.id));
    }

    private static Map<String, Object> rideStatus(Map<String, Object> b, int status, String message) {
        Ride ride = RIDES.get(num(b.get("session_id"), 0));
        if (ride == null) return map("flag", FAILED, "message", "No ride " + b.get("session_id"));
        setRideStatus(ride.sessionId, status);
        if (b.get("driver_location") != null) ride.driverLocation = b.get("driver_location");
        return map("flag", OK, "message", message, "data", String.valueOf(ride.sessionId));
    }

    /** The push a passenger gets when the engagement or its ride changes. */
    private static void push(Engagement e) {
        Map<String, Object> message = map("flag", PUSH_CP_RIDE_STATUS, "session_id", e.ride.sessionId, "engagement_id", e.id,
                "status", e.status, "title", "Carpool", "text", "Your carpool ride with " + name(e.ride.driverToken) + " changed",
                "fuel", 1.2, "co2", 2.8);
        PUSHES.computeIfAbsent(e.passengerToken, k -> Collections.synchronizedList(new ArrayList<>()))
                .add(Collections.singletonMap("message", StubServer.json(message)));
    }

    private static List<Engagement> engagements(Ride ride) {
        List<Engagement> list = new ArrayList<>();
        if (ride == null) return list;
        for (Engagement e : sorted(ENGAGEMENTS.values())) {
            if (e.ride == ride) list.add(e);
        }
        return list;
    }

    private static List<Engagement> sorted(java.util.Collection<Engagement> all) {
        List<Engagement> list = new ArrayList<>(all);
        list.sort((a, b) -> Integer.compare(a.id, b.id));
        return list;
    }

    private static int free(Ride ride) {
        int taken = 0;
        for (Engagement e : engagements(ride)) {
            if (e.status == P_ACCEPTED || e.status == P_STARTED) taken += e.seats;
        }
        return Math.max(0, ride.seats - taken);
    }

    private static double earned(Ride ride) {
        double sum = 0;
        for (Engagement e : engagements(ride)) {
            if (e.status == P_ENDED) sum += e.fare;
        }
        return sum;
    }

    private static Object location(Ride ride) {
        return ride.driverLocation != null ? ride.driverLocation : ride.start;
    }

    /**
     * The ride as the driver sees it (passenger null: every passenger not cancelled or rejected,
     * each with the passenger's details) or as one passenger sees it (that engagement, with the
     * driver's details, and the ride's other passengers as co-passengers).
     */
    private static Map<String, Object> summary(int isScheduled, Ride ride, Engagement passenger) {
        List<Object> requests = new ArrayList<>();
        List<Object> coPassengers = new ArrayList<>();
        for (Engagement e : engagements(ride)) {
            boolean active = e.status != P_CANCELLED && e.status != P_REJECTED;
            if (passenger == null ? active : e == passenger) {
                requests.add(map("engagement_info", map("engagement_id", e.id, "status", e.status, "otp", e.id),
                        "seats_booked", e.seats, "pickup", e.pickup, "drop", e.drop, "fare", e.fare,
                        "paid_cash", e.status == P_ENDED ? e.fare : 0.0, "paid_online", 0.0, "is_flexible", 0,
                        "user_info", user(e.passengerToken, e.passengerRated),
                        "driver_info", map("driver_image", imageBase + "driver-" + ride.sessionId + ".png",
                                "driver_name", name(ride.driverToken), "driver_phone_no", phone(ride.driverToken),
                                "driver_rating", e.driverRated)));
            } else if (passenger != null && active && e.status != P_REQUESTED) {
                coPassengers.add(map("user_id", Math.abs(e.passengerToken.hashCode() % 1000), "name", name(e.passengerToken),
                        "engagement_id", e.id, "rating", 0.0));
            }
        }
        Map<String, Object> rideJson = new LinkedHashMap<>(map("session_id", ride.sessionId,
                "user_id", Math.abs(ride.driverToken.hashCode() % 1000), "operator_id", 1, "city_id", 1,
                "status", ride.status, "trip_time", ride.tripTime, "num_seats", ride.seats, "is_corporate", 0, "is_flexible", 0,
                "gender_preference", 0, "fare", passenger == null ? earned(ride) : passenger.fare, "paid_cash", 0.0,
                "paid_online", 0.0, "estimated_distance", Math.round(distance(ride.start, ride.end) * 10) / 10.0,
                "estimated_time", 25, "start", ride.start, "end", ride.end, "active_requests", requests, "currency", "INR",
                "fuel", 1.2, "co2", 2.8, "is_scheduled", isScheduled, "co_passengers", coPassengers));
        List<Object> rides = new ArrayList<>();
        rides.add(rideJson);
        return map("flag", OK, "message", "", "is_scheduled", isScheduled, "scheduled_rides", rides);
    }

    private static Map<String, Object> profile(Map<String, Object> saved) {
        List<Object> prefs = new ArrayList<>();
        if (saved != null && saved.get("user_preferences") instanceof List) {
            prefs.addAll((List<?>) saved.get("user_preferences"));
        } else {
            prefs.add(map("id", 1, "name", "No smoking", "is_active", 1));
            prefs.add(map("id", 2, "name", "Music allowed", "is_active", 0));
        }
        List<Object> models = new ArrayList<>();
        models.add(map("id", 7, "model_name", "Swift", "brand", "Maruti"));
        models.add(map("id", 8, "model_name", "City", "brand", "Honda"));
        List<Object> colors = new ArrayList<>();
        colors.add(map("id", 3, "color", "White"));
        colors.add(map("id", 4, "color", "Red"));
        String number = saved == null ? "" : str(saved.get("vehicle_number"), "");
        int modelId = saved == null ? 7 : num(saved.get("model_id"), 7);
        int colorId = saved == null ? 3 : num(saved.get("color_id"), 3);
        return map("flag", OK, "message", "", "user_preferences", prefs,
                "vehicle_info", map("vehicle_number", number, "make", modelId == 8 ? "Honda" : "Maruti",
                        "model", modelId == 8 ? "City" : "Swift", "color", colorId == 4 ? "Red" : "White"),
                "available_models", models, "available_colors", colors,
                "hide_phone_no", saved == null ? 0 : num(saved.get("hide_phone_no"), 0),
                "allow_flexible_ride", saved == null ? 1 : num(saved.get("allow_flexible_ride"), 1));
    }

    private static String name(String token) {
        if (RAVI.equals(token)) return "Ravi";
        if (ASHA.equals(token)) return "Asha";
        CoreEndpoints.User u = CoreEndpoints.userByToken(token);
        return u == null ? "" : u.name;
    }

    private static String phone(String token) {
        CoreEndpoints.User u = CoreEndpoints.userByToken(token);
        return u != null ? u.countryCode + u.phoneNo : RAVI.equals(token) ? "+919800000001" : "+919800000002";
    }

    private static Map<String, Object> user(String token) {
        return user(token, 0.0);
    }

    private static Map<String, Object> user(String token, double rating) {
        return map("user_id", Math.abs(token.hashCode() % 1000), "user_name", name(token),
                "user_image", imageBase + "user-" + Math.abs(token.hashCode() % 1000) + ".png", "phone_no", phone(token),
                "rating", rating);
    }

    private static Map<String, Object> place(double lat, double lng, String address) {
        return map("latitude", lat, "longitude", lng, "address", address);
    }

    private static String address(Object place) {
        return place instanceof Map ? str(((Map<?, ?>) place).get("address"), "") : "";
    }

    /** Seats times (base + per km of the straight line from pickup to drop). */
    private static double fare(Object pickup, Object drop, int seats) {
        return Math.round(seats * (FARE_PER_SEAT + FARE_PER_KM * distance(pickup, drop)));
    }

    private static double distance(Object from, Object to) {
        if (!(from instanceof Map) || !(to instanceof Map)) return 0;
        double lat1 = dbl(((Map<?, ?>) from).get("latitude")), lng1 = dbl(((Map<?, ?>) from).get("longitude"));
        double lat2 = dbl(((Map<?, ?>) to).get("latitude")), lng2 = dbl(((Map<?, ?>) to).get("longitude"));
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int num(Object o, int fallback) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o instanceof String) {
            try {
                return (int) Double.parseDouble((String) o);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    private static double dbl(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    private static String str(Object o, String fallback) {
        if (o == null) return fallback;
        if (o instanceof Double && ((Double) o) == Math.floor((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    /** The request's JSON body (the carpool calls post JSON), or its form fields. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> body(StubServer.Request r) {
        String text = r.body == null ? "" : r.body.trim();
        if (text.startsWith("{")) {
            Object parsed = new Json(text).value();
            if (parsed instanceof Map) return (Map<String, Object>) parsed;
        }
        return new LinkedHashMap<>(r.params);
    }

    /** A small JSON reader: objects to maps, arrays to lists, numbers to doubles. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return Double.parseDouble(s.substring(start, i));
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++; // opening quote
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            i++;
            return b.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
