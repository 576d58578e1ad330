/*
 * Stands in for the carpool server (the app's CarPoolApis paths under cp/): answers each path with
 * JSON of the shape the carpool response models read. Values the app shows back (places, seats,
 * ids, ratings, the driver's uploaded position, saved preferences) come from the request; the
 * ride's state (driver's ride started or ended, each passenger's trip started, ended or unlinked)
 * is kept per session and engagement, so later reads show what earlier calls did. A passenger's
 * OTP is the engagement id: the passenger's screen shows the id's last four digits as the OTP, and
 * the driver's OTP check compares with the otp field.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.map;

public final class CarpoolEndpoints {

    private static final int OK = 200;
    /** Ride (session) statuses as DriverCarPoolStatus, passenger statuses as CustomerCarPoolStatus. */
    private static final int RIDE_SCHEDULED = 0, RIDE_STARTED = 1, RIDE_ENDED = 2, RIDE_CANCELLED = 3;
    private static final int P_STARTED = 1, P_ENDED = 2, P_ACCEPTED = 4, P_UNLINKED = 5, P_CANCELLED = 6;
    private static final double FARE_PER_SEAT = 50, FARE_PER_KM = 10;

    private static final Map<String, Integer> rideStatus = new ConcurrentHashMap<>();
    private static final Map<String, Integer> passengerStatus = new ConcurrentHashMap<>();
    private static final Map<String, Object> driverLocation = new ConcurrentHashMap<>();
    private static volatile Map<String, Object> savedProfile;

    private CarpoolEndpoints() {
    }

    public static void register(StubServer s) {
        s.on("cp/fetch_active_rides", r -> {
            Map<String, Object> b = body(r);
            Object destination = b.get("destination");
            Object pickup = b.get("pickup") != null ? b.get("pickup") : place(30.7333, 76.7794, "Sector 17");
            List<Object> rides = new ArrayList<>();
            rides.add(map("route_id", 11, "driver_info", map("name", "Ravi", "rating", 4.5, "image", ""),
                    "pickup", pickup, "destination", destination, "ride_time", "2026-12-14 09:30:00",
                    "fare", fare(pickup, destination, num(b.get("seats_required"), 1)), "shuffle_ride", 0,
                    "wait_time", 5, "gender", num(b.get("gender"), 0), "vehicle_type", 1, "engagement_info", null));
            return map("flag", OK, "message", "Rides found", "rides", rides);
        });
        s.on("cp/book_ride", r -> {
            Map<String, Object> b = body(r);
            int engagementId = 500 + num(b.get("route_id"), 0);
            passengerStatus.put(String.valueOf(engagementId), P_ACCEPTED);
            return map("flag", OK, "message", "Ride booked", "engagement_id", engagementId);
        });
        s.on("cp/cancel_ride", r -> map("flag", OK, "message", "Ride " + str(body(r).get("engagement_id"), str(body(r).get("route_id"), "")) + " cancelled"));
        s.on("cp/fetch_estimated_fare", r -> {
            Map<String, Object> b = body(r);
            return map("flag", OK, "message", "", "fare", fare(b.get("pickup"), b.get("drop"), num(b.get("seats_booked"), 1)), "currency", "INR");
        });
        s.on("cp/fetch_scheduled_rides", r -> {
            Map<String, Object> b = body(r);
            if (num(b.get("show_requested"), 0) == 1) {
                Map<String, Object> info = map("user_info", user(41, "Asha"), "pickup", place(30.7046, 76.7179, "Mohali Phase 7"),
                        "destination", place(30.7333, 76.7794, "Sector 17"), "seats", 1, "seats_available", 3, "fare", 80.0,
                        "shuffle_ride", 0, "engagement_info", null);
                List<Object> infos = new ArrayList<>();
                infos.add(info);
                List<Object> rides = new ArrayList<>();
                rides.add(map("engagement_id", "701", "request_infos", infos));
                return map("flag", OK, "message", "", "requested_rides", rides);
            }
            String sessionId = str(b.get("session_id"), "1");
            return summary(1, ride(sessionId, "702"));
        });
        s.on("cp/accept_request", r -> {
            passengerStatus.put(str(body(r).get("engagement_id"), ""), P_ACCEPTED);
            return map("flag", OK, "message", "Request " + str(body(r).get("engagement_id"), "") + " accepted");
        });
        s.on("cp/reject_request", r -> map("flag", OK, "message", "Request rejected"));
        s.on("cp/upload_tracking_data", r -> {
            Map<String, Object> b = body(r);
            Object location = b.get("driver_location") != null ? b.get("driver_location") : b.get("passenger_location");
            driverLocation.put(str(b.get("session_id"), ""), location);
            return map("flag", OK, "message", "", "data", "received");
        });
        s.on("cp/master_start_ride", r -> {
            rideStatus.put(str(body(r).get("session_id"), ""), RIDE_STARTED);
            return map("flag", OK, "message", "Ride started", "data", str(body(r).get("session_id"), ""));
        });
        s.on("cp/master_end_ride", r -> {
            rideStatus.put(str(body(r).get("session_id"), ""), RIDE_ENDED);
            return map("flag", OK, "message", "Ride ended", "data", str(body(r).get("session_id"), ""));
        });
        s.on("cp/master_cancel_ride", r -> {
            rideStatus.put(str(body(r).get("session_id"), ""), RIDE_CANCELLED);
            return map("flag", OK, "message", "Ride cancelled", "data", str(body(r).get("session_id"), ""));
        });
        s.on("cp/passenger_start_ride", r -> {
            passengerStatus.put(str(body(r).get("engagement_id"), ""), P_STARTED);
            return map("flag", OK, "message", "Passenger picked up", "data", str(body(r).get("engagement_id"), ""));
        });
        s.on("cp/passenger_end_ride", r -> {
            passengerStatus.put(str(body(r).get("engagement_id"), ""), P_ENDED);
            return map("flag", OK, "message", "Passenger dropped", "data", str(body(r).get("engagement_id"), ""),
                    "payment_details", map("paid_cash", 80.0, "paid_online", 0.0, "payment_status", 1));
        });
        s.on("cp/unlink_passenger", r -> {
            passengerStatus.put(str(body(r).get("engagement_id"), ""), P_UNLINKED);
            return map("flag", OK, "message", "Passenger unlinked", "data", str(body(r).get("engagement_id"), ""));
        });
        s.on("cp/cancel_request", r -> {
            Map<String, Object> b = body(r);
            passengerStatus.put(str(b.get("engagement_id"), ""), P_CANCELLED);
            return map("flag", OK, "message", "Request cancelled", "access_token", str(b.get("access_token"), ""),
                    "engagement_id", str(b.get("engagement_id"), ""), "driver_location", place(30.72, 76.76, ""));
        });
        s.on("cp/fetch_tracking_data", r -> {
            Object location = driverLocation.isEmpty() ? place(30.72, 76.76, "") : driverLocation.values().iterator().next();
            return map("flag", OK, "message", "", "driver_location", location, "eta", 4.0);
        });
        s.on("cp/passenger_history", r -> {
            String engagementId = str(body(r).get("engagement_id"), "702");
            return summary(0, ride("1", engagementId));
        });
        for (String path : new String[]{"cp/rate_driver", "cp/rate_passenger", "cp/rate_p2p_user"}) {
            s.on(path, r -> map("flag", OK, "message", "Rated " + num(body(r).get("rating"), 0) + " stars",
                    "data", str(body(r).get("engagement_id"), "")));
        }
        s.on("cp/create_recurring_ride", r -> {
            Object stamps = body(r).get("scheduled_timestamps");
            int n = stamps instanceof List ? ((List<?>) stamps).size() : 0;
            return map("flag", OK, "message", "Ride scheduled on " + n + " dates", "", str(body(r).get("session_id"), ""));
        });
        s.on("cp/reschedule_ride", r -> map("flag", OK, "message", "Ride moved to " + str(body(r).get("updated_timestamp"), ""),
                "data", str(body(r).get("session_id"), "")));
        s.on("cp/update_profile_details", r -> {
            savedProfile = body(r);
            return map("flag", OK, "message", "Preferences saved");
        });
        s.on("cp/fetch_profile_details", r -> profile());
    }

    private static Map<String, Object> profile() {
        Map<String, Object> saved = savedProfile;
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
        String number = saved == null ? "PB01AB1234" : str(saved.get("vehicle_number"), "");
        int modelId = saved == null ? 7 : num(saved.get("model_id"), 7);
        int colorId = saved == null ? 3 : num(saved.get("color_id"), 3);
        return map("flag", OK, "message", "", "user_preferences", prefs,
                "vehicle_info", map("vehicle_number", number, "make", modelId == 8 ? "Honda" : "Maruti",
                        "model", modelId == 8 ? "City" : "Swift", "color", colorId == 4 ? "Red" : "White"),
                "available_models", models, "available_colors", colors,
                "hide_phone_no", saved == null ? 0 : num(saved.get("hide_phone_no"), 0),
                "allow_flexible_ride", saved == null ? 1 : num(saved.get("allow_flexible_ride"), 1));
    }

    private static Map<String, Object> summary(int isScheduled, Map<String, Object> ride) {
        List<Object> rides = new ArrayList<>();
        rides.add(ride);
        ride.put("is_scheduled", isScheduled);
        return map("flag", OK, "message", "", "is_scheduled", isScheduled, "scheduled_rides", rides);
    }

    /** The driver's ride sessionId with the passenger engagementId on it, in their current states. */
    private static Map<String, Object> ride(String sessionId, String engagementId) {
        Integer status = rideStatus.get(sessionId);
        Integer pStatus = passengerStatus.get(engagementId);
        Map<String, Object> request = map("engagement_info", map("engagement_id", Integer.parseInt(engagementId),
                        "status", pStatus == null ? P_ACCEPTED : pStatus, "otp", Integer.parseInt(engagementId)),
                "seats_booked", 1, "pickup", place(30.7046, 76.7179, "Mohali Phase 7"),
                "drop", place(30.7333, 76.7794, "Sector 17"), "fare", 80.0, "paid_cash", 80.0, "paid_online", 0.0,
                "is_flexible", 0, "user_info", user(41, "Asha"),
                "driver_info", map("driver_image", "", "driver_name", "Ravi", "driver_phone_no", "+919800000001", "driver_rating", 4.5));
        List<Object> requests = new ArrayList<>();
        requests.add(request);
        return new LinkedHashMap<>(map("session_id", Integer.parseInt(sessionId), "user_id", 9, "operator_id", 1, "city_id", 1,
                "status", status == null ? RIDE_SCHEDULED : status, "trip_time", "2026-12-14 09:30:00", "num_seats", 3,
                "is_corporate", 0, "is_flexible", 0, "gender_preference", 0, "fare", 80.0, "paid_cash", 0.0, "paid_online", 0.0,
                "estimated_distance", 9.5, "estimated_time", 25, "start", place(30.6942, 76.8606, "Panchkula"),
                "end", place(30.7333, 76.7794, "Sector 17"), "active_requests", requests, "currency", "INR",
                "fuel", 1.2, "co2", 2.8, "co_passengers", new ArrayList<>()));
    }

    private static Map<String, Object> user(int id, String name) {
        return map("user_id", id, "user_name", name, "user_image", "", "phone_no", "+919800000002", "rating", 4.8);
    }

    private static Map<String, Object> place(double lat, double lng, String address) {
        return map("latitude", lat, "longitude", lng, "address", address);
    }

    /** Seats times (base + per km of the straight line from pickup to drop). */
    private static double fare(Object pickup, Object drop, int seats) {
        double km = 0;
        if (pickup instanceof Map && drop instanceof Map) {
            double lat1 = dbl(((Map<?, ?>) pickup).get("latitude")), lng1 = dbl(((Map<?, ?>) pickup).get("longitude"));
            double lat2 = dbl(((Map<?, ?>) drop).get("latitude")), lng2 = dbl(((Map<?, ?>) drop).get("longitude"));
            double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }
        return Math.round(seats * (FARE_PER_SEAT + FARE_PER_KM * km));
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
