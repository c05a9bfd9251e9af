/*
 * Builds an adapter over statusOptions, attaches it to statusSpinner, and copies each later
 * selection into statusFilter. It touches views, so it has to run on the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.grn.PlannedOrdersCallback;

// Fills the status spinner and keeps the selected entry as status filter
public final class WarehouseSpinnerRunnable implements Runnable {
    public final PlannedOrdersCallback host;

    public WarehouseSpinnerRunnable(PlannedOrdersCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // statusOptions is shown as is, so entries added after this run appear only once the
        // adapter is notified.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                host.grnList.getApplicationContext(),
                R.layout.spinner_item,
                host.grnList.statusOptions
        );
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);     host.grnList.statusSpinner.setAdapter(adapter);
        host.grnList.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 leaves statusFilter as an empty string; position 3 stores the fourth
                // entry's display text.
                if (position == 0) {
                    host.grnList.statusFilter = "";
                } else {
                    host.grnList.statusFilter = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
