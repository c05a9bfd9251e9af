/*
 * Binds managerNames to managerSpinner through an AltManagerListCallback and tracks the choice in
 * selectedManagerId and pageNumber. It works like ProductHistoryOptionsRunnable except that it
 * preselects nothing.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.warehouse.callbacks.AltManagerListCallback;

public final class WarehouseModuleHolder implements Runnable {
    @Override
    public final void run() {
        
        // The adapter shows managerNames in list order; its positions are the indexes used by the
        // listener below.
        final ArrayAdapter arrayAdapter = new ArrayAdapter(this.holder.activity.getApplicationContext(), R.layout.spinner_item, holder.activity.managerNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.managerSpinner.setAdapter(arrayAdapter);
        holder.activity.managerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
                // Position 0 resets to id "0" and page 0. Any other position p sets page p and id
                // typeNames.get(p), so typeNames must hold an entry at every position the spinner
                // offers.
                if (position == 0) {
                    holder.activity.selectedManagerId = "0";
                    holder.activity.pageNumber = 0;
                } else if (position != 0) {
                    holder.activity.pageNumber = position;
                    holder.activity.selectedManagerId = holder.activity.typeNames.get(position);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public final AltManagerListCallback holder;

    public WarehouseModuleHolder(AltManagerListCallback altManagerListCallback) {
        this.holder = altManagerListCallback;
    }
}
