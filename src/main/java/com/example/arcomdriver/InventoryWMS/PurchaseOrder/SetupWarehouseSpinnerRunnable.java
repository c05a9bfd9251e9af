/*
 * Binds pendingList to vendorSpinner on the thread that runs it and mirrors the selection into the
 * activity's filterNumber: position 0 clears it, and any other position stores the chosen item's
 * text.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.host.VendorListCallback;

/**
 * Sets up the spinner adapter and selection listener on the main thread.
 */
public final class SetupWarehouseSpinnerRunnable implements Runnable {
    public final VendorListCallback host;

    public SetupWarehouseSpinnerRunnable(VendorListCallback vendorListCallback) {
        host = vendorListCallback;
    }

    @Override
    public void run() {
        // ArrayAdapter works on the pendingList object itself, so later changes to that list show
        // only after the adapter is notified.
        ArrayAdapter<String> admArraySpinnerAdapter = new ArrayAdapter<>(
                host.activity.getApplicationContext(), R.layout.spinner_item,
                host.activity.pendingList);
        admArraySpinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        host.activity.vendorSpinner.setAdapter(admArraySpinnerAdapter);
        host.activity.vendorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 counts as no filter; e.g. selecting position 1 stores the second
                // pendingList entry.
                if (position == 0) {
                    host.activity.filterNumber = "";
                } else {
                    host.activity.filterNumber = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
