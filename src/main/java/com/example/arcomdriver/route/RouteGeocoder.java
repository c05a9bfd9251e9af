/*
 * coordinates runs lookup on a new thread and waits for it, then returns whatever the shared
 * one-element array holds when the wait ends. lookup calls the geocode endpoint through
 * ApiUrls.resolve, takes the first item's position and formats it. Blank addresses, empty results,
 * network errors and malformed JSON all give NOT_FOUND.
 */
package com.example.arcomdriver.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import app.sync.ApiUrls;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The add-stop screens' address lookup: the first item the map service's geocoder finds for an
 * address, as "lat,lng". The call is made on a worker thread and waited for, as the screens need
 * the answer before they can ask for a route.
 */
public final class RouteGeocoder {
    public static final String GEOCODE_URL = "https://geocode.search.hereapi.com/v1/geocode?q=";
    /** Given back when nothing is found, so the callers' "lat,lng" split still works. */
    public static final String NOT_FOUND = "0.0,0.0";

    private RouteGeocoder() {
    }

    public static String coordinates(String address) {
        // Preset to NOT_FOUND, so a timeout or an interrupt still yields a value the callers can
        // parse.
        final String[] result = {NOT_FOUND};
        Thread worker = new Thread(() -> result[0] = lookup(address));
        worker.start();
        try {
            // Waits at most 60 seconds; if the worker is still running then, the caller gets
            // NOT_FOUND even if the worker writes a result later.
            worker.join(60000L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns what the array holds at that moment.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    static String lookup(String address) {
        if (address == null || address.trim().isEmpty()) {
            return NOT_FOUND;
        }
        try {
            // A new client for each call, whose one-minute connect and read timeouts match the
            // wait above.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).build();
            Request request = new Request.Builder().url(ApiUrls.resolve(GEOCODE_URL + URLEncoder.encode(address, "UTF-8") + "&apiKey=YOUR_HERE_API_KEY")).build();
            String body = client.newCall(request).execute().body().string();
            // A body without an items array throws JSONException, which the catch below turns into
            // NOT_FOUND.
            JSONArray items = new JSONObject(body).getJSONArray("items");
            if (items.length() == 0) {
                System.out.println("No geocode result for: " + address);
                return NOT_FOUND;
            }
            JSONObject position = items.getJSONObject(0).getJSONObject("position");
            // Example: lat 40.5 and lng -74.25 give "40.5,-74.25".
            return position.getDouble("lat") + "," + position.getDouble("lng");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return NOT_FOUND;
        }
    }
}
