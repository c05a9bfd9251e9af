/*
 * Fills the stop-planning screen's customerSpinner with warehouse names and, on selection, copies
 * the chosen warehouse's address into stopAutocomplete. Position 0 only resets
 * selectedCustomerIndex and leaves the text as it is. warehouseNames and warehouseAddresses must
 * therefore line up position by position, with position 0 never looked up.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.callbacks.AddStopPlanningWarehousesCallback;

public final class StopSpinnerBindTask implements Runnable {
    public final AddStopPlanningWarehousesCallback holder;

    @Override
    public final void run() {
        AddStopPlanningWarehousesCallback callback = this.holder;
        ArrayAdapter arrayAdapter = new ArrayAdapter(callback.activity.getApplicationContext(), R.layout.spinner_item, callback.activity.warehouseNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        callback.activity.customerSpinner.setAdapter(arrayAdapter);
        callback.activity.customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Activity_AddStopPlanningBK activity = StopSpinnerBindTask.this.holder.activity;
                // Example: choosing position 2 sets selectedCustomerIndex to 2 and writes
                // warehouseAddresses.get(2) into stopAutocomplete. A list shorter than the chosen
                // position throws IndexOutOfBoundsException.
                if (i == 0) {
                    activity.selectedCustomerIndex = 0;
                } else {
                    activity.selectedCustomerIndex = i;
                    activity.stopAutocomplete.setText(activity.warehouseAddresses.get(i));
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public StopSpinnerBindTask(AddStopPlanningWarehousesCallback callback) {
        this.holder = callback;
    }
}
