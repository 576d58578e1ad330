/*
 * Stand-in server endpoints of the wallet part (jobs 44-48): saved cards, transaction history, the Stripe 3D card
 * setup, the pay-stack card page, payment verification (Razorpay / Paytm results), Telr card payments and the star
 * membership purchase, the pay (UPI) transaction history. No payment is ever made here: every verification and every
 * gateway answers unpaid and every pay transaction pending, unless a test has itself called markPaidForTest(order id)
 * first.
 */
package stubserver;

import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WalletEndpoints {

    private static final int ACTION_COMPLETE = 200;
    private static final int ACTION_FAILED = 201;
    private static final int TRANSACTION_HISTORY = 231;
    private static final int INVALID_ACCESS_TOKEN = 401;

    /** Payment option numbers (server "payment_mode"). */
    private static final int CASH = 1;
    private static final int STRIPE_CARDS = 11;
    private static final int TELR = 16;

    /** Saved cards per access token, in the order added. */
    private static final Map<String, List<Map<String, Object>>> CARDS = new ConcurrentHashMap<>();
    /** Wallet transactions per access token, newest first. */
    private static final Map<String, List<Map<String, Object>>> TRANSACTIONS = new ConcurrentHashMap<>();
    /** Orders a test has declared paid. */
    private static final Set<String> PAID = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final AtomicInteger ORDER_IDS = new AtomicInteger(5000);

    private WalletEndpoints() {
    }

    public static void register(StubServer server) {
        server.on("/get_transaction_history", WalletEndpoints::transactionHistory);
        server.on("/get_stripe_client_secret", WalletEndpoints::stripeClientSecret);
        server.on("/confirm_stripe_3d_card", WalletEndpoints::confirmStripe3DCard);
        server.on("/add_card_paystack", WalletEndpoints::addCardPaystack);
        server.on("/verify_payment", WalletEndpoints::verifyPayment);
        server.on("/verify_partner_payment", WalletEndpoints::verifyPayment);
        server.on("/initiate_telr_end_payment", WalletEndpoints::telrEndPayment);
        server.on("/menus/pay_for_order", WalletEndpoints::telrPayForOrder);
        server.on("/payment_initiate_telr", WalletEndpoints::telrInitiate);
        server.on("/purchase_subscription", WalletEndpoints::purchaseSubscription);
    }

    /** Star plan prices by sub_id, as the login answer lists the plans. */
    private static final Map<String, Double> STAR_PLANS = new ConcurrentHashMap<>();

    /** The star plans as the login answer lists them. */
    static List<Object> starPlans() {
        List<Object> plans = new ArrayList<>();
        STAR_PLANS.forEach((id, amount) -> plans.add(map("id", Integer.parseInt(id), "sub_id", Integer.parseInt(id), "amount", amount,
                "amount_text", "Rs " + amount.intValue(), "duration_text", "month", "plan_string", "1 month", "is_default", 1)));
        return plans;
    }

    /** For tests only: the star plan with this sub_id costs this amount. */
    public static void addStarPlanForTest(int subId, double amount) {
        STAR_PLANS.put(String.valueOf(subId), amount);
    }

    /**
     * Star membership purchase: paid online (payment_preference 5 or 9 Razorpay, 10 Paytm all-in-one) it
     * opens a Razorpay gateway order of the plan's price for the app to pay; any other way it fails as
     * not paid.
     */
    private static Object purchaseSubscription(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        Double amount = STAR_PLANS.get(r.param("sub_id", ""));
        if (amount == null) {
            return map("flag", ACTION_FAILED, "error", "No such plan " + r.param("sub_id", ""));
        }
        String mode = r.param("payment_preference", "");
        if (!"5".equals(mode) && !"9".equals(mode) && !"10".equals(mode)) {
            return map("flag", ACTION_FAILED, "error", "Payment not received");
        }
        int orderId = ORDER_IDS.incrementAndGet();
        return map("flag", ACTION_COMPLETE, "message", "", "order_id", orderId,
                "razorpay_payment_object", map("auth_order_id", orderId, "order_id", "order_" + orderId,
                        "amount", amount * 100, "currency", "INR", "phone_no", r.param("phone_no", ""), "name", "Star membership"));
    }

    /** For tests only: the gateway order with this id counts as paid from now on. */
    public static void markPaidForTest(String orderId) {
        PAID.add(orderId);
    }

    /** For tests only: a wallet transaction of this user, as the history lists it. */
    public static void addTransactionForTest(String accessToken, int txnType, String text, double amount, String date) {
        Map<String, Object> t = map("txn_id", ORDER_IDS.incrementAndGet(), "txn_type", txnType, "txn_text", text,
                "txn_date", date, "txn_time", "10:00 AM", "amount", amount, "currency", "INR", "category", 0);
        TRANSACTIONS.computeIfAbsent(accessToken, k -> Collections.synchronizedList(new ArrayList<>())).add(0, t);
    }

    /**
     * For tests only: a pay (UPI) transaction of this user for the order, as the pay history (category 1) lists it.
     * It answers pending until a test marks the order paid.
     */
    public static void addPayTransactionForTest(String accessToken, int txnType, String text, double amount, String payDate, long orderId) {
        Map<String, Object> t = map("txn_id", ORDER_IDS.incrementAndGet(), "txn_type", txnType, "txn_text", text,
                "pay_date", payDate, "txn_time", "10:00 AM", "amount", amount, "currency", "INR", "category", 1, "order_id", orderId);
        TRANSACTIONS.computeIfAbsent(accessToken, k -> Collections.synchronizedList(new ArrayList<>())).add(0, t);
    }

    /** The payment modes of a user for the wallet-balance answer: cash and card, with the cards saved. */
    public static List<Object> paymentModes(String accessToken) {
        List<Object> modes = new ArrayList<>();
        modes.add(map("name", "cash", "enabled", 1, "payment_option", CASH));
        modes.add(map("name", "stripe_cards", "enabled", 1, "payment_option", STRIPE_CARDS,
                "cards_data", new ArrayList<>(CARDS.getOrDefault(accessToken, Collections.emptyList()))));
        modes.add(map("name", "telr", "enabled", 1, "payment_option", TELR));
        for (String name : EXTRA_MODES.getOrDefault(accessToken, Collections.emptyList())) {
            modes.add(map("name", name, "enabled", 1, "display_name", "UPI / cards"));
        }
        return modes;
    }

    /** Payment modes a test switched on for one user, beyond the ones every user has. */
    private static final Map<String, List<String>> EXTRA_MODES = new ConcurrentHashMap<>();

    /** For tests only: this user may also pay by the payment mode of this name (e.g. "paytm_all_in_one"). */
    public static void addPaymentModeForTest(String accessToken, String name) {
        EXTRA_MODES.computeIfAbsent(accessToken, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(name);
    }

    private static boolean known(StubServer.Request r) {
        return CoreEndpoints.userByToken(r.param("access_token")) != null;
    }

    private static Object invalid() {
        return map("flag", INVALID_ACCESS_TOKEN, "error", "Session expired");
    }

    private static Object transactionHistory(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        List<Map<String, Object>> all = TRANSACTIONS.getOrDefault(r.param("access_token"), Collections.emptyList());
        int category = Integer.parseInt(r.param("category", "0"));
        List<Map<String, Object>> ofCategory = new ArrayList<>();
        synchronized (all) {
            for (Map<String, Object> t : all) {
                if (((Integer) t.get("category")) == category && category == 1) {
                    // pay status: 1 successful only for an order a test marked paid, else 2 pending
                    Map<String, Object> pay = new java.util.LinkedHashMap<>(t);
                    pay.put("status", PAID.contains(String.valueOf(t.get("order_id"))) ? 1 : 2);
                    ofCategory.add(pay);
                } else if (((Integer) t.get("category")) == category) {
                    ofCategory.add(t);
                }
            }
        }
        int start = Math.min(Integer.parseInt(r.param("start_from", "0")), ofCategory.size());
        int end = Math.min(start + 10, ofCategory.size());
        return map("flag", TRANSACTION_HISTORY, "message", "", "transactions", new ArrayList<>(ofCategory.subList(start, end)),
                "num_txns", ofCategory.size());
    }

    private static Object stripeClientSecret(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        return map("flag", ACTION_COMPLETE, "message", "", "client_secret", "seti_" + ORDER_IDS.incrementAndGet() + "_secret");
    }

    /** Saves the card the app confirmed (is_delete=0) or removes one (is_delete=1, card_id). */
    private static Object confirmStripe3DCard(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        List<Map<String, Object>> cards = CARDS.computeIfAbsent(r.param("access_token"), k -> Collections.synchronizedList(new ArrayList<>()));
        if ("1".equals(r.param("is_delete"))) {
            String id = r.param("card_id", "");
            boolean removed = cards.removeIf(c -> id.equals(c.get("id")));
            return removed ? map("flag", ACTION_COMPLETE, "message", "Card removed")
                    : map("flag", ACTION_FAILED, "error", "Card not found");
        }
        cards.add(map("id", r.param("setup_intent_id"), "last_4", r.param("last_4"), "brand", r.param("brand"),
                "exp_month", r.param("exp_month"), "exp_year", r.param("exp_year")));
        return map("flag", ACTION_COMPLETE, "message", "Card added");
    }

    private static Object addCardPaystack(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        // The card page lives on the stand-in itself; nothing is charged.
        return map("flag", ACTION_COMPLETE, "message", "", "authorization_url",
                System.getProperty(StubServer.SETTING) + "/paystack_card_page?ref=" + ORDER_IDS.incrementAndGet());
    }

    /** Razorpay / Paytm result: paid only when a test marked the order paid. */
    private static Object verifyPayment(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        String order = r.param("auth_order_id", "");
        if (PAID.contains(order)) {
            return map("flag", ACTION_COMPLETE, "message", "Payment successful", "auth_order_id", order);
        }
        return map("flag", ACTION_FAILED, "error", "Payment not received", "auth_order_id", order);
    }

    private static Object telrPaymentObject(String message) {
        int orderId = ORDER_IDS.incrementAndGet();
        return map("flag", ACTION_COMPLETE, "message", message, "data", map("payment_obj",
                map("order_id", String.valueOf(orderId),
                        "payment_url", System.getProperty(StubServer.SETTING) + "/telr_card_page?order_id=" + orderId)));
    }

    /** Ride end payment by Telr: a payment page for the engagement. */
    private static Object telrEndPayment(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        if (r.param("engagement_id") == null) {
            return map("flag", ACTION_FAILED, "error", "engagement_id missing");
        }
        return telrPaymentObject("");
    }

    /** Menus order payment by Telr: a payment page for the order. */
    private static Object telrPayForOrder(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        if (r.param("order_id") == null || r.param("amount") == null) {
            return map("flag", ACTION_FAILED, "error", "order_id and amount needed");
        }
        return telrPaymentObject("");
    }

    /** After the Telr page closes: paid only when a test marked the gateway order paid. */
    private static Object telrInitiate(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        String order = r.param("auth_order_id", "");
        if (PAID.contains(order)) {
            return map("flag", 262, "message", "Payment successful");
        }
        return map("flag", ACTION_FAILED, "error", "Payment not received");
    }
}
