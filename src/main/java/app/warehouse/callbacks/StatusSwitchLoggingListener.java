/*
 * Reacts to a tab choice on the status switch by storing the chosen text as statusFilter and
 * setting isActive, both read when the warehouse JSON is built. The match with "Active" is exact
 * and case-sensitive, so any other text counts as inactive.
 */
package app.warehouse.callbacks;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.common.SwitchMultiButton;

public final class StatusSwitchLoggingListener implements SwitchMultiButton.OnTabSelectedListener {
    public final Activity_WarehouseList list;
    public final AppCompatCheckBox checkBox;
    public StatusSwitchLoggingListener(Activity_WarehouseList list, AppCompatCheckBox checkBox) {
        this.list = list;
        this.checkBox = checkBox;
    }

    @Override
    public final void onTabSelected(String status) {
        System.out.println("Status:" + status);
        list.statusFilter = status;
        // Only an active warehouse may be marked as primary
        if (status.equals("Active")) {
            list.isActive = true;
            checkBox.setEnabled(true);
        } else {
            list.isActive = false;
            // The box is unchecked before it is disabled, so a choice made while Active does not
            // stay checked.
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
        }
        // Logs the tab text a second time, after the state has been updated.
        String value = String.valueOf(status);
        System.out.println("tabText:" + value);
    }
}
