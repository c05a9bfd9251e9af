/*
 * Binds activity.warehouseNames to requestedBySpinner and keeps activity.assigneeFilter in step
 * with the selection. Position 0 clears the filter, and any other position stores the selected
 * entry's text and prints it.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.inventory.adjust.ManagerListCallback;

import com.bmobile.order.R;

import java.io.PrintStream;

public final class SetupSalesRepSpinnerRunnable implements Runnable {
    public final ManagerListCallback holder;

    public SetupSalesRepSpinnerRunnable(ManagerListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ManagerListCallback callback = this.holder;
        // The adapter is backed by warehouseNames itself, so spinner positions equal list indices.
        ArrayAdapter startDateAdapter = new ArrayAdapter(callback.activity.getApplicationContext(), R.layout.spinner_item, callback.activity.warehouseNames);
        startDateAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        callback.activity.requestedBySpinner.setAdapter(startDateAdapter);
        callback.activity.requestedBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentAdapter, View view, int index, long id) {
                // Position 0 is treated as "no filter", so assigneeFilter becomes the empty string
                // rather than the first entry's text.
                if (index == 0) {
                    holder.activity.assigneeFilter = "";
                } else {
                    // The filter holds the displayed text, not an id; for example, with entries
                    // ["Select","R1"], choosing position 1 sets assigneeFilter to "R1" and prints
                    // "advanceSearchsalesrep:R1".
                    holder.activity.assigneeFilter = parentAdapter.getSelectedItem().toString();
                    PrintStream out = System.out;
                    StringBuilder builder = new StringBuilder().append("advanceSearchsalesrep:");
                    String filter = holder.activity.assigneeFilter;

                    out.println(builder.append(filter).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
