/*
 * Fills the advanced-search warehouse spinner of the activity held by PickListWarehouseHandler
 * with warehouseNames and records each choice in warehouseFilter. Position 0 clears the filter to
 * an empty string, so the first entry of warehouseNames acts as the no-filter choice. Any other
 * position stores the selected item's text.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.pick.PickListWarehouseHandler;

public final class CustomerHistoryHolder implements Runnable {
    public final PickListWarehouseHandler owner;

    @Override
    public final void run() {
        // Each run builds a new adapter over the activity's warehouseNames, using the application
        // context and the shared dropdown row layout.
        ArrayAdapter spinnerCustomerAdapter = new ArrayAdapter(this.owner.activity.getApplicationContext(), R.layout.spinner_item, this.owner.activity.warehouseNames);
        spinnerCustomerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        this.owner.activity.advWarehouseSpinner.setAdapter(spinnerCustomerAdapter);
        this.owner.activity.advWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    CustomerHistoryHolder.this.owner.activity.warehouseFilter = "";
                } else {
                    // At this point getSelectedItem is the item at position, and its toString text
                    // becomes the filter.
                    CustomerHistoryHolder.this.owner.activity.warehouseFilter = parent.getSelectedItem().toString();
                }

                CustomerHistoryHolder.this.owner.activity.getClass();
            }

            // Losing the selection leaves warehouseFilter at its last value.
            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public CustomerHistoryHolder(PickListWarehouseHandler owner) {
        this.owner = owner;
    }

}
