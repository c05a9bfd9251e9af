/*
 * Attaches a ready-made adapter to the assignee spinner of the EditPickList held by
 * EditPickListSalesRepHandler and records selections. Position 0 resets selectedAssigneeIndex to 0
 * and leaves dateChanged untouched. Any other position stores that position and sets dateChanged
 * to true, so the index always matches the spinner position within the caller's adapter.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.pick.EditPickListSalesRepHandler;

public final class SortOrderDateOldListener implements Runnable {
    public final EditPickListSalesRepHandler owner;
    public final ArrayAdapter adapter;

    @Override
    public final void run() {
        // The caller builds the adapter, so its entries and row layouts are fixed before run
        // attaches it.
        this.owner.activity.assigneeSpinner.setAdapter(this.adapter);
        this.owner.activity.assigneeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    SortOrderDateOldListener.this.owner.activity.getClass();
                    SortOrderDateOldListener.this.owner.activity.selectedAssigneeIndex = 0;
                } else {
                    EditPickList activity = SortOrderDateOldListener.this.owner.activity;
                    parent.getSelectedItem().toString();
                    activity.getClass();
                    SortOrderDateOldListener.this.owner.activity.selectedAssigneeIndex = position;
                    SortOrderDateOldListener.this.owner.activity.dateChanged = true;
                }
            }

            // When the selection is lost, selectedAssigneeIndex and dateChanged keep their values.
            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public SortOrderDateOldListener(EditPickListSalesRepHandler owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

}
