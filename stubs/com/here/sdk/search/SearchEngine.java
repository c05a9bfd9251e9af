// A stand-in for the HERE SDK (com.here.sdk.search.SearchEngine): only the members this app uses.
// It searches the places it holds: the "Places" of stub/server/seed-navigation.json (on the class
// path, else under the working folder), the same places the order-service stand-in geocodes from.
// Answers come through the callback from the main loop, unless the task was cancelled first.
package com.here.sdk.search;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.core.threading.TaskHandle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SearchEngine {
    /** Meters around a reverse-geocoded point within which a held place answers. */
    public static final double REVERSE_GEOCODE_RADIUS = 500;
    private static final int DEFAULT_MAX_ITEMS = 20;
    private static List<Place> places;

    /**
     * The body is empty, so this constructor never throws; the HERE SDK's constructor throws
     * InstantiationErrorException when the engine cannot be created.
     */
    public SearchEngine() throws InstantiationErrorException {
    }

    /** The places this stand-in holds. */
    public static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = open()) {
                if (in != null) {
                    JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (JsonElement e : root.getAsJsonArray("Places")) {
                        places.add(fromJson(e.getAsJsonObject()));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("stand-in places could not be read", e);
            }
        }
        return places;
    }

    /** The seed on the class path, else stubs/stub/server/seed-navigation.json under the working folder. */
    private static InputStream open() throws java.io.IOException {
        InputStream in = SearchEngine.class.getClassLoader().getResourceAsStream("stub/server/seed-navigation.json");
        java.io.File file = new java.io.File("stubs/stub/server/seed-navigation.json");
        return in != null ? in : file.isFile() ? new java.io.FileInputStream(file) : null;
    }

    private static Place fromJson(JsonObject o) {
        Address address = new Address(o.get("addressText").getAsString());
        address.city = str(o, "city");
        address.postalCode = str(o, "postalCode");
        address.state = str(o, "state");
        address.country = str(o, "country");
        Details details = new Details();
        JsonArray categories = o.getAsJsonArray("categories");
        if (categories != null) {
            for (JsonElement c : categories) {
                details.categories.add(new PlaceCategory(c.getAsString()));
            }
        }
        if (o.has("phone") && !o.get("phone").isJsonNull()) {
            details.phoneNumbers.add(o.get("phone").getAsString());
        }
        return new Place(o.get("id").getAsString(), o.get("title").getAsString(), address,
                new GeoCoordinates(o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()), details);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Places whose title or address holds every word of the query, nearest first. */
    public TaskHandle search(TextQuery query, SearchOptions options, SearchCallback callback) {
        List<Place> found = new ArrayList<>();
        // Matching is plain case-insensitive substring containment, and options.languageCode is
        // ignored, so "caf" finds a "Cafe" but one misspelt word finds nothing; the HERE SDK sends
        // the query to its online search service instead.
        String[] words = query.query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Place p : places()) {
            String text = (p.getTitle() + " " + p.getAddress().addressText).toLowerCase(Locale.ROOT);
            boolean all = !query.query.trim().isEmpty();
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                found.add(p);
            }
        }
        return deliver(nearest(found, query.area == null ? null : query.area.centerCoordinates, options), callback);
    }

    /** Places of the categories (or their sub-categories) inside the area: a corridor, box or 5 km around a centre. */
    public TaskHandle search(CategoryQuery query, SearchOptions options, SearchCallback callback) {
        List<Place> found = new ArrayList<>();
        for (Place p : places()) {
            boolean inCategory = false;
            for (PlaceCategory wanted : query.categories) {
                for (PlaceCategory has : p.getDetails().categories) {
                    inCategory |= has.getId().equals(wanted.getId()) || has.getId().startsWith(wanted.getId() + "-");
                }
            }
            if (!inCategory) {
                continue;
            }
            CategoryQuery.Area area = query.area;
            boolean inArea;
            if (area.corridor != null) {
                inArea = area.corridor.distanceTo(p.getGeoCoordinates()) <= area.corridor.halfWidthInMeters;
            } else if (area.box != null) {
                inArea = area.box.contains(p.getGeoCoordinates());
            } else {
                inArea = area.centerCoordinates.distanceTo(p.getGeoCoordinates()) <= 5000;
            }
            if (inArea) {
                found.add(p);
            }
        }
        return deliver(nearest(found, query.area.centerCoordinates, options), callback);
    }

    /** Reverse geocoding: the held places within 500 m of the point, nearest first. */
    public TaskHandle search(GeoCoordinates coordinates, SearchOptions options, SearchCallback callback) {
        List<Place> found = new ArrayList<>();
        for (Place p : places()) {
            if (p.getGeoCoordinates().distanceTo(coordinates) <= REVERSE_GEOCODE_RADIUS) {
                found.add(p);
            }
        }
        return deliver(nearest(found, coordinates, options), callback);
    }

    /**
     * The languageCode argument is ignored and the id is compared exactly with the held places;
     * the HERE SDK looks the id up online and answers in the preferred language where it can.
     */
    public TaskHandle search(PlaceIdQuery query, LanguageCode languageCode, PlaceIdSearchCallback callback) {
        Place match = null;
        for (Place p : places()) {
            if (p.getId().equals(query.id)) {
                match = p;
            }
        }
        Place found = match;
        TaskHandle handle = new TaskHandle();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!handle.isCancelled()) {
                handle.finish();
                callback.onPlaceIdSearchCompleted(found == null ? SearchError.NO_RESULTS_FOUND : null, found);
            }
        });
        return handle;
    }

    public TaskHandle suggest(TextQuery query, SearchOptions options, SuggestCallback callback) {
        // Each suggestion here is one text-search result, titled by its place and always carrying
        // it; in the HERE SDK a suggestion can also be a query suggestion whose getPlace() is
        // null.
        return search(query, options, (error, found) -> {
            List<Suggestion> suggestions = new ArrayList<>();
            if (found != null) {
                for (Place p : found) {
                    suggestions.add(new Suggestion(p.getTitle(), p));
                }
            }
            callback.onSuggestCompleted(error, suggestions);
        });
    }

    private static List<Place> nearest(List<Place> found, GeoCoordinates center, SearchOptions options) {
        List<Place> result = new ArrayList<>();
        for (Place p : found) {
            result.add(center == null ? p : p.withDistance((int) Math.round(center.distanceTo(p.getGeoCoordinates()))));
        }
        if (center != null) {
            result.sort(Comparator.comparing(Place::getDistanceInMeters));
        }
        int max = options != null && options.maxItems != null ? options.maxItems : DEFAULT_MAX_ITEMS;
        return result.size() > max ? new ArrayList<>(result.subList(0, max)) : result;
    }

    private static TaskHandle deliver(List<Place> found, SearchCallback callback) {
        TaskHandle handle = new TaskHandle();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!handle.isCancelled()) {
                handle.finish();
                callback.onSearchCompleted(found.isEmpty() ? SearchError.NO_RESULTS_FOUND : null, found.isEmpty() ? null : found);
            }
        });
        return handle;
    }
}
