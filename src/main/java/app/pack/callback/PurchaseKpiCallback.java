/*
 * Handles the purchase-filter KPI reply for Activity_PackList. On success it posts
 * PackListDismissOnStart, reads the raw body, and posts PackCountsUpdater to parse it. A
 * non-successful status posts PackListErrorResponder, and an I/O failure posts
 * PackListDismissOnFailure.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class PurchaseKpiCallback implements ResponseCallback {
    public final Activity_PackList activity;

    public PurchaseKpiCallback(Activity_PackList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // Dismiss the loading dialog on the UI thread
            activity.runOnUiThread(new PackListDismissOnStart(this));
            // The body is read after the dismiss is posted and passed on unparsed, so JSON errors
            // surface inside PackCountsUpdater rather than here.
            final String body = response.body.string();
            System.out.println("GetPurchasefilterkpi Orders:" + body);
            // Parse the counts and update the views on the UI thread
            activity.runOnUiThread(new PackCountsUpdater(this, body));
        } else {
            // The response goes to the responder unread, so it can still read the body for
            // logging.
            activity.runOnUiThread(new PackListErrorResponder(this, response));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        activity.runOnUiThread(new PackListDismissOnFailure(this));
    }
}
