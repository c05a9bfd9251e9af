/*
 * Adapts AddressEntriesCallback to the create-invoice address chooser. It passes the chooser's
 * activity to the base class, and it answers the base's two task hooks with runnables that either
 * close the dialog or add one address entry. Each runnable holds this callback so it can reach the
 * chooser through owner.
 */
package com.example.arcomdriver.invoice;

import com.example.arcomdriver.order.AddressEntriesCallback;

/**
 * The customer's addresses for the create-invoice address chooser: each becomes an entry
 * (AddInvoiceItemRunnable); a failed answer closes the chooser.
 */
public final class CreateInvoiceProgressCallback extends AddressEntriesCallback {
    public final Activity_CreateInvoice.AddressChooser owner;

    public CreateInvoiceProgressCallback(Activity_CreateInvoice.AddressChooser owner) {
        super(owner.activity);
        this.owner = owner;
    }

    @Override
    protected Runnable dismissTask() {
        return new DismissDialogRunnable(this);
    }

    @Override
    protected Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary) {
        return new AddInvoiceItemRunnable(this, type, id, line2, country, state, city, zip, primary);
    }
}
