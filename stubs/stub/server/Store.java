// Stand-in for the app's order service: the data the stand-in server holds, seeded from seed.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * In-memory collections of JSON records by entity name ("Orders", "Customers", "Users"...), as in
 * seed.json, plus stored files by storage path. Every record has an "id". What is read is a copy;
 * changes go through insert, update and delete, which stamp "modifiedon" so that the next
 * lastsynceddata call returns the record (and a deletion as a Deleted_Entities entry).
 */
public final class Store {
    /** The app's timestamp form: local time with a literal Z, as its sync dates are written. */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static final String SEED = "stub/server/seed.json";

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_") || !e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                records.add(r.getAsJsonObject().deepCopy());
            }
            collections.put(e.getKey(), records);
        }
    }

    /**
     * The seed: the file named by system property ordersvc.seed, else stub/server/seed.json on the
     * class path, else stubs/stub/server/seed.json under the working folder or above the classes.
     */
    public static Store loadSeed() {
        try {
            String named = System.getProperty("ordersvc.seed");
            if (named != null && !named.isEmpty()) {
                return fromFile(Paths.get(named));
            }
            try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
                if (in != null) {
                    return new Store(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
            List<Path> tried = new ArrayList<>();
            tried.add(Paths.get("stubs", SEED));
            CodeSource code = Store.class.getProtectionDomain().getCodeSource();
            if (code != null && code.getLocation() != null && code.getLocation().getProtocol().equals("file")) {
                for (Path p = Paths.get(code.getLocation().toURI()); p != null; p = p.getParent()) {
                    tried.add(p.resolve("stubs").resolve(SEED));
                }
            }
            for (Path p : tried) {
                if (Files.isRegularFile(p)) {
                    return fromFile(p);
                }
            }
            throw new IllegalStateException("No seed found; tried " + tried);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the seed", e);
        }
    }

    public static Store fromFile(Path file) throws IOException {
        return new Store(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A part's seed (stub/server/seed-*.json): on the class path, else under stubs/ in the working folder. */
    public static JsonObject readSeed(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", resource)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    /**
     * Adds the records of a part's seed whose ids are not held yet, but for the entities left out
     * (and the "_" notes); returns the seed.
     */
    public synchronized JsonObject addSeed(String resource, String... leftOut) {
        JsonObject seed = readSeed(resource);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_") || List.of(leftOut).contains(e.getKey())) {
                continue;
            }
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject record = r.getAsJsonObject();
                if (find(e.getKey(), str(record, "id")) == null) {
                    insert(e.getKey(), record);
                }
            }
        }
        return seed;
    }

    public static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /**
     * A timestamp as the app and the seed write them ("2024-05-01T08:00:00.000Z", "2024-05-01");
     * the zone mark is ignored, as the app writes local time with a Z. Null when unreadable.
     */
    public static LocalDateTime parseStamp(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        if (t.isEmpty() || t.equals("null")) {
            return null;
        }
        t = t.replace(' ', 'T');
        if (t.endsWith("Z") || t.endsWith("z")) {
            t = t.substring(0, t.length() - 1);
        }
        int tAt = t.indexOf('T');
        if (tAt > 0) {
            int zone = Math.max(t.indexOf('+', tAt), t.indexOf('-', tAt));
            if (zone > 0) {
                t = t.substring(0, zone);
            }
        }
        try {
            return tAt > 0 ? LocalDateTime.parse(t) : LocalDate.parse(t).atStartOfDay();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A field as text: null for a missing field or JSON null, else the value's text. */
    public static String str(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field read as a number, 0 when missing or not numeric. */
    public static double num(JsonObject record, String field) {
        String s = str(record, field);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as JSON, whole numbers without a fraction. */
    public static JsonPrimitive number(double value) {
        double rounded = Math.round(value * 10000) / 10000.0;
        if (rounded == Math.rint(rounded) && Math.abs(rounded) < 1e15) {
            return new JsonPrimitive((long) rounded);
        }
        return new JsonPrimitive(rounded);
    }

    /** A field as a boolean: true, "true" or "1". */
    public static boolean flag(JsonObject record, String field) {
        String s = str(record, field);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    public synchronized Set<String> entities() {
        return new LinkedHashSet<>(collections.keySet());
    }

    /** Copies of all records of an entity (empty for an unknown entity). */
    public synchronized List<JsonObject> list(String entity) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : collections.getOrDefault(entity, List.of())) {
            out.add(r.deepCopy());
        }
        return out;
    }

    /** Copies of the records of an entity that pass the test. */
    public synchronized List<JsonObject> where(String entity, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : collections.getOrDefault(entity, List.of())) {
            if (test.test(r)) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    /**
     * The number after the highest of an entity's numbers (in field) with this prefix, counting from
     * start, zero-padded to the width: "PO-5003".
     */
    public synchronized String nextNumber(String entity, String field, String prefix, int start, int width) {
        int max = start;
        for (JsonObject r : collections.getOrDefault(entity, List.of())) {
            String n = str(r, field);
            if (n != null && n.startsWith(prefix)) {
                try {
                    max = Math.max(max, Integer.parseInt(n.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // a number of another form is not counted
                }
            }
        }
        return prefix + String.format("%0" + width + "d", max + 1);
    }

    /** A copy of the record with this id (compared without case), or null. */
    public synchronized JsonObject find(String entity, String id) {
        return findBy(entity, "id", id);
    }

    /** A copy of the first record whose field has this value (compared without case), or null. */
    public synchronized JsonObject findBy(String entity, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject r : collections.getOrDefault(entity, List.of())) {
            if (value.equalsIgnoreCase(str(r, field))) {
                return r.deepCopy();
            }
        }
        return null;
    }

    /**
     * Adds a record: a new id when it has none, "modifiedon" now, "createdon" now when absent.
     * Returns a copy of what is held.
     */
    public synchronized JsonObject insert(String entity, JsonObject record) {
        JsonObject r = record.deepCopy();
        String id = str(r, "id");
        if (id == null || id.isEmpty() || id.equals("00000000-0000-0000-0000-000000000000")) {
            r.addProperty("id", UUID.randomUUID().toString());
        }
        String stamp = now();
        if (str(r, "createdon") == null) {
            r.addProperty("createdon", stamp);
        }
        r.addProperty("modifiedon", stamp);
        collections.computeIfAbsent(entity, k -> new ArrayList<>()).add(r);
        return r.deepCopy();
    }

    /**
     * Sets the given fields on the record with this id and stamps "modifiedon". Returns a copy of
     * the record, or null when there is none.
     */
    public synchronized JsonObject update(String entity, String id, JsonObject fields) {
        for (JsonObject r : collections.getOrDefault(entity, List.of())) {
            if (id != null && id.equalsIgnoreCase(str(r, "id"))) {
                for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                    if (!f.getKey().equals("id")) {
                        r.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
                r.addProperty("modifiedon", now());
                return r.deepCopy();
            }
        }
        return null;
    }

    /**
     * Removes the record with this id and notes it in Deleted_Entities under the name the app's
     * sync matches ("order", "orderproduct", "invoice", "invoiceproduct", else the entity name).
     */
    public synchronized boolean delete(String entity, String id) {
        List<JsonObject> records = collections.getOrDefault(entity, List.of());
        for (int i = 0; i < records.size(); i++) {
            if (id != null && id.equalsIgnoreCase(str(records.get(i), "id"))) {
                records.remove(i);
                JsonObject deleted = new JsonObject();
                String stamp = now();
                deleted.addProperty("id", UUID.randomUUID().toString());
                deleted.addProperty("entity", deletedName(entity));
                deleted.addProperty("aggregateid", id);
                deleted.addProperty("deletedon", stamp);
                deleted.addProperty("modifiedon", stamp);
                collections.computeIfAbsent("Deleted_Entities", k -> new ArrayList<>()).add(deleted);
                return true;
            }
        }
        return false;
    }

    static String deletedName(String entity) {
        switch (entity) {
            case "Orders":
                return "order";
            case "Orders_products":
                return "orderproduct";
            case "Invoices":
                return "invoice";
            case "Invoices_products":
                return "invoiceproduct";
            default:
                return entity;
        }
    }

    /** Keeps a file under a storage path (as after .../ArcOM/storage/), e.g. an uploaded signature. */
    public synchronized void putFile(String storagePath, byte[] bytes) {
        files.put(normalizePath(storagePath), bytes.clone());
    }

    /** A kept file, or null. */
    public synchronized byte[] file(String storagePath) {
        byte[] b = files.get(normalizePath(storagePath));
        return b == null ? null : b.clone();
    }

    static String normalizePath(String p) {
        String s = p.replace('\\', '/').replaceAll("/{2,}", "/");
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        return s.toLowerCase();
    }

    /** All records of an entity as a JSON array (copies). */
    public JsonArray array(String entity) {
        JsonArray a = new JsonArray();
        for (JsonObject r : list(entity)) {
            a.add(r);
        }
        return a;
    }
}
