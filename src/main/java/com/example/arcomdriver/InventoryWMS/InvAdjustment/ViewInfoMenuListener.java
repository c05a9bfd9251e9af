/*
 * Handles the Info item of a row's popup menu: it fetches that adjustment's details by id with the
 * stored token, and AdjustmentCallback handles the reply.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.MenuItem;

import app.inventory.adjust.AdjustmentCallback;

import java.io.IOException;

import app.sync.ApiRequests;

public final class ViewInfoMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ViewImageClickListener parent;

    public ViewInfoMenuListener(ViewImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        parent.parent.activity.loadingDialog.show();
        try {
            ApiRequests request = ApiRequests.getInstance();
            // The position captured when the row was tapped indexes displayedOrders as it stands
            // now, so a search or filter in between changes which record is fetched, and a
            // position past the end throws IndexOutOfBoundsException.
            String id = parent.parent.activity.displayedOrders.get(parent.position).adjustmentId;
            request.getWithToken("https://api.orderhub.example/serviceapi/api/v1/order/inventorytransfer/GetByInvAdjId/" + id,
                    Activity_InvAdjustmentList.authToken, new AdjustmentCallback(parent.parent.activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
