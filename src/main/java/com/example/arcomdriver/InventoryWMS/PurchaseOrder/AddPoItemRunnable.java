/*
 * Adds one purchase order to the list screen on the thread that runs it: it closes the loading
 * dialog if shown, wraps its stored fields in a PoItem, appends it to displayedOrders and
 * refreshes orderAdapter.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.model.PoItem;

public final class AddPoItemRunnable implements Runnable {
    public final ListLoadCallback listHolder;
    public final String id;
    public final String code;
    public final String date;
    public final String status;
    public final String supplier;
    public final String warehouse;
    public final String reference;
    public final String remark;
    public final String owner;
    public final String createdBy;
    public final String updatedBy;

    public AddPoItemRunnable(ListLoadCallback listLoadCallback, String id, String code, String date, String status, String supplier, String warehouse, String reference, String remark, String owner, String invoiceOrderNumber, String createdBy, String updatedBy) {
        listHolder = listLoadCallback;
        this.id = id;
        this.code = code;
        this.date = date;
        this.status = status;
        this.supplier = supplier;
        this.warehouse = warehouse;
        this.reference = reference;
        this.remark = remark;
        this.owner = owner;
        // invoiceOrderNumber is accepted but never stored.
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
    }

    @Override
    public void run() {
        if (listHolder.activity.loadingDialog != null && listHolder.activity.loadingDialog.isShowing()) {
            listHolder.activity.loadingDialog.dismiss();
        }
        // Arguments follow the constructor's order minus invoiceOrderNumber. Nothing checks for
        // repeats, so the same code can be appended twice; RefreshPoListRunnable reduces
        // displayedOrders to one item per code.
        listHolder.activity.displayedOrders.add(new PoItem(id, code, date, status, supplier, warehouse, reference, remark, owner, createdBy, updatedBy));
        // notifyDataSetChanged rebinds the whole list, once for each added order.
        listHolder.activity.orderAdapter.notifyDataSetChanged();
    }
}
