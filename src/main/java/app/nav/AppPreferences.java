/*
 * Wraps one private SharedPreferences file holding the offline flag, per-transport routing options
 * as JSON strings, and a set of recent places. Each loader reads its key and falls back to a
 * default object when nothing is stored, while Gson turns stored JSON back into objects. Recent
 * places go through PlaceDeserializer, the counterpart of PlaceSerializer.
 */
package app.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.here.sdk.routing.CarOptions;
import com.here.sdk.routing.PedestrianOptions;
import com.here.sdk.routing.ScooterOptions;
import com.here.sdk.routing.TruckOptions;
import com.here.sdk.search.PlaceSerializationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.model.SearchResult;

public final class AppPreferences {
    /**
     * Holds the most recently constructed instance; each new construction replaces it.
     */
    public static AppPreferences instance;
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        instance = this;
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("HERE_MAP_SDK_4_11_3", 0);
    }

    public final boolean isOfflineMode() {
        // A missing key counts as online.
        return this.preferences.getBoolean("offline_mode", false);
    }

    /**
     * Called while a network connection is active: offline mode is switched off again, so the
     * next searches and routes use the online engines.
     */
    public final void refresh() {
        // apply updates the in-memory value at once and writes to disk asynchronously, so a
        // following isOfflineMode call already sees false.
        preferences.edit().putBoolean("offline_mode", false).apply();
    }

    public final CarOptions loadCarOptions() {
        String preferenceData = preferences.getString("car_options", "");
        Log.e("getTruckPreferenceData:", preferenceData);
        CarOptions carOptions;
        // An empty string means nothing was saved, giving default car options; stored JSON is
        // mapped by Gson reflection onto CarOptions fields, and malformed JSON makes Gson throw.
        if (!preferenceData.isEmpty()) {
            Gson gson = new Gson();
            carOptions = gson.fromJson(preferenceData, CarOptions.class);
        } else {
            carOptions = new CarOptions();
        }
        return carOptions;
    }

    public final TruckOptions loadTruckOptions() {
        String preferenceData = preferences.getString("truck_options", "");
        Log.e("getTruckPreferenceData:", preferenceData);
        TruckOptions truckOptions;
        // Same fallback as the car loader: an empty string yields fresh TruckOptions.
        if (!preferenceData.isEmpty()) {
            Gson gson = new Gson();
            truckOptions = gson.fromJson(preferenceData, TruckOptions.class);
        } else {
            truckOptions = new TruckOptions();
        }
        return truckOptions;
    }

    public final PedestrianOptions loadPedestrianOptions() {
        String preferenceData = preferences.getString("pedestrian_options", "");
        Log.e("getWalkPreferenceData: ", preferenceData);
        PedestrianOptions pedestrianOptions;
        if (!preferenceData.isEmpty()) {
            Gson gson = new Gson();
            pedestrianOptions = gson.fromJson(preferenceData, PedestrianOptions.class);
        } else {
            pedestrianOptions = new PedestrianOptions();
        }
        return pedestrianOptions;
    }

    public final ScooterOptions loadScooterOptions() {
        String preferenceData = preferences.getString("scooter_options", "");
        Log.e("scooterPreferenceData:", preferenceData);
        ScooterOptions scooterOptions;
        if (!preferenceData.isEmpty()) {
            Gson gson = new Gson();
            scooterOptions = gson.fromJson(preferenceData, ScooterOptions.class);
        } else {
            scooterOptions = new ScooterOptions();
        }
        return scooterOptions;
    }

    public final ArrayList<SearchResult> loadRecentPlaces() throws PlaceSerializationException {
        ArrayList<SearchResult> searchResults = new ArrayList<>();
        // A missing key yields an empty set and so an empty list; the set has no defined order, so
        // the list order may differ from the order places were added.
        Set<String> serializedStringSet = preferences.getStringSet("recent_searched_places", Collections.<String>emptySet());
        GsonBuilder builder = new GsonBuilder();

        // Each entry is a JSON object with title and place keys, as PlaceSerializer writes them.
        builder.registerTypeAdapter(SearchResult.class, new PlaceDeserializer());

        Gson gson = builder.create();

        for (String serializedFavorite : serializedStringSet) {
            SearchResult favorite = gson.fromJson(serializedFavorite, SearchResult.class);
            searchResults.add(favorite);
        }

        return searchResults;
    }
}
