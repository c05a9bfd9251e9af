/*
 * Receives the result of an OkHttp request for the warehouse list activity and picks one UI-thread
 * task from the outcome. A success body goes to CreateWarehouseResponseTask, a non-success status
 * to PrimaryErrorToast, and a transport failure to DismissDialogOnPrimaryError.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.CreateWarehouseResponseTask;

import java.io.IOException;

public final class PrimaryCallback implements okhttp3.Callback {
    public final Activity_WarehouseList list;
    public PrimaryCallback(Activity_WarehouseList list) {
        this.list = list;
    }

    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        Runnable call;
        if (response.isSuccessful()) {
            // The body is read here on the network thread, because the task receives only the
            // string.
            String body = response.body().string();
            call = new CreateWarehouseResponseTask(this, body);
        } else {
            call = new PrimaryErrorToast(this, response);
        }
        // runOnUiThread is needed because OkHttp invokes this callback off the main thread.
        list.runOnUiThread(call);
    }

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException e) {
        // The IOException is dropped; only the progress dialog is closed.
        Runnable call = new DismissDialogOnPrimaryError(this);
        list.runOnUiThread(call);
    }
}
