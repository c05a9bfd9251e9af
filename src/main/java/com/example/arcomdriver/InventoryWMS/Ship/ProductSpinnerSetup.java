/*
 * Fills the warehouse spinner from the screen's assigneeNames list. Any change of warehouse clears
 * the packages queued for shipping and blanks the package and order labels. The spinner starts on
 * the default warehouse without counting as a user change. Position 0 acts as the no-warehouse
 * entry.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.network.callbacks.WarehouseListCallback;

/**
 * Binds the warehouse adapter and wires the item-selection listener that resets
 * dependent UI (package label, table, order info) when the selection changes,
 * then preselects the default warehouse.
 */
public final class ProductSpinnerSetup implements Runnable {

    public final WarehouseListCallback host;

    public ProductSpinnerSetup(WarehouseListCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Warehouse names come from assigneeNames, and the selected name itself is used as
        // warehouseId.
        final ArrayAdapter aa = new ArrayAdapter(host.shipList.getApplicationContext(), R.layout.spinner_item, host.shipList.assigneeNames);
        aa.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        host.shipList.warehouseSpinner.setAdapter(aa);
        host.shipList.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both branches empty packagesToShip and reset the labels, because packages loaded
                // for one warehouse must not carry over to another.
                if (position == 0) {
                    host.shipList.warehouseId = "";
                    host.shipList.warehouseIndex = 0;
                    host.shipList.packagesToShip.clear();
                    host.shipList.packageLabel.setText("");
                    host.shipList.tableLayout.setVisibility(View.GONE);
                    host.shipList.packageNoLabel.setText("");
                    host.shipList.salesOrderLabel.setText("");
                    host.shipList.customerNameLabel.setText("");
                    host.shipList.packedQtyLabel.setText("");

                } else {
                    host.shipList.warehouseId = parent.getSelectedItem().toString();
                    host.shipList.warehouseIndex = position;
                    host.shipList.packagesToShip.clear();
                    host.shipList.packageLabel.setText("");
                    host.shipList.tableLayout.setVisibility(View.GONE);
                    host.shipList.packageNoLabel.setText("");
                    host.shipList.salesOrderLabel.setText("");
                    host.shipList.customerNameLabel.setText("");
                    host.shipList.packedQtyLabel.setText("");
                    host.shipList.hasChanges = true;
                    // Returning to the default warehouse counts as no change; for example, default
                    // index 3 and position 3 leave hasChanges false.
                    if (host.shipList.defaultWarehouseIndex == host.shipList.warehouseIndex) {
                        host.shipList.hasChanges = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The pre-increment permanently adds one to defaultWarehouseIndex, so a stored 2 becomes
        // 3, position 3 is selected, and the listener's later comparison uses 3.
        host.shipList.warehouseSpinner.setSelection(++host.shipList.defaultWarehouseIndex);
        // These fields are set directly, because the listener's callback for setSelection may
        // arrive later.
        host.shipList.warehouseId = host.shipList.assigneeNames.get(host.shipList.defaultWarehouseIndex);
        host.shipList.warehouseIndex = host.shipList.defaultWarehouseIndex;
        // This clears hasChanges so the initial selection is not treated as an edit.
        host.shipList.hasChanges = false;
        // Single-warehouse setups lock the spinner on the preselected default.
        if (host.shipList.isMultiWarehouse) {
            host.shipList.warehouseSpinner.setEnabled(true);
        } else {
            host.shipList.warehouseSpinner.setEnabled(false);
        }
    }
}
