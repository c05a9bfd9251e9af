/*
 * Receives the pick-list reply for an Activity_PickList and hands it to the UI thread. A success
 * body goes to ShipDetailTask, a non-success response goes to PickListFailureRunnable, and an
 * IOException only closes the loading dialog.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;
import com.example.arcomdriver.InventoryWMS.Pick.ShipDetailTask;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class PickListResponseHandler implements ResponseCallback {
    public final Activity_PickList activity;

    public PickListResponseHandler(Activity_PickList activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.runOnUiThread(new DismissPickListDialogRunnable(this));
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Runnable runnable;
        // The body is read here on the network thread, and parsing happens in
        // ShipDetailTask on the UI thread.
        if (response.isSuccessful()) {
            String body = response.body.string();
            runnable = new ShipDetailTask(this, body);
        } else {
            // The unread response is handed over, so PickListFailureRunnable reads its body later
            // on the UI thread.
            runnable = new PickListFailureRunnable(this, response);
        }

        this.activity.runOnUiThread(runnable);
    }
}
