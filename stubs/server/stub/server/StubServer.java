package stub.server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in for the app's back end: an HTTP server on 127.0.0.1 answering the app's Retrofit
 * calls from in-memory state, plus an MQTT broker for live scores.
 *
 * <p>Endpoints come from the parts: every class in this package named *Routes that implements
 * {@link Routes} is found on the class path and registered at start. Routes are written as the
 * Retrofit interfaces write them ("api/ad/screen", "api/news/{id}"), without a leading "/".
 *
 * <p>Test-only endpoints under __admin/: GET __admin/state[/name], POST __admin/state/name (the JSON
 * body replaces that collection), POST __admin/reset (reseed), POST __admin/fail (body {route,
 * message, errcode, status, times}: that route answers a failure), POST __admin/mqtt?topic=t (body
 * published), GET __admin/calls.
 */
public final class StubServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** In seed files and admin bodies, "{base}" stands for the base URL (ending with "/"). */
    public static final String BASE = "{base}";
    /** Collection of forced failures: {route: "GET api/ad/screen", message, errcode, status, times}. */
    public static final String FAILURES = "failures";
    /** Collection of placeholder images drawn at start: {name, color: "#RRGGBB", width, height}. */
    public static final String IMAGES = "images";

    private static final class Route {
        final String key;
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String key, String method, String[] segments, Handler handler) {
            this.key = key;
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final State state = new State();
    private final FileStore files = new FileStore(this);
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Route> patterns = new ArrayList<>();
    private final List<Req> calls = new ArrayList<>();
    private final File dataDir;
    private Broker broker;

    private StubServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getByName(Broker.HOST);
        http = HttpServer.create(new InetSocketAddress(loopback, Math.max(port, 0)), 0);
        baseUrl = "http://" + Broker.HOST + ":" + http.getAddress().getPort() + "/";
        dataDir = findDataDir();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
    }

    /** Starts the server (HTTP on that port, 0 for a free one; MQTT on a free port) with all parts' routes. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        try {
            s.reset();
            s.registerAdmin();
            for (Routes part : discoverRoutes()) {
                part.register(s);
            }
            s.broker = new Broker(Integer.getInteger("stub.mqttPort", 0));
            s.http.start();
        } catch (IOException | RuntimeException e) {
            s.stop();
            throw e;
        }
        return s;
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    /** Port from the first argument or -Dstub.port (default: a free one); prints the base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0);
        StubServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("apiUrl=" + s.baseUrl());
        System.out.println("mqtt=tcp://" + s.mqttHost() + ":" + s.mqttPort());
        System.out.println("routes=" + s.routes());
    }

    /** "http://127.0.0.1:PORT/": the value for the apiUrl system property. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (broker != null) {
            broker.stop();
            broker = null;
        }
    }

    public State state() {
        return state;
    }

    public FileStore files() {
        return files;
    }

    // ---- routes ----

    /** Adds an endpoint: method "GET"/"POST"/..., path as in the Retrofit annotation ({x} = path parameter). */
    public void route(String method, String path, Handler handler) {
        String clean = trimSlashes(path);
        String key = method.toUpperCase() + " " + clean;
        if (exact.containsKey(key) || patterns.stream().anyMatch(r -> r.key.equals(key))) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        Route r = new Route(key, method.toUpperCase(), clean.split("/"), handler);
        if (clean.contains("{")) {
            patterns.add(r);
        } else {
            exact.put(key, r);
        }
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    public void put(String path, Handler handler) {
        route("PUT", path, handler);
    }

    public void delete(String path, Handler handler) {
        route("DELETE", path, handler);
    }

    public List<String> routes() {
        List<String> out = new ArrayList<>(exact.keySet());
        patterns.forEach(r -> out.add(r.key));
        return out;
    }

    // ---- state, failures, calls ----

    /**
     * Reloads the seed: every collection goes back to the data files; placeholder images are
     * redrawn; the requests received so far are forgotten.
     */
    public void reset() throws IOException {
        synchronized (calls) {
            calls.clear();
        }
        Map<String, JsonElement> seed = loadSeed();
        synchronized (state.lock) {
            state.replaceAll(seed);
            for (JsonObject img : state.all(IMAGES)) {
                files.putPng(Json.str(img, "name"), Json.str(img, "color") == null ? "#888888" : Json.str(img, "color"),
                        (int) Json.num(img, "width", 64), (int) Json.num(img, "height", 64));
            }
        }
    }

    /** Makes a route ("GET api/ad/screen") answer {success:false, message, errcode} until cleared. */
    public void fail(String route, int errcode, String message) {
        state.add(FAILURES, Json.obj("route", route, "errcode", errcode, "message", message));
    }

    /** Makes a route answer with that HTTP status (a network-level failure for the app). */
    public void failStatus(String route, int status) {
        state.add(FAILURES, Json.obj("route", route, "status", status, "message", "HTTP " + status));
    }

    public void clearFailures() {
        state.put(FAILURES, new JsonArray());
    }

    /** The requests received so far (oldest first; at most the last 1000). */
    public List<Req> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request that matched that route key ("POST api/login"), or null. */
    public Req lastCall(String routeKey) {
        List<Req> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (routeKey.equals(all.get(i).route)) {
                return all.get(i);
            }
        }
        return null;
    }

    // ---- MQTT ----

    public String mqttHost() {
        return Broker.HOST;
    }

    public int mqttPort() {
        return broker.port();
    }

    public void publish(String topic, String payload) {
        broker.publish(topic, payload.getBytes(StandardCharsets.UTF_8), false);
    }

    /**
     * Publishes a match's score JSON to matchscore/app/&lt;matchId&gt; (a match's screen) and to
     * matchscore/app (the feed of all matches, which the client subscribes without a match id).
     */
    public void publishScore(String matchId, String json) {
        publish("matchscore/app/" + matchId, json);
        publish("matchscore/app", json);
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(this, ex);
            synchronized (calls) {
                calls.add(r);
                if (calls.size() > 1000) {
                    calls.remove(0);
                }
            }
            reply = answer(r);
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.status(500, String.valueOf(t));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
        ex.close();
    }

    private Reply answer(Req r) throws Exception {
        if (r.method.equals("GET") && r.path.startsWith("files/")) {
            FileStore.Stored f = files.get(r.path.substring("files/".length()));
            return f == null ? Reply.status(404, "no file " + r.path) : Reply.bytes(200, f.contentType, f.bytes);
        }
        Route route = match(r);
        if (route == null) {
            System.err.println("stub server: no route for " + r);
            return Reply.status(404, "no route: " + r.method + " " + r.path);
        }
        r.route = route.key;
        synchronized (state.lock) {
            Reply forced = forcedFailure(route.key, r.method + " " + r.path);
            if (forced != null) {
                return forced;
            }
            try {
                Object out = route.handler.handle(r);
                return out instanceof Reply ? (Reply) out : Reply.ok(out);
            } catch (Fail f) {
                return Reply.fail(f.errcode, f.getMessage());
            }
        }
    }

    private Route match(Req r) {
        Route route = exact.get(r.method + " " + r.path);
        if (route != null) {
            return route;
        }
        String[] segs = r.path.split("/");
        for (Route p : patterns) {
            if (!p.method.equals(r.method) || p.segments.length != segs.length) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String want = p.segments[i];
                if (want.startsWith("{") && want.endsWith("}")) {
                    params.put(want.substring(1, want.length() - 1), segs[i]);
                } else {
                    ok = want.equals(segs[i]);
                }
            }
            if (ok) {
                r.pathParams.putAll(params);
                return p;
            }
        }
        return null;
    }

    private Reply forcedFailure(String routeKey, String actual) {
        JsonElement all = state.get(FAILURES);
        if (all == null || !all.isJsonArray()) {
            return null;
        }
        for (Iterator<JsonElement> it = all.getAsJsonArray().iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            String route = Json.str(f, "route");
            if (!routeKey.equals(route) && !actual.equals(route)) {
                continue;
            }
            if (f.has("times")) {
                long left = Json.num(f, "times", 1) - 1;
                if (left <= 0) {
                    it.remove();
                } else {
                    f.addProperty("times", left);
                }
            }
            String message = Json.str(f, "message") == null ? "failed" : Json.str(f, "message");
            if (f.has("status")) {
                return Reply.status((int) Json.num(f, "status", 500), message);
            }
            return Reply.fail((int) Json.num(f, "errcode", -1), message);
        }
        return null;
    }

    private void registerAdmin() {
        get("__admin/state", r -> {
            JsonObject sizes = new JsonObject();
            for (String n : state.names()) {
                JsonElement e = state.get(n);
                sizes.addProperty(n, e != null && e.isJsonArray() ? e.getAsJsonArray().size() : 1);
            }
            return sizes;
        });
        get("__admin/state/{name}", r -> state.get(r.param("name")));
        Handler replace = r -> {
            String text = new String(r.body, StandardCharsets.UTF_8).replace(BASE, baseUrl);
            state.put(r.param("name"), JsonParser.parseString(text));
            return state.get(r.param("name"));
        };
        post("__admin/state/{name}", replace);
        put("__admin/state/{name}", replace);
        post("__admin/reset", r -> {
            reset();
            return null;
        });
        post("__admin/fail", r -> state.add(FAILURES, r.json.getAsJsonObject()));
        post("__admin/mqtt", r -> {
            publish(r.require("topic"), new String(r.body, StandardCharsets.UTF_8));
            return null;
        });
        get("__admin/calls", r -> {
            JsonArray out = new JsonArray();
            calls().forEach(c -> out.add(c.toString()));
            return out;
        });
    }

    // ---- seed ----

    /**
     * The data folder: -Dstub.data, else the folder of -Dstub.seed, else stubs/server/data under the
     * working directory or one of its parents.
     */
    private static File findDataDir() {
        String data = System.getProperty("stub.data");
        if (data != null) {
            return new File(data);
        }
        String seed = System.getProperty("stub.seed");
        if (seed != null) {
            return new File(seed).getAbsoluteFile().getParentFile();
        }
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (new File(f, "seed.json").isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data/seed.json not found from " + System.getProperty("user.dir")
                + " (set -Dstub.data=<folder> or -Dstub.seed=<file>)");
    }

    /**
     * seed.json first, then every other *.json in the folder by name (each part may keep its own
     * data/&lt;part&gt;.json). Each file is an object of collections; arrays of the same name are
     * joined, objects merged key by key, other values replaced. Keys starting with "_" are comments.
     */
    private Map<String, JsonElement> loadSeed() throws IOException {
        List<File> sources = new ArrayList<>();
        String seed = System.getProperty("stub.seed");
        File main = seed != null ? new File(seed) : new File(dataDir, "seed.json");
        sources.add(main);
        File[] others = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (others != null) {
            Arrays.sort(others);
            for (File f : others) {
                if (!f.getAbsoluteFile().equals(main.getAbsoluteFile())) {
                    sources.add(f);
                }
            }
        }
        Map<String, JsonElement> out = new LinkedHashMap<>();
        for (File f : sources) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace(BASE, baseUrl);
            JsonObject o;
            try {
                o = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IllegalStateException("bad seed file " + f + ": " + e.getMessage(), e);
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().startsWith("_")) {
                    continue;
                }
                JsonElement had = out.get(e.getKey());
                if (had != null && had.isJsonArray() && e.getValue().isJsonArray()) {
                    had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else if (had != null && had.isJsonObject() && e.getValue().isJsonObject()) {
                    e.getValue().getAsJsonObject().entrySet().forEach(kv -> had.getAsJsonObject().add(kv.getKey(), kv.getValue()));
                } else {
                    out.put(e.getKey(), e.getValue());
                }
            }
        }
        return out;
    }

    // ---- parts ----

    /** Every public class stub.server.*Routes implementing Routes on the class path, by name. */
    private static List<Routes> discoverRoutes() throws IOException {
        String pkg = StubServer.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> urls = StubServer.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (url.getProtocol().equals("file")) {
                String[] list = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8)).list();
                if (list != null) {
                    names.addAll(Arrays.asList(list));
                }
            } else if (url.getProtocol().equals("jar")) {
                JarURLConnection conn = (JarURLConnection) url.openConnection();
                conn.setUseCaches(false);
                try (JarFile jar = conn.getJarFile()) {
                    for (Enumeration<JarEntry> es = jar.entries(); es.hasMoreElements(); ) {
                        String n = es.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                            names.add(n.substring(dir.length() + 1));
                        }
                    }
                }
            }
        }
        List<Routes> parts = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith("Routes.class") || n.contains("$") || n.equals("Routes.class")) {
                continue;
            }
            String cls = pkg + "." + n.substring(0, n.length() - ".class".length());
            try {
                Class<?> c = Class.forName(cls);
                if (Routes.class.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    parts.add((Routes) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create routes " + cls, e);
            }
        }
        return parts;
    }

    private static String trimSlashes(String p) {
        String s = p;
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
