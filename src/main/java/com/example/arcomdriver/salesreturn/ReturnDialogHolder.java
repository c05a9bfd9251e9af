/*
 * Update screen counterpart of the create screen's address callback. The AddressListCallback base
 * is built with owner.activity, and the two factories hand this object to DismissDialogRunnable
 * and AddReturnItemRunnable so those tasks can reach the owning picker.
 */
package com.example.arcomdriver.salesreturn;

/**
 * Callback of the customer's address list for the address picker: each address of the picked
 * type is added to the picker's list, then its loading dialog closes.
 */
public final class ReturnDialogHolder extends AddressListCallback {
    public final Activity_UpdateSalesReturn.AddressPicker owner;

    public ReturnDialogHolder(Activity_UpdateSalesReturn.AddressPicker owner) {
        super(owner.activity);
        this.owner = owner;
    }

    @Override
    protected Runnable dismissTask() {
        return new DismissDialogRunnable(this);
    }

    @Override
    protected Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary) {
        return new AddReturnItemRunnable(this, type, id, line2, country, state, city, zip, primary);
    }
}
