/*
 * Sets the adapter on the price option spinner on the UI thread and selects the product's saved
 * price method.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class OptionSpinnerRunnable implements Runnable {
    public final OptionsLoadCallback owner;
    public final ArrayAdapter adapter;

    public OptionSpinnerRunnable(OptionsLoadCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.optionSpinner.setAdapter(adapter);
        // "null" is the text org.json gives for a JSON null pricemethodid, and then the spinner
        // keeps its default position. optionIds and optionNames are filled in step, so an id's
        // index is also the position of its name.
        if (!owner.activity.priceMethodId.equals("null")) {
            owner.activity.optionSpinner.setSelection(owner.activity.optionIds.indexOf(owner.activity.priceMethodId));
        }
    }
}
