// Stand-in for the app's order service: one request as a handler of the stand-in server sees it.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Method, route, query, headers and body of one request, with the server's store. Query and
 * header names are matched without case (the app mixes PageSize, PAGE_NUMBER, CId...).
 */
public final class Request {
    public final String method;
    /** The whole path as sent. */
    public final String path;
    /** The path after /api/v1/ (or the whole path without its first slash), as sent. */
    public final String route;
    public final String rawQuery;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final byte[] bodyBytes;
    public final String body;
    /** The segments matched by the * and ** of the handler's route, in order, as sent. */
    public final List<String> wildcards;
    public final OrderServiceStub server;

    Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] bodyBytes,
            List<String> wildcards, OrderServiceStub server) {
        this.method = method;
        this.path = path;
        this.route = routeOf(path);
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        this.query = parseQuery(this.rawQuery);
        TreeMap<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        h.putAll(headers);
        this.headers = Collections.unmodifiableMap(h);
        this.bodyBytes = bodyBytes;
        this.body = new String(bodyBytes, StandardCharsets.UTF_8);
        this.wildcards = wildcards;
        this.server = server;
    }

    /**
     * The part of a path the routes are keyed on: what follows /api/v1/, whatever host prefix
     * comes before it (/arcomapi, /orderapi, /coreapi...); other paths (storage, geocode) keep
     * their whole path. Repeated slashes are joined and the last slash dropped.
     */
    public static String routeOf(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        int at = p.toLowerCase().indexOf("/api/v1/");
        p = at >= 0 ? p.substring(at + "/api/v1/".length()) : p;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        TreeMap<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            q.putIfAbsent(name, value);
        }
        return Collections.unmodifiableMap(q);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public Store store() {
        return server.store();
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    public String query(String name, String fallback) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public String header(String name) {
        return headers.get(name);
    }

    /** The body as JSON; JsonNull when empty. */
    public JsonElement jsonBody() {
        return body.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    /** The body as a JSON object; an empty object when the body is empty or not an object. */
    public JsonObject jsonObject() {
        JsonElement e = jsonBody();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    public String bearerToken() {
        String auth = header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = auth.substring(7).trim();
        return token.isEmpty() || token.equals("null") ? null : token;
    }

    /** The user the bearer token was issued to by this server, or null. */
    public JsonObject user() {
        return Tokens.userOf(store(), bearerToken());
    }
}
