/*
 * Appends one ContactRecord built from the stored strings to the details fragment's contacts list
 * and refreshes contactAdapter; because it touches an adapter, it is meant to run on the UI
 * thread.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;

import app.model.ContactRecord;

public final class AddressItemAdder implements Runnable
{
    public final CustomerDetailsCallback callback;
    public final String isPrimary;
    public final String address;
    public final String country;
    public final String state;
    public final String city;
    public final String pincode;

    /**
     * Arguments map in order to the primary flag, address, country, state, city and pincode
     * fields.
     */
    public AddressItemAdder(CustomerDetailsCallback customerDetailsCallback, String str, String str2, String str3, String str4, String str5, String str6)
    {
        this.callback = customerDetailsCallback;
        this.isPrimary = str;
        this.address = str2;
        this.country = str3;
        this.state = str4;
        this.city = str5;
        this.pincode = str6;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        CustomerDetailsCallback customerDetailsCallback = this.callback;
        // The fields are passed in the same order after an empty first argument; each run adds
        // another entry, so running it twice duplicates the row.
        customerDetailsCallback.detailsFragment.contacts.add(new ContactRecord("", this.isPrimary, this.address, this.country, this.state, this.city, this.pincode));
        customerDetailsCallback.detailsFragment.contactAdapter.notifyDataSetChanged();
    }
}
