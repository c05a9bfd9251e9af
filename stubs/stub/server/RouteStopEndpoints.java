// A stand-in for the app's order service: the endpoints of the add-stop screens (a stop added to a
// live route or to a planned one): the saved stops and stop categories, the customers and the
// warehouses with their delivery addresses, adding a stop; and a stand-in for the address
// validation service those screens call by URL. Answered from the Store, seeded from
// seed-routesstops.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Saved stops live in "SavedStops" ({stopname, address, zipcode, categoryid, isaddressverified,
 * isactive}), their categories in "StopCategories", the warehouses' delivery addresses in
 * "WarehouseAddresses" (keyed by warehouseid). The customer and warehouse lists start with a
 * "Choose ..." row (id "0"), the row the app's choosers take as "none chosen". A delivery address
 * is sent as JSON text {line1 (the address's name), line2 (its street), city, state, postalCode,
 * country}, the form the app reads from line2 on; JSON null when there is none. Adding a stop
 * answers {succeeded, messages, data}: data is the stop's id (a new saved stop for a typed
 * address, else the saved stop's, customer's or warehouse's own id); a refused stop answers
 * succeeded false with the reason in messages and data null. The route's own stop list (its
 * sequence) is saved by the route endpoints, not here.
 */
public final class RouteStopEndpoints {
    static final String SEED = "stub/server/seed-routesstops.json";

    private RouteStopEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.store().addSeed(SEED);
        server.on("GET", "order/route/getstopslist", RouteStopEndpoints::stopsList);
        server.on("GET", "order/route/getroutecustomers", RouteStopEndpoints::customers);
        server.on("GET", "order/route/getroutewarehouses", RouteStopEndpoints::warehouses);
        server.on("POST", "order/route/addstop", RouteStopEndpoints::addStop);
        server.on("POST", "v1:validateAddress", RouteStopEndpoints::validateAddress);
    }

    /** GET order/route/getstopslist[?routedayid=]: {stopList: [{stopId, stopName, stopAddress}], stopCategoryList: [{categoryId, categoryName}]}. */
    static Response stopsList(Request req) {
        Store store = req.store();
        JsonArray stops = new JsonArray();
        for (JsonObject s : sorted(store.where("SavedStops", r -> active(r)), "stopname")) {
            JsonObject row = new JsonObject();
            row.addProperty("stopId", Store.str(s, "id"));
            row.addProperty("stopName", Store.str(s, "stopname"));
            row.addProperty("stopAddress", Store.str(s, "address"));
            stops.add(row);
        }
        JsonArray categories = new JsonArray();
        for (JsonObject c : sorted(store.where("StopCategories", r -> active(r)), "categoryname")) {
            JsonObject row = new JsonObject();
            row.addProperty("categoryId", Store.str(c, "id"));
            row.addProperty("categoryName", Store.str(c, "categoryname"));
            categories.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("stopList", stops);
        out.add("stopCategoryList", categories);
        return Response.ok(out);
    }

    /** GET order/route/getroutecustomers: [{customerId, customername, customerDeliveryAddress}], active customers by name. */
    static Response customers(Request req) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        out.add(customerRow("0", "Choose Customer", null));
        for (JsonObject c : sorted(store.where("Customers", r -> active(r)), "customername")) {
            String addressId = Store.str(c, "deliveryaddressid");
            if (addressId == null || addressId.isEmpty()) {
                addressId = Store.str(c, "shippingaddressid");
            }
            JsonObject address = addressId == null ? null : store.find("Addresses", addressId);
            out.add(customerRow(Store.str(c, "id"), Store.str(c, "customername"), address));
        }
        return Response.ok(out);
    }

    private static JsonObject customerRow(String id, String name, JsonObject address) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", id);
        row.addProperty("customername", name);
        row.add("customerDeliveryAddress", addressText(address));
        return row;
    }

    /** GET order/route/getroutewarehouses: [{warehouseId, warehousename, warehouseDeliveryAddress}], active warehouses by name. */
    static Response warehouses(Request req) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        out.add(warehouseRow("0", "Choose Warehouse", null));
        for (JsonObject w : sorted(store.where("Warehouses", r -> active(r)), "warehousename")) {
            String id = Store.str(w, "id");
            out.add(warehouseRow(id, Store.str(w, "warehousename"), store.findBy("WarehouseAddresses", "warehouseid", id)));
        }
        return Response.ok(out);
    }

    private static JsonObject warehouseRow(String id, String name, JsonObject address) {
        JsonObject row = new JsonObject();
        row.addProperty("warehouseId", id);
        row.addProperty("warehousename", name);
        row.add("warehouseDeliveryAddress", addressText(address));
        return row;
    }

    /** An address record as the JSON text the app parses, or JSON null. */
    private static JsonElement addressText(JsonObject a) {
        if (a == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject o = new JsonObject();
        o.addProperty("line1", Store.str(a, "name"));
        o.addProperty("line2", Store.str(a, "line1"));
        o.addProperty("city", Store.str(a, "city"));
        o.addProperty("state", Store.str(a, "stateorprovince"));
        o.addProperty("postalCode", Store.str(a, "postalcode"));
        o.addProperty("country", Store.str(a, "country"));
        return new JsonPrimitive(o.toString());
    }

    /**
     * POST order/route/addstop {routeDayID, stopName, address, zipcode, type (stop, customer,
     * warehouse), stopID, categoryID, isAddressVerified, createdBy}.
     */
    static Response addStop(Request req) {
        Store store = req.store();
        JsonObject body = req.jsonObject();
        String type = text(body, "type").toLowerCase(Locale.ROOT);
        String stopId = text(body, "stopID");
        String name = text(body, "stopName").trim();
        String address = text(body, "address").trim();
        if (address.isEmpty()) {
            return refused("The stop's address is required");
        }
        switch (type) {
            case "customer":
                return store.find("Customers", stopId) == null ? refused("No such customer") : Response.data(new JsonPrimitive(stopId));
            case "warehouse":
                return store.find("Warehouses", stopId) == null ? refused("No such warehouse") : Response.data(new JsonPrimitive(stopId));
            case "stop":
                break;
            default:
                return refused("Unknown stop type: " + type);
        }
        if (!stopId.isEmpty() && !stopId.equals("0")) {
            return store.find("SavedStops", stopId) == null ? refused("No such stop") : Response.data(new JsonPrimitive(stopId));
        }
        if (name.isEmpty()) {
            return refused("The stop's name is required");
        }
        if (!store.where("SavedStops", r -> name.equalsIgnoreCase(Store.str(r, "stopname"))).isEmpty()) {
            return refused("A stop named " + name + " already exists");
        }
        String categoryId = text(body, "categoryID");
        JsonObject stop = new JsonObject();
        stop.addProperty("stopname", name);
        stop.addProperty("address", address);
        stop.addProperty("zipcode", text(body, "zipcode"));
        stop.add("categoryid", categoryId.isEmpty() || categoryId.equals("0") ? JsonNull.INSTANCE : new JsonPrimitive(categoryId));
        stop.addProperty("isaddressverified", text(body, "isAddressVerified"));
        stop.addProperty("routedayid", text(body, "routeDayID"));
        stop.addProperty("createdby", text(body, "createdBy"));
        stop.addProperty("isactive", true);
        JsonObject held = store.insert("SavedStops", stop);
        return Response.data(new JsonPrimitive(Store.str(held, "id")));
    }

    private static Response refused(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("succeeded", false);
        JsonArray messages = new JsonArray();
        messages.add(message);
        out.add("messages", messages);
        out.add("data", JsonNull.INSTANCE);
        return Response.ok(out);
    }

    /**
     * POST v1:validateAddress {address: {regionCode, addressLines: [...]}}: an address whose every
     * word is in one held place or address (GeocodeEndpoints' items) is validated to the premise
     * and complete; else the verdict is of granularity OTHER and, as the service does for false,
     * leaves addressComplete out.
     */
    static Response validateAddress(Request req) {
        JsonObject address = req.jsonObject().has("address") && req.jsonObject().get("address").isJsonObject()
                ? req.jsonObject().getAsJsonObject("address") : new JsonObject();
        StringBuilder lines = new StringBuilder();
        if (address.has("addressLines") && address.get("addressLines").isJsonArray()) {
            for (JsonElement line : address.getAsJsonArray("addressLines")) {
                lines.append(line.getAsString()).append(' ');
            }
        }
        String input = lines.toString().trim();
        if (input.isEmpty()) {
            JsonObject error = new JsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("code", 400);
            detail.addProperty("message", "Address lines are required");
            detail.addProperty("status", "INVALID_ARGUMENT");
            error.add("error", detail);
            return Response.json(400, error);
        }
        // The verdict here comes only from matching words against the held places and addresses,
        // whereas the address validation service checks any real address; an address that exists
        // but whose words are not all found in one held item's title, label and country code still
        // comes back here with granularity OTHER.
        String[] words = input.toLowerCase(Locale.ROOT).split("[\\s,+]+");
        JsonObject match = null;
        for (JsonObject item : GeocodeEndpoints.items(req.store())) {
            JsonObject a = item.getAsJsonObject("address");
            String text = (Store.str(item, "title") + " " + Store.str(a, "label") + " " + Store.str(a, "countryCode")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= w.isEmpty() || text.contains(w);
            }
            if (all) {
                match = item;
                break;
            }
        }
        JsonObject verdict = new JsonObject();
        verdict.addProperty("inputGranularity", match == null ? "OTHER" : "PREMISE");
        verdict.addProperty("validationGranularity", match == null ? "OTHER" : "PREMISE");
        verdict.addProperty("geocodeGranularity", match == null ? "OTHER" : "PREMISE");
        if (match != null) {
            verdict.addProperty("addressComplete", true);
        }
        JsonObject result = new JsonObject();
        result.add("verdict", verdict);
        // Only formattedAddress is sent, while the service's result address also carries the
        // parsed postal address and its address components, so code that reads those gets nothing
        // from this stub.
        JsonObject formatted = new JsonObject();
        formatted.addProperty("formattedAddress", match == null ? input : Store.str(match.getAsJsonObject("address"), "label"));
        result.add("address", formatted);
        if (match != null) {
            JsonObject position = match.getAsJsonObject("position");
            JsonObject location = new JsonObject();
            location.add("latitude", position.get("lat"));
            location.add("longitude", position.get("lng"));
            // The geocode holds only the location, whereas the service's geocode also carries
            // fields such as a place id, plus code, bounds and place types.
            JsonObject geocode = new JsonObject();
            geocode.add("location", location);
            result.add("geocode", geocode);
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.addProperty("responseId", java.util.UUID.randomUUID().toString());
        return Response.ok(out);
    }

    private static boolean active(JsonObject r) {
        return !r.has("isactive") || r.get("isactive").isJsonNull() || Store.flag(r, "isactive");
    }

    private static List<JsonObject> sorted(List<JsonObject> records, String field) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparing(r -> String.valueOf(Store.str(r, field)).toLowerCase(Locale.ROOT)));
        return out;
    }

    private static String text(JsonObject o, String field) {
        String v = o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
        return v == null ? "" : v;
    }
}
