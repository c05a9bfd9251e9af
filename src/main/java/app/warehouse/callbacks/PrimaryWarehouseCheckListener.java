/*
 * Stores the checkbox's checked state in setPrimaryPending, which CreateWarehouseRunnable later
 * sends as isprimarywarehouse; nothing is posted when the box changes.
 */
package app.warehouse.callbacks;

import android.widget.CompoundButton;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class PrimaryWarehouseCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_WarehouseList list;
    public PrimaryWarehouseCheckListener(Activity_WarehouseList list) {
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        list.setPrimaryPending = isChecked;
    }
}
