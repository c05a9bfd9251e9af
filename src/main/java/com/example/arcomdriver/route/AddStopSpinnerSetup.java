/*
 * Fills the add-stop customer spinner from the owner activity's customerNames and keeps the
 * activity's selectedCustomer and address field in step with the user's choice. It then loads the
 * stops for the activity's routeDayId. All the state it reads and writes lives on owner.activity.
 */
package com.example.arcomdriver.route;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.callbacks.WarehouseListResponseHandler;

public final class AddStopSpinnerSetup implements Runnable {
    public final WarehouseListResponseHandler owner;

    public AddStopSpinnerSetup(WarehouseListResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(owner.activity.getApplicationContext(), R.layout.spinner_item, owner.activity.customerNames);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        owner.activity.customerSpinner.setAdapter(adapter);

        owner.activity.customerSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Position 0 records 0 and leaves the address field as it is. Any other position
                // also copies customerAddresses at that index, so both lists must share the same
                // indexes.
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
