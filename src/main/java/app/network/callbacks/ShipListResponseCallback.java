/*
 * Handles a ship-list reply for Activity_ShipList. A network failure posts
 * DismissProgressDialogTask. A successful reply has its body read on the OkHttp thread and passed
 * to ShipDetailTask. Any other status posts ServerErrorToastRunnable with the response still
 * unread.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;

public final class ShipListResponseCallback implements okhttp3.Callback {
    public final Activity_ShipList shipActivity;

    public ShipListResponseCallback(Activity_ShipList activity) {
        this.shipActivity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.shipActivity.runOnUiThread(new DismissProgressDialogTask(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read on the background thread, so ShipDetailTask only handles the string
            // on the UI thread.
            String responseString = response.body().string();
            this.shipActivity.runOnUiThread(new com.example.arcomdriver.InventoryWMS.Ship.ShipDetailTask(this, responseString));
            return;
        }
        this.shipActivity.runOnUiThread(new ServerErrorToastRunnable(this, response));
    }
}
