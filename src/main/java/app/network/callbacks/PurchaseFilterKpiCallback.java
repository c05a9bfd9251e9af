/*
 * Handles a purchase-filter KPI reply for CreateShipList. A network failure and a successful reply
 * both post runnables that close the screen's dialog. On success, the body is read on the OkHttp
 * thread and passed as a string to EndNumberUpdateRunnable. Any other status posts
 * CreateShipServerErrorRunnable with the response.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;

public final class PurchaseFilterKpiCallback implements okhttp3.Callback {
    public final CreateShipList shipList;

    public PurchaseFilterKpiCallback(CreateShipList createShipList) {
        this.shipList = createShipList;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.shipList.runOnUiThread(new DismissCreateShipDialogRunnable(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            this.shipList.runOnUiThread(new DismissCreateShipDialogCopyRunnable(this));
            // The body is read on the background thread, so the UI runnable gets a plain string
            // and does no network I/O.
            String responseString = response.body().string();
            System.out.println("GetPurchasefilterkpi Orders:" + responseString);
            this.shipList.runOnUiThread(new EndNumberUpdateRunnable(this, responseString));
            return;
        }
        this.shipList.runOnUiThread(new CreateShipServerErrorRunnable(this, response));
    }
}
