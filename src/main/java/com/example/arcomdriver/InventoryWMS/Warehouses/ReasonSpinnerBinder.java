/*
 * Fills statusSpinner with managerFilterItems and records the chosen entry in the activity's
 * selectedStatus. Position 0 stores an empty string. Every other position stores the text of the
 * selected item, so choosing the entry "X" at position 2 sets selectedStatus to "X".
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.warehouse.callbacks.WarehouseStatusOptionsCallback;

public final class ReasonSpinnerBinder implements Runnable {
    @Override
    public final void run() {
        final ArrayAdapter arrayAdapter = new ArrayAdapter(holder.list.getApplicationContext(), R.layout.spinner_item, holder.list.managerFilterItems);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.list.statusSpinner.setAdapter(arrayAdapter);
        // statusCallback is the same object as holder, so the listener goes on the spinner that
        // was just given the adapter.
        WarehouseStatusOptionsCallback statusCallback = holder;
        statusCallback.list.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
                Activity_WarehouseList activity_WarehouseList;
                if (position == 0) {
                    activity_WarehouseList = holder.list;
                    activity_WarehouseList.selectedStatus = "";
                } else {
                    activity_WarehouseList = holder.list;
                    // getSelectedItem returns the adapter entry at the current position, here an
                    // entry of managerFilterItems.
                    activity_WarehouseList.selectedStatus = adapterView.getSelectedItem().toString();
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                
            }
        });
    }

    public final WarehouseStatusOptionsCallback holder;

    public ReasonSpinnerBinder(WarehouseStatusOptionsCallback holder) { this.holder = holder; }
}
