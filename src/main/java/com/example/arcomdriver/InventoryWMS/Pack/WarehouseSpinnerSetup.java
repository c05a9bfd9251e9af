/*
 * Attaches a prebuilt adapter to the pack list's assigneeSpinner and records the chosen position
 * in selectedAssigneeIndex. Position 0 resets the index to 0 and leaves dateChanged alone. Any
 * other position stores that position and sets dateChanged to true, even when it equals the
 * earlier index.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.pack.callback.SalesRepCallback;

public final class WarehouseSpinnerSetup implements Runnable {

    public final SalesRepCallback owner;

    /**
     * Supplied by the caller; its items decide what each position means, since only the position
     * is stored.
     */
    public final ArrayAdapter adapter;

    public WarehouseSpinnerSetup(
            SalesRepCallback owner,
            ArrayAdapter adapter) {

        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {

        SalesRepCallback owner = this.owner;

        {
            owner.packList.assigneeSpinner.setAdapter(adapter);
            owner.packList.assigneeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (position == 0) {

                        owner.packList.selectedAssigneeIndex = 0;

                    } else {

                        parent.getSelectedItem().toString();
                        owner.packList.selectedAssigneeIndex =  position;
                        owner.packList.dateChanged = true;

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

}
