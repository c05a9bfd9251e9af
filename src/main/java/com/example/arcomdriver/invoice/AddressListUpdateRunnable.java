package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;

import app.model.AddressEntry;

// Adds a received address to the list when it matches the selected address type
public final class AddressListUpdateRunnable implements Runnable {

    public final Activity_GenerateInvoice.AddressDialog.AddressCallback owner;
    public final String addressType;
    public final String addressId;
    public final String line2;
    public final String country;
    public final String state;
    public final String city;
    public final String postalCode;
    public final String note;

    /**
     * Constructor to initialize AddressListUpdateRunnable.
     *
     * param owner       Reference to the owning address callback
     * param addressType Type of address (1: shipping, 2: billing)
     * param addressId   ID of the address
     * param line2       Address line 2
     * param country     Country name
     * param state       State name
     * param city        City name
     * param postalCode  Postal code
     * param note        Address note or additional info
     */
    public AddressListUpdateRunnable(Activity_GenerateInvoice.AddressDialog.AddressCallback owner,
                                     String addressType,
                                     String addressId,
                                     String line2,
                                     String country,
                                     String state,
                                     String city,
                                     String postalCode,
                                     String note) {
        this.owner = owner;
        this.addressType = addressType;
        this.addressId = addressId;
        this.line2 = line2;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
        this.note = note;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        // Only add the address if it matches the selected type
        if (addressType.equals(owner.outer.selectedType)) {

            // Check if this is a billing address section
            if (owner.outer.selectedType.equals("2")) {
                // The default flag is a string, "true" only when this id equals the stored default
                // billing id.
                if (addressId.equals(owner.outer.activity.billingAddressId)) {
                    // Mark as default if it matches default billing ID
                    owner.outer.activity.addressList.add(new AddressEntry(addressId, line2, country, state, city, postalCode, addressType, note, "true"));
                } else {
                    // Otherwise, add as a non-default address
                    owner.outer.activity.addressList.add(new AddressEntry(addressId, line2, country, state, city, postalCode, addressType, note, "false"));
                }
                // Refreshes the whole list after each single add.
                owner.outer.adapter.notifyDataSetChanged();  // Refresh adapter after adding
            }

            // Check if this is a shipping address section
            if (owner.outer.selectedType.equals("1")) {
                // Same rule as billing, compared against the stored default shipping id.
                if (addressId.equals(owner.outer.activity.shippingAddressId)) {
                    // Mark as default if it matches default shipping ID
                    owner.outer.activity.addressList.add(new AddressEntry(addressId, line2, country, state, city, postalCode, addressType, note, "true"));
                } else {
                    // Otherwise, add as a non-default address
                    owner.outer.activity.addressList.add(new AddressEntry(addressId, line2, country, state, city, postalCode, addressType, note, "false"));
                }
                owner.outer.adapter.notifyDataSetChanged();  // Refresh adapter after adding
            }
        }
    }
}
