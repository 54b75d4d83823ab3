package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Small helpers over Gson's tree, which the state is kept in. */
public final class Json {

    private Json() {
    }

    /** Json.obj("id", 1, "name", "x", "tags", someJsonArray): values go through Gson. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add(String.valueOf(keysAndValues[i]), tree(keysAndValues[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : StubServer.GSON.toJsonTree(value);
    }

    /** The field as a string (numbers and booleans too), or null when absent or null. */
    public static String str(JsonObject o, String field) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String field, long def) {
        String s = str(o, field);
        if (s == null) {
            return def;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static boolean same(JsonObject o, String field, Object value) {
        String s = str(o, field);
        return value == null ? s == null : String.valueOf(value).equals(s);
    }
}
