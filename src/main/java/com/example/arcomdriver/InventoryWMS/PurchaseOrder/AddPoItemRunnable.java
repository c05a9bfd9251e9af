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

    public AddPoItemRunnable(ListLoadCallback listLoadCallback, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12) {
        listHolder = listLoadCallback;
        id = str;
        code = str2;
        date = str3;
        status = str4;
        supplier = str5;
        warehouse = str6;
        reference = str7;
        remark = str8;
        owner = str9;
        // str10 is accepted but never stored. createdBy and updatedBy come from str11 and str12.
        createdBy = str11;
        updatedBy = str12;
    }

    @Override
    public void run() {
        if (listHolder.activity.loadingDialog != null && listHolder.activity.loadingDialog.isShowing()) {
            listHolder.activity.loadingDialog.dismiss();
        }
        // Each call appends one row and refreshes the adapter. Duplicates are removed later by
        // RefreshPoListRunnable.
        listHolder.activity.displayedOrders.add(new PoItem(id, code, date, status, supplier, warehouse, reference, remark, owner, createdBy, updatedBy));
        listHolder.activity.orderAdapter.notifyDataSetChanged();
    }
}
