/*
 * Runs on the UI thread, posted by PricingMethodsCallback, to set the pricing-method adapter on
 * the activity's pricingSpinner.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class PricingMethodSpinnerRunnable implements Runnable {
    public final PricingMethodsCallback owner;
    public final ArrayAdapter adapter;

    public PricingMethodSpinnerRunnable(PricingMethodsCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.pricingSpinner.setAdapter(adapter);
    }
}
