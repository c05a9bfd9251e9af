/*
 * Handles the KPI filter response for the PO list screen. A network failure posts
 * KpiFailureDismissTask, and a non-success status posts KpiErrorToast with the unread response.
 * Success posts KpiSuccessDismissTask and then KpiCountUpdateTask with the body.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import java.io.IOException;

// Receives the KPI counts for the PO list
public final class KpiFilterCallback implements okhttp3.Callback {
    public final Activity_PoList activity;
    public KpiFilterCallback(Activity_PoList activity) { this.activity = activity; }
    @Override public void onFailure(okhttp3.Call call, IOException e) {  activity.runOnUiThread(new KpiFailureDismissTask(this));}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            activity.runOnUiThread(new KpiSuccessDismissTask(this));
            // The body is read on this callback thread before the update task is queued, so the
            // dismiss runs first in UI order.
            String responsepoorders = response.body().string();
            System.out.println("GetPurchasefilterkpi Orders:" + responsepoorders);
            activity.runOnUiThread(new KpiCountUpdateTask(this,responsepoorders));
        } else {
            activity.runOnUiThread(new KpiErrorToast(this, response));
        }
    }
}
