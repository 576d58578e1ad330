/*
 * Stand-in for the app's rental server (ApiService2 through RestClient2): the driver's live location
 * stream, and the car rental calls of the guest (find, book, pay, delivery hotspot) and of the host
 * (vehicle features, vehicle upsert, availability sessions). Rental calls send JSON bodies; the
 * answers are built from them. Kept in memory; payments answer unpaid.
 *
 * Flags as in /work/parts/flags.md: 200 ACTION_COMPLETE, 201 ACTION_FAILED.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.map;

public final class RentalEndpoints {

    static final int ACTION_COMPLETE = 200;
    static final int ACTION_FAILED = 201;

    /** Vehicle features a host can choose from. */
    private static final Object[][] FEATURES = {{1, "Air conditioning"}, {2, "GPS"}, {3, "Bluetooth"}, {4, "Child seat"}};

    /** Vehicles by id: the fields the host sent (features, sessions). */
    private static final Map<Integer, Map<String, Object>> VEHICLES = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(700);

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
        server.on("/v2/car_rental/upsert_vehicle_with_extras", r -> {
            Integer id = intOf(r.body, "vehicle_id");
            int vehicleId = id == null ? IDS.incrementAndGet() : id;
            Map<String, Object> v = VEHICLES.computeIfAbsent(vehicleId, k -> new ConcurrentHashMap<>());
            v.put("selected_feature_ids", arrayOf(r.body, "selected_feature_ids"));
            return map("flag", ACTION_COMPLETE, "message", "Vehicle updated", "data", map("vehicle_id", vehicleId));
        });
        server.on("/v2/car_rental/upsert_vehicle_sessions", r -> {
            Integer id = intOf(r.body, "vehicle_id");
            if (id == null) {
                return map("flag", ACTION_FAILED, "message", "vehicle_id missing");
            }
            VEHICLES.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put("sessions", arrayOf(r.body, "sessions"));
            return map("flag", ACTION_COMPLETE, "message", "Availability saved");
        });
        server.on("/v2/car_rental/get_nearest_delivery_location", r -> {
            Double lat = doubleOf(r.body, "requested_delivery_latitude");
            Double lng = doubleOf(r.body, "requested_delivery_longitude");
            if (lat == null || lng == null) {
                return map("flag", ACTION_FAILED, "message", "Delivery not possible at this location");
            }
            return map("flag", ACTION_COMPLETE, "message", "Delivery possible", "data",
                    map("delivery_location_id", 1, "address", "Hotspot near " + lat + "," + lng,
                            "latitude", lat, "longitude", lng, "base_delivery_charges", 50.0));
        });
        server.on("/v2/car_rental/initiate_payment", r -> map("flag", ACTION_FAILED, "message", "Payment not completed"));
        server.on("/v2/car_rental/process_payment_and_vehicle_booking",
                r -> map("flag", ACTION_FAILED, "message", "Payment not completed"));
    }

    /** Test access: what the host sent for a vehicle. */
    public static Map<String, Object> vehicle(int vehicleId) {
        return VEHICLES.get(vehicleId);
    }

    static Integer intOf(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?\\d+)").matcher(json == null ? "" : json);
        return m.find() ? Integer.valueOf(m.group(1)) : null;
    }

    static Double doubleOf(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?[\\d.]+)").matcher(json == null ? "" : json);
        return m.find() ? Double.valueOf(m.group(1)) : null;
    }

    static String arrayOf(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\[[^\\]]*\\])").matcher(json == null ? "" : json);
        return m.find() ? m.group(1) : null;
    }
}
