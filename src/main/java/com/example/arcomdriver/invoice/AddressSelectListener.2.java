package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import ad.a_2;

/**
 * Copies the selected address into the billing or shipping fields and closes the dialog.
 */
public final class AddressSelectListener implements View.OnClickListener {

    public final Activity_GenerateInvoice activity;
    public final String addressType;
    public final AlertDialog dialog;

    public AddressSelectListener(AlertDialog alertDialogVar, Activity_GenerateInvoice activity,
            String addressType) {
        this.activity = activity;
        this.addressType = addressType;
        this.dialog = alertDialogVar;
    }

    @Override
    public final void onClick(View view) {
        // Every entry marked selected is applied, so with several marked the last one wins and the
        // toast and dismissal repeat.
        for (int n = 0; n < activity.addresses.size(); n++) {
            // The selection is compared as text; only the exact value "true" counts.
            if (activity.addresses.get(n).selected.equals("true")) {
                String id = activity.addresses.get(n).addressId;
                StringBuilder builder;
                String message;
                // Type "2" means billing; any other value is treated as shipping.
                if (addressType.equals("2")) {
                    activity.billingAddressId = id;
                    AppCompatTextView layoutbillAdd = activity.billingAddressText;
                    builder = new StringBuilder();
                    builder.append(activity.addresses.get(n).street);
                    builder.append(", ");
                    builder.append(activity.addresses.get(n).city);
                    // The line break puts the state, zip code and country on a second line.
                    builder.append(", \n");
                    builder.append(activity.addresses.get(n).state);
                    builder.append(", ");
                    builder.append(activity.addresses.get(n).zipCode);
                    builder.append(", ");
                    a_2.r(builder, activity.addresses.get(n).country, layoutbillAdd);
                    // The parts are stored separately so later steps do not need to parse the
                    // displayed text.
                    activity.billingStreet = activity.addresses.get(n).street;
                    activity.billingCity = activity.addresses.get(n).city;
                    activity.billingState = activity.addresses.get(n).state;
                    activity.billingZipCode = activity.addresses.get(n).zipCode;
                    activity.billingCountry = activity.addresses.get(n).country;
                    message = "Billing Address Selected successfully.";
                } else {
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
                    a_2.r(builder, activity.addresses.get(n).country, layoutShipAdd);
                    activity.shippingStreet = activity.addresses.get(n).street;
                    activity.shippingCity = activity.addresses.get(n).city;
                    activity.shippingState = activity.addresses.get(n).state;
                    activity.shippingZipCode = activity.addresses.get(n).zipCode;
                    activity.shippingCountry = activity.addresses.get(n).country;
                    message = "Shipping Address Selected successfully.";
                }
                // If nothing is selected, no toast appears and the dialog stays open.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
}
