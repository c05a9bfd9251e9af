/*
 * Clears all five address fields to empty text when clicked; it neither closes the dialog nor
 * saves anything. The widgets are fixed at construction, so it clears exactly those. After a
 * reset, the address dialog's save checks stop at the address field first.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ResetAddressClickListener implements View.OnClickListener {

    public final AppCompatEditText addressText;
    public final AppCompatEditText countryText;
    public final AppCompatEditText stateText;
    public final AppCompatEditText cityText;
    public final AppCompatEditText postalText;

    public ResetAddressClickListener(AppCompatEditText address, AppCompatEditText country, AppCompatEditText state,
                              AppCompatEditText city, AppCompatEditText postal) {
        super();
        addressText = address;
        countryText = country;
        stateText = state;
        cityText = city;
        postalText = postal;
    }

    @Override
    public final void onClick(View view) {
        addressText.setText("");
        countryText.setText("");
        stateText.setText("");
        cityText.setText("");
        postalText.setText("");
    }
}
