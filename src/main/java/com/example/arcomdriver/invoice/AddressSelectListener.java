/*
 * Applies the address the user marked in a picker dialog to one of two invoice screens, then shows
 * a toast and closes the dialog. Each constructor sets exactly one of the two screen references
 * and leaves the other null, and onClick uses that null to choose the path. Both paths scan the
 * screen's address list for entries whose selected string is "true". They copy the entry's id and
 * parts into the billing fields when addressType is "2" and into the shipping fields for any other
 * value, and write a joined summary into the matching text view.
 */
package com.example.arcomdriver.invoice;

import ad.ViewTextUtils;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.Toast;

import util.MessageUtils;
import androidx.appcompat.app.AlertDialog;

public final class AddressSelectListener implements View.OnClickListener {
    /**
     * Dismissed once for each applied entry; when no entry is marked it is never called, so the
     * dialog stays open.
     */
    public final AlertDialog dialog;
    public final Activity_CreateInvoice invoice;
    /**
     * Compared with "2" to pick billing; every other value, including an unexpected one, goes to
     * shipping, and a null value throws on the first marked entry.
     */
    public final String addressType;

    /** The generate-invoice screen, when the dialog belongs to that screen. */
    public final Activity_GenerateInvoice activity;

    /**
     * Create-invoice form: activity is null, so onClick takes its own loop and invoice must be
     * non-null.
     */
    public AddressSelectListener(AlertDialog dialog, Activity_CreateInvoice invoice, String addressType) {
        this.invoice = invoice;
        this.addressType = addressType;
        this.dialog = dialog;
        this.activity = null;
    }

    /**
     * Generate-invoice form: invoice is null, so only selectForGenerate may run on click.
     */
    public AddressSelectListener(AlertDialog alertDialogVar, Activity_GenerateInvoice activity,
            String addressType) {
        this.activity = activity;
        this.addressType = addressType;
        this.dialog = alertDialogVar;
        this.invoice = null;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            selectForGenerate();
            return;
        }
        // The loop does not stop at a match. With two entries marked "true", both are applied in
        // list order, two toasts show, dismiss is called twice, and the fields end with the later
        // entry's values. An empty list or no marked entry changes nothing.
        for (int k = 0; k < invoice.addressList.size(); k++) {
            // selected is a string, so only the exact text "true" counts; "True" or "1" is skipped
            // and a null value throws.
            if (invoice.addressList.get(k).selected.equals("true")) {
                String addressId = invoice.addressList.get(k).addressId;
                String successMsg;
                if (addressType.equals("2")) {
                    invoice.billingAddressId = addressId;
                    // With contactName "A", street "1 Main", city "Town" and postalCode "123", the
                    // builder holds "A, 1 Main, \nTown, 123, " before the phone is passed with it
                    // to MessageUtils.appendAndSetText for billingAddressView.
                    MessageUtils.appendAndSetText(new StringBuilder().append(invoice.addressList.get(k).contactName).append(", ").append(invoice.addressList.get(k).street).append(", \n")
                            .append(invoice.addressList.get(k).city).append(", ").append(invoice.addressList.get(k).postalCode).append(", "), invoice.addressList.get(k).phone, invoice.billingAddressView);
                    // The id and these five parts are all overwritten from the same entry, so
                    // after a match they always describe one address.
                    invoice.billingContactName = invoice.addressList.get(k).contactName;
                    invoice.billingStreet = invoice.addressList.get(k).street;
                    invoice.billingCity = invoice.addressList.get(k).city;
                    invoice.billingPostalCode = invoice.addressList.get(k).postalCode;
                    invoice.billingPhone = invoice.addressList.get(k).phone;
                    successMsg = "Billing Address Selected successfully.";
                } else {
                    invoice.shippingAddressId = addressId;
                    MessageUtils.appendAndSetText(new StringBuilder().append(invoice.addressList.get(k).contactName).append(", ").append(invoice.addressList.get(k).street).append(", \n")
                            .append(invoice.addressList.get(k).city).append(", ").append(invoice.addressList.get(k).postalCode).append(", "), invoice.addressList.get(k).phone, invoice.shippingAddressView);
                    invoice.shippingContactName = invoice.addressList.get(k).contactName;
                    invoice.shippingStreet = invoice.addressList.get(k).street;
                    invoice.shippingCity = invoice.addressList.get(k).city;
                    invoice.shippingPostalCode = invoice.addressList.get(k).postalCode;
                    invoice.shippingPhone = invoice.addressList.get(k).phone;
                    successMsg = "Shipping Address Selected successfully.";
                }
                Toast.makeText(invoice, successMsg, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }

    /**
     * Copies the selected address into the generate-invoice screen's billing or shipping fields
     * and closes the dialog.
     */
    public final void selectForGenerate() {
        // Same scan as onClick, but over activity.addresses, using state, zipCode and country in
        // place of contactName, postalCode and phone; it also continues after a match.
        for (int n = 0; n < activity.addresses.size(); n++) {
            if (activity.addresses.get(n).selected.equals("true")) {
                String id = activity.addresses.get(n).addressId;
                StringBuilder builder;
                String message;
                if (addressType.equals("2")) {
                    activity.billingAddressId = id;
                    AppCompatTextView layoutbillAdd = activity.billingAddressText;
                    builder = new StringBuilder();
                    // With street "1 Main", city "Town", state "ST" and zipCode "123", the builder
                    // holds "1 Main, Town, \nST, 123, " before country is passed to
                    // ViewTextUtils.appendAndSetText.
                    builder.append(activity.addresses.get(n).street);
                    builder.append(", ");
                    builder.append(activity.addresses.get(n).city);
                    builder.append(", \n");
                    builder.append(activity.addresses.get(n).state);
                    builder.append(", ");
                    builder.append(activity.addresses.get(n).zipCode);
                    builder.append(", ");
                    ViewTextUtils.appendAndSetText(builder, activity.addresses.get(n).country, layoutbillAdd);
                    activity.billingStreet = activity.addresses.get(n).street;
                    activity.billingCity = activity.addresses.get(n).city;
                    activity.billingState = activity.addresses.get(n).state;
                    activity.billingZipCode = activity.addresses.get(n).zipCode;
                    activity.billingCountry = activity.addresses.get(n).country;
                    message = "Billing Address Selected successfully.";
                } else {
                    // Mirrors the billing branch, writing shippingAddressText and the shipping
                    // fields instead.
                    activity.shippingAddressId = id;
                    AppCompatTextView layoutShipAdd = activity.shippingAddressText;
                    builder = new StringBuilder();
                    builder.append(activity.addresses.get(n).street);
                    builder.append(", ");
                    builder.append(activity.addresses.get(n).city);
                    builder.append(", \n");
                    builder.append(activity.addresses.get(n).state);
                    builder.append(", ");
                    builder.append(activity.addresses.get(n).zipCode);
                    builder.append(", ");
                    ViewTextUtils.appendAndSetText(builder, activity.addresses.get(n).country, layoutShipAdd);
                    activity.shippingStreet = activity.addresses.get(n).street;
                    activity.shippingCity = activity.addresses.get(n).city;
                    activity.shippingState = activity.addresses.get(n).state;
                    activity.shippingZipCode = activity.addresses.get(n).zipCode;
                    activity.shippingCountry = activity.addresses.get(n).country;
                    message = "Shipping Address Selected successfully.";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
}
