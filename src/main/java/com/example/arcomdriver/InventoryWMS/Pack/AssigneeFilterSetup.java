/*
 * Binds the warehouse filter spinner to the activity's warehouseList and keeps warehouseFilter in
 * step with the user's choice.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.pack.callback.PlannedOrdersCallback;

public final class AssigneeFilterSetup implements Runnable {

    public final PlannedOrdersCallback owner;

    public AssigneeFilterSetup(PlannedOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        PlannedOrdersCallback owner = this.owner;

        {

            // Spinner position k shows index k of warehouseList.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.activity.getApplicationContext(), R.layout.spinner_item, owner.activity.warehouseList);

            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            owner.activity.warehouseSpinner.setAdapter(adapter);
            owner.activity.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 clears the filter to an empty string. Any other position stores
                    // the selected label itself, e.g. "North" at position 2 of ["All", "Main",
                    // "North"].
                    if (position == 0) {

                        owner.activity.warehouseFilter = "";

                    } else {
                        owner.activity.warehouseFilter = parent.getSelectedItem().toString();

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }

}
