/*
 * UI-thread step that sets the tax code spinner's adapter; CreateTaxCodeCallback uses it for the
 * two-row list it builds when the reply has no tax codes.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class OptionSpinnerAdapterRunnable implements Runnable {
    public final CreateTaxCodeCallback owner;
    public final ArrayAdapter<String> dataAdapter;

    public OptionSpinnerAdapterRunnable(CreateTaxCodeCallback owner, ArrayAdapter<String> dataAdapter) {
        this.owner = owner;
        this.dataAdapter = dataAdapter;
    }

    @Override
    public void run() {
        owner.activity.taxCodeSpinner.setAdapter(dataAdapter);
    }
}
