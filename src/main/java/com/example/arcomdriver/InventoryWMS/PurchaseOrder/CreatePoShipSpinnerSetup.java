/*
 * Attaches an adapter built elsewhere to the salesRepSpinner of the Activity_CreatePO reached
 * through the callback. It then records each chosen position in that activity's
 * selectedSalesRepIndex, so the adapter's item order decides what a stored index means.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.host.CreatePoSalesRepCallback;

public final class CreatePoShipSpinnerSetup implements Runnable {
    /**
     * Route to the Activity_CreatePO whose spinner gets the adapter and whose
     * selectedSalesRepIndex the listener writes on every pick.
     */
    public final CreatePoSalesRepCallback activity;
    public final ArrayAdapter adapter;

    public CreatePoShipSpinnerSetup(CreatePoSalesRepCallback createPoSalesRepCallback, ArrayAdapter arrayAdapter) {
        this.activity = createPoSalesRepCallback;
        this.adapter = arrayAdapter;
    }

    /**
     * Changes an Android view, so it has to run on the thread that owns the spinner, the UI
     * thread.
     */
    @Override
    public final void run() {
        CreatePoSalesRepCallback createPoSalesRepCallback = this.activity;
        ArrayAdapter arrayAdapter = this.adapter;
        createPoSalesRepCallback.activity.salesRepSpinner.setAdapter(arrayAdapter);
        createPoSalesRepCallback.activity.salesRepSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Both branches store the position itself, so the first entry gives 0 and picking
                // the third entry stores 2.
                if (i == 0) {
                    CreatePoShipSpinnerSetup.this.activity.activity.getClass();
                    CreatePoShipSpinnerSetup.this.activity.activity.selectedSalesRepIndex = 0;
                } else {
                    Activity_CreatePO createPoActivity = CreatePoShipSpinnerSetup.this.activity.activity;
                    adapterView.getSelectedItem().toString();
                    createPoActivity.getClass();
                    CreatePoShipSpinnerSetup.this.activity.activity.selectedSalesRepIndex = i;
                }
            }
        });
    }
}
