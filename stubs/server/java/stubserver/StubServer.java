// Stand-in for the app's backend: HTTP(S) frame, routing and the reply envelope of the stub server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's backend calls on loopback HTTP, and on HTTPS too when a keystore property is
 * set. Each request goes to the raw handler with the longest matching path prefix, else a POST
 * ending in .html goes to the Api of that name, else to the "/" raw handler, else gets 404. Api
 * calls parse the inputData field as a JSON object and answer in an envelope of requestStatus,
 * errCode, errMsg and resultData, with runtime failures reported as E500. Handlers register from
 * the constructor, and start() builds the one instance only once.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long DEDUPE_MS = 5000;
    private static StubServer instance;

    private final State state;
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final Set<String> creates = ConcurrentHashMap.newKeySet();
    private final Map<String, HttpHandler> raws = new ConcurrentHashMap<>();
    private String lastKey, lastReply;
    private long lastTime;
    private HttpServer http;
    private HttpsServer https;

    private StubServer() {
        state = new State();
        AccountApi.register(this);
        SosApi.register(this);
        BoxApi.register(this);
        DailyApi.register(this);
        MessageApi.register(this);
        SchoolApi.register(this);
        QaApi.register(this);
        MyCenterApi.register(this);
        FilesRoutes.register(this);
        SdkRoutes.register(this);
    }

    public static synchronized StubServer start() {
        if (instance != null) return instance;
        StubServer s = new StubServer();
        try {
            s.bind();
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
        instance = s;
        return s;
    }

    public static StubServer get() {
        StubServer s = instance;
        return s != null ? s : start();
    }

    public State state() {
        return state;
    }

    public void api(String name, Api handler) {
        apis.put(name, handler);
    }

    void create(String name, Api handler) {
        apis.put(name, handler);
        creates.add(name);
    }

    public void raw(String pathPrefix, HttpHandler h) {
        raws.put(pathPrefix, h);
    }

    public static void main(String[] a) throws Exception {
        start();
        System.out.println("stub server on " + System.getProperty("stub.host", "127.0.0.1") + ":" + Integer.getInteger("stub.http.port", 80)
                + (System.getProperty("stub.keystore") != null ? " and https " + Integer.getInteger("stub.https.port", 443) : ""));
        Thread.currentThread().join();
    }

    private void bind() throws Exception {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress lo = InetAddress.getByName(System.getProperty("stub.host", "127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("stub.http.port", 80)), 64);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        http.start();
        String ks = System.getProperty("stub.keystore");
        if (ks != null && !ks.isEmpty()) {
            KeyStore store = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(ks)) {
                store.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Sets up the JDK's TLS tables now: once Robolectric has put Conscrypt first among the providers they fail.
            ssl.createSSLEngine();
            https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("stub.https.port", 443)), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::dispatch);
            https.setExecutor(pool);
            https.start();
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String best = null;
            for (String p : raws.keySet()) {
                if (path.startsWith(p) && !p.equals("/") && (best == null || p.length() > best.length())) best = p;
            }
            if (best != null) {
                raws.get(best).handle(ex);
            } else if ("POST".equals(ex.getRequestMethod()) && path.endsWith(".html")) {
                callApi(new Request(ex));
            } else if (raws.containsKey("/")) {
                raws.get("/").handle(ex);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /**
     * The same endpoint and inputData within five seconds of the previous call get the stored
     * reply without running again. This only happens when that previous call was a create endpoint
     * that succeeded, since every other call clears the key. Every call, reused or not, restarts
     * the five-second window.
     */
    private void callApi(Request req) throws IOException {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        name = name.substring(0, name.length() - ".html".length());
        String input = req.field("inputData");
        String key = name + "\n" + input;
        String reply;
        synchronized (state) {
            long now = System.currentTimeMillis();
            if (key.equals(lastKey) && now - lastTime < DEDUPE_MS) {
                reply = lastReply;
            } else {
                JsonObject env = answer(name, input, req);
                reply = GSON.toJson(env);
                boolean keep = creates.contains(name) && "1".equals(env.get("requestStatus").getAsString());
                lastKey = keep ? key : null;
                lastReply = reply;
            }
            lastTime = now;
        }
        send(req.exchange, 200, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String name, String input, Request req) {
        JsonObject env = new JsonObject();
        Api api = apis.get(name);
        try {
            if (api == null) throw new ApiError("", "unknown endpoint " + name);
            JsonObject in;
            try {
                JsonElement e = input == null || input.isEmpty() ? new JsonObject() : JsonParser.parseString(input);
                in = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException bad) {
                throw new ApiError("E001", "inputData is not JSON");
            }
            Object result = api.handle(in, req);
            env.addProperty("requestStatus", "1");
            env.addProperty("errCode", "");
            env.addProperty("errMsg", "");
            env.add("resultData", result == null ? new JsonObject() : GSON.toJsonTree(result));
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("requestStatus", "0");
            env.addProperty("errCode", "E500");
            env.addProperty("errMsg", "server error " + e);
            env.add("resultData", new JsonObject());
        } catch (ApiError e) {
            env.addProperty("requestStatus", e.status);
            env.addProperty("errCode", e.errCode);
            env.addProperty("errMsg", e.errMsg);
            env.add("resultData", new JsonObject());
        }
        return env;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static void sendJson(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
