/*
 * Binds vendorNames to statusSpinner on the thread that runs it and keeps the activity's
 * filterVendor in step with the selection: position 0 clears it, and any other position stores the
 * selected item's text.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.host.PoStatusCallback;

/**
 * Sets up the supplier spinner adapter and listener on the main thread.
 */
public final class SetupSupplierSpinnerRunnable implements Runnable {
    public final PoStatusCallback host;

    public SetupSupplierSpinnerRunnable(PoStatusCallback poStatusCallback) {
        host = poStatusCallback;
    }

    @Override
    public void run() {
        ArrayAdapter<String> admArraySpinnerAdapter = new ArrayAdapter<>(
                host.activity.getApplicationContext(),
                R.layout.spinner_item,
                host.activity.vendorNames);
        // Rows in the open dropdown use a different layout from the closed spinner's spinner_item.
        admArraySpinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        host.activity.statusSpinner.setAdapter(admArraySpinnerAdapter);
        host.activity.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 counts as no filter, so its own text is never stored; e.g. choosing
                // position 2 stores the third vendorNames entry.
                if (position == 0) {
                    host.activity.filterVendor = "";
                } else {
                    host.activity.filterVendor = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
