/*
 * Installs a prepared adapter on deliverBySpinner and copies each selection into deliverByValue
 * and proofIndex on the activity. Position 0 acts as the "no choice" entry.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.network.callbacks.DeliveredByCallback;

public final class DetailsHolder implements Runnable {

    public final DeliveredByCallback callback;
    /**
     * Raw adapter, so each row's text comes from its item's toString.
     */
    public final ArrayAdapter adapter;

    public DetailsHolder(DeliveredByCallback callback, ArrayAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        callback.activity.deliverBySpinner.setAdapter(adapter);
        callback.activity.deliverBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    // The first entry clears the selection
                    callback.activity.deliverByValue = "";
                    // An empty deliverByValue together with proofIndex 0 marks that nothing is
                    // chosen.
                    callback.activity.proofIndex = 0;
                } else {
                    callback.activity.deliverByValue = parent.getSelectedItem().toString();
                    // proofIndex keeps the spinner position itself, so the third entry gives 2,
                    // matching the adapter's order.
                    callback.activity.proofIndex = pos;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }
}
