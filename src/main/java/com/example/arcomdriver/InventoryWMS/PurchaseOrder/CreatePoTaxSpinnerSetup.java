/*
 * Attaches an adapter built elsewhere to the netTermsSpinner of the Activity_CreatePO reached
 * through the callback. Each chosen position is kept in that activity's selectedPaymentTermIndex,
 * so the adapter's item order gives each stored index its meaning.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.host.CreatePoPaymentTermsCallback;

public final class CreatePoTaxSpinnerSetup implements Runnable {
    /**
     * Route to the Activity_CreatePO whose spinner and selectedPaymentTermIndex are changed.
     */
    public final CreatePoPaymentTermsCallback activity;
    public final ArrayAdapter adapter;

    public CreatePoTaxSpinnerSetup(CreatePoPaymentTermsCallback createPoPaymentTermsCallback, ArrayAdapter arrayAdapter) {
        this.activity = createPoPaymentTermsCallback;
        this.adapter = arrayAdapter;
    }

    /**
     * Changes an Android view, so it has to run on the UI thread that owns the spinner.
     */
    @Override
    public final void run() {
        CreatePoPaymentTermsCallback createPoPaymentTermsCallback = this.activity;
        ArrayAdapter arrayAdapter = this.adapter;
        createPoPaymentTermsCallback.activity.netTermsSpinner.setAdapter(arrayAdapter);
        createPoPaymentTermsCallback.activity.netTermsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Both branches store the position itself: the first entry gives 0, and picking
                // the fourth stores 3.
                if (i == 0) {
                    CreatePoTaxSpinnerSetup.this.activity.activity.getClass();
                    CreatePoTaxSpinnerSetup.this.activity.activity.selectedPaymentTermIndex = 0;
                } else {
                    Activity_CreatePO createPoActivity = CreatePoTaxSpinnerSetup.this.activity.activity;
                    adapterView.getSelectedItem().toString();
                    createPoActivity.getClass();
                    CreatePoTaxSpinnerSetup.this.activity.activity.selectedPaymentTermIndex = i;
                }
            }
        });
    }
}
