/*
 * Adapts AddressEntriesCallback to the update-order screen by building the two Runnables it asks
 * for, each holding this holder so it can reach the parent LoadAddressesTask.
 */
package com.example.arcomdriver.order;

/**
 * Answer of the customer's address list for the update-order address dialog: each address is
 * added on the UI thread by UpdateOrderItemRunnable; a failed request closes the dialog.
 */
public final class UpdateOrderDialogHolder extends AddressEntriesCallback {
    public final Activity_UpdateOrder.LoadAddressesTask parent;

    public UpdateOrderDialogHolder(Activity_UpdateOrder.LoadAddressesTask parent) {
        // The base callback receives the activity taken from the parent task.
        super(parent.activity);
        this.parent = parent;
    }

    @Override
    protected Runnable dismissTask() {
        return new DismissUpdateOrderDialogRunnable(this);
    }

    @Override
    protected Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary) {
        // One address's fields are passed on unchanged, including primary as a string.
        return new UpdateOrderItemRunnable(this, type, id, line2, country, state, city, zip, primary);
    }
}
