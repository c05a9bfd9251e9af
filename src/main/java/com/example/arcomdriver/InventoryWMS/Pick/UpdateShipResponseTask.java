/*
 * Fills the statusSpinner of the activity held by ActivityPickListOrdersCallback with statusNames
 * and stores each choice in statusFilter. Position 0 sets the filter to an empty string, so the
 * first status entry means no filter. Other positions store the selected item's text.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.pick.ActivityPickListOrdersCallback;

public final class UpdateShipResponseTask implements Runnable {
    public final ActivityPickListOrdersCallback owner;

    @Override
    public final void run() {
        // Built with the application context and the shared dropdown row layout, the same setup as
        // the warehouse and assignee spinners.
        ArrayAdapter spinnerCustomerAdapter = new ArrayAdapter(this.owner.activity.getApplicationContext(), R.layout.spinner_item, this.owner.activity.statusNames);
        spinnerCustomerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        this.owner.activity.statusSpinner.setAdapter(spinnerCustomerAdapter);
        this.owner.activity.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    UpdateShipResponseTask.this.owner.activity.statusFilter = "";
                } else {
                    UpdateShipResponseTask.this.owner.activity.statusFilter = parent.getSelectedItem().toString();
                }

                UpdateShipResponseTask.this.owner.activity.getClass();
            }

            // statusFilter keeps its last value when nothing is selected.
            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public UpdateShipResponseTask(ActivityPickListOrdersCallback owner) {
        this.owner = owner;
    }

}
