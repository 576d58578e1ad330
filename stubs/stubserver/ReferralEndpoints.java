/*
 * Stand-in for the app's servers in the referrals / partners / notification-inbox part: the
 * notification inbox (paged by "offset") and the push preferences, the referral earnings of a user (customer_credit_details,
 * paged by "start_from") and the user's uploaded documents (fetch_documents, per "document_type").
 * Also the support screens (get_ride_summary: the ride or order asked for with the support items of
 * the asked category; generate_support_ticket), the offers list (get_coupons_and_promotions),
 * refer_driver and referral_info. Everything is kept in memory per access token; the lists start
 * empty and fill from a test's add* call or the app's own requests.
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
	}

	/** Referred users counted per referrer name (the leaderboard's "downloads"). */
	private static final Map<String, Integer> REFERRALS_BY_NAME = new ConcurrentHashMap<>();

	/** A test credits a referrer (by user name) with referred users on the leaderboard. */
	public static void addReferrals(String userName, int count) {
		REFERRALS_BY_NAME.merge(userName, count, Integer::sum);
	}

	/**
	 * The leaderboard: every referrer ranked by referred users, with the asking user's own rank, by day and week
	 * (local, global) and as one list with the asking user marked (leaderboard).
	 */
	private static Object leaderboard(StubServer.Request r) {
		String me = r.param("user_name", "");
		List<Map.Entry<String, Integer>> ranked = new ArrayList<>(REFERRALS_BY_NAME.entrySet());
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
		return map("flag", ACTION_COMPLETE, "local", board, "global", board, "leaderboard", leaderboard);
	}

	private static final Map<String, List<Map<String, Object>>> SUPPORT_ITEMS = new ConcurrentHashMap<>();
	private static final Map<String, List<Map<String, Object>>> PROMOTIONS = new ConcurrentHashMap<>();
	/** The tickets raised, in order: support_id, ticket_text, engagement_id, order_id. */
	public static final List<Map<String, String>> TICKETS = new CopyOnWriteArrayList<>();

	/** A test adds a support item (action_type as the app's ActionType) to a support category. */
	public static void addSupportItem(int category, int supportId, String text, int actionType) {
		of(SUPPORT_ITEMS, String.valueOf(category)).add(map("support_id", supportId, "text", text, "action_type", actionType,
				"items", new ArrayList<>()));
	}

	/** A test gives the user a promotion of the rides offering. */
	public static void addPromotion(String accessToken, int promoId, String title, String endOn) {
		of(PROMOTIONS, accessToken).add(map("promo_id", promoId, "title", title, "end_on", endOn, "terms_n_conds", title));
	}

	private static Object rideSummary(StubServer.Request r) {
		String category = r.param("support_category", "");
		Map<String, Object> answer = map("flag", ACTION_COMPLETE,
				"support_data", map(category, new ArrayList<>(of(SUPPORT_ITEMS, category))));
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

	/** A test gives the user with this access token one document of a type, with its status. */
	public static void addDocument(String accessToken, int documentType, int documentId, String name, int status) {
		of(DOCUMENTS, accessToken).add(map("document_id", documentId, "document_name", name, "document_type", documentType,
				"num_images_required", 1, "status", status, "images", new ArrayList<>()));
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
		double total = 0;
		for (Map<String, Object> c : all) {
			total += (Double) c.get("amount");
		}
		return map("flag", TRANSACTION_HISTORY, "credit_transactions", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))),
				"transaction_count", all.size(), "total_earnings", total, "referral_earnings", total, "ride_earnings", 0.0,
				"transferred_amount", 0.0, "wallet_balance", total);
	}

	private static Object fetchDocuments(StubServer.Request r) {
		String type = r.param("document_type", "");
		List<Map<String, Object>> docs = new ArrayList<>();
		for (Map<String, Object> d : of(DOCUMENTS, r.param("access_token"))) {
			if (type.isEmpty() || type.equals(String.valueOf(d.get("document_type")))) {
				docs.add(d);
			}
		}
		return map("flag", ACTION_COMPLETE, "data", docs);
	}
}
