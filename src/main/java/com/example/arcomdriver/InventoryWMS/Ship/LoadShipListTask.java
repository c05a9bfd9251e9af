/*
 * Shows the loaded shipments and starts a follow-up request. It switches between the empty
 * animation and the list, appends shipments to allShipments, refreshes shipAdapter, and then calls
 * getPersistence with a ShipListCallback. It touches views, so it must run on the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

import java.io.IOException;

import app.network.callbacks.ShipListCallback;
import app.sync.ApiRequests;

public final class LoadShipListTask implements Runnable {

    public final Activity_ShipList.ResponseHandler handler;

    public LoadShipListTask(Activity_ShipList.ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // An empty shipments list shows the animation and hides the recycler; one or more
        // shipments do the reverse.
        if (handler.activity.shipments.size() == 0) {
            handler.activity.emptyAnimation.setVisibility(View.VISIBLE);
            handler.activity.shipRecyclerView.setVisibility(View.GONE);
        } else {
            handler.activity.emptyAnimation.setVisibility(View.GONE);
            handler.activity.shipRecyclerView.setVisibility(View.VISIBLE);
        }

        // addAll appends rather than replaces, so allShipments keeps anything it already held.
        handler.activity.allShipments.addAll(handler.activity.shipments);
        // The refresh comes after the copy so the adapter redraws with the new rows.
        handler.activity.shipAdapter.notifyDataSetChanged();
        try {
            // The request takes the static Activity_ShipList.token, and its reply goes to a
            // ShipListCallback for this activity. An IOException is only printed.
            ApiRequests.getInstance().getPersistence("fe1ce3e6-231b-4aa9-a3b9-59cd19b937b5", Activity_ShipList.token, new ShipListCallback(handler.activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
