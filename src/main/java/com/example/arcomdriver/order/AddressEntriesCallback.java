/*
 * Turns the address service's JSON answer into one UI-thread task per address, each built by the
 * subclass's addTask. An unsuccessful status or a network failure closes the chooser through
 * dismissTask instead. Parsing runs on the okhttp thread, and only the runnables it produces touch
 * views.
 */
package com.example.arcomdriver.order;

import android.app.Activity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's addresses for an address chooser (ScreenParts.requestAddresses): each becomes an
 * entry of the chooser; a failed answer closes the chooser. The order, invoice and sales return
 * screens each give the tasks that do this on their chooser.
 */
public abstract class AddressEntriesCallback implements okhttp3.Callback {
    /**
     * Used only to post tasks to its UI thread.
     */
    protected final Activity activity;

    protected AddressEntriesCallback(Activity activity) {
        this.activity = activity;
    }

    /** Closes the chooser. */
    protected abstract Runnable dismissTask();

    /** Adds one address to the chooser. */
    protected abstract Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary);

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(dismissTask());
            return;
        }
        try {
            // Expects an object holding a data array. Each element needs all eight string fields,
            // because getString throws on a missing key.
            JSONArray addresses = new JSONObject(response.body().string()).getJSONArray("data");
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject address = addresses.getJSONObject(i);
                // Posts one runnable per address in array order, so three elements post three
                // addTask runnables. isprimaryaddress is passed as a string.
                activity.runOnUiThread(addTask(address.getString("addresstypecode"),
                        address.getString("id"), address.getString("line2"), address.getString("country"),
                        address.getString("stateorprovince"), address.getString("city"), address.getString("postalcode"),
                        address.getString("isprimaryaddress")));
            }
        } catch (JSONException e) {
            // A parse error ends the loop. Tasks already posted still run, and no dismiss task is
            // posted.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(dismissTask());
    }
}
