package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

/**
 * One request, parsed: path parameters ({id} in the route), query parameters (@Query),
 * form fields (@FormUrlEncoded @Field), a JSON body (@Body), multipart fields and files
 * (@Multipart @Part; each file is stored and served back under /files/), and the headers the app
 * sends (token, equipment, version, mobileModel).
 */
public final class Req {

    /** An uploaded file part; its bytes are already served at {@link #url}. */
    public static final class Upload {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;
        public final String url;

        Upload(String name, String filename, String contentType, byte[] bytes, String url) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
            this.url = url;
        }
    }

    private static final String[] SIZE_NAMES = {"size", "limit", "pageSize", "page_size", "pagesize", "per_page", "rows", "num"};

    public final StubServer server;
    public final String method;
    /** The path without its leading "/", as routes are written: "api/ad/screen". */
    public final String path;
    /** The raw query string, or null. */
    public final String rawQuery;
    public final Headers headers;
    public final byte[] body;
    /** The body when it is JSON, else null. */
    public final JsonElement json;
    public final Map<String, List<String>> query = new LinkedHashMap<>();
    public final Map<String, List<String>> form = new LinkedHashMap<>();
    public final Map<String, List<String>> parts = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    /** The route key that matched, e.g. "GET api/news/{id}" (set when dispatched). */
    public String route;

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        StringBuilder p = new StringBuilder();
        for (String seg : rawPath.split("/")) {
            if (!seg.isEmpty()) {
                if (p.length() > 0) {
                    p.append('/');
                }
                p.append(decode(seg.replace("+", "%2B")));
            }
        }
        this.path = p.toString();
        this.rawQuery = ex.getRequestURI().getRawQuery();
        this.headers = ex.getRequestHeaders();
        this.body = readAll(ex.getRequestBody());
        parseUrlEncoded(rawQuery, query);

        String type = headers.getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        JsonElement parsed = null;
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (body.length > 0 && (lower.contains("json") || lower.isEmpty() || lower.startsWith("text/"))) {
            try {
                parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                parsed = null;
            }
        }
        this.json = parsed;
    }

    public State state() {
        return server.state();
    }

    /** A header (case-insensitive), or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The user's token from the `token` header, or null when absent or blank. */
    public String token() {
        String t = header("token");
        return t == null || t.trim().isEmpty() ? null : t;
    }

    /** The user the token names (users[*].user_token), or null. */
    public JsonObject user() {
        return state().userByToken(token());
    }

    /** The user the token names; answers {success:false, errcode 30001} when there is none. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) {
            throw new Fail(30001, "not logged in");
        }
        return u;
    }

    /**
     * A parameter by name, looked up in the path, the query, the form, the multipart fields and
     * then the top level of a JSON object body (non-primitive values as JSON text); or null.
     */
    public String param(String name) {
        List<String> all = params(name);
        return all.isEmpty() ? null : all.get(0);
    }

    /** All values of a parameter (repeated @Query / @Field, or a JSON array's items). */
    public List<String> params(String name) {
        if (pathParams.containsKey(name)) {
            return Collections.singletonList(pathParams.get(name));
        }
        for (Map<String, List<String>> m : Arrays.asList(query, form, parts)) {
            if (m.containsKey(name)) {
                return m.get(name);
            }
        }
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
            JsonElement e = json.getAsJsonObject().get(name);
            List<String> out = new ArrayList<>();
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
            } else if (!e.isJsonNull()) {
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
            return out;
        }
        return Collections.emptyList();
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public boolean has(String name) {
        return param(name) != null;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter, or {success:false} naming it when it is missing or blank. */
    public String require(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail("missing " + name);
        }
        return v;
    }

    /** The JSON body read as that class (Gson), or null when there is none. */
    public <T> T bodyAs(Class<T> type) {
        return json == null ? null : StubServer.GSON.fromJson(json, type);
    }

    /** The first uploaded file of that part name (any file when name is null), or null. */
    public Upload file(String name) {
        for (Upload u : files) {
            if (name == null || name.equals(u.name)) {
                return u;
            }
        }
        return null;
    }

    /** The page number: "page" (or "p"), 1 when absent. */
    public int page() {
        return intParam("page", intParam("p", 1));
    }

    /** The page size: the first of size, limit, pageSize, page_size, pagesize, per_page, rows, num. */
    public int size(int def) {
        for (String n : SIZE_NAMES) {
            int v = intParam(n, -1);
            if (v > 0) {
                return v;
            }
        }
        return def;
    }

    /** This request's page of the list (pages counted from 1; page 0 is read as 1; size default 10). */
    public <T> List<T> slice(List<T> all) {
        return slice(all, page(), size(10));
    }

    public JsonArray slice(JsonArray all) {
        return slice(all, page(), size(10));
    }

    public static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static JsonArray slice(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        List<JsonElement> items = new ArrayList<>();
        all.forEach(items::add);
        for (JsonElement e : slice(items, page, size)) {
            out.add(e);
        }
        return out;
    }

    @Override
    public String toString() {
        return method + " " + path + (rawQuery == null ? "" : "?" + rawQuery);
    }

    // ---- parsing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseUrlEncoded(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = unquote(piece.substring("boundary=".length()));
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int h = indexOf(body, headEnd, start);
            if (h < 0 || h > end) {
                pos = next;
                continue;
            }
            String head = new String(body, start, h - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, h + 4, Math.max(h + 4, end));
            addPart(head, content);
            pos = next;
        }
    }

    private void addPart(String head, byte[] content) {
        String name = null;
        String filename = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-type")) {
                type = value;
            } else if (key.equals("content-disposition")) {
                for (String piece : value.split(";")) {
                    piece = piece.trim();
                    if (piece.startsWith("name=")) {
                        name = unquote(piece.substring(5));
                    } else if (piece.startsWith("filename=")) {
                        filename = unquote(piece.substring(9));
                    }
                }
            }
        }
        if (filename != null) {
            String url = server.files().upload(filename, type, content);
            files.add(new Upload(name, filename, type, content, url));
            return;
        }
        String text = new String(content, StandardCharsets.UTF_8);
        // @Part("x") String goes through the Gson converter: a JSON string literal.
        if (type != null && type.toLowerCase().contains("json") && text.startsWith("\"")) {
            try {
                text = JsonParser.parseString(text).getAsString();
            } catch (RuntimeException keep) {
                // not a JSON string: keep the text
            }
        }
        parts.computeIfAbsent(name, x -> new ArrayList<>()).add(text);
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
