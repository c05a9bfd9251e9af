/*
 * Adds one address row to the create-invoice address list on the main thread. The row is marked
 * "true" when its id matches the address currently chosen for its type, and "false" otherwise.
 * Rows whose key differs from the owner's address type, or whose type is neither "2" nor "1", are
 * dropped.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;

import app.model.AddressEntry;

public final class AddInvoiceItemRunnable implements Runnable {
    public final CreateInvoiceProgressCallback holder;
    public final String key;
    public final String invoiceId;
    public final String invoiceNumber;
    public final String amount;
    public final String status;
    public final String date;
    public final String customerName;
    public final String description;

    public AddInvoiceItemRunnable(CreateInvoiceProgressCallback callback, String key, String invoiceId, String invoiceNumber, String amount, String status, String date, String customerName, String des) {
        this.holder = callback;
        this.key = key;
        this.invoiceId = invoiceId;
        this.invoiceNumber = invoiceNumber;
        this.amount = amount;
        this.status = status;
        this.date = date;
        this.customerName = customerName;
        this.description = des;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // For example, with key and owner type both "2", a row whose invoiceId equals
        // billingAddressId is added as "true"; when the type is "1", the shipping branch does the
        // same against shippingAddressId.
        if (key.equals(holder.owner.addressType)) {
            if (holder.owner.addressType.equals("2")) {
                if (invoiceId.equals(holder.owner.activity.billingAddressId)) {
                    holder.owner.activity.addressEntries.add(new AddressEntry(invoiceId, invoiceNumber, amount, status, date, customerName, key, description, "true"));
                } else {
                    holder.owner.activity.addressEntries.add(new AddressEntry(invoiceId, invoiceNumber, amount, status, date, customerName, key, description, "false"));
                }
                // The adapter is told its whole data set changed after every single add, so n rows
                // cause n refreshes.
                holder.owner.adapter.notifyDataSetChanged();
            }
            if (holder.owner.addressType.equals("1")) {
                if (invoiceId.equals(holder.owner.activity.shippingAddressId)) {
                    holder.owner.activity.addressEntries.add(new AddressEntry(invoiceId, invoiceNumber, amount, status, date, customerName, key, description, "true"));
                } else {
                    holder.owner.activity.addressEntries.add(new AddressEntry(invoiceId, invoiceNumber, amount, status, date, customerName, key, description, "false"));
                }
                holder.owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
