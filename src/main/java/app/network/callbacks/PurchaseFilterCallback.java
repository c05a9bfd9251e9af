/*
 * Handles the reply to the Activity_ShipList screen's purchase-filter request, doing all UI work
 * through runOnUiThread. A failure posts ShipListDismissRunnable. A success posts
 * ShipListDismissRunnableAlt, reads the body on the network thread and posts
 * ShipCountUpdateRunnable with it. Any other status posts ShipListErrorRunnableAlt with the
 * Response.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;

public final class PurchaseFilterCallback implements okhttp3.Callback {

    public final Activity_ShipList shipListActivity;

    public PurchaseFilterCallback(Activity_ShipList activity) {
        this.shipListActivity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        ShipListDismissRunnable shipListDismissRunnable =
                new ShipListDismissRunnable(this);
        shipListActivity.runOnUiThread(shipListDismissRunnable);
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Runnable runnable;
        if (response.isSuccessful()) {
            // This is posted before the body is read, so it sits ahead of the count update in the
            // UI queue.
            shipListActivity.runOnUiThread(
                    new ShipListDismissRunnableAlt(this));
            String responseBody = response.body().string();
            System.out.println("GetPurchasefilterkpi Orders:" + responseBody);
            runnable = new ShipCountUpdateRunnable(this, responseBody);
        } else {
            ShipListErrorRunnableAlt errorRunnableAlt =
                    new ShipListErrorRunnableAlt(this, response);
            runnable = errorRunnableAlt;
        }
        this.shipListActivity.runOnUiThread(runnable);
    }
}
