/*
 * Builds an adapter from the activity's warehouseOptions, installs it on requestedBySpinner and
 * keeps assigneeFilter in step with the chosen entry. It changes views, so it must run on the UI
 * thread.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.network.callbacks.ShipStatusCallback;

import com.bmobile.order.R;

public final class WarehouseSpinnerSetup implements Runnable {

    public final ShipStatusCallback callback;

    public WarehouseSpinnerSetup(ShipStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each warehouseOptions entry becomes one row, in list order, and the adapter is tied to
        // the application context.
        ArrayAdapter<String> warehouseAdapter = new ArrayAdapter<>(callback.shipActivity.getApplicationContext(), R.layout.spinner_item, callback.shipActivity.warehouseOptions);
        warehouseAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        callback.shipActivity.requestedBySpinner.setAdapter(warehouseAdapter);
        callback.shipActivity.requestedBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    // The first entry clears the filter
                    callback.shipActivity.assigneeFilter = "";
                } else {
                    // Choosing position 1 stores the text of warehouseOptions.get(1) as the
                    // filter.
                    callback.shipActivity.assigneeFilter = parent.getSelectedItem().toString();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
