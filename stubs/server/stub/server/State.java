package stub.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The back end's data: named collections (users, screen_ads, ...) kept as Gson trees, seeded from
 * stubs/server/data. Most collections are arrays of objects; a collection may also be one object
 * (settings and the like). Handlers run holding {@link #lock}; code outside a handler (a test
 * changing the state directly) synchronizes on it too. Every method here takes it.
 */
public final class State {

    public final Object lock = new Object();
    private final Map<String, JsonElement> collections = new LinkedHashMap<>();

    /** The array collection of that name, created empty when missing. */
    public JsonArray list(String name) {
        synchronized (lock) {
            JsonElement e = collections.get(name);
            if (e == null || e.isJsonNull()) {
                e = new JsonArray();
                collections.put(name, e);
            }
            if (!e.isJsonArray()) {
                throw new IllegalStateException("collection " + name + " is not an array");
            }
            return e.getAsJsonArray();
        }
    }

    /** The object collection of that name, created empty when missing. */
    public JsonObject object(String name) {
        synchronized (lock) {
            JsonElement e = collections.get(name);
            if (e == null || e.isJsonNull()) {
                e = new JsonObject();
                collections.put(name, e);
            }
            if (!e.isJsonObject()) {
                throw new IllegalStateException("collection " + name + " is not an object");
            }
            return e.getAsJsonObject();
        }
    }

    /** The collection as stored, or null. */
    public JsonElement get(String name) {
        synchronized (lock) {
            return collections.get(name);
        }
    }

    /** Replaces (or adds) a collection. */
    public void put(String name, JsonElement value) {
        synchronized (lock) {
            collections.put(name, value);
        }
    }

    public Set<String> names() {
        synchronized (lock) {
            return new java.util.LinkedHashSet<>(collections.keySet());
        }
    }

    /** The objects of an array collection, in order. */
    public List<JsonObject> all(String name) {
        return filter(name, o -> true);
    }

    public List<JsonObject> filter(String name, Predicate<JsonObject> test) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : list(name)) {
                if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                    out.add(e.getAsJsonObject());
                }
            }
            return out;
        }
    }

    /** The first object whose field, read as a string, equals String.valueOf(value); or null. */
    public JsonObject find(String name, String field, Object value) {
        synchronized (lock) {
            for (JsonObject o : all(name)) {
                if (Json.same(o, field, value)) {
                    return o;
                }
            }
            return null;
        }
    }

    public JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    /** One more than the largest numeric "id" in the collection (1 when empty). */
    public long nextId(String name) {
        synchronized (lock) {
            long max = 0;
            for (JsonObject o : all(name)) {
                max = Math.max(max, Json.num(o, "id", 0));
            }
            return max + 1;
        }
    }

    /** Appends the object, giving it a numeric "id" when it has none; returns it. */
    public JsonObject add(String name, JsonObject item) {
        synchronized (lock) {
            if (!item.has("id")) {
                item.addProperty("id", nextId(name));
            }
            list(name).add(item);
            return item;
        }
    }

    /** Removes the matching objects; returns how many. */
    public int remove(String name, Predicate<JsonObject> test) {
        synchronized (lock) {
            int n = 0;
            for (Iterator<JsonElement> it = list(name).iterator(); it.hasNext(); ) {
                JsonElement e = it.next();
                if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                    it.remove();
                    n++;
                }
            }
            return n;
        }
    }

    /** The user whose "user_token" is this token, or null (blank tokens name nobody). */
    public JsonObject userByToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        return find("users", "user_token", token);
    }

    /** Gives the user a fresh token in "user_token" (what login answers) and returns it. */
    public String newToken(JsonObject user) {
        synchronized (lock) {
            String token = UUID.randomUUID().toString().replace("-", "");
            user.addProperty("user_token", token);
            return token;
        }
    }

    void replaceAll(Map<String, JsonElement> seed) {
        synchronized (lock) {
            collections.clear();
            collections.putAll(seed);
        }
    }
}
