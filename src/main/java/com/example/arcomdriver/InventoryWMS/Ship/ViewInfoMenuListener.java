/*
 * Fetches the details of the shipment at the menu's row position by its id, showing the loading
 * dialog and leaving the response to ShipListResponseCallback. A request IOException is only
 * printed. The id is read from the displayed shipments list, so the position must still match the
 * row that was tapped.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.MenuItem;

import app.network.callbacks.ShipListResponseCallback;
import app.sync.ApiRequests;

import java.io.IOException;

public final class ViewInfoMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ItemMenuClickListener menuListener;

    public ViewInfoMenuListener(ItemMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity_ShipList shipList = menuListener.binder.shipList;
        int position = menuListener.position;
        shipList.loadingDialog.show();

        try {
            ApiRequests.getInstance().getWithToken(
                    "https://api.orderhub.example/serviceapi/api/v1/order/" +
                            "ship" + "/" + shipList.shipments.get(position).id,
                    Activity_ShipList.token, new ShipListResponseCallback(shipList));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
