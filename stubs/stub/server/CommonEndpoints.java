// Stand-in for the app's order service: the calls every area shares (event logs behind the
// timelines and notes, the KPI counts of the list screens, and the uploaded files such as
// signatures and the company logo).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Shared routes. Event logs live in "EventLogs", KPI definitions in "Persistance" (screenid,
 * persistanceid, type, name, entity, filters: {field: value}) and uploaded files in
 * "UploadedFiles" (foldername, aggregateid, filename, imagedata). An area adds its KPIs or
 * files as records of those entities in its own seed file.
 */
public final class CommonEndpoints {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private CommonEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.on("GET", "identity/eventlogs", CommonEndpoints::eventLogs);
        server.on("POST", "identity/eventlogs", CommonEndpoints::addEventLog);
        server.on("GET", "order/common/persistance", CommonEndpoints::kpis);
        server.on("GET", "order/common/alluploadedfilesdata", CommonEndpoints::files);
    }

    /** GET ?AggregateId=[&UserId=]: the logged events of one record, newest first, as a page. */
    static Response eventLogs(Request req) {
        String aggregateId = req.query("AggregateId");
        String userId = req.query("UserId");
        JsonArray out = new JsonArray();
        for (JsonObject log : req.store().list("EventLogs")) {
            if (aggregateId != null && !aggregateId.equalsIgnoreCase(Store.str(log, "aggregateId"))) {
                continue;
            }
            if (userId != null && !userId.isEmpty() && !userId.equalsIgnoreCase(Store.str(log, "userId"))) {
                continue;
            }
            out.add(log);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newestFirst.add(out.get(i));
        }
        return SignInEndpoints.page(req, newestFirst);
    }

    /** POST an event {userId, email, messageType, data, eventDescription, aggregateId, screenId, Timestamp}. */
    static Response addEventLog(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject log = new JsonObject();
        for (String key : new String[] {"userId", "email", "messageType", "data", "eventDescription", "aggregateId", "screenId"}) {
            JsonElement value = body.get(key);
            log.addProperty(key, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        JsonObject user = req.user();
        String name = user != null ? (Store.str(user, "firstname") + " " + Store.str(user, "lastname")).trim() : Store.str(log, "email");
        log.addProperty("displayname", name);
        log.addProperty("timestamp", LocalDateTime.now().format(STAMP));
        return Response.data(req.store().insert("EventLogs", log));
    }

    /** GET ?screenid=: the screen's KPIs, each counted now over the records its filters pick. */
    static Response kpis(Request req) {
        String screen = req.query("screenid");
        JsonArray out = new JsonArray();
        for (JsonObject kpi : req.store().list("Persistance")) {
            if (screen == null || !screen.equalsIgnoreCase(Store.str(kpi, "screenid"))) {
                continue;
            }
            JsonObject filters = kpi.has("filters") && kpi.get("filters").isJsonObject() ? kpi.getAsJsonObject("filters") : new JsonObject();
            int count = req.store().where(Store.str(kpi, "entity"), record -> matches(record, filters)).size();
            JsonObject row = new JsonObject();
            row.add("id", kpi.get("id"));
            row.addProperty("persistanceid", Store.str(kpi, "persistanceid"));
            row.addProperty("type", Store.str(kpi, "type"));
            row.addProperty("name", Store.str(kpi, "name"));
            row.addProperty("count", String.valueOf(count));
            out.add(row);
        }
        return Response.ok(out);
    }

    private static boolean matches(JsonObject record, JsonObject filters) {
        for (Map.Entry<String, JsonElement> filter : filters.entrySet()) {
            if (!filter.getValue().getAsString().equalsIgnoreCase(Store.str(record, filter.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** GET ?foldername=&aggregateid=: {fileproperties: [{filename, imagedata}]} of that folder and record. */
    static Response files(Request req) {
        String folder = req.query("foldername");
        String aggregate = req.query("aggregateid") == null ? "" : req.query("aggregateid");
        JsonArray files = new JsonArray();
        for (JsonObject file : req.store().list("UploadedFiles")) {
            String held = Store.str(file, "aggregateid") == null ? "" : Store.str(file, "aggregateid");
            if (folder != null && folder.equalsIgnoreCase(Store.str(file, "foldername")) && aggregate.equalsIgnoreCase(held)) {
                files.add(file);
            }
        }
        JsonObject out = new JsonObject();
        out.add("fileproperties", files);
        return Response.ok(out);
    }
}
