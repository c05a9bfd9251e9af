/*
 * Handles a reply whose body content is not used. On success it posts DismissDialogOnPrimaryDone,
 * reads the body, and posts OpenWarehouseListRunnable. An unsuccessful status posts
 * AltServerErrorRunnable with the unread response, and a transport failure posts
 * DismissDialogOnPrimaryFetchError.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class WarehouseResponseCallback implements ResponseCallback {

    public final Activity_WarehouseList activity;

    public WarehouseResponseCallback(Activity_WarehouseList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        Activity_WarehouseList activity = this.activity;
        boolean success = httpResponse.isSuccessful();

        Runnable runnable;
        if (success) {
            runnable = new DismissDialogOnPrimaryDone(this);
            activity.runOnUiThread(runnable);

            // the body is read but its content is not used
            httpResponse.body.string();

            runnable = new OpenWarehouseListRunnable(this);
        } else {
            // The body is left unread here so AltServerErrorRunnable can read it later.
            runnable = new AltServerErrorRunnable(this, httpResponse);
        }

        // Both branches post through this line; on success the dismissal was posted first, so the
        // two runnables run in that order on the UI thread.
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onFailure(IOException iOException) {
        Activity_WarehouseList activity = this.activity;
        DismissDialogOnPrimaryFetchError runnable = new DismissDialogOnPrimaryFetchError(this);
        activity.runOnUiThread(runnable);
    }
}
