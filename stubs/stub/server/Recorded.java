// Stand-in for the app's order service: one request as the stand-in server received it, for tests.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

/**
 * A request the stand-in server received and the status it answered with; read by tests through
 * {@link OrderServiceStub#requests()}.
 */
public final class Recorded {
    public final String method;
    /** The whole path as sent, e.g. /arcomapi/api/v1/order/module. */
    public final String path;
    /** The path after /api/v1/ (or the whole path without its first slash), as sent. */
    public final String route;
    /** The raw query string, or "" when there was none. */
    public final String query;
    public final String body;
    public final int status;

    Recorded(String method, String path, String route, String query, String body, int status) {
        this.method = method;
        this.path = path;
        this.route = route;
        this.query = query;
        this.body = body;
        this.status = status;
    }

    /** The body parsed as JSON (JsonNull when it is empty). */
    public JsonElement json() {
        return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    @Override
    public String toString() {
        return method + " " + route + (query.isEmpty() ? "" : "?" + query) + " -> " + status;
    }
}
