/*
 * OK action of the warehouse confirmation dialog that NextClickListener builds. It closes the
 * dialog and starts Activity_RoutePayment with the same six string extras as NextClickListener's
 * direct path, taking stopJson from the activity through nextListener.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;

public final class ConfirmNavigateListener implements View.OnClickListener {
    public final NextClickListener nextListener;
    public final AlertDialog dialog;
    public final JSONArray truckOrders;
    public final JSONArray viaProducts;
    /**
     * Parallel arrays for the warehouse stops that have no matching lines: names, stop ids and
     * sequence ids at the same index.
     */
    public final JSONArray inactiveWarehouses;
    public final JSONArray inactiveWarehouseIds;
    public final JSONArray inactiveWarehouseSequence;

    public ConfirmNavigateListener(NextClickListener nextListener, AlertDialog dialog,
                            JSONArray truckOrders, JSONArray viaProducts,
                            JSONArray inactiveWarehouses, JSONArray inactiveWarehouseIds,
                            JSONArray inactiveWarehouseSequence) {
        this.nextListener = nextListener;
        this.dialog = dialog;
        this.truckOrders = truckOrders;
        this.viaProducts = viaProducts;
        this.inactiveWarehouses = inactiveWarehouses;
        this.inactiveWarehouseIds = inactiveWarehouseIds;
        this.inactiveWarehouseSequence = inactiveWarehouseSequence;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        System.out.println("TruckLoading---" + truckOrders);
        System.out.println("TruckLoading---" + viaProducts);
        // Every array is sent as its JSON text, so the receiving screen gets strings. All of them
        // are built before the dialog opens, so later changes to the activity's lists do not show
        // up in them.
        Bundle b = new Bundle();
        b.putString("StopJSON", nextListener.activity.stopJson);
        b.putString("loadviaProductArray", viaProducts.toString());
        b.putString("TruckJSON", truckOrders.toString());
        b.putString("inactivewarehouse", inactiveWarehouses.toString());
        b.putString("inactivewarehouseid", inactiveWarehouseIds.toString());
        b.putString("inactivewarehouseidSequence", inactiveWarehouseSequence.toString());

        Intent i = new Intent(nextListener.activity, Activity_RoutePayment.class);
        i.putExtras(b);
        nextListener.activity.startActivity(i);
    }
}
