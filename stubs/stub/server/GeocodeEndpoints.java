// Stand-in for the HERE location services the app calls by URL (geocode, reverse geocode and
// routing v8), reached like the order service through ApiUrls.resolve. It answers from the places
// it holds: the "Places" of seed-navigation.json and the Addresses of the store (the customers'
// addresses with their latitude and longitude).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Routes: GET v1/geocode?q= (places whose title and address hold every word of q), GET
 * v1/revgeocode?at=lat,lng (the held place nearest the point, with its distance) and GET
 * v8/routes?origin=lat,lng&destination=lat,lng[&via=lat,lng...]&transportMode= (one route of
 * straight legs with their great-circle lengths, one section a leg, timed at a speed per mode as
 * the HERE SDK stand-in does). Answers are shaped as HERE's: {items: [{title, id, resultType,
 * address: {label, countryCode, countryName, country, stateCode, state, city, street, postalCode,
 * houseNumber}, position: {lat, lng}, access: [{lat, lng}], distance}]} and {routes: [{id,
 * sections: [{id, type, departure, arrival, summary: {duration, length, baseDuration,
 * typicalDuration}, transport: {mode}}]}]}.
 */
public final class GeocodeEndpoints {
    static final String SEED = "stub/server/seed-navigation.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private GeocodeEndpoints() {
    }

    static void register(OrderServiceStub server) {
        JsonObject seed = Store.readSeed(SEED);
        if (server.store().list("Places").isEmpty()) {
            for (JsonElement place : seed.getAsJsonArray("Places")) {
                server.store().insert("Places", place.getAsJsonObject());
            }
        }
        server.on("GET", "v1/geocode", GeocodeEndpoints::geocode);
        server.on("GET", "v1/revgeocode", GeocodeEndpoints::reverseGeocode);
        server.on("GET", "v8/routes", GeocodeEndpoints::routes);
    }

    /** Held places and addresses as HERE items (without distance). */
    static List<JsonObject> items(Store store) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : store.list("Places")) {
            items.add(item(Store.str(p, "id"), Store.str(p, "title"), Store.str(p, "addressText"), null, Store.str(p, "city"),
                    Store.str(p, "state"), Store.str(p, "postalCode"), Store.num(p, "latitude"), Store.num(p, "longitude"), "place"));
        }
        for (JsonObject a : store.list("Addresses")) {
            if (a.get("latitude") == null || a.get("latitude").isJsonNull()) {
                continue;
            }
            String line1 = Store.str(a, "line1") == null ? "" : Store.str(a, "line1");
            String label = line1 + ", " + Store.str(a, "city") + ", " + Store.str(a, "stateorprovince") + " " + Store.str(a, "postalcode") + ", United States";
            items.add(item(Store.str(a, "id"), line1, label, line1, Store.str(a, "city"), Store.str(a, "stateorprovince"),
                    Store.str(a, "postalcode"), Store.num(a, "latitude"), Store.num(a, "longitude"), "houseNumber"));
        }
        return items;
    }

    private static JsonObject item(String id, String title, String label, String street, String city, String state, String postalCode,
                                   double lat, double lng, String resultType) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("id", id);
        item.addProperty("resultType", resultType);
        JsonObject address = new JsonObject();
        address.addProperty("label", label);
        // Every item gets the United States country fields here, whatever its coordinates, while
        // HERE gives the country of the place it found.
        address.addProperty("countryCode", "USA");
        address.addProperty("countryName", "United States");
        address.addProperty("country", "United States");
        address.addProperty("stateCode", state);
        address.addProperty("state", state);
        address.addProperty("city", city);
        String houseNumber = null;
        String streetName = street;
        if (street != null && street.matches("\\d+ .*")) {
            houseNumber = street.substring(0, street.indexOf(' '));
            streetName = street.substring(street.indexOf(' ') + 1);
        }
        address.addProperty("street", streetName);
        address.addProperty("houseNumber", houseNumber);
        address.addProperty("postalCode", postalCode);
        item.add("address", address);
        item.add("position", point(lat, lng));
        JsonArray access = new JsonArray();
        access.add(point(lat, lng));
        item.add("access", access);
        return item;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.add("lat", Store.number(lat));
        p.add("lng", Store.number(lng));
        return p;
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject out = new JsonObject();
        out.add("items", array);
        return out;
    }

    /** GET v1/geocode?q=: every word of q (commas and plus signs are separators) in the title, label or country code. */
    static Response geocode(Request req) {
        String q = req.query("q");
        if (q == null || q.trim().isEmpty()) {
            return problem("Malformed request", "Parameter 'q' is required");
        }
        // This stub reads only q and keeps an item only if every word of q appears as a substring
        // of its title, label or country code. HERE's geocoder matches free text with scoring and
        // can return items that do not hold every word.
        String[] words = q.toLowerCase(Locale.ROOT).split("[\\s,+]+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items(req.store())) {
            String text = (Store.str(item, "title") + " " + Store.str(item.getAsJsonObject("address"), "label") + " " + Store.str(item.getAsJsonObject("address"), "countryCode")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= w.isEmpty() || text.contains(w);
            }
            if (all) {
                found.add(item);
            }
        }
        return Response.ok(list(found));
    }

    /** GET v1/revgeocode?at=lat,lng: the nearest held place, with its distance in meters. */
    static Response reverseGeocode(Request req) {
        double[] at = point(req.query("at"));
        if (at == null) {
            return problem("Malformed request", "Parameter 'at' must be lat,lng");
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        // This stub searches only its held places and addresses, so the nearest of them is
        // returned however far away it is. HERE looks the point up in its own map data.
        for (JsonObject item : items(req.store())) {
            JsonObject pos = item.getAsJsonObject("position");
            double d = distance(at[0], at[1], pos.get("lat").getAsDouble(), pos.get("lng").getAsDouble());
            if (d < best) {
                best = d;
                nearest = item;
            }
        }
        List<JsonObject> found = new ArrayList<>();
        if (nearest != null) {
            nearest.addProperty("distance", Math.round(best));
            found.add(nearest);
        }
        return Response.ok(list(found));
    }

    /** GET v8/routes: straight legs origin, via..., destination. */
    static Response routes(Request req) {
        List<double[]> points = new ArrayList<>();
        points.add(point(req.query("origin")));
        for (String part : req.rawQuery == null ? new String[0] : req.rawQuery.split("&")) {
            if (part.startsWith("via=")) {
                // Everything after the first ! in a via value is dropped, so via options such as
                // passThrough or stopDuration are ignored here, while HERE applies them.
                points.add(point(java.net.URLDecoder.decode(part.substring(4), StandardCharsets.UTF_8).split("!")[0]));
            }
        }
        points.add(point(req.query("destination")));
        if (points.contains(null)) {
            return problem("Malformed request", "origin and destination must be lat,lng");
        }
        String mode = req.query("transportMode", "car");
        double speed = speed(mode);
        LocalDateTime time = LocalDateTime.now();
        JsonArray sections = new JsonArray();
        // Each leg here is a straight great-circle line timed at a fixed speed for the mode, with
        // duration, baseDuration and typicalDuration all equal. HERE routes along roads and times
        // legs with road speeds and traffic.
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            long length = Math.round(distance(a[0], a[1], b[0], b[1]));
            long duration = Math.round(length / speed);
            JsonObject section = new JsonObject();
            section.addProperty("id", "section-" + i);
            section.addProperty("type", mode.equals("pedestrian") ? "pedestrian" : "vehicle");
            section.add("departure", stop(a, time));
            time = time.plusSeconds(duration);
            section.add("arrival", stop(b, time));
            JsonObject summary = new JsonObject();
            summary.addProperty("duration", duration);
            summary.addProperty("length", length);
            summary.addProperty("baseDuration", duration);
            summary.addProperty("typicalDuration", duration);
            section.add("summary", summary);
            JsonObject transport = new JsonObject();
            transport.addProperty("mode", mode);
            section.add("transport", transport);
            sections.add(section);
        }
        JsonObject route = new JsonObject();
        route.addProperty("id", "route-1");
        route.add("sections", sections);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject out = new JsonObject();
        out.add("routes", routes);
        return Response.ok(out);
    }

    /** Meters per second, as the HERE SDK stand-in's RoutingEngine. */
    static double speed(String mode) {
        switch (mode) {
            case "truck": return 40 / 3.6;
            case "scooter": return 25 / 3.6;
            case "pedestrian": return 1.0;
            default: return 50 / 3.6;
        }
    }

    private static JsonObject stop(double[] p, LocalDateTime time) {
        JsonObject stop = new JsonObject();
        stop.addProperty("time", TIME.format(time) + "Z");
        JsonObject place = new JsonObject();
        place.addProperty("type", "place");
        place.add("location", point(p[0], p[1]));
        stop.add("place", place);
        return stop;
    }

    private static double[] point(String latLng) {
        if (latLng == null) {
            return null;
        }
        String[] parts = latLng.split(",");
        try {
            return parts.length < 2 ? null : new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Response problem(String title, String cause) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("status", 400);
        body.addProperty("cause", cause);
        return Response.json(400, body);
    }
}
