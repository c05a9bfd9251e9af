/*
 * Handles a row menu's Reject item. It shows the loading dialog, requests that row's inventory
 * transfer by id with the static token and hands the reply to TransferResponseCallback. On
 * IOException the error is only printed and the dialog stays up, and the click is always reported
 * as handled.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.MenuItem;

import app.sync.ApiRequests;
import app.dorrivan.handlers.TransferResponseCallback;

import java.io.IOException;

public final class RejectMenuListener implements MenuItem.OnMenuItemClickListener {


    public final RowPopupMenuListener parent;

    public RejectMenuListener(RowPopupMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity_DorriVanList activity = parent.parent.activity;
        int position = parent.position;
        activity.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            String id = activity.orderList.get(position).id;
            TransferResponseCallback res = new TransferResponseCallback(activity);
            apiRequests.getInventoryTransfer(id, Activity_DorriVanList.token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
