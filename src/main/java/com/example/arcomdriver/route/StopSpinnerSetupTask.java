/*
 * Binds the activity's customerNames to customerSpinner without any network call. On selection it
 * records the index and, for positions above 0, copies customerAddresses at that index into
 * stopAutocomplete.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.callbacks.AddStopPlanningCustomersCallback;

public final class StopSpinnerSetupTask implements Runnable {

    public final AddStopPlanningCustomersCallback holder;

    @Override
    public final void run() {
        AddStopPlanningCustomersCallback callback = this.holder;
        ArrayAdapter arrayAdapter = new ArrayAdapter(callback.activity.getApplicationContext(), R.layout.spinner_item, callback.activity.customerNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        callback.activity.customerSpinner.setAdapter(arrayAdapter);
        callback.activity.customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Activity_AddStopPlanningBK activity = StopSpinnerSetupTask.this.holder.activity;
                // Position 0 records 0 and leaves the stop text untouched; any other position
                // reads customerAddresses directly, so a shorter address list throws
                // IndexOutOfBoundsException on selection.
                if (i == 0) {
                    activity.selectedCustomerIndex = 0;
                } else {
                    activity.selectedCustomerIndex = i;
                    activity.stopAutocomplete.setText(activity.customerAddresses.get(i));
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public StopSpinnerSetupTask(AddStopPlanningCustomersCallback callback) {
        this.holder = callback;
    }
}
