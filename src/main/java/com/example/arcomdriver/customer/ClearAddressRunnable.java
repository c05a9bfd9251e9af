/*
 * Undoes the billing copy when the same-address box is unchecked: it empties the five billing edit
 * texts, re-enables them and restores the normal background drawable so the user can type a
 * separate billing address. It reaches the views through its listener's activity field and is
 * posted to the UI thread by SameAddressListener.
 */
package com.example.arcomdriver.customer;

import com.bmobile.order.R;

public final class ClearAddressRunnable
        implements Runnable {
    public final SameAddressListener listener;

    public ClearAddressRunnable(SameAddressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // All five fields are cleared, including those the copy left editable because the delivery
        // value was empty, so billing text typed earlier is lost as well.
        listener.activity.billPincodeEt.setText("");
        listener.activity.billAddressEt.setText("");
        listener.activity.billCountryEt.setText("");
        listener.activity.billStateEt.setText("");
        listener.activity.billCityEt.setText("");

        listener.activity.billCountryEt.setEnabled(true);
        listener.activity.billStateEt.setEnabled(true);
        listener.activity.billCityEt.setEnabled(true);
        listener.activity.billPincodeEt.setEnabled(true);
        listener.activity.billAddressEt.setEnabled(true);
        listener.activity.billCountryEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg));
        listener.activity.billStateEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg));
        listener.activity.billCityEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg));
        listener.activity.billPincodeEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg));
        listener.activity.billAddressEt.setBackgroundDrawable(listener.activity.getApplicationContext().getResources().getDrawable(R.drawable.shape_et_bg));
    }
}
