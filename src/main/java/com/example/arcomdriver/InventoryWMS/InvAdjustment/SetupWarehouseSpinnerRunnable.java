/*
 * Binds activity.reasonNames to warehouseSpinner and records each selection on the activity as two
 * values: warehouseId, which gets the selected text, and selectedIndex, which gets the position.
 * Position 0 resets both.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

public final class SetupWarehouseSpinnerRunnable implements Runnable {
    public final ReasonsCallback parent;

    public SetupWarehouseSpinnerRunnable(ReasonsCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ReasonsCallback callback = this.parent;
        ArrayAdapter startDateAdapter = new ArrayAdapter(callback.activity.getApplicationContext(), R.layout.spinner_item, callback.activity.reasonNames);
        startDateAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        callback.activity.warehouseSpinner.setAdapter(startDateAdapter);
        callback.activity.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentAdapter, View view, int index, long id) {
                // Position 0 means nothing chosen, so warehouseId is "" and selectedIndex is 0;
                // later code can test either one.
                if (index == 0) {
                    parent.activity.warehouseId = "";
                    parent.activity.selectedIndex = 0;
                } else {
                    // warehouseId gets the displayed entry text from reasonNames, and
                    // selectedIndex keeps the position so it can be mapped back into that list.
                    parent.activity.warehouseId = parentAdapter.getSelectedItem().toString();
                    parent.activity.selectedIndex = index;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
