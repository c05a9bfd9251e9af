/*
 * Builds an adapter over the screen's warehouseOptions list, attaches it to vendorSpinner, and
 * copies each later selection into vendorFilter. It sets views, so it has to run on the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.grn.VendorListCallback;

// Fills the vendor spinner and keeps the selected entry as vendor filter
public final class DocumentSpinnerRunnable implements Runnable {
    public final VendorListCallback host;

    public DocumentSpinnerRunnable(VendorListCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // ArrayAdapter shows the given list itself, so entries added to warehouseOptions later
        // appear only after the adapter is notified.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                host.grnList.getApplicationContext(),
                R.layout.spinner_item,
                host.grnList.warehouseOptions
        );
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);     host.grnList.vendorSpinner.setAdapter(adapter);
        host.grnList.vendorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 clears vendorFilter to an empty string; choosing position 2 stores
                // the third entry's text.
                if (position == 0) {
                    host.grnList.vendorFilter = "";
                } else {
                    host.grnList.vendorFilter = adapterView.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
