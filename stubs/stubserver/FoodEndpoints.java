/*
 * Stand-in for the food and grocery delivery servers (Fresh, Menus, Fatafat and Feed, which the app reaches under the
 * /fresh, /menus, /fatafat and /feed prefixes of the one server URL, and the core server's /track_delivery): the
 * endpoints (browse grocery, browse and search restaurants, checkout and place an order, track or
 * cancel a delivery, reviews and order feedback, the food feed, delivery anywhere). Each answer has the shape the
 * app's response models read. Answers come from the stand-in's own catalogue (stores, products, meals, restaurants
 * with their menus, cuisines and reviews, coupons) and from what the app's calls stored: placed orders with their
 * status, cancel reason and feedback, reviews written, feed posts.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.map;

/**
 * Answers the app's food, grocery, delivery-anywhere, feed and rider-chat requests: register binds
 * each path to a handler, and each handler reads form fields or multipart parts and returns nested
 * maps in the shape the app reads. Orders from placeOrder and anywhereOrder go into one shared map
 * keyed by a rising id, and history, tracking, cancelling, feedback, chat, menusLoginData and
 * historyRows read them back, matching the caller by access token. Only setOrderStatus moves an
 * order forward, while cancelOrder sets CANCELLED if the status is still below ON_THE_WAY, so
 * tracking and order feedback wait for outside calls. Prices are recomputed from item ids, which
 * encode their category or restaurant: sub_item_id 101 is the first product of super category 1.
 * Each listing averages a restaurant's rating from its stored reviews, starting from the one
 * seeded for it.
 */
public final class FoodEndpoints {

    /** ApiResponseFlags.ACTION_COMPLETE and ACTION_FAILED of the app. */
    static final int ACTION_COMPLETE = 200;
    static final int ACTION_FAILED = 201;

    /** The steps an order goes through (its status is the index); a cancelled order has status CANCELLED. */
    static final String[] STATUSES = {"Placed", "Preparing", "On the way", "Delivered"};
    public static final int ON_THE_WAY = 2, DELIVERED = 3, CANCELLED = -1;

    /** The cuisines the restaurants serve, by id. */
    private static final String[] CUISINES = {"", "North Indian", "Chinese", "Italian", "Bakery"};
    /** The restaurants: id, name, cuisine id, the colour their rating is shown in, the client that lists them. */
    private static final Object[][] RESTAURANTS = {
            {1, "Spice Route", 1, "#8dd061", "mivevex_menus"}, {2, "Pasta Point", 3, "#f5a623", "mivevex_menus"},
            {3, "Dragon Wok", 2, "#8dd061", "mivevex_menus"}, {4, "Corner Bakery", 4, "#8dd061", "mivevex_delivery_customer"}};
    /** The grocery store every location is served by. */
    private static final String STORE = "Fresh Basket";

    /** The offers a checkout shows: a flat discount in rupees on the order. */
    private static final Object[][] COUPONS = {{31, "FLAT50", "50 off on this order", 50}};

    private static final AtomicInteger ORDER_IDS = new AtomicInteger(5000);
    private static final AtomicInteger FEEDBACK_IDS = new AtomicInteger(100);
    private static final AtomicInteger POST_IDS = new AtomicInteger(900);
    private static final Map<Integer, Order> ORDERS = new ConcurrentHashMap<>();
    /** Reviews of each restaurant, the catalogue's first one and those the users wrote. */
    private static final Map<Integer, List<Map<String, Object>>> REVIEWS = new ConcurrentHashMap<>();
    /** Feed posts (asks and reviews) of each user, by access token. */
    private static final Map<String, List<Map<String, Object>>> POSTS = new ConcurrentHashMap<>();

    static {
        String[] first = {"Good food", "Fresh pasta, quick delivery", "Good food, a bit spicy", "Warm bread"};
        for (int i = 0; i < RESTAURANTS.length; i++) {
            REVIEWS.put((Integer) RESTAURANTS[i][0], new CopyOnWriteArrayList<>(java.util.Collections.singletonList(review(
                    FEEDBACK_IDS.incrementAndGet(), "", "Asha", (Integer) RESTAURANTS[i][0], 4, first[i]))));
        }
    }

    /** An order placed through the app. */
    static final class Order {
        int id;
        String token;
        String kind; // fresh, meals, menus or feed (delivery anywhere): the server the order was placed on
        int restaurantId;
        String restaurantName;
        String items;
        double amount;
        String address;
        double latitude, longitude;
        int slotId; // the grocery delivery slot chosen
        int status;
        String cancelReason;
        String feedbackComment;
        int feedbackRating;
        long placedAt;
    }

    private FoodEndpoints() {
    }

    public static void register(StubServer server) {
        // grocery home and product list
        server.on("/fresh/get_super_categories", FoodEndpoints::superCategories);
        server.on("/fresh/get_all_products", FoodEndpoints::allProducts);
        server.on("/fresh/get_item_search", FoodEndpoints::searchItems);
        server.on("/fresh/update_like_count", r -> map("flag", ACTION_COMPLETE,
                "message", "Meal " + r.param("sub_item_id", "") + (r.param("is_liked", "0").equals("1") ? " liked" : " unliked")));

        // restaurants, search, cuisines, menu
        server.on("/menus/nearby_restaurants_v2", FoodEndpoints::restaurants);
        server.on("/menus/fetch_restaurant_via_search_v2", FoodEndpoints::restaurants);
        server.on("/menus/nearby_cuisines", FoodEndpoints::cuisines);
        server.on("/menus/v2/restaurant_menu", FoodEndpoints::restaurantMenu);

        // checkout, place order, payment status and callback
        for (String prefix : new String[]{"/fresh", "/menus"}) {
            server.on(prefix + "/user_checkout_data", FoodEndpoints::checkout);
            server.on(prefix + "/place_order", FoodEndpoints::placeOrder);
            server.on(prefix + "/place_order_callback", r -> map("flag", ACTION_COMPLETE,
                    "message", "Payment received for order " + r.param("order_id", "")));
            server.on(prefix + "/v2/order_history", FoodEndpoints::orderHistory);
        }
        server.on("/fatafat/order_history", FoodEndpoints::orderHistory);
        server.on("/fresh/order_status", FoodEndpoints::paymentStatus);
        server.on("/menus/menus/check_payment_status", FoodEndpoints::paymentStatus);
        server.on("/fatafat/fetch_order_status", FoodEndpoints::paymentStatus);

        // delivery anywhere order (multipart body)
        server.on("/fatafat/place_order", FoodEndpoints::anywhereOrder);

        // tracking, cancel reasons and cancel
        server.on("/track_delivery", FoodEndpoints::trackDelivery);
        for (String prefix : new String[]{"/fresh", "/menus", "/fatafat"}) {
            server.on(prefix + "/fetch_cancellation_reasons", FoodEndpoints::cancelReasons);
            server.on(prefix + "/cancel_order", FoodEndpoints::cancelOrder);
        }

        // restaurant reviews and order feedback
        server.on("/menus/v1/restaurant/fetch_feedbacks", FoodEndpoints::restaurantFeedbacks);
        server.on("/menus/v1/customer/submit_feedback", FoodEndpoints::submitFeedback);
        server.on("/menus/v1/customer/edit_feedback", FoodEndpoints::editReview);
        server.on("/fresh/v1/customer/submit_feedback", FoodEndpoints::submitFeedback);
        server.on("/fatafat/submit_feedback", FoodEndpoints::submitFeedback);

        // the food feed
        server.on("/feed/suggest", FoodEndpoints::suggestRestaurants);
        server.on("/feed/feeds/v1/post", FoodEndpoints::createPost);
        server.on("/feed/feeds/v1/get_notification", FoodEndpoints::feedNotifications);

        // the chat with the rider of a delivery
        server.on("/chat/v1/fetch_chat", FoodEndpoints::chat);
        server.on("/chat/v1/post_chat", FoodEndpoints::chat);
    }

    // ---------------- grocery and meals ----------------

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
        return map("cityId", 1, "vendor_id", intParam(r, "vendor_id", 1), "vendor_name", STORE,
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
                "delivery_stores", list(map("id", 1, "name", STORE, "store_id", 1, "vendor_id", vendorId,
                        "vendor_name", STORE, "vendor_address", "Sector 17", "city_id", 1,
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

    /** The meals listing: the kitchen's meals, and the user's meals orders still on their way with the steps they go through. */
    private static Map<String, Object> meals(StubServer.Request r, int vendorId) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < MEALS.length; i++) {
            items.add(map("sub_item_id", 301 + i, "sub_item_name", MEALS[i], "price", 120 + 30 * i,
                    "actual_price", 120 + 30 * i, "sub_item_image", "", "item_large_desc", MEALS[i] + " with salad",
                    "stock", 20, "can_order", 1, "is_veg", 1, "vendor_id", vendorId, "vendor_name", "Home Kitchen",
                    "delivery_time_text", "Lunch", "order_start", "10:00:00", "order_end", "14:00:00",
                    "subItemQuantitySelected", 0, "group_id", 1, "priority_id", i + 1));
        }
        List<Object> recent = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            if (o.token.equals(r.param("access_token", "")) && o.kind.equals("meals") && o.status >= 0 && o.status < DELIVERED) {
                recent.add(map("order_id", o.id, "status", o.status, "order_amount", o.amount,
                        "delivery_time", "14:00", "delivery_time_text", "Lunch, " + o.address, "product_type", 2));
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "",
                "categories", list(map("category_id", 1, "category_name", "Meals", "category_position", 0,
                        "sub_items", items)),
                "delivery_info", deliveryInfo(r),
                "recent_orders", recent,
                "recent_orders_possible_status", list((Object[]) STATUSES));
    }

    private static final String[] MEALS = {"Rajma Chawal", "Paneer Thali"};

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

    /** The catalogue's product (or meal) with this sub_item_id: its name and price, or null when there is none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> catalogueItem(int subItemId, int vendorId) {
        if (subItemId > 300 && subItemId <= 300 + MEALS.length) {
            return map("sub_item_name", MEALS[subItemId - 301], "price", 120 + 30 * (subItemId - 301), "sub_item_image", "", "group_id", 1);
        }
        for (Object category : catalogue(subItemId / 100, vendorId)) {
            for (Object item : (List<Object>) ((Map<String, Object>) category).get("sub_items")) {
                if (((Map<String, Object>) item).get("sub_item_id").equals(subItemId)) {
                    return (Map<String, Object>) item;
                }
            }
        }
        return null;
    }

    // ---------------- restaurants ----------------

    private static Object[] restaurant(int id) {
        for (Object[] restaurant : RESTAURANTS) {
            if ((Integer) restaurant[0] == id) {
                return restaurant;
            }
        }
        return null;
    }

    /** A restaurant as the lists show it; its rating and review count come from its reviews. */
    private static Map<String, Object> vendor(Object[] restaurant) {
        int id = (Integer) restaurant[0];
        String name = (String) restaurant[1];
        List<Map<String, Object>> reviews = REVIEWS.get(id);
        double sum = 0;
        for (Map<String, Object> review : reviews) {
            sum += ((Number) review.get("rating")).doubleValue();
        }
        return map("restaurant_id", id, "name", name, "address", name + " Road", "display_address", name + " Road",
                "is_closed", 0, "is_available", 1, "rating", Math.round(sum / reviews.size() * 10) / 10.0,
                "rating_color", restaurant[3], "review_count", reviews.size(),
                "cuisines", list(CUISINES[(Integer) restaurant[2]]), "delivery_time", 30, "min_delivery_time", 20,
                "minimum_order_amount", 100, "applicable_payment_mode", 3, "image", "", "latitude", 30.7, "longitude", 76.7,
                "contact_list", "98765" + (43210 + id), "opens_at", "10:00 AM", "close_at", "11:00 PM");
    }

    /** Whether the client asking (client_id: the delivery client's stores, else the menus restaurants) lists the restaurant. */
    private static boolean listedFor(Object[] restaurant, StubServer.Request r) {
        String client = "mivevex_delivery_customer".equals(r.param("client_id")) ? "mivevex_delivery_customer" : "mivevex_menus";
        return restaurant[4].equals(client);
    }

    /**
     * The restaurants of the asking client whose names hold search_text and that serve one of the cuisines asked for (a
     * JSON array of cuisine ids; none asked: all); with no search text, the user's menus orders on their way come first.
     */
    private static Map<String, Object> restaurants(StubServer.Request r) {
        String text = r.param("search_text", "").toLowerCase(Locale.ENGLISH);
        String cuisines = r.param("cuisines", "[]").replaceAll("[\\[\\]\\s]", "");
        List<Object> vendors = new ArrayList<>();
        for (Object[] restaurant : RESTAURANTS) {
            boolean named = ((String) restaurant[1]).toLowerCase(Locale.ENGLISH).contains(text);
            boolean served = cuisines.isEmpty() || ("," + cuisines + ",").contains("," + restaurant[2] + ",");
            if (named && served && listedFor(restaurant, r)) {
                vendors.add(vendor(restaurant));
            }
        }
        List<Object> recent = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            if (text.isEmpty() && o.token.equals(r.param("access_token", "")) && o.kind.equals("menus")
                    && o.status >= 0 && o.status < DELIVERED) {
                recent.add(map("order_id", o.id, "restaurant_name", o.restaurantName, "status", o.status,
                        "order_status_text", STATUSES[o.status], "delivery_time", "30 min", "order_amount", o.amount,
                        "product_type", 4));
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "", "is_complete", 1, "vendors", vendors,
                "suggestions", list(), "items", list(), "recent_orders", recent);
    }

    private static Map<String, Object> cuisines(StubServer.Request r) {
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        for (Object[] restaurant : RESTAURANTS) {
            if (listedFor(restaurant, r)) {
                data.put(String.valueOf(restaurant[2]), CUISINES[(Integer) restaurant[2]]);
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "", "data", data);
    }

    /** The menu of a restaurant of the catalogue: item ids are restaurant_id * 100 + running number. */
    private static Map<String, Object> restaurantMenu(StubServer.Request r) {
        int restaurantId = intParam(r, "restaurant_id", 0);
        if (restaurant(restaurantId) == null) {
            return map("flag", ACTION_FAILED, "message", "No restaurant " + restaurantId);
        }
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < DISHES.length; i++) {
            items.add(map("restaurant_item_id", restaurantId * 100 + i + 1, "item_name", DISHES[i],
                    "price", dishPrice(i), "is_veg", 1, "restaurant_id", restaurantId, "is_active", 1));
        }
        return map("flag", ACTION_COMPLETE, "message", "", "currency_code", "INR", "currency", "\u20b9",
                "charges", list(), "vendor_info", map("delivery_info", map("self_pickup", false)),
                "categories", list(map("category_id", 1, "category_name", "Mains", "category_position", 0, "items", items)));
    }

    private static final String[] DISHES = {"Paneer Tikka", "Dal Makhani"};

    private static int dishPrice(int index) {
        return 180 - 30 * index;
    }

    // ---------------- checkout and orders ----------------

    private static Map<String, Object> checkout(StubServer.Request r) {
        List<Object> slots = list(
                map("delivery_slot_id", 11, "day", "Today", "day_id", 1, "start_time", "10:00:00",
                        "end_time", "12:00:00", "is_active_slot", 1),
                map("delivery_slot_id", 12, "day", "Today", "day_id", 1, "start_time", "16:00:00",
                        "end_time", "18:00:00", "is_active_slot", 1));
        List<Object> coupons = new ArrayList<>();
        for (Object[] coupon : COUPONS) {
            coupons.add(map("account_id", coupon[0], "coupon_id", coupon[0], "title", coupon[1], "subtitle", coupon[2],
                    "description", coupon[2], "is_valid", 1, "discount", coupon[3], "expiry_date", "2030-12-31",
                    "coupon_card_type", 0));
        }
        return map("flag", ACTION_COMPLETE, "message", "", "cityId", 1,
                "currency_code", "INR", "currency", "\u20b9",
                "refresh_on_cart_change", 0,
                "payment_info", map("applicable_payment_mode", 3),
                "vendor_info", map("applicable_payment_mode", 3),
                "checkout_data", checkoutData(r, list(map("day_name", "Today", "slots", slots))),
                "promotions", list(), "coupons", coupons, "taxes", list(), "charges", list(),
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

    private static final Pattern GROCERY_ITEM = Pattern.compile("\"sub_item_id\"\\s*:\\s*(\\d+)\\s*,\\s*\"quantity\"\\s*:\\s*(\\d+)");
    private static final Pattern MENUS_ITEM = Pattern.compile("\"item_id\"\\s*:\\s*(\\d+)\\s*,\\s*\"quantity\"\\s*:\\s*(\\d+)");

    /**
     * The server's view of the cart the app sent ([{"sub_item_id":..,"quantity":..}, ...]): each item with its quantity
     * and the catalogue's name and price; an item the catalogue lacks comes back unavailable (status -1).
     */
    private static List<Object> cart(String json, int vendorId) {
        List<Object> out = new ArrayList<>();
        Matcher m = GROCERY_ITEM.matcher(json);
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

    /** The cart's items as "name x quantity" and their total at the catalogue's prices. */
    private static Object[] priced(StubServer.Request r, boolean menus) {
        StringBuilder names = new StringBuilder();
        double total = 0;
        Matcher m = (menus ? MENUS_ITEM : GROCERY_ITEM).matcher(r.param("cart", "[]"));
        while (m.find()) {
            int id = Integer.parseInt(m.group(1));
            int quantity = Integer.parseInt(m.group(2));
            String name;
            double price;
            if (menus) {
                if (id % 100 < 1 || id % 100 > DISHES.length) {
                    continue;
                }
                name = DISHES[id % 100 - 1];
                price = dishPrice(id % 100 - 1);
            } else {
                Map<String, Object> product = catalogueItem(id, intParam(r, "vendor_id", 1));
                if (product == null) {
                    continue;
                }
                name = (String) product.get("sub_item_name");
                price = ((Number) product.get("price")).doubleValue();
            }
            names.append(names.length() > 0 ? ", " : "").append(name).append(" x ").append(quantity);
            total += price * quantity;
        }
        return new Object[]{names.toString(), total};
    }

    /** An order of the cart at the catalogue's prices, with delivery charges below the minimum, less the coupon chosen; kept with its place and status. */
    private static Map<String, Object> placeOrder(StubServer.Request r) {
        boolean menus = r.path.startsWith("/menus");
        CoreEndpoints.User u = CoreEndpoints.userByToken(r.param("access_token"));
        Object[] priced = priced(r, menus);
        if (u == null || ((String) priced[0]).isEmpty()) {
            return map("flag", ACTION_FAILED, "message", u == null ? "Please log in again" : "Your cart is empty");
        }
        Order o = new Order();
        o.id = ORDER_IDS.incrementAndGet();
        o.token = u.accessToken;
        o.kind = menus ? "menus" : "mivevex_meals".equals(r.param("client_id")) ? "meals" : "fresh";
        Object[] restaurant = menus ? restaurant(intParam(r, "restaurant_id", 0)) : null;
        o.restaurantId = restaurant == null ? 0 : (Integer) restaurant[0];
        o.restaurantName = restaurant == null ? (o.kind.equals("meals") ? "Home Kitchen" : STORE) : (String) restaurant[1];
        o.items = (String) priced[0];
        double discount = 0;
        for (Object[] coupon : COUPONS) {
            if (String.valueOf(coupon[0]).equals(r.param("account_id"))) {
                discount = ((Number) coupon[3]).doubleValue();
            }
        }
        // delivery is charged as delivery_info told the checkout: its delivery_charges below its min_amount
        o.amount = Math.max(0, (Double) priced[1] + (menus || (Double) priced[1] >= 200 ? 0 : 20) - discount);
        o.address = r.param("delivery_address", "");
        o.slotId = intParam(r, "delivery_slot_id", 0);
        o.latitude = Double.parseDouble(r.param("delivery_latitude", "0"));
        o.longitude = Double.parseDouble(r.param("delivery_longitude", "0"));
        o.placedAt = System.currentTimeMillis();
        ORDERS.put(o.id, o);
        return map("flag", ACTION_COMPLETE, "message", "Order placed", "order_id", o.id,
                "payment_mode", r.param("payment_mode", "1"), "amount", o.amount,
                "order_placed_message", "Your order " + o.id + " (" + o.items + ") is placed");
    }

    /** The user's orders on this server, newest first (one order when order_id is given), in the history's shape. */
    private static Map<String, Object> orderHistory(StubServer.Request r) {
        List<Object> data = new ArrayList<>();
        Order one = order(r);
        for (Order o : ORDERS.values()) {
            boolean ofServer = r.path.startsWith("/menus") ? o.kind.equals("menus") : r.path.startsWith("/fatafat") ? o.kind.equals("feed")
                    : !o.kind.equals("menus") && !o.kind.equals("feed");
            boolean mine = o.token.equals(r.param("access_token", "")) && ofServer;
            if (mine && (r.param("order_id") == null || o == one)) {
                data.add(0, datum(o));
            }
        }
        return map("flag", ACTION_COMPLETE, "message", "", "data", data, "history_size", data.size());
    }

    private static Map<String, Object> datum(Order o) {
        String date = new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(new Date(o.placedAt));
        Map<String, Object> datum = map("order_id", o.id, "date", date, "order_status_int", o.status,
                "order_status", o.status == CANCELLED ? "Cancelled" : STATUSES[o.status],
                "restaurant_name", o.restaurantName, "delivery_address", o.address, "currency", "\u20b9",
                "order_amount", o.amount, "product_type", o.kind.equals("menus") ? 4 : o.kind.equals("meals") ? 2 : o.kind.equals("feed") ? 6 : 1,
                "show_cancellation_reasons", o.status >= 0 && o.status < ON_THE_WAY ? 1 : 0);
        if (o.kind.equals("feed")) { // an anywhere order: the task, from where to where
            datum.put("details", o.items);
            datum.put("from_address", o.restaurantName);
            datum.put("to_address", o.address);
        }
        if (o.status == ON_THE_WAY) {
            datum.put("live_tracking", map("show_live_tracking", 1, "delivery_id", o.id,
                    "pickup_latitude", 30.7, "pickup_longitude", 76.7, "delivery_latitude", o.latitude,
                    "delivery_longitude", o.longitude, "driver_name", "Ravi", "driver_phone_no", "+919876500001",
                    "show_delivery_route", 1));
        }
        return datum;
    }

    /** The rider of an order on its way: halfway from the store to the delivery place. */
    private static Map<String, Object> trackDelivery(StubServer.Request r) {
        Order o = ORDERS.get(intParam(r, "delivery_id", 0));
        if (o == null || !o.token.equals(r.param("access_token", ""))) {
            return map("flag", ACTION_FAILED, "message", "No such delivery");
        }
        if (o.status != ON_THE_WAY) {
            return map("flag", ACTION_COMPLETE, "status", 0, "message", "Order " + o.id + " is "
                    + (o.status == CANCELLED ? "cancelled" : STATUSES[o.status].toLowerCase(Locale.ENGLISH)));
        }
        // status 2 is the app's EngagementStatus.STARTED: the delivery is under way
        return map("flag", ACTION_COMPLETE, "status", 2, "latitude", (30.7 + o.latitude) / 2, "longitude", (76.7 + o.longitude) / 2,
                "bearing", 90, "eta", "10 min", "tracking_info", "Ravi is on the way with order " + o.id, "message", "");
    }

    /** The user's order named by order_id, or null. */
    private static Order order(StubServer.Request r) {
        Order o = ORDERS.get(intParam(r, "order_id", 0));
        return o != null && o.token.equals(r.param("access_token", "")) ? o : null;
    }

    private static Map<String, Object> cancelReasons(StubServer.Request r) {
        Order o = order(r);
        if (o == null || o.status < 0 || o.status >= ON_THE_WAY) {
            return map("flag", ACTION_FAILED, "message", o == null ? "No such order" : "Order " + o.id + " can no longer be cancelled");
        }
        List<Object> options = list("Ordered by mistake", "Delivery is taking too long");
        options.add(o.kind.equals("fresh") ? "I want to change the items" : "I want to order from elsewhere");
        return map("flag", ACTION_COMPLETE, "message", "", "cancel_options", options,
                "cancel_info", "Order " + o.id + " (" + o.items + ") from " + o.restaurantName + " is "
                        + STATUSES[o.status].toLowerCase(Locale.ENGLISH) + " and can still be cancelled",
                "additional_reasons", "Other", "comment_placeholder", "Tell us why");
    }

    private static Map<String, Object> cancelOrder(StubServer.Request r) {
        Order o = order(r);
        if (o == null || o.status < 0 || o.status >= ON_THE_WAY) {
            return map("flag", ACTION_FAILED, "message", o == null ? "No such order" : "Order " + o.id + " can no longer be cancelled");
        }
        o.status = CANCELLED;
        o.cancelReason = r.param("reasons", "") + (r.param("addn_reason", "").isEmpty() ? "" : ": " + r.param("addn_reason"));
        return map("flag", ACTION_COMPLETE, "message", "Order " + o.id + " from " + o.restaurantName + " is cancelled ("
                + o.cancelReason + ")");
    }

    private static Map<String, Object> paymentStatus(StubServer.Request r) {
        // The stand-in answers unpaid: the payment stays pending.
        return map("flag", ACTION_COMPLETE, "message", "", "payment_status", 0,
                "toast_message", "Payment for order " + r.param("order_id", "") + " is pending");
    }

    /** The server moves an order on (the store prepared it, the rider set off, it was delivered). */
    public static void setOrderStatus(int orderId, int status) {
        ORDERS.get(orderId).status = status;
    }

    /**
     * What the login answer's "menus" object says about this user's restaurant orders: feedback is pending for the
     * last delivered one not yet rated.
     */
    public static Map<String, Object> menusLoginData(String accessToken) {
        Order pending = null;
        for (Order o : ORDERS.values()) {
            if (o.token.equals(accessToken) && o.kind.equals("menus") && o.status == DELIVERED && o.feedbackRating == 0
                    && (pending == null || o.id > pending.id)) {
                pending = o;
            }
        }
        // the order-complete popup has been shown for every order (it is shown when the order is placed)
        return pending == null ? map("pending_feedback", 0, "show_order_complete", 1) : map("pending_feedback", 1, "show_order_complete", 1,
                "feedback_order_id", String.valueOf(pending.id), "restaurant_name", pending.restaurantName,
                "feedback_delivery_date", new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(new Date(pending.placedAt)),
                "feedback_order_amount", pending.amount, "question", "How was your food from " + pending.restaurantName + "?",
                "feedback_order_currency", "\u20b9");
    }

    // ---------------- reviews and feedback ----------------

    private static Map<String, Object> review(int feedbackId, String token, String userName, int restaurantId, int rating, String text) {
        return map("feedback_id", feedbackId, "rating", rating, "review_desc", text, "user_name", userName,
                "restaurant_id", restaurantId, "images", list(), "like_count", 0, "token", token,
                "date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
    }

    private static Map<String, Object> restaurantFeedbacks(StubServer.Request r) {
        int restaurantId = intParam(r, "restaurant_id", 0);
        if (restaurant(restaurantId) == null) {
            return map("flag", ACTION_FAILED, "message", "No restaurant " + restaurantId);
        }
        String token = r.param("access_token", "");
        List<Object> reviews = new ArrayList<>();
        int rated = 0;
        for (Map<String, Object> review : REVIEWS.get(restaurantId)) {
            Map<String, Object> shown = new java.util.LinkedHashMap<>(review);
            boolean own = token.equals(shown.remove("token"));
            rated |= own ? 1 : 0;
            shown.put("is_editable", own ? 1 : 0);
            reviews.add(0, shown);
        }
        Map<String, Object> vendor = vendor(restaurant(restaurantId));
        return map("flag", ACTION_COMPLETE, "message", "", "restaurant_id", restaurantId,
                "has_already_rated", rated, "review_count", reviews.size(),
                "restaurant_info", map("rating", vendor.get("rating"), "review_count", vendor.get("review_count")),
                "reviews", reviews);
    }

    /**
     * An order's feedback (feedback_order_id, rating, comment) is kept on the order; a restaurant review (multipart,
     * with restaurant_id, rating and review_desc) goes to the restaurant's reviews.
     */
    private static Map<String, Object> submitFeedback(StubServer.Request r) {
        Map<String, String> p = fields(r);
        CoreEndpoints.User u = CoreEndpoints.userByToken(p.get("access_token"));
        if (u == null) {
            return map("flag", ACTION_FAILED, "message", "Please log in again");
        }
        if (!p.containsKey("feedback_order_id")) {
            int restaurantId = Integer.parseInt(p.getOrDefault("restaurant_id", "0"));
            if (restaurant(restaurantId) == null || !p.containsKey("rating")) {
                return map("flag", ACTION_FAILED, "message", "A rating of a known restaurant is needed");
            }
            REVIEWS.get(restaurantId).add(review(FEEDBACK_IDS.incrementAndGet(), u.accessToken, u.name, restaurantId,
                    Integer.parseInt(p.get("rating")), p.getOrDefault("review_desc", "")));
            return map("flag", ACTION_COMPLETE, "message", "Your review of " + restaurant(restaurantId)[1] + " is posted");
        }
        Order o = ORDERS.get(Integer.parseInt(p.get("feedback_order_id")));
        if (o == null || !o.token.equals(u.accessToken) || o.status != DELIVERED) {
            return map("flag", ACTION_FAILED, "message", "No delivered order to rate");
        }
        o.feedbackRating = Integer.parseInt(p.getOrDefault("rating", "0"));
        o.feedbackComment = p.getOrDefault("comment", "");
        return map("flag", ACTION_COMPLETE, "message", "Thanks for rating your order from " + o.restaurantName
                + " " + o.feedbackRating + " stars");
    }

    private static Map<String, Object> editReview(StubServer.Request r) {
        Map<String, String> p = fields(r);
        for (List<Map<String, Object>> reviews : REVIEWS.values()) {
            for (Map<String, Object> review : reviews) {
                if (String.valueOf(review.get("feedback_id")).equals(p.get("feedback_id")) && review.get("token").equals(p.get("access_token"))) {
                    review.put("review_desc", p.getOrDefault("review_desc", ""));
                    review.put("rating", Integer.parseInt(p.getOrDefault("rating", String.valueOf(review.get("rating")))));
                    return map("flag", ACTION_COMPLETE, "message", "Your review was updated");
                }
            }
        }
        return map("flag", ACTION_FAILED, "message", "No such review of yours");
    }

    // ---------------- feed and anywhere ----------------

    /** The catalogue's restaurants whose names hold the input. */
    private static Map<String, Object> suggestRestaurants(StubServer.Request r) {
        String text = r.param("input", "").toLowerCase(Locale.ENGLISH);
        List<Object> suggestions = new ArrayList<>();
        for (Object[] restaurant : RESTAURANTS) {
            if (((String) restaurant[1]).toLowerCase(Locale.ENGLISH).contains(text)) {
                suggestions.add(map("restaurant_id", restaurant[0], "name", restaurant[1], "address", restaurant[1] + " Road"));
            }
        }
        return map("flag", suggestions.isEmpty() ? ACTION_FAILED : ACTION_COMPLETE, "message", "", "error", "",
                "suggestions", suggestions);
    }

    /** A feed post (multipart): an ask (text only) or a review of a restaurant with its stars. */
    private static Map<String, Object> createPost(StubServer.Request r) {
        Map<String, String> p = fields(r);
        CoreEndpoints.User u = CoreEndpoints.userByToken(p.get("access_token"));
        String text = p.getOrDefault("post_text", "").trim();
        if (u == null || text.isEmpty()) {
            return map("flag", ACTION_FAILED, "message", u == null ? "Please log in again" : "Please write something");
        }
        Object[] restaurant = p.containsKey("restaurant_id") ? restaurant(Integer.parseInt(p.get("restaurant_id"))) : null;
        if (p.containsKey("restaurant_id") && restaurant == null) {
            return map("flag", ACTION_FAILED, "message", "Please pick a restaurant");
        }
        POSTS.computeIfAbsent(u.accessToken, k -> new CopyOnWriteArrayList<>()).add(map("post_id", POST_IDS.incrementAndGet(),
                "text", text, "restaurant", restaurant == null ? null : restaurant[1], "at", System.currentTimeMillis()));
        return map("flag", ACTION_COMPLETE, "message", restaurant == null ? "Your question is posted"
                : "Your review of " + restaurant[1] + " is posted");
    }

    /** The user's feed notifications (FeedNotificationsResponse): one for each of their posts, newest first. */
    private static Map<String, Object> feedNotifications(StubServer.Request r) {
        CoreEndpoints.User u = CoreEndpoints.userByToken(r.param("access_token"));
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        List<Object> notifications = new ArrayList<>();
        for (Map<String, Object> post : u == null ? new ArrayList<Map<String, Object>>() : POSTS.getOrDefault(u.accessToken, new ArrayList<>())) {
            notifications.add(0, map("notification_id", post.get("post_id"), "activity_type", 1, "is_read", false,
                    "notification_text", u.name + ", your " + (post.get("restaurant") == null ? "question" : "review of " + post.get("restaurant"))
                            + " \"" + post.get("text") + "\" is live",
                    "updated_at", utc.format(new Date((Long) post.get("at"))), "user_image", ""));
        }
        return map("flag", ACTION_COMPLETE, "message", "", "error", "", "notification", notifications);
    }

    /**
     * An anywhere order, kept with its task, pickup and delivery place; the task, the category ids, the offer code
     * (refused when it is no offer of the catalogue) and the number of pictures come back in the message.
     */
    private static Map<String, Object> anywhereOrder(StubServer.Request r) {
        Map<String, String> parts = parts(r);
        CoreEndpoints.User u = CoreEndpoints.userByToken(parts.get("access_token"));
        String code = parts.get("refferal_code");
        Object[] offer = null;
        for (Object[] coupon : COUPONS) {
            offer = coupon[1].equals(code) ? coupon : offer;
        }
        if (u == null || (code != null && offer == null)) {
            return map("flag", ACTION_FAILED, "message", u == null ? "Please log in again" : "Code " + code + " is not valid");
        }
        int pictures = r.body.split("name=\"user_images\"", -1).length - 1;
        Order o = new Order();
        o.id = ORDER_IDS.incrementAndGet();
        o.token = u.accessToken;
        o.kind = "feed";
        o.items = parts.getOrDefault("details", "");
        o.restaurantName = parts.getOrDefault("from_address", "");
        o.address = parts.getOrDefault("to_address", "");
        o.latitude = Double.parseDouble(parts.getOrDefault("to_latitude", "0"));
        o.longitude = Double.parseDouble(parts.getOrDefault("to_longitude", "0"));
        o.placedAt = System.currentTimeMillis();
        ORDERS.put(o.id, o);
        return map("flag", ACTION_COMPLETE, "message", "Order " + o.id + " placed: " + o.items
                + " (categories " + parts.get("category_ids") + ")" + (offer == null ? "" : " with " + code)
                + (pictures == 0 ? "" : ", " + pictures + " picture" + (pictures == 1 ? "" : "s")));
    }

    /** The user's grocery and anywhere orders as rows of the core server's history (get_recent_rides), newest first. */
    public static List<Map<String, Object>> historyRows(String accessToken) {
        List<Map<String, Object>> rows = new ArrayList<>();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (Order o : ORDERS.values()) {
            if (o.token.equals(accessToken) && (o.kind.equals("fresh") || o.kind.equals("feed"))) {
                Map<String, Object> row = datum(o);
                row.put("date", utc.format(new Date(o.placedAt)));
                row.put("amount", o.amount);
                row.put("payment_status", 0);
                if (o.kind.equals("fresh")) { // a normal service's order (ride_type 0) from the store, in its slot
                    row.put("ride_type", 0);
                    row.put("from_address", STORE);
                    row.put("expected_delivery_date", new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(new Date(o.placedAt)));
                    row.put("start_time", o.slotId == 11 ? "10:00:00" : "16:00:00");
                    row.put("end_time", o.slotId == 11 ? "12:00:00" : "18:00:00");
                }
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The chat of each delivery with its rider, by order id: the messages in order, and who wrote each. */
    private static final Map<Integer, List<Map<String, Object>>> CHATS = new ConcurrentHashMap<>();

    /** The chat of the user's delivery (engagement_id is the order's delivery id); a message sent is added to it first. */
    private static Map<String, Object> chat(StubServer.Request r) {
        Order o = ORDERS.get(intParam(r, "engagement_id", 0));
        if (o == null || !o.token.equals(r.param("access_token", ""))) {
            return map("flag", ACTION_FAILED, "message", "No such delivery");
        }
        if (r.param("message") != null) {
            say(o.id, r.param("message"), 1);
        }
        return map("flag", ACTION_COMPLETE, "message", "", "chat_history", CHATS.getOrDefault(o.id, new ArrayList<>()),
                "suggestions", list());
    }

    /** The rider of an order on its way writes to the customer (the rider's app). */
    public static void riderSends(int orderId, String message) {
        say(orderId, message, 0);
    }

    /** Adds a message to the delivery's chat; isSender 1: the customer wrote it, 0: the rider. */
    private static void say(int orderId, String message, int isSender) {
        List<Map<String, Object>> chat = CHATS.computeIfAbsent(orderId, k -> new CopyOnWriteArrayList<>());
        chat.add(map("chat_history_id", chat.size() + 1, "message", message, "is_sender", isSender,
                "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date())));
    }

    /** The request's fields, from a form or a multipart body. */
    private static Map<String, String> fields(StubServer.Request r) {
        Map<String, String> fields = new java.util.LinkedHashMap<>(r.params);
        fields.putAll(parts(r));
        return fields;
    }

    /** The text parts of a multipart/form-data body (retrofit's MultipartTypedOutput), by name. */
    public static Map<String, String> parts(StubServer.Request r) {
        Map<String, String> parts = new java.util.LinkedHashMap<>();
        String type = r.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        for (String part : r.body.split(Pattern.quote("--" + type.substring(b + 9).trim()))) {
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
