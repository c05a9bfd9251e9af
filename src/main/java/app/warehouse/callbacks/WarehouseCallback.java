/*
 * Handles the warehouse list request for the activity. On a success status it posts a dialog
 * dismiss and then hands the body to KpiCountParser; on a failed status it posts
 * WarehouseErrorToast; on a transport failure it only closes the dialog.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.KpiCountParser;

import java.io.IOException;

public final class WarehouseCallback implements okhttp3.Callback {
    public final Activity_WarehouseList list;
    public WarehouseCallback(Activity_WarehouseList list) {
        this.list = list;
    }

    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        Runnable call;
        if (response.isSuccessful()) {
            // Posted before the parser task, so the UI thread closes the dialog first; posted
            // tasks run in the order they were posted.
            list.runOnUiThread(new DismissDialogOnWarehouseLoad(this));
            String body = response.body().string();
            call = new KpiCountParser(this, body);
        } else {
            call = new WarehouseErrorToast(this, response);
        }
        list.runOnUiThread(call);
    }

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException e) {
        // The IOException is dropped; only the progress dialog is closed.
        Runnable call = new DismissDialogOnWarehouseError(this);
        list.runOnUiThread(call);
    }
}
