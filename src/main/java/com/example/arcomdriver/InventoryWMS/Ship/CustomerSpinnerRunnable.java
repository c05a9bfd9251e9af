/*
 * Builds a spinner adapter from the activity's spinnerItems, installs it on advWarehouseSpinner
 * and keeps warehouseFilterText in step with the chosen entry. It changes views, so it has to run
 * on the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.network.callbacks.CustomerListCallback;

import com.bmobile.order.R;

public final class CustomerSpinnerRunnable implements Runnable {

    /**
     * Gives access to the ship activity whose spinner and filter field this task changes.
     */
    public final CustomerListCallback callback;

    public CustomerSpinnerRunnable(CustomerListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each entry in spinnerItems becomes one row, in list order, so spinner position n is
        // spinnerItems.get(n).
        ArrayAdapter<String> spinnerWarehouseAdapter = new ArrayAdapter<>(callback.shipActivity.getApplicationContext(), R.layout.spinner_item, callback.shipActivity.spinnerItems);
        spinnerWarehouseAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        callback.shipActivity.advWarehouseSpinner.setAdapter(spinnerWarehouseAdapter);

        callback.shipActivity.advWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    // The first entry clears the filter
                    callback.shipActivity.warehouseFilterText = "";
                } else {
                    // getSelectedItem returns the entry at pos, so choosing position 2 stores the
                    // text of spinnerItems.get(2).
                    callback.shipActivity.warehouseFilterText = parent.getSelectedItem().toString();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
