// Stand-in for the app's order service: an answer of the stand-in server (see OrderServiceStub).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Status, content type and body of one answer. JSON is written with its nulls, because the app
 * reads every key with getString and a missing key stops its parsing.
 */
public final class Response {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(int status, JsonElement json) {
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static Response ok(JsonElement json) {
        return json(200, json);
    }

    /** The service's wrapper for single results and pages: succeeded, messages and data. */
    public static Response data(JsonElement data) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("succeeded", true);
        wrapper.add("messages", new JsonArray());
        wrapper.add("data", data);
        return ok(wrapper);
    }

    /** The service's answer to a save: succeeded, the message to show, and data = the record's id (null: none). */
    public static Response saved(String message, String id) {
        JsonObject out = new JsonObject();
        out.addProperty("succeeded", true);
        JsonArray messages = new JsonArray();
        messages.add(message);
        out.add("messages", messages);
        out.addProperty("data", id);
        return ok(out);
    }

    /**
     * The service's error body. The app's error toasts read "exception" and "errorCode" from it.
     */
    public static Response error(int status, String message) {
        JsonObject error = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        error.addProperty("succeeded", false);
        error.add("messages", messages);
        error.addProperty("exception", message);
        error.addProperty("errorCode", String.valueOf(status));
        error.addProperty("statusCode", status);
        return json(status, error);
    }

    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, body);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
