/*
 * Runs place searches for a map screen and handles taps on its map. Text searches are centred on
 * the camera target and go to the online engine when isOnline holds, otherwise to the offline
 * engine; their results always reach the listener, possibly as an empty list. Chosen places are
 * drawn as markers, kept in step with a parallel list of places, and saved as recent places in
 * shared preferences. Taps are registered in the constructor and passed to a PickMapItemsListener
 * together with pickCallback, which routes found lines, selections and detail requests to the
 * listener or a dialog.
 */
package app.ui.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.listener.RoutingListener;
import app.model.SearchResult;
import app.nav.AppPreferences;
import app.nav.PlaceSerializer;

import com.bmobile.order.R;
import com.google.gson.GsonBuilder;
import com.here.sdk.core.CustomMetadataValue;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.Metadata;
import com.here.sdk.core.Point2D;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapView;
import com.here.sdk.search.OfflineSearchEngine;
import com.here.sdk.search.Place;
import com.here.sdk.search.PlaceIdQuery;
import com.here.sdk.search.SearchEngine;
import com.here.sdk.search.SearchOptions;
import com.here.sdk.search.TextQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Place search of a map screen: text search around the camera (online engine while a network is
 * up and offline mode is off, else the offline engine), the markers of the places chosen as
 * waypoints, and a tap on the map that shows what lies under it.
 */
public final class SearchManager {

    /** The screen that shows the search results and hears about chosen places. */
    public interface SearchListener {
        void onSearchPlaceSelected(Place place);

        void onSearchPlaceDeselected(Place place);

        void onSearchResults(List<SearchResult> results);
    }

    /** What a tap on the map found. */
    public interface SearchCallback {
        void onPolylinesPicked(List<MapPolyline> polylines);

        void onPlaceSelected(Place place);

        void onPlaceInfo(Place place);
    }

    /** Metadata value of a place marker: the place it stands for. */
    public static final class SearchResultHolder implements CustomMetadataValue {
        public final Place place;
        public final String placeId;

        public SearchResultHolder(Place place) {
            this.place = place;
            // The id is read from the place once, when the holder is created.
            this.placeId = place.getId();
        }

        @Override
        public String getTag() {
            return "SearchResultHolder";
        }
    }

    public static final int MAX_RESULTS = 30;
    public final Context context;
    public final MapView mapView;
    public final SearchListener listener;
    public SearchEngine onlineSearchEngine;
    public OfflineSearchEngine offlineSearchEngine;
    /** Markers of the places added as waypoints, in waypoint order, and the places themselves. */
    public final ArrayList<MapMarker> markers = new ArrayList<>();
    /**
     * Holds null where a marker's metadata carried no place, so index i here always matches index
     * i in markers.
     */
    public final ArrayList<Place> results = new ArrayList<>();

    public SearchManager(Context context, MapView mapView, SearchListener listener) {
        this.context = context;
        this.mapView = mapView;
        this.listener = listener;
        // Both engines are created up front; a failure of either becomes an unchecked exception,
        // so every constructed manager has both.
        try {
            onlineSearchEngine = new SearchEngine();
            offlineSearchEngine = new OfflineSearchEngine();
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of SearchEngine failed: " + e.error);
        }
        // Taps reach pickMapItems as soon as the manager exists. pickCallback is a field
        // initializer, so it is assigned before this constructor body runs.
        mapView.getGestures().setTapListener(this::pickMapItems);
    }

    public final boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Online needs an active, connected network and the offline-mode preference off; with no
        // active network, getActiveNetworkInfo gives null and the check is false.
        return info != null && info.isConnected() && !AppPreferences.instance.isOfflineMode();
    }

    /** Places matching the text near the camera's target; the screen gets them as search results. */
    public final void search(String query, boolean submitted) {
        GeoCoordinates center = mapView.getCamera().getState().targetCoordinates;
        // The search returns at most MAX_RESULTS (30) places, in US English.
        SearchOptions options = new SearchOptions(LanguageCode.EN_US, MAX_RESULTS);
        com.here.sdk.search.SearchCallback callback = (error, places) -> {
            ArrayList<SearchResult> found = new ArrayList<>();
            // A null place list still sends an empty result list, so the screen replaces old
            // results; the error is logged only for submitted queries.
            if (places != null) {
                for (Place place : places) {
                    found.add(new SearchResult(place.getTitle(), place));
                }
            } else if (submitted) {
                Log.d("SearchManager", "Search: " + error);
            }
            listener.onSearchResults(found);
        };
        TextQuery textQuery = new TextQuery(query, center);
        if (isOnline()) {
            onlineSearchEngine.search(textQuery, options, callback);
        } else {
            offlineSearchEngine.search(textQuery, options, callback);
        }
    }

    /**
     * A marker for a chosen place; a place carried in the metadata (key_search_result) is also
     * kept as a recent place.
     */
    public final MapMarker addMarker(GeoCoordinates coordinates, Metadata metadata) {
        MapMarker marker = new MapMarker(coordinates, MapImageFactory.fromResource(context.getResources(), R.drawable.green_dot));
        marker.setMetadata(metadata);
        mapView.getMapScene().addMapMarker(marker);
        markers.add(marker);
        // A null metadata, a missing key_search_result entry or a value of another type all yield
        // a null place, which is still added to results to keep both lists aligned.
        CustomMetadataValue value = metadata == null ? null : metadata.getCustomValue("key_search_result");
        Place place = value instanceof SearchResultHolder ? ((SearchResultHolder) value).place : null;
        results.add(place);
        if (place != null) {
            saveRecentPlace(new SearchResult(place.getTitle(), place));
        }
        return marker;
    }

    /** Adds the place to the recent places preference (recent_searched_places, one JSON a place). */
    public final void saveRecentPlace(SearchResult result) {
        SharedPreferences preferences = AppPreferences.instance.preferences;
        // The stored set is copied before adding, because the set returned by getStringSet must
        // not be modified in place.
        Set<String> saved = new HashSet<>(preferences.getStringSet("recent_searched_places", new HashSet<>()));
        // Each entry is the result's JSON written with PlaceSerializer. Because entries form a
        // set, an identical entry saved twice is stored once, and no order or size limit is kept.
        saved.add(new GsonBuilder().registerTypeAdapter(SearchResult.class, new PlaceSerializer()).create().toJson(result));
        preferences.edit().putStringSet("recent_searched_places", saved).apply();
    }

    /** A tap on the map: markers and route lines within 2 px. */
    public final void pickMapItems(Point2D point) {
        // Items within a 2 px radius of the tap are collected and handed to PickMapItemsListener
        // along with pickCallback and the tap point.
        mapView.pickMapItems(point, 2, new PickMapItemsListener(this, pickCallback, point));
    }

    public final void showDialog(String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).show();
    }

    /** Finds the place by its id and offers it in a dialog: select it, or show its details. */
    public static void loadPlace(Context context, String placeId, SearchCallback callback) {
        try {
            // A new online engine is created for each lookup, and a failure to create it becomes
            // an unchecked exception.
            new SearchEngine().search(new PlaceIdQuery(placeId), LanguageCode.EN_US, (error, place) -> {
                // When no place comes back, the error is shown in a plain dialog instead of the
                // choice dialog.
                if (place == null) {
                    new AlertDialog.Builder(context).setTitle("Place").setMessage("Place not found: " + error).show();
                    return;
                }
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                Button select = new Button(context);
                select.setText("Select");
                Button info = new Button(context);
                info.setText("Info");
                buttons.addView(select);
                buttons.addView(info);
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle(place.getTitle())
                        .setMessage(place.getAddress().addressText).setView(buttons).show();
                // The click listeners are attached after show because each one is given the dialog
                // that show returned.
                select.setOnClickListener(new PlaceSelectListener(callback, place, dialog));
                info.setOnClickListener(new PlaceInfoListener(callback, place, dialog));
            });
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of SearchEngine failed: " + e.error);
        }
    }

    /** What a map tap found goes to the screen: picked route lines, a selected place, or its details. */
    public final SearchCallback pickCallback = new SearchCallback() {
        @Override
        public void onPolylinesPicked(List<MapPolyline> polylines) {
            // Picked lines are passed on only when the listener also implements RoutingListener;
            // otherwise they are dropped.
            if (listener instanceof RoutingListener) {
                ((RoutingListener) listener).onPolylineClicked(polylines);
            }
        }

        @Override
        public void onPlaceSelected(Place place) {
            listener.onSearchPlaceSelected(place);
        }

        @Override
        public void onPlaceInfo(Place place) {
            // Resulting text: the address line, then coordinates such as "52.5, 13.4" on the next
            // line, then one line for each phone number.
            StringBuilder text = new StringBuilder(place.getAddress().addressText);
            GeoCoordinates c = place.getGeoCoordinates();
            text.append("\n").append(c.latitude).append(", ").append(c.longitude);
            for (String phone : place.getDetails().phoneNumbers) {
                text.append("\n").append(phone);
            }
            showDialog(place.getTitle(), text.toString());
        }
    };
}
