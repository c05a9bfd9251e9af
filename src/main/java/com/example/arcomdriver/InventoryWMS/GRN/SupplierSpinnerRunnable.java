/*
 * Builds an adapter over vendorOptions, attaches it to warehouseSpinner, and copies each later
 * selection into warehouseFilter. It touches views, so it has to run on the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.grn.GrnListPlannedOrdersCallback;

// Fills the warehouse spinner and keeps the selected entry as warehouse filter
public final class SupplierSpinnerRunnable implements Runnable {
    public final GrnListPlannedOrdersCallback host;

    public SupplierSpinnerRunnable(GrnListPlannedOrdersCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The adapter shows vendorOptions itself, so later additions appear only after it is
        // notified.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                host.activity.getApplicationContext(),
                R.layout.spinner_item,
                host.activity.vendorOptions
        );
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);     host.activity.warehouseSpinner.setAdapter(adapter);
        host.activity.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 clears warehouseFilter to an empty string; position 1 stores the
                // second entry's text.
                if (position == 0) {
                    host.activity.warehouseFilter = "";
                } else {
                    // The stored value is the entry's display text, not an index.
                    host.activity.warehouseFilter = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
