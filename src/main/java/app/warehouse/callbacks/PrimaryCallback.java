package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.CreateWarehouseResponseTask;

import java.io.IOException;

/**
 * Routes the primary response to the create-response task on success or to an error toast
 * otherwise.
 */
public final class PrimaryCallback implements ob.e {
    public final Activity_WarehouseList list;
    public PrimaryCallback(Activity_WarehouseList list) {
        this.list = list;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        Runnable call;
        if (response.c()) {
            // No dismiss runnable is posted on success here, so the dialog stays open until the
            // next task closes it.
            String body = response.x.d();
            call = new CreateWarehouseResponseTask(this, body);
        } else {
            call = new PrimaryErrorToast(this, response);
        }
        list.runOnUiThread(call);
    }

    @Override
    public final void b(IOException e) {
        Runnable call = new DismissDialogOnPrimaryError(this);
        list.runOnUiThread(call);
    }
}
