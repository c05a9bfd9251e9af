/*
 * Handles the Info item of a package row's menu by showing the loading dialog and requesting that
 * package's details with the stored token; PackListCallback, given the activity, handles the
 * answer. The package id is read from packages at the saved row position when the item is clicked.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.MenuItem;

import app.sync.ApiRequests;

import java.io.IOException;

import app.pack.callback.PackListCallback;

public class ViewInfoMenuListener implements MenuItem.OnMenuItemClickListener {

    private final ViewImageClickListener parent;

    public ViewInfoMenuListener(ViewImageClickListener viewImageClickListener) {
        this.parent = viewImageClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        parent.parent.activity.loadingDialog.show();

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.getWithToken("https://api.orders.example/coreapi/api/v1/order/package/" + parent.parent.activity.packages.get(parent.position).id, Activity_PackList.accessToken, new PackListCallback(parent.parent.activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returning true marks the menu click as handled.
        return true;
    }
}
