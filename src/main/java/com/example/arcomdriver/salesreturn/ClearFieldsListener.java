/*
 * Resets the five address inputs of the add-address form to empty text when clicked, so the entry
 * can be started over. The dialog stays open and its checkbox is left as it was.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearFieldsListener implements View.OnClickListener {
    public final AppCompatEditText address;
    public final AppCompatEditText country;
    public final AppCompatEditText state;
    public final AppCompatEditText city;
    public final AppCompatEditText postalCode;

    public ClearFieldsListener(AppCompatEditText address, AppCompatEditText country, AppCompatEditText state, AppCompatEditText city, AppCompatEditText postalCode) {
        this.address = address;
        this.country = country;
        this.state = state;
        this.city = city;
        this.postalCode = postalCode;
    }

    @Override
    public void onClick(View v) {
        // Clearing does not run validation. A later save reports the address field first, because
        // that is the first field checked.
        address.setText("");
        country.setText("");
        state.setText("");
        city.setText("");
        postalCode.setText("");
    }
}
