package com.example.arcomdriver.route;

/**
 * Fills the product summary on the history screen; the total is loaded + added + pending.
 */
public final class UpdateTotalsTask implements Runnable {
    public final String addedQty;
    public final String loadedQty;
    public final String pendingQty;
    public final String productName;
    public final Activity_RouteHistory.SummaryCallback callback;
    public final String warehouseName;

    @Override
    public final void run() {
        // Every quantity must be an integer string, or the parse throws. Example: "3", "2", "5"
        // gives a total of 10.
        int parseInt = Integer.parseInt(loadedQty);
        int parseInt2 = parseInt + Integer.parseInt(addedQty);
        int parseInt3 = parseInt2 + Integer.parseInt(pendingQty);
        Activity_RouteHistory.SummaryCallback summaryCallback = this.callback;
        summaryCallback.activity.productNameText.setText(productName);
        summaryCallback.activity.totalQtyText.setText(String.valueOf(parseInt3));
        summaryCallback.activity.warehouseText.setText(warehouseName);
        // The pending quantity counts toward the total but is not shown on its own.
        summaryCallback.activity.addedQtyText.setText(addedQty);
        summaryCallback.activity.loadedQtyText.setText(loadedQty);
    }

    public UpdateTotalsTask(Activity_RouteHistory.SummaryCallback summaryCallback, String str, String str2, String str3, String str4, String str5) {
        this.callback = summaryCallback;
        this.loadedQty = str;
        this.addedQty = str2;
        this.pendingQty = str3;
        this.productName = str4;
        this.warehouseName = str5;
    }
}
