/*
 * Stand-in for the support chat and ticket servers of the com.sydedex part (registered by
 * StubServer through PARTS "Support"): user registration, tickets, channels and their messages,
 * shared attachments, file upload, the WhatsApp login session, the advance-spec report and the
 * place search. State lives in memory for the life of the JVM.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.map;

public final class SupportEndpoints {

    private static final AtomicLong IDS = new AtomicLong(1000);
    /** en_user_id -> [user_id, full_name] */
    private static final Map<String, Object[]> USERS = new LinkedHashMap<>();
    /** channel_id -> channel */
    private static final Map<Long, Map<String, Object>> CHANNELS = new LinkedHashMap<>();
    /** Tickets created, newest last: each the JSON body of its request with its uid. */
    public static final List<Map<String, Object>> TICKETS = new ArrayList<>();

    private SupportEndpoints() {
    }

    private static Map<String, Object> ok(Object data) {
        return map("statusCode", 200, "message", "Success", "data", data);
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** A string or number member of a flat JSON object body, or null. */
    static String jsonField(String body, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[0-9.]+))")
                .matcher(body == null ? "" : body);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2).replace("\\\"", "\"").replace("\\\\", "\\") : m.group(3);
    }

    private static synchronized Map<String, Object> channel(long id) {
        return CHANNELS.get(id);
    }

    private static Map<String, Object> channelData(Map<String, Object> channel) {
        return map("channel_id", channel.get("channel_id"), "label", channel.get("label"),
                "messages", channel.get("messages"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(Map<String, Object> channel) {
        return (List<Map<String, Object>>) channel.get("messages");
    }

    /**
     * A support agent writes to the user (en_user_id) in the user's support channel, made when the
     * user has none, with a file (documentType "video", "image" or "file") the server keeps under
     * fileName; returns the data of the push the chat server sends the user for it.
     */
    public static Map<String, String> agentSends(String enUserId, String documentType, String fileName) {
        synchronized (SupportEndpoints.class) {
            Map<String, Object> channel = null;
            for (Map<String, Object> c : CHANNELS.values()) {
                if (enUserId.equals(c.get("en_user_id")) && "agent".equals(c.get("transaction_id"))) channel = c;
            }
            if (channel == null) {
                long id = IDS.incrementAndGet();
                channel = map("channel_id", id, "transaction_id", "agent", "label", "Support", "en_user_id", enUserId,
                        "messages", new ArrayList<Map<String, Object>>());
                CHANNELS.put(id, channel);
            }
            String url = StubServer.start().url() + "/files/" + fileName;
            messages(channel).add(map("id", IDS.incrementAndGet(), "muid", "agent-" + IDS.incrementAndGet(), "user_id", 1,
                    "full_name", "Agent Meera", "message", "", "message_type", 10, "original_message_type", 10,
                    "message_status", 1, "date_time", now(), "url", url, "thumbnail_url", url + "?thumbnail=1",
                    "document_type", documentType, "file_name", fileName));
            Map<String, String> push = new LinkedHashMap<>();
            push.put("channel_id", String.valueOf(channel.get("channel_id")));
            push.put("message", "Agent Meera sent " + fileName);
            return push;
        }
    }

    @SuppressWarnings("unchecked")
    public static void register(StubServer server) {
        server.on("api/users/putUserDetails", r -> {
            String key = r.param("user_unique_key", "guest");
            String enUserId = "en_" + key;
            Object[] user;
            synchronized (USERS) {
                user = USERS.get(enUserId);
                if (user == null) {
                    user = new Object[]{IDS.incrementAndGet(), r.param("full_name", "")};
                    USERS.put(enUserId, user);
                }
            }
            return ok(map("user_id", user[0], "en_user_id", enUserId, "access_token", "hippo_" + key,
                    "full_name", user[1], "business_name", "Mivevex", "edit_delete_duration", 30));
        });

        server.on("api/tickets/getTicket", r -> {
            if ("1".equals(jsonField(r.body, "is_create_ticket"))) {
                long uid = IDS.incrementAndGet();
                Map<String, Object> ticket = map("uid", String.valueOf(uid),
                        "subject", jsonField(r.body, "subject"),
                        "customer_name", jsonField(r.body, "customer_name"),
                        "customer_email", jsonField(r.body, "customer_email"),
                        "description", jsonField(r.body, "description"),
                        "priority", jsonField(r.body, "priority"),
                        "group", jsonField(r.body, "group"),
                        "body", r.body);
                synchronized (TICKETS) {
                    TICKETS.add(ticket);
                }
                return map("statusCode", 200, "message", "Ticket created", "data", map("uid", String.valueOf(uid)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (r.body != null && r.body.contains("GROUPS")) {
                data.put("groups", new String[]{"Rides", "Payments", "Deliveries", "Account"});
            }
            if (r.body != null && r.body.contains("PRIORITIES")) {
                data.put("priorities", new String[]{"Low", "Medium", "High", "Urgent"});
            }
            return ok(data);
        });

        server.on("api/conversation/createConversation", r -> {
            String transactionId = r.param("transaction_id", "");
            synchronized (SupportEndpoints.class) {
                for (Map<String, Object> c : CHANNELS.values()) {
                    if (transactionId.equals(c.get("transaction_id"))) {
                        return ok(channelData(c));
                    }
                }
                long id = IDS.incrementAndGet();
                String label = r.param("custom_label", "");
                Map<String, Object> c = map("channel_id", id, "transaction_id", transactionId,
                        "label", label.isEmpty() || "null".equals(label) ? "Support" : label,
                        "en_user_id", r.param("en_user_id", ""), "messages", new ArrayList<Map<String, Object>>());
                CHANNELS.put(id, c);
                return ok(channelData(c));
            }
        });

        server.on("api/conversation/getMessages", r -> {
            Map<String, Object> c = channel(Long.parseLong(r.param("channel_id", "0")));
            if (c == null) {
                throw new IllegalArgumentException("No channel " + r.param("channel_id"));
            }
            synchronized (SupportEndpoints.class) {
                return ok(channelData(c));
            }
        });

        server.on("api/conversation/getConversations", r -> {
            String enUserId = r.param("en_user_id", "");
            List<Object> list = new ArrayList<>();
            synchronized (SupportEndpoints.class) {
                for (Map<String, Object> c : CHANNELS.values()) {
                    if (enUserId.equals(c.get("en_user_id"))) {
                        list.add(0, channelData(c));
                    }
                }
            }
            return ok(list);
        });

        server.on("api/conversation/sendMessage", r -> {
            Map<String, Object> c = channel(Long.parseLong(r.param("channel_id", "0")));
            if (c == null) {
                throw new IllegalArgumentException("No channel " + r.param("channel_id"));
            }
            Object[] user = USERS.get(r.param("en_user_id", ""));
            synchronized (SupportEndpoints.class) {
                messages(c).add(map("id", IDS.incrementAndGet(), "muid", r.param("muid"),
                        "user_id", user == null ? 0 : user[0], "full_name", user == null ? "" : user[1],
                        "message", r.param("message", ""), "message_type", Integer.parseInt(r.param("message_type", "1")),
                        "original_message_type", Integer.parseInt(r.param("message_type", "1")),
                        "message_status", 1, "date_time", now(), "url", r.param("url"),
                        "thumbnail_url", r.param("thumbnail_url"), "document_type", r.param("document_type"),
                        "file_name", r.param("file_name")));
            }
            return map("statusCode", 200, "message", "Message sent");
        });

        server.on("api/conversation/editMessage", r -> {
            Map<String, Object> c = channel(Long.parseLong(r.param("channel_id", "0")));
            synchronized (SupportEndpoints.class) {
                for (Map<String, Object> m : c == null ? new ArrayList<Map<String, Object>>() : messages(c)) {
                    if (String.valueOf(r.param("muid")).equals(m.get("muid"))) {
                        m.put("message", r.param("message", ""));
                        return map("statusCode", 200, "message", "Message edited");
                    }
                }
            }
            throw new IllegalArgumentException("No message " + r.param("muid"));
        });

        server.on("api/conversation/deleteMessage", r -> {
            Map<String, Object> c = channel(Long.parseLong(r.param("channel_id", "0")));
            synchronized (SupportEndpoints.class) {
                if (c != null) {
                    Iterator<Map<String, Object>> it = messages(c).iterator();
                    while (it.hasNext()) {
                        if (String.valueOf(r.param("muid")).equals(it.next().get("muid"))) {
                            it.remove();
                            return map("statusCode", 200, "message", "Message deleted");
                        }
                    }
                }
            }
            throw new IllegalArgumentException("No message " + r.param("muid"));
        });

        server.on("api/conversation/getAttachments", r -> {
            Map<String, Object> c = channel(Long.parseLong(r.param("channel_id", "0")));
            List<Object> files = new ArrayList<>();
            if (c != null) {
                synchronized (SupportEndpoints.class) {
                    for (Map<String, Object> m : messages(c)) {
                        if (m.get("url") != null) {
                            files.add(map("document_type", m.get("document_type"), "file_name", m.get("file_name"),
                                    "image_url", m.get("url"), "thumbnail_url", m.get("thumbnail_url"),
                                    "message", m.get("message"), "message_type", m.get("message_type"),
                                    "muid", m.get("muid"), "url", m.get("url")));
                        }
                    }
                }
            }
            int start = Math.max(0, Integer.parseInt(r.param("page_start", "0")) - 1);
            int count = Integer.parseInt(r.param("row_count", "30"));
            List<Object> page = start >= files.size() ? new ArrayList<>()
                    : files.subList(start, Math.min(files.size(), start + count));
            return map("statusCode", 200, "message", "Success", "data", page);
        });

        server.on("api/conversation/uploadFile", r -> {
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(r.body == null ? "" : r.body);
            String name = m.find() ? m.group(1) : "file-" + IDS.incrementAndGet();
            String url = server.url() + "/files/" + name;
            return ok(map("url", url, "thumbnail_url", url + "?thumbnail=1"));
        });

        server.on("api/conversation/advanceSpec", r -> {
            Map<String, Object> c = channel(Long.parseLong(r.param("channel_id", "0")));
            if (c == null || !String.valueOf(c.get("en_user_id")).equals(r.param("en_user_id"))) {
                throw new IllegalArgumentException("No channel " + r.param("channel_id") + " of " + r.param("en_user_id"));
            }
            synchronized (SupportEndpoints.class) {
                ((List<Object>) c.computeIfAbsent("reports", k -> new ArrayList<>())).add(new LinkedHashMap<>(r.params));
            }
            return map("statusCode", 200, "message", "Report " + (r.params.containsKey("ctr_session_time")
                    ? "of a " + r.param("ctr_session_time") + " s session" : "of an opened push") + " kept");
        });

        server.on("api/notp/getSession", r -> {
            String sessionId = "session-" + IDS.incrementAndGet();
            return ok(map("session_id", sessionId,
                    "url", server.url() + "/notp/login?session_id=" + sessionId + "&redirect_uri=" + r.param("redirect_uri", "")));
        });

        server.on("api/maps/search", r -> {
            String text = r.param("text", "");
            List<Object> predictions = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                predictions.add(map("a", "place-" + i, "b", text + " " + i, "c", text + " " + i + ", Main Road",
                        "d", 30.7 + i / 100.0, "i", 76.7 + i / 100.0));
            }
            return map("status", 200, "message", "Success", "data", predictions);
        });
    }
}
