/*
 * Stand-in for the pros (home services) server, which the app reaches under the /pros prefix of the one server URL:
 * the endpoints (the services of a catalogue, placing a job, its status, cancelling it). Each answer has
 * the shape the app's models read (ProsProductData, ProsOrderStatusResponse, SettleUserDebt). Products come from its
 * catalogues of services; a placed job keeps the product, time and address the request carried, and each
 * job's status is kept, so a cancelled job is answered as cancelled.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.StubServer.map;

public final class ProsEndpoints {

    /** ApiResponseFlags.ACTION_COMPLETE and ACTION_FAILED of the app. */
    static final int ACTION_COMPLETE = 200;
    static final int ACTION_FAILED = 201;

    /** ProsOrderStatus.UNASSIGNED and CANCEL of the app (job_status). */
    static final int UNASSIGNED = 6;
    static final int CANCEL = 9;

    private static final AtomicInteger JOB_IDS = new AtomicInteger(7000);
    private static final Map<Integer, Map<String, Object>> JOBS = new ConcurrentHashMap<>();

    private ProsEndpoints() {
    }

    public static void register(StubServer server) {
        server.on("/pros/get_products", ProsEndpoints::products);
        server.on("/pros/place_order", ProsEndpoints::placeOrder);
        server.on("/pros/get_order_status", ProsEndpoints::orderStatus);
        server.on("/pros/cancel_order", ProsEndpoints::cancelOrder);
    }

    /** The catalogues of services: id, name and its two services (product ids are the catalogue id times 100 plus 1 and 2). */
    private static final Object[][] CATALOGUES = {{1, "Cleaning", "Home cleaning", "Sofa cleaning"}, {2, "Plumbing", "Tap repair", "Pipe fitting"}};

    /** The services of the catalogue asked for, or of every catalogue when none is named. */
    private static Map<String, Object> products(StubServer.Request r) {
        String catalogueId = r.param("catalogue_id");
        List<Object> data = new ArrayList<>();
        for (Object[] catalogue : CATALOGUES) {
            if (catalogueId == null || catalogueId.equals(String.valueOf(catalogue[0]))) {
                for (int i = 1; i <= 2; i++) {
                    data.add(map("product_id", (Integer) catalogue[0] * 100 + i, "name", catalogue[1 + i], "image_url", ""));
                }
            }
        }
        if (data.isEmpty()) {
            return map("flag", ACTION_FAILED, "message", "No catalogue " + catalogueId);
        }
        return map("flag", ACTION_COMPLETE, "message", "", "data", data);
    }

    private static Map<String, Object> placeOrder(StubServer.Request r) {
        if (r.param("product_id") == null || r.param("job_pickup_datetime") == null) {
            return map("flag", ACTION_FAILED, "message", "Product and time are needed");
        }
        int jobId = JOB_IDS.incrementAndGet();
        int productId = Integer.parseInt(r.param("product_id"));
        Map<String, Object> job = map("job_id", jobId, "job_status", UNASSIGNED,
                "job_description", r.param("job_description", ""),
                "job_address", r.param("job_address", ""),
                "job_pickup_datetime", r.param("job_pickup_datetime"),
                "fields", map("custom_field", java.util.Arrays.asList(
                        map("label", "product_name", "data", r.param("product_name", ""), "fleet_data", ""),
                        map("label", "job_amount", "data", "", "fleet_data", String.valueOf(200 + productId % 100 * 100)))));
        JOBS.put(jobId, job);
        return map("flag", ACTION_COMPLETE, "message", "Job " + jobId + " placed", "data", job);
    }

    private static Map<String, Object> orderStatus(StubServer.Request r) {
        Map<String, Object> job = JOBS.get(Integer.parseInt(r.param("job_id", "0")));
        if (job == null) {
            return map("flag", ACTION_FAILED, "message", "Job not found");
        }
        return map("flag", ACTION_COMPLETE, "message", "", "data", job);
    }

    private static Map<String, Object> cancelOrder(StubServer.Request r) {
        Map<String, Object> job = JOBS.get(Integer.parseInt(r.param("job_id", "0")));
        if (job == null) {
            return map("flag", ACTION_FAILED, "message", "Job not found");
        }
        job.put("job_status", CANCEL);
        return map("flag", ACTION_COMPLETE, "message", "Job " + job.get("job_id") + " cancelled");
    }
}
