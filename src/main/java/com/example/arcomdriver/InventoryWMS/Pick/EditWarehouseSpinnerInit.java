/*
 * Builds the warehouse spinner on the edit-pick screen from warehouseNames. After each selection
 * it stores the chosen name and position on the screen and refreshes pickAdapter. The spinner is
 * then disabled and made non-clickable, so the user cannot open it. Only selections made by code,
 * including the initial one, reach the listener.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import app.pick.EditPickListWarehouseHandler;

public final class EditWarehouseSpinnerInit implements Runnable {
    public final EditPickListWarehouseHandler holder;

    @Override
    public final void run() {
        EditPickListWarehouseHandler editPickListWarehouseHandler = holder;
        // Entry 0 of warehouseNames is the one the listener below treats as no warehouse.
        ArrayAdapter arrayAdapter = new ArrayAdapter(editPickListWarehouseHandler.activity.getApplicationContext(), R.layout.spinner_item, editPickListWarehouseHandler.activity.warehouseNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        editPickListWarehouseHandler.activity.warehouseSpinner.setAdapter(arrayAdapter);
        editPickListWarehouseHandler.activity.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                EditPickList editPickList;
                EditPickList editPickList2;
                EditPickListWarehouseHandler editPickListWarehouseHandler2 = EditWarehouseSpinnerInit.this.holder;
                // Position 0 stores an empty name and index 0. Any other position stores that
                // entry's text and index; for example, position 2 stores the third name and 2.
                if (i == 0) {
                    editPickListWarehouseHandler2.activity.selectedWarehouse = "";
                    editPickListWarehouseHandler2.activity.selectedWarehouseIndex = 0;
                    editPickList2 = editPickListWarehouseHandler2.activity;
                    editPickList = editPickList2;
                } else {
                    editPickListWarehouseHandler2.activity.selectedWarehouse = adapterView.getSelectedItem().toString();
                    editPickListWarehouseHandler2.activity.selectedWarehouseIndex = i;
                    editPickList2 = editPickListWarehouseHandler2.activity;
                    editPickList = editPickList2;
                }
                // Both branches reach this line, so pickAdapter is refreshed after every
                // selection, position 0 included.
                editPickList.pickAdapter.notifyDataSetChanged();
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Disabling after the listener is set does not stop selections made by code from calling
        // onItemSelected.
        editPickListWarehouseHandler.activity.warehouseSpinner.setEnabled(false);
        editPickListWarehouseHandler.activity.warehouseSpinner.setClickable(false);
    }

    public EditWarehouseSpinnerInit(EditPickListWarehouseHandler editPickListWarehouseHandler) {
        this.holder = editPickListWarehouseHandler;
    }
}
