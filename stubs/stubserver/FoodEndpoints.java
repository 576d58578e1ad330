/*
 * Stand-in for the food and grocery delivery servers (Fresh, Menus, Fatafat and Feed, which the app reaches under the
 * /fresh, /menus, /fatafat and /feed prefixes of the one server URL): the endpoints of jobs 59-65 (browse grocery,
 * browse and search restaurants, checkout and place an order, track or cancel a delivery, reviews and order feedback,
 * the food feed, delivery anywhere). Each answer has the shape the app's response models read; values the request carries (vendor,
 * search text, payment mode, slot, order, review text) are answered back from it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.StubServer.map;

public final class FoodEndpoints {

    /** ApiResponseFlags.ACTION_COMPLETE and ACTION_FAILED of the app. */
    static final int ACTION_COMPLETE = 200;
    static final int ACTION_FAILED = 201;

    private static final AtomicInteger ORDER_IDS = new AtomicInteger(5000);

    private FoodEndpoints() {
    }

    public static void register(StubServer server) {
        // job 59: grocery home and product list
        server.on("/fresh/get_super_categories", FoodEndpoints::superCategories);
        server.on("/fresh/get_all_products", FoodEndpoints::allProducts);
        server.on("/fresh/get_item_search", FoodEndpoints::searchItems);
        server.on("/fresh/update_like_count", r -> map("flag", ACTION_COMPLETE,
                "message", "Meal " + r.param("sub_item_id", "") + (r.param("is_liked", "0").equals("1") ? " liked" : " unliked")));

        // job 60: restaurants, search, cuisines, menu
        server.on("/menus/nearby_restaurants_v2", FoodEndpoints::restaurants);
        server.on("/menus/fetch_restaurant_via_search_v2", FoodEndpoints::restaurants);
        server.on("/menus/nearby_cuisines", r -> map("flag", ACTION_COMPLETE, "message", "",
                "data", map("1", "North Indian", "2", "Chinese", "3", "Italian")));
        server.on("/menus/v2/restaurant_menu", FoodEndpoints::restaurantMenu);

        // job 61: checkout, place order, payment status and callback
        for (String prefix : new String[]{"/fresh", "/menus"}) {
            server.on(prefix + "/user_checkout_data", FoodEndpoints::checkout);
            server.on(prefix + "/place_order", FoodEndpoints::placeOrder);
            server.on(prefix + "/place_order_callback", r -> map("flag", ACTION_COMPLETE,
                    "message", "Payment received for order " + r.param("order_id", "")));
        }
        server.on("/fresh/order_status", FoodEndpoints::paymentStatus);
        server.on("/menus/menus/check_payment_status", FoodEndpoints::paymentStatus);
        server.on("/fatafat/fetch_order_status", FoodEndpoints::paymentStatus);

        // job 65: delivery anywhere order (multipart body)
        server.on("/fatafat/place_order", FoodEndpoints::anywhereOrder);

        // job 62: cancel reasons and cancel
        for (String prefix : new String[]{"/fresh", "/menus", "/fatafat"}) {
            server.on(prefix + "/fetch_cancellation_reasons", r -> map("flag", ACTION_COMPLETE, "message", "",
                    "cancel_options", list("Ordered by mistake", "Delivery is taking too long"),
                    "cancel_info", "Order " + r.param("order_id", "") + " can still be cancelled",
                    "additional_reasons", "Other", "comment_placeholder", "Tell us why"));
            server.on(prefix + "/cancel_order", r -> map("flag", ACTION_COMPLETE,
                    "message", "Order " + r.param("order_id", "") + " cancelled"));
        }

        // job 63: restaurant reviews and order feedback
        server.on("/menus/v1/restaurant/fetch_feedbacks", FoodEndpoints::restaurantFeedbacks);
        server.on("/menus/v1/customer/submit_feedback", r -> map("flag", ACTION_COMPLETE,
                "message", "Thanks for your feedback"));
        server.on("/menus/v1/customer/edit_feedback", r -> map("flag", ACTION_COMPLETE,
                "message", "Your review was updated"));
        server.on("/fresh/v1/customer/submit_feedback", r -> map("flag", ACTION_COMPLETE,
                "message", "Thanks for your feedback"));
        server.on("/fatafat/submit_feedback", r -> map("flag", ACTION_COMPLETE,
                "message", "Thanks for your feedback"));

        // job 64: the food feed
        server.on("/feed/suggest", FoodEndpoints::suggestRestaurants);
        server.on("/feed/feeds/v1/get_notification", FoodEndpoints::feedNotifications);
    }

    private static Map<String, Object> superCategories(StubServer.Request r) {
        return map("flag", ACTION_COMPLETE, "message", "",
                "delivery_info", deliveryInfo(r),
                "super_categories", list(
                        map("super_category_id", 1, "super_category_name", "Fruits & Vegetables", "is_enabled", 1,
                                "priority_id", 1, "image_url", "", "super_category_image", ""),
                        map("super_category_id", 2, "super_category_name", "Dairy & Bakery", "is_enabled", 1,
                                "priority_id", 2, "image_url", "", "super_category_image", "")),
                "ads", list());
    }

    private static Map<String, Object> deliveryInfo(StubServer.Request r) {
        return map("cityId", 1, "vendor_id", intParam(r, "vendor_id", 1), "vendor_name", "Fresh Basket",
                "store_id", 1, "min_amount", 200, "delivery_charges", 20, "delivery_charges_before_threshold", 20,
                "minimum_order_amount", 100);
    }

    private static Map<String, Object> allProducts(StubServer.Request r) {
        int vendorId = intParam(r, "vendor_id", 1);
        if ("mivevex_meals".equals(r.param("client_id", ""))) { // Config.getMealsClientId(): the meals of the slot
            return meals(r, vendorId);
        }
        return map("flag", ACTION_COMPLETE, "message", "",
                "categories", catalogue(intParam(r, "super_category_id", 1), vendorId),
                "delivery_info", deliveryInfo(r),
                "delivery_stores", list(map("id", 1, "name", "Fresh Basket", "store_id", 1, "vendor_id", vendorId,
                        "vendor_name", "Fresh Basket", "vendor_address", "Sector 17", "city_id", 1,
                        "delivery_charges", 20, "min_amount", 200, "minimum_order_amount", 50, "is_selected", 1)),
                "sort", list(map("id", 0, "name", "Popularity", "selected", 1)));
    }

    /** The catalogue's products whose names hold the typed search_text (case ignored). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> searchItems(StubServer.Request r) {
        String text = r.param("search_text", "").toLowerCase(Locale.ENGLISH);
        List<Object> items = new ArrayList<>();
        for (Object category : catalogue(1, intParam(r, "vendor_id", 1))) {
            for (Object item : (List<Object>) ((Map<String, Object>) category).get("sub_items")) {
                if (((String) ((Map<String, Object>) item).get("sub_item_name")).toLowerCase(Locale.ENGLISH).contains(text)) {
                    items.add(item);
                }
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "", "sub_items", items);
    }

    /** The meals listing: one category of the kitchen's meals, the steps a meals order goes through. */
    private static Map<String, Object> meals(StubServer.Request r, int vendorId) {
        List<Object> items = new ArrayList<>();
        String[] names = {"Rajma Chawal", "Paneer Thali"};
        for (int i = 0; i < names.length; i++) {
            items.add(map("sub_item_id", 301 + i, "sub_item_name", names[i], "price", 120 + 30 * i,
                    "actual_price", 120 + 30 * i, "sub_item_image", "", "item_large_desc", names[i] + " with salad",
                    "stock", 20, "can_order", 1, "is_veg", 1, "vendor_id", vendorId, "vendor_name", "Home Kitchen",
                    "delivery_time_text", "Lunch", "order_start", "10:00:00", "order_end", "14:00:00",
                    "subItemQuantitySelected", 0, "group_id", 1, "priority_id", i + 1));
        }
        return map("flag", ACTION_COMPLETE, "message", "",
                "categories", list(map("category_id", 1, "category_name", "Meals", "category_position", 0,
                        "sub_items", items)),
                "delivery_info", deliveryInfo(r),
                "recent_orders", list(),
                "recent_orders_possible_status", list("Placed", "Cooking", "On the way", "Delivered"));
    }

    /** The product catalogue of a super category: sub_item_id is super_category_id * 100 + running number. */
    private static List<Object> catalogue(int superCategoryId, int vendorId) {
        List<Object> categories = new ArrayList<>();
        String[][] names = {{"Fruits", "Apple", "Banana"}, {"Vegetables", "Tomato", "Potato"}};
        int itemId = superCategoryId * 100;
        for (int c = 0; c < names.length; c++) {
            List<Object> items = new ArrayList<>();
            for (int i = 1; i < names[c].length; i++) {
                itemId++;
                items.add(map("sub_item_id", itemId, "sub_item_name", names[c][i], "price", 40 + 10 * i,
                        "sub_item_image", "", "base_unit", "1 kg", "stock", 50, "can_order", 1, "vendor_id", vendorId,
                        "subItemQuantitySelected", 0, "group_id", c + 1, "priority_id", i));
            }
            categories.add(map("category_id", c + 1, "category_name", names[c][0], "category_position", c,
                    "sub_items", items));
        }
        return categories;
    }

    /** The catalogue's product with this sub_item_id, or null when there is none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> catalogueItem(int subItemId, int vendorId) {
        for (Object category : catalogue(subItemId / 100, vendorId)) {
            for (Object item : (List<Object>) ((Map<String, Object>) category).get("sub_items")) {
                if (((Map<String, Object>) item).get("sub_item_id").equals(subItemId)) {
                    return (Map<String, Object>) item;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> vendor(int id, String name) {
        return map("restaurant_id", id, "name", name, "address", name + " Road", "display_address", name + " Road",
                "is_closed", 0, "is_available", 1, "rating", 4.2, "review_count", 12, "cuisines", list("North Indian"),
                "delivery_time", 30, "min_delivery_time", 20, "minimum_order_amount", 100,
                "applicable_payment_mode", 3, "image", "", "latitude", 30.7, "longitude", 76.7);
    }

    private static Map<String, Object> restaurants(StubServer.Request r) {
        String text = r.param("search_text", "");
        List<Object> vendors = new ArrayList<>();
        String[] names = {"Spice Route", "Pasta Point", "Dragon Wok"};
        for (int i = 0; i < names.length; i++) {
            if (text.isEmpty() || names[i].toLowerCase(Locale.ENGLISH).contains(text.toLowerCase(Locale.ENGLISH))) {
                vendors.add(vendor(i + 1, names[i]));
            }
        }
        if (!text.isEmpty() && vendors.isEmpty()) {
            vendors.add(vendor(9, text + " Kitchen"));
        }
        return map("flag", ACTION_COMPLETE, "message", "", "is_complete", 1, "vendors", vendors,
                "suggestions", list(), "items", list());
    }

    private static Map<String, Object> restaurantMenu(StubServer.Request r) {
        int restaurantId = intParam(r, "restaurant_id", 1);
        return map("flag", ACTION_COMPLETE, "message", "", "currency_code", "INR", "currency", "\u20b9",
                "charges", list(),
                "categories", list(map("category_id", 1, "category_name", "Mains", "category_position", 0,
                        "items", list(
                                map("restaurant_item_id", restaurantId * 100 + 1, "item_name", "Paneer Tikka",
                                        "price", 180, "is_veg", 1, "restaurant_id", restaurantId, "is_active", 1),
                                map("restaurant_item_id", restaurantId * 100 + 2, "item_name", "Dal Makhani",
                                        "price", 150, "is_veg", 1, "restaurant_id", restaurantId, "is_active", 1)))));
    }

    private static Map<String, Object> checkout(StubServer.Request r) {
        List<Object> slots = list(
                map("delivery_slot_id", 11, "day", "Today", "day_id", 1, "start_time", "10:00:00",
                        "end_time", "12:00:00", "is_active_slot", 1),
                map("delivery_slot_id", 12, "day", "Today", "day_id", 1, "start_time", "16:00:00",
                        "end_time", "18:00:00", "is_active_slot", 1));
        return map("flag", ACTION_COMPLETE, "message", "", "cityId", 1,
                "currency_code", "INR", "currency", "\u20b9",
                "refresh_on_cart_change", 0,
                "payment_info", map("applicable_payment_mode", 3),
                "vendor_info", map("applicable_payment_mode", 3),
                "checkout_data", checkoutData(r, list(map("day_name", "Today", "slots", slots))),
                "promotions", list(), "coupons", list(), "taxes", list(), "charges", list(),
                "cart", cart(r.param("cart", "[]"), intParam(r, "vendor_id", 1)));
    }

    /** Slots and the user's last saved place (from the core server's address book) as the last address. */
    private static Map<String, Object> checkoutData(StubServer.Request r, List<Object> deliverySlots) {
        List<Map<String, Object>> places = RideEndpoints.addresses(r.param("access_token", ""));
        Map<String, Object> last = places.isEmpty() ? map("id", 0, "type", "", "addr", "", "lat", 0, "lng", 0)
                : places.get(places.size() - 1);
        return map("delivery_slots", deliverySlots, "last_address", last.get("addr"), "last_address_id", last.get("id"),
                "last_address_type", last.get("type"), "delivery_latitude", String.valueOf(last.get("lat")),
                "delivery_longitude", String.valueOf(last.get("lng")), "delivery_addresses", list());
    }

    /**
     * The server's view of the cart the app sent ([{"sub_item_id":..,"quantity":..}, ...]): each item with its quantity
     * and the catalogue's name and price; an item the catalogue lacks comes back unavailable (status -1).
     */
    private static List<Object> cart(String json, int vendorId) {
        List<Object> out = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("\"sub_item_id\"\\s*:\\s*(\\d+)\\s*,\\s*\"quantity\"\\s*:\\s*(\\d+)").matcher(json);
        while (m.find()) {
            int subItemId = Integer.parseInt(m.group(1));
            Map<String, Object> product = catalogueItem(subItemId, vendorId);
            out.add(product == null ? map("sub_item_id", subItemId, "quantity", Integer.parseInt(m.group(2)), "status", -1)
                    : map("sub_item_id", subItemId, "quantity", Integer.parseInt(m.group(2)), "status", 1,
                    "sub_item_name", product.get("sub_item_name"), "price", product.get("price"),
                    "sub_item_image", product.get("sub_item_image"), "super_category_id", subItemId / 100,
                    "category_id", product.get("group_id")));
        }
        return out;
    }

    private static Map<String, Object> placeOrder(StubServer.Request r) {
        int orderId = ORDER_IDS.incrementAndGet();
        String mode = r.param("payment_mode", "1");
        return map("flag", ACTION_COMPLETE, "message", "Order placed", "order_id", orderId,
                "payment_mode", mode, "amount", r.param("order_amount", "0"),
                "order_placed_message", "Your order " + orderId + " is placed");
    }

    /** An anywhere order: the task and the category ids come back in the message. */
    private static Map<String, Object> anywhereOrder(StubServer.Request r) {
        Map<String, String> parts = parts(r);
        return map("flag", ACTION_COMPLETE, "message", "Order " + ORDER_IDS.incrementAndGet() + " placed: "
                + parts.get("details") + " (categories " + parts.get("category_ids") + ")");
    }

    /** The text parts of a multipart/form-data body (retrofit's MultipartTypedOutput), by name. */
    public static Map<String, String> parts(StubServer.Request r) {
        Map<String, String> parts = new java.util.LinkedHashMap<>();
        String type = r.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        for (String part : r.body.split(java.util.regex.Pattern.quote("--" + type.substring(b + 9).trim()))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String value = part.substring(head + 4);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
    }

    private static Map<String, Object> paymentStatus(StubServer.Request r) {
        // The stand-in answers unpaid: the payment stays pending.
        return map("flag", ACTION_COMPLETE, "message", "", "payment_status", 0,
                "toast_message", "Payment for order " + r.param("order_id", "") + " is pending");
    }

    private static Map<String, Object> restaurantFeedbacks(StubServer.Request r) {
        int restaurantId = intParam(r, "restaurant_id", 1);
        return map("flag", ACTION_COMPLETE, "message", "", "restaurant_id", restaurantId,
                "has_already_rated", 0, "review_count", 1,
                "restaurant_info", map("rating", 4.0, "review_count", 12),
                "reviews", list(map("feedback_id", 1, "rating", 4, "review_desc", "Good food",
                        "user_name", "Asha", "restaurant_id", restaurantId, "images", list())));
    }

    /** The user's feed notifications (FeedNotificationsResponse): a like on their post, five minutes before the ask. */
    private static Map<String, Object> feedNotifications(StubServer.Request r) {
        CoreEndpoints.User u = CoreEndpoints.userByToken(r.param("access_token"));
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return map("flag", ACTION_COMPLETE, "message", "", "error", "",
                "notification", u == null ? list() : list(
                        map("notification_id", 1, "activity_type", 1, "is_read", false,
                                "notification_text", u.name + ", your post got a like",
                                "updated_at", utc.format(new java.util.Date(System.currentTimeMillis() - 5 * 60 * 1000L)),
                                "user_image", "")));
    }

    private static Map<String, Object> suggestRestaurants(StubServer.Request r) {
        String text = r.param("input", "");
        return map("flag", ACTION_COMPLETE, "message", "", "error", "",
                "suggestions", list(map("restaurant_id", 7, "name", text + " Cafe", "address", "Mall Road")));
    }

    private static int intParam(StubServer.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            out.add(o);
        }
        return out;
    }
}
