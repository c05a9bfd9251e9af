/*
 * Same spinner wiring as AddStopSpinnerSetup, but reached through a WarehouseLoadResponseCallback
 * owner. It binds customerNames to customerSpinner and tracks the selection in the activity. It
 * calls loadStops with routeDayId only once the spinner has both its adapter and its listener.
 */
package com.example.arcomdriver.route;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.callbacks.WarehouseLoadResponseCallback;

public final class AddStopSpinnerSetupAlt implements Runnable {
    public final WarehouseLoadResponseCallback owner;

    public AddStopSpinnerSetupAlt(WarehouseLoadResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The adapter is built on the application context rather than on the activity itself.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                owner.activity.getApplicationContext(),
                R.layout.spinner_item,
                owner.activity.customerNames
        );
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        owner.activity.customerSpinner.setAdapter(adapter);

        owner.activity.customerSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Choosing position 3, for example, sets selectedCustomer to 3 and shows
                // customerAddresses.get(3). Position 0 only resets the selection to 0 and never
                // reads customerAddresses.
                if (position == 0) {
                    owner.activity.selectedCustomer = 0;
                } else {
                    owner.activity.selectedCustomer = position;
                    owner.activity.addressField.setText(owner.activity.customerAddresses.get(position));
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                // Do nothing
            }
        });

        owner.activity.loadStops(owner.activity.routeDayId);
    }
}
