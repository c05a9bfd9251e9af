/*
 * Fills typeSpinner from typeFilterItems and stores the selected position in the activity's
 * pageSize. Both branches give the same result, so pageSize always equals the position: 0 for the
 * first entry, 4 for the fifth. Unlike WarehouseSpinnerInit, it does not preselect an entry.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.warehouse.callbacks.PlannedOrdersResponseCallback;

public final class SpinnerSelectionBinder implements Runnable {
    public final PlannedOrdersResponseCallback holder;

    public SpinnerSelectionBinder(PlannedOrdersResponseCallback plannedOrdersResponseCallback) {
        this.holder = plannedOrdersResponseCallback;
    }

    @Override
    public final void run() {
        // The adapter shows typeFilterItems in list order, so that order decides which pageSize
        // each entry yields.
        final ArrayAdapter arrayAdapter = new ArrayAdapter(holder.activity.getApplicationContext(), R.layout.spinner_item, holder.activity.typeFilterItems);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.typeSpinner.setAdapter(arrayAdapter);
        holder.activity.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
                if (position == 0) {
                    holder.activity.pageSize = 0;
                } else if (position != 0) {
                    holder.activity.pageSize = position;
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
