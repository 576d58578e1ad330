/*
 * Stand-in for the app's servers (core API, maps caching, delivery, carpool, rental, support chat): a small HTTP
 * server on loopback, JDK only, started in-process by the start command and by the tests. Config takes every base
 * URL from one setting (the system property named by SETTING), which start() points at this server.
 *
 * Each part of the app adds its endpoints in its own class stubserver.<Part>Endpoints with a public static
 * void register(StubServer) method; the classes listed in PARTS are registered when present.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** The one setting every base URL of the app is read from. */
    public static final String SETTING = "app.server.url";

    private static final String[] PARTS = {"Core", "Start", "Ride", "History", "Carpool", "Rental", "Wallet",
            "Referral", "Food", "Pros", "Support"};

    /** One request as the handlers see it: path, method, query and form fields merged, raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }
    }

    /** Answers one endpoint: returns the response body, JSON text or a Map/List that json() writes. */
    public interface Handler {
        Object handle(Request request);
    }

    private static StubServer instance;

    private final HttpServer server;
    /** Where the app connects: each connection's request line is made one java.net.URI takes, then relayed to server. */
    private final java.net.ServerSocket front;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        front = new java.net.ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    java.net.Socket client = front.accept();
                    Thread relay = new Thread(() -> relay(client), "stub-relay");
                    relay.setDaemon(true);
                    relay.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-front");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The app sends some query values unescaped (the directions' waypoints joined by a raw "|"), which
     * the JDK server refuses with 400: those characters of the request line are escaped here, and the
     * connection carries this one request (Connection: close) so that each request line passes here.
     */
    private void relay(java.net.Socket client) {
        try (java.net.Socket c = client; java.net.Socket backend = new java.net.Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            String end = "\r\n\r\n";
            int matched = 0;
            for (int b; matched < 4 && (b = in.read()) >= 0; ) {
                head.write(b);
                matched = b == end.charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            StringBuilder sb = new StringBuilder();
            for (char ch : lines[0].toCharArray()) {
                sb.append("|{}^`\\[]".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            }
            sb.append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].isEmpty() && !lines[i].toLowerCase().startsWith("connection:")) {
                    sb.append(lines[i]).append("\r\n");
                }
            }
            sb.append("Connection: close\r\n\r\n");
            OutputStream toBackend = backend.getOutputStream();
            toBackend.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            Thread upload = new Thread(() -> {
                try {
                    in.transferTo(toBackend);
                } catch (IOException ignored) {
                    // the answer is sent and the connection closed
                }
            }, "stub-relay-body");
            upload.setDaemon(true);
            upload.start();
            backend.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
            // the app dropped the connection
        }
    }

    /** Starts the server once per JVM, registers every part's endpoints and points the app's setting at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String part : PARTS) {
                try {
                    Class.forName("stubserver." + part + "Endpoints").getMethod("register", StubServer.class)
                            .invoke(null, instance);
                } catch (ClassNotFoundException ignored) {
                    // that part has no endpoints
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        System.setProperty(SETTING, instance.url());
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    /** Registers a handler for a path (without the leading slash matters not), for any method. */
    public void on(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    /** Requests received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The newest request to a path, or null. */
    public Request last(String path) {
        String p = normalize(path);
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(p)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    public void clearReceived() {
        received.clear();
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body = read(ex.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        String path = normalize(ex.getRequestURI().getPath());
        Request request = new Request(ex.getRequestMethod(), path, params, headers, body);
        received.add(request);
        Handler handler = handlers.get(path);
        int status = 200;
        String out;
        if (handler == null) {
            status = 404;
            out = "{\"flag\":404,\"message\":\"No stand-in for " + path + "\"}";
        } else {
            try {
                Object answer = handler.handle(request);
                out = answer instanceof String ? (String) answer : json(answer);
            } catch (RuntimeException e) {
                status = 500;
                out = "{\"flag\":500,\"message\":" + json(String.valueOf(e)) + "}";
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Builds a map from alternating keys and values: map("flag", 143, "message", "ok"). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return m;
    }

    /** Writes maps, lists, arrays, strings, numbers, booleans and null as JSON. */
    public static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) o).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<?, ?> e = it.next();
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                if (it.hasNext()) {
                    sb.append(',');
                }
            }
            sb.append('}');
        } else if (o instanceof Iterable) {
            sb.append('[');
            Iterator<?> it = ((Iterable<?>) o).iterator();
            while (it.hasNext()) {
                write(sb, it.next());
                if (it.hasNext()) {
                    sb.append(',');
                }
            }
            sb.append(']');
        } else if (o instanceof Object[]) {
            write(sb, java.util.Arrays.asList((Object[]) o));
        } else {
            String s = String.valueOf(o);
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }
}
