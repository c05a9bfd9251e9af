/*
 * When run, it adds one address row to the update-order activity's list and refreshes the list.
 * Its seven strings go to AddressEntry in constructor order, followed by a selected flag. A row is
 * added only when key equals the task's addressType and that type is "2" or "1". The flag is
 * "true" when orderId matches the activity's billingAddressId for "2" or its shippingAddressId for
 * "1"; otherwise it is "false". For example, type "2", key "2" and an orderId different from
 * billingAddressId add an entry ending in "false".
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.AddressEntry;

public final class UpdateOrderItemRunnable implements Runnable {

    public final UpdateOrderDialogHolder owner;
    public final String key;
    public final String orderId;
    public final String productName;
    public final String quantity;
    public final String price;
    public final String unitCode;
    public final String discount;
    public final String note;

    public UpdateOrderItemRunnable(UpdateOrderDialogHolder owner, String key, String orderId, String productName,
                            String quantity, String price, String unitCode, String discount, String note) {
        super();
        this.owner = owner;
        this.key = key;
        this.orderId = orderId;
        this.productName = productName;
        this.quantity = quantity;
        this.price = price;
        this.unitCode = unitCode;
        this.discount = discount;
        this.note = note;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // The task supplies the address type being listed, the activity owning the list and the
        // adapter displaying it.
        Activity_UpdateOrder.LoadAddressesTask parent = owner.parent;
        // Rows whose key is another address type are skipped; key must be non-null, or equals
        // throws.
        if (key.equals(parent.addressType)) {
            if (parent.addressType.equals("2")) {
                if (orderId.equals(parent.activity.billingAddressId)) {
                    parent.activity.addresses.add(new AddressEntry(orderId, productName, quantity, price, unitCode, discount, key, note, "true"));
                } else {
                    parent.activity.addresses.add(new AddressEntry(orderId, productName, quantity, price, unitCode, discount, key, note, "false"));
                }
                // Each added row redraws the whole list instead of inserting one item.
                parent.adapter.notifyDataSetChanged();
            }
            if (parent.addressType.equals("1")) {
                if (orderId.equals(parent.activity.shippingAddressId)) {
                    parent.activity.addresses.add(new AddressEntry(orderId, productName, quantity, price, unitCode, discount, key, note, "true"));
                } else {
                    parent.activity.addresses.add(new AddressEntry(orderId, productName, quantity, price, unitCode, discount, key, note, "false"));
                }
                parent.adapter.notifyDataSetChanged();
            }
        }
    }
}
