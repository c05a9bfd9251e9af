/*
 * Hides the tax section, marks the customer as not taxable with taxOption "2" and moves the
 * tax-code spinner back to its first entry.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class HideTaxLayoutTask implements Runnable {
    public final TaxCheckListener listener;

    public HideTaxLayoutTask(TaxCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.taxLayout.setVisibility(View.GONE);
        listener.activity.taxOption = "2";
        listener.activity.taxCodeSpinner.setSelection(0);
    }
}
