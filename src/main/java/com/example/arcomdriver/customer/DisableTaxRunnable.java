/*
 * Hides the tax section and sets taxMode to "2", so save skips the tax code check and sends the
 * customer as not taxable.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class DisableTaxRunnable
        implements Runnable {
    public final TaxCheckListener listener;

    public DisableTaxRunnable(TaxCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.quickActivity.taxLayout.setVisibility(View.GONE);
        listener.quickActivity.taxMode = "2";
    }
}
