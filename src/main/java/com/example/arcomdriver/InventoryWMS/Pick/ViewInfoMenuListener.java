/*
 * Loads details for the chosen pick: it shows the loading dialog, calls the picklistinfo endpoint
 * with that pick's id and the static user token, and passes the activity to
 * PickListResponseHandler for the reply.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.MenuItem;

import java.io.IOException;

import app.sync.ApiRequests;
import app.pick.PickListResponseHandler;

// Listener for the "View Info" menu item
public final class ViewInfoMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ViewImageClickListener parent;

    public ViewInfoMenuListener(ViewImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //view details
        Activity_PickList activity = this.parent.parent.activity;
        int pos = this.parent.position;
        activity.loadingDialog.show();
        try {
            // The id is appended to the query string as it is; an IOException when starting the
            // request is only printed.
            ApiRequests.getInstance().getWithToken("https://api.orders.example/orderapi/api/v1/order/pick/picklistinfo?id=" + activity.pickList.get(pos).pickId, Activity_PickList.userToken, new PickListResponseHandler(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }
}
