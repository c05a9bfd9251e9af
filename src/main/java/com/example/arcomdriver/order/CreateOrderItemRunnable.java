/*
 * When run, it adds one address row to the create-order activity's list and refreshes the list.
 * Its seven strings go to AddressEntry in constructor order, followed by a selected flag. A row is
 * added only if key equals the task's addressType and that type is "2" or "1". For "2" the flag is
 * "true" when orderId equals the activity's billingAddressId; for "1" it is "true" when orderId
 * equals shippingAddressId; otherwise it is "false". For example, type "1", key "1" and an orderId
 * equal to shippingAddressId add an entry ending in "true".
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.AddressEntry;

public final class CreateOrderItemRunnable implements Runnable {

    public final CreateOrderDialogHolder owner;
    public final String key;
    public final String orderId;
    public final String productName;
    public final String quantity;
    public final String price;
    public final String unitCode;
    public final String discount;
    public final String note;

    public CreateOrderItemRunnable(CreateOrderDialogHolder owner, String key, String orderId, String productName,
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
        // The task holds the address type being listed, the activity that owns the list and the
        // adapter that displays it.
        Activity_CreateOrder.LoadAddressesTask parent = owner.parent;
        // A key that differs from the task's type adds nothing, so rows of the other address type
        // are skipped; key must be non-null.
        if (key.equals(parent.addressType)) {
            if (parent.addressType.equals("2")) {
                if (orderId.equals(parent.activity.billingAddressId)) {
                    parent.activity.addresses.add(new AddressEntry(orderId, productName, quantity, price, unitCode, discount, key, note, "true"));
                } else {
                    parent.activity.addresses.add(new AddressEntry(orderId, productName, quantity, price, unitCode, discount, key, note, "false"));
                }
                // Every added row triggers a full list redraw rather than a single-item insert.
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
