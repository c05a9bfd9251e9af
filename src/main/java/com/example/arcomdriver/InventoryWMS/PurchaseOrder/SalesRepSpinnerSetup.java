/*
 * Fills the requestedBySpinner of the activity reached through the callback from its
 * requesterNames, then keeps the picked entry's text in filterSalesRep. The first entry clears
 * filterSalesRep to an empty string rather than storing its own text.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.host.PoListManagerCallback;

public final class SalesRepSpinnerSetup implements Runnable {
    /**
     * Route to the activity whose spinner, requesterNames and filterSalesRep are used.
     */
    public final PoListManagerCallback activity;

    public SalesRepSpinnerSetup(PoListManagerCallback poListManagerCallback) {
        this.activity = poListManagerCallback;
    }

    /**
     * Changes an Android view, so it has to run on the UI thread that owns the spinner.
     */
    @Override
    public final void run() {
        PoListManagerCallback poListManagerCallback = this.activity;
        // Each requester name becomes one row drawn with spinner_item, and the open list uses the
        // support library's simple drop-down row.
        ArrayAdapter arrayAdapter = new ArrayAdapter(poListManagerCallback.activity.getApplicationContext(), R.layout.spinner_item, poListManagerCallback.activity.requesterNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        poListManagerCallback.activity.requestedBySpinner.setAdapter(arrayAdapter);
        poListManagerCallback.activity.requestedBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The first row yields "" while the second yields its displayed text, so position
                // 0 never becomes a stored name.
                if (i == 0) {
                    SalesRepSpinnerSetup.this.activity.activity.filterSalesRep = "";
                    SalesRepSpinnerSetup.this.activity.activity.getClass();
                } else {
                    // Stores the selected item's toString() text rather than its position.
                    SalesRepSpinnerSetup.this.activity.activity.filterSalesRep = adapterView.getSelectedItem().toString();
                    SalesRepSpinnerSetup.this.activity.activity.getClass();
                    System.out.println("advanceSearchsalesrep:" + SalesRepSpinnerSetup.this.activity.activity.filterSalesRep);
                }
            }
        });
    }
}
