/*
 * Builds one PickDetail from its eight strings, appends it to the pick-info callback's list and
 * refreshes that callback's adapter. One instance is posted for each row received, so the list
 * grows one row per run.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.PickDetail;

/**
 * Adds one pick detail row and refreshes the whole adapter. Must run on the UI thread because it
 * touches the adapter's backing list.
 */
public final class AddPickDetailRunnable implements Runnable {
    public final String itemId;
    public final String itemName;
    public final String packageNumber;
    public final String orderNumber;
    public final String orderedQuantity;
    public final String shippedQuantity;
    public final String imageUrl;
    public final String extra;
    /**
     * The callback owns both the list and the adapter that displays it, so the added row and the
     * refresh always act on the same data.
     */
    public final PickListLoader.PickInfoCallback listener;

    public AddPickDetailRunnable(PickListLoader.PickInfoCallback listener, String itemId, String itemName, String packageNumber, String orderNumber, String orderedQuantity, String shippedQuantity, String imageUrl, String extra) {
        this.listener = listener;
        this.itemId = itemId;
        this.itemName = itemName;
        this.packageNumber = packageNumber;
        this.orderNumber = orderNumber;
        this.orderedQuantity = orderedQuantity;
        this.shippedQuantity = shippedQuantity;
        this.imageUrl = imageUrl;
        this.extra = extra;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        listener.pickDetails.add(new PickDetail(itemId, itemName, packageNumber, orderNumber, orderedQuantity, shippedQuantity, imageUrl, extra));
        // A full notifyDataSetChanged redraws every row on each add; the lint warning for that is
        // suppressed on run.
        listener.adapter.notifyDataSetChanged();
    }
}
