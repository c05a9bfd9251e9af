/*
 * Adds one sales order row to the report list on the UI thread, formatting several amounts for
 * display. It then redraws the adapter, hides the no-records view and closes the task's dialog if
 * shown.
 */
package com.example.arcomdriver.reports;

import android.view.View;
import app.model.SalesOrderRecord;

public final class SalesItemAddRunnable implements Runnable {

    public final Activity_SalesReportsDetails.SalesReportsLoadTask task;
    public final String total;
    public final String orderNo;
    public final String customer;
    public final String date;
    public final String subtotal;
    public final String tax;
    public final String discount;
    public final String shipping;
    public final String paymentMethod;
    public final String grandTotal;

    /**
     * Parameters run from orderNo to grandTotal, with total ninth, while the field declarations
     * list total first. Callers must follow the parameter order.
     */
    public SalesItemAddRunnable(Activity_SalesReportsDetails.SalesReportsLoadTask task, String orderNo, String customer, String date, String subtotal, String tax, String discount, String shipping, String paymentMethod, String total, String grandTotal) {
        this.task = task;
        this.orderNo = orderNo;
        this.customer = customer;
        this.date = date;
        this.subtotal = subtotal;
        this.tax = tax;
        this.discount = discount;
        this.shipping = shipping;
        this.paymentMethod = paymentMethod;
        this.total = total;
        this.grandTotal = grandTotal;
    }

    @Override
    public final void run() {
        // Order numbers get an "SO " prefix, and subtotal, total and grand total get "$". For
        // example, orderNo "1042" and total "9.50" show as "SO 1042" and "$9.50". Tax, discount
        // and shipping pass through unchanged.
        task.activity.reportList.add(new SalesOrderRecord("SO " + orderNo, customer, date, "$" + subtotal, tax, discount, shipping, paymentMethod, "$" + total, "$" + grandTotal));
        task.activity.reportAdapter.notifyDataSetChanged();
        // Any added row hides the no-records view that an earlier empty result may have shown.
        task.activity.noRecordsView.setVisibility(View.GONE);
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.dismiss();
            return;
        } else {
            return;
        }
    }
}
