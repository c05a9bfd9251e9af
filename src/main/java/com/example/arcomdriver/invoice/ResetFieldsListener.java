/*
 * Click listener that empties the five address fields it is given: address, country, state, city
 * and postal code.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ResetFieldsListener implements View.OnClickListener {
    public final AppCompatEditText et_address;
    public final AppCompatEditText ed_country;
    public final AppCompatEditText ed_state;
    public final AppCompatEditText ed_city;
    public final AppCompatEditText ed_postalzipcode;

    public ResetFieldsListener(AppCompatEditText addressField, AppCompatEditText countryField,
            AppCompatEditText stateField, AppCompatEditText cityField, AppCompatEditText postalCodeField) {
        this.et_address = addressField;
        this.ed_country = countryField;
        this.ed_state = stateField;
        this.ed_city = cityField;
        this.ed_postalzipcode = postalCodeField;
    }

    @Override
    public final void onClick(View v) {
        // Fields are blanked rather than restored to the prefilled address, so in
        // AddressEditDialog a later save is refused until each field is filled again.
        et_address.setText("");
        ed_country.setText("");
        ed_state.setText("");
        ed_city.setText("");
        ed_postalzipcode.setText("");
    }
}
