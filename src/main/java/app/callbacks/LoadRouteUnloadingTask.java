/*
 * Refreshes the unloading screen's visibility from its order list, shows the loading dialog and
 * requests the route's products for the owner's label. The reply goes to a new ProductListCallback
 * bound to the same activity. If starting the request throws IOException, the catch block closes
 * the dialog again.
 */
package app.callbacks;

import android.view.View;

import java.io.IOException;

import app.sync.ApiRequests;
import http.ResponseCallback;

public final class LoadRouteUnloadingTask implements Runnable {
    public final RouteUnloadingCallback owner;

    public LoadRouteUnloadingTask(RouteUnloadingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RouteUnloadingCallback outer = this.owner;
        // An empty list shows the no-record text and hides both the list and the bulk upload
        // layout; a list of one or more orders does the reverse.
        if (outer.activity.orderItems.size() == 0) {
            outer.activity.noRecordText.setVisibility(View.VISIBLE);
            outer.activity.bulkUploadLayout.setVisibility(View.GONE);
            outer.activity.orderRecyclerView.setVisibility(View.GONE);
        } else {
            outer.activity.orderRecyclerView.setVisibility(View.VISIBLE);
            outer.activity.noRecordText.setVisibility(View.GONE);
            outer.activity.bulkUploadLayout.setVisibility(View.VISIBLE);
        }
        // The owner's label is sent as the selected route day id.
        String newstr = outer.label;
        // The dialog is shown before the request, so the catch block below has a showing dialog to
        // close on failure.
        outer.activity.loadingDialog.show();

        try {
            System.out.println("Selected_routedayid:" + newstr);
            ApiRequests api = ApiRequests.getInstance();
            ResponseCallback callback = new ProductListCallback(outer.activity);
            api.getRouteProducts(newstr, outer.activity.token, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // The isShowing check avoids dismissing a dialog that is no longer on screen.
            if (outer.activity.loadingDialog != null && outer.activity.loadingDialog.isShowing()) {
                System.out.println("progress dismissed");
                outer.activity.loadingDialog.dismiss();
            }
        }
    }

}
