/*
 * Holds four stock figures given as text when it is built and, when run, writes them into the on
 * hand, committed, available and truck text views reached through owner.parent. It sets views, so
 * it has to run on the UI thread.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;

/**
 * Shows the product's stock totals (on hand, committed, available, on truck) on the pricing tab.
 * A JSON null arrives as the text "null" and is shown as 0.
 */
public final class ShowStockTotalsTask implements Runnable {
    public final WarehouseStockCallback owner;
    public final String onHand;
    public final String committed;
    public final String available;
    public final String onTruck;

    public ShowStockTotalsTask(WarehouseStockCallback owner, String onHand, String committed, String available, String onTruck) {
        this.owner = owner;
        this.onHand = onHand;
        this.committed = committed;
        this.available = available;
        this.onTruck = onTruck;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // Only the exact text "null" becomes 0. An empty string is shown empty, and a null
        // reference throws here.
        owner.parent.onHandText.setText(onHand.equals("null") ? "0" : onHand);
        owner.parent.committedText.setText(committed.equals("null") ? "0" : committed);
        owner.parent.availableText.setText(available.equals("null") ? "0" : available);
        owner.parent.truckText.setText(onTruck.equals("null") ? "0" : onTruck);
    }
}
