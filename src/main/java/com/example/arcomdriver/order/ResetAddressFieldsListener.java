/*
 * Click listener that blanks one text view and five edit texts of an address form; the views are
 * fixed at construction and the same ones are cleared on every click.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

// Clears the fields of the address dialog.
public final class ResetAddressFieldsListener implements View.OnClickListener {
    public final AppCompatTextView tvAddress;
    /**
     * All six views must be non-null, since onClick calls setText on each without checking.
     */
    public final AppCompatEditText etAddress, etCountry, etState, etCity, etZipCode;

    // Initializing variables in the constructor.
    public ResetAddressFieldsListener(AppCompatTextView tvAddress, AppCompatEditText etAddress, AppCompatEditText etCountry, AppCompatEditText etState, AppCompatEditText etCity, AppCompatEditText etZipCode) {
        this.tvAddress = tvAddress;
        this.etAddress = etAddress;
        this.etCountry = etCountry;
        this.etState = etState;
        this.etCity = etCity;
        this.etZipCode = etZipCode;
    }

    // Setting all texts to empty.
    @Override
    public void onClick(View view) {
        // The label is cleared too, so no old address stays shown after the inputs are emptied.
        this.tvAddress.setText("");
        this.etAddress.setText("");
        this.etCountry.setText("");
        this.etState.setText("");
        this.etCity.setText("");
        this.etZipCode.setText("");
    }
}
