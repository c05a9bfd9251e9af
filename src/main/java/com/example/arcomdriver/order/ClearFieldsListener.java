/*
 * Click listener that blanks the address form's label and all five input fields, writing an empty
 * string into each of the six views it holds. It does not touch the dialog or any saved address.
 * If the network checks pass, pressing Update right after a reset stops at the first check and
 * shows "Enter the Address!".
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

public final class ClearFieldsListener implements View.OnClickListener {
    public final AppCompatTextView tv_address;    public final AppCompatEditText et_address;
    public final AppCompatEditText et_country;    public final AppCompatEditText et_state;
    public final AppCompatEditText et_city;       public final AppCompatEditText et_postalzipcode;

    public ClearFieldsListener(AppCompatTextView tv_address, AppCompatEditText et_address,
                        AppCompatEditText et_country, AppCompatEditText et_state,
                        AppCompatEditText et_city, AppCompatEditText et_postalzipcode) {
        this.tv_address = tv_address;
        this.et_address = et_address;
        this.et_country = et_country;
        this.et_state = et_state;
        this.et_city = et_city;
        this.et_postalzipcode = et_postalzipcode;
    }

    @Override
    public void onClick(View v) {
        tv_address.setText("");
        et_address.setText("");
        et_country.setText("");
        et_state.setText("");
        et_city.setText("");
        et_postalzipcode.setText("");
    }
}
