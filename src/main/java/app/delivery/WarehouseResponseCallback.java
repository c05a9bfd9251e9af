/*
 * Receives the reply to the warehouse delivery request. A successful body is read on the callback
 * thread and handed, with this callback, to WarehouseImageLoader, which runs on the UI thread. Any
 * other status becomes an IOException and takes the same path as a transport failure: the progress
 * indicator is hidden and the message is logged.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Warehouse;
import com.example.arcomdriver.route.deliverorders.WarehouseImageLoader;

import java.io.IOException;

/***
 *
 * 仓库交付请求回调
 * */
public final class WarehouseResponseCallback implements okhttp3.Callback {
    public final Activity_Route_ProofDelivery_Warehouse activity;

    public WarehouseResponseCallback(Activity_Route_ProofDelivery_Warehouse activity) {
        this.activity = activity;
    }

    /**
     * A response for which c() is true has its body handed to WarehouseImageLoader on the UI
     * thread. Others are closed and handled as a failure.
     */
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            String json = response.body().string();
            WarehouseImageLoader warehouseImageLoader = new WarehouseImageLoader(this, json);
            this.activity.runOnUiThread(warehouseImageLoader);
        } else {
            response.close();
            // For example, a 500 reply becomes "Unexpected code 500" in the line printed by
            // LogExceptionRunnable.
            onFailure(call, new IOException("Unexpected code " + response.code()));
        }
    }

    public final void onFailure(okhttp3.Call call, IOException ex) {
        LogExceptionRunnable logExceptionRunnable = new LogExceptionRunnable(ex);
        this.activity.runOnUiThread(logExceptionRunnable);
    }
}
