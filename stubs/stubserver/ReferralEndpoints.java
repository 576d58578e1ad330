/*
 * Stand-in for the app's servers in the referrals / partners / notification-inbox part: the
 * notification inbox (paged by "offset") and the push preferences, the referral earnings of a user (customer_credit_details,
 * paged by "start_from") and their withdrawal to the bank (mlm_withdraw_money), the user's documents (the bank account
 * document the server asks every partner for: fetch_documents per "document_type", its fields, images and deletion).
 * Also the support screens (get_ride_summary: the ride or order asked for with the support items of
 * the asked category, from the server's support tree; generate_support_ticket), the offers list (get_coupons_and_promotions),
 * refer_driver, referral_info and the leaderboards (a referrer's referred users by name). Everything is kept in memory
 * per access token; the lists start empty and fill from a test's add* call or the app's own requests.
 *
 * Flags as in /work/parts/flags.md: 200 ACTION_COMPLETE, 231 TRANSACTION_HISTORY.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubserver.StubServer.map;

public final class ReferralEndpoints {

	static final int ACTION_COMPLETE = 200;
	static final int TRANSACTION_HISTORY = 231;
	static final int PAGE = 10;

	private static final Map<String, List<Map<String, Object>>> NOTIFICATIONS = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> CREDITS = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> DOCUMENTS = new ConcurrentHashMap<>();

	private ReferralEndpoints() {
	}

	public static void register(StubServer server) {
		server.on("/notification_inbox", ReferralEndpoints::notificationInbox);
		server.on("/get_notification_preferences", ReferralEndpoints::notificationPreferences);
		server.on("/update_notification_preference", ReferralEndpoints::updateNotificationPreference);
		server.on("/customer_credit_details", ReferralEndpoints::customerCreditDetails);
		server.on("/fetch_documents", ReferralEndpoints::fetchDocuments);
		server.on("/get_ride_summary", ReferralEndpoints::rideSummary);
		server.on("/generate_support_ticket", ReferralEndpoints::generateSupportTicket);
		server.on("/get_coupons_and_promotions", r -> map("flag", ACTION_COMPLETE,
				"autos_promotions", new ArrayList<>(of(PROMOTIONS, r.param("access_token"))), "autos_coupons", new ArrayList<>()));
		server.on("/refer_driver", r -> map("flag", ACTION_COMPLETE,
				"message", r.param("driver_name", "") + " (" + r.param("driver_phone_no", "") + ") has been referred"));
		server.on("/referral_info", ReferralEndpoints::referralInfo);
		server.on("/get_leaderboard", ReferralEndpoints::leaderboard);
		server.on("/get_leaderboard_item", ReferralEndpoints::leaderboardItem);
		server.on("/get_leaderboard_item_details", ReferralEndpoints::leaderboardItem);
		server.on("/mlm_withdraw_money", ReferralEndpoints::withdrawMoney);
		server.on("/update_doc_fields", ReferralEndpoints::updateDocFields);
		server.on("/upload_verification_documents", ReferralEndpoints::uploadDocument);
		server.on("/delete_document", ReferralEndpoints::deleteDocument);
	}

	/** The users each referrer (by user name) brought, oldest first: the leaderboard's "downloads" and its details. */
	private static final Map<String, List<Map<String, Object>>> REFERRED_BY_NAME = new ConcurrentHashMap<>();

	/** A test credits a referrer (by user name) with referred users on the leaderboard. */
	public static void addReferrals(String userName, int count) {
		List<Map<String, Object>> referred = of(REFERRED_BY_NAME, userName);
		for (int i = 0; i < count; i++) {
			int n = referred.size() + 1;
			referred.add(map("user_name", "Referred user " + n, "phone_no", String.format("90000%05d", n),
					"created_at", "2026-01-01 10:00:00", "event_type", 1, "score", 1));
		}
	}

	/** The referral credits of the users with this name (each a referred user's first ride). */
	private static List<Map<String, Object>> creditsOfName(String userName) {
		List<Map<String, Object>> credits = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> e : CREDITS.entrySet()) {
			CoreEndpoints.User u = CoreEndpoints.userByToken(e.getKey());
			if (u != null && u.name.equals(userName)) {
				credits.addAll(e.getValue());
			}
		}
		return credits;
	}

	/** One page (item_id counts the pages from 0) of the users the asking referrer brought. */
	private static Object leaderboardItem(StubServer.Request r) {
		List<Map<String, Object>> referred = of(REFERRED_BY_NAME, r.param("user_name", ""));
		int from = Math.min(intParam(r, "item_id") * PAGE, referred.size());
		return map("flag", ACTION_COMPLETE, "data", new ArrayList<>(referred.subList(from, Math.min(referred.size(), from + PAGE))));
	}

	/**
	 * The leaderboard: every referrer ranked by referred users, with the asking user's own rank, by day and week
	 * (local, global) and as one list with the asking user marked (leaderboard).
	 */
	private static Object leaderboard(StubServer.Request r) {
		String me = r.param("user_name", "");
		List<Map.Entry<String, Integer>> ranked = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> e : REFERRED_BY_NAME.entrySet()) {
			ranked.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), e.getValue().size()));
		}
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		List<Map<String, Object>> ranklist = new ArrayList<>();
		List<Map<String, Object>> leaderboard = new ArrayList<>();
		Map<String, Object> userinfo = map("rank", -1, "downloads", 0);
		for (int i = 0; i < ranked.size(); i++) {
			ranklist.add(map("rank", i + 1, "downloads", ranked.get(i).getValue(), "name", ranked.get(i).getKey()));
			leaderboard.add(map("user_id", i + 1, "rank", i + 1, "user_name", ranked.get(i).getKey(), "total_score", ranked.get(i).getValue(),
					"self", ranked.get(i).getKey().equals(me) ? 1 : 0));
			if (ranked.get(i).getKey().equals(me)) {
				userinfo = map("rank", i + 1, "downloads", ranked.get(i).getValue());
			}
		}
		Map<String, Object> board = map("daily", map("ranklist", ranklist, "userinfo", userinfo),
				"weekly", map("ranklist", ranklist, "userinfo", userinfo));
		// the asking user's own referral activity: users brought, their first rides (each paid a credit) and the money
		List<Map<String, Object>> credits = creditsOfName(me);
		double earned = 0;
		for (Map<String, Object> c : credits) {
			earned += (Double) c.get("amount");
		}
		return map("flag", ACTION_COMPLETE, "local", board, "global", board, "leaderboard", leaderboard,
				"num_of_downloads", of(REFERRED_BY_NAME, me).size(), "num_of_first_rides", credits.size(), "money_earned", earned,
				"data_effective", java.time.LocalDate.now().toString());
	}

	/**
	 * The server's support tree: the items of each support category (1 the support home, 3 an ended ride), action_type
	 * as the app's ActionType (0 a next level of items, 2 a ticket, 4 the ride history).
	 */
	private static final Map<String, List<Map<String, Object>>> SUPPORT_TREE = new ConcurrentHashMap<>();

	static {
		SUPPORT_TREE.put("1", java.util.Arrays.asList(supportItem(101, "Problem with a past ride", 4),
				supportItem(102, "Payment issue", 0, supportItem(103, "Charged twice", 2), supportItem(104, "Refund not received", 2))));
		SUPPORT_TREE.put("3", java.util.Arrays.asList(supportItem(301, "Fare was higher than shown", 2),
				supportItem(302, "Driver behaviour", 0, supportItem(303, "Driver was rude", 2), supportItem(304, "Driver took a longer route", 2))));
	}

	@SafeVarargs
	private static Map<String, Object> supportItem(int supportId, String text, int actionType, Map<String, Object>... items) {
		return map("support_id", supportId, "text", text, "action_type", actionType, "items", java.util.Arrays.asList(items));
	}
	private static final Map<String, List<Map<String, Object>>> PROMOTIONS = new ConcurrentHashMap<>();
	/** The tickets raised, in order: support_id, ticket_text, engagement_id, order_id. */
	public static final List<Map<String, String>> TICKETS = new CopyOnWriteArrayList<>();

	/** A test gives the user a promotion of the rides offering. */
	public static void addPromotion(String accessToken, int promoId, String title, String endOn) {
		of(PROMOTIONS, accessToken).add(map("promo_id", promoId, "title", title, "end_on", endOn, "terms_n_conds", title));
	}

	private static Object rideSummary(StubServer.Request r) {
		String category = r.param("support_category", "");
		Map<String, Object> answer = map("flag", ACTION_COMPLETE,
				"support_data", map(category, SUPPORT_TREE.getOrDefault(category, new ArrayList<>())));
		String engagementId = r.param("engagement_id");
		if (engagementId != null) {
			Map<String, Object> ride = RideEndpoints.rideData(engagementId);
			answer.put("ride_data", ride != null ? ride : map("engagement_id", engagementId, "pickup_address", "Ride " + engagementId));
		}
		return answer;
	}

	private static Object generateSupportTicket(StubServer.Request r) {
		Map<String, String> ticket = new java.util.HashMap<>();
		ticket.put("support_id", r.param("support_id", ""));
		ticket.put("ticket_text", r.param("ticket_text", ""));
		ticket.put("engagement_id", r.param("engagement_id", ""));
		ticket.put("order_id", r.param("order_id", ""));
		TICKETS.add(ticket);
		return map("flag", ACTION_COMPLETE, "message", "Ticket " + TICKETS.size() + " raised: " + r.param("ticket_text", ""));
	}

	private static Object referralInfo(StubServer.Request r) {
		List<Map<String, Object>> credits = of(CREDITS, r.param("access_token"));
		double total = 0;
		List<Map<String, Object>> users = new ArrayList<>();
		List<Map<String, Object>> txns = new ArrayList<>();
		for (Map<String, Object> c : credits) {
			total += (Double) c.get("amount");
			users.add(map("user_name", c.get("user_name"), "phone_no", c.get("phone_no"), "date", c.get("created_at")));
			txns.add(map("description", c.get("description"), "amount", c.get("amount"), "date", c.get("created_at"), "today_flag", 0));
		}
		return map("flag", ACTION_COMPLETE, "data", map("referral_count", (double) credits.size(), "referral_earned_total", total,
				"referral_earned_today", 0.0, "referral_users", users, "referral_txns", txns));
	}

	/** A test puts a notification in the inbox of the user with this access token. */
	public static void addNotification(String accessToken, int id, String title, String message) {
		addNotification(accessToken, id, title, message, -1);
	}

	/** The same, for a notification that opens the app page of a deep index (the app's AppLinkIndex). */
	public static void addNotification(String accessToken, int id, String title, String message, int deepIndex) {
		of(NOTIFICATIONS, accessToken).add(0, map("notification_id", id, "title", title, "message", message,
				"timePushArrived", "2026-01-01 10:00:00", "deepindex", deepIndex, "image", ""));
	}

	/** A test gives the user with this access token one credit: a referral reward for a referred user. */
	public static void addCredit(String accessToken, int transactionId, String userName, String phoneNo, double amount) {
		of(CREDITS, accessToken).add(map("transaction_id", transactionId, "description", "Referral reward", "credit_type", 1,
				"created_at", "2026-01-01 10:00:00", "currency", "INR", "amount", amount, "user_name", userName,
				"phone_no", phoneNo, "rides_count", 1));
	}

	static final int BANK_DOCUMENT = 5;
	/** Document statuses as the app's DocStatus: 0 not uploaded, 1 approval pending, 3 verified, 4 uploaded. */
	static final int NOT_UPLOADED = 0, APPROVAL_PENDING = 1, VERIFIED = 3, UPLOADED = 4;

	/** The user's documents: the server asks every partner for a bank account document (its fields; images may be added). */
	private static List<Map<String, Object>> documentsOf(String accessToken) {
		List<Map<String, Object>> docs = of(DOCUMENTS, accessToken);
		synchronized (docs) {
			if (docs.isEmpty()) {
				docs.add(map("document_id", 500, "document_name", "Bank account", "document_type", BANK_DOCUMENT,
						"num_images_required", 0, "status", NOT_UPLOADED, "images", new CopyOnWriteArrayList<String>(),
						"is_editable", 0, "is_doc_info_editable", 1, "doc_values", java.util.Arrays.asList(
								docField("account_holder", "Account holder"), docField("account_number", "Account number"),
								docField("ifsc", "IFSC code"))));
			}
		}
		return docs;
	}

	private static Map<String, Object> docField(String key, String label) {
		return map("key", key, "label", label, "type", "text", "value", "", "mandatory", true);
	}

	private static Map<String, Object> documentOf(String accessToken, String docId) {
		for (Map<String, Object> d : documentsOf(accessToken)) {
			if (String.valueOf(d.get("document_id")).equals(docId)) {
				return d;
			}
		}
		return null;
	}

	/** The partner team checked what the user sent: each uploaded or pending document of the user is verified. */
	public static void verifyDocumentsForTest(String accessToken) {
		for (Map<String, Object> d : documentsOf(accessToken)) {
			if (((Integer) d.get("status")) == UPLOADED || ((Integer) d.get("status")) == APPROVAL_PENDING) {
				d.put("status", VERIFIED);
			}
		}
	}

	/** The fields the user filled in (doc_values, the app's JSON list of key and value) go to approval. */
	@SuppressWarnings("unchecked")
	private static Object updateDocFields(StubServer.Request r) {
		Map<String, Object> doc = documentOf(r.param("access_token"), r.param("doc_id", ""));
		if (doc == null) {
			return map("flag", 201, "error", "No such document");
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{[^{}]*\"key\":\"([^\"]*)\"[^{}]*?\"value\":\"([^\"]*)\"")
				.matcher(r.param("doc_values", ""));
		Map<String, String> values = new java.util.HashMap<>();
		while (m.find()) {
			values.put(m.group(1), m.group(2));
		}
		List<Map<String, Object>> fields = new ArrayList<>();
		for (Object f : (List<?>) doc.get("doc_values")) {
			Map<String, Object> field = new java.util.LinkedHashMap<>((Map<String, Object>) f);
			String value = values.getOrDefault(String.valueOf(field.get("key")), "");
			if (value.trim().isEmpty()) {
				return map("flag", 201, "error", field.get("label") + " is needed");
			}
			field.put("value", value.trim());
			fields.add(field);
		}
		doc.put("doc_values", fields);
		doc.put("status", APPROVAL_PENDING);
		return map("flag", ACTION_COMPLETE, "message", doc.get("document_name") + " details sent for approval");
	}

	/** Multipart: an image (part "image") of the document (doc_id) at its place (img_position). */
	@SuppressWarnings("unchecked")
	private static Object uploadDocument(StubServer.Request r) {
		String token = CoreEndpoints.multipartField(r.body, "access_token");
		Map<String, Object> doc = CoreEndpoints.userByToken(token) == null ? null
				: documentOf(token, String.valueOf(CoreEndpoints.multipartField(r.body, "doc_id")));
		if (doc == null || !r.body.contains("name=\"image\"")) {
			return map("flag", 201, "error", "No document image");
		}
		List<String> images = (List<String>) doc.get("images");
		int position = Integer.parseInt(String.valueOf(CoreEndpoints.multipartField(r.body, "img_position")));
		String url = System.getProperty(StubServer.SETTING) + "/documents/" + doc.get("document_id") + "_" + position + ".jpg";
		if (position < images.size()) {
			images.set(position, url);
		} else {
			images.add(url);
		}
		doc.put("status", UPLOADED);
		return map("flag", ACTION_COMPLETE, "message", doc.get("document_name") + " uploaded", "status", UPLOADED);
	}

	@SuppressWarnings("unchecked")
	private static Object deleteDocument(StubServer.Request r) {
		Map<String, Object> doc = documentOf(r.param("access_token"), r.param("doc_id", ""));
		List<String> images = doc == null ? null : (List<String>) doc.get("images");
		int position = intParam(r, "img_position");
		if (images == null || position >= images.size()) {
			return map("flag", 201, "error", "No such document image");
		}
		images.remove(position);
		doc.put("status", images.isEmpty() ? NOT_UPLOADED : UPLOADED);
		return map("flag", ACTION_COMPLETE, "message", doc.get("document_name") + " image deleted", "status", doc.get("status"));
	}

	/** Referral earnings the user moved to the bank account, per access token. */
	private static final Map<String, Double> WITHDRAWN = new ConcurrentHashMap<>();

	private static double earningsOf(String accessToken) {
		double total = 0;
		for (Map<String, Object> c : of(CREDITS, accessToken)) {
			total += (Double) c.get("amount");
		}
		return total;
	}

	/** Moves referral earnings (up to what is left) to the user's bank account, once the partner team verified it. */
	private static Object withdrawMoney(StubServer.Request r) {
		String token = r.param("access_token", "");
		boolean bankVerified = false;
		for (Map<String, Object> d : documentsOf(token)) {
			bankVerified |= ((Integer) d.get("document_type")) == BANK_DOCUMENT && ((Integer) d.get("status")) == VERIFIED;
		}
		double amount;
		try {
			amount = Double.parseDouble(r.param("amount", ""));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		double left = earningsOf(token) - WITHDRAWN.getOrDefault(token, 0.0);
		if (!bankVerified) {
			return map("flag", 201, "error", "Link a verified bank account first");
		} else if (amount <= 0 || amount > left) {
			return map("flag", 201, "error", "You can transfer up to INR " + left);
		}
		WITHDRAWN.merge(token, amount, Double::sum);
		return map("flag", ACTION_COMPLETE, "message", "INR " + amount + " is on its way to your bank account");
	}

	private static List<Map<String, Object>> of(Map<String, List<Map<String, Object>>> store, String token) {
		return store.computeIfAbsent(token == null ? "" : token, k -> new CopyOnWriteArrayList<>());
	}

	private static int intParam(StubServer.Request r, String name) {
		try {
			return Integer.parseInt(r.param(name, "0"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The push types a user can switch (push_type, title, description, editable); every one starts on. */
	private static final String[][] PUSH_TYPES = {
			{"ride_updates", "Ride updates", "Your driver, your ride and its bill", "0"},
			{"offers", "Offers", "Discounts and offers near you", "1"},
			{"wallet", "Wallet", "Money added to or taken from your wallet", "1"}};
	/** Push types a user switched off, per access token. */
	private static final Map<String, List<String>> PUSH_OFF = new ConcurrentHashMap<>();

	private static Object notificationPreferences(StubServer.Request r) {
		List<String> off = switchedOff(r.param("access_token"));
		List<Map<String, Object>> data = new ArrayList<>();
		for (String[] t : PUSH_TYPES) {
			data.add(map("push_type", t[0], "title", t[1], "description", t[2], "status", off.contains(t[0]) ? 0 : 1,
					"editable", Integer.parseInt(t[3])));
		}
		return map("flag", ACTION_COMPLETE, "data", data);
	}

	private static Object updateNotificationPreference(StubServer.Request r) {
		String type = r.param("push_type", "");
		for (String[] t : PUSH_TYPES) {
			if (t[0].equals(type)) {
				if ("0".equals(t[3])) {
					return map("flag", 201, "message", t[1] + " notifications cannot be switched off");
				}
				List<String> off = switchedOff(r.param("access_token"));
				off.remove(type);
				if ("0".equals(r.param("push_status"))) {
					off.add(type);
				}
				return map("flag", ACTION_COMPLETE, "message", "");
			}
		}
		return map("flag", 201, "message", "Unknown notification type " + type);
	}

	private static List<String> switchedOff(String token) {
		return PUSH_OFF.computeIfAbsent(token == null ? "" : token, k -> new CopyOnWriteArrayList<>());
	}

	private static Object notificationInbox(StubServer.Request r) {
		List<Map<String, Object>> all = of(NOTIFICATIONS, r.param("access_token"));
		int offset = Math.min(intParam(r, "offset"), all.size());
		return map("flag", ACTION_COMPLETE, "total_count", all.size(),
				"notifications", new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + PAGE))));
	}

	private static Object customerCreditDetails(StubServer.Request r) {
		List<Map<String, Object>> all = of(CREDITS, r.param("access_token"));
		int from = Math.min(intParam(r, "start_from"), all.size());
		double total = earningsOf(r.param("access_token"));
		double transferred = WITHDRAWN.getOrDefault(r.param("access_token", ""), 0.0);
		return map("flag", TRANSACTION_HISTORY, "credit_transactions", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))),
				"transaction_count", all.size(), "total_earnings", total, "referral_earnings", total, "ride_earnings", 0.0,
				"transferred_amount", transferred, "wallet_balance", total - transferred);
	}

	private static Object fetchDocuments(StubServer.Request r) {
		String type = r.param("document_type", "");
		List<Map<String, Object>> docs = new ArrayList<>();
		for (Map<String, Object> d : documentsOf(r.param("access_token"))) {
			if (type.isEmpty() || type.equals(String.valueOf(d.get("document_type")))) {
				docs.add(d);
			}
		}
		return map("flag", ACTION_COMPLETE, "data", docs);
	}
}
