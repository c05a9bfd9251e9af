/*
 * Sets up the warehouse spinner on the create-pick screen from warehouseNames. Its listener stores
 * the selection, empties pickedProducts, refreshes pickItemsAdapter, and sets hasChanges only when
 * a non-zero choice differs from defaultWarehousePosition. After installing the listener it
 * increments defaultWarehousePosition, selects that entry, and copies its name and index. It then
 * resets hasChanges and enables the spinner only if warehouseEditable is true.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.pick.CreatePickOrdersCallback;

import com.bmobile.order.R;

public final class WarehouseSpinnerInit implements Runnable {
    public final CreatePickOrdersCallback holder;

    @Override
    public final void run() {
        CreatePickOrdersCallback createPickOrdersCallback = holder;
        ArrayAdapter arrayAdapter = new ArrayAdapter(createPickOrdersCallback.pickList.getApplicationContext(), R.layout.spinner_item, createPickOrdersCallback.pickList.warehouseNames);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        createPickOrdersCallback.pickList.warehouseSpinner.setAdapter(arrayAdapter);
        createPickOrdersCallback.pickList.warehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                CreatePickOrdersCallback createPickOrdersCallback2 = WarehouseSpinnerInit.this.holder;
                // Position 0 is treated as "no warehouse": the selection is cleared and the pick
                // items are emptied without setting hasChanges.
                if (i == 0) {
                    CreatePickList createPickList = createPickOrdersCallback2.pickList;
                    createPickList.selectedWarehouse = "";
                    createPickList.selectedWarehouseIndex = 0;
                    // Both branches clear pickedProducts, so any warehouse change, including back
                    // to position 0, drops items already picked.
                    createPickList.pickedProducts.clear();
                    createPickOrdersCallback2.pickList.pickItemsAdapter.notifyDataSetChanged();
                } else {
                    createPickOrdersCallback2.pickList.selectedWarehouse = adapterView.getSelectedItem().toString();
                    CreatePickList createPickList = createPickOrdersCallback2.pickList;
                    createPickList.selectedWarehouseIndex = i;
                    createPickList.pickedProducts.clear();
                    createPickOrdersCallback2.pickList.pickItemsAdapter.notifyDataSetChanged();
                    CreatePickList createPickList2 = createPickOrdersCallback2.pickList;
                    // hasChanges is set first, then undone when the choice equals the default.
                    // Example: default 2; choosing 3 leaves true, while choosing 2 gives false.
                    createPickList2.hasChanges = true;
                    // Choosing the preselected default again does not count as a change, so
                    // hasChanges stays false.
                    if (createPickList2.defaultWarehousePosition == createPickList2.selectedWarehouseIndex)
                    {
                        createPickList2.hasChanges = false;
                    }
                    System.out.println("AFTER WAREHOUSE:"+createPickOrdersCallback2.pickList.hasChanges);
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        CreatePickList createPickList = createPickOrdersCallback.pickList;
        // The pre-increment writes the field back, and the new value drives selection, name and
        // index. For example, a stored 0 becomes 1, so the second entry is selected and position 0
        // is skipped. Each run advances the field again.
        int position = ++createPickList.defaultWarehousePosition;
        createPickList.warehouseSpinner.setSelection(position);
        CreatePickList createPickList2 = createPickOrdersCallback.pickList;
        // get throws IndexOutOfBoundsException if the incremented position passes the end. For
        // example, two names with a stored 1 give position 2.
        createPickList2.selectedWarehouse = createPickList2.warehouseNames.get(createPickList2.defaultWarehousePosition);
        CreatePickList createPickList3 = createPickOrdersCallback.pickList;
        createPickList3.selectedWarehouseIndex = createPickList3.defaultWarehousePosition;
        // Reset so that the default selection made above does not count as a user edit; if the
        // listener later receives this same position, its default check also keeps hasChanges
        // false.
        createPickOrdersCallback.pickList.hasChanges=false;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("advanceWarehouse:"), createPickOrdersCallback.pickList.selectedWarehouse, System.out);
        System.out.println("AFTER defaultwarehouseposition:"+createPickOrdersCallback.pickList.hasChanges);
        // Only warehouseEditable decides whether the user may change the warehouse; when it is
        // false, the spinner is disabled after the default is applied.
        if(createPickOrdersCallback.pickList.warehouseEditable) {
            createPickOrdersCallback.pickList.warehouseSpinner.setEnabled(true);
        }
        else {
            createPickOrdersCallback.pickList.warehouseSpinner.setEnabled(false);
        }
    }

    public WarehouseSpinnerInit(CreatePickOrdersCallback createPickOrdersCallback) {
        this.holder = createPickOrdersCallback;
    }
}
