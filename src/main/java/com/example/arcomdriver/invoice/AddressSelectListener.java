package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.Toast;

import util.MessageUtils;
import androidx.appcompat.app.AlertDialog;

/**
 * Copies the chosen address from the dialog's list into the invoice's billing or shipping fields,
 * then shows a toast and closes the dialog.
 */
public final class AddressSelectListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity_CreateInvoice invoice;
    public final String addressType;

    public AddressSelectListener(AlertDialog dialog, Activity_CreateInvoice invoice, String addressType) {
        this.invoice = invoice;
        this.addressType = addressType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The loop does not stop at the first match. Every entry marked selected is applied in
        // turn, so with several the last one wins, and the toast and dismiss run once per match.
        for (int k = 0; k < invoice.addressList.size(); k++) {
            // Selection is stored as the string "true". A null selected value would make equals
            // throw NullPointerException.
            if (invoice.addressList.get(k).selected.equals("true")) {
                String addressId = invoice.addressList.get(k).addressId;
                String successMsg;
                // Only addressType "2" writes the billing fields. Any other value writes the
                // shipping fields, and a null addressType throws here.
                if (addressType.equals("2")) {
                    invoice.billingAddressId = addressId;
                    // Builds "name, street, " then a newline, then "city, postcode, ", and passes
                    // the phone number along with it.
                    MessageUtils.appendAndSetText(new StringBuilder().append(invoice.addressList.get(k).contactName).append(", ").append(invoice.addressList.get(k).street).append(", \n")
                            .append(invoice.addressList.get(k).city).append(", ").append(invoice.addressList.get(k).postalCode).append(", "), invoice.addressList.get(k).phone, invoice.billingAddressView);
                    // Copy the individual fields as well as the display text, so the invoice keeps
                    // each part of the address separately.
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
}
