/*
 * Binds typeFilterItems to typeSpinner and stores the chosen position in pageSize. It then selects
 * the entry equal to the warehouseType of the displayed warehouse at holder.index.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.warehouse.callbacks.WarehouseTypeOptionsCallback;

public final class WarehouseSpinnerInit implements Runnable {
    public final WarehouseTypeOptionsCallback holder;

    @Override
    public final void run() {
        int i;
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, holder.activity.typeFilterItems);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.typeSpinner.setAdapter(arrayAdapter);
        holder.activity.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
                // Either branch leaves pageSize equal to the position, for instance 2 when the
                // third entry is chosen.
                if (position == 0) {
                    holder.activity.pageSize = 0;
                } else if (position != 0) {
                    holder.activity.pageSize = position;
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Preselect the entry matching the chosen warehouse's type.
        for (i = 0; i < holder.activity.typeFilterItems.size(); i++) {
            // The first equal entry wins: if it is at index 3, pageSize becomes 3 and the spinner
            // moves there. With no match, the loop ends and nothing is set. holder.index must be a
            // valid index into displayedWarehouses.
            if (holder.activity.typeFilterItems.get(i).equals(holder.activity.displayedWarehouses.get(holder.index).warehouseType)) {
                holder.activity.pageSize = i;
                holder.activity.typeSpinner.setSelection(i);
                return;
            }
        }
    }

    public WarehouseSpinnerInit(WarehouseTypeOptionsCallback callback) {
        this.holder = callback;
    }
}
