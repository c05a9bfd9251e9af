/*
 * Fills the history activity's product summary views from string quantities, with the total
 * computed as loaded plus added plus pending.
 */
package com.example.arcomdriver.route;

public final class UpdateTotalsTask implements Runnable {
    public final String addedQty;
    public final String loadedQty;
    public final String pendingQty;
    public final String productName;
    public final Activity_RouteHistory.SummaryCallback callback;
    public final String warehouseName;

    @Override
    public final void run() {
        // Example: loaded "3", added "2" and pending "5" give a total of 10. Any value that is not
        // an integer string throws NumberFormatException before a view is touched.
        int loaded = Integer.parseInt(loadedQty);
        int loadedAndAdded = loaded + Integer.parseInt(addedQty);
        int totalQty = loadedAndAdded + Integer.parseInt(pendingQty);
        Activity_RouteHistory.SummaryCallback summaryCallback = this.callback;
        summaryCallback.activity.productNameText.setText(productName);
        summaryCallback.activity.totalQtyText.setText(String.valueOf(totalQty));
        summaryCallback.activity.warehouseText.setText(warehouseName);
        // The added and loaded views get the raw strings, while pending is shown only as part of
        // the total.
        summaryCallback.activity.addedQtyText.setText(addedQty);
        summaryCallback.activity.loadedQtyText.setText(loadedQty);
    }

    public UpdateTotalsTask(Activity_RouteHistory.SummaryCallback callback, String loadedQty, String addedQty, String pendingQty, String productName, String warehouseName) {
        this.callback = callback;
        this.loadedQty = loadedQty;
        this.addedQty = addedQty;
        this.pendingQty = pendingQty;
        this.productName = productName;
        this.warehouseName = warehouseName;
    }
}
