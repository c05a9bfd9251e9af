package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;

import app.model.CustomerAddress;

/**
 * Runnable that appends one CustomerAddress row to the activity's address list and refreshes its adapter;
 * it touches the adapter, so it is meant to run on the UI thread.
 */
public final class CustomerItemAdder implements Runnable
{
    public final CustomerDetailsCallback callback;
    public final String address;
    public final String country;
    public final String isPrimary;
    public final String state;
    public final String city;
    public final String pincode;
    public final String addressType;

    /**
     * The second argument is never stored and is ignored; the fields start from the third
     * argument, and isPrimary comes from the third.
     */
    public CustomerItemAdder(CustomerDetailsCallback customerDetailsCallback, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8)
    {
        this.callback = customerDetailsCallback;
        this.isPrimary = str2;
        this.address = str3;
        this.country = str4;
        this.state = str5;
        this.city = str6;
        this.pincode = str7;
        this.addressType = str8;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run()
    {
        CustomerDetailsCallback customerDetailsCallback = this.callback;
        // Argument order must match the CustomerAddress constructor: primary flag, address, country,
        // state, city, pincode, type.
        customerDetailsCallback.detailsFragment.addresses.add(new CustomerAddress(this.isPrimary, this.address, this.country, this.state, this.city, this.pincode, this.addressType));
        customerDetailsCallback.detailsFragment.addressAdapter.notifyDataSetChanged();
    }
}
