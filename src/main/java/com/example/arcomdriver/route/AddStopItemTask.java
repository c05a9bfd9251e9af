/*
 * Adds one item to the add-stop screen's stop list, reached through ExistingStopsCallback, then
 * re-sorts that list and refreshes its adapter. The constructor only stores values, and run does
 * all the work. Because run changes the address field, the stops list and the adapter, it has to
 * run on the thread that may change those views.
 */
package com.example.arcomdriver.route;

import app.model.ItemModel;

import java.util.Collections;

public final class AddStopItemTask implements Runnable {
    public final Activity_AddStopBK.ExistingStopsCallback parentHolder;
    public final String itemCode;
    public final String itemExtra;
    public final String itemName;
    public final String itemNote;
    public final String itemOrderId;
    public final String itemPrice;
    public final boolean itemTaxable;
    public final String itemType;
    public final String itemUnit;
    public final String itemWarehouse;

    public AddStopItemTask(Activity_AddStopBK.ExistingStopsCallback observer, String name, String code, String type, String unit, String price, String warehouse, String warehouseName, String orderId, String note, boolean taxable, String extra) {
        this.parentHolder = observer;
        this.itemName = name;
        this.itemCode = code;
        this.itemType = type;
        this.itemUnit = unit;
        this.itemPrice = price;
        this.itemWarehouse = warehouseName;
        this.itemOrderId = orderId;
        this.itemNote = note;
        this.itemTaxable = taxable;
        this.itemExtra = extra;
    }

    @Override
    public void run() {
        Activity_AddStopBK.ExistingStopsCallback callback = parentHolder;
        callback.activity.addressField.setThreshold(1);
        callback.activity.stops.add(new ItemModel("0", itemName, itemCode, itemType, itemUnit, itemPrice, itemWarehouse, itemOrderId, itemNote, itemTaxable, itemExtra));
        // The list is sorted after every add and kept in note-string order (see
        // ItemDateComparator), so the new item can land anywhere in the list, not only at the end.
        Collections.sort(callback.activity.stops, new ItemDateComparator());
        // The whole data set is reported as changed because the sort may have moved any row.
        callback.activity.stopsAdapter.notifyDataSetChanged();
    }
}
