package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.OrderLine;

/**
 * Appends one OrderLine built from five strings to the holder's list and then calls the adapter.
 */
public final class AddItemRunnable implements Runnable {
    public final RowHolder holder;
    public final String number;
    public final String name;
    public final String code;
    public final String description;
    public final String status;

    public AddItemRunnable(RowHolder rowHolder, String str, String str2, String str3, String str4, String str5) {
        this.holder = rowHolder;
        this.number = str;
        this.name = str2;
        this.code = str3;
        this.description = str4;
        this.status = str5;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        RowHolder rowHolder = this.holder;
        String str = this.number;
        String str2 = this.name;
        String str3 = this.code;
        String str4 = this.description;
        String str5 = this.status;
        // Argument order must match the OrderLine constructor, since all five arguments are
        // Strings and a swap still compiles.
        OrderLine itemsModel = new OrderLine(str, str2, str3, str4, str5);
        rowHolder.list.add(itemsModel);
        // f() follows the add so the list is never seen changed without a refresh; the suppressed
        // lint warning suggests a full data-set refresh.
        rowHolder.adapter.notifyDataSetChanged();
    }
}
