/*
 * Click listener that empties the five address inputs of the address dialog, so the user can
 * retype them from blank.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ResetAddressFieldsListener implements View.OnClickListener {
    public final AppCompatEditText address;

    public final AppCompatEditText city;
    public final AppCompatEditText zipcode;
    public final AppCompatEditText country;
    public final AppCompatEditText state;

    /**
     * Arguments come in the order address, country, state, city, zipcode, which differs from the
     * field order above; ShowAddressDialog passes its edit fields in this order.
     */
    public ResetAddressFieldsListener(AppCompatEditText address, AppCompatEditText country, AppCompatEditText state, AppCompatEditText city, AppCompatEditText zipcode) {
        this.address = address;
        this.country = country;
        this.state = state;
        this.city = city;
        this.zipcode = zipcode;
    }

    @Override
    public final void onClick(View it) {
        this.address.setText("");
        this.country.setText("");
        this.state.setText("");
        this.city.setText("");
        this.zipcode.setText("");
    }
}
