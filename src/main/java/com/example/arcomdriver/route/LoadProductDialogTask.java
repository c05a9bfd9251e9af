/*
 * Shows a non-cancelable dialog for one pending product on the unloading screen and lets the user
 * toggle its load state. The views are filled once from the constructor's values, and the button
 * text and "Loaded quantity" line depend on whether the status is "Loaded". Pressing the button
 * does several things before closing the dialog. It flips the status of the pending order at
 * index, and of every route order whose size equals routeId and whose path equals stopKey. It
 * adjusts truckItemIds to match and refreshes the item adapter.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.bmobile.order.R;

public final class LoadProductDialogTask implements Runnable {
    public final Activity_RouteUnLoading activity;
    public final String index;
    public final String productName;
    public final String qty;
    public final String routeId;
    public final String status;
    public final String stopKey;
    public final String warehouse;

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        Activity host = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        View inflate = host.getLayoutInflater().inflate(R.layout.activity_addload_alert, null);
        AlertDialog.Builder alertParams = builder;
        alertParams.setView(inflate);
        alertParams.setCancelable(false);
        final AlertDialog alertDialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        View closeImage = (AppCompatImageView) inflate.findViewById(R.id.close_img);
        AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.btn_LoadMulti);
        TextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.pd_name_tv);
        TextView appCompatTextView2 = (AppCompatTextView) inflate.findViewById(R.id.req_tv);
        TextView appCompatTextView3 = (AppCompatTextView) inflate.findViewById(R.id.req2_tv);
        TextView textView = (AppCompatTextView) inflate.findViewById(R.id.tv_qty);
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) inflate.findViewById(R.id.warehouse_tv);
        // The same qty string fills both the requested line and the quantity field.
        appCompatTextView2.setText("Requested quantity : " + qty);
        textView.setText(qty);
        appCompatTextView.setText(productName);
        MessageUtils.appendAndSetText(new StringBuilder("Warehouse Location : "), warehouse, appCompatTextView4);
        // The loaded quantity and the button label follow the current status; a null status throws.
        if (status.equals("Loaded")) {
            appCompatTextView3.setText("Loaded quantity : " + qty);
            appCompatButton.setText("UnLoad Truck");
        } else {
            appCompatTextView3.setText("Loaded quantity : 0");
            appCompatButton.setText("Load Truck");
        }
        closeImage.setOnClickListener(new DismissOnClickListener(alertDialog));
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public final void onClick(View view) {
                // status is the value captured when the dialog opened, not the row's current
                // value, so each dialog performs a single toggle and then closes.
                if (status.equals("Loaded")) {
                    // index is the row position carried as a string; parseInt turns it back, and a
                    // non-numeric value throws NumberFormatException.
                    activity.pendingOrders.get(Integer.parseInt(index)).loadStatus = "NotLoaded";
                    activity.itemAdapter.notifyDataSetChanged();
                    // Every matching route order is updated, not only the first, and each match
                    // removes one entry from the front of truckItemIds. An empty list throws
                    // IndexOutOfBoundsException here.
                    for (int i = 0; i < activity.routeOrders.size(); i++) {
                        // String.equals is called on the route order's own fields, so a null size
                        // or path throws NullPointerException.
                        if (activity.routeOrders.get(i).size.equals(routeId) && activity.routeOrders.get(i).path.equals(stopKey)) {
                            activity.routeOrders.get(i).status = "NotLoaded";
                            activity.truckItemIds.remove(0);
                        }
                    }
                } else {
                    activity.pendingOrders.get(Integer.parseInt(index)).loadStatus = "Loaded";
                    activity.itemAdapter.notifyDataSetChanged();
                    for (int i = 0; i < activity.routeOrders.size(); i++) {
                        if (activity.routeOrders.get(i).size.equals(routeId) && activity.routeOrders.get(i).path.equals(stopKey)) {
                            activity.routeOrders.get(i).status = "Loaded";
                            // One "Loaded" marker is added per matching route order, so the list's
                            // size counts loaded matches. ShowUnloadingDialogTask compares that
                            // size with the pending-order count to choose the order's summary
                            // status.
                            activity.truckItemIds.add("Loaded");
                        }
                    }
                }
                alertDialog.dismiss();
            }
        });
    }

    public LoadProductDialogTask(Activity_RouteUnLoading activity_RouteUnLoading, String qty, String productName, String warehouse, String status, String index, String routeId, String stopKey) {
        this.activity = activity_RouteUnLoading;
        this.qty = qty;
        this.productName = productName;
        this.warehouse = warehouse;
        this.status = status;
        this.index = index;
        this.routeId = routeId;
        this.stopKey = stopKey;
    }
}
