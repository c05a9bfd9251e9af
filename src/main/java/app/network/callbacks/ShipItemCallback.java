/*
 * Handles a ship-item reply for Activity_ShipList. A network failure posts
 * DismissDetailDialogTask. A successful reply has its body read on the OkHttp thread and passed to
 * UpdateShipResponseTask. Any other status posts ShipErrorToastRunnable, which closes the dialog
 * and shows an error toast.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;

public final class ShipItemCallback implements okhttp3.Callback {
    public final Activity_ShipList shipActivity;

    public ShipItemCallback(Activity_ShipList activity) {
        this.shipActivity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.shipActivity.runOnUiThread(new DismissDetailDialogTask(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read before posting because it can be consumed only once, and reading it
            // here keeps network I/O off the UI thread.
            String responseString = response.body().string();
            this.shipActivity.runOnUiThread(new com.example.arcomdriver.InventoryWMS.Ship.UpdateShipResponseTask(this, responseString));
            return;
        }
        this.shipActivity.runOnUiThread(new ShipErrorToastRunnable(this, response));
    }
}
