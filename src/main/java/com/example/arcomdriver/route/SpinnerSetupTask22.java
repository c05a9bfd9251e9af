/*
 * Fills the activity's customer spinner from customerNames and tracks which customer is picked.
 * Picking any position other than zero stores it in selectedCustomer and shows the address at the
 * same index of customerAddresses, so the two lists must line up index by index. Position zero
 * resets selectedCustomer to 0 and leaves the address field as it is.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.callbacks.AddStopCustomersCallback;

import com.bmobile.order.R;

public final class SpinnerSetupTask22 implements Runnable {

    public final AddStopCustomersCallback holder;

    public SpinnerSetupTask22(AddStopCustomersCallback holder) {
        this.holder = holder;
    }

    public void run() {

        // A raw ArrayAdapter over customerNames, built with the application context, shows each
        // entry's toString in the spinner_item layout.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter( holder.activity.getApplicationContext(), R.layout.spinner_item,holder.activity.customerNames);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.customerSpinner.setAdapter(spinnerArrayAdapter);

        holder.activity.customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0)
                {
                    holder.activity.selectedCustomer = 0;

                }else {

                    holder.activity.selectedCustomer = position;
                    // The spinner position is used directly as the index into customerAddresses.
                    holder.activity.addressField.setText(holder.activity.customerAddresses.get(position));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
