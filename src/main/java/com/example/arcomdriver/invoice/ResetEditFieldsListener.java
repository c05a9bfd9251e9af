/*
 * Empties the five address fields of the edit dialog when clicked, leaving them blank rather than
 * restoring the prefilled address. Unlike the add form's reset, it touches no checkbox, since the
 * edit dialog hides it.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

// Reset fields for edit address dialog
public final class ResetEditFieldsListener implements View.OnClickListener {
    public final AppCompatEditText addressField, countryField, stateField, cityField, postalCodeField;

    public ResetEditFieldsListener(AppCompatEditText addressField, AppCompatEditText countryField, AppCompatEditText stateField, AppCompatEditText cityField, AppCompatEditText postalCodeField) {
        this.addressField = addressField;
        this.countryField = countryField;
        this.stateField = stateField;
        this.cityField = cityField;
        this.postalCodeField = postalCodeField;
    }

    @Override
    public void onClick(View v) {
        addressField.setText("");
        countryField.setText("");
        stateField.setText("");
        cityField.setText("");
        // After this, Save reports "Enter the Address!" until the fields are filled again.
        postalCodeField.setText("");
    }
}
