/*
 * OkHttp callback for the warehouse delivery request from Activity_Route_ProofDelivery_Warehouse.
 * A successful body is passed, with this callback, to WarehouseDeliverResponseRunnable on the UI
 * thread, which parses the result. An unsuccessful status or a transport failure posts
 * DismissDialogRunnable instead.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Warehouse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class WarehouseCallback implements Callback {
    public final Activity_Route_ProofDelivery_Warehouse activity;

    public WarehouseCallback(Activity_Route_ProofDelivery_Warehouse activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean bResponse = response.isSuccessful();
        // When c() is false, only the loading dialog is closed.
        if (bResponse) {
            // string() consumes the body, so it is read here on the worker thread and passed on as
            // text.
            String responseString = response.body().string();
            WarehouseDeliverResponseRunnable responseRunnable = new WarehouseDeliverResponseRunnable(this, responseString);
            activity.runOnUiThread(responseRunnable);
        } else {
            // Closing releases the connection held by the unread body.
            response.close();
            DismissDialogRunnable dismissDialog = new DismissDialogRunnable(this);
            activity.runOnUiThread(dismissDialog);
        }

    }

    @Override
    public final void onFailure(Call call, IOException e) {
        DismissDialogRunnable dismissDialog = new DismissDialogRunnable(this);
        activity.runOnUiThread(dismissDialog);
    }
}
