/*
 * Fills an Activity_AddStopBK's stop spinner from stopLabels, maps selection onto nextStopId, then
 * starts geocoding one of the route's stop addresses. It reaches the activity through the callback
 * it was built with, so stopLabels, stopSequences and routeStopAddresses must be loaded before
 * run. It sets an adapter and a listener on a view, so it has to run on the UI thread.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.callbacks.AddStopGeocodeCallback;
import app.sync.ApiRequests;

import java.io.IOException;

public final class ExistingStopsSpinnerSetupTask implements Runnable {
    public final Activity_AddStopBK.ExistingStopsCallback parentHolder;

    public ExistingStopsSpinnerSetupTask(Activity_AddStopBK.ExistingStopsCallback updateSelectedStop) {
        this.parentHolder = updateSelectedStop;
    }

    @Override
    public void run() {
        Activity_AddStopBK.ExistingStopsCallback callback = parentHolder;
        ArrayAdapter adapter = new ArrayAdapter<>(callback.activity, R.layout.spinner_item, callback.activity.stopLabels);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        callback.activity.stopSpinner.setAdapter(adapter);
        callback.activity.stopSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the leading placeholder entry and maps to next stop id "0"; other
                // positions index stopSequences directly, so both lists must stay aligned.
                if (position == 0) {
                    callback.activity.nextStopId = "0";
                } else {
                    callback.activity.nextStopId = callback.activity.stopSequences.get(position);
                    System.out.println("selectednextto:" + callback.activity.nextStopId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Geocoding always uses the address at index 1; fewer than two addresses throws
        // IndexOutOfBoundsException.
        String addr= (callback.activity.routeStopAddresses.size() > 1 ? callback.activity.routeStopAddresses.get(1) : "");
        // For addresses [A, B, C] this sends B; for [A] or an empty list it sends an empty string
        // and does not throw.
        String address = addr;
        try {
            // The geocode result is handled asynchronously by AddStopGeocodeCallback.
            ApiRequests.getInstance().geocode(address, new AddStopGeocodeCallback(callback.activity));
        } catch (IOException e) {
            // A failed geocode request is only logged, and the spinner keeps its setup.
            e.printStackTrace();
        }
    }
}
