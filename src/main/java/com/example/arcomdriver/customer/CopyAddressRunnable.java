/*
 * Copies the delivery address into the matching billing fields when the same-address box is
 * checked, locking each copied field by disabling it and giving it the grey background. Each of
 * the five fields is handled on its own: a field whose delivery value is empty is left untouched
 * and stays editable. For example, with a delivery city of "Leeds" and an empty postal code,
 * billCityEt becomes "Leeds" and is locked, while billPincodeEt keeps whatever was typed.
 */
package com.example.arcomdriver.customer;

import android.text.TextUtils;

import com.bmobile.order.R;

public final class CopyAddressRunnable
        implements Runnable {
    public final SameAddressListener listener;

    public CopyAddressRunnable(SameAddressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The copy happens once, at check time; later edits to delivery fields are not mirrored
        // until the box is unchecked and checked again, and ClearAddressRunnable is what unlocks
        // these fields.
        if (!TextUtils.isEmpty(listener.activity.deliveryCountryEt.getText().toString())) {
            listener.activity.billCountryEt.setText(listener.activity.deliveryCountryEt.getText().toString());
            listener.activity.billCountryEt.setEnabled(false);
            listener.activity.billCountryEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg_grey));
        }

        if (!TextUtils.isEmpty(listener.activity.deliveryStateEt.getText().toString())) {
            listener.activity.billStateEt.setText(listener.activity.deliveryStateEt.getText().toString());
            listener.activity.billStateEt.setEnabled(false);
            listener.activity.billStateEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg_grey));
        }

        if (!TextUtils.isEmpty(listener.activity.deliveryCityEt.getText().toString())) {
            listener.activity.billCityEt.setText(listener.activity.deliveryCityEt.getText().toString());
            listener.activity.billCityEt.setEnabled(false);
            listener.activity.billCityEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg_grey));
        }

        if (!TextUtils.isEmpty(listener.activity.deliveryPincodeEt.getText().toString())) {
            listener.activity.billPincodeEt.setText(listener.activity.deliveryPincodeEt.getText().toString());
            listener.activity.billPincodeEt.setEnabled(false);
            listener.activity.billPincodeEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg_grey));
        }

        if (!TextUtils.isEmpty(listener.activity.deliveryAddressEt.getText().toString())) {
            listener.activity.billAddressEt.setText(listener.activity.deliveryAddressEt.getText().toString());
            listener.activity.billAddressEt.setEnabled(false);
            listener.activity.billAddressEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg_grey));
        }

    }
}
