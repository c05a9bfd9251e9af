/*
 * Fills the warehouse spinner from warehouseNames, then moves the selection one step forward using
 * the activity's sequenceCounter. The listener and that step write the same pair of fields,
 * emptyPlaceholder and selectedWarehouseIndex, which hold the chosen warehouse, and position 0
 * stands for no choice. The spinner stays editable only when multiWarehouseEnabled is set.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.host.WarehouseListCallback;

/**
 * Sets up the warehouse spinner adapter and listener on the main thread,
 * then advances the warehouse selection.
 */
public final class AdvanceWarehouseRunnable implements Runnable {
    public final WarehouseListCallback host;

    public AdvanceWarehouseRunnable(WarehouseListCallback warehouseListCallback) {
        host = warehouseListCallback;
    }

    @Override
    public void run() {
        ArrayAdapter<String> admArraySpinnerAdapter = new ArrayAdapter<>(
                host.activity.getApplicationContext(), R.layout.spinner_item,
                host.activity.warehouseNames);
        admArraySpinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        host.activity.warehouseSpinner.setAdapter(admArraySpinnerAdapter);
        host.activity.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 resets both fields instead of storing the first entry's text.
                if (position == 0) {
                    host.activity.emptyPlaceholder = "";
                    host.activity.selectedWarehouseIndex = 0;
                } else {
                    host.activity.emptyPlaceholder = adapterView.getSelectedItem().toString();
                    host.activity.selectedWarehouseIndex = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The counter is raised before use, so beforehand it must be below warehouseNames.size() -
        // 1 or get throws; e.g. 0 becomes 1 and selects the second name. Each run moves one step
        // further.
        host.activity.sequenceCounter++;
        host.activity.warehouseSpinner.setSelection(host.activity.sequenceCounter);
        host.activity.emptyPlaceholder = host.activity.warehouseNames.get(host.activity.sequenceCounter);
        host.activity.selectedWarehouseIndex = host.activity.sequenceCounter;
        PrintStream printStream = System.out;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("advanceWarehouse:"), host.activity.emptyPlaceholder, printStream);
        if (host.activity.multiWarehouseEnabled) {
            host.activity.warehouseSpinner.setEnabled(true);
        } else {
            host.activity.warehouseSpinner.setEnabled(false);
        }
    }
}
