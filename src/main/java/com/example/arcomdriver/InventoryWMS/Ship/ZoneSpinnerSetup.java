/*
 * Binds the given adapter to the delivered-by spinner and records the chosen entry's text and
 * position on the screen's deliveredById and deliveredByIndex. Unlike the other spinners, the
 * listener does not change hasChanges.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.network.callbacks.DeliveredBySpinnerCallback;

/**
 * Populates the delivered-by spinner and wires up the selection listener.
 */
public final class ZoneSpinnerSetup implements Runnable {

    public final DeliveredBySpinnerCallback host;
    public final ArrayAdapter adapter;

    public ZoneSpinnerSetup(DeliveredBySpinnerCallback host, ArrayAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The adapter is supplied by the caller, so the listener works on whatever entries it
        // holds, treating position 0 as no selection.
        host.shipList.deliveredBySpinner.setAdapter(adapter);
        host.shipList.deliveredBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores an empty id and index 0, and any other position stores its
                // displayed text as the id.
                if (position == 0) {
                    host.shipList.deliveredById = "";
                    host.shipList.deliveredByIndex = 0;
                } else {
                    host.shipList.deliveredById = parent.getSelectedItem().toString();
                    host.shipList.deliveredByIndex = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
