/*
 * Binds the shared address-answer handling to the create-order screen. The activity of the
 * LoadAddressesTask receives the posted tasks, and the two factory methods wrap this holder in
 * that screen's dismiss and add runnables.
 */
package com.example.arcomdriver.order;

/**
 * Answer of the customer's address list for the create-order address dialog: each address is
 * added on the UI thread by CreateOrderItemRunnable; a failed request closes the dialog.
 */
public final class CreateOrderDialogHolder extends AddressEntriesCallback {
    public final Activity_CreateOrder.LoadAddressesTask parent;

    public CreateOrderDialogHolder(Activity_CreateOrder.LoadAddressesTask parent) {
        super(parent.activity);
        this.parent = parent;
    }

    @Override
    protected Runnable dismissTask() {
        // Builds a new runnable on every call, so each failure posts its own dismiss.
        return new DismissCreateOrderDialogRunnable(this);
    }

    @Override
    protected Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary) {
        return new CreateOrderItemRunnable(this, type, id, line2, country, state, city, zip, primary);
    }
}
