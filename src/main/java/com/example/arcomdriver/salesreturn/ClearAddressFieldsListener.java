/*
 * Clears a five-field address form and its checkbox when a view is clicked, using only the widgets
 * the listener was built with.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;

/** Resets every field in the billing/shipping address dialog. */
public final class ClearAddressFieldsListener implements View.OnClickListener {
    /**
     * All six widgets come from the constructor and are final, so one listener instance always
     * clears the same set of views.
     */
    public final AppCompatEditText address;
    public final AppCompatEditText country;
    public final AppCompatEditText state;
    public final AppCompatEditText city;
    public final AppCompatEditText postalCode;
    public final CheckBox checkBox;

    public ClearAddressFieldsListener(AppCompatEditText address, AppCompatEditText country, AppCompatEditText state,
            AppCompatEditText city, AppCompatEditText postalCode, CheckBox checkBox) {
        this.address = address;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        this.address.setText("");
        this.country.setText("");
        this.state.setText("");
        this.city.setText("");
        this.postalCode.setText("");
        // Unticking the box is part of the reset, so a cleared form never keeps it checked.
        this.checkBox.setChecked(false);
    }
}
