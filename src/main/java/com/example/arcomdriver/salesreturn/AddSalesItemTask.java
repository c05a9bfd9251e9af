/*
 * Adds one AddressEntry to parent.parent.outer.addresses and refreshes parent.parent.adapter, but
 * only when flag equals the current selection in parent.parent.selected. The entry's last argument
 * is "true" when itemId equals the default id for that selection (defaultShippingId for "2",
 * defaultBillingId for "1") and "false" otherwise.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

import app.model.AddressEntry;

public final class AddSalesItemTask implements Runnable {
    public final CreateSalesReturnCallback parent;
    /**
     * These values go into AddressEntry in constructor order, with flag reused as the seventh
     * argument.
     */
    public final String flag, itemId, itemName, unit, amount, tax, note, memo;

    public AddSalesItemTask(CreateSalesReturnCallback parentCallback, String flag, String itemId, String itemName, String unit, String amount, String tax, String note, String memo) {
        this.parent = parentCallback;
        this.flag = flag;
        this.itemId = itemId;
        this.itemName = itemName;
        this.unit = unit;
        this.amount = amount;
        this.tax = tax;
        this.note = note;
        this.memo = memo;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // Check if the flag matches the selected address type
        if (flag.equals(parent.parent.selected)) {
            // A selection other than "1" or "2" adds nothing and skips the adapter refresh, even
            // when flag matches it.
            if (parent.parent.selected.equals("2")) {
                if (itemId.equals(parent.parent.outer.defaultShippingId)) {
                    parent.parent.outer.addresses.add(new AddressEntry(itemId, itemName, unit, amount, tax, note, flag, memo, "true"));
                } else {
                    parent.parent.outer.addresses.add(new AddressEntry(itemId, itemName, unit, amount, tax, note, flag, memo, "false"));
                }
                parent.parent.adapter.notifyDataSetChanged();
            }

            if (parent.parent.selected.equals("1")) {
                if (itemId.equals(parent.parent.outer.defaultBillingId)) {
                    parent.parent.outer.addresses.add(new AddressEntry(itemId, itemName, unit, amount, tax, note, flag, memo, "true"));
                } else {
                    parent.parent.outer.addresses.add(new AddressEntry(itemId, itemName, unit, amount, tax, note, flag, memo, "false"));
                }
                parent.parent.adapter.notifyDataSetChanged();
            }
        }
    }
}
