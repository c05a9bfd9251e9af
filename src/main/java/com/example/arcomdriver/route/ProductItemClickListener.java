package com.example.arcomdriver.route;

import android.view.View;

/**
 * Opens LoadProductDialogTask with the fields of the tapped pending order.
 */
public final class ProductItemClickListener implements View.OnClickListener {
    public final int val$position;
    public final ProductItemListener this$2;

    @Override
    public final void onClick(View view) {
        Activity_RouteUnLoading activity_RouteUnLoading = this.this$2.this$2.activity;
        // The position is passed as a string and parsed again later; it assumes pendingOrders does
        // not change between the tap and the button press.
        String valueOf = String.valueOf(val$position);
        String productName = activity_RouteUnLoading.pendingOrders.get(val$position).productName;
        String quantity = activity_RouteUnLoading.pendingOrders.get(val$position).quantity;
        String warehouse = activity_RouteUnLoading.pendingOrders.get(val$position).warehouse;
        String loadStatus = activity_RouteUnLoading.pendingOrders.get(val$position).loadStatus;
        String routeId = activity_RouteUnLoading.pendingOrders.get(val$position).routeId;
        String stopKey = activity_RouteUnLoading.pendingOrders.get(val$position).stopKey;
        // Argument order is qty, name, warehouse, status, index, routeId, stopKey, which matches
        // the dialog's constructor.
        activity_RouteUnLoading.runOnUiThread(new LoadProductDialogTask(activity_RouteUnLoading, quantity, productName, warehouse, loadStatus, valueOf, routeId, stopKey));
    }

    public ProductItemClickListener(ProductItemListener productItemListener, int i) {
        this.this$2 = productItemListener;
        this.val$position = i;
    }
}
