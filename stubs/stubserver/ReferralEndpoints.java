/*
 * Stand-in for the app's servers in the referrals / partners / notification-inbox part: the
 * notification inbox (paged by "offset"), the referral earnings of a user (customer_credit_details,
 * paged by "start_from") and the user's uploaded documents (fetch_documents, per "document_type").
 * Everything is kept in memory per access token; the lists start empty and fill from a test's add*
 * call.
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
		server.on("/customer_credit_details", ReferralEndpoints::customerCreditDetails);
		server.on("/fetch_documents", ReferralEndpoints::fetchDocuments);
	}

	/** A test puts a notification in the inbox of the user with this access token. */
	public static void addNotification(String accessToken, int id, String title, String message) {
		of(NOTIFICATIONS, accessToken).add(0, map("notification_id", id, "title", title, "message", message,
				"timePushArrived", "2026-01-01 10:00:00", "deepindex", -1));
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
