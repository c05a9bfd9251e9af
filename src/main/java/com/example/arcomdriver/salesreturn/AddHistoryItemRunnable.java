/*
 * Runnable that adds one sales-return history row to the salesList of the activity reached through
 * the HistoryHolder, or drops it, according to the holder's current filter. All nine row fields
 * are captured at construction and copied into a new SalesHistoryItem only when run() keeps the
 * row.
 */
package com.example.arcomdriver.salesreturn;

import app.model.SalesHistoryItem;

/** Adds a SalesHistoryItem to the list if the filter is All or matches the reference type id. */
public final class AddHistoryItemRunnable implements Runnable {
    /**
     * Holder whose filter string and activity list are read when run() executes, not when this
     * runnable is built.
     */
    public final ActivitySalesHistory.HistoryHolder owner;
    public final String id;
    public final String number;
    public final String customerName;
    public final String date;
    public final String amount;
    public final String referenceType;
    public final String referenceTypeId;
    public final String warehouse;
    public final String status;

    public AddHistoryItemRunnable(ActivitySalesHistory.HistoryHolder owner, String id, String number, String customerName, String date, String amount, String referenceType, String referenceTypeId, String warehouse, String status) {
        this.owner = owner;
        this.id = id;
        this.number = number;
        this.customerName = customerName;
        this.date = date;
        this.amount = amount;
        this.referenceType = referenceType;
        this.referenceTypeId = referenceTypeId;
        this.warehouse = warehouse;
        this.status = status;
    }

    @Override
    public final void run() {
        ActivitySalesHistory.HistoryHolder historyHolder = this.owner;
        // Filter "All" keeps every row; any other filter value is compared with this row's
        // referenceTypeId. For example, a filter equal to the row's referenceTypeId adds the row,
        // and any other value adds nothing.
        if (historyHolder.filter.equals("All")) {
            historyHolder.activity.salesList.add(new SalesHistoryItem(this.id, this.number, this.customerName, this.date, this.amount, this.referenceType, this.referenceTypeId, this.warehouse, this.status));
        } else if (historyHolder.filter.equals(this.referenceTypeId)) {
            historyHolder.activity.salesList.add(new SalesHistoryItem(this.id, this.number, this.customerName, this.date, this.amount, this.referenceType, this.referenceTypeId, this.warehouse, this.status));
        }
    }
}
