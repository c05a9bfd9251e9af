/*
 * Subclass of AddressListCallback for the create screen's address picker. The base is built with
 * parent.outer, and the two factory methods supply the Runnables, DismissAddressPickerTask and
 * AddSalesItemTask, each given this callback so it can reach parent.
 */
package com.example.arcomdriver.salesreturn;

/**
 * Callback of the customer's address list for the address picker: each address of the picked
 * type is added to the picker's list, then its loading dialog closes.
 */
public final class CreateSalesReturnCallback extends AddressListCallback {
    public final Activity_CreateSalesReturn.AddressPicker parent;

    public CreateSalesReturnCallback(Activity_CreateSalesReturn.AddressPicker parent) {
        super(parent.outer);
        this.parent = parent;
    }

    @Override
    protected Runnable dismissTask() {
        return new DismissAddressPickerTask(this);
    }

    @Override
    protected Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary) {
        return new AddSalesItemTask(this, type, id, line2, country, state, city, zip, primary);
    }
}
