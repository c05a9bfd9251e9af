/*
 * Appends one order line, built from the five strings captured at construction, to a row holder's
 * list and then refreshes that holder's adapter. The list and the adapter are changed together
 * inside run, so the posted runnable keeps them in step.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.OrderLine;

public final class AddItemRunnable implements Runnable {
    public final RowHolder holder;
    public final String number;
    public final String name;
    public final String code;
    public final String description;
    public final String status;

    public AddItemRunnable(RowHolder rowHolder, String number, String name, String code, String description, String status) {
        this.holder = rowHolder;
        this.number = number;
        this.name = name;
        this.code = code;
        this.description = description;
        this.status = status;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void run() {
        RowHolder rowHolder = this.holder;
        String number = this.number;
        String name = this.name;
        String code = this.code;
        String description = this.description;
        String status = this.status;
        // The order line receives the values in the same order the constructor took them: number,
        // name, code, description, status.
        OrderLine itemsModel = new OrderLine(number, name, code, description, status);
        rowHolder.list.add(itemsModel);
        // Each add triggers a full data-set refresh, so the adapter redraws every row, not only
        // the new one.
        rowHolder.adapter.notifyDataSetChanged();
    }
}
