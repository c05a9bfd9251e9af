/*
 * Clears the five address fields and unticks the default checkbox when clicked; the add-address
 * dialog attaches it to its Reset control. Fields are set to empty strings, not restored to
 * earlier values.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;

// Click listener for the reset button to clear all form fields
public final class ResetAddressFormListener implements View.OnClickListener {
    public final AppCompatEditText addressField, countryField, stateField, cityField, postalCodeField;
    public final CheckBox checkSelected;

    public ResetAddressFormListener(AppCompatEditText addressField, AppCompatEditText countryField, AppCompatEditText stateField, AppCompatEditText cityField, AppCompatEditText postalCodeField, CheckBox checkSelected) {
        this.addressField = addressField;
        this.countryField = countryField;
        this.stateField = stateField;
        this.cityField = cityField;
        this.postalCodeField = postalCodeField;
        this.checkSelected = checkSelected;
    }

    @Override
    public void onClick(View v) {
        addressField.setText("");
        countryField.setText("");
        stateField.setText("");
        cityField.setText("");
        postalCodeField.setText("");
        // The checkbox is part of the reset, so the form returns to its initial unticked state as
        // well.
        checkSelected.setChecked(false);
    }
}
