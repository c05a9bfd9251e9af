package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.CreateWarehouseResponseTask;

import java.io.IOException;

/**
 * Routes a response to the UI thread: success body to CreateWarehouseResponseTask, other statuses
 * to the error toast.
 */
public final class TransferResponseCallback implements ob.e {
    public final Activity_DorriVanList activity;

    public TransferResponseCallback(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            activity.runOnUiThread(new CreateWarehouseResponseTask(this, response.x.d()));
        } else {
            activity.runOnUiThread(new TransferServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void b(IOException e) {
        // On IO failure only the loading dialog is closed.
        activity.runOnUiThread(new TransferProgressDismiss(this));
    }
}
