// Stand-in for the app's backend (the real one can't be had): a local HTTP server on 127.0.0.1 with the endpoints the app calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

/**
 * Start with {@code LocalServer.start(dataDir)}; {@link #baseUrl()} gives "http://127.0.0.1:PORT/".
 * The caller is told apart by its session (cookie, header or parameter {@code zybuss}; logout and logoff
 * send {@code session}), else by its device ({@code adid}/{@code cuid}), else one anonymous guest.
 * dataDir holds config.json (the start-up config, freeLimit = free asks a day), guide.json, shortcuts.json,
 * skus.json, and optionally fe/*.zip: a newer FE package to offer (the newest zip; none = the app's is current).
 * State lives in memory only.
 */
public final class LocalServer {
    /** The billing stand-in: tells whether a purchase token was really paid. Answers unpaid unless replaced. */
    public interface Billing {
        boolean isPaid(String purchaseToken);
    }

    public static volatile Billing billing = purchaseToken -> false;

    /** Pause between streamed answer segments, so a stop request can arrive mid-answer. */
    public static volatile long segmentDelayMillis = 80;

    interface Route {
        void handle(Request req) throws IOException;
    }

    /** A route that answers as a stream and takes the state lock only for its own short steps. */
    interface Streaming extends Route {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final State state = new State();
    final File dataDir;
    /** The start-up config it serves, read from config.json. */
    public final JsonObject config;
    final JsonArray guide;
    final JsonObject shortcuts;
    final JsonArray skus;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "local-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Route> routes = new HashMap<>();

    private LocalServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.config = readJson("config.json", new JsonObject()).getAsJsonObject();
        this.guide = readJson("guide.json", new JsonArray()).getAsJsonArray();
        this.shortcuts = readJson("shortcuts.json", new JsonObject()).getAsJsonObject();
        this.skus = readJson("skus.json", new JsonArray()).getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        new AccountApi(this).register(routes);
        new ChatApi(this).register(routes);
    }

    public static LocalServer start(File dataDir) throws IOException {
        LocalServer server = new LocalServer(dataDir);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The base URL without its last "/", for settings the app joins as domain + "/path" (the chat stream
     * does). The JDK server refuses request paths that start with "//" before any handler runs.
     */
    public String domain() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Whether the app has sent its log for the feedback feedbackId. */
    public boolean feedbackLogUploaded(long feedbackId) {
        synchronized (state) {
            State.Feedback f = state.feedbacks.get(feedbackId);
            return f != null && f.logUploaded;
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
        Route route = routes.get(method + " " + path);
        if (route == null && method.equals("GET") && path.lastIndexOf('/') > 0) {
            route = routes.get("GET " + path.substring(0, path.lastIndexOf('/') + 1)); // /share/<id>, /quizai/img/<id>, ...
        }
        try (exchange) {
            if (route == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (route instanceof Streaming) {
                route.handle(new Request(exchange)); // takes the lock itself, not while it pauses between segments
            } else {
                Request req = new Request(exchange);
                synchronized (state) {
                    route.handle(req);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace(); // the exchange is closed, so the app sees a failed call
        }
    }

    // ---- helpers shared by the endpoint classes ----

    /** The account a request acts for. */
    State.Account caller(Request req) {
        String session = firstOf(req, "zybuss");
        if (!session.isEmpty() && state.sessions.containsKey(session)) return state.sessions.get(session);
        String device = firstOf(req, "adid");
        if (device.isEmpty()) device = firstOf(req, "cuid");
        return state.guest(device.isEmpty() ? "anonymous" : device);
    }

    private static String firstOf(Request req, String name) {
        String v = req.cookies.getOrDefault(name, "");
        if (v.isEmpty()) v = req.header(name);
        if (v.isEmpty()) v = req.param(name);
        return v.trim();
    }

    /** Whether a device or user has registered this push token (the server pushes to it). */
    public boolean hasPushToken(String token) {
        synchronized (state) {
            return state.guests.values().stream().anyMatch(a -> a.pushTokens.contains(token))
                    || state.sessions.values().stream().anyMatch(a -> a.pushTokens.contains(token));
        }
    }

    int freeLimit() {
        return config.has("freeLimit") ? config.get("freeLimit").getAsInt() : 5;
    }

    /**
     * Asks a day that ads pay for beyond the free ones, from the config: with ads on (adType 1 interstitial,
     * 2 rewarded video) and that kind's switch on, its daily show count times the free uses one show earns.
     * The app shows the ads and keeps to their caps; the free count it is told (freeLeftCnt) leaves them out.
     */
    int adUses() {
        int adType = config.has("adType") ? config.get("adType").getAsInt() : 0;
        JsonElement cfg = config.get(adType == 1 ? "adInterstitialCfg" : "adIncentiveCfg");
        if (adType == 0 || cfg == null || !cfg.isJsonObject()) return 0;
        JsonObject c = cfg.getAsJsonObject();
        if (!c.has("switch") || c.get("switch").getAsInt() != 1) return 0;
        return c.get("showCnt").getAsInt() * (adType == 1 || !c.has("addFreeCnt") ? 1 : c.get("addFreeCnt").getAsInt());
    }

    /** The app's envelope: Response{errNo, errMsg, data}. */
    static void ok(Request req, Object data) throws IOException {
        reply(req, 0, "", data == null ? new JsonObject() : data);
    }

    static void fail(Request req, int errNo, String errMsg) throws IOException {
        reply(req, errNo, errMsg, null);
    }

    static void reply(Request req, int errNo, String errMsg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errNo", errNo);
        body.put("errMsg", errMsg);
        if (data != null) body.put("data", data); // a failure carries no data (null in the app's model)
        send(req.exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static String newSecret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String sha1(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return String.format("%08x", crc.getValue());
    }

    private JsonElement readJson(String name, JsonElement fallback) throws IOException {
        File f = new File(dataDir, name);
        if (!f.isFile()) return fallback;
        return JsonParser.parseString(Files.readString(f.toPath(), StandardCharsets.UTF_8));
    }
}
