/*
 * Reacts to a tap on the view bound in ProductItemListener by reading that row's fields from the
 * activity's pendingOrders and opening LoadProductDialogTask for it on the UI thread.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class ProductItemClickListener implements View.OnClickListener {
    public final int position;
    public final ProductItemListener listener;

    @Override
    public final void onClick(View view) {
        Activity_RouteUnLoading activity_RouteUnLoading = this.listener.dialogTask.activity;
        // The position travels as a string, and LoadProductDialogTask parses it back into an
        // index. The row is read at tap time, so later changes to it do not reach an open dialog.
        String valueOf = String.valueOf(position);
        String productName = activity_RouteUnLoading.pendingOrders.get(position).productName;
        String quantity = activity_RouteUnLoading.pendingOrders.get(position).quantity;
        String warehouse = activity_RouteUnLoading.pendingOrders.get(position).warehouse;
        String loadStatus = activity_RouteUnLoading.pendingOrders.get(position).loadStatus;
        String routeId = activity_RouteUnLoading.pendingOrders.get(position).routeId;
        String stopKey = activity_RouteUnLoading.pendingOrders.get(position).stopKey;
        activity_RouteUnLoading.runOnUiThread(new LoadProductDialogTask(activity_RouteUnLoading, quantity, productName, warehouse, loadStatus, valueOf, routeId, stopKey));
    }

    public ProductItemClickListener(ProductItemListener productItemListener, int i) {
        this.listener = productItemListener;
        this.position = i;
    }
}
