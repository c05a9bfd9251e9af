package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.callbacks.AddStopPlanningWarehousesCallback;

/**
 * Fills the customer spinner from customerNames and fills the stop address when a customer is
 * chosen.
 */
public final class StopSpinnerBindTask implements Runnable {
    public final AddStopPlanningWarehousesCallback holder;

    @Override
    public final void run() {
        AddStopPlanningWarehousesCallback warehouseListCallback2 = this.holder;
        // customerNames and customerAddresses must share indexes; a shorter address list throws
        // when that item is selected.
        ArrayAdapter arrayAdapter = new ArrayAdapter(warehouseListCallback2.activity.getApplicationContext(), R.layout.spinner_item, warehouseListCallback2.activity.warehouseNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        warehouseListCallback2.activity.customerSpinner.setAdapter(arrayAdapter);
        warehouseListCallback2.activity.customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Activity_AddStopPlanningBK activity = StopSpinnerBindTask.this.holder.activity;
                // Selecting position 0 resets the index to 0 and keeps whatever address text is
                // already there.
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

    public StopSpinnerBindTask(AddStopPlanningWarehousesCallback warehouseListCallback2) {
        this.holder = warehouseListCallback2;
    }
}
