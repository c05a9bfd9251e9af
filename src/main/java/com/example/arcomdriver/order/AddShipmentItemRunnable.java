/*
 * Builds one ShipmentItem from six strings, adds it to a TextViewBinding's items and refreshes
 * that binding's adapter, so the shipment dialog grows by one row per posted instance.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.ShipmentItem;

/**
 * Adds one item to the holder's list and refreshes the adapter; it must run on the UI thread.
 */
public final class AddShipmentItemRunnable implements Runnable {

    /**
     * Supplies both the list and the adapter this runnable updates.
     */
    public final TextViewBinding holder;
    /**
     * The six values go to the ShipmentItem constructor in order, value1 through value6; that
     * constructor decides what each one means.
     */
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final String value5;
    public final String value6;

    public AddShipmentItemRunnable(TextViewBinding outerInstance, String value1, String value2, String value3,
                     String value4, String value5, String value6) {
        this.holder = outerInstance;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        holder.items.add(new ShipmentItem(value1, value2, value3, value4, value5, value6));
        // Refreshes after the add so the list shows the new row.
        holder.adapter.notifyDataSetChanged();
    }
}
