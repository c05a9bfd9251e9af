/*
 * Binds the activity's warehouse list to the source warehouse spinner and keeps the activity's
 * selection fields in step with it. Choosing position 0 clears the selection, while any other
 * position stores its label and the matching selectedStatuses entry. Either way newAdjustmentItems
 * is emptied, so products picked under another warehouse are dropped. A positive
 * warehouseSpinnerPosition preselects that entry, and multiWarehouse decides whether the user can
 * change it. Everything is reached through the PlannedOrdersCallback host's activity.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.inventory.adjust.PlannedOrdersCallback;

import com.bmobile.order.R;

/**
 * Runnable that sets up the warehouse spinner and its selection handling.
 */
public final class WarehouseSpinnerSetup implements Runnable {

    public final PlannedOrdersCallback host;

    public WarehouseSpinnerSetup(PlannedOrdersCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // selectedWarehouses and selectedStatuses are read at the same position, so they must be
        // parallel lists of equal length, with entry 0 acting as the no-selection slot.
        ArrayAdapter dataAdapter = new ArrayAdapter(
                host.activity.getApplicationContext(),
                R.layout.spinner_item,
                host.activity.selectedWarehouses
        );
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        host.activity.fromWarehouseSpinner.setAdapter(dataAdapter);
        host.activity.fromWarehouseSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            // Reset the warehouse selection and the product list
                            host.activity.selectedReasonText = "";
                            host.activity.selectedPosition = 0;
                            host.activity.selectedReasonId = "";
                            host.activity.newAdjustmentItems.clear();
                            if (host.activity.adapter != null)
                                host.activity.adapter.notifyDataSetChanged();
                        } else {
                            host.activity.selectedReasonText = parent.getSelectedItem().toString();
                            host.activity.selectedPosition = position;
                            host.activity.selectedReasonId = host.activity.selectedStatuses.get(position);
                            // Zeroing this means a later run of this setup does not preselect the
                            // earlier default again.
                            host.activity.warehouseSpinnerPosition = 0;
                            host.activity.newAdjustmentItems.clear();
                            if (host.activity.adapter != null)
                                host.activity.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );

        // The fields are filled directly so they are already set before the spinner reports the
        // selection through the listener; for example, position 2 copies entry 2 of both lists.
        if (host.activity.warehouseSpinnerPosition > 0) {
            host.activity.selectedReasonText = host.activity.selectedWarehouses.get(
                    host.activity.warehouseSpinnerPosition);
            System.out.println("default warehouse:" + host.activity.selectedReasonText);
            host.activity.selectedPosition = host.activity.warehouseSpinnerPosition;
            host.activity.selectedReasonId = host.activity.selectedStatuses.get(host.activity.warehouseSpinnerPosition);

            host.activity.fromWarehouseSpinner.setSelection(host.activity.warehouseSpinnerPosition);
        }

        if (host.activity.multiWarehouse) {
            host.activity.fromWarehouseSpinner.setEnabled(true);
        } else {
            host.activity.fromWarehouseSpinner.setEnabled(false);
        }
    }
}
