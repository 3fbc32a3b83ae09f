// Stand-in for the app's backend, for runs and tests (not part of the app): the generic in-memory
// JSON store behind HeardServer, seeded from one data file (seed.json).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON objects ("users", "orgs", "resources", ...) and named objects
 * ("update", "index", ...). "{base}" in the seed is replaced with the server's base URL so that
 * image and media addresses point back at the stand-in, and "{port}" with its port.
 */
final class Store {

    final JsonObject root;

    Store(String seedJson, String base) {
        root = new JsonParser().parse(seedJson.replace("{base}", base)
                .replace("{port}", base.replaceAll(".*:(\\d+)/$", "$1"))).getAsJsonObject();
    }

    JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    String text(String name) {
        return root.has(name) ? root.get(name).getAsString() : null;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (test == null || test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** First object whose key equals value (compared as text), or null. */
    JsonObject find(String name, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : where(name, null)) {
            if (value.toString().equals(s(o, key))) return o;
        }
        return null;
    }

    JsonObject add(String name, JsonObject o) {
        list(name).add(o);
        return o;
    }

    int removeIf(String name, Predicate<JsonObject> test) {
        JsonArray arr = list(name);
        int n = 0;
        for (int i = arr.size() - 1; i >= 0; i--) {
            if (test.test(arr.get(i).getAsJsonObject())) {
                arr.remove(i);
                n++;
            }
        }
        return n;
    }

    /** One more than the largest numeric value of key in the collection (at least 1). */
    long nextId(String name, String key) {
        long max = 0;
        for (JsonObject o : where(name, null)) {
            Long v = n(o, key);
            if (v != null && v > max) max = v;
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- field helpers

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long n(JsonObject o, String key) {
        String v = s(o, key);
        if (v == null || v.isEmpty()) return null;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static long n(JsonObject o, String key, long def) {
        Long v = n(o, key);
        return v == null ? def : v;
    }

    /** A copy of o holding only the given keys (absent keys are left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** Copies every entry of from into to. */
    static void merge(JsonObject to, Map<String, JsonElement> from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
    }
}
