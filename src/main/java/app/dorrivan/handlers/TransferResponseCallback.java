/*
 * Sends an OkHttp result to the activity's UI thread: a successful body goes to
 * CreateWarehouseResponseTask, any other status to TransferServerErrorRunnable, and a transport
 * failure to TransferProgressDismiss, which only closes the loading dialog.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.CreateWarehouseResponseTask;

import java.io.IOException;

public final class TransferResponseCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public TransferResponseCallback(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body text is read here, before posting, so the task gets a plain string.
            activity.runOnUiThread(new CreateWarehouseResponseTask(this, response.body().string()));
        } else {
            activity.runOnUiThread(new TransferServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new TransferProgressDismiss(this));
    }
}
