/*
 * Adds one delivery stop to the owner activity's stop list, re-sorts the list and refreshes the
 * list adapter, all inside run(). The constructor only stores the values, and nothing changes
 * until run() is called.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopPlanningRouteStopsCallback;
import app.model.ItemModel;

import java.util.Collections;

public final class AddSortedStopTask implements Runnable {
    public final AddStopPlanningRouteStopsCallback owner;
    public final String orderId;
    public final String customerCode;
    public final String customerName;
    public final String address;
    public final String phone;
    public final String date;
    public final String status;
    public final String note;
    public final boolean urgent;
    public final String extra;

    public AddSortedStopTask(AddStopPlanningRouteStopsCallback owner,
                      String orderId,
                      String customerCode,
                      String customerName,
                      String address,
                      String phone,
                      String salesAgent,
                      String date,
                      String status,
                      String note,
                      boolean urgent,
                      String extra) {
        this.owner = owner;
        this.orderId = orderId;
        this.customerCode = customerCode;
        this.customerName = customerName;
        this.address = address;
        this.phone = phone;
        this.date = date;
        this.status = status;
        this.note = note;
        this.urgent = urgent;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The new stop takes a fixed "0" as its first argument, ahead of the stored fields, and is
        // added before the sort so it ends up in its sorted place.
        owner.activity.stopItems.add(new ItemModel("0", orderId, customerCode, customerName, address, phone, date, status, note, urgent, extra));
        // Ordering comes from StopDateComparator, which compares the note field, so a null note in
        // any item makes the sort throw.
        Collections.sort(owner.activity.stopItems, new StopDateComparator());
        // The adapter is told only after the sort, so the list view redraws in the new order.
        owner.activity.stopListAdapter.notifyDataSetChanged();
    }
}
