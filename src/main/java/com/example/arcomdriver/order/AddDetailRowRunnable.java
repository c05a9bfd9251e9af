/*
 * Appends one order line built from eleven strings to the product list reached through
 * holder.holder, then tells that list's adapter to redraw. Both steps happen in one run call, so
 * the adapter learns of the new row right after it is added.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.OrderDetailItem;

public final class AddDetailRowRunnable implements Runnable {

    public final OrderDetailsLoader holder;
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final String value5;
    public final String value6;
    public final String value7;
    public final String value8;
    public final String value9;
    public final String value10;
    public final String value11;

    // The first string argument is accepted but not stored.
    public AddDetailRowRunnable(OrderDetailsLoader outerInstance, String ignored, String value1, String value2,
                         String value3, String value4, String value5, String value6, String value7,
                         String value8, String value9, String value10, String value11) {
        this.holder = outerInstance;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // The eleven values reach OrderDetailItem in the constructor's order, value1 first, so
        // swapping arguments where this runnable is built swaps the item's fields with no error.
        holder.holder.productList.add(new OrderDetailItem(
                value1, value2, value3, value4, value5, value6,
                value7, value8, value9, value10, value11));
        holder.holder.productAdapter.notifyDataSetChanged();
    }
}
