/*
 * Binds the create-pack warehouse spinner to warehouseNames, tracks the chosen name and position,
 * and flags whether the choice differs from the saved one. Setup advances lastWarehouseIndex by
 * one and selects that position. It copies the position's name and index into the activity and
 * clears dateChanged. The spinner is then enabled only if canEdit is set.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.pack.callback.WarehouseListCallback;

public final class CreatePackSpinnerSetup implements Runnable {

    public final WarehouseListCallback owner;

    public CreatePackSpinnerSetup(WarehouseListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        WarehouseListCallback owner = this.owner;

        {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.activity.getApplicationContext(), R.layout.spinner_item, owner.activity.warehouseNames);

            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            owner.activity.warehouseSpinner.setAdapter(adapter);
            owner.activity.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 clears the name and index but leaves dateChanged as it was.
                    if (position == 0) {

                        owner.activity.selectedWarehouse = "";
                        owner.activity.selectedWarehouseIndex = 0;

                    } else {
                        owner.activity.selectedWarehouse = parent.getSelectedItem().toString();
                        owner.activity.selectedWarehouseIndex =  position;
                        // dateChanged turns true for any other pick unless that pick matches
                        // lastWarehouseIndex, which run() has already advanced.
                        owner.activity.dateChanged = true;
                        if (owner.activity.lastWarehouseIndex == position){
                            owner.activity.dateChanged = false;
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Incremented in place on every run, then used as the spinner position. Example: a
            // saved value of 2 becomes 3, selecting position 3 and warehouseNames entry 3. The
            // list therefore needs at least four entries or get() throws.
            owner.activity.lastWarehouseIndex++;
            owner.activity.warehouseSpinner.setSelection(owner.activity.lastWarehouseIndex);
            owner.activity.selectedWarehouse = owner.activity.warehouseNames.get(owner.activity.lastWarehouseIndex);
            owner.activity.selectedWarehouseIndex = owner.activity.lastWarehouseIndex;
            owner.activity.dateChanged = false;

            if (owner.activity.canEdit) {
                owner.activity.warehouseSpinner.setEnabled(true);
            } else {
                owner.activity.warehouseSpinner.setEnabled(false);
            }

        }
    }

}
