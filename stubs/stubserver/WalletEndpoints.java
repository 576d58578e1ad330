/*
 * Stand-in server endpoints of the wallet part: saved cards, transaction history, top-up cards, the
 * Stripe 3D card setup, the pay-stack card page, payment verification (Razorpay / Paytm results), Telr card payments,
 * the star membership plans, purchase, renewal and upgrade (the membership paid for is kept per user), the in-ride and
 * ride-end payments, the full-time partner plans and payment, and pay (UPI): payment addresses, sending money and its
 * callback. No payment is ever made here: every verification and every gateway answers unpaid and every pay
 * transaction pending, unless a test has itself called markPaidForTest(order id) or answerNextPaymentPaidForTest(user)
 * first; only a test's own issueTopupCardForTest makes a top-up card valid.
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
        server.on("/verify_partner_payment", WalletEndpoints::verifyPartnerPayment);
        server.on("/fetch_subscription_details", WalletEndpoints::partnerPlans);
        server.on("/make_partner_payment", WalletEndpoints::makePartnerPayment);
        server.on("/initiate_telr_end_payment", WalletEndpoints::telrEndPayment);
        server.on("/menus/pay_for_order", WalletEndpoints::telrPayForOrder);
        server.on("/fatafat/pay_for_order", WalletEndpoints::telrPayForOrder);
        server.on("/payment_initiate_telr", WalletEndpoints::telrInitiate);
        server.on("/purchase_subscription", WalletEndpoints::purchaseSubscription);
        server.on("/renew_subscription", WalletEndpoints::renewSubscription);
        server.on("/upgrade_subscription", WalletEndpoints::upgradeSubscription);
        server.on("/recharge_topup_card", WalletEndpoints::rechargeTopupCard);
        server.on("/pay/fetch_payment_address", WalletEndpoints::paymentAddresses);
        server.on("/pay/delete_payment_address", WalletEndpoints::deletePaymentAddress);
        server.on("/pay/send_money", WalletEndpoints::sendMoney);
        server.on("/pay/send_money_callback", WalletEndpoints::sendMoneyCallback);
    }

    /** Top-up cards not yet used, by code, with their value; only a test issues one. */
    private static final Map<String, Double> TOPUP_CARDS = new ConcurrentHashMap<>();

    /** For tests only: a top-up card with this code adds this amount to the cash balance of the user who uses it first. */
    public static void issueTopupCardForTest(String code, double amount) {
        TOPUP_CARDS.put(code, amount);
    }

    private static Object rechargeTopupCard(StubServer.Request r) {
        CoreEndpoints.User u = CoreEndpoints.userByToken(r.param("access_token"));
        if (u == null) {
            return invalid();
        }
        Double value = TOPUP_CARDS.remove(r.param("topup_card_code", "").trim());
        if (value == null) {
            return map("flag", ACTION_FAILED, "error", "This top-up card is not valid");
        }
        u.balance += value;
        Map<String, Object> t = map("txn_id", ORDER_IDS.incrementAndGet(), "txn_type", 1, "txn_text", "Top-up card",
                "txn_date", new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date()),
                "txn_time", "10:00 AM", "amount", value, "currency", "INR", "category", 0);
        TRANSACTIONS.computeIfAbsent(u.accessToken, k -> Collections.synchronizedList(new ArrayList<>())).add(0, t);
        return map("flag", ACTION_COMPLETE, "message", "Your cash wallet has been topped up", "mivevex_balance", u.balance);
    }

    /** Payment addresses (VPAs) per access token that the user has sent money to, by address. */
    private static final Map<String, Map<String, Map<String, Object>>> ADDRESSES = new ConcurrentHashMap<>();

    private static Map<String, Map<String, Object>> addressesOf(String accessToken) {
        return ADDRESSES.computeIfAbsent(accessToken, k -> Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    private static Object paymentAddresses(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        return map("flag", ACTION_COMPLETE, "message", "", "vpa_list", new ArrayList<>(addressesOf(r.param("access_token")).values()));
    }

    private static Object deletePaymentAddress(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        return addressesOf(r.param("access_token")).remove(r.param("vpa", "")) != null
                ? map("flag", ACTION_COMPLETE, "message", "Payment address removed")
                : map("flag", ACTION_FAILED, "error", "No such payment address");
    }

    /**
     * Sending money to a phone number or payment address opens a payment order for the user's UPI app and lists it
     * in the user's pay transactions (pending until paid); a payment address is saved for the next time.
     */
    private static Object sendMoney(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        double amount;
        try {
            amount = Double.parseDouble(r.param("amount", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String vpa = r.param("vpa");
        String phone = r.param("phone_no");
        if (amount <= 0 || (vpa == null && phone == null)) {
            return map("flag", ACTION_FAILED, "error", "Please give whom to pay and an amount");
        }
        String payee = vpa != null ? vpa : phone + "@upi";
        if (vpa != null) {
            addressesOf(r.param("access_token")).put(vpa, map("name", r.param("name", vpa), "vpa", vpa));
        }
        int orderId = ORDER_IDS.incrementAndGet();
        addPayTransaction(r.param("access_token"), 2, "Sent to " + payee, amount,
                new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date()), orderId);
        return map("flag", ACTION_COMPLETE, "message", "", "txn_details", map("order_id", String.valueOf(orderId),
                "amount", String.valueOf(amount), "payee_vpa", payee, "remarks", "Sent with the app"));
    }

    /** The UPI app's answer for a send: paid only when a test marked the order paid. */
    private static Object sendMoneyCallback(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        return PAID.contains(r.param("order_id", "")) ? map("flag", ACTION_COMPLETE, "message", "Payment successful")
                : map("flag", ACTION_FAILED, "error", "Payment not received");
    }

    /**
     * The full-time partner plans: subscription_amount is the plan's price, pay_amount what is paid now, which the
     * app sends back as the plan's subscription_id.
     */
    private static final int[][] PARTNER_PLANS = {{999, 499}};
    /** Partner payment orders (auth_order_id) and the user each belongs to; users whose partner payment was paid. */
    private static final Map<String, String> PARTNER_ORDERS = new ConcurrentHashMap<>();
    private static final Set<String> PARTNERS = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private static Object partnerPlans(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        List<Object> plans = new ArrayList<>();
        for (int[] plan : PARTNER_PLANS) {
            plans.add(map("subscription_amount", plan[0], "pay_amount", plan[1]));
        }
        return map("flag", ACTION_COMPLETE, "message", "", "subscription_status", PARTNERS.contains(r.param("access_token")) ? 1 : 0,
                "data", plans);
    }

    /** The partner plan paid online: a Razorpay (5, 9) or Paytm (10) order to pay; any other way it is not paid. */
    private static Object makePartnerPayment(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        int[] plan = null;
        for (int[] p : PARTNER_PLANS) {
            if (String.valueOf(p[1]).equals(r.param("subscription_id"))) {
                plan = p;
            }
        }
        if (plan == null) {
            return map("flag", ACTION_FAILED, "error", "No such plan " + r.param("subscription_id", ""));
        }
        String mode = r.param("payment_preference", "");
        int orderId = ORDER_IDS.incrementAndGet();
        PARTNER_ORDERS.put(String.valueOf(orderId), r.param("access_token"));
        if ("5".equals(mode) || "9".equals(mode)) {
            return map("flag", ACTION_COMPLETE, "message", "", "data", map("payment_id", orderId, "razorpay_payment_object",
                    map("auth_order_id", orderId, "order_id", "order_" + orderId, "amount", plan[1] * 100, "currency", "INR",
                            "phone_no", CoreEndpoints.userByToken(r.param("access_token")).phoneNo, "name", "Full-time partner")));
        } else if ("10".equals(mode)) {
            return map("flag", ACTION_COMPLETE, "message", "", "data", map("payment_id", orderId, "payment_object",
                    map("auth_order_id", orderId, "txn_token", "txn" + orderId, "amount", plan[1])));
        }
        return map("flag", ACTION_FAILED, "error", "Payment not received", "data", map("payment_id", orderId, "partner_id", 0));
    }

    /** A partner payment's result: paid (and the user a partner) only when a test marked the order paid. */
    private static Object verifyPartnerPayment(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        String order = r.param("auth_order_id", "");
        if (PAID.contains(order) && r.param("access_token").equals(PARTNER_ORDERS.get(order))) {
            PARTNERS.add(r.param("access_token"));
            return map("flag", ACTION_COMPLETE, "message", "Payment successful", "data", map("payment_status", 1, "partner_id", Integer.parseInt(order)));
        }
        return map("flag", ACTION_FAILED, "error", "Payment not received", "data", map("payment_status", 0, "partner_id", 0));
    }

    /** The star membership plans: id, price, duration text, whether it is the plan first selected, months it lasts, plan text. */
    private static final Object[][] STAR_PLANS = {{4701, 99.0, "month", 1, 1, "1 month"}, {4702, 249.0, "3 months", 0, 3, "3 months"}};
    /** Star purchase orders (auth_order_id) and the user and plan each is for. */
    private static final Map<String, String[]> STAR_ORDERS = new ConcurrentHashMap<>();
    /** The star membership each user holds: plan id and the day it runs till. */
    private static final Map<String, Object[]> MEMBERSHIPS = new ConcurrentHashMap<>();
    /** Users whose next payment a test's own call has made paid. */
    private static final Set<String> NEXT_PAID = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** The star plans as the login answer lists them ("subscription_data"."subscriptions"). */
    static List<Object> starPlans() {
        List<Object> plans = new ArrayList<>();
        for (Object[] plan : STAR_PLANS) {
            plans.add(map("id", plan[0], "sub_id", plan[0], "amount", plan[1], "amount_text", "Rs " + ((Double) plan[1]).intValue(),
                    "duration_text", plan[2], "plan_string", plan[5], "is_default", plan[3]));
        }
        return plans;
    }

    private static Object[] starPlan(String subId) {
        for (Object[] plan : STAR_PLANS) {
            if (String.valueOf(plan[0]).equals(subId)) {
                return plan;
            }
        }
        return null;
    }

    /** The membership the user holds, as the login answer and the star calls list it ("user_subscriptions"); empty for none. */
    static List<Object> userSubscriptions(String accessToken) {
        List<Object> list = new ArrayList<>();
        Object[] membership = MEMBERSHIPS.get(accessToken);
        if (membership != null) {
            Object[] plan = starPlan(String.valueOf(membership[0]));
            list.add(map("id", membership[0], "amount", plan[1], "plan_string", plan[5], "valid_till", membership[1].toString(),
                    "benefit_id_autos", membership[0]));
        }
        return list;
    }

    /** The user now holds the plan, till its months from the given day. */
    private static void grantMembership(String accessToken, Object[] plan, java.time.LocalDate from) {
        MEMBERSHIPS.put(accessToken, new Object[] {plan[0], from.plusMonths((Integer) plan[4])});
    }

    /**
     * Star membership purchase of one of the plans of starPlans: paid online (payment_preference 5 or
     * 9 Razorpay, 10 Paytm all-in-one) it opens a Razorpay gateway order of the plan's price for the app to pay;
     * any other way it fails as not paid.
     */
    private static Object purchaseSubscription(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        Object[] plan = starPlan(r.param("sub_id", ""));
        if (plan == null) {
            return map("flag", ACTION_FAILED, "error", "No such plan " + r.param("sub_id", ""));
        }
        double amount = (Double) plan[1];
        String mode = r.param("payment_preference", "");
        if (!"5".equals(mode) && !"9".equals(mode) && !"10".equals(mode)) {
            return map("flag", ACTION_FAILED, "error", "Payment not received");
        }
        int orderId = ORDER_IDS.incrementAndGet();
        STAR_ORDERS.put(String.valueOf(orderId), new String[] {r.param("access_token"), String.valueOf(plan[0])});
        return map("flag", ACTION_COMPLETE, "message", "", "order_id", orderId,
                "razorpay_payment_object", map("auth_order_id", orderId, "order_id", "order_" + orderId,
                        "amount", amount * 100, "currency", "INR", "phone_no", r.param("phone_no", ""), "name", "Star membership"));
    }

    /**
     * A renewal (the plan held, from the day it runs till) or an upgrade (a dearer plan than the one held, from today):
     * charged at once, so not paid unless a test's own call made this user's next payment paid.
     */
    private static Object changeMembership(StubServer.Request r, boolean upgrade) {
        if (!known(r)) {
            return invalid();
        }
        String token = r.param("access_token");
        Object[] held = MEMBERSHIPS.get(token);
        Object[] plan = starPlan(r.param("sub_id", ""));
        if (held == null || plan == null) {
            return map("flag", ACTION_FAILED, "error", "You have no star membership to " + (upgrade ? "upgrade" : "renew"));
        }
        Object[] heldPlan = starPlan(String.valueOf(held[0]));
        if (upgrade ? (Double) plan[1] <= (Double) heldPlan[1] : plan != heldPlan) {
            return map("flag", ACTION_FAILED, "error", upgrade ? "Pick a plan above " + heldPlan[5] : "You can renew only " + heldPlan[5]);
        }
        if (!NEXT_PAID.remove(token)) {
            return map("flag", ACTION_FAILED, "error", "Payment not received");
        }
        grantMembership(token, plan, upgrade ? java.time.LocalDate.now() : (java.time.LocalDate) held[1]);
        return map("flag", ACTION_COMPLETE, "message", "Your star membership (" + plan[5] + ") runs till " + MEMBERSHIPS.get(token)[1],
                "user_subscriptions", userSubscriptions(token));
    }

    private static Object renewSubscription(StubServer.Request r) {
        return changeMembership(r, false);
    }

    private static Object upgradeSubscription(StubServer.Request r) {
        return changeMembership(r, true);
    }

    /** Gateway orders of ride payments: order id -> access token, engagement id, payment mode, amount. */
    private static final Map<String, Object[]> RIDE_ORDERS = new ConcurrentHashMap<>();

    /**
     * A ride's payment of this amount by the way chosen: cash is left to the driver, Razorpay (5) and Paytm (10) get an
     * order to pay, the user's wallet is charged only when a test made this user's next payment paid. What is paid is
     * off the ride (RideEndpoints.ridePaid).
     */
    static Object ridePayment(String accessToken, String engagementId, String mode, double amount) {
        if (CoreEndpoints.userByToken(accessToken) == null) {
            return map("flag", INVALID_ACCESS_TOKEN, "error", "Session expired");
        }
        int orderId = ORDER_IDS.incrementAndGet();
        if ("5".equals(mode) || "10".equals(mode)) {
            RIDE_ORDERS.put(String.valueOf(orderId), new Object[] {accessToken, engagementId, Integer.parseInt(mode), amount});
        }
        if (String.valueOf(CASH).equals(mode)) {
            return map("flag", ACTION_COMPLETE, "message", "Pay the driver in cash");
        } else if ("5".equals(mode)) {
            return map("flag", ACTION_COMPLETE, "message", "", "data", map("engagement_id", engagementId, "razorpay_payment_object",
                    map("auth_order_id", orderId, "order_id", "order_" + orderId, "amount", amount * 100, "currency", "INR",
                            "phone_no", CoreEndpoints.userByToken(accessToken).phoneNo, "name", "Ride " + engagementId)));
        } else if ("10".equals(mode)) {
            return map("flag", ACTION_COMPLETE, "message", "", "data", map("engagement_id", engagementId, "payment_object",
                    map("auth_order_id", orderId, "txn_token", "txn" + orderId, "amount", amount)));
        } else if (NEXT_PAID.remove(accessToken)) {
            RideEndpoints.ridePaid(accessToken, engagementId, Integer.parseInt(mode), amount);
            return map("flag", ACTION_COMPLETE, "message", "Ride " + engagementId + " paid", "data", map("engagement_id", engagementId,
                    "payment_data", map("amount", amount, "remaining", 0.0, "mivevex_balance", CoreEndpoints.userByToken(accessToken).balance)));
        }
        return map("flag", ACTION_FAILED, "error", "Payment not received");
    }

    /** For tests only: the gateway order with this id counts as paid from now on. */
    public static void markPaidForTest(String orderId) {
        PAID.add(orderId);
    }

    /** For tests only: the next payment this user makes (a gateway payment verified, a renewal, an upgrade, a ride payment) is paid. */
    public static void answerNextPaymentPaidForTest(String accessToken) {
        NEXT_PAID.add(accessToken);
    }

    /** For tests only: a wallet transaction of this user, as the history lists it. */
    public static void addTransactionForTest(String accessToken, int txnType, String text, double amount, String date) {
        Map<String, Object> t = map("txn_id", ORDER_IDS.incrementAndGet(), "txn_type", txnType, "txn_text", text,
                "txn_date", date, "txn_time", "10:00 AM", "amount", amount, "currency", "INR", "category", 0);
        TRANSACTIONS.computeIfAbsent(accessToken, k -> Collections.synchronizedList(new ArrayList<>())).add(0, t);
    }

    /** A pay (UPI) transaction of this user for the order, as the pay history (category 1) lists it: pending until paid. */
    private static void addPayTransaction(String accessToken, int txnType, String text, double amount, String payDate, long orderId) {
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

    /**
     * Razorpay / Paytm result: paid only when a test marked the order paid or made the user's next payment paid; a
     * paid star order makes the user a member of its plan.
     */
    private static Object verifyPayment(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        String order = r.param("auth_order_id", "");
        if (PAID.contains(order) || NEXT_PAID.remove(r.param("access_token"))) {
            String[] star = STAR_ORDERS.remove(order);
            if (star != null && star[0].equals(r.param("access_token"))) {
                grantMembership(star[0], starPlan(star[1]), java.time.LocalDate.now());
            }
            // a ride's order: paid off the ride, the checkout reads what is left and what the gateway took
            Object[] ride = RIDE_ORDERS.remove(order);
            if (ride != null && ride[0].equals(r.param("access_token"))) {
                RideEndpoints.ridePaid((String) ride[0], (String) ride[1], (Integer) ride[2], (Double) ride[3]);
                return map("flag", ACTION_COMPLETE, "message", "Payment successful", "auth_order_id", order,
                        "data", map("payment_data", map("remaining", 0.0, "razor_pay_deducted", ride[3])));
            }
            return map("flag", ACTION_COMPLETE, "message", "Payment successful", "auth_order_id", order,
                    "user_subscriptions", userSubscriptions(r.param("access_token")));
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

    /** Paying a food order (menus or the other offerings): by Telr (payment_mode 16) a payment page, any other way unpaid. */
    private static Object telrPayForOrder(StubServer.Request r) {
        if (!known(r)) {
            return invalid();
        }
        if (r.param("order_id") == null || r.param("amount") == null) {
            return map("flag", ACTION_FAILED, "error", "order_id and amount needed");
        }
        if (!String.valueOf(TELR).equals(r.param("payment_mode"))) {
            return map("flag", ACTION_FAILED, "error", "Payment not received");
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
