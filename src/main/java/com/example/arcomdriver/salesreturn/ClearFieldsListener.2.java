package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

// Clears all address input fields of the dialog.
public final class ClearFieldsListener implements View.OnClickListener {
    /**
     * The five fields of the address form; each one is cleared on click.
     */
    public final AppCompatEditText addressField;
    public final AppCompatEditText countryField;
    public final AppCompatEditText stateField;
    public final AppCompatEditText cityField;
    public final AppCompatEditText postalField;

    public ClearFieldsListener(final AppCompatEditText addressField, final AppCompatEditText countryField,
                               final AppCompatEditText stateField, final AppCompatEditText cityField,
                               final AppCompatEditText postalField) {
        this.addressField = addressField;
        this.countryField = countryField;
        this.stateField = stateField;
        this.cityField = cityField;
        this.postalField = postalField;
    }

    @Override
    public void onClick(final View v) {
        // Setting the text to "" leaves each field empty, so the save checks treat it as not
        // filled in.
        addressField.setText("");
        countryField.setText("");
        stateField.setText("");
        cityField.setText("");
        postalField.setText("");
    }
}
