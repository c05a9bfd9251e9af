/*
 * Shows the tax section and sets taxMode to "1", so save requires a tax code and sends the chosen
 * tax id with istaxable true.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class EnableTaxRunnable
        implements Runnable {
    public final TaxCheckListener listener;

    public EnableTaxRunnable(TaxCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.quickActivity.taxLayout.setVisibility(View.VISIBLE);
        listener.quickActivity.taxMode = "1";
    }
}
