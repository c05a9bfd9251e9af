/*
 * Runnable that builds a new ArrayAdapter over the activity's deliveryTypeNames, installs it on
 * the delivery-type spinner and chooses the starting selection from the user's role.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

/** Sets the delivery-type spinner adapter; selects the route delivery type when the user role contains "Route". */
public final class SpinnerAdapterSetter implements Runnable {
    public final Activity_UpdateSalesReturn.SpinnerSetup owner;

    public SpinnerAdapterSetter(Activity_UpdateSalesReturn.SpinnerSetup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Activity_UpdateSalesReturn.SpinnerSetup spinnerSetup = this.owner;
        ArrayAdapter<String> deliveryTypeAdapter = new ArrayAdapter<String>(spinnerSetup.activity.getApplicationContext(), R.layout.spinner_item, spinnerSetup.activity.deliveryTypeNames);
        // The adapter uses spinner_item for the closed spinner and the support dropdown layout for
        // the open list.
        deliveryTypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerSetup.activity.deliveryTypeSpinner.setAdapter(deliveryTypeAdapter);
        // For a role containing "Route", the selection is the position of this fixed id in
        // deliveryTypeIds, which must be in the same order as deliveryTypeNames; an absent id
        // gives -1. Every other role starts at position 0.
        if (spinnerSetup.activity.userRole.contains("Route")) {
            spinnerSetup.activity.deliveryTypeSpinner.setSelection(spinnerSetup.activity.deliveryTypeIds.indexOf("f6647012-70e9-459b-8884-52fc40a2c2ce"));
        } else {
            spinnerSetup.activity.deliveryTypeSpinner.setSelection(0);
        }
    }
}
