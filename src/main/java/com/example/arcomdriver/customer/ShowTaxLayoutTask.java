/*
 * Shows the tax section and sets taxOption "1", leaving the tax-code spinner on whatever entry it
 * holds.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class ShowTaxLayoutTask implements Runnable {
    public final TaxCheckListener listener;

    public ShowTaxLayoutTask(TaxCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.taxLayout.setVisibility(View.VISIBLE);
        listener.activity.taxOption = "1";
    }
}
