/*
 * Adds one entry to the owning activity's addressEntries list and refreshes the adapter, but only
 * when the entry's type code matches the holder's current action and that action is "2" or "1".
 * The entry's last argument is "true" when its id equals the activity's billingCode (for action
 * "2") or shippingCode (for action "1"), and "false" otherwise.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

import app.model.AddressEntry;

public final class AddReturnItemRunnable implements Runnable {

    public final String typeCode;
    public final String itemId;
    public final String itemCode;
    public final String itemName;
    public final String price;
    public final String quantity;
    public final String amount;
    public final String note;
    /**
     * Reached through owner.owner for the action, the adapter, and the activity whose list and
     * codes are read.
     */
    public final ReturnDialogHolder owner;

    public AddReturnItemRunnable(ReturnDialogHolder returnDialog, String code, String id, String itemcode, String itemname, String itemprice, String itemquantity, String itemamount, String itemnote) {
        this.owner = returnDialog;
        this.typeCode = code;
        this.itemId = id;
        this.itemCode = itemcode;
        this.itemName = itemname;
        this.price = itemprice;
        this.quantity = itemquantity;
        this.amount = itemamount;
        this.note = itemnote;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        // A type code that differs from action, or an action other than "1" or "2", adds nothing.
        // Both inner branches test the same action, so at most one of them runs per call.
        if (typeCode.equals(owner.owner.action)) {
            if (owner.owner.action.equals("2")) {

                if (itemId.equals(owner.owner.activity.billingCode)) {
                    // Example: with action "2", billingCode "B7" and itemId "B7", the entry is
                    // stored with "true", while itemId "B8" gives "false".
                    owner.owner.activity.addressEntries.add(new AddressEntry(itemId, itemCode, itemName, price, quantity, amount, typeCode, note, "true"));
                } else {
                    owner.owner.activity.addressEntries.add(new AddressEntry(itemId, itemCode, itemName, price, quantity, amount, typeCode, note, "false"));
                }
                // notifyDataSetChanged redraws the whole list after each single addition.
                owner.owner.adapter.notifyDataSetChanged();
            }
            if (owner.owner.action.equals("1")) {
                if (itemId.equals(owner.owner.activity.shippingCode)) {
                    owner.owner.activity.addressEntries.add(new AddressEntry(itemId, itemCode, itemName, price, quantity, amount, typeCode, note, "true"));
                } else {
                    owner.owner.activity.addressEntries.add(new AddressEntry(itemId, itemCode, itemName, price, quantity, amount, typeCode, note, "false"));
                }
                owner.owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
