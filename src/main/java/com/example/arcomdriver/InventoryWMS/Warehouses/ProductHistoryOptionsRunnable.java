/*
 * Fills the manager spinner from managerNames and keeps selectedManagerId and pageNumber in step
 * with the chosen position. It then preselects the manager of the warehouse at holder.index.
 * managerNames and typeNames are read by the same index, so typeNames needs at least as many
 * entries as managerNames.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.warehouse.callbacks.ManagerListCallback;

public final class ProductHistoryOptionsRunnable implements Runnable {
    @Override
    public final void run() {
        int i = 0;
        final ArrayAdapter arrayAdapter = new ArrayAdapter(holder.activity.getApplicationContext(), R.layout.spinner_item, holder.activity.managerNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.activity.managerSpinner.setAdapter(arrayAdapter);
        holder.activity.managerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
                // Position 0 stores the id "0" and page 0. Any other position p stores page p and
                // id typeNames.get(p), so position 3 gives pageNumber 3 and typeNames.get(3).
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
        // Preselect the entry matching the chosen warehouse's manager.
        while (i < holder.activity.managerNames.size()) {
            // Only the first matching name is used; with no match, the loop ends without changing
            // the fields or the spinner selection.
            if (holder.activity.managerNames.get(i).equals(holder.activity.displayedWarehouses.get(holder.index).managerName)) {
                holder.activity.pageNumber = i;
                holder.activity.selectedManagerId = holder.activity.typeNames.get(i);
                holder.activity.managerSpinner.setSelection(i);
                return;
            }
            i++;
        }
    }

    public final ManagerListCallback holder;

    public ProductHistoryOptionsRunnable(ManagerListCallback managerListCallback) {
        this.holder = managerListCallback;
    }
}
