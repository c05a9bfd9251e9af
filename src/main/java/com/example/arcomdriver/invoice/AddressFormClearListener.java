/*
 * Resets the address form when its reset icon is tapped: the five text fields are emptied and the
 * default-address checkbox is unchecked.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Holds the same views AddAddressDialog found in its layout, so clearing acts on the dialog
 * currently shown.
 */
public final class AddressFormClearListener implements View.OnClickListener {
    public final AppCompatEditText addressEdit;
    public final AppCompatEditText countryEdit;
    public final AppCompatEditText stateEdit;
    public final AppCompatEditText cityEdit;
    public final AppCompatEditText postalEdit;
    public final CheckBox selectCheckBox;

    public AddressFormClearListener(AppCompatEditText addressEdit, AppCompatEditText countryEdit, AppCompatEditText stateEdit, AppCompatEditText cityEdit, AppCompatEditText postalEdit, CheckBox checkSelect) {
        this.addressEdit = addressEdit;
        this.countryEdit = countryEdit;
        this.stateEdit = stateEdit;
        this.cityEdit = cityEdit;
        this.postalEdit = postalEdit;
        this.selectCheckBox = checkSelect;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is validated or saved here; the user has to fill every field again before Save
        // passes AddAddressDialog's empty checks.
        addressEdit.setText("");
        countryEdit.setText("");
        stateEdit.setText("");
        cityEdit.setText("");
        postalEdit.setText("");
        selectCheckBox.setChecked(false);
    }
}
