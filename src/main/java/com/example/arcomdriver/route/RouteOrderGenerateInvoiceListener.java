/*
 * Opens the invoice generation screen for the order row chosen in the options dialog. It passes
 * In_Flag "1", plus the order id, customer name and customer id read from orderItems at the stored
 * position, and the activity's routeId as routedayid.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.LogUtil;

public final class RouteOrderGenerateInvoiceListener implements android.view.View.OnClickListener {
    public final RouteOrderOptionsClickListener optionsListener;

    public RouteOrderGenerateInvoiceListener(RouteOrderOptionsClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.optionsListener.rowCallback.route, Activity_GenerateInvoiceRoute.class);
        // bundleOf seeds the bundle with In_Flag, and the remaining extras are added to that same
        // bundle before it is attached to the intent.
        Bundle bundle = LogUtil.bundleOf("In_Flag", "1");
        bundle.putString("In_OrderID", this.optionsListener.rowCallback.route.orderItems.get(this.optionsListener.position).orderId);
        bundle.putString("cusname", this.optionsListener.rowCallback.route.orderItems.get(this.optionsListener.position).customerName);
        bundle.putString("routedayid", this.optionsListener.rowCallback.route.routeId);
        bundle.putString("customerid", this.optionsListener.rowCallback.route.orderItems.get(this.optionsListener.position).customerId);
        intent.putExtras(bundle);
        this.optionsListener.rowCallback.route.startActivity(intent);
    }
}
